package colorpicker.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public abstract class ColorUtils {

	/**
	 * True when the color's luminance, from 0 (black) to 1 (white), lies below the threshold. In
	 * Kotlin's default-argument form, bit 0 of mask set means the threshold takes its default, 0.5;
	 * the marker is unused.
	 */
	public static final boolean isColorDark(int color, double threshold, int mask, Object marker) {
		if ((mask & 1) != 0) {
			threshold = 0.5;
		}
		int red = color >> 16 & 0xFF;
		int green = color >> 8 & 0xFF;
		int blue = color & 0xFF;
		double luminance = (0.299 * red + 0.587 * green + 0.114 * blue) / 255;
		return luminance < threshold;
	}

	public static final int getColor(Context context, int colorRes) {
		return ContextCompat.getColor(context, colorRes);
	}

	/**
	 * The color that a theme attribute resolves to, whether it holds a color value or a color
	 * resource.
	 */
	public static final int resolveColorAttr(Context context, int attr) {
		TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(attr, value, true);
		return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
	}
}
