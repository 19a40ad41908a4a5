/*
 * Bundles many unrelated behaviours into one class: a synchronized linked queue, a keyed pool of
 * value buckets kept in recency order, a cross-process file lock, dependency wiring for payment
 * handlers and presenters, layout sizing for an extended floating action button, a handler that
 * routes an email-provider lookup to a sign-in prompt, and a few smaller adapters. Every instance
 * keeps its state in the same two untyped slots, primary and secondary. The constructor that
 * builds an instance decides what those slots hold and records it in kind. Each method casts the
 * slots to the types it expects, so calling a method on an instance built for a different purpose
 * throws at the cast. The queue methods rely on primary being the head and secondary the tail. The
 * bucket methods rely on a sentinel entry in primary and a key-to-entry map in secondary.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.firebase.ui.auth.ui.HelperActivityBase
import com.firebase.ui.auth.ui.email.WelcomeBackEmailLinkPrompt
import com.firebase.ui.auth.ui.email.WelcomeBackPasswordPrompt
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt
import com.flutterwave.raveandroid.banktransfer.BankTransferFragment
import com.flutterwave.raveandroid.banktransfer.BankTransferFragment_MembersInjector
import com.flutterwave.raveandroid.banktransfer.BankTransferPresenter_Factory
import com.flutterwave.raveandroid.banktransfer.BankTransferPresenter_MembersInjector
import com.flutterwave.raveandroid.di.components.BankTransferComponent
import com.flutterwave.raveandroid.di.components.DaggerRaveUiComponent
import com.flutterwave.raveandroid.di.components.RwandaComponent
import com.flutterwave.raveandroid.di.modules.BankTransferModule
import com.flutterwave.raveandroid.di.modules.BankTransferModule_ProvidesContractFactory
import com.flutterwave.raveandroid.di.modules.RwandaModule
import com.flutterwave.raveandroid.di.modules.RwandaModule_ProvidesContractFactory
import com.flutterwave.raveandroid.rave_core.di.DeviceIdGetterModule_ProvideDeviceIdGetterFactory
import com.flutterwave.raveandroid.rave_presentation.banktransfer.BankTransferHandler_MembersInjector
import com.flutterwave.raveandroid.rave_presentation.card.CardPaymentHandler_Factory
import com.flutterwave.raveandroid.rave_presentation.card.CardPaymentHandler_MembersInjector
import com.flutterwave.raveandroid.rave_presentation.card.CardPaymentManager
import com.flutterwave.raveandroid.rave_presentation.card.CardPaymentManager_MembersInjector
import com.flutterwave.raveandroid.rave_presentation.data.PayloadEncryptor
import com.flutterwave.raveandroid.rave_presentation.data.validators.CardNoValidator
import com.flutterwave.raveandroid.rave_presentation.di.DaggerRaveComponent
import com.flutterwave.raveandroid.rave_presentation.di.card.CardComponent
import com.flutterwave.raveandroid.rave_presentation.di.card.CardModule
import com.flutterwave.raveandroid.rave_presentation.di.card.CardModule_ProvidesContractFactory
import com.flutterwave.raveandroid.rave_presentation.di.ugmomo.UgComponent
import com.flutterwave.raveandroid.rave_presentation.di.ugmomo.UgModule
import com.flutterwave.raveandroid.rave_presentation.di.ugmomo.UgModule_ProvidesContractFactory
import com.flutterwave.raveandroid.rave_presentation.rwfmobilemoney.RwfMobileMoneyHandler_MembersInjector
import com.flutterwave.raveandroid.rave_presentation.ugmobilemoney.UgMobileMoneyHandler_Factory
import com.flutterwave.raveandroid.rave_presentation.ugmobilemoney.UgMobileMoneyHandler_MembersInjector
import com.flutterwave.raveandroid.rave_presentation.ugmobilemoney.UgandaMobileMoneyPaymentManager
import com.flutterwave.raveandroid.rave_presentation.ugmobilemoney.UgandaMobileMoneyPaymentManager_MembersInjector
import com.flutterwave.raveandroid.rave_remote.RemoteRepository
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyFragment
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyFragment_MembersInjector
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyPresenter_Factory
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyPresenter_MembersInjector
import com.flutterwave.raveandroid.validators.AmountValidator
import com.flutterwave.raveandroid.validators.PhoneValidator
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Implements many interfaces at once; only those matching the constructor that built an instance
 * can work, because each override casts primary and secondary to its own types.
 */
class Holder : FabSize, ResourceEncoder, CardComponent, UgComponent, BankTransferComponent, RwandaComponent, OnSuccessListener<Any?>, TokenProvider, FrameCallback {
    /**
     * Tag set once by the constructor. Only the Int-only constructor and toString branch on it
     * (20, 23, 25, 29); every other method trusts that it was called on a suitably built instance.
     */
    @JvmField
    val kind: Int

    /**
     * First slot. Depending on the constructor it holds the queue head, the lock's FileChannel, a
     * module, an ArgumentFrame, a sentinel LinkedEntry, a Messenger, an email string and so on.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot. Depending on the constructor it holds the queue tail, the FileLock, a
     * component, the bucket map, a lazy InputMethodManager, a CoroutineContext and so on.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores both values exactly as given, in primary-then-secondary order.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Parameters come in secondary-then-primary order, the reverse of the three-argument form;
     * passing them in the other order silently puts each value in the wrong slot.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?, reversed: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Leaves both slots null; only kind is recorded.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The leading Any? parameter separates this overload from the Int-only one; secondary is left
     * null.
     */
    constructor(primary: Any?, kind: Int) {
        this.kind = kind
        this.secondary = null
        this.primary = primary
    }

    /**
     * Requires exactly one post between each pair of adjacent hashes, so 3 hashes need 2 posts. An
     * empty hash list expects -1 posts, which no list can match, so it always throws.
     */
    constructor(posts: List<*>, hashes: List<*>) {
        kind = 8
        if (posts.size != hashes.size - 1) {
            throw IllegalArgumentException("Number of posts need to be n-1 for n hashes in CompoundHash")
        }
        this.primary = posts
        this.secondary = hashes
    }

    /**
     * secondary starts as an empty AtomicReference, and requestToken answers null until a
     * TokenSource is stored there. It is assigned before whenAvailable is called, so a callback
     * that runs at once still finds the reference in place.
     */
    constructor(deferred: DeferredValue) {
        kind = 3
        this.primary = deferred
        this.secondary = AtomicReference<Any?>()
        deferred.whenAvailable(AvailabilityHandler(this, 3))
    }

    /**
     * Every kind-1 instance shares the one companion sharedPolicy object instead of holding its
     * own.
     */
    constructor(source: ConfigSource) {
        kind = 1
        this.primary = source
        this.secondary = sharedPolicy
    }

    /**
     * Pairs a fresh ArgumentFrame with a fixed result; fillParams writes into that frame, and
     * resolve hands back the result.
     */
    constructor(result: FixedResult) {
        kind = 23
        this.primary = ArgumentFrame()
        this.secondary = result
    }

    /**
     * Only secondary is set. toString for kind 29 reads primary, so while primary is null it
     * prints "[ ] null".
     */
    constructor(source: GridSource) {
        kind = 29
        this.secondary = source
    }

    /**
     * Holds the value in secondary and leaves primary null.
     */
    constructor(value: Any?) {
        kind = 2
        this.secondary = value
        this.primary = null
    }

    /**
     * Keeps the failure reporter and the context that loadBitmap uses to open the stream off the
     * caller's context.
     */
    constructor(errorReporter: FailureReporter, workContext: CoroutineContext) {
        kind = 21
        this.primary = errorReporter
        this.secondary = workContext
    }

    /**
     * Both the default registry and the given policy name are checked for null before being
     * stored, so a half-built instance is never produced.
     */
    constructor(defaultPolicy: String) {
        kind = 5
        val registry = PolicyRegistry.getDefaultRegistry()
        ArgChecks.checkNotNull(registry, "registry")
        this.primary = registry
        ArgChecks.checkNotNull(defaultPolicy, "defaultPolicy")
        this.secondary = defaultPolicy
    }

    /**
     * The InputMethodManager is looked up on the first getInputMethodManager call, not here.
     * LazyThreadSafetyMode.NONE takes no lock, so concurrent first calls may each run the lookup.
     */
    constructor(view: View) {
        kind = 0
        this.primary = view
        this.secondary = lazy(LazyThreadSafetyMode.NONE) {
            (primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    // Detects the development platform (Unity or Flutter) from the app's resources and assets.
    constructor(contextHolder: ContextHolder) {
        // primary ends up as the detected platform name or null; secondary holds the version
        // string only in the first branch.
        kind = 16
        val context = contextHolder.context as Context
        // A nonzero identifier means the version resource is packaged. Its string is then read and
        // kept as the version.
        val resourceId = ResourceUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.unity_version", "string")
        if (resourceId != 0) {
            this.primary = "Unity"
            val version = context.resources.getString(resourceId)
            this.secondary = version
            val message = "Unity Editor version is: $version"
            // Level 2 is Log.VERBOSE, so the message is written only when verbose logging is
            // enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
        } else {
            // Without an AssetManager the probe is skipped and the instance falls through to the
            // null assignments below.
            if (context.assets != null) {
                var found = true
                try {
                    // Opening the asset only tests that it exists; the stream is closed at once.
                    // An IOException from open is taken to mean the asset is absent.
                    val stream: InputStream? = context.assets.open("flutter_assets/NOTICES.Z")
                    stream?.close()
                } catch (e: IOException) {
                    found = false
                }
                if (found) {
                    this.primary = "Flutter"
                    this.secondary = null
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
                    }
                    // Returns early so the null assignments after this block do not overwrite the
                    // detected platform.
                    return
                }
            }
            // Neither marker was found, so both slots are cleared.
            this.primary = null
            this.secondary = null
        }
    }

    /**
     * Wraps the single animator in a new AnimatorSet held in secondary; primary stays null.
     */
    constructor(animator: Animator) {
        kind = 19
        this.primary = null
        val set = AnimatorSet()
        this.secondary = set
        set.play(animator)
    }

    /**
     * Component goes in secondary and module in primary, matching the casts in the Rwanda-fragment
     * inject.
     */
    constructor(component: DaggerRaveUiComponent, rwandaModule: RwandaModule) {
        kind = 13
        this.secondary = component
        this.primary = rwandaModule
    }

    /**
     * Component goes in secondary and module in primary, matching the casts in the
     * bank-transfer-fragment inject.
     */
    constructor(component: DaggerRaveUiComponent, bankTransferModule: BankTransferModule) {
        kind = 12
        this.secondary = component
        this.primary = bankTransferModule
    }

    /**
     * Kind 20 builds the empty bucket pool: a sentinel LinkedEntry with a null key plus the
     * key-to-entry map. Kind 25 pairs an AtomicReference with the CacheMap that cacheEntry locks
     * and writes. Any kind not listed gets two fresh Rect objects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> {
                primary = LinkedEntry(null)
                secondary = HashMap<Any?, Any?>()
            }
            23 -> {
                primary = ArgumentFrame()
                secondary = null
            }
            25 -> {
                primary = AtomicReference<Any?>()
                secondary = CacheMap<Any, Any>(0)
            }
            else -> {
                this.primary = Rect()
                this.secondary = Rect()
            }
        }
    }

    companion object {
        /**
         * A single Policy(15) shared by every instance built from a ConfigSource.
         */
        @JvmField
        val sharedPolicy = Policy(15)

        // Takes an exclusive cross-process file lock; returns null when it cannot be acquired.
        @JvmStatic
        fun acquire(context: Context): Holder? {
            // Declared outside the try so the catch block can release whatever was opened before
            // the failure.
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                // Every process of the app that uses this file name in the same files directory
                // contends for the same lock.
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                // FileChannel.lock() blocks until an exclusive lock on the whole file is granted.
                lock = channel.lock()
                // Kind 9 with the channel in primary and the lock in secondary; releaseLock
                // depends on exactly this layout.
                return Holder(9, channel, lock)
            } catch (e: Throwable) {
                // Only IOException, Error and OverlappingFileLockException are absorbed. The last
                // is thrown when this JVM already holds an overlapping lock on the file. Any other
                // throwable propagates unchanged.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                // Undoes whatever part succeeded. Failures while undoing are ignored, so the
                // caller always receives null rather than a second exception.
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                // A null result tells the caller the lock was not obtained; nothing stays open in
                // that case.
                return null
            }
        }

        /**
         * Encodes each string as a quoted JSON string literal in UTF-8. It returns kind 22 holding
         * a copy of the originals and a SelectIndex built from the encoded forms, both in the same
         * order.
         */
        @JvmStatic
        fun quoteAllToJson(vararg strings: String): Holder {
            try {
                // One slot per input string, filled in input order so index i of the result
                // matches strings[i].
                val byteStrings = arrayOfNulls<ByteSequence>(strings.size)
                val buffer = ByteSink()
                for (i in strings.indices) {
                    val value = strings[i]
                    // The table is indexed by character code below 0x80; a null entry means the
                    // character is copied unchanged.
                    val replacements = JsonEscapes.REPLACEMENT_CHARS
                    buffer.writeByte('"'.code.toByte().toInt())
                    val length = value.length
                    var start = 0
                    for (j in 0 until length) {
                        val c = value[j]
                        val replacement: String
                        // ASCII characters are escaped only when the table has an entry. Other
                        // non-ASCII characters are never escaped, except the two separators
                        // checked next.
                        if (c < 0x80.toChar()) {
                            replacement = replacements[c.code] ?: continue
                        } else if (c.code == 0x2028) {
                            replacement = "\\u2028"
                        } else if (c.code == 0x2029) {
                            replacement = "\\u2029"
                        } else {
                            continue
                        }
                        // Writes the unescaped run since the last replacement before the
                        // replacement itself. For "ab" followed by a character that has an entry,
                        // "ab" goes out as one run, then the escape, then start moves past it.
                        if (start < j) {
                            buffer.writeUtf8(start, j, value)
                        }
                        buffer.writeUtf8(replacement)
                        start = j + 1
                    }
                    // Copies the tail after the last escape; when the string needs no escaping
                    // this writes the whole string in one call.
                    if (start < length) {
                        buffer.writeUtf8(start, length, value)
                    }
                    buffer.writeByte('"'.code.toByte().toInt())
                    // The buffer is reused for every string. Dropping one byte before reading the
                    // remaining buffer.size bytes means the stored form omits the opening quote
                    // written above. Reading everything that remains also empties the buffer for
                    // the next string.
                    buffer.readByte()
                    byteStrings[i] = buffer.readByteString(buffer.size)
                }
                return Holder(
                        22,
                        strings.clone(),
                        SelectIndex.of(*byteStrings)
                )
            } catch (e: IOException) {
                // The buffer is in memory, so an IOException is treated as impossible and surfaces
                // as an AssertionError.
                throw AssertionError(e)
            }
        }

        /**
         * Walks a hash tree depth-first. A leaf appends its hash representation to the builder's
         * current range, and a parent hands each child to HashChildVisitor, which carries the same
         * builder.
         */
        @JvmStatic
        fun updateHash(node: HashNode, builder: HashRangeBuilder) {
            if (node.isLeafNode()) {
                val leaf: HashNode = node as LeafHashNode
                // Makes sure a range is open before appending; lastLeafDepth records where this
                // leaf sat.
                builder.ensureRange()
                builder.lastLeafDepth = builder.currentDepth
                builder.hashBuilder.append(leaf.hashRepresentation(2))
                // Marks that a separator is needed before the next piece written into the range.
                builder.needsComma = true
                val strategy = builder.splitStrategy
                // Closes the range once its text passes the split threshold, but not while the
                // path's last key is the reserved key. With a threshold of 1000 and 1020
                // characters written, an ordinary last key finishes the range, while a reserved
                // last key keeps appending.
                if (builder.hashBuilder.length > strategy.splitThreshold &&
                        (builder.pathAt(builder.currentDepth).isEmpty() ||
                                !builder.pathAt(builder.currentDepth).lastKey().equals(NodeKey.reservedKey))) {
                    builder.finishRange()
                }
                return
            }
            // An empty non-leaf has no children to visit, so it is rejected rather than
            // contributing nothing.
            if (node.isEmpty()) {
                throw IllegalArgumentException("Can't calculate hash on empty node!")
            }
            if (node !is ParentHashNode) {
                throw IllegalStateException("Expected children node, but got: $node")
            }
            // Each child returns to updateHash through the visitor, which is how the recursion
            // continues below this node.
            node.forEachChild(HashChildVisitor(builder), true)
        }
    }

    /**
     * Builds the card payment handler from the contract that the CardModule in primary provides.
     * Each of its fields is then filled from the component in secondary. Only the fully populated
     * handler is handed to the manager, in the last step.
     */
    override fun inject(cardPaymentManager: CardPaymentManager) {
        val daggerRaveComponent = secondary as DaggerRaveComponent
        val getCardPaymentContract = CardModule_ProvidesContractFactory.providesContract(primary as CardModule)
        val cardPaymentHandler = CardPaymentHandler_Factory.newInstance(getCardPaymentContract)
        CardPaymentHandler_MembersInjector.injectEventLogger(cardPaymentHandler, daggerRaveComponent.eventLogger())
        CardPaymentHandler_MembersInjector.injectNetworkRequest(cardPaymentHandler, daggerRaveComponent.remoteRepositoryProvider.get() as RemoteRepository)
        // A new CardNoValidator is created on every injection; it does not come from the
        // component.
        CardPaymentHandler_MembersInjector.injectCardNoValidator(cardPaymentHandler, CardNoValidator())
        CardPaymentHandler_MembersInjector.injectDeviceIdGetter(cardPaymentHandler,
                DeviceIdGetterModule_ProvideDeviceIdGetterFactory.provideDeviceIdGetter(daggerRaveComponent.deviceIdGetterModule))
        CardPaymentHandler_MembersInjector.injectPayloadToJsonConverter(cardPaymentHandler, daggerRaveComponent.payloadToJsonConverter())
        CardPaymentHandler_MembersInjector.injectTransactionStatusChecker(cardPaymentHandler, daggerRaveComponent.transactionStatusChecker())
        CardPaymentHandler_MembersInjector.injectPayloadEncryptor(cardPaymentHandler, daggerRaveComponent.payloadEncryptorProvider.get() as PayloadEncryptor)
        CardPaymentHandler_MembersInjector.injectGson(cardPaymentHandler, daggerRaveComponent.gsonProvider.get() as JsonMapper)
        CardPaymentManager_MembersInjector.injectPaymentHandler(cardPaymentManager, cardPaymentHandler)
    }

    /**
     * Same pattern as the card inject but with fewer dependencies: logger, network repository and
     * encryptor, then the handler goes to the manager.
     */
    override fun inject(ugandaMobileMoneyPaymentManager: UgandaMobileMoneyPaymentManager) {
        val daggerRaveComponent = secondary as DaggerRaveComponent
        val getUgMobileMoneyPaymentContract = UgModule_ProvidesContractFactory.providesContract(primary as UgModule)
        val mobileMoneyHandler = UgMobileMoneyHandler_Factory.newInstance(getUgMobileMoneyPaymentContract)
        UgMobileMoneyHandler_MembersInjector.injectEventLogger(mobileMoneyHandler, daggerRaveComponent.eventLogger())
        UgMobileMoneyHandler_MembersInjector.injectNetworkRequest(mobileMoneyHandler, daggerRaveComponent.remoteRepositoryProvider.get() as RemoteRepository)
        UgMobileMoneyHandler_MembersInjector.injectPayloadEncryptor(mobileMoneyHandler, daggerRaveComponent.payloadEncryptorProvider.get() as PayloadEncryptor)
        UgandaMobileMoneyPaymentManager_MembersInjector.injectPaymentHandler(ugandaMobileMoneyPaymentManager, mobileMoneyHandler)
    }

    /**
     * Builds the presenter from the contract provided by the RwandaModule in primary. The
     * presenter is filled twice: first through the handler injector, then through the presenter
     * injector, each time with values fetched again from the component. Every value from
     * raveComponent passes NullChecks.checkNotNull before use. The fragment receives the presenter
     * only at the end.
     */
    override fun inject(rwfMobileMoneyFragment: RwfMobileMoneyFragment) {
        val proxyProvidesContract = RwandaModule_ProvidesContractFactory.proxyProvidesContract(primary as RwandaModule)
        val rwfMobileMoneyPresenter = RwfMobileMoneyPresenter_Factory.newRwfMobileMoneyPresenter(proxyProvidesContract)
        val daggerRaveUiComponent = secondary as DaggerRaveUiComponent
        val logger = daggerRaveUiComponent.raveComponent.eventLogger()
        NullChecks.checkNotNull(logger, "Cannot return null from a non-@Nullable component method")
        RwfMobileMoneyHandler_MembersInjector.injectEventLogger(rwfMobileMoneyPresenter, logger)
        val repository = daggerRaveUiComponent.raveComponent.networkImpl()
        NullChecks.checkNotNull(repository, "Cannot return null from a non-@Nullable component method")
        RwfMobileMoneyHandler_MembersInjector.injectNetworkRequest(rwfMobileMoneyPresenter, repository)
        val encryptor = daggerRaveUiComponent.raveComponent.payloadEncryptor()
        NullChecks.checkNotNull(encryptor, "Cannot return null from a non-@Nullable component method")
        RwfMobileMoneyHandler_MembersInjector.injectPayloadEncryptor(rwfMobileMoneyPresenter, encryptor)
        val presenterLogger = daggerRaveUiComponent.raveComponent.eventLogger()
        NullChecks.checkNotNull(presenterLogger, "Cannot return null from a non-@Nullable component method")
        RwfMobileMoneyPresenter_MembersInjector.injectEventLogger(rwfMobileMoneyPresenter, presenterLogger)
        val presenterRepository = daggerRaveUiComponent.raveComponent.networkImpl()
        NullChecks.checkNotNull(presenterRepository, "Cannot return null from a non-@Nullable component method")
        RwfMobileMoneyPresenter_MembersInjector.injectNetworkRequest(rwfMobileMoneyPresenter, presenterRepository)
        // Validators are created fresh for each injection rather than taken from the component.
        RwfMobileMoneyPresenter_MembersInjector.injectAmountValidator(rwfMobileMoneyPresenter, AmountValidator())
        RwfMobileMoneyPresenter_MembersInjector.injectPhoneValidator(rwfMobileMoneyPresenter, PhoneValidator())
        RwfMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(rwfMobileMoneyPresenter, daggerRaveUiComponent.deviceIdGetter())
        val presenterEncryptor = daggerRaveUiComponent.raveComponent.payloadEncryptor()
        NullChecks.checkNotNull(presenterEncryptor, "Cannot return null from a non-@Nullable component method")
        RwfMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(rwfMobileMoneyPresenter, presenterEncryptor)
        RwfMobileMoneyFragment_MembersInjector.injectPresenter(rwfMobileMoneyFragment, rwfMobileMoneyPresenter)
    }

    /**
     * Same shape as the Rwanda inject, with the BankTransferModule in primary. It also fills
     * payloadToJson through both injectors. Values are fetched from the component separately for
     * each injection, and the fragment receives the presenter last.
     */
    override fun inject(fragment: BankTransferFragment) {
        val proxyProvidesContract = BankTransferModule_ProvidesContractFactory.proxyProvidesContract(primary as BankTransferModule)
        val bankTransferPresenter = BankTransferPresenter_Factory.newBankTransferPresenter(proxyProvidesContract)
        val daggerRaveUiComponent = secondary as DaggerRaveUiComponent
        val logger = daggerRaveUiComponent.raveComponent.eventLogger()
        NullChecks.checkNotNull(logger, "Cannot return null from a non-@Nullable component method")
        BankTransferHandler_MembersInjector.injectEventLogger(bankTransferPresenter, logger)
        val repository = daggerRaveUiComponent.raveComponent.networkImpl()
        NullChecks.checkNotNull(repository, "Cannot return null from a non-@Nullable component method")
        BankTransferHandler_MembersInjector.injectNetworkRequest(bankTransferPresenter, repository)
        val payloadToJson = daggerRaveUiComponent.raveComponent.payloadToJson()
        NullChecks.checkNotNull(payloadToJson, "Cannot return null from a non-@Nullable component method")
        BankTransferHandler_MembersInjector.injectPayloadToJson(bankTransferPresenter, payloadToJson)
        val encryptor = daggerRaveUiComponent.raveComponent.payloadEncryptor()
        NullChecks.checkNotNull(encryptor, "Cannot return null from a non-@Nullable component method")
        BankTransferHandler_MembersInjector.injectPayloadEncryptor(bankTransferPresenter, encryptor)
        val presenterLogger = daggerRaveUiComponent.raveComponent.eventLogger()
        NullChecks.checkNotNull(presenterLogger, "Cannot return null from a non-@Nullable component method")
        BankTransferPresenter_MembersInjector.injectEventLogger(bankTransferPresenter, presenterLogger)
        BankTransferPresenter_MembersInjector.injectAmountValidator(bankTransferPresenter, AmountValidator())
        val presenterRepository = daggerRaveUiComponent.raveComponent.networkImpl()
        NullChecks.checkNotNull(presenterRepository, "Cannot return null from a non-@Nullable component method")
        BankTransferPresenter_MembersInjector.injectNetworkRequest(bankTransferPresenter, presenterRepository)
        BankTransferPresenter_MembersInjector.injectDeviceIdGetter(bankTransferPresenter, daggerRaveUiComponent.deviceIdGetter())
        val presenterPayloadToJson = daggerRaveUiComponent.raveComponent.payloadToJson()
        NullChecks.checkNotNull(presenterPayloadToJson, "Cannot return null from a non-@Nullable component method")
        BankTransferPresenter_MembersInjector.injectPayloadToJson(bankTransferPresenter, presenterPayloadToJson)
        val presenterEncryptor = daggerRaveUiComponent.raveComponent.payloadEncryptor()
        NullChecks.checkNotNull(presenterEncryptor, "Cannot return null from a non-@Nullable component method")
        BankTransferPresenter_MembersInjector.injectPayloadEncryptor(bankTransferPresenter, presenterEncryptor)
        BankTransferFragment_MembersInjector.injectPresenter(fragment, bankTransferPresenter)
    }

    /**
     * Receives one provider name for the email held in primary and reports the outcome through the
     * EmailProviderHandler in secondary. Every branch calls setResult with a failure state. The
     * non-null branches carry an intent for a welcome-back prompt in the exception.
     */
    override fun onSuccess(result: Any?) {
        val provider = result as String?
        val handler = secondary as EmailProviderHandler
        // A null provider means no sign-in method is known for this email, and the result is a
        // plain UiException with no intent.
        if (provider == null) {
            Log.w("EmailProviderResponseHa",
                    "No providers known for user (" + (primary as String?) + ") this email address may be reserved.")
            handler.setResult(ResultState.forFailure(UiException(0)))
            return
        }
        // Matching ignores case, so "PASSWORD" also takes this branch.
        if ("password".equals(provider, ignoreCase = true)) {
            val application = handler.getApplication<Application>()
            val flowConfig = handler.arguments as FlowConfig
            val email = primary as String?
            val user = AuthUser("password", email, null, null, null)
            val response = AuthResponseBuilder(user).build()
            val intent = HelperActivityBase.g(application, WelcomeBackPasswordPrompt::class.java, flowConfig)
                    .putExtra("extra_idp_response", response)
            handler.setResult(ResultState.forFailure(IntentResultException(104, intent)))
            return
        }
        if ("emailLink".equals(provider, ignoreCase = true)) {
            val application = handler.getApplication<Application>()
            val flowConfig = handler.arguments as FlowConfig
            val email = primary as String?
            val user = AuthUser("emailLink", email, null, null, null)
            val response = AuthResponseBuilder(user).build()
            val intent = HelperActivityBase.g(application, WelcomeBackEmailLinkPrompt::class.java, flowConfig)
                    .putExtra("extra_idp_response", response)
            handler.setResult(ResultState.forFailure(IntentResultException(112, intent)))
            return
        }
        // Any other provider name goes to the identity-provider prompt. The user carries the
        // provider name, and no response is attached.
        val application = handler.getApplication<Application>()
        val flowConfig = handler.arguments as FlowConfig
        val email = primary as String?
        val user = AuthUser(provider, email, null, null, null)
        val intent = HelperActivityBase.g(application, WelcomeBackIdpPrompt::class.java, flowConfig)
                .putExtra("extra_idp_response", null as Parcelable?)
                .putExtra("extra_user", user)
        handler.setResult(ResultState.forFailure(IntentResultException(103, intent)))
    }

    /**
     * primary is the head and secondary the tail. Both are null together or non-null together;
     * enqueue and pollHead keep this invariant.
     */
    @Synchronized
    fun enqueue(node: QueueNode) {
        val oldTail = secondary as QueueNode?

        if (oldTail != null) {
            oldTail.next = node
            secondary = node
        } else {
            // An empty tail with a head present breaks the invariant, so it fails fast instead of
            // linking onto a lost list.
            if (primary as QueueNode? != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            secondary = node
            primary = node
        }

        (this as Object).notifyAll()
    }

    /**
     * Detaches and returns the head, or null when the queue is empty.
     */
    @Synchronized
    fun pollHead(): QueueNode? {
        val head = primary as QueueNode?
        if (head != null) {
            primary = head.next
            // Clears the tail when the last node leaves, so the next enqueue takes the empty-queue
            // branch.
            if (primary == null) {
                secondary = null
            }
        }
        return head
    }

    /**
     * Waits at most 1000 ms, and only once, for an enqueue. It may still return null after a
     * timeout or a wake-up that leaves the queue empty. wait releases the monitor, so enqueue can
     * run meanwhile.
     */
    @Synchronized
    @Throws(InterruptedException::class)
    fun takeHead(): QueueNode? {
        if (primary as QueueNode? == null) {
            (this as Object).wait(1000)
        }

        return pollHead()
    }

    /**
     * Expects the kind-9 layout built by acquire. The lock is released before its channel is
     * closed, and any IOException is logged rather than thrown.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * The first call runs the system-service lookup stored by the View constructor; later calls
     * reuse that instance.
     */
    fun getInputMethodManager(): InputMethodManager {
        return ((secondary as Lazy<*>).value) as InputMethodManager
    }

    /**
     * Reads whatever TokenSource is currently stored. With none, the completer gets null at once.
     * Otherwise the success and failure outcomes of the token task each go to the completer
     * through a TaskListener.
     */
    override fun requestToken(forceRefresh: Boolean, completer: TokenCallback) {
        val source = (secondary as AtomicReference<*>).get() as TokenSource?
        if (source != null) {
            source.getToken(forceRefresh)
                    .addOnSuccessListener(TaskListener(completer, 2))
                    .addOnFailureListener(TaskListener(completer, 3))
            return
        }
        completer.complete(null)
    }

    /**
     * Width always fills the parent. A stored height of 0 becomes WRAP_CONTENT, and any other
     * value, such as 120, is used as given.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val height = (secondary as ExtendedFloatingActionButton).g0
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                if (height == 0) ViewGroup.LayoutParams.WRAP_CONTENT else height)
    }

    /**
     * Opens the stream on the stored context and decodes it after withContext returns. The use
     * block closes the stream even when decoding throws. A null stream gives a null bitmap.
     */
    suspend fun loadBitmap(url: String): Bitmap? {
        val result = runCatching {
            val workContext = secondary as CoroutineContext
            val fetcher = UrlStreamFetcher(url, primary as FailureReporter, workContext)
            val input = withContext(workContext) { fetcher.openStream() } as InputStream?
            input?.use { BitmapFactory.decodeStream(it) }
        }
        // Any failure while opening or decoding is reported, wrapped with the URL, and the method
        // returns null instead of throwing.
        val error = result.exceptionOrNull()
        if (error != null) {
            val reporter = primary as FailureReporter
            (reporter as LoggingFailureReporter).reportError(RuntimeException("Could not get bitmap from url: $url.", error))
        }
        return result.getOrNull()
    }

    /**
     * Falls back to the content's own width when the button has no View parent or the parent wraps
     * its content. Otherwise it fills the parent: width 400 with paddings 16+16 and margins 8+8
     * gives 400-32-16 = 352.
     */
    override fun resolveWidth(): Int {
        val contentSize = this.primary as ContentSize
        val button: View = this.secondary as ExtendedFloatingActionButton
        val parent = button.parent
        if (parent !is View) {
            return contentSize.resolveWidth()
        }
        val parentParams = parent.layoutParams
        if (parentParams != null && parentParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return contentSize.resolveWidth()
        }
        val paddingLeft = parent.paddingLeft
        val paddings = parent.paddingRight + paddingLeft
        val buttonParams = button.layoutParams
        val margins = if (buttonParams is ViewGroup.MarginLayoutParams) {
            buttonParams.leftMargin + buttonParams.rightMargin
        } else {
            0
        }
        return parent.width - margins - paddings
    }

    /**
     * A MATCH_PARENT height is worked out like resolveWidth, but vertically. Any other value that
     * is neither 0 nor WRAP_CONTENT is returned as is. Everything else uses the measured height of
     * the content view taken from primary.
     */
    override fun resolveHeight(): Int {
        val content: View = (this.primary as ContentSize).target as ExtendedFloatingActionButton
        val button = this.secondary as ExtendedFloatingActionButton
        val explicitHeight = button.g0
        if (explicitHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            val parent = button.parent
            if (parent !is View) {
                return content.measuredHeight
            }
            val parentParams = parent.layoutParams
            // A parent that wraps its own height gives nothing to fill, so the content's measured
            // height is used.
            if (parentParams != null && parentParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return content.measuredHeight
            }
            val paddingTop = parent.paddingTop
            val paddings = parent.paddingBottom + paddingTop
            val buttonParams = button.layoutParams
            val margins = if (buttonParams is ViewGroup.MarginLayoutParams) {
                buttonParams.topMargin + buttonParams.bottomMargin
            } else {
                0
            }
            return parent.height - margins - paddings
        }
        if (explicitHeight != 0 && explicitHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return explicitHeight
        }
        return content.measuredHeight
    }

    override fun getEndPadding(): Int {
        return (secondary as ExtendedFloatingActionButton).W
    }

    override fun getStartPadding(): Int {
        return (secondary as ExtendedFloatingActionButton).V
    }

    /**
     * Returns the same value whatever the options contain.
     */
    override fun getEncodeStrategy(options: EncodeOptions): Int {
        return 2
    }

    /**
     * Takes the bitmap out of the drawable resource and pairs it with the store in primary, so the
     * encoder in secondary can write it to outFile. The cast fails if the drawable is not a
     * BitmapDrawable.
     */
    override fun encodeBitmap(data: Any, outFile: File, options: EncodeOptions): Boolean {
        val resource = data as DrawableResource
        val encoder = secondary as PooledBitmapEncoder
        val bitmap = (resource.get() as BitmapDrawable).bitmap
        val store = primary as BitmapStore
        return encoder.encodeBitmap(PooledBitmap(store, bitmap), outFile, options)
    }

    /**
     * Runs the frame callback in primary directly only on the dispatcher's owner thread. On any
     * other thread it posts a FrameTask carrying this instance and the frame time to the host's
     * executor.
     */
    override fun scheduleFrame(frameTimeNanos: Long) {
        val dispatcher = secondary as FrameDispatcher
        if (dispatcher.ownerThread === Thread.currentThread()) {
            (primary as FrameCallback).scheduleFrame(frameTimeNanos)
            return
        }
        dispatcher.host.executor.execute(FrameTask(this, frameTimeNanos))
    }

    /**
     * Kinds 20 and 29 get custom text; every other kind uses the default Object form.
     */
    override fun toString(): String =
            when (kind) {
                // Lists buckets from head.next onward, as "{key:count}, ", and drops the trailing
                // separator once any bucket was written. One key K with two values gives
                // "GroupedLinkedMap( {K:2} )"; an empty pool gives "GroupedLinkedMap(  )".
                20 -> buildString {
                    append("GroupedLinkedMap( ")
                    val head = primary as LinkedEntry
                    var current = head.next
                    var modified = false
                    while (!current.equals(head)) {
                        append('{')
                        append(current.key)
                        append(':')
                        val values = current.values
                        append(values?.size ?: 0)
                        append("}, ")
                        current = current.next
                        modified = true
                    }
                    if (modified) {
                        delete(length - 2, length)
                    }
                    append(" )")
                }
                29 -> buildString {
                    var grid = "[ "
                    if (primary as ValueGrid? != null) {
                        // Assumes the grid holds at least nine values, printed in index order
                        // before the grid's own text.
                        for (i in 0 until 9) grid += "${(primary as ValueGrid).values[i]} "
                    }
                    grid += "] "
                    append(grid)
                    append(primary as ValueGrid?)
                }
                else -> super.toString()
            }

    /**
     * Returns the FixedResult stored in secondary, whatever the frame holds.
     */
    fun resolve(frame: ArgumentFrame): Any? {
        return secondary as FixedResult?
    }

    /**
     * Writes the seven arguments into the one frame this instance owns and then resolves. The
     * frame is reused, so each call replaces the previous call's values.
     */
    fun fillParams(firstFloat: Float, secondFloat: Float, firstValue: Any?, secondValue: Any?, thirdFloat: Float, fourthFloat: Float, fifthFloat: Float): Any? {
        val frame = primary as ArgumentFrame
        frame.firstFloat = firstFloat
        frame.secondFloat = secondFloat
        frame.firstValue = firstValue
        frame.secondValue = secondValue
        frame.thirdFloat = thirdFloat
        frame.fourthFloat = fourthFloat
        frame.fifthFloat = fifthFloat
        return resolve(frame)
    }

    /**
     * Gets or creates the bucket for the key, moves it to the most-recently-used end, and removes
     * its last value. An entry created here has no values, so the call returns null but the entry
     * stays in the map.
     */
    fun takeFromBucket(key: PoolKey): Any? {
        val buckets = secondary as HashMap<Any?, Any?>
        var entry = buckets[key] as LinkedEntry?
        if (entry == null) {
            entry = LinkedEntry(key)
            buckets[key] = entry
        } else {
            key.offer()
        }
        // Unlink the entry and move it right after the head.
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        entry.prev = primary as LinkedEntry
        entry.next = entry.prev.next
        entry.next.prev = entry
        entry.prev.next = entry
        // Values come off the end of the list, so the most recently added value is returned first.
        val values = entry.values
        val size = values?.size ?: 0
        if (size > 0) {
            return entry.values.removeAt(size - 1)
        }
        return null
    }

    /**
     * Starts at head.prev, the least recently used bucket, and returns the newest value of the
     * first bucket that has one. Empty buckets passed on the way are unlinked and removed from the
     * map. Reaching the sentinel means nothing is left, and the result is null.
     */
    fun pollEvictable(): Any? {
        val head = primary as LinkedEntry
        var current = head.prev
        while (true) {
            val isHead = current.equals(head)
            val key = current.key
            var poll: Any? = null
            if (isHead) {
                return null
            }
            val values = current.values
            val size = values?.size ?: 0
            if (size > 0) {
                poll = current.values.removeAt(size - 1)
            }
            if (poll != null) {
                return poll
            }
            val prev = current.prev
            prev.next = current.next
            current.next.prev = prev
            (secondary as HashMap<Any?, Any?>).remove(key)
            (key as PoolKey).offer()
            // Unlinking changed only the neighbours' pointers, so current.prev still leads to the
            // next bucket to examine.
            current = current.prev
        }
    }

    /**
     * Adds a value to the key's bucket, creating the bucket when needed. New buckets are linked
     * just before the sentinel, the least-recently-used end, so pollEvictable reaches a bucket
     * that is only filled and never taken before any taken one.
     */
    fun addToBucket(key: PoolKey, value: Any?) {
        val buckets = secondary as HashMap<Any?, Any?>
        var entry = buckets[key] as LinkedEntry?
        if (entry == null) {
            entry = LinkedEntry(key)
            entry.prev = entry
            val head = primary as LinkedEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            buckets[key] = entry
        } else {
            key.offer()
        }
        // The value list is created on first use, which is why readers treat a null list as size
        // 0.
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        entry.values.add(value)
    }

    /**
     * Locks the CacheMap itself while storing the entries under the triple of classes. Any other
     * code that touches the same map must lock on that object to be consistent with this write.
     */
    fun cacheEntry(
            dataClass: Class<*>,
            resourceClass: Class<*>,
            transcodeClass: Class<*>,
            entries: List<*>
    ) {
        synchronized(secondary as CacheMap<Any, Any>) {
            (secondary as CacheMap<Any, Any>).put(ClassTripleKey(
                    dataClass,
                    resourceClass,
                    transcodeClass
            ), entries)
        }
    }

    /**
     * Takes a pooled Message, sets what, arg1 = 1, the bundle and the reply messenger, then sends
     * it through the Messenger in primary. A RemoteException from send propagates to the caller.
     */
    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        val obtain = Message.obtain()
        obtain.what = what
        obtain.arg1 = 1
        obtain.data = bundle
        obtain.replyTo = replyTo
        (primary as Messenger).send(obtain)
    }
}
