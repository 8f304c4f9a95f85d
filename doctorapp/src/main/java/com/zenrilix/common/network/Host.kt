/*
 * Works out the server address from two sources with a fixed priority. The system property
 * app.server, read on every call, wins over the server entry of the bundled properties file, which
 * is loaded once. getH5BaseUrl builds on getBaseUrl, so both follow a change of the property.
 */
package com.zenrilix.common.network

import com.zenrilix.common.base.BaseApplication
import java.util.Properties

/**
 * Where the server is: the system property app.server when set, else "server" of
 * assets/server.properties. H5 pages lie under it at h5.path.
 */
object Host {
    const val PROPERTY = "app.server"
    private const val FILE = "server.properties"
    private const val DEFAULT_SERVER = "http://127.0.0.1:8080"

    /**
     * The file is loaded on first use only. A missing context, a missing file or a read error all
     * leave an empty Properties that stays cached, and every setting then falls back to its def.
     */
    private val settings: Properties by lazy {
        val properties = Properties()
        try {
            BaseApplication.getContext()?.assets?.open(FILE)?.use { properties.load(it) }
        } catch (e: Exception) {
        }
        properties
    }

    /** A value of assets/server.properties, or def when the file does not give it. */
    @JvmStatic
    fun setting(key: String, def: String): String = settings.getProperty(key, def).trim()

    /** The server's address, ending with "/". */
    @JvmStatic
    fun getBaseUrl(): String {
        // A blank property counts as unset.
        val server = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }
            ?: setting("server", DEFAULT_SERVER)
        // A server value without a trailing slash gets one, because Retrofit accepts a base URL
        // only when it ends in "/".
        return if (server.endsWith("/")) server else "$server/"
    }

    /** The base of the H5 pages, ending with "/". */
    @JvmStatic
    fun getH5BaseUrl(): String {
        // Slashes at both ends are trimmed, so the default /h5/ becomes h5 and the result is the
        // base URL plus h5/. A path of / or an empty path gives the base URL itself.
        val path = setting("h5.path", "/h5/").trim('/')
        return if (path.isEmpty()) getBaseUrl() else getBaseUrl() + path + "/"
    }
}
