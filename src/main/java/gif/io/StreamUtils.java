package gif.io;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamUtils {
    public static final String readAsciiString(InputStream $this$readAsciiString, int length) throws IOException {
        String result;
        Intrinsics.checkNotNullParameter($this$readAsciiString, "$this$readAsciiString");
        StringBuilder builder = new StringBuilder();
        // Each byte becomes one char; end of stream (-1) is appended as char 0xFFFF rather than
        // stopping.
        for (int i = 0; i < length; i++) {
            Object value;
            value = $this$readAsciiString.read();
            builder.append((char) ((Number) value).intValue());
        }
        String result2 = builder.toString();
        result = result2;
        Intrinsics.checkNotNullExpressionValue(result, "buffer.toString()");
        return result;
    }

    public static final byte readByte(InputStream $this$readByte) throws IOException {
        Intrinsics.checkNotNullParameter($this$readByte, "$this$readByte");
        // End of stream (-1) comes back as byte -1, the same as a 0xFF byte.
        return (byte) $this$readByte.read();
    }

    public static final short readShortLe(InputStream $this$readShortLe) throws IOException {
        Intrinsics.checkNotNullParameter($this$readShortLe, "$this$readShortLe");
        int low = $this$readShortLe.read();
        // Little-endian, low byte first: bytes 0x34 then 0x12 give 0x1234.
        return (short) ($this$readShortLe.read() << 8 | low);
    }
}
