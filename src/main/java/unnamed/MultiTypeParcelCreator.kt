/*
 * Rebuilds Parcelable objects from a Parcel, with one creator instance serving many types: the
 * `kind` fixed at construction picks which branch of createFromParcel runs and which element type
 * newArray allocates. The two methods switch on the same numbers, so kinds 0 to 28 pair one type
 * with one branch, and any other value falls through to ToggleState in both. Every branch reads
 * positionally, so its sequence of reads must match the order in which that type's fields were
 * written. Kinds 22 and 24 to 27 hand reading over to support-library media classes, and kind 23
 * converts a framework MediaDescription into its compat form.
 */
package unnamed

import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat

import com.stripe.android.financialconnections.model.ManualEntryMode

// Parcelable creator shared by several types; [kind] selects which type is read.
class MultiTypeParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * The value returned depends only on `kind`. Nested values come back through readParcelable
     * with each type's own class loader, enums come back by name through valueOf, and nullable
     * fields are preceded by an int flag.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        // The int is read and thrown away only to move the read position past it, since the result
        // is a fixed object that needs no data.
        0 -> {
            parcel.readInt()
            LinkLaunchMode.Full
        }
        1 -> LinkLaunchMode.None(
            paymentDetails = parcel.readParcelable(
                LinkLaunchMode.None::class.java.classLoader,
            ),
        )
        2 -> ConfirmationResult(
            uploadResult = parcel.readParcelable(
                ConfirmationResult::class.java.classLoader,
            ),
        )
        3 -> CardholderDetails(
            cardHolder = parcel.readString(),
            email = parcel.readString(),
            billingAddress = parcel.readString(),
            publishableKey = parcel.readString(),
        )
        4 -> NetworkAddress(
            inetSockAddress = parcel.readString(),
            domainName = parcel.readString(),
        )
        5 -> Marker(
            id = parcel.readString(),
            maxZoom = parcel.readInt(),
            minZoom = parcel.readInt(),
            url = parcel.readString(),
            allowsOverlapWithTiles = CardBrand.valueOf(parcel.readString()!!),
            tileSizes = parcel.readString(),
        )
        6 -> PaymentDetailsSuccess(
            details = parcel.readParcelable(
                PaymentDetailsSuccess::class.java.classLoader,
            ),
            loadPaymentDetails = parcel.readParcelable(
                PaymentDetailsSuccess::class.java.classLoader,
            ),
            completePayment = parcel.readParcelable(
                PaymentDetailsSuccess::class.java.classLoader,
            ),
        )
        7 -> CvcCheckResult(
            cvcCSCResponseData = parcel.readParcelable(
                CvcCheckResult::class.java.classLoader,
            ),
            paymentDetails = parcel.readParcelable(
                CvcCheckResult::class.java.classLoader,
            ),
        )
        8 -> DeliveryConfiguration(
            configuration = parcel.readParcelable(
                DeliveryConfiguration::class.java.classLoader,
            ),
            idDeliveryAddress = parcel.readString(),
            deliveryOptionId = parcel.readString(),
        )
        9 -> PaymentLocation(
            email = parcel.readParcelable(
                PaymentLocation::class.java.classLoader,
            ),
            amount = parcel.readString(),
            location = parcel.readString(),
        )
        10 -> NativeAdInfo(
            nativeAd = ApiClient2.CREATOR.createFromParcel(parcel),
            category = AdCategory.valueOf(parcel.readString()!!),
            fileData = if (parcel.readInt() == 0) {
                null
            } else {
                SignupMode.valueOf(parcel.readString()!!)
            },
        )
        11 -> LinkSessionInfo(
            email = parcel.readString(),
            state = LinkFlowType.CREATOR.createFromParcel(parcel),
            merchantId = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            },
            sessionId = parcel.readString(),
            fileKey = parcel.readString(),
        )
        // The constructor receives the parcel first, so the field reads below start wherever it
        // stops.
        12 -> ViewSavedState(parcel).apply {
            name = parcel.readString()
            progress = parcel.readFloat()
            // Only exactly 1 counts as true, so a stored 2 reads back as false. Kind 14 uses `!=
            // 0` instead.
            enabled = parcel.readInt() == 1
            path = parcel.readString()
            mode = parcel.readInt()
            count = parcel.readInt()
        }
        13 -> PaymentFormArgs(
            paymentMetadata = PaymentMetadata.CREATOR.createFromParcel(parcel),
            ui = FormValues.CREATOR.createFromParcel(parcel),
            authorizationToken = parcel.readParcelable(
                PaymentFormArgs::class.java.classLoader,
            ),
            liveMode = parcel.readString(),
        )
        14 -> FormPageState(
            state = FormValues.CREATOR.createFromParcel(parcel),
            pageState = parcel.readParcelable(
                FormPageState::class.java.classLoader,
            ),
            updateSupportedNetworks = parcel.readInt() != 0,
        )
        // As in kind 0, the int is read only to advance past it before returning the fixed
        // FormIdle object.
        15 -> {
            parcel.readInt()
            FormIdle
        }
        16 -> IconHolder(
            icon = parcel.readParcelable(
                IconHolder::class.java.classLoader,
            ),
        )
        17 -> ClientKeyStatus(
            clientId = parcel.readString(),
            publicKey = parcel.readString(),
            status = parcel.readInt() != 0,
        )
        18 -> LedMessage(
            numLeds = parcel.readParcelable(
                LedMessage::class.java.classLoader,
            ),
            messageSize = parcel.readInt(),
        )
        19 -> ManualEntryArgs(
            paymentMethodType = ManualEntryMode.valueOf(parcel.readString()!!),
        )
        20 -> LayoutSavedState(parcel).apply {
            // Defaults, overwritten by the saved values below.
            emptyView = 0
            gridLayoutMode = 0
            tableLayoutMode = 0
            listLayoutMode = 4
            jumpToBatchEnabled = true
            displayMetrics = null
            selectedItem = null
            topLeftPoints = ArrayList()
            height = 1
            maxColumnWidth = 0
            fitScale = -1
            normalizationMode = -1
            showDivider = true
            pinnedHeaderTextColor = 1
            showLabel = false
            renderMode = 1
            imageHeight = null
            // The saved values are read in this exact order and replace the defaults assigned just
            // above.
            emptyView = parcel.readInt()
            gridLayoutMode = parcel.readInt()
            tableLayoutMode = parcel.readInt()
            listLayoutMode = parcel.readInt()
            // This boolean is stored as a single byte, unlike showDivider and showLabel, which are
            // stored as ints compared with 1.
            jumpToBatchEnabled = parcel.readByte().toInt() != 0
            // One class loader, taken from LayoutItem, is used for all three nested parcelables in
            // this block.
            val classLoader = LayoutItem::class.java.classLoader
            displayMetrics = parcel.readParcelable(classLoader)
            selectedItem = parcel.readParcelable(classLoader)
            // The list created among the defaults is filled in place with LayoutItem entries.
            parcel.readTypedList(topLeftPoints, LayoutItem.CREATOR)
            height = parcel.readInt()
            maxColumnWidth = parcel.readInt()
            fitScale = parcel.readInt()
            normalizationMode = parcel.readInt()
            showDivider = parcel.readInt() == 1
            pinnedHeaderTextColor = parcel.readInt()
            showLabel = parcel.readInt() == 1
            // The stored flag maps onto two modes: 1 gives renderMode 2, and any other value, such
            // as 0, gives 1.
            renderMode = if (parcel.readInt() == 1) 2 else 1
            imageHeight = parcel.readParcelable(classLoader)
            hideExplanation = parcel.readByte().toInt() != 0
        }
        21 -> AdItemState(parcel).apply {
            // A null value is allowed, but a stored value that is not an Int makes the cast throw
            // ClassCastException.
            adItem = parcel.readValue(AdItemState::class.java.classLoader) as Int?
        }
        22 -> MediaBrowserCompat.MediaItem(parcel)
        23 -> MediaDescription.CREATOR.createFromParcel(parcel)?.let { description ->
            var extras: Bundle? = description.extras
            // The extras bundle may carry the media URI under a support-library key.
            // ensureClassLoader is called on the bundle before that value is read from it.
            val mediaUri: Uri? = if (extras != null) {
                AnimatorUtils.ensureClassLoader(extras)
                extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
            } else {
                null
            }
            // The media URI travels inside the extras; take it and the null-bundle flag back out.
            if (mediaUri != null && extras != null) {
                // If the bundle holds only the URI and the null-bundle flag (size 2), it existed
                // just to carry them, so the extras become null. Otherwise both keys are removed,
                // leaving only the caller's own entries.
                if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") &&
                    extras.size() == 2
                ) {
                    extras = null
                } else {
                    extras.remove("android.support.v4.media.description.MEDIA_URI")
                    extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                }
            }
            // The framework description is kept in mDescriptionObj alongside the copied fields.
            // The URI found in the extras takes precedence over description.mediaUri.
            MediaDescriptionCompat(
                description.mediaId,
                description.title,
                description.subtitle,
                description.description,
                description.iconBitmap,
                description.iconUri,
                extras,
                mediaUri ?: description.mediaUri,
            ).apply { mDescriptionObj = description }
        }
        24 -> MediaMetadataCompat(parcel)
        25 -> MediaSessionCompat.QueueItem(parcel)
        // The wrapper is built empty, and its receiver is then read with the framework
        // ResultReceiver.CREATOR.
        26 -> MediaSessionCompat.ResultReceiverWrapper().apply {
            mResultReceiver = ResultReceiver.CREATOR.createFromParcel(parcel)
        }
        // A null class loader is passed when reading the inner token, and the second constructor
        // argument is left null.
        27 -> MediaSessionCompat.Token(parcel.readParcelable<Parcelable>(null), null)
        28 -> MessageExtension(
            cloudMessageId = parcel.readString(),
            analyticsmediaId = parcel.readString(),
            currentIndex = parcel.readInt() != 0,
            pageSize = parcel.readInt().let { count ->
                LinkedHashMap<String?, String?>(count).also { out ->
                    repeat(count) { out[parcel.readString()] = parcel.readString() }
                }
            },
        )
        else -> ToggleState(parcel.readInt() != 0)
    }

    /**
     * The element type matches the branch createFromParcel takes for the same `kind`, with
     * ToggleState again covering every value outside 0 to 28.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<LinkLaunchMode.Full>(size)
        1 -> arrayOfNulls<LinkLaunchMode.None>(size)
        2 -> arrayOfNulls<ConfirmationResult>(size)
        3 -> arrayOfNulls<CardholderDetails>(size)
        4 -> arrayOfNulls<NetworkAddress>(size)
        5 -> arrayOfNulls<Marker>(size)
        6 -> arrayOfNulls<PaymentDetailsSuccess>(size)
        7 -> arrayOfNulls<CvcCheckResult>(size)
        8 -> arrayOfNulls<DeliveryConfiguration>(size)
        9 -> arrayOfNulls<PaymentLocation>(size)
        10 -> arrayOfNulls<NativeAdInfo>(size)
        11 -> arrayOfNulls<LinkSessionInfo>(size)
        12 -> arrayOfNulls<ViewSavedState>(size)
        13 -> arrayOfNulls<PaymentFormArgs>(size)
        14 -> arrayOfNulls<FormPageState>(size)
        15 -> arrayOfNulls<FormIdle>(size)
        16 -> arrayOfNulls<IconHolder>(size)
        17 -> arrayOfNulls<ClientKeyStatus>(size)
        18 -> arrayOfNulls<LedMessage>(size)
        19 -> arrayOfNulls<ManualEntryArgs>(size)
        20 -> arrayOfNulls<LayoutSavedState>(size)
        21 -> arrayOfNulls<AdItemState>(size)
        22 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
        23 -> arrayOfNulls<MediaDescriptionCompat>(size)
        24 -> arrayOfNulls<MediaMetadataCompat>(size)
        25 -> arrayOfNulls<MediaSessionCompat.QueueItem>(size)
        26 -> arrayOfNulls<MediaSessionCompat.ResultReceiverWrapper>(size)
        27 -> arrayOfNulls<MediaSessionCompat.Token>(size)
        28 -> arrayOfNulls<MessageExtension>(size)
        else -> arrayOfNulls<ToggleState>(size)
    }
}
