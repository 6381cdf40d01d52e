/*
 * Stand-in for the app's real backend, which can't be had here: the captcha picture of
 * BackendServer. Draws digits with a tiny built-in 3x5 pixel font (no AWT) and writes a PNG.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class Png {
    /** Rows of the digits 0-9, three bits a row, top row first. */
    private static final int[][] FONT = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 2, 2, 2}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};
    private static final int W = 100, H = 40, SCALE = 6;

    /** A 100x40 picture of the digits of code, dark on light, with a few noise dots. */
    static byte[] captcha(String code, Random random) {
        int[] px = new int[W * H];
        java.util.Arrays.fill(px, 0xF2F4F7);
        for (int i = 0; i < 60; i++) px[random.nextInt(W * H)] = 0xB0B8C4;
        int[] inks = {0x1A237E, 0x004D40, 0x4A148C, 0xB71C1C};
        for (int d = 0; d < code.length(); d++) {
            int[] glyph = FONT[code.charAt(d) - '0'];
            int x0 = 6 + d * 23, y0 = 3 + random.nextInt(5), ink = inks[d % inks.length];
            for (int row = 0; row < 5; row++)
                for (int col = 0; col < 3; col++)
                    if ((glyph[row] & (4 >> col)) != 0)
                        for (int y = 0; y < SCALE; y++)
                            for (int x = 0; x < SCALE; x++)
                                px[(y0 + row * SCALE + y) * W + x0 + col * SCALE + x] = ink;
        }
        return encode(W, H, px);
    }

    /** An 8-bit RGB PNG of the given 0xRRGGBB pixels. */
    static byte[] encode(int w, int h, int[] px) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0); // no filter
                    for (int x = 0; x < w; x++) {
                        int c = px[y * w + x];
                        z.write(c >> 16); z.write(c >> 8); z.write(c);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w); d.writeInt(h); d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(t); crc.update(data);
        d.writeInt(data.length); d.write(t); d.write(data); d.writeInt((int) crc.getValue());
    }
}
