package colorpicker;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Expands the sheet once the dialog shows and registers the callback that dismisses the dialog
 * when the sheet is dragged down to collapsed.
 */
public final class StateListener implements DialogInterface.OnShowListener {
	private final ColorPickerDialog owner;

	StateListener(ColorPickerDialog owner) {
		this.owner = owner;
	}

	public static final ColorPickerDialog getOwner(StateListener stateListener) {
		return stateListener.owner;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		BottomSheetBehavior<FrameLayout> behavior = owner.getBehavior();
		behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		behavior.addBottomSheetCallback(new BottomSheetDismissCallback(this));
	}
}
