package gif.lzw;

import f.z.d.i;

final class PrefixTableInit extends i<short[]> implements f.z.c.a<short[]> {
    public static final PrefixTableInit INSTANCE = new PrefixTableInit();
    
    PrefixTableInit() {
        super(0);
    }
    
    @Override
    public final short[] b() {
        // 4096 entries, one per possible 12-bit LZW code.
        return new short[4096];
    }
}
