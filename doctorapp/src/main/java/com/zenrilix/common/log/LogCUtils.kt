/*
 * Gates LogUtils behind the user's privacy consent from AppConfigManager, caching the answer in
 * isAgreePrivacy. init reads the flag once and, only when consent is already given, turns on file
 * logging with a "log" prefix, headers, borders, single tags and an app-language file head. Each
 * level method drops its message while the cached flag is false and re-reads the config instead,
 * so the first call after consent is still dropped and later calls are logged. If consent arrives
 * after init, the file settings are not applied unless init runs again.
 */
package com.zenrilix.common.log

import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.LogUtils
import com.zenrilix.common.storage.AppConfigManager
import java.util.Locale

object LogCUtils {
    @JvmStatic
    fun init() {
        isAgreePrivacy = AppConfigManager.getConfig().isAgreePrivacy

        //若用户尚未同意隐私协议，则不能写日志
        if (!isAgreePrivacy) {
            return
        }

        val config = LogUtils.getConfig()
        config.setFilePrefix("log")
        config.setLog2FileSwitch(true)
        config.setLogHeadSwitch(true)
        // Offset 1 skips this wrapper's stack frame so the logged location is the caller's.
        config.setStackOffset(1)
        config.setSingleTagSwitch(true)
        config.setBorderSwitch(true)
        val app = LanguageUtils.getAppContextLanguage()
        val language = app.language
        val languageTag = language.lowercase(Locale.getDefault())
        config.addFileExtraHead(mapOf("App Language" to languageTag))
    }

    @JvmStatic
    fun d(tag: String, vararg msg: Any?) {
        if (!isAgreePrivacy) {
            isAgreePrivacy = AppConfigManager.getConfig().isAgreePrivacy
            return
        }
        if (msg.isEmpty()) {
            // With no message, the tag itself is logged as the content under LogUtils' default
            // tag.
            LogUtils.d(tag)
        } else {
            LogUtils.dTag(tag, msg)
        }
    }

    @JvmStatic
    fun i(tag: String, vararg msg: Any?) {
        if (!isAgreePrivacy) {
            isAgreePrivacy = AppConfigManager.getConfig().isAgreePrivacy
            return
        }
        if (msg.isEmpty()) {
            LogUtils.i(tag)
        } else {
            LogUtils.iTag(tag, msg)
        }
    }

    @JvmStatic
    fun w(tag: String, vararg msg: Any?) {
        if (!isAgreePrivacy) {
            isAgreePrivacy = AppConfigManager.getConfig().isAgreePrivacy
            return
        }
        if (msg.isEmpty()) {
            LogUtils.w(tag)
        } else {
            LogUtils.wTag(tag, msg)
        }
    }

    @JvmStatic
    fun e(tag: String, vararg msg: Any?) {
        if (!isAgreePrivacy) {
            isAgreePrivacy = AppConfigManager.getConfig().isAgreePrivacy
            return
        }
        if (msg.isEmpty()) {
            LogUtils.e(tag)
        } else {
            LogUtils.eTag(tag, msg)
        }
    }


    private val isOriOut = false

    private var isAgreePrivacy = false

    private fun convert(vararg msg: Any?): String {
        val buffer = StringBuffer()
        msg.forEach {
            buffer.append(it)
        }
        return buffer.toString()
    }
}
