/*
 * Sets one click listener on every view given, skipping nulls so that a view missing from a layout
 * leaves the rest wired.
 */
package hbframe.appTools;

import android.view.View;

/** The older framework's helper that hands one click listener to several views (smallest form). */
public class ListenerHelper {
    public static void bindOnCLickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
