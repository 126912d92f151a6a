package colorpicker;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A bottom sheet holding a grid of color swatches. A tap hands the color to the listener and
 * dismisses the sheet; so does dragging the expanded sheet down to collapsed.
 */
public final class ColorPickerDialog extends BottomSheetDialog {
	private static final int spanCount = 5;

	public ColorPickerDialog(Context context, int[] colors, Integer selectedColor, boolean showNoColor,
			Function1<? super Integer, Unit> colorSelectedListener) {
		super(context);
		RecyclerView recyclerView = new RecyclerView(getContext());
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
		recyclerView.setAdapter(new ColorPickerAdapter(this, colors, selectedColor, showNoColor, colorSelectedListener));
		setContentView(recyclerView);
		setOnShowListener(new StateListener(this));
	}
}
