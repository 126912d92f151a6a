/*
 * Drives the picker the way a host would: build it with a listener, show it, drain the main looper
 * so the grid lays out, then tap a swatch. It prints the item count, the color received and
 * whether the sheet closed.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import colorpicker.ColorPickerDialog;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part, run by Robolectric: opens the picker on a themed Activity and taps the second color. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerExample {
    @Test
    public void pickAColor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Three opaque colors; with showNoColor true, a no-color item comes before them.
        int[] colors = {0xFFF44336, 0xFF4CAF50, 0xFF2196F3};
        ColorPickerDialog dialog = new ColorPickerDialog(activity, colors, null, true, color -> {
            System.out.printf("listener got #%08X%n", color);
            return Unit.INSTANCE;
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        RecyclerView grid = (RecyclerView) sheet.getChildAt(0);
        System.out.println("swatches shown: " + grid.getChildCount());
        // Child 0 is the no-color item, so child 2 is the second color, 0xFF4CAF50; the listener
        // prints it and the tap dismisses the dialog.
        grid.getChildAt(2).performClick();
        System.out.println("dialog closed: " + !dialog.isShowing());
    }
}
