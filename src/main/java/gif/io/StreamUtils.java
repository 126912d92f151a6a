/*
 * Static helpers that read fixed-width values from an InputStream one byte at a time, with no
 * end-of-stream check.
 */
package gif.io;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamUtils {
    /**
     * Each byte becomes one char by a plain cast, so end of stream (-1) appends U+FFFF instead of
     * stopping. A length of zero or less returns an empty string.
     */
    public static final String readAsciiString(InputStream input, int length) throws IOException {
        Intrinsics.checkNotNullParameter(input, "input");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append((char) input.read());
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "buffer.toString()");
        return result;
    }

    public static final byte readByte(InputStream input) throws IOException {
        Intrinsics.checkNotNullParameter(input, "input");
        // End of stream (-1) casts to byte -1, the same value as a 0xFF byte.
        return (byte) input.read();
    }

    /**
     * The first byte read is the low half: bytes 0x34 then 0x12 give 0x1234. Values above 0x7FFF
     * come back negative, so unsigned use needs a 0xFFFF mask.
     */
    public static final short readShortLe(InputStream input) throws IOException {
        Intrinsics.checkNotNullParameter(input, "input");
        int low = input.read();
        return (short) (input.read() << 8 | low);
    }
}
