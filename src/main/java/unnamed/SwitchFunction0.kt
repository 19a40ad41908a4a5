/*
 * Bundles many small zero-argument actions into one Function0 whose behaviour is chosen by kind,
 * from 0 through 28, with any other value falling into the last branch. The payload is untyped,
 * and each branch casts it to the type that branch expects. Some branches run a side effect and
 * return Unit, while others compute and return a value, such as a header map, a Result, a random
 * UUID string or a list of classpath roots. Kind 13 expects another SwitchFunction0 as its payload
 * and invokes it, so these actions can be chained.
 */
package unnamed

import android.util.Base64
import com.stripe.android.paymentsheet.ui.PrimaryButton
import com.stripe.android.view.PaymentAuthWebViewActivity
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Callable
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

/**
 * The caller must pair each kind with a payload of the matching type; a mismatch throws
 * ClassCastException at that branch's cast.
 */
class SwitchFunction0(
    val payload: Any?,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The nullable cast lets a null payload do nothing and return Unit; a non-null
                // payload must also be a DefaultStartCommand.
                val startCommand = payload as StartCommand?
                if (startCommand != null) {
                    (startCommand as DefaultStartCommand).start()
                }
                Unit
            }
            1 -> {
                val message = payload as ResolvedTemplateMessage
                val preparedTemplate = message.template
                val variables = message.arguments.map { it.name }
                // Each argument name maps to its own "{name}" placeholder.
                Templates.resolve(preparedTemplate, variables.associateWith { "{$it}" })
            }
            2 -> {
                (payload as CompositeIndex).build()
            }
            3 -> {
                val transformAvailabilityCallback = payload as
                        EventSink
                transformAvailabilityCallback.emit(SheetEvent.CLOSED)
                Unit
            }
            4 -> {
                val transformAvailabilityCallback = payload as
                        SelectionState
                val entries = transformAvailabilityCallback.entries
                // The return leaves invoke directly, and it is needed because all() on an empty
                // list would otherwise yield true.
                if (entries.isEmpty()) return false
                // An entry counts as ready if it is resolved with a SuccessResult, or if it is
                // pending and its definition has no default value. For example, one successful
                // entry plus one failed entry gives false.
                entries.all {
                    when (val status = it.status) {
                        is PendingStatus -> it.definition.defaultValue == null
                        is ResolvedStatus -> status.result is SuccessResult
                        is FailedStatus -> false
                        is CanceledStatus -> false
                        IdleStatus -> false
                    }
                }
            }
            5 -> {
                (payload as Refresher).refresh()
                Unit
            }
            6 -> {
                (payload as ActionHolder).onAction()
                Unit
            }
            7 -> {
                val state = payload as
                        WebViewCallbackState
                val j = PaymentAuthWebViewActivity.F
                // Marks the state as timed out and returns Unit.
                state.timedOut = true
                Unit
            }
            8 -> {
                val payload = payload as
                        WebViewRequest
                // Referer is added only when a referrer is present. Because Map plus lets the
                // right side win, it overrides any Referer that the factory's headers already
                // hold.
                buildMap<String, String> {
                    payload.args.referrer?.let {
                        this["Referer"] = it
                    }
                }.let { HeaderFactory(1).create() + it }
            }
            9 -> {
                val holder = payload as
                        HashedValueHolder
                val decoded = try {
                    // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException,
                    // which is turned into a failed Result returned straight from invoke.
                    Base64.decode(holder.hash, 0)
                } catch (e: IllegalArgumentException) {
                    return Result.failure<Pair<String, String>>(
                        HashedValueException(
                            "invalidHashedValueNotBase64",
                            IllegalArgumentException("Invalid hashed value! Please provided a hashed payment intent in the correct format!", e)
                        )
                    )
                }
                val decodedString: String = decoded.toString(Charsets.UTF_8)
                // Exactly one colon is required. For example, "abc:123" yields ("abc", "123"),
                // while "a:b:c" or text with no colon yields a failure.
                val parts: List<String> = decodedString.split(":")
                if (parts.size != 2) {
                    Result.failure<Pair<String, String>>(
                        HashedValueException(
                            "invalidHashedValueIncorrectFormat",
                            IllegalArgumentException("Invalid hashed value! Please provided a hashed payment intent in the correct format!")
                        )
                    )
                } else {
                    val (clientSecret, timestamp) = parts
                    Result.success(clientSecret to timestamp)
                }
            }
            10 -> {
                (payload as ResultHandler).resultSink.deliver(CompletedResult)
                Unit
            }
            11 -> {
                val transformAvailabilityCallback = payload as SheetController
                transformAvailabilityCallback.navigator.moveTo(StartScreen)
                Unit
            }
            12 -> {
                val transformAvailabilityCallback = payload as
                        PolymorphicTypeSerializer
                // Builds an open polymorphic descriptor with no type parameters, then wraps it
                // together with the serializer's base class.
                val descriptor = DescriptorFactory.build(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKinds.OPEN,
                    arrayOf<Descriptor>(),
                    BuilderAction(transformAvailabilityCallback, 22)
                )
                ContextualDescriptor(descriptor, transformAvailabilityCallback.baseClass)
            }
            13 -> {
                // The payload is itself a SwitchFunction0, so invoking it runs that instance's own
                // kind; its return value is discarded.
                val action = payload as SwitchFunction0
                val j = PrimaryButton.J
                action()
                Unit
            }
            14 -> {
                payload as UuidSource
                // The cast only checks the payload's type. The value returned is a fresh random
                // UUID in its 36-character hyphenated form.
                UUID.randomUUID().toString()
            }
            15 -> {
                val payload = payload as AnalyticsRequestStorage
                // Mode 0 is Context.MODE_PRIVATE.
                payload.context.getSharedPreferences("StripeAnalyticsRequestV2Storage", 0)
            }
            16 -> {
                RealWebSocket.a(payload as RealWebSocket)
            }
            17 -> {
                RealWebSocket.b(payload as WebSocketWriter)
            }
            18 -> {
                // The cast only checks the type, and the payload itself is returned.
                payload as StoredValue
            }
            19 -> {
                // Collects classpath roots from two sources: file-protocol directory URLs, each
                // paired with the plain file system, and jar files found through their manifest
                // entries, each opened as an archive file system.
                val classpath = payload as ClasspathResources
                val classLoader = classpath.classLoader
                val location = ""
                val file = "file"
                val fileSystem = classpath.fileSystem
                // Asking the class loader for the empty resource name lists its root locations.
                val resources = classLoader.getResources(location)

                val roots = Collections.list(resources).mapNotNull { url ->
                    if (url.protocol != file) return@mapNotNull null
                    fileSystem to FilePaths.fromFile(File(url.toURI()))
                }
                val archives = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                    val urlString = url.toString()
                    // For example, "jar:file:/x/lib.jar!/META-INF/MANIFEST.MF" is cut down to
                    // "file:/x/lib.jar", the jar file itself.
                    if (!urlString.startsWith("jar:file:")) return@mapNotNull null
                    val exclamationIndex = urlString.indexOf("!")
                    if (exclamationIndex == -1) return@mapNotNull null
                    // Drops the leading "jar:" and everything from the "!" on.
                    val urlString1 = urlString.substring(4, exclamationIndex)
                    val bv = FilePaths.fromFile(File(URI.create(urlString1)))
                    val fileHandle = fileSystem.openReadOnly(bv)
                    val archive = try {
                        // The end of central directory record is at least 22 bytes long, so the
                        // search starts where a record with no comment would begin.
                        var scanOffset = fileHandle.size() - 22
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + fileHandle.size())
                        }
                        // A zip comment is at most 65535 bytes, so the signature cannot lie
                        // further back. For example, a 100-byte file gives scanOffset 78 and
                        // stopOffset 0.
                        val stopOffset = maxOf(scanOffset - 65536L, 0L)
                        var commentByteCount = 0
                        lateinit var endRecord: ZipEndRecord
                        // Scan backwards for the end of central directory record.
                        while (true) {
                            val source = Buffering.buffer(fileHandle.source(scanOffset))
                            try {
                                // End of central directory signature.
                                if (source.readIntLe() == 101010256) {
                                    // The masks read each 16-bit field as unsigned.
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDirectory = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    // Multi-disk archives are rejected: the entry counts must
                                    // match and both disk numbers must be zero.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the 4-byte central directory size.
                                    source.skip(4L)
                                    val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentByteCount = source.readShortLe().toInt() and 0xffff
                                    endRecord = ZipEndRecord(commentByteCount, entryCount, centralDirectoryOffset)
                                    // Reads past the comment; its text is not used.
                                    source.readText(commentByteCount)
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            // On no match, the search moves back one byte and tries again until it
                            // falls below stopOffset.
                            scanOffset--
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // The 20-byte Zip64 locator, if present, sits immediately before the end
                        // record.
                        val zip64LocatorOffset = scanOffset - 20
                        if (zip64LocatorOffset > 0L) {
                            Buffering.buffer(fileHandle.source(zip64LocatorOffset)).use { locator ->
                                // Zip64 end of central directory locator signature.
                                if (locator.readIntLe() == 117853008) {
                                    val diskWithZip64Record = locator.readIntLe()
                                    val zip64RecordOffset = locator.readLongLe()
                                    // The total disk count must be exactly 1.
                                    if (locator.readIntLe() != 1 || diskWithZip64Record != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    Buffering.buffer(fileHandle.source(zip64RecordOffset)).use { zip64 ->
                                        // Zip64 end of central directory signature.
                                        val signature = zip64.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + ZipFormat.hex(101075792) + " but was " + ZipFormat.hex(signature)
                                            )
                                        }
                                        // Skips the 8-byte record size and the two 2-byte version
                                        // fields.
                                        zip64.skip(12L)
                                        val diskNumber = zip64.readIntLe()
                                        val diskWithCentralDirectory = zip64.readIntLe()
                                        val entryCount = zip64.readLongLe()
                                        if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        zip64.skip(8L)
                                        val centralDirectoryOffset = zip64.readLongLe()
                                        // The 64-bit count and offset replace the 16-bit and
                                        // 32-bit values, while the comment length from the classic
                                        // record is kept.
                                        endRecord = ZipEndRecord(commentByteCount, entryCount, centralDirectoryOffset)
                                    }
                                }
                            }
                        }
                        val entries = ArrayList<ArchiveEntry>()
                        Buffering.buffer(fileHandle.source(endRecord.centralDirectoryOffset)).use { directory ->
                            var index = 0L
                            val entryCount = endRecord.entryCount
                            while (index < entryCount) {
                                val entry = ZipFormat.readEntry(directory)
                                // Each local header must lie before the central directory.
                                if (entry.offset >= endRecord.centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Only entries accepted by ClasspathFilter.keep go into the index.
                                if (ClasspathFilter.keep(entry.path)) {
                                    entries.add(entry)
                                }
                                index++
                            }
                        }
                        ArchiveFileSystem(bv, fileSystem, ZipFormat.buildIndex(entries))
                    } catch (e: Throwable) {
                        try {
                            fileHandle.close()
                        } catch (closeError: Throwable) {
                            e.addSuppressed(closeError)
                        }
                        throw e
                    }
                    try {
                        fileHandle.close()
                    } catch (ignored: Throwable) {
                        // A failed close after a successful read is ignored.
                    }
                    // Each archive is paired with ClasspathResources.ROOT.
                    archive to ClasspathResources.ROOT
                }
                // Directory roots come first, followed by archives.
                roots + archives
            }
            20 -> {
                (payload as Runnable).run()
                Unit
            }
            21 -> {
                (payload as Callable<*>).call()
            }
            22 -> {
                val From = payload as
                        StateHolder
                // A null state value yields false, because null is never a SavedSelection.
                val value = (From.state as ObservableValue).value as ViewState?
                value?.selection is SavedSelection
            }
            23 -> {
                (payload as ResultCallback).onResult(CanceledResult)
                Unit
            }
            24 -> {
                // Identity: the payload is returned unchanged.
                payload
            }
            25 -> {
                val From = payload as
                        DescriptorImpl
                // The hash is derived from the descriptor together with its type parameters.
                DescriptorHashing.hashOf(From, From.typeParameters)
            }
            26 -> {
                val compiler = payload as
                        StatementSource
                // The SQL text is fetched first and then compiled against the database.
                val sql = compiler.sql()
                (compiler.database as SqlDatabase).compileStatement(sql)
            }
            27 -> {
                (payload as ObservableValue).value
            }
            28 -> {
                (payload as SnapshotHolder).snapshot
            }
            else -> {
                (payload as ToggleState).enabledState.value as Boolean
            }
        }
    }
}
