/*
 * Starts the framework's shared services when the process begins and tracks the open activities.
 * onCreate fills the static fields that the other framework classes read, then registers lifecycle
 * callbacks that keep the activity stack in step with creation and destruction. The stack queries
 * work on a copy taken under the stack's lock, so activities can be finished and removed while a
 * loop runs. lateinit makes the storage folders and needs onCreate to have run first.
 */
package com.sytetix.android.fw.general.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.log.XCLog;
import com.sytetix.android.fw.general.sp.XCSP;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 框架的 Application：启动时准备 base_context、base_sp（偏好设置）、base_log（日志）、
 * base_imageloader（Universal Image Loader），并用生命周期回调维护界面栈（新建入栈，销毁出栈）。
 * 需要存储权限的初始化（应用目录）在 lateinit() 里，有权限后调用一次。
 */
public class XCApplication extends Application {

    public static final String SP_NAME_SUFFIX = "_sp";

    /**
     * Set in onCreate and null before then, which is why lateinit returns without doing anything
     * in that state.
     */
    private static XCApplication instance;

    public static Context base_context;
    public static XCSP base_sp;
    public static XCLog base_log;
    public static ImageLoader base_imageloader;

    /** lateinit() 是否已经执行 */
    public static boolean isAlreadyInit;

    private static final Stack<Activity> activityStack = new Stack<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        base_context = getApplicationContext();
        // The preferences file name is the package name plus "_sp", for example
        // "com.example.app_sp".
        base_sp = new XCSP(this, getPackageName() + SP_NAME_SUFFIX);
        base_log = new XCLog(this);
        initImageLoader(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivityToStack(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                delActivityFromStack(activity);
            }
        });
    }

    public static XCApplication getInstance() {
        return instance;
    }

    /** 图片加载：内存 LRU 缓存，磁盘缓存在应用的缓存目录 */
    private static void initImageLoader(Context context) {
        base_imageloader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton; if it was already configured, this setup is
        // skipped and the existing configuration stays.
        if (base_imageloader.isInited()) {
            return;
        }
        File cacheDir = new File(context.getCacheDir(), XCConfig.IMAGE_CACHE_DIR);
        cacheDir.mkdirs();
        // Three loading threads, an 8 MiB (8 * 1024 * 1024 bytes) LRU memory cache, and an
        // unlimited disk cache in the image_cache folder under the cache directory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .memoryCache(new LruMemoryCache(8 * 1024 * 1024))
                .discCache(new UnlimitedDiscCache(cacheDir))
                .defaultDisplayImageOptions(XCImageLoaderHelper.getDisplayImageOptions())
                .build();
        base_imageloader.init(config);
    }

    /** 需要存储权限的初始化：应用目录与其下的聊天图片、语音、视频、日志目录 */
    public static synchronized void lateinit() {
        if (instance == null) {
            return;
        }
        // getAppRoot stores the root in XCConfig.APP_ROOT, so this call and every later one get
        // the same path.
        String root = XCConfig.getAppRoot(instance);
        for (String dir : new String[]{XCConfig.CHAT_PHOTO_DIR, XCConfig.CHAT_VOICE_DIR, XCConfig.CHAT_MOIVE_DIR, XCConfig.LOG_DIR}) {
            new File(root, dir).mkdirs();
        }
        // mkdirs results are ignored, so the flag records that this method ran, not that every
        // folder exists.
        isAlreadyInit = true;
    }

    // ------------------------------------------------------------ 图片

    public static void displayImage(String url, ImageView imageView) {
        base_imageloader.displayImage(url, imageView);
    }

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        base_imageloader.displayImage(url, imageView, options);
    }

    // ------------------------------------------------------------ 界面栈

    public static void addActivityToStack(Activity activity) {
        synchronized (activityStack) {
            // The contains check keeps a single entry for each activity instance.
            if (!activityStack.contains(activity)) {
                activityStack.push(activity);
            }
        }
    }

    public static void delActivityFromStack(Activity activity) {
        synchronized (activityStack) {
            // Removing an activity that is not in the stack changes nothing, so finishActivities
            // can remove it early and onActivityDestroyed can remove it again later.
            activityStack.remove(activity);
        }
    }

    /** 栈里的界面，先进的在前 */
    public static List<Activity> getActivityStack() {
        synchronized (activityStack) {
            // Returns a copy, so callers can finish activities while they iterate, without holding
            // the lock and without modifying the list they loop over.
            return new ArrayList<Activity>(activityStack);
        }
    }

    /** 最上面的界面，没有时为 null */
    public static Activity getCurrentActivity() {
        synchronized (activityStack) {
            // The top is the most recently created activity still in the stack, which is not
            // necessarily the one in the foreground.
            return activityStack.isEmpty() ? null : activityStack.peek();
        }
    }

    /** 结束栈里所有 clazz 的界面 */
    public static void finishActivities(Class<?> clazz) {
        for (Activity a : getActivityStack()) {
            if (a.getClass().equals(clazz)) {
                delActivityFromStack(a);
                a.finish();
            }
        }
    }

    /** 结束栈里所有界面 */
    public static void finishAllActivity() {
        // Finishes each activity from a copy, then empties the stack at once instead of waiting
        // for every onActivityDestroyed.
        for (Activity a : getActivityStack()) {
            a.finish();
        }
        synchronized (activityStack) {
            activityStack.clear();
        }
    }

    /** 栈里是否有 clazz 的界面 */
    public static boolean isActivityExist(Class<?> clazz) {
        for (Activity a : getActivityStack()) {
            // Activities that are already finishing are ignored, even though they stay in the
            // stack until their destroy callback.
            if (a.getClass().equals(clazz) && !a.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /** 退出应用：取消请求，结束全部界面，结束进程 */
    public static void AppExit() {
        XCHttpAsyn.httpFinish();
        finishAllActivity();
        // The process is killed right after finish is requested, so the activities may never reach
        // onDestroy.
        Process.killProcess(Process.myPid());
    }
}
