package colorpicker;

/**
 * Holds layout resource ids; itemLayout is the one each color item inflates.
 */
public abstract class LayoutIds {
	public static final int itemLayout;
	public static final int itemLayoutAlt;

	static {

		itemLayout = (int) 2131427359L;
		itemLayoutAlt = (int) 2131427360L;
	}
}
