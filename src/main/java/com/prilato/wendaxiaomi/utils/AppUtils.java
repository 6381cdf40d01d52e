package com.prilato.wendaxiaomi.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App version, time text and picture files. Times are "yyyy-MM-dd HH:mm:ss" in the device's time
 * zone; stamps are Unix seconds as text, as the server sends add_time and time.
 */
public class AppUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String SDCARD = "/sdcard";

    /**
     * The versionName of the manifest, or "" if the package can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTime() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to Unix seconds as text; null if the text is not such a time.
     */
    public static String dateToStamp(String time) {
        try {
            Date date = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
            return String.valueOf(date.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unix seconds as text to "yyyy-MM-dd HH:mm:ss" (callers cut the seconds or the clock time).
     */
    public static String timedate(String time) {
        long seconds = Long.parseLong(time.trim());
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * Writes the bitmap as a JPEG named name into dir (made if missing) and returns the file.
     * "/sdcard" stands for the external storage root, which it names on a device.
     */
    public static File saveFile(Bitmap bm, String dir, String name) throws IOException {
        File dirFile = dir.startsWith(SDCARD)
                ? new File(Environment.getExternalStorageDirectory(), dir.substring(SDCARD.length()))
                : new File(dir);
        if (!dirFile.exists() && !dirFile.mkdirs()) {
            throw new IOException("cannot make " + dirFile);
        }
        File file = new File(dirFile, name);
        OutputStream out = new FileOutputStream(file);
        try {
            if (!bm.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot write " + file);
            }
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * The picture at path, scaled down to the screen's size (see PhotoUtils).
     */
    public static Bitmap resizePhoto(Context context, String path) {
        return PhotoUtils.resizePhoto(context, path);
    }
}
