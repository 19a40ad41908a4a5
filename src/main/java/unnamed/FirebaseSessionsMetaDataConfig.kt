/*
 * Exposes three optional session settings read from the app's manifest meta-data. Each getter
 * returns null when its key is absent, so an unset key is distinguishable from a stored value.
 * fetchConfig does nothing because the values come from the installed package.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Reads Firebase Sessions configuration from `AndroidManifest.xml` `meta-data`.
 */
class FirebaseSessionsMetaDataConfig(
    appContext: Context,
) : SessionConfigProvider {

    /**
     * Read once at construction. A manifest with no meta-data yields Bundle.EMPTY, so every getter
     * below returns null instead of failing.
     */
    val metaData: Bundle =
        with(appContext) {
            packageManager
                .getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )
                .metaData ?: Bundle.EMPTY
        }

    override val sessionEnabled: Boolean?
        get() =
            if (metaData.containsKey("firebase_sessions_enabled")) {
                metaData.getBoolean("firebase_sessions_enabled")
            } else {
                null
            }

    override val sessionTimeout: Duration?
        get() =
            if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
                // The stored integer is taken as seconds, so a value of 1800 becomes a Duration of
                // 30 minutes.
                metaData.getInt("firebase_sessions_sessions_restart_timeout").seconds
            } else {
                null
            }

    override val sessionSamplingRate: Double?
        get() =
            if (metaData.containsKey("firebase_sessions_sampling_rate")) {
                metaData.getDouble("firebase_sessions_sampling_rate")
            } else {
                null
            }

    override suspend fun fetchConfig() = Unit
}
