/*
 * Judges being online from the active network only. No ConnectivityManager and no active network
 * both count as offline, and so does a network still connecting.
 */
package hbframe.appTools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The older framework's network check. */
public class NetworkUtils {
    /** Whether the device has a connected network. */
    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
