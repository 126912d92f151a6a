/*
 * Sealed base for loop counts: fixed, infinite or unspecified only.
 */
package gif.decode;

public abstract sealed class LoopCount permits FixedLoopCount, InfiniteLoop, UnspecifiedLoop {

    LoopCount() { }
}
