package colorpicker;

/**
 * Holds two integer id constants, assigned once when the class initializes.
 */
public abstract class StringIds {
	public static final int stringA;
	public static final int stringB;

	static {

		stringA = (int)2131755237L;
		stringB = (int)2131755238L;
	}
}
