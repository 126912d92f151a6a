package colorpicker;

/**
 * Holds view ids inside a color item; ColorPickerAdapter finds the check image by colorSelected
 * and the swatch circle by colorSelectedCircle.
 */
public abstract class ViewIds {

	public static final int colorSelected;
	public static final int colorSelectedCircle;
	public static final int colorSelectedExtra;
	public static final int colorNoneExtra;

	static {

		colorSelected = (int) 2131230834L;
		colorSelectedCircle = (int) 2131230835L;
		colorSelectedExtra = (int) 2131230836L;
		colorNoneExtra = (int) 2131230837L;
	}
}
