/*
 * Parses a GIF byte stream in one forward pass: header, logical screen descriptor and optional
 * global table, then a loop that dispatches on each block's introducer byte until the trailer.
 * Graphic control extensions are held and attached to the next image descriptor. Application
 * extensions are checked for the loop-count identifier, and other extensions are skipped by their
 * sub-block lengths. Frame pixel data stays LZW-coded for a later decoder. The reader has no
 * fields, so each call works only on its own locals.
 */
package gif.decode;

import gif.io.StreamUtils;
import gif.model.Dimension;
import gif.model.DisposalMethod;
import gif.model.GifFile;
import gif.model.GifVersion;
import gif.model.GraphicControlExtension;
import gif.model.ImageFrame;
import gif.model.LogicalScreenDescriptor;
import gif.model.Point;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads GIF87a and GIF89a files into a GifFile: the screen descriptor, the color tables in the
 * asked order, each frame with its control extension and LZW data, and the NETSCAPE2.0 loop count.
 */
public final class GifReader {
    /**
     * The class has no state, so this single shared instance serves every read; the private
     * constructor keeps it the only one.
     */
    public static final GifReader INSTANCE = new GifReader();

    private GifReader() {
    }

    @NotNull
    public final GifFile read(@NotNull InputStream input, @NotNull ColorOrder colorOrder)
            throws IOException, GifFormatException {
        // The six header bytes must be exactly one of the two version signatures; anything else,
        // such as a PNG signature, ends the read with GifFormatException.
        String header = StreamUtils.readAsciiString(input, 6);
        GifVersion version;
        switch (header) {
            case "GIF87a" -> version = GifVersion.GIF87a;
            case "GIF89a" -> version = GifVersion.GIF89a;
            default -> throw new GifFormatException("Not a GIF header: " + header);
        }
        // Width and height are little-endian unsigned shorts. The packed byte follows: bit 7 flags
        // a global table and the low three bits size it. Then come the background index and
        // aspect-ratio bytes.
        Dimension screen = new Dimension(readUnsignedShort(input), readUnsignedShort(input));
        byte packed = StreamUtils.readByte(input);
        LogicalScreenDescriptor screenDescriptor = new LogicalScreenDescriptor(
            screen, (packed & 0x80) != 0, packed & 7, StreamUtils.readByte(input), StreamUtils.readByte(input));
        @Nullable int[] globalColorTable = screenDescriptor.getHasGlobalColorTable()
                                           ? readColorTable(input, screenDescriptor.getColorTableSize(), colorOrder)
                                           : null;
        // The next image descriptor takes the held control extension and the slot is cleared, so
        // it applies to one frame only. If two come before a frame the later wins, and one left
        // before the trailer is dropped.
        @Nullable Integer loopCount = null;
        @Nullable GraphicControlExtension extension = null;
        List<ImageFrame> frames = new ArrayList<>();
        while (true) {
            // At end of stream read returns -1, which matches no introducer, so input without the
            // 0x3B trailer ends in GifFormatException rather than a partial GifFile.
            int block = input.read();
            if (block == 0x3B) {
                return new GifFile(version, screenDescriptor, globalColorTable, loopCount, frames);
            } else if (block == 0x2C) {
                frames.add(readImageFrame(input, colorOrder, extension));
                extension = null;
            } else if (block == 0x21) {
                int label = input.read();
                if (label == 0xF9) {
                    extension = readGraphicControlExtension(input);
                } else if (label == 0xFF && "NETSCAPE2.0".equals(StreamUtils.readAsciiString(input, input.read()))) {
                    loopCount = readLoopCount(input);
                } else {
                    skipSubBlocks(input);
                }
            } else {
                throw new GifFormatException("Unknown block: " + block);
            }
        }
    }

    private static int[] readColorTable(InputStream input, int size, ColorOrder colorOrder) throws IOException {
        int[] table = new int[size];
        for (int i = 0; i < size; i++) {
            int red = input.read() & 0xFF;
            int green = input.read() & 0xFF;
            int blue = input.read() & 0xFF;
            // Case 1 packs each entry as 0xAARRGGBB with full alpha; every other order swaps red
            // and blue, so (255, 0, 0) becomes 0xFFFF0000 or 0xFF0000FF.
            table[i] = switch (ColorOrderMapping.caseNumbers[colorOrder.ordinal()]) {
                case 1 -> 0xFF000000 | red << 16 | green << 8 | blue;
                default -> 0xFF000000 | blue << 16 | green << 8 | red;
            };
        }
        return table;
    }

    private static GraphicControlExtension readGraphicControlExtension(InputStream input) throws IOException {
        input.read(); // block size, 4
        byte packed = StreamUtils.readByte(input);
        short delayTime = StreamUtils.readShortLe(input);
        byte transparentIndex = StreamUtils.readByte(input);
        skipSubBlocks(input);
        // Bits 2-4 give the disposal method; the reserved values 4-7 are left unspecified.
        int disposal = packed >> 2 & 7;
        DisposalMethod[] methods = DisposalMethod.values();
        return new GraphicControlExtension(disposal < methods.length ? methods[disposal] : null, delayTime,
                                           (packed & 1) != 0 ? transparentIndex : null, null);
    }

    // Sub-block 1 of the NETSCAPE2.0 extension holds the loop count, 0 for infinite.
    private static Integer readLoopCount(InputStream input) throws IOException {
        @Nullable Integer loopCount = null;
        int size;
        // Sub-blocks run until a zero length or end of stream. One with identifier 1 and at least
        // three bytes sets the count from the next two bytes, little-endian, so 1, 3, 0 gives 3; a
        // later such sub-block replaces an earlier one.
        while ((size = input.read()) > 0) {
            byte[] data = input.readNBytes(size);
            if (data.length >= 3 && data[0] == 1) {
                loopCount = (data[1] & 0xFF) | (data[2] & 0xFF) << 8;
            }
        }
        return loopCount;
    }

    private static ImageFrame readImageFrame(InputStream input, ColorOrder colorOrder,
                                             @Nullable GraphicControlExtension extension) throws IOException {
        Point position = new Point(readUnsignedShort(input), readUnsignedShort(input));
        Dimension dimension = new Dimension(readUnsignedShort(input), readUnsignedShort(input));
        byte packed = StreamUtils.readByte(input);
        // Bit 7 flags a local table of 2^(n+1) entries, where n is the low three bits, since +
        // binds tighter than <<: n = 1 gives 4. Bit 6 is the interlace flag.
        @Nullable int[] localColorTable = (packed & 0x80) != 0
                                          ? readColorTable(input, 1 << (packed & 7) + 1, colorOrder)
                                          : null;
        // The LZW minimum code size, then each sub-block with its length byte, then the terminator.
        ByteArrayOutputStream imageData = new ByteArrayOutputStream();
        imageData.write(input.read());
        int size;
        while ((size = input.read()) > 0) {
            imageData.write(size);
            imageData.write(input.readNBytes(size));
        }
        imageData.write(0);
        return new ImageFrame(position, dimension, (packed & 0x40) != 0, localColorTable, imageData.toByteArray(),
                              extension);
    }

    private static int readUnsignedShort(InputStream input) throws IOException {
        // readShortLe yields a signed short; the mask gives 0 to 65535, so bytes FF FF read as
        // 65535 rather than -1.
        return StreamUtils.readShortLe(input) & 0xFFFF;
    }

    private static void skipSubBlocks(InputStream input) throws IOException {
        int size;
        while ((size = input.read()) > 0) {
            // skipNBytes throws EOFException if the stream ends inside a sub-block; a -1 length
            // ends the loop like the terminator.
            input.skipNBytes(size);
        }
    }
}
