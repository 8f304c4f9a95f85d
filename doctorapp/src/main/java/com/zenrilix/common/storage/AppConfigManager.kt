/*
 * Reads and writes the app settings as one JSON object in the config store, plus a separate flag
 * for the notification prompt.
 */
package com.zenrilix.common.storage

/** The app's own settings (privacy agreement, tips shown, burying points), kept across runs. */
object AppConfigManager {
    private const val KEY_CONFIG = "appConfig"
    private const val KEY_NOTIFY_SWITCH = "notifySwitch"

    private val store = Store(Constants.SP_CONFIG)

    /**
     * Returns a new default AppConfig when nothing is stored or the stored JSON cannot be parsed.
     * Changes are kept only after edit is called.
     */
    @JvmStatic
    fun getConfig(): AppConfig = store.getObject(KEY_CONFIG, AppConfig::class.java) ?: AppConfig()

    /** Stores the settings after a screen changed them. */
    @JvmStatic
    fun edit(config: AppConfig) = store.putObject(KEY_CONFIG, config)

    /** Whether the app may still ask the doctor to turn notifications on. */
    @JvmStatic
    fun getNotifySwitchState(): Boolean = store.getBoolean(KEY_NOTIFY_SWITCH, true)

    @JvmStatic
    fun setNotifySwitchState(on: Boolean) = store.putBoolean(KEY_NOTIFY_SWITCH, on)
}
