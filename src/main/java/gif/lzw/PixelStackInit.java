/*
 * Kotlin lazy initializer that gives LzwDecoder its pixel stack, a zeroed 4097-byte array created
 * on first use.
 */
package gif.lzw;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PixelStackInit extends Lambda<byte[]> implements Function0<byte[]> {
    public static final PixelStackInit INSTANCE = new PixelStackInit();
    
    PixelStackInit() {
        super(0);
    }
    
    @Override
    public final byte[] invoke() {
        return new byte[4097];
    }
}
