/*
 * Wraps an app identifier and its Android app details as a value type; equality compares fields
 * one by one, while the hash and text form also fold in the device model, OS release, a fixed
 * session SDK version and the production log environment.
 */
package unnamed

import android.os.Build

class ApplicationInfo(
    val appId: String,
    val androidAppInfo: AndroidAppInfo
) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is ApplicationInfo) return false

        if (appId != other.appId) return false
        if (Build.MODEL != Build.MODEL) return false
        if (Build.VERSION.RELEASE != Build.VERSION.RELEASE) return false
        if (androidAppInfo != other.androidAppInfo) return false

        return true
    }

    override fun hashCode(): Int {

        // The hash uses a 31-multiplier chain: appId, then model, SDK version and OS release
        // (mixed in through OptionalInt2.mixHash), then the log environment, with androidAppInfo
        // added last and not multiplied.
        var result = appId.hashCode() * 31

        // 48517559 is the hash code of the session SDK version "3.0.0"
        result = OptionalInt2.mixHash(((Build.MODEL.hashCode() + result) * 31 + 48517559) * 31, 31, Build.VERSION.RELEASE)

        result = (LogEnvironment.LOG_ENVIRONMENT_PROD.hashCode() + result) * 31

        return androidAppInfo.hashCode() + result
    }

    override fun toString(): String {
        return "ApplicationInfo(" +
            "appId=$appId, " +
            "deviceModel=${Build.MODEL}, " +
            "sessionSdkVersion=3.0.0, " +
            "osVersion=${Build.VERSION.RELEASE}, " +
            "logEnvironment=${LogEnvironment.LOG_ENVIRONMENT_PROD}, " +
            "androidAppInfo=$androidAppInfo)"
    }
}
