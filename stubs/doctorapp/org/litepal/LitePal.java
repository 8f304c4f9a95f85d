package org.litepal;

import android.content.Context;

/**
 * Stand-in for LitePal (not served here): a small object store over the app's SQLite database
 * "litepal.db" (see LitePalStore for how objects map to tables). Conditions are a WHERE clause over the
 * field names followed by its values, which are bound as parameters.
 */
public class LitePal {
    public static void initialize(Context context) {
        LitePalStore.init(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalStore.delete(modelClass, conditions);
    }
}
