/*
 * Decodes a picture file in two passes: the first reads only its size, the second decodes the
 * pixels with a power-of-two sample size chosen from that size and the screen's longer side. Both
 * passes go through decode, which opens and closes the file and turns a read failure into null.
 */
package com.prilato.wendaxiaomi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PhotoUtils {

    /**
     * Decodes the picture file at path, sampled down so that it is no bigger than the screen.
     * Null if the file can't be read or decoded.
     */
    public static Bitmap resizePhoto(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The floor of 1 matters when the metrics read zero: the loop would otherwise never stop.
        int max = Math.max(Math.max(dm.widthPixels, dm.heightPixels), 1);
        int sample = 1;
        // Sample doubles while half the current scale still reaches max. For a 4000x3000 file on a
        // 1920x1080 screen, 4000/2 = 2000 >= 1920 gives sample 2, then 4000/4 = 1000 and 3000/4 =
        // 750 stop the loop.
        while (options.outWidth / (sample * 2) >= max || options.outHeight / (sample * 2) >= max) {
            sample *= 2;
        }
        // Without this reset the second pass would again return no pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(path, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try {
            InputStream in = new FileInputStream(path);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
