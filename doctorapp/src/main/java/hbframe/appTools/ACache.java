/*
 * Keeps one string per key as a file in a cache subfolder; get creates the folder when it is
 * missing.
 */
package hbframe.appTools;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** The older framework's small file cache: one file a key under the app's cache folder ACache. */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, String value) {
        // Keys with the same hashCode, such as "Aa" and "BB" (both 2112), share one file, so the
        // later put wins. A failed write is printed and dropped.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.valueOf(key.hashCode())))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
