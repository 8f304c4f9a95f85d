/*
 * Holds app-wide static state; initBeta must run before isBeta is read, and isBeta stays false
 * until then.
 */
package com.zenrilix.doctorapp.config;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zenrilix.common.network.Host;

/** App-wide handles: the WeChat API registered at start-up, and whether this is a beta build. */
public class Config {
    public static IWXAPI iwxapi;

    /** True when the app's settings mark the build as beta ("beta=true"). */
    public static boolean isBeta;

    public static void initBeta() {
        // parseBoolean accepts "true" in any case; any other value, such as "yes", gives false.
        isBeta = Boolean.parseBoolean(Host.setting("beta", "false"));
    }
}
