package gif.lzw;

import f.z.d.i;

final class SuffixTableInit extends i<byte[]> implements f.z.c.a<byte[]> {
    public static final SuffixTableInit INSTANCE = new SuffixTableInit();
    
    SuffixTableInit() {
        super(0);
    }
    
    @Override
    public final byte[] b() {
        // 4096 entries, one per code, matching the prefix table.
        return new byte[4096];
    }
}
