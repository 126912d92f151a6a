/*
 * Command-line tool that reads a GIF once into a GifFile, then steps a GifDecoder through it frame
 * by frame. Each rendered screen is written to a PNG, and the tool prints the screen size, loop
 * count and each frame's delay.
 */
package example;

import gif.decode.ColorOrder;
import gif.decode.FixedLoopCount;
import gif.decode.GifDecoder;
import gif.decode.GifReader;
import gif.decode.LoopCount;
import gif.model.Dimension;
import gif.model.GifFile;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import javax.imageio.ImageIO;

/** Reads the GIF file named first, writes every rendered frame as N.png into the folder named second. */
public final class GifExample {
    public static void main(String[] args) throws Exception {
        GifFile gif;
        try (InputStream input = new BufferedInputStream(new FileInputStream(args[0]))) {
            // ARGB order matches BufferedImage's TYPE_INT_ARGB layout, so the pixels go to setRGB
            // unchanged.
            gif = GifReader.INSTANCE.read(input, ColorOrder.ARGB);
        }
        File out = new File(args.length > 1 ? args[1] : "frames");
        out.mkdirs();
        GifDecoder decoder = new GifDecoder(gif);
        Dimension size = decoder.getScreenSize();
        LoopCount loop = decoder.getLoopCount();
        System.out.println("screen " + size.getWidth() + "x" + size.getHeight() + ", loop count "
                           + (loop instanceof FixedLoopCount fixed ? fixed.getCount() : loop.getClass().getSimpleName()));
        // One buffer of width × height pixels is reused; renderFrame fills it for the current
        // frame before advance moves on.
        int[] pixels = new int[size.getArea()];
        for (int n = 0; n < gif.getFrames().size(); n++) {
            decoder.renderFrame(pixels);
            BufferedImage image = new BufferedImage(size.getWidth(), size.getHeight(), BufferedImage.TYPE_INT_ARGB);
            image.setRGB(0, 0, size.getWidth(), size.getHeight(), pixels, 0, size.getWidth());
            ImageIO.write(image, "png", new File(out, n + ".png"));
            System.out.println("frame " + decoder.getFrameIndex() + ": " + decoder.getFrameDelay() + " ms");
            decoder.advance();
        }
    }
}
