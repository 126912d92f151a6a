package colorpicker;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Dismisses the owner once the sheet reaches the collapsed state, so dragging it down closes it
 * instead of leaving it collapsed.
 */
public final class BottomSheetDismissCallback
		extends BottomSheetBehavior.BottomSheetCallback
{
	final StateListener dialog;

	@Override
	public void onSlide(View view, float slideOffset) {
	}

	@Override
	public void onStateChanged(View view, int newState) {
		// 4 == BottomSheetBehavior.STATE_COLLAPSED
		if (newState == 4) {
			StateListener.access$getOwner$p(this.dialog).dismiss();
		}
	}

	BottomSheetDismissCallback(StateListener stateListener) {
		super();
		this.dialog = stateListener;
	}
}
