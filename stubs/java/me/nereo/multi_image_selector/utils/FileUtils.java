// Stand-in for multi_image_selector's FileUtils (the library is not served): makes the file a camera photo goes to.
package me.nereo.multi_image_selector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * Creates a new empty file "multi_image_&lt;time&gt;...jpg" in the app's external pictures folder
     * (the cache folder when there is none) and returns it, or null when none could be made.
     */
    public static File createTmpFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getCacheDir(), "pictures");
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String prefix = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
        try {
            return File.createTempFile(prefix, ".jpg", dir);
        } catch (IOException e) {
            return null;
        }
    }
}
