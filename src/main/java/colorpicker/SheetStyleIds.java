package colorpicker;

/**
 * Holds the theme attribute id whose resolved color tints the no-color item's circle.
 */
public abstract class SheetStyleIds {
	public static final int sheetStyle;

	static {
		sheetStyle = (int) 2130903307L;
	}
}
