/*
 * Decodes GIF LZW-compressed pixel data into palette indices, reusing three tables created on
 * first use and kept per decoder instance. decode walks the length-prefixed sub-blocks and pulls
 * variable-width codes least significant bit first. It expands each code by following prefix links
 * back to a root while pushing suffix bytes on a stack, then pops them into the output. decode is
 * synchronized, so calls on one instance do not interleave on the shared tables.
 */
package gif.lzw;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class LzwDecoder {
	/**
	 * Sizes come from the init classes: 4096 entries for the prefix and suffix tables and 4097 for
	 * the stack.
	 */
	private final Lazy<short[]> prefixTable = LazyKt.lazy(PrefixTableInit.INSTANCE);
	private final Lazy<byte[]> suffixTable = LazyKt.lazy(SuffixTableInit.INSTANCE);
	private final Lazy<byte[]> pixelStack = LazyKt.lazy(PixelStackInit.INSTANCE);
	
	private final byte[] getPixelStack() {
		return pixelStack.getValue();
	}
	
	private final short[] getPrefixTable() {
		return prefixTable.getValue();
	}
	
	private final byte[] getSuffixTable() {
		return suffixTable.getValue();
	}
	
	// Decodes GIF LZW data (minimum code size followed by sub-blocks) into color indices.
	public final synchronized void decode(byte[] imageData, byte[] destination, int pixelCount) {
		Intrinsics.checkNotNullParameter(imageData, "imageData");
		Intrinsics.checkNotNullParameter(destination, "destination");
		short[] prefix = getPrefixTable();
		byte[] suffix = getSuffixTable();
		byte[] pixelStackBuf = getPixelStack();
		int dstIndex = 0;
		if (imageData.length == 0) {
			return;
		}
		// Index 0 holds the minimum code size. Sizes above 11 are rejected, so clearCode is at
		// most 2048 and the first code width at most 12 bits.
		final byte minCodeSize = imageData[0];
		if (minCodeSize < 0 || minCodeSize > 11) {
			return;
		}
		// Output stops at the smaller of pixelCount and the buffer length, so a short destination
		// is not written past its end.
		final int limit = Math.min(pixelCount, destination.length);
		// For minCodeSize 8: clear code 256, end code 257, first free code 258, starting width 9
		// bits with mask 0x1FF.
		final int clearCode = 1 << minCodeSize;
		final int endCode = clearCode + 1;
		int codeSize = minCodeSize + 1;
		int codeMask = (1 << codeSize) - 1;
		int nextCode = clearCode + 2;
		{
			int oldCode = -1;
			int bits = 0;
			int blockRemaining = 0;
			int stackTop = 0;
			int firstChar = 0;
			// Sub-block length bytes start right after the minimum code size at index 0.
			int blockPos = 1;
			int bitCount = 0;
			// Codes below clearCode are roots, and each one stands for its own index as a single
			// byte.
			for (int j = 0; j < clearCode; ++j) {
				prefix[j] = 0; // dummy entries
				suffix[j] = (byte) j; // init suffix table to base colors
			}
			while (dstIndex < limit) {
				// Refills the bit buffer a byte at a time until it holds a full code, reading a
				// new length byte whenever the current sub-block is used up. Running out of data
				// ends decoding with whatever was already written.
				while (bitCount < codeSize) {
					if (blockRemaining == 0) {
						if (blockPos >= imageData.length) {
							return;
						}
						blockRemaining = imageData[blockPos] & 0xFF;
						++blockPos;
					}
					if (blockPos >= imageData.length) {
						return;
					}
					// New bytes are stacked above the bits already held, which gives GIF's
					// least-significant-bit-first packing.
					bits += (imageData[blockPos] & 0xFF) << bitCount;
					++blockPos;
					bitCount += 8;
					--blockRemaining;
				}
				int code = bits & codeMask;
				bitCount -= codeSize;
				bits >>>= codeSize;
				// A clear code resets the width and the next free code. Old table entries are
				// overwritten later rather than wiped.
				if (code == clearCode) {
					codeSize = minCodeSize + 1;
					codeMask = (1 << codeSize) - 1;
					nextCode = clearCode + 2;
					oldCode = -1;
					continue;
				}
				// A code equal to nextCode is the one forward reference allowed; anything beyond
				// it stops decoding.
				if (code > nextCode) {
					return;
				}
				if (code == endCode) break;
				// After a start or a clear, the first code is emitted directly as suffix[code] and
				// no table entry is added.
				if (oldCode == -1) {
					destination[dstIndex] = suffix[code];
					++dstIndex;
					firstChar = oldCode = code;
					continue;
				}
				int inCode;
				if (code < nextCode) {
					inCode = code;
				} else {
					// code not yet in the table: it repeats the previous string plus its first character
					pixelStackBuf[stackTop] = (byte) firstChar;
					stackTop++;
					inCode = oldCode;
				}
				// Walks prefix links down to a root, pushing suffixes so the string sits reversed
				// on the stack. The root's byte becomes firstChar.
				while (inCode >= clearCode) {
					pixelStackBuf[stackTop] = suffix[inCode];
					stackTop++;
					inCode = prefix[inCode] & 0xFFFF;
				}
				firstChar = suffix[inCode] & 0xFF;
				byte firstByte = (byte) firstChar;
				destination[dstIndex] = firstByte;
				// Pops the stack into the output after the root byte. If the limit is reached
				// mid-string, the rest is dropped and the stack is emptied.
				while (true) {
					++dstIndex;
					if (stackTop <= 0) break;
					--stackTop;
					if (dstIndex >= limit) {
						stackTop = 0;
						break;
					}
					destination[dstIndex] = pixelStackBuf[stackTop];
				}
				// The new entry is the previous string plus the first byte of the current one.
				// Once 4096 codes exist, no more entries are added until a clear code.
				if (nextCode < 4096) {
					prefix[nextCode] = (short) oldCode;
					suffix[nextCode] = firstByte;
					++nextCode;
					// The width grows when nextCode reaches a power of two. At 512 with width 9,
					// codeSize becomes 10 and the mask becomes 0x1FF + 512 = 0x3FF.
					if ((nextCode & codeMask) == 0 && nextCode < 4096) {
						++codeSize;
						codeMask += nextCode;
					}
				}
				oldCode = code;
				
			}
		}
	}
}
