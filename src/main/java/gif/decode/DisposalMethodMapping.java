package gif.decode;

import gif.model.DisposalMethod;

public abstract class DisposalMethodMapping
{
    // Case numbers used when switching over disposal methods.
    public static final int[] $SwitchMap$gif$model$DisposalMethod = new int[DisposalMethod.values().length];

    static {
        $SwitchMap$gif$model$DisposalMethod[DisposalMethod.RESTORE_TO_PREVIOUS.ordinal()] = 1;
        $SwitchMap$gif$model$DisposalMethod[DisposalMethod.NOT_SPECIFIED.ordinal()] = 2;
        $SwitchMap$gif$model$DisposalMethod[DisposalMethod.DO_NOT_DISPOSE.ordinal()] = 3;
        $SwitchMap$gif$model$DisposalMethod[DisposalMethod.RESTORE_TO_BACKGROUND.ordinal()] = 4;
    }
}
