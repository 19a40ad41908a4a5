/*
 * Loads the Google Play services maps module at runtime, sets up its creator binder, and also
 * holds several unrelated static helpers. initializeRenderer checks that services are available
 * and gets a creator through loadCreator. It asks the creator for a renderer type and may preload
 * native code, switching to the legacy module if that preload raises UnsatisfiedLinkError. It then
 * passes the module's resources to the creator. Every step obtains the module context through
 * getMapsModuleContext, which caches it in mapsContext, so the first context loaded decides which
 * module later calls see. The other methods cover a Compose screen layout, uid and signature
 * checks, corner comparison, a named executor, pattern matching, response cleanup and autofill
 * ids.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.internal.maps.zzc
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Response

object MapsRendererLoader {
    /**
     * Creator proxy cached by initializeRenderer; once it is non-null, initializeRenderer returns
     * it at once without checking services or contacting the module again.
     */
    @JvmField
    var renderer: CreatorProxy? = null

    /**
     * Module context cached by getMapsModuleContext and shared with loadCreator; while it is set,
     * the rendererPref argument is ignored, so it must be cleared to null before a different
     * module can be loaded.
     */
    @JvmField
    var mapsContext: Context? = null

    /**
     * Hosts the provided [content] inside a full-width, padded column placed in a Box.
     * The bottom padding also includes the current bottom insets.
     */
    @Composable
    @JvmStatic
    fun MapScreen(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
        val controller = ScreenLocals.LocalController.current

        val state = SetUtils.rememberState()
        val active = state.isActive()
        // Keyed on controller and state, so the effect object is rebuilt only when one of them
        // changes, not on every recomposition.
        val effect = remember(controller, state) {
            StateEffect(
                controller,
                state,
                null
            )
        }

        // Restarts the effect whenever the state's flag changes
        EffectRunner.launch(
            active,
            effect
        )

        Box(
            modifier = SetUtils.withState(modifier, state)
        ) {
            val padding = 20f

            val filled = androidx.compose.foundation.layout.c.c(Modifier, 1f)

            // Horizontal padding, then the same amount at the bottom
            val core = androidx.compose.foundation.layout.a.l(
                androidx.compose.foundation.layout.a.j(filled, padding, 0f, 2),
                0f,
                0f,
                0f,
                padding,
                7
            )

            // The inset is read per recomposition, so the bottom space follows changes such as a
            // keyboard or navigation bar appearing.
            val insetsValue = InsetsHolder.current().bottomInsets

            // The inset comes back in pixels and is turned into dp through this density; at a
            // density of 2, a 48-pixel inset adds 24 dp on top of the 20 dp of padding.
            val density = DensityLocals.LocalDisplayDensity.current

            // Adds the bottom insets so that all elements stay visible
            val merged = androidx.compose.foundation.layout.a.l(
                core,
                0f,
                0f,
                0f,
                density.toDp(insetsValue.getBottom(density)),
                7
            )

            Column(
                modifier = merged,
                horizontalAlignment = LayoutAlignments.columnAlignment
            ) { content() }
        }
    }

    @Throws(ServicesUnavailableException::class)
    @JvmStatic
    fun initializeRenderer(context: Context): CreatorProxy? {
        // Fails fast on a null context before any cached state is read or written.
        Preconditions2.checkNotNull(context)
        val rendererPref = "null"
        Log.d("a22", "preferredRenderer: $rendererPref")
        val current = renderer
        if (current == null) {
            // A nonzero availability result aborts initialization before renderer is assigned, so
            // the next call tries again.
            val checkServices = PlayServicesAvailability.checkAvailability(context, 13400000)
            if (checkServices != 0) {
                throw ServicesUnavailableException(checkServices)
            }

            // Assigned to the field before the remote calls, because the preload and resource
            // steps below read renderer rather than this local.
            val creator = loadCreator(context, 0)
            renderer = creator
            val rendererType: Int
            try {
                // Transaction 9 takes an empty request and returns a single int, which picks
                // whether native code is preloaded.
                val reply = creator.zzJ(9, creator.zza())
                rendererType = reply.readInt()
                reply.recycle()
            } catch (remoteFailure: RemoteException) {
                throw WrappedRemoteException(16, remoteFailure)
            }
            val packageName: String = context.packageName

            // Type 2 triggers the preload for every package except the one named here.
            if (rendererType == 2 && packageName != "com.google.android.apps.photos") {
                Log.d("a22", "early loading native code")

                try {
                    val proxy: zza = renderer!!
                    // Returns the context cached during loadCreator, so the argument 0 has no
                    // effect at this point.
                    val moduleContext = getMapsModuleContext(context, 0)
                    val wrapper = BinderObjectWrapper(moduleContext)
                    val data = proxy.zza()
                    zzc.zzg(data, wrapper)
                    proxy.zzc(11, data)
                } catch (linkFailure: UnsatisfiedLinkError) {
                    Log.w("a22", "Caught UnsatisfiedLinkError attempting to load the LATEST renderer's native library. " +
                                "Attempting to use the LEGACY renderer instead.")
                    // Clearing the cache is required; otherwise getMapsModuleContext would return
                    // the core module context again and loadCreator would not switch to the legacy
                    // module.
                    mapsContext = null
                    renderer = loadCreator(context, 1)
                } catch (remoteFailure: RemoteException) {
                    throw WrappedRemoteException(16, remoteFailure)
                }
            } else {
                Log.d("a22", "not early loading native code")
            }
            // Runs on every first initialization. After a legacy fallback,
            // getMapsModuleContext(context, 0) returns the cached legacy context, so the legacy
            // resources are sent.
            try {
                val proxy: zza = renderer!!
                val resources = getMapsModuleContext(context, 0).resources
                val wrapper = BinderObjectWrapper(resources)
                val data = proxy.zza()
                zzc.zzg(data, wrapper)
                data.writeInt(19020000)
                proxy.zzc(6, data)
            } catch (remoteFailure: RemoteException) {
                throw WrappedRemoteException(16, remoteFailure)
            }

            // Returns the field, not current, because the fallback path may have replaced the
            // creator.
            return renderer
        }
        return current
    }

    @JvmStatic
    fun loadCreator(context: Context, rendererPref: Int): CreatorProxy {
        // Builds a new proxy from the module on every call; only initializeRenderer stores the
        // result.
        Log.i("a22", "Making Creator dynamically")
        val loader = getMapsModuleContext(context, rendererPref).classLoader

        val instance: Any?
        try {
            Preconditions2.checkNotNull(loader)
            // The class is loaded through the module's class loader, so it resolves only inside
            // the loaded maps module context.
            val creatorClass = loader.loadClass("com.google.android.gms.maps.internal.CreatorImpl")
            instance = try {
                creatorClass.newInstance()
            } catch (instantiationFailure: InstantiationException) {
                throw IllegalStateException("Unable to instantiate the dynamic class " + creatorClass.name, instantiationFailure)
            } catch (accessFailure: IllegalAccessException) {
                throw IllegalStateException("Unable to call the default constructor of " + creatorClass.name, accessFailure)
            }
        } catch (notFound: ClassNotFoundException) {
            throw IllegalStateException("Unable to find dynamic class com.google.android.gms.maps.internal.CreatorImpl", notFound)
        }

        // A null instance throws here. A non-null instance that is not an IBinder throws
        // ClassCastException from the cast instead.
        val binder = instance as IBinder? ?: throw RuntimeException("Unable to load maps module, IBinder for com.google.android.gms.maps.internal.CreatorImpl is null")
        // If the binder lives in this process and already exposes a CreatorProxy, that object is
        // used directly; otherwise a new proxy wraps the raw binder under the interface name.
        val localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICreator")
        if (localInterface is CreatorProxy) {
            return localInterface
        }
        return CreatorProxy(binder, "com.google.android.gms.maps.internal.ICreator")
    }

    @JvmStatic
    fun getMapsModuleContext(context: Context, rendererPref: Int): Context {
        val cached = mapsContext
        if (cached != null) {
            return cached
        }

        // Any rendererPref other than 1, 0 included, selects the core module.
        val modName = if (rendererPref == 1) { "com.google.android.gms.maps_legacy_dynamite" } else { "com.google.android.gms.maps_core_dynamite" }

        var moduleContext: Context?
        try {
            // Fallback order: the chosen module, then maps_dynamite, then a package context for
            // the Play services package, and finally null.
            moduleContext = DynamicModuleLoader.load(context, DynamicModuleLoader.defaultStrategy, modName).moduleContext
        } catch (loadFailure: Exception) {
            if (modName != "com.google.android.gms.maps_dynamite") {
                moduleContext = try {
                    Log.d("a22", "Attempting to load maps_dynamite again.")
                    DynamicModuleLoader.load(context, DynamicModuleLoader.defaultStrategy, "com.google.android.gms.maps_dynamite").moduleContext
                } catch (retryFailure: Exception) {
                    Log.e("a22", "Failed to load maps module, use pre-Chimera", retryFailure)
                    try {
                        context.createPackageContext("com.google.android.gms", 3)
                    } catch (notFound: PackageManager.NameNotFoundException) {
                        null
                    }
                }
            } else {
                Log.e("a22", "Failed to load maps module, use pre-Chimera", loadFailure)
                moduleContext = try {
                    context.createPackageContext("com.google.android.gms", 3)
                } catch (notFound: PackageManager.NameNotFoundException) {
                    null
                }
            }
        }

        // A null result is stored too, which clears the cache, so a later call repeats the whole
        // load sequence before throwing again.
        mapsContext = moduleContext
        if (moduleContext == null) {
            throw RuntimeException("Unable to load maps module, maps container context is null")
        }
        return moduleContext
    }

    /**
     * Checks through the app-ops service that `packageName` belongs to `uid`.
     *
     * @return true if the package belongs to the uid, false if the check failed with a SecurityException.
     */
    @JvmStatic
    fun isPackageAllowed(uid: Int, context: Context, packageName: String): Boolean {
        // The app-ops service is looked up through the wrapper's context, not directly on the
        // argument.
        val wrapper = WrapperFactory.create(context)
        try {
            val appOps = wrapper.context.getSystemService("appops") as AppOpsManager?
                ?: throw NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null")
            // Throws SecurityException when packageName does not belong to uid, which becomes
            // false. A missing service throws NullPointerException, which is not caught here.
            appOps.checkPackage(uid, packageName)
            return true
        } catch (denied: SecurityException) {
            return false
        }
    }

    /**
     * Indicates whether `uid` owns the Google Play services package and that package carries an accepted
     * signature. Test-key signatures are only accepted when the build allows them.
     */
    @JvmStatic
    fun isGoogleSignedPackage(context: Context, uid: Int): Boolean {
        val googlePackageName = "com.google.android.gms"

        // The package's signatures are checked only after it is confirmed to belong to uid.
        if (isPackageAllowed(uid, context, googlePackageName)) {
            val pm = context.packageManager
            val packageInfo: PackageInfo? = try {
                pm.getPackageInfo(googlePackageName, 64)
            } catch (enf: PackageManager.NameNotFoundException) {
                if (Log.isLoggable("UidVerifier", 3)) {
                    Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false")
                }
                return false
            }
            // The verifier is used only for its context, in the test-key check.
            val verifier = SignatureVerifier.getInstance(context)
            if (packageInfo != null) {
                // The first check passes false. A package that fails it is accepted only if it
                // passes the check with true and the build accepts test keys.
                if (!SignatureVerifier.isSignedBy(packageInfo, false)) {
                    if (!SignatureVerifier.isSignedBy(packageInfo, true)) {
                        return false
                    }
                    if (!PlayServicesAvailability.acceptsTestKeys(verifier.context as Context)) {
                        Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.")
                        return false
                    }
                }
                return true
            }
            return false
        }
        return false
    }

    @JvmStatic
    fun copyOf(n: LocationSpec): LocationSnapshot = LocationSnapshot(
        latitude = n.latitude,
        longitude = n.longitude,
        altitude = n.altitude,
        timestamp = n.timestamp
    )

    @JvmStatic
    fun hasUniformCorners(x: RoundedBounds): Boolean {
        // Corners with components (8,8), (8,8), (8,8), (8,8) give true; a single (8,6) gives
        // false.
        val first = PackedPoint.x(x.firstCorner)
        val corner = x.firstCorner
        // Every corner's x and y must equal the first corner's x
        return first == PackedPoint.y(corner) &&
                PackedPoint.x(corner) == PackedPoint.x(x.secondCorner) &&
                PackedPoint.x(corner) == PackedPoint.y(x.secondCorner) &&
                PackedPoint.x(corner) == PackedPoint.x(x.thirdCorner) &&
                PackedPoint.x(corner) == PackedPoint.y(x.thirdCorner) &&
                PackedPoint.x(corner) == PackedPoint.x(x.fourthCorner) &&
                PackedPoint.x(corner) == PackedPoint.y(x.fourthCorner)
    }

    @JvmStatic
    fun createNamedExecutor(executorThreadName: String): BackgroundExecutor {
        val counter = AtomicInteger()
        // One-thread scheduled pool with threads from NamedThreadFactory, which receives the
        // shared counter. The unconfigurable wrapper hides the scheduling and configuration
        // methods from callers.
        val executor: ExecutorService = Executors.unconfigurableExecutorService(
            Executors.newScheduledThreadPool(1, NamedThreadFactory(executorThreadName, counter))
        )
        return BackgroundExecutor(executor)
    }

    @JvmStatic
    fun matchesPattern(value: String): Boolean {
        val matcher = InputPatterns.valuePattern.matcher(value)
        // matches() requires the whole string to fit the pattern; a match on only part of it
        // returns false.
        return matcher.matches()
    }

    @JvmStatic
    fun createEmpty(): ValueHolder {
        // Holds null; each call returns a new holder.
        return ValueHolder(null)
    }

    @JvmStatic
    fun closeResponseBody(response: Response?, task: RequestTask) {
        // Nothing is closed when the task state is 4 or the response is null.
        if (task.state != 4 && response != null) {
            if (response.body != null && response.body!!.source() != null) {
                try {
                    response.body!!.source().close()
                } catch (closeFailure: Exception) {
                    // Closing is best effort
                }
            }
        }
    }

    @JvmStatic
    fun getAutofillId(view: View): AutofillIdHolder? {
        var holder: AutofillIdHolder? = null
        // Below API level 26, no holder is built and the method returns null.
        if (Build.VERSION.SDK_INT >= 26) {
            val autofillId = ViewAutofillHelper.getAutofillId(view)
            holder = AutofillIdHolder(autofillId)
        }
        return holder
    }
}
