/*
 * Builds the application-information record for an app handle and holds a shared encoder for
 * session and application record types. buildAppInfo reads the package name and version data from
 * the package manager, the application id from the app's options, and the current and all process
 * details. It nests these into an AndroidAppInfo inside an ApplicationInfo2, checking before each
 * group of reads that the handle is not deleted.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

object AppInfoCollector {

    /**
     * Built once in the init block from a registry holding one adapter for each of the six record
     * types listed there.
     */
    @JvmField
    val encoder: NotificationParams

    init {
        val registry = TypeAdapterRegistry()
        registry.registerAdapter(SessionEvent::class.java, SessionEventEncoder.instance)
        registry.registerAdapter(SessionInfo::class.java, SessionInfoEncoder.instance)
        registry.registerAdapter(CollectionStatus::class.java, CollectionStatusEncoder.instance)
        registry.registerAdapter(ApplicationInfo2::class.java, ApplicationInfoEncoder.instance)
        registry.registerAdapter(AndroidAppInfo::class.java, AndroidAppInfoEncoder.instance)
        registry.registerAdapter(ProcessDetails::class.java, ProcessDetailsEncoder.instance)
        registry.hasDefault = true
        encoder = NotificationParams(registry, 24)
    }

    @JvmStatic
    fun buildAppInfo(app: AppHandle): ApplicationInfo2 {
        app.checkNotDeleted()
        val context: Context = app.applicationContext
        val packageName: String = context.packageName
        val appInfo: PackageInfo = context.packageManager.getPackageInfo(packageName, 0)
        // From API 28 the long version code is used, and older releases read the int versionCode,
        // so a build with version code 42 yields "42" either way.
        val string = if (Build.VERSION.SDK_INT >= 28) appInfo.longVersionCode.toString() else appInfo.versionCode.toString()
        app.checkNotDeleted()
        val applicationId: String = app.options.applicationId
        // versionName may be null in the package info; the version-code string then serves as the
        // version name too.
        val versionName = appInfo.versionName ?: string
        app.checkNotDeleted()
        val currentProcess = ProcessInfoProvider.currentProcess(context)
        app.checkNotDeleted()
        val processes = ProcessInfoProvider.allProcesses(context)
        val androidAppInfo = AndroidAppInfo(packageName, versionName, string, currentProcess, processes)
        return ApplicationInfo2(applicationId, androidAppInfo)
    }
}
