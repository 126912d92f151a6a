package gif.io;

import f.z.d.h_2;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamUtils {
    public static final String readAsciiString(InputStream $this$readAsciiString, int length) throws IOException {
        String result;
        h_2.e($this$readAsciiString, "$this$readAsciiString");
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
        h_2.d(result, "buffer.toString()");
        return result;
    }

    public static final byte readByte(InputStream $this$readByte) throws IOException {
        h_2.e($this$readByte, "$this$readByte");
        // End of stream (-1) comes back as byte -1, the same as a 0xFF byte.
        return (byte) $this$readByte.read();
    }

    public static final short readShortLe(InputStream $this$readShortLe) throws IOException {
        h_2.e($this$readShortLe, "$this$readShortLe");
        int low = $this$readShortLe.read();
        // Little-endian, low byte first: bytes 0x34 then 0x12 give 0x1234.
        return (short) ($this$readShortLe.read() << 8 | low);
    }
}
