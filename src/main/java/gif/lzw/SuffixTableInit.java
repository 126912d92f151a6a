/*
 * Kotlin lazy initializer that gives LzwDecoder its suffix table, a zeroed 4096-byte array created
 * on first use.
 */
package gif.lzw;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SuffixTableInit extends Lambda<byte[]> implements Function0<byte[]> {
    public static final SuffixTableInit INSTANCE = new SuffixTableInit();
    
    SuffixTableInit() {
        super(0);
    }
    
    @Override
    public final byte[] invoke() {
        return new byte[4096];
    }
}
