/*
 * One class implements many unrelated interfaces, and the kind given at construction picks the
 * behaviour of parse, mapOffset, unmapOffset, toString and transformPage. Every other member
 * behaves the same whatever the kind. The SSL-session constructor fixes kind 13. The companion
 * holds two path helpers that work on ResourceFiles.root.
 */
package unnamed

import android.graphics.Typeface
import android.util.Log
import android.view.View
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.logging.Level
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.math.abs
import kotlin.math.min

// Behaviour of most members is selected by kind.
open class SwitchedAdapter(@JvmField val kind: Int) :
    ValueConsumer,
    TypefaceFactory,
    InstanceFactory,
    EventSink,
    HolderReader,
    SinkTag,
    InstanceSupplier,
    ListResetter,
    JsonModelParser,
    FileEncoder,
    PageAnimator {

    override fun accept(value: Any?) {}

    open fun factor(value: Float, other: Float): Float {
        return 1.0f
    }

    override fun createTypeface(weight: FontWeightSpec, style: Int): Typeface {
        // Only a normal weight with style 0 reuses DEFAULT; otherwise style 1 turns italic on and
        // any other style leaves it off.
        if (style == 0 && weight == FontWeightSpec.normal) {
            return Typeface.DEFAULT
        }
        return Typeface.create(Typeface.DEFAULT, weight.weight, style == 1)
    }

    override fun create(): Any? {
        return FactoryProduct()
    }

    override fun onEvent(event: EventPayload) {}

    override fun read(holder: ValueHolder): Any? {
        return holder.heldValue
    }

    /**
     * Availability depends only on whether the class can be loaded by name; any Exception thrown
     * while loading gives false.
     */
    open fun isCardScanAvailable(): Boolean {
        return try {
            Class.forName("com.stripe.android.stripecardscan.cardscan.CardScanSheet")
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun get(): Any? {
        return SupplierProduct()
    }

    /**
     * The value must be a MutableList, and it is cleared in place.
     */
    override fun reset(value: Any?) {
        (value as MutableList<*>).clear()
    }

    @Throws(JSONException::class)
    override fun parse(json: JSONObject): ParsedModel {
        // Kind 17 reads a required nested boolean, so a missing key throws JSONException; kind 19
        // and every other kind read their fields with optString, which does not throw for absent
        // keys.
        when (kind) {
            17 -> {
                val eligible = json.getJSONObject("card_brand_choice").getBoolean("eligible")
                val eligibility = BrandChoiceEligibility(eligible)
                return BrandChoiceInfo(eligibility)
            }
            19 -> {
                val url = JsonUtils.optString(json, "hosted_voucher_url")
                return HostedVoucherData(url)
            }
            else -> {
                val appId = json.optString("app_id")
                val nonce = json.optString("nonce_str")
                val packageValue = json.optString("package")
                val partnerId = json.optString("partner_id")
                val prepayId = json.optString("prepay_id")
                val timestamp = json.optString("timestamp")
                val sign = json.optString("sign")
                val details = WeChatDetails(null, appId, nonce, packageValue, partnerId, prepayId, sign, timestamp, null)
                return WeChatData(details)
            }
        }
    }

    override fun mapOffset(offset: Int): Int {
        return when (kind) {
            // Kind 12 drops one in every five: 10 maps to 10 - 2 = 8, and unmapOffset turns 8 back
            // into 8/4 + 8 = 10.
            12 -> offset - offset / 5
            else -> offset
        }
    }

    override fun encode(data: Any?, file: File, options: EncodeOptions): Boolean {
        // data must be a ResourceHandle holding an AnimatedGif; a read-only view of the decoder's
        // buffer is written to the file.
        val gif = (data as ResourceHandle).get() as AnimatedGif
        try {
            ByteBuffers.toFile((gif.state.frameLoader as FrameLoader).decoder.buffer.asReadOnlyBuffer(), file)
            return true
        } catch (e: IOException) {
            // An IOException is logged only when warnings are loggable for the tag, and the method
            // then reports failure by returning false.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            return false
        }
    }

    override fun encodeStrategy(options: EncodeOptions): Int {
        return 1
    }

    override fun toString(): String {
        return when (kind) {
            9 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    override fun transformPage(view: View, position: Float) {
        when (kind) {
            0 -> {
                // Kind 0 pivots on the right edge for pages left of centre and on the left edge
                // otherwise, and rotates 90 degrees per unit of position, so position -0.5 gives
                // -45.
                view.pivotX = if (position < 0.0f) view.width.toFloat() else 0.0f
                view.pivotY = view.height * 0.5f
                view.rotationY = position * 90.0f
            }
            3 -> {
                // Kind 3 leaves pages in [-1, 0] untouched. Pages in (0, 1] fade, shift left by
                // width*position and shrink toward 0.75, so position 0.5 gives alpha 0.5 and scale
                // 0.875. Pages outside that range only get alpha 0.
                val width = view.width
                if (position < -1) {
                    view.alpha = 0.0f
                } else if (position <= 0) {
                    view.alpha = 1.0f
                    view.translationX = 0.0f
                    view.scaleX = 1.0f
                    view.scaleY = 1.0f
                } else {
                    val one = 1f
                    if (position <= one) {
                        view.alpha = one - position
                        view.translationX = width * -position
                        val scale = (one - abs(position)) * (one - 0.75f) + 0.75f
                        view.scaleX = scale
                        view.scaleY = scale
                    } else {
                        view.alpha = 0.0f
                    }
                }
            }
            7 -> {
                // Kind 7 turns -180 degrees per unit of position and hides the page once past 90
                // degrees, so position 0.6 gives -108 and alpha 0.
                val rotation = position * -180.0f
                view.alpha = if (rotation > 90.0f || rotation < -90.0f) 0.0f else 1.0f
                view.pivotX = view.width * 0.5f
                view.pivotY = view.height * 0.5f
                view.rotationX = rotation
            }
            else -> {
                // By default, pages right of centre keep scale 1 and move by width*position. Left
                // pages scale to |position+1|, so position -0.4 gives 0.6, and with width 400 they
                // move by 400*0.4*0.25 = 40.
                val height = view.height.toFloat()
                val width = view.width.toFloat()
                val zero = 0f
                val scale = min(if (position > zero) 1.0f else abs(position + 1.0f), 1.0f)
                view.scaleX = scale
                view.scaleY = scale
                view.pivotX = width * 0.5f
                view.pivotY = height * 0.5f
                view.translationX = if (position > zero) width * position else -width * position * 0.25f
            }
        }
    }

    override fun unmapOffset(offset: Int): Int {
        return when (kind) {
            12 -> offset / 4 + offset
            else -> offset
        }
    }

    /**
     * Fixes kind 13, reads the cipher suite and the first local and peer certificates without
     * keeping them, and logs an unverified peer at FINE instead of throwing.
     */
    constructor(session: SSLSession) : this(13) {
        session.cipherSuite
        val localCertificates = session.localCertificates
        if (localCertificates != null) {
            val certificate = localCertificates[0]
        }
        try {
            val peerCertificates = session.peerCertificates
            if (peerCertificates != null) {
                val certificate = peerCertificates[0]
            }
        } catch (e: SSLPeerUnverifiedException) {
            PlatformLog.logger.log(Level.FINE, "Peer cert not available for peerHost=" + session.peerHost, e)
        }
    }

    companion object {
        @JvmStatic
        fun isNotClassFile(path: Path2): Boolean {
            val root = ResourceFiles.root
            // True for any name not ending in .class, compared ignoring case.
            return !path.name().endsWith(".class", true)
        }

        @JvmStatic
        fun rebase(path: Path2, base: Path2): Path2 {
            // Strips base's text from the front of path's text and turns backslashes into slashes,
            // so a\b\c under base a becomes /b/c; a path without that prefix keeps its text.
            val prefix = base.bytes.text()
            return ResourceFiles.root.child(path.bytes.text().removePrefix(prefix).replace('\\', '/'))
        }
    }
}
