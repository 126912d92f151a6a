/*
 * Checks GifReader against a GIF written by ImageIO, in both color orders, and checks that the
 * decoder renders the pixels that went in. Also checks that a wrong header or an unknown
 * introducer raises GifFormatException.
 */
package gif.decode;

import static gif.decode.TestGif.BLUE;
import static gif.decode.TestGif.GREEN;
import static gif.decode.TestGif.RED;
import static gif.decode.TestGif.WHITE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import gif.model.Dimension;
import gif.model.GifFile;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

import org.junit.Test;

public class GifReaderTest {

    @Test
    public void readsAGifWrittenByImageIoAndRendersIt() throws Exception {
        // Per-channel arrays of a four-entry, 2-bit palette: red, green, blue, white, matching
        // TestGif's constants.
        byte[] rgb = {(byte) 255, 0, 0, (byte) 255};
        byte[] green = {0, (byte) 255, 0, (byte) 255};
        byte[] blue = {0, 0, (byte) 255, (byte) 255};
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_BYTE_INDEXED,
                                                new IndexColorModel(2, 4, rgb, green, blue));
        int[] expected = {RED, GREEN, BLUE, WHITE, WHITE, RED};
        // setRGB maps each color to its palette index, so the written GIF carries this palette as
        // its global table.
        image.setRGB(0, 0, 3, 2, expected, 0, 3);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", out);

        GifFile gif = TestGif.read(out.toByteArray());
        assertEquals(new Dimension(3, 2), gif.getLogicalScreenDescriptor().getDimension());
        assertArrayEquals(new int[] {RED, GREEN, BLUE, WHITE}, gif.getGlobalColorTable());
        // ABGR swaps red and blue in every entry, so red reads back as the BLUE constant and white
        // stays white.
        assertArrayEquals(new int[] {BLUE, GREEN, RED, WHITE},
            GifReader.INSTANCE.read(new ByteArrayInputStream(out.toByteArray()), ColorOrder.ABGR).getGlobalColorTable());
        int[] pixels = new int[6];
        new GifDecoder(gif).renderFrame(pixels);
        assertArrayEquals(expected, pixels);
    }

    @Test
    public void rejectsWhatIsNotAGif() {
        assertThrows(GifFormatException.class, () -> TestGif.read("\u0089PNG\r\n\u001a\n".getBytes()));
        byte[] unknownBlock = new TestGif(1, 1).bytes();
        // The built file's last byte is the 0x3B trailer; 0x77 in its place is no known
        // introducer.
        unknownBlock[unknownBlock.length - 1] = 0x77;
        assertThrows(GifFormatException.class, () -> TestGif.read(unknownBlock));
    }
}
