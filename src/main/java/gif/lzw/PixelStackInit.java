package gif.lzw;

import f.z.d.i;

final class PixelStackInit extends i<byte[]> implements f.z.c.a<byte[]> {
    public static final PixelStackInit INSTANCE = new PixelStackInit();
    
    PixelStackInit() {
        super(0);
    }
    
    @Override
    public final byte[] b() {
        // 4097 slots, one more than the code tables, room for the extra first-character push.
        return new byte[4097];
    }
}
