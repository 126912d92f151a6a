/*
 * Builds GIF bytes in one stream through chained calls. The constructor writes header, screen and
 * table; loop, control and frame append blocks in call order; bytes or decoder appends the
 * trailer. A control block applies only to the next frame, so control goes just before the frame
 * it sets up.
 */
package gif.decode;

import gif.model.GifFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Writes small GIF89a files byte by byte, with a four-color global table: 0 red, 1 green, 2 blue, 3 white. */
final class TestGif {
    static final int RED = 0xFFFF0000, GREEN = 0xFF00FF00, BLUE = 0xFF0000FF, WHITE = 0xFFFFFFFF;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    TestGif(int width, int height) {
        out.writeBytes("GIF89a".getBytes());
        shorts(width, height);
        // global table of 4 entries, background index 3
        out.writeBytes(new byte[] {(byte) 0x81, 3, 0, (byte) 255, 0, 0, 0, (byte) 255, 0, 0, 0, (byte) 255, -1, -1, -1});
    }

    /**
     * Little-endian: write keeps the low eight bits, so 300 becomes 44 then 1.
     */
    private void shorts(int... values) {
        for (int value : values) {
            out.write(value);
            out.write(value >> 8);
        }
    }

    TestGif loop(int count) {
        out.writeBytes(new byte[] {0x21, (byte) 0xFF, 11});
        out.writeBytes("NETSCAPE2.0".getBytes());
        // One three-byte sub-block, identifier 1 then the count low and high, then the terminator.
        out.writeBytes(new byte[] {3, 1, (byte) count, (byte) (count >> 8), 0});
        return this;
    }

    TestGif control(int disposal, int delay, Integer transparent) {
        // Disposal goes in bits 2-4 and the transparency flag in bit 0, where GifReader looks for
        // them.
        out.writeBytes(new byte[] {0x21, (byte) 0xF9, 4, (byte) (disposal << 2 | (transparent != null ? 1 : 0))});
        shorts(delay);
        out.writeBytes(new byte[] {(byte) (transparent != null ? transparent : 0), 0});
        return this;
    }

    /** The indices go in stored order; each is coded after a clear code, so codes stay 3 bits wide. */
    TestGif frame(int x, int y, int width, int height, boolean interlaced, int... indices) {
        out.write(0x2C);
        shorts(x, y, width, height);
        out.write(interlaced ? 0x40 : 0);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int bits = 0, count = 0;
        // With minimum code size 2, clear is 4, end is 5 and codes start 3 bits wide; every index
        // gets a clear before it, and end closes the list.
        int[] codes = new int[indices.length * 2 + 1];
        for (int i = 0; i < indices.length; i++) {
            codes[2 * i] = 4;
            codes[2 * i + 1] = indices[i];
        }
        codes[codes.length - 1] = 5;
        for (int code : codes) {
            bits |= code << count;
            // Codes are packed least significant bit first: 4, 0, 5 give 0x144, written as 0x44
            // and then the leftover 0x01.
            for (count += 3; count >= 8; count -= 8, bits >>= 8) {
                data.write(bits);
            }
        }
        if (count > 0) {
            data.write(bits);
        }
        out.write(2);
        // All codes go in one sub-block, whose length byte holds at most 255.
        out.write(data.size());
        out.writeBytes(data.toByteArray());
        out.write(0);
        return this;
    }

    byte[] bytes() {
        out.write(0x3B);
        return out.toByteArray();
    }

    GifDecoder decoder() throws Exception {
        return new GifDecoder(read(bytes()));
    }

    static GifFile read(byte[] bytes) throws Exception {
        return GifReader.INSTANCE.read(new ByteArrayInputStream(bytes), ColorOrder.ARGB);
    }
}
