/*
 * Builds a palette of a requested size. Two colors gives plain black and white; any other count
 * samples a fixed sixteen-entry table at evenly spaced indices.
 */
package gif.io;

import kotlin.ranges.RangesKt;

public final class PaletteFactory {
    public static final PaletteFactory INSTANCE = new PaletteFactory();

    private PaletteFactory() {
    }

    /**
     * Sixteen opaque colors in 0xAARRGGBB form, with alpha ff in every entry.
     */
    private static final int[] defaultPalette = new int[]{
            0xff000000, 0xff6c2940, 0xff403578, 0xffd93cf0,
            0xff135740, 0xff808080, 0xff2697f0, 0xffbfb4f8,
            0xff404b07, 0xffd9680f, 0xff808080, 0xffeca8bf,
            0xff26c30f, 0xffbfca87, 0xff93d6bf, 0xffffffff
    };

    /**
     * For colorNum 4, index i maps to 16*i/4, which gives 0, 4, 8 and 12. Counts above 16 repeat
     * entries, zero yields an empty array, and a negative count throws when the array is
     * allocated.
     */
    public final int[] interpolatePalette(int colorNum) {
        int[] palette;
        if (colorNum == 2) {
            palette = new int[]{0xff000000, 0xffffffff};
        } else {
            palette = new int[colorNum];
            for (int i = 0; i < colorNum; i++)
                palette[i] = defaultPalette[RangesKt.coerceIn(defaultPalette.length * i / colorNum, 0, defaultPalette.length - 1)];
        }
        return palette;
    }
}
