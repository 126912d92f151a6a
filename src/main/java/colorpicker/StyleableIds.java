/*
 * Holds integer index constants from 0 to 3 and two attribute id arrays, each set in its own
 * static block; Java runs these blocks in textual order when the class is first initialized.
 */
package colorpicker;

public abstract class StyleableIds {
	public final static int valueOne;
	public final static int valueOneAlt;

	static {


        valueOne = (int)1L;
        valueOneAlt = (int)1L;
	}

	public final static int valueTwo;
	public final static int valueTwoAlt;

	static {

        valueTwo = (int)2L;
        valueTwoAlt = (int)2L;
	}

	public final static int valueThree;

	static {



		valueThree = (int) 3L;

	}

	public final static int valueZero;

	static {


		valueZero = (int) 0L;

	}

	/**
	 * It has four entries, so indexes 0 through 3 are in range.
	 */
	public final static int[] styleableAttrs;

	static {


        styleableAttrs = new int[]{
                (int)2130903547L,
                (int)2130903552L,
                (int)2130903553L,
                (int)2130903599L};
	}

	public final static int[] styleableAttrsAlt;

	static {


		styleableAttrsAlt = new int[]{
                (int) 2130903232L ,
				(int) 2130903233L,
                (int) 2130903234L};
	}
}
