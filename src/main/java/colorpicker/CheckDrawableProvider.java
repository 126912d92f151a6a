/*
 * Supplies the check-mark drawable for one item view, loaded through that view's context;
 * ColorViewHolder wraps it in a Kotlin lazy value, so it loads once on first use.
 */
package colorpicker;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CheckDrawableProvider
		extends Lambda<Drawable>
		implements Function0<Drawable>
{
	final View view;

	CheckDrawableProvider(View itemView) {
		super(0);
		view = itemView;
	}

	@Override
	public final Drawable invoke() {
		return ContextCompat.getDrawable(view.getContext(), DrawableIds.checkIcon);
	}
}
