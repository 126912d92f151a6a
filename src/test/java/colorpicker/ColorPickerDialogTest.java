/*
 * Robolectric tests that build a ColorPickerDialog on a real Activity and show it. Each test
 * drains the main looper so the sheet lays out and its show listener runs, then reads grid items
 * by adapter position. They cover check-mark and circle tints, the optional leading no-color item,
 * what a tap hands the listener, dismissal by dragging to collapsed, and the default-threshold
 * path of ColorUtils.isColorDark.
 */
package colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import colorpicker.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {
    private static final int[] colors = {Color.BLACK, Color.YELLOW, Color.BLUE};

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Several dialogs in one test share this list, so later assertions list every pick so far.
     */
    private final List<Integer> picked = new ArrayList<>();

    private ColorPickerDialog show(Integer selected, boolean showNoColor, boolean withListener) {
        ColorPickerDialog dialog = new ColorPickerDialog(activity, colors, selected, showNoColor,
            withListener ? color -> { picked.add(color); return Unit.INSTANCE; } : null);
        dialog.show();
        // Runs the work posted to the main looper, which lays out the grid and lets the show
        // listener expand the sheet before items are read.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static View item(ColorPickerDialog dialog, int position) {
        FrameLayout sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // The sheet's first child is the RecyclerView the dialog set as its content.
        RecyclerView grid = (RecyclerView) sheet.getChildAt(0);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ImageView check(View item) {
        return item.findViewById(ViewIds.colorSelected);
    }

    private static int circleTint(View item) {
        return ((ImageView) item.findViewById(ViewIds.colorSelectedCircle)).getImageTintList().getDefaultColor();
    }

    @Test
    public void showsSwatchesWithTheCheckOnTheSelectedColor() {
        // With showNoColor set, position 0 is the no-color item and the colors follow from
        // position 1: black is 1, yellow 2 and blue 3.
        ColorPickerDialog dialog = show(Color.BLACK, true, true);
        View noColor = item(dialog, 0);
        View black = item(dialog, 1);
        View yellow = item(dialog, 2);
        assertSame(activity.getDrawable(DrawableIds.noColorIcon).getConstantState(),
                   check(noColor).getDrawable().getConstantState());
        assertEquals(0xFF9E9E9E, circleTint(noColor));
        assertEquals(View.VISIBLE, check(black).getVisibility());
        // Black's luminance is 0, below 0.5, so its check is white; yellow's is (0.299·255 +
        // 0.587·255)/255 ≈ 0.886, so its check is black.
        assertEquals(Color.WHITE, check(black).getImageTintList().getDefaultColor());
        assertEquals(Color.BLACK, circleTint(black));
        assertEquals(View.GONE, check(yellow).getVisibility());
        assertEquals(Color.BLACK, check(yellow).getImageTintList().getDefaultColor());
        assertEquals(Color.YELLOW, circleTint(yellow));
        assertEquals(Color.BLUE, circleTint(item(dialog, 3)));
    }

    @Test
    public void noColorItemCarriesTheCheckWhenSelectedIsMinusOne() {
        // A selected value of -1 stands for no color, so the first item swaps its no-color icon
        // for the visible check.
        View noColor = item(show(-1, true, true), 0);
        assertSame(activity.getDrawable(DrawableIds.checkIcon).getConstantState(),
                   check(noColor).getDrawable().getConstantState());
        assertEquals(View.VISIBLE, check(noColor).getVisibility());
    }

    @Test
    public void pickingHandsTheColorToTheListenerAndDismisses() {
        ColorPickerDialog dialog = show(null, true, true);
        item(dialog, 2).performClick();
        assertEquals(List.of(Color.YELLOW), picked);
        assertFalse(dialog.isShowing());

        dialog = show(null, true, true);
        item(dialog, 0).performClick();
        assertEquals(List.of(Color.YELLOW, -1), picked);

        // Without the no-color item, position 0 is black; with no listener at all, a tap still
        // dismisses.
        dialog = show(null, false, true);
        item(dialog, 0).performClick();
        assertEquals(List.of(Color.YELLOW, -1, Color.BLACK), picked);

        dialog = show(null, false, false);
        item(dialog, 1).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void draggingTheExpandedSheetDownToCollapsedDismisses() {
        ColorPickerDialog dialog = show(null, false, true);
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        // The show listener expanded the sheet; setting collapsed fires the registered callback,
        // which dismisses once the looper runs.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
        assertTrue(dialog.isShowing());
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void isColorDarkUsesTheDefaultThresholdWhenMaskBitZeroIsSet() {
        // Gray 0x77 has luminance 119/255 ≈ 0.467 and gray 0x88 has 136/255 ≈ 0.533, on either
        // side of the 0.5 default; with mask 0 the given 0.1 applies and 0.467 is not below it.
        assertTrue(ColorUtils.isColorDark(0xFF777777, 0.9, 1, null));
        assertFalse(ColorUtils.isColorDark(0xFF888888, 0.1, 1, null));
        assertFalse(ColorUtils.isColorDark(0xFF777777, 0.1, 0, null));
    }
}
