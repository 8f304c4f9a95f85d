package com.alibaba.android.arouter.facade;

import com.alibaba.android.arouter.launcher.ARouter;

/** Stand-in for ARouter's Postcard: a trip to one path. */
public final class Postcard {
    private final String path;

    public Postcard(String path) {
        this.path = path;
    }

    /**
     * Only the path is carried; there are no extras or flags, unlike ARouter's Postcard.
     */
    public Object navigation() {
        return ARouter.getInstance().navigate(path);
    }
}
