package colorpicker;

/**
 * Holds the drawable resource ids for the check, circle and no-color images that each color item
 * loads.
 */
public abstract class DrawableIds {
	public static final int checkIcon;
	public static final int circleIcon;
	public static final int noColorIcon;

	static {

		checkIcon = (int) 2131165292L;
		circleIcon = (int) 2131165293L;
		noColorIcon = (int) 2131165304L;
	}
}
