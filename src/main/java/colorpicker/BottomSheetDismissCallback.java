/*
 * Listens to a bottom sheet and dismisses the object returned by StateListener.getOwner for the
 * stored listener once the sheet collapses; slide progress is ignored.
 */
package colorpicker;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetDismissCallback
		extends BottomSheetBehavior.BottomSheetCallback
{
	final StateListener stateListener;

	@Override
	public void onSlide(View view, float slideOffset) {
	}

	@Override
	public void onStateChanged(View view, int newState) {
		// Only the collapsed state triggers dismissal; every other state, hidden included, does
		// nothing here.
		if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
			StateListener.getOwner(this.stateListener).dismiss();
		}
	}

	BottomSheetDismissCallback(StateListener stateListener) {
		super();
		this.stateListener = stateListener;
	}
}
