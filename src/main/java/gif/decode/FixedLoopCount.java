/*
 * Loop count holding an explicit repeat number; two instances are equal exactly when their counts
 * match, the count itself serves as the hash, and toString renders it as Fixed(count=N).
 */
package gif.decode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FixedLoopCount extends LoopCount {

    private final int count;

    public FixedLoopCount(int count) {
        super();
        this.count = count;
    }

    public final int getCount() {
        return count;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return this == o || (o instanceof FixedLoopCount && count == ((FixedLoopCount) o).count);
    }

    @Override
    public int hashCode() {
        return count;
    }

    @NotNull
    @Override
    public String toString() {
        return "Fixed(count=" + count + ')';
    }
}
