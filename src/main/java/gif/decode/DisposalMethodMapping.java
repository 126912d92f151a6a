/*
 * Maps each disposal method to a fixed case number from 1 to 4, indexed by the enum's ordinal, so
 * switches can branch on stable numbers.
 */
package gif.decode;

import gif.model.DisposalMethod;

public abstract class DisposalMethodMapping
{
    // Case numbers used when switching over disposal methods.
    public static final int[] caseNumbers = new int[DisposalMethod.values().length];

    static {
        caseNumbers[DisposalMethod.RESTORE_TO_PREVIOUS.ordinal()] = 1;
        caseNumbers[DisposalMethod.NOT_SPECIFIED.ordinal()] = 2;
        caseNumbers[DisposalMethod.DO_NOT_DISPOSE.ordinal()] = 3;
        caseNumbers[DisposalMethod.RESTORE_TO_BACKGROUND.ordinal()] = 4;
    }
}
