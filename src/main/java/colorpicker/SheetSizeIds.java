/*
 * Holds two integer id constants, assigned once when the class initializes.
 */
package colorpicker;

public abstract class SheetSizeIds {
	public static final int sheetSizeA;
	public static final int sheetSizeB;

    static {
        sheetSizeA = (int)2131034199L;
        sheetSizeB = (int)2131034201L;
    }
}
