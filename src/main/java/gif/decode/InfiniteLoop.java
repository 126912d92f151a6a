/*
 * Shared singleton loop count, chosen when the stored repeat value is 0.
 */
package gif.decode;

public final class InfiniteLoop extends LoopCount {
    public static final InfiniteLoop INSTANCE = new InfiniteLoop();

    private InfiniteLoop() {
        super();
    }
}
