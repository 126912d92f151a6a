/*
 * Robolectric tests of ThemeOverlayWrapper.wrap on a real Activity, using attribute sets built in
 * code. They tell which theme a wrapped context carries by resolving colorSurface, whose dark and
 * light defaults differ. They also check when wrap hands back its input unchanged.
 */
package com.google.android.material.theme.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayWrapperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Resolves with references followed and returns the raw data, which is the color itself when
     * the theme holds a color value.
     */
    private static int surface(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorSurface, value, true);
        return value.data;
    }

    @Test
    public void wrapsInTheMaterialThemeOverlayWithTheThemeAppliedOnTop() {
        AttributeSet dark = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build();
        Context wrapped = ThemeOverlayWrapper.wrap(activity, dark, 0, 0);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_Dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        // The dark overlay turns colorSurface to the dark default.
        assertEquals(activity.getColor(R.color.design_dark_default_color_surface), surface(wrapped));

        AttributeSet darkWithLightTheme = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark")
            .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.MaterialComponents.Light").build();
        // A theme attribute next to the overlay is applied over it, so the light surface color
        // wins.
        assertEquals(activity.getColor(R.color.design_default_color_surface),
                     surface(ThemeOverlayWrapper.wrap(activity, darkWithLightTheme, 0, 0)));
    }

    @Test
    public void returnsTheSameContextWithoutAnOverlayOrWhenItIsAlreadyWorn() {
        // With no overlay attribute, the Activity itself comes back.
        assertSame(activity, ThemeOverlayWrapper.wrap(activity, Robolectric.buildAttributeSet().build(), 0, 0));
        AttributeSet dark = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build();
        Context wrapped = ThemeOverlayWrapper.wrap(activity, dark, 0, 0);
        // Wrapping a context that already wears the same overlay returns that context instead of
        // adding another layer.
        assertSame(wrapped, ThemeOverlayWrapper.wrap(wrapped, dark, 0, 0));
    }
}
