/*
 * Holds one integer id constant, assigned once when the class initializes.
 */
package colorpicker;

public abstract class DimenIds {
	public static final int dimen;

	static {

		dimen = (int) 2131099739L;
	}
}
