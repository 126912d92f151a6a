/*
 * Wraps a Context in a ContextThemeWrapper built from the materialThemeOverlay style in a view's
 * attributes, then layers the view's theme attribute on top. wrap reads the overlay id first and
 * returns the context unchanged when there is none or when the context already uses it. Otherwise
 * it builds the wrapper and applies the theme resource from getOverlayThemeResId.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public abstract class ThemeOverlayWrapper {
	private static final int[] themeAttrs;
	private static final int[] styleAttrs;

	/**
	 * Prefers android:theme at index 0 over the library theme attribute at index 1, and returns 0
	 * when neither is set.
	 */
	private static int getOverlayThemeResId(
			Context context, AttributeSet attributeSet)
	{
		TypedArray theme = context.obtainStyledAttributes(attributeSet, themeAttrs);
		int themeRes = theme.getResourceId(0, 0);
		int overlayRes = theme.getResourceId(1, 0);
		theme.recycle();

		return themeRes != 0 ? themeRes : overlayRes;
	}

	private static int getStyleResId(Context context, AttributeSet attributeSet, int styleAttr, int defStyleRes)
	{
		TypedArray theme = context.obtainStyledAttributes(
				attributeSet, styleAttrs, styleAttr, defStyleRes);
		int styleRes = theme.getResourceId(0, 0);
		theme.recycle();
		return styleRes;
	}

	public static Context wrap(Context context, AttributeSet attributeSet,
			int styleAttr, int defStyleRes)
	{
		int materialThemeOverlayId
				= ThemeOverlayWrapper.getStyleResId(context, attributeSet, styleAttr, defStyleRes);

		boolean wrapped = false;
		// Does not rewrap a context that is already a wrapper for this same overlay, so repeated
		// calls do not stack wrappers.
		if ((context instanceof ContextThemeWrapper)
				&& ((ContextThemeWrapper) context).getThemeResId() == materialThemeOverlayId)
		{
			wrapped = true;
		}

		if (materialThemeOverlayId == 0 || wrapped) {
			return context;
		}

		Context wrappedContext = new ContextThemeWrapper(context, materialThemeOverlayId);
		// the theme attributes are read through the original context
		int overlayThemeId = ThemeOverlayWrapper.getOverlayThemeResId(context, attributeSet);
		if (overlayThemeId != 0) {
			wrappedContext.getTheme().applyStyle(overlayThemeId, true);
		}
		return wrappedContext;
	}

	static {
		themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
		styleAttrs = new int[]{R.attr.materialThemeOverlay};
	}
}
