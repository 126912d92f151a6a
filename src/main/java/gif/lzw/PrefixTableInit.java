/*
 * Kotlin lazy initializer that gives LzwDecoder its prefix table, a zeroed 4096-entry short array
 * created on first use.
 */
package gif.lzw;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PrefixTableInit extends Lambda<short[]> implements Function0<short[]> {
    public static final PrefixTableInit INSTANCE = new PrefixTableInit();
    
    PrefixTableInit() {
        super(0);
    }
    
    @Override
    public final short[] invoke() {
        return new short[4096];
    }
}
