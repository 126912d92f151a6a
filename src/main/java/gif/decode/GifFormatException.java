/*
 * Checked exception built from a non-null message string and nothing more.
 */
package gif.decode;

import org.jetbrains.annotations.NotNull;

public final class GifFormatException extends Exception {
    public GifFormatException(@NotNull String message) {
        super(message);
    }
}
