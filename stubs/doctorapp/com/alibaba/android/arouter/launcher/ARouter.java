package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ARouter. The served arouter-api finds its routes in tables that its annotation processor
 * generates and that it then looks up in the app's dex files (or through its Gradle plugin); neither is
 * here. This one reads the routes from the @Route annotations of the manifest's activities once init has
 * run, and starts the activity of a path; a path with no route is logged and gives null, as ARouter's is.
 */
public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static Context context;

    private Map<String, Class<?>> routes;

    public static void init(Application application) {
        context = application;
        INSTANCE.routes = null;
    }

    public static ARouter getInstance() {
        if (context == null) {
            // Throws IllegalStateException, where ARouter throws its own InitException with this
            // message.
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Starts the activity routed at path from the application context; null when there is none. */
    public Object navigate(String path) {
        Class<?> target = routes().get(path);
        if (target == null) {
            Log.w(TAG, "There is no route matched: " + path);
            return null;
        }
        context.startActivity(new Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return null;
    }

    private synchronized Map<String, Class<?>> routes() {
        if (routes == null) {
            routes = new HashMap<>();
            try {
                PackageInfo info = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (info.activities != null) {
                    // Only the manifest's activities are looked at, so a fragment or service
                    // provider given @Route is never found, unlike in ARouter.
                    for (ActivityInfo activity : info.activities) {
                        try {
                            Class<?> type = Class.forName(activity.name, false, ARouter.class.getClassLoader());
                            Route route = type.getAnnotation(Route.class);
                            if (route != null) {
                                routes.put(route.path(), type);
                            }
                        } catch (ClassNotFoundException e) {
                            Log.w(TAG, "No class for the manifest's " + activity.name);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return routes;
    }
}
