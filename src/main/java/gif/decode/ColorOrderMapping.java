package gif.decode;

public abstract class ColorOrderMapping {

    // Case numbers used when switching over color orders.
    public static final int[] caseNumbers = new int[ColorOrder.values().length];

    static {
        caseNumbers[ColorOrder.ARGB.ordinal()] = 1;
        caseNumbers[ColorOrder.ABGR.ordinal()] = 2;
    }
}
