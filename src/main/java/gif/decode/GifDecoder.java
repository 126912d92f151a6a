/*
 * Composites the frames of a parsed GIF onto one persistent screen-sized canvas and hands out
 * copies of it. Each decode picks a color table, LZW-decodes the frame's indices into a shared
 * buffer, and paints them in sequential or interlaced row order with clipping and transparency. It
 * then copies the canvas out, and only after that applies the frame's disposal to the canvas, so
 * disposal shapes the next frame rather than this one. Because the canvas carries state from one
 * frame to the next, frames must be decoded in order; advance and renderFrame step through them
 * and cache the last result.
 */
package gif.decode;

import gif.io.PaletteFactory;
import gif.lzw.LzwDecoder;
import gif.model.Dimension;
import gif.model.DisposalMethod;
import gif.model.GifFile;
import gif.model.GraphicControlExtension;
import gif.model.ImageFrame;
import gif.model.LogicalScreenDescriptor;
import gif.model.Point;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;

public final class GifDecoder {

    private final GifFile descriptor;
    private final boolean hasTransparency;
    /**
     * Screen-sized composite that persists between decodeFrame calls; disposal steps edit it after
     * each frame is copied out.
     */
    private final int[] canvas;
    /**
     * Copy of the output for lastFrameIndex, returned again without decoding while the index has
     * not moved.
     */
    private final int[] renderedPixels;
    /**
     * Decoded color indices, one byte per pixel, sized to the whole screen and reused by every
     * frame.
     */
    private final byte[] indexBuffer;
    private final LzwDecoder pixelDecoder;
    private final boolean animated;
    private final int backgroundColor;
    private final double pixelAspectRatio;
    private final LoopCount loopCount;
    private final int frameCount;
    private final Dimension screenSize;
    /**
     * Snapshot of the canvas taken before drawing a frame whose disposal is RESTORE_TO_PREVIOUS.
     */
    private int[] previousPixels;
    private int frameIndex;
    /**
     * Frame currently held in renderedPixels; -1 until the first render, so that first call always
     * decodes.
     */
    private int lastFrameIndex;

    public GifDecoder(@NotNull GifFile gifDescriptor) {
        descriptor = gifDescriptor;
        lastFrameIndex = -1;

        canvas = new int[gifDescriptor.getLogicalScreenDescriptor().getDimension().getArea()];
        renderedPixels = new int[canvas.length];
        indexBuffer = new byte[gifDescriptor.getLogicalScreenDescriptor().getDimension().getArea()];
        pixelDecoder = new LzwDecoder();

        // True if any frame names a transparent index, which forces the background color to 0
        // below.
        hasTransparency = descriptor.getFrames().stream().anyMatch(frame -> {
            @Nullable GraphicControlExtension extension;
            return (extension = frame.getGraphicControlExtension()) != null
                && extension.getTransparentColorIndex() != null;
        });
        screenSize = descriptor.getLogicalScreenDescriptor().getDimension();
        frameCount = descriptor.getFrames().size();

        @Nullable Integer repeat = descriptor.getLoopCount();
        // A stored repeat of 0 means loop forever, no stored value gives the unspecified case, and
        // any other value is kept as a fixed count, so 3 becomes Fixed(count=3).
        loopCount = repeat == null ? UnspecifiedLoop.INSTANCE :
            repeat == 0            ? InfiniteLoop.INSTANCE : new FixedLoopCount(repeat);

        // The byte is read as unsigned; 0 means no ratio is given and becomes 1.0, otherwise the
        // ratio is (value + 15) / 64, so 49 gives 1.0 and 17 gives 0.5.
        double ratio = descriptor.getLogicalScreenDescriptor().getPixelAspectRatio() & 0xFF;
        pixelAspectRatio = ratio == 0 ? 1.0 : (ratio + 15) / 64.0;
        @Nullable Byte backgroundIndex = descriptor.getLogicalScreenDescriptor().getBackgroundColorIndex();
        @Nullable int[] globalColorTable = descriptor.getGlobalColorTable();
        // The index is masked so values 128 to 255 select the upper table entries instead of going
        // negative.
        backgroundColor = hasTransparency || backgroundIndex == null || globalColorTable == null
                          ? 0
                          : globalColorTable[backgroundIndex & 0xFF];
        // New int arrays already hold zeros, so a fill is needed only for a nonzero background.
        if (backgroundColor != 0) {
            Arrays.fill(canvas, backgroundColor);
        }
        // A single frame counts as still, which makes advance and getFrameDelay do nothing.
        animated = descriptor.getFrames().size() >= 2;
    }

    private void drawFrame(int[] canvas,
                           byte[] colorIndices,
                           int[] colorTable,
                           @NotNull LogicalScreenDescriptor screenDescriptor,
                           @NotNull ImageFrame frame) {
        if (frame.isInterlaced()) {
            drawInterlacedFrame(canvas, colorIndices, colorTable, screenDescriptor, frame);
        } else {
            drawSequentialFrame(canvas, colorIndices, colorTable, screenDescriptor, frame);
        }
    }

    private void drawInterlacedFrame(int[] canvas,
                                     @NotNull byte[] colorIndices,
                                     @NotNull int[] colorTable,
                                     @NotNull LogicalScreenDescriptor screenDescriptor,
                                     @NotNull ImageFrame frame) {
        @Nullable GraphicControlExtension extension = frame.getGraphicControlExtension();
        // A pixel equal to the transparent index is skipped, leaving whatever the canvas already
        // holds there.
        @Nullable Byte transparentColorIndex = extension != null ? extension.getTransparentColorIndex() : null;
        int canvasWidth = screenDescriptor.getDimension().getWidth();
        int canvasHeight = screenDescriptor.getDimension().getHeight();
        Dimension imageDimension = frame.getDimension();
        int imageWidth = imageDimension.getWidth();
        int imageHeight = imageDimension.getHeight();
        Point position = frame.getPosition();
        int offsetX = position.getX();
        int offsetY = position.getY();

        // Rows are stored in four passes: every 8th row from 0, every 8th from 4, every 4th from 2, every 2nd from 1.
        int startRow = 0;
        // startRow counts source rows in stored order while row is the image row each belongs to;
        // for height 10 the passes fill rows 0,8 then 4 then 2,6 then 1,3,5,7,9, taking source
        // rows 0 to 9 in turn.
        int rowOffset = 8;
        int pass = 0;
        int row = 0;
        while (pass < 4) {
            for (; row < imageHeight; row += rowOffset) {
                int src = startRow * imageWidth;
                // Ends the pass once the decoded indices run out; later passes then stop at once
                // too, since startRow only grows.
                if (src < 0 || src >= colorIndices.length) {
                    break;
                }
                int canvasRow = row + offsetY;
                // Rows outside the canvas are skipped, but the increment below still consumes
                // their source row.
                if (canvasRow >= 0 && canvasRow < canvasHeight) {
                    // dest folds row start, x offset and source start together, so l + dest equals
                    // canvasRow * canvasWidth + canvasX.
                    int dest = canvasRow * canvasWidth + offsetX - src;
                    int srcEnd = Math.min(src + imageWidth, colorIndices.length);
                    for (int l = src; l < srcEnd; l++) {
                        int canvasX = offsetX + (l - src);
                        if (canvasX < 0 || canvasX >= canvasWidth) {
                            continue;
                        }
                        byte colorIndex = colorIndices[l];
                        if (transparentColorIndex == null || colorIndex != transparentColorIndex) {
                            // Masking reads indices 128 to 255 as unsigned table positions.
                            canvas[l + dest] = colorTable[colorIndex & 0xFF];
                        }
                    }
                }

                startRow += 1;
            }

            pass++;
            // Sets the next pass's start row and step; after the fourth pass, pass is 4 and the
            // while loop ends.
            switch (pass) {
                case 1 -> {
                    row = 4;
                    rowOffset = 8;
                }
                case 2 -> {
                    row = 2;
                    rowOffset = 4;
                }
                case 3 -> {
                    row = 1;
                    rowOffset = 2;
                }
                default -> { }
            }
        }
    }

    private void drawSequentialFrame(int[] canvas,
                                     @NotNull byte[] colorIndices,
                                     @NotNull int[] colorTable,
                                     @NotNull LogicalScreenDescriptor screenDescriptor,
                                     @NotNull ImageFrame frame) {
        @Nullable GraphicControlExtension extension = frame.getGraphicControlExtension();
        @Nullable Byte transparentColorIndex = extension != null ? extension.getTransparentColorIndex() : null;
        int imageWidth = frame.getDimension().getWidth();
        Point position = frame.getPosition();
        int offsetX = position.getX();
        int offsetY = position.getY();
        int canvasWidth = screenDescriptor.getDimension().getWidth();
        int canvasHeight = screenDescriptor.getDimension().getHeight();
        // Never reads past the decoded buffer, even if the frame claims a larger area.
        int pixelCount = Math.min(frame.getDimension().getArea(), colorIndices.length);
        for (int i = 0; i < pixelCount; i++) {
            byte colorIndex = colorIndices[i];
            if (transparentColorIndex == null || colorIndex != transparentColorIndex) {
                int color = colorTable[colorIndex & 0xFF];
                // Index i splits into the frame's column and row, then shifts by its position;
                // with width 3, i = 7 is column 1, row 2.
                int x = i % imageWidth + offsetX;
                int y = i / imageWidth + offsetY;
                if (x >= 0 && x < canvasWidth && y >= 0 && y < canvasHeight) {
                    canvas[x + y * canvasWidth] = color;
                }
            }
        }
    }

    public void advance() {
        // Still images stay on frame 0; otherwise the index wraps, so with 3 frames index 2 goes
        // to 0.
        if (animated) {
            frameIndex = (frameIndex + 1) % frameCount;
        }
    }

    public double getPixelAspectRatio() {
        return pixelAspectRatio;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public long getFrameDelay() {
        // Returns 0 for a still image or for a frame without a control extension.
        if (animated) {
            @Nullable GraphicControlExtension extension =
                descriptor.getFrames().get(frameIndex).getGraphicControlExtension();
            if (extension != null) {
                // The stored delay is an unsigned 16-bit count of hundredths of a second, so 5
                // becomes 50 milliseconds.
                return ((long) extension.getDelayTime() & 0xFFFFL) * 10;
            }
        }
        return 0L;
    }

    public void renderFrame(@NotNull int[] inPixels) {
        // Decoding the same frame again would draw it over a canvas that disposal has already
        // changed, so a repeat request is served from the cached copy.
        if (lastFrameIndex == frameIndex) {
            System.arraycopy(renderedPixels, 0, inPixels, 0, renderedPixels.length);
        } else {
            // inPixels must hold at least the screen area, since the whole canvas is copied into
            // it.
            decodeFrame(frameIndex, inPixels);
            System.arraycopy(inPixels, 0, renderedPixels, 0, renderedPixels.length);
            lastFrameIndex = frameIndex;
        }
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public Dimension getScreenSize() {
        return screenSize;
    }

    public void decodeFrame(int index, @NotNull int[] inPixels) {
        try {
            // Any index is drawn onto the canvas as the previous call left it, so decoding out of
            // order mixes frames.
            ImageFrame frame = descriptor.getFrames().get(index);
            int[] colorTable = frame.getLocalColorTable();
            // The palette falls back from the frame's local table to the global one, then to a
            // generated palette of the screen descriptor's table size.
            if (colorTable == null) {
                colorTable = descriptor.getGlobalColorTable();
            }
            if (colorTable == null) {
                colorTable = PaletteFactory.INSTANCE.interpolatePalette(
                    descriptor.getLogicalScreenDescriptor().getColorTableSize());
            }
            @Nullable GraphicControlExtension extension = frame.getGraphicControlExtension();
            DisposalMethod disposalMethod;
            // A missing extension or disposal value is treated as NOT_SPECIFIED, which leaves the
            // canvas as drawn.
            if (extension == null || (disposalMethod = extension.getDisposalMethod()) == null) {
                disposalMethod = DisposalMethod.NOT_SPECIFIED;
            }
            if (disposalMethod == DisposalMethod.RESTORE_TO_PREVIOUS) {
                // The snapshot must come before drawing so the restore below undoes exactly this
                // frame.
                previousPixels = canvas.clone();
            }
            // Indices go into the shared buffer, with the screen area passed as the limit.
            pixelDecoder.decode(frame.getImageData(), indexBuffer, canvas.length);
            drawFrame(canvas,
                      indexBuffer,
                      colorTable,
                      descriptor.getLogicalScreenDescriptor(),
                      frame);
            // The output receives the canvas before disposal; disposal only changes what the next
            // frame is drawn on.
            System.arraycopy(canvas, 0, inPixels, 0, canvas.length);
            switch (disposalMethod) {
                case NOT_SPECIFIED -> {}
                case DO_NOT_DISPOSE -> {}
                case RESTORE_TO_BACKGROUND -> {
                    Dimension imgDimension = frame.getDimension();
                    int imgWidth = imgDimension.getWidth();
                    int imgHeight = imgDimension.getHeight();
                    Point position = frame.getPosition();
                    int x = position.getX();
                    int y = position.getY();

                    int screenWidth = screenSize.getWidth();
                    int screenHeight = screenSize.getHeight();
                    // The column range is clipped once to the screen; with x = -2, width 5 and
                    // screen width 10 it runs from 0 to 3.
                    int start = Math.max(x, 0);
                    int end = Math.min(x + imgWidth, screenWidth);

                    for (int row = 0; row < imgHeight; row++) {
                        int canvasRow = row + y;
                        // start < end is required because Arrays.fill rejects a start past the
                        // end, which happens when the frame lies wholly left or right of the
                        // screen.
                        if (canvasRow >= 0 && canvasRow < screenHeight && start < end) {
                            int offset = canvasRow * screenWidth;
                            Arrays.fill(canvas, offset + start, offset + end, backgroundColor);
                        }
                    }
                }
                case RESTORE_TO_PREVIOUS -> {
                    int[] saved = previousPixels;
                    // The snapshot from earlier in this call returns the canvas to its state
                    // before the frame was drawn.
                    if (saved != null) {
                        System.arraycopy(saved, 0, canvas, 0, saved.length);
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws; its return type only lets this line use throw so the compiler
            // sees the method end here.
            throw rethrow(thrown);
        }
    }

    public LoopCount getLoopCount() {
        return loopCount;
    }

    public boolean isAnimated() {
        return animated;
    }

    // Passes checked exceptions from the decoder on without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable leaves unchanged, checked or not.
        throw (T) thrown;
    }
}
