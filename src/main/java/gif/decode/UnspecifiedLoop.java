/*
 * Shared singleton loop count, chosen when no repeat value is stored.
 */
package gif.decode;

public final class UnspecifiedLoop extends LoopCount {
    public static final UnspecifiedLoop INSTANCE = new UnspecifiedLoop();

    private UnspecifiedLoop() {
        super();
    }
}
