package gif.decode;

public abstract class ColorOrderMapping {

    // Case numbers used when switching over color orders.
    public static final int[] $SwitchMap$gif$decode$ColorOrder = new int[ColorOrder.values().length];

    static {
        $SwitchMap$gif$decode$ColorOrder[ColorOrder.ARGB.ordinal()] = 1;
        $SwitchMap$gif$decode$ColorOrder[ColorOrder.ABGR.ordinal()] = 2;
    }
}
