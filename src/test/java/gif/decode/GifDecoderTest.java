/*
 * Tests GifDecoder on tiny GIFs built by TestGif, comparing rendered screens pixel by pixel
 * against the four table colors. The render helper renders and advances n times, so its result is
 * the screen of frame n. The cases cover interlacing, offset frames with transparency, disposal,
 * delays and loop counts.
 */
package gif.decode;

import static gif.decode.TestGif.BLUE;
import static gif.decode.TestGif.GREEN;
import static gif.decode.TestGif.RED;
import static gif.decode.TestGif.WHITE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GifDecoderTest {
    /**
     * One-letter aliases keep the expected arrays aligned as screen rows.
     */
    private static final int R = RED, G = GREEN, B = BLUE, W = WHITE;

    private static int[] render(GifDecoder decoder, int frames) {
        int[] pixels = new int[decoder.getScreenSize().getArea()];
        for (int i = 0; i < frames; i++) {
            decoder.renderFrame(pixels);
            decoder.advance();
        }
        return pixels;
    }

    @Test
    public void rendersInterlacedRowsAndOffsetFramesWithTransparency() throws Exception {
        // rows 0..7 take colors 0,1,2,3,0,1,2,3; stored in the four passes: rows 0, 4, 2, 6, 1, 3, 5, 7
        GifDecoder interlaced = new TestGif(2, 8).frame(0, 0, 2, 8, true,
            0, 0, 0, 0, 2, 2, 2, 2, 1, 1, 3, 3, 1, 1, 3, 3).decoder();
        assertArrayEquals(new int[] {R, R, G, G, B, B, W, W, R, R, G, G, B, B, W, W}, render(interlaced, 1));

        GifDecoder offset = new TestGif(3, 3).frame(0, 0, 3, 3, false, 2, 2, 2, 2, 2, 2, 2, 2, 2)
            .control(0, 0, 3).frame(1, 1, 2, 2, false, 3, 0, 1, 3).decoder();
        // Index 3 is transparent in the 2×2 frame at (1, 1), so its first and last pixels leave
        // the blue beneath, while 0 and 1 put red at (2, 1) and green at (1, 2).
        assertArrayEquals(new int[] {B, B, B, B, B, R, B, G, B}, render(offset, 2));
    }

    private static GifDecoder disposing(int disposal) throws Exception {
        // A red 4×3 base, then a green 2×2 at (1, 0) with the given disposal, then one blue pixel
        // at (0, 2).
        return new TestGif(4, 3).control(1, 0, null).frame(0, 0, 4, 3, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
            .control(disposal, 0, null).frame(1, 0, 2, 2, false, 1, 1, 1, 1)
            .frame(0, 2, 1, 1, false, 2).decoder();
    }

    @Test
    public void disposesANarrowFrameToBackgroundOrToPrevious() throws Exception {
        assertArrayEquals(new int[] {R, G, G, R, R, G, G, R, R, R, R, R}, render(disposing(2), 2));
        // Disposal 2 clears the green area to the background, index 3 white, before the blue pixel
        // is drawn; disposal 3 restores the red it covered.
        assertArrayEquals(new int[] {R, W, W, R, R, W, W, R, B, R, R, R}, render(disposing(2), 3));
        assertArrayEquals(new int[] {R, R, R, R, R, R, R, R, B, R, R, R}, render(disposing(3), 3));
        // a still frame shows the same pixels each time it is rendered, not the canvas after its disposal
        assertArrayEquals(new int[] {G}, render(new TestGif(1, 1).control(2, 0, null).frame(0, 0, 1, 1, false, 1).decoder(), 2));
    }

    @Test
    public void playsFramesWithTheirDelaysAndLoopCount() throws Exception {
        // Delays of 10 and 25 hundredths come back as 100 and 250 ms; advancing past the last
        // frame wraps to 0, and loop count 0 reads as infinite.
        GifDecoder animation = new TestGif(1, 1).loop(0).control(0, 10, null).frame(0, 0, 1, 1, false, 0)
            .control(0, 25, null).frame(0, 0, 1, 1, false, 1).decoder();
        assertTrue(animation.isAnimated());
        assertEquals(100, animation.getFrameDelay());
        animation.advance();
        assertEquals(1, animation.getFrameIndex());
        assertEquals(250, animation.getFrameDelay());
        animation.advance();
        assertEquals(0, animation.getFrameIndex());
        assertSame(InfiniteLoop.INSTANCE, animation.getLoopCount());

        // A single frame without a NETSCAPE block is not animated, stays at index 0 and has an
        // unspecified loop.
        GifDecoder still = new TestGif(1, 1).frame(0, 0, 1, 1, false, 0).decoder();
        still.advance();
        assertFalse(still.isAnimated());
        assertEquals(0, still.getFrameIndex());
        assertSame(UnspecifiedLoop.INSTANCE, still.getLoopCount());
        assertEquals(new FixedLoopCount(3), new TestGif(1, 1).loop(3).frame(0, 0, 1, 1, false, 0).decoder().getLoopCount());
    }
}
