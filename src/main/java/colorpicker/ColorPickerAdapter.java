/*
 * Shows color swatches in a RecyclerView, optionally led by a no-color item, and reports the
 * tapped color. With showNoColor set, adapter position 0 is the no-color item and each later
 * position p maps to colors[p - 1]; otherwise position p maps to colors[p]. Each ColorViewHolder
 * binds its item by tinting a circle with the swatch color and showing a check mark over the
 * selected color. A click passes the color, or -1 for the no-color item, to the listener and then
 * dismisses the dialog. The holder's drawables come from the three drawable providers and load
 * lazily.
 */
package colorpicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import colorpicker.utils.ColorUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColorPickerAdapter
		extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder>
{
	private final ColorPickerDialog dialog;
	/**
	 * Swatch colors in display order; with the no-color item on, colors[i] appears at adapter
	 * position i + 1.
	 */
	private int[] colors;
	private final Function1<Integer, Unit> onColorSelected;
	private final boolean showNoColor;
	/**
	 * Null means no color is selected; bindSelection treats -1 as the no-color item being
	 * selected.
	 */
	private final Integer selectedColor;

	/**
	 * These static accessors let ColorViewHolder read the adapter's private fields; each one only
	 * returns its field.
	 */
	public static final int[] getColors(ColorPickerAdapter colorPickerAdapter)
	{
		return colorPickerAdapter.colors;
	}

	public static final ColorPickerDialog getDialog(ColorPickerAdapter colorPickerAdapter)
	{
		return colorPickerAdapter.dialog;
	}

	public static final Function1 getColorSelectedListener(
			ColorPickerAdapter colorPickerAdapter)
	{
		return colorPickerAdapter.onColorSelected;
	}

	public static final boolean getShowNoColor(ColorPickerAdapter colorPickerAdapter)
	{
		return colorPickerAdapter.showNoColor;
	}

	public static final Integer getSelectedColor(ColorPickerAdapter colorPickerAdapter)
	{
		return colorPickerAdapter.selectedColor;
	}

	/**
	 * The dialog and the listener may both be null, because onClick checks each of them before
	 * use.
	 */
	public ColorPickerAdapter(ColorPickerDialog colorPickerDialog, int[] colors, Integer selectedColor, boolean showNoColor, Function1<? super Integer, Unit> colorSelectedListener) {
		super();
		this.dialog = colorPickerDialog;
		this.colors = colors;
		this.selectedColor = selectedColor;
		this.showNoColor = showNoColor;
		this.onColorSelected = (Function1<Integer, Unit>)colorSelectedListener;
	}

	@Override
	public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// The false argument inflates the item without attaching it, because RecyclerView attaches
		// item views itself.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.itemLayout, viewGroup, false);
		return new ColorViewHolder(view);
	}

	@Override
	public int getItemCount() {
		// The leading no-color item adds one slot: 5 colors with showNoColor give 6 items, and
		// without it they give 5.
		return this.showNoColor ? this.colors.length + 1 : this.colors.length;
	}

	@Override
	public void onBindViewHolder(ColorViewHolder colorViewHolder, int position) {
		// bind reads getAdapterPosition itself instead of using the position argument.
		colorViewHolder.bind();
	}

	public final class ColorViewHolder
			extends RecyclerView.ViewHolder
			implements View.OnClickListener
	{
		/**
		 * Each lazy value loads its drawable on first access, and this holder reuses that drawable
		 * across rebinds.
		 */
		private final Lazy<Drawable> circleDrawable;
		private final Lazy<Drawable> checkDrawable;
		private final Lazy<Drawable> noColorDrawable;

		/**
		 * Maps the position to an item. For example, with showNoColor and colors {A, B}, position
		 * 0 goes to bindSelection and position 2 binds colors[1], which is B.
		 */
		public final void bind() {
			int n;
			if (ColorPickerAdapter.getShowNoColor(ColorPickerAdapter.this)) {
				n = this.getAdapterPosition();
				if (n != 0) {
					n = ColorPickerAdapter.getColors(ColorPickerAdapter.this)[this.getAdapterPosition() -1];
				} else {
					this.bindSelection();
					return;
				}
			} else {
				n = ColorPickerAdapter.getColors(ColorPickerAdapter.this)[this.getAdapterPosition()];
			}
			this.bindColor(n);
		}

		/**
		 * The check is visible only when selectedColor is non-null and equal to color; the check
		 * tint depends on how dark the color is, and the circle is tinted with the color itself.
		 */
		private final void bindColor(int color) {
			View selectedRoot = this.itemView;
			ImageView imageView = (ImageView)selectedRoot.findViewById(ViewIds.colorSelected);
			Integer selected = ColorPickerAdapter.getSelectedColor(ColorPickerAdapter.this);
			// The check shows only when selectedColor equals this color.
			int visibility = View.VISIBLE;
			int isSelected;
			if (selected == null) {
				isSelected = 0;
			} else {
				Integer intValue = ColorPickerAdapter.getSelectedColor(ColorPickerAdapter.this);
				if (intValue != null && intValue.intValue() == color) {
					isSelected = 1;
				} else {
					isSelected = 0;
				}
			}
			if (isSelected == 0) {
				visibility = View.GONE;
			}
			imageView.setVisibility(visibility);
			View checkRoot = this.itemView;
			((ImageView)checkRoot.findViewById(ViewIds.colorSelected)).setImageResource(DrawableIds.checkIcon);
			// Dark swatches get a white check and light swatches a black one, so the mark stays
			// visible.
			if (ColorUtils.isColorDark(color, 0.0, 1, null)) {
				View imageRoot = this.itemView;
				ImageView checkImage = (ImageView)imageRoot.findViewById(ViewIds.colorSelected);
				View contextRoot = this.itemView;
				Context context = contextRoot.getContext();
				checkImage.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(context, android.R.color.white)));
			} else {
				View imageRoot = this.itemView;
				ImageView checkImage = (ImageView)imageRoot.findViewById(ViewIds.colorSelected);
				View contextRoot = this.itemView;
				Context context = contextRoot.getContext();
				checkImage.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(context, android.R.color.black)));
			}
			View circleRoot = this.itemView;
			ImageView circleImage = (ImageView)circleRoot.findViewById(ViewIds.colorSelectedCircle);
			circleImage.setImageTintList(ColorStateList.valueOf(color));
		}

		/**
		 * Binds the no-color item. Its image is always visible: the check drawable when
		 * selectedColor is -1, the no-color drawable otherwise. In both cases the circle gets the
		 * circle drawable as background, tinted with the color resolved from the sheetStyle
		 * attribute.
		 */
		private final void bindSelection() {
			ImageView imageView;
			Drawable drawable;
			if (ColorPickerAdapter.getSelectedColor(ColorPickerAdapter.this) != null) {
				Integer intValue = ColorPickerAdapter.getSelectedColor(ColorPickerAdapter.this);
				// -1 is the value onClick sends for the no-color item, so matching it means that
				// item is the current selection.
				if (intValue != null && intValue.intValue() == -1) {
					View selectedRoot = this.itemView;
					ImageView selectedImage = (ImageView)selectedRoot.findViewById(ViewIds.colorSelected);
					selectedImage.setVisibility(View.VISIBLE);
					View imageRoot = this.itemView;
					imageView = (ImageView)imageRoot.findViewById(ViewIds.colorSelected);
					drawable = this.getCheckDrawable();
					imageView.setImageDrawable(drawable);
					View circleRoot = this.itemView;
					ImageView circleImage = (ImageView)circleRoot.findViewById(ViewIds.colorSelectedCircle);
					circleImage.setBackground(this.getCircleDrawable());
					View tintRoot = this.itemView;
					ImageView tintImage = (ImageView)tintRoot.findViewById(ViewIds.colorSelectedCircle);
					View contextRoot = this.itemView;
					Context context = contextRoot.getContext();
					tintImage.setImageTintList(ColorStateList.valueOf(ColorUtils.resolveColorAttr(context, SheetStyleIds.sheetStyle)));
					return;
				}
			}
			View selectedRoot = this.itemView;
			ImageView selectedImage = (ImageView)selectedRoot.findViewById(ViewIds.colorSelected);
			selectedImage.setVisibility(View.VISIBLE);
			View imageRoot = this.itemView;
			imageView = (ImageView)imageRoot.findViewById(ViewIds.colorSelected);
			drawable = this.getNoColorDrawable();
			imageView.setImageDrawable(drawable);
			View circleRoot = this.itemView;
			ImageView circleImage = (ImageView)circleRoot.findViewById(ViewIds.colorSelectedCircle);
			circleImage.setBackground(this.getCircleDrawable());
			View tintRoot = this.itemView;
			ImageView tintImage = (ImageView)tintRoot.findViewById(ViewIds.colorSelectedCircle);
			View contextRoot = this.itemView;
			Context context = contextRoot.getContext();
			tintImage.setImageTintList(ColorStateList.valueOf(ColorUtils.resolveColorAttr(context, SheetStyleIds.sheetStyle)));
		}

		private final Drawable getCheckDrawable() {
			return this.checkDrawable.getValue();
		}

		private final Drawable getCircleDrawable() {
			return this.circleDrawable.getValue();
		}

		private final Drawable getNoColorDrawable() {
			return this.noColorDrawable.getValue();
		}

		/**
		 * Reports -1 for the no-color item or the mapped color for any other position; the
		 * listener runs before the dismissal.
		 */
		@Override
		public void onClick(View view) {
			Function1<Integer, Unit> listener;
			if (ColorPickerAdapter.getShowNoColor(ColorPickerAdapter.this)) {
				if (this.getAdapterPosition() == 0) {
					listener = ColorPickerAdapter.getColorSelectedListener(ColorPickerAdapter.this);
					if (listener != null) {
						listener.invoke(-1);
					}
				} else {
					listener = ColorPickerAdapter.getColorSelectedListener(ColorPickerAdapter.this);
					if (listener != null) {
						// The position is shifted down by one because position 0 holds the
						// no-color item.
						listener.invoke(ColorPickerAdapter.getColors(ColorPickerAdapter.this)[this.getAdapterPosition() - 1]);
					}
				}
			} else {
				listener = ColorPickerAdapter.getColorSelectedListener(ColorPickerAdapter.this);
				if (listener != null) {
					listener.invoke(ColorPickerAdapter.getColors(ColorPickerAdapter.this)[this.getAdapterPosition()]);
				}
			}
			// Dismisses the dialog after every click, whether or not a listener is set.
			ColorPickerDialog sheet = ColorPickerAdapter.getDialog(ColorPickerAdapter.this);
			if (sheet != null) {
				sheet.dismiss();
			}
		}

		/**
		 * Registers the holder as its own click listener; the drawables are only wrapped as lazy
		 * values here, not loaded.
		 */
		public ColorViewHolder(View view) {
			super(view);
			this.circleDrawable = LazyKt.lazy(new CircleDrawableProvider(view));
			this.checkDrawable = LazyKt.lazy(new CheckDrawableProvider(view));
			this.noColorDrawable = LazyKt.lazy(new NoColorDrawableProvider(view));
			view.setOnClickListener(this);
		}
	}

}
