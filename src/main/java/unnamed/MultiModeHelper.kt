/*
 * Gathers unrelated conversions behind many small interfaces, and the kind value fixed at
 * construction decides what toString and parseByKind return. The companion holds no fields, only
 * standalone helpers: table interpolation, phone number parsing, building button and text content
 * from models, default settings, and encoding packet fields into a string. Instance methods turn
 * JSON into settings or payment objects, map numeric levels, build token pairs, manage executors,
 * write sparse arrays to a parcel, fetch session ids and fold repeated stack frames. Several
 * overrides only cast their argument and return a fixed value, so they throw when given the wrong
 * type.
 */
package unnamed

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.os.Parcel
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.util.SparseArray
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * kind is the only state; the secondary constructors fix it at 29 and 8, and only toString and
 * parseByKind read it.
 */
class MultiModeHelper(val kind : Int)
: 
  JsonParser,
  ConfigFactory,
  ValueSource2,
  ComposeState,
  ResultHandler,
  ResourceProvider,
  ValueCodec,
  ElementConverter,
  ParcelMeta,
  SinkTag,
  ParcelWriter,
  StatusMapper,
  LevelMapper
{
  constructor(seeds : ConfigSeed) : this(29) {
    val defaults = DefaultSeed
  }

  constructor(selector : KindSelector) : this(8) {}

  companion object Companion
  {

    // Piecewise-linear lookup on |f| with the sign of f put back, so the curve is odd around zero;
    // arr0 must be sorted ascending for binarySearch and arr1 must be at least as long. With arr0
    // [1, 2] and arr1 [10, 30], f = -1.5 has insertion point 1, lower 0 and t = 0.5, giving -20.
    fun interpolate(f: Float, arr0: FloatArray, arr1: FloatArray): Float {
        val absF = abs(f)
        val signF = Math.signum(f)
        val idx = arr0.binarySearch(absF)
        // An exact hit on a table x returns its y with the sign of f, so f = -2 gives -30 with the
        // table above.
        if (idx >= 0) {
            return signF * arr1[idx]
        } else {
            val insertion = -(idx+1)
            val lower = insertion - 1
            // Past the last x the line from the origin through the last point is extended, not the
            // last segment: f = 4 gives 30 / 2 * 4 = 60, and multiplying by f rather than absF
            // keeps the sign.
            if (lower >= arr0.size-1) {
                // off the end
                val x2 = arr0[arr0.size-1]
                val y2 = arr1[arr0.size-1]
                if (x2 == 0f) {
                    return 0f
                } else {
                    val slope = y2/x2
                    return slope*f
                }
            } else if (lower == -1) {
                // before the start
                val x1 = arr0[0]
                val y1 = arr1[0]
                // Below the first x it interpolates from the origin, so f = 0.5 gives 5 with the
                // table above.
                val x0 = 0f
                val y0 = 0f
                val t = if (x1 == x0) 0f else (absF - x0) / (x1 - x0)
                val tClamped = max(0f, min(1f, t))
                val y = y0 + (y1 - y0) * tClamped
                return y * signF
            } else {
                val x0 = arr0[lower]
                val x1 = arr0[lower + 1]
                val y0 = arr1[lower]
                val y1 = arr1[lower + 1]
                val t = if (x0 == x1) 0f else (absF - x0) / (x1 - x0)
                val tClamped = max(0f, min(1f, t))
                val y = y0 + (y1 - y0) * tClamped
                return y * signF
            }
        }
    }

    // A region comes either from defaultRegionCode or, when none is given and the number starts
    // with '+', from its leading dialing code; a given default region always wins over the
    // number's own prefix. guessedMatchedRegionCodes is always empty, and millis and nanos are
    // passed through unchanged.
    fun parsePhoneNumber(phoneNumber: String, defaultRegionCode: String? = null, millis: Boolean = false, nanos: Boolean = false): PhoneNumberResult {
        val normalizedPhone = phoneNumber
        val guessedMatchedRegionCodes: Set<String> = setOf()

        var country: CountryCodeTable.CountryEntry? = null
        val startsWithPlus = normalizedPhone.startsWith("+")

        if (defaultRegionCode == null && startsWithPlus) {
            val countries = CountryCodeTable.CountryEntry.range
            // i is raised before substring is called, so a number shorter than two characters,
            // such as "+", tries no prefix at all.
            var i = 1
            // try the prefixes "+X", "+XX" and "+XXX" until one matches a known dialing code
            while (i <= normalizedPhone.lastIndex && i < 4) {
                i++
                val code = normalizedPhone.substring(0, i)
                val locales = DeviceLocale.current().locales
                val possibleCountries = CountryCodeTable.CountryEntry.countryPrefixes
                    .filterValues { it.prefix == code }
                    .map { it.value.regionCode }
                    .ifEmpty { null }
                if (possibleCountries != null) {
                    // prefer a region of the user's locales, else the first candidate
                    var parsed: String? = null
                    for (index in 0 until locales.size()) {
                        val locale = locales.get(index)!!
                        if (possibleCountries.contains(locale.country)) {
                            parsed = locale.country
                            break
                        }
                    }
                    country = ShippingParser.parseCountry(parsed ?: possibleCountries.first())
                    break
                }
            }
        } else if (defaultRegionCode != null) {
            val countries = CountryCodeTable.CountryEntry.range
            country = ShippingParser.parseCountry(defaultRegionCode)
        }

        // With a region, the dial code is stripped before formatting and again from the formatted
        // text; without one, the input comes back unchanged together with defaultRegionCode, which
        // may be null.
        if (country != null) {
            val dialingCode = country.dialCode()
            val rawNumberWithoutDialCode = normalizedPhone.removePrefix(dialingCode)
            val formattedNumber = country.format(rawNumberWithoutDialCode).removePrefix(dialingCode)
            return PhoneNumberResult(formattedNumber, country.regionCode(), guessedMatchedRegionCodes, millis, nanos)
        }

        return PhoneNumberResult(phoneNumber, defaultRegionCode, guessedMatchedRegionCodes, millis, nanos)
    }

  // The title always comes from createBuilder, and the color pair is filled only for a non-default
  // button. A non-default button needs a non-empty button color and a text model with a non-empty
  // color, or IllegalArgumentException is thrown; the button text itself may be empty and becomes
  // null.
  fun buildActionButton(text : TitleModel, button : ActionModel): ButtonContent {
    val buttonBuilder = createBuilder(text)
    if (button != ActionModel.getDefaultInstance())
    {
      val color = 
      if (!TextUtils.isEmpty(button.buttonColor())) button.buttonColor() else null

      var buttonTextContent : TextContent? = null
      if (button.hasTextModel())
      {
        val buttonTextModel = button.textModel()
        val text = 
        if (!TextUtils.isEmpty(buttonTextModel.text())) buttonTextModel.text() else null
        val textColor = 
        if (!TextUtils.isEmpty(buttonTextModel.color())) buttonTextModel.color() else null

        // The text model's color is checked before the button's own color, so a button missing
        // both reports the text error first.
        if (TextUtils.isEmpty(textColor)) throw IllegalArgumentException("Text model must have a color")
          buttonTextContent = TextContent(text, textColor!!)
      }

      if (TextUtils.isEmpty(color)) throw IllegalArgumentException("Button model must have a color")
      // Also reached when the button has no text model at all, since buttonTextContent then stays
      // null.
      if (buttonTextContent == null) throw IllegalArgumentException("Button model must have text")

      buttonBuilder.color = ButtonColor(buttonTextContent, color!!)
    }

    return ButtonContent(
      buttonBuilder.title as String?,
      buttonBuilder.color as ButtonColor?
    )
  }

  // An empty or null title leaves the title as ModelBuilder(2, false) sets it.
  fun createBuilder(text : TitleModel) : ModelBuilder
  {
    val builder = ModelBuilder(2, false)

    if
    (
      !TextUtils.isEmpty(
        text.title()
      )
    )
    {
      val titleText = 
      text.title()

      if (!TextUtils.isEmpty(titleText))
      {
        builder.title = titleText
      }
    }

    return builder

  }

    // Empty text is passed on as null, while an empty or null color throws
    // IllegalArgumentException, the same rule buildActionButton applies to button text.
    fun buildTextModel(textModel: TextModel): TextContent {
        val color =
            if (TextUtils.isEmpty(textModel.color())) {
                null
            } else {
                textModel.color()
            }

        val text =
            if (TextUtils.isEmpty(textModel.text())) {
                null
            } else {
                textModel.text()
            }

        if (TextUtils.isEmpty(color)) {
            throw java.lang.IllegalArgumentException("Text model must have a color")
        } else {
            return TextContent(
                text,
                color!!
            )
        }
    }

        // Settings expire one hour after the call: built at t milliseconds they expire at t +
        // 3,600,000. The ctx argument does not change the result, and parse builds the same
        // values.
        fun createDefaultConfig(ctx : ConfigContext): AppSettings
        {
            val onDeviceExpParser = LoggingUtils(8, false)
            val localExpParser = CacheOptions(true, false, false)

            val currentTimeMillis = System.currentTimeMillis()
            val expirationTimeMs = currentTimeMillis + DateUtils.HOUR_IN_MILLIS

            val expParser = AppSettings(
                expirationTimeMs,
                onDeviceExpParser,
                localExpParser,
                10.0,
                1.2,
                60)

            return expParser
        }

  // Output is the type, then "scheme-" for types 5 and 6, then host, port and query. Type 1 with
  // host "h" and port 80 gives "1h,80". The port gets a leading comma only after a host. The query
  // gets one only when a host or a port was written.
  fun encodeUri(ft: AckPacket): String {
    val sb = StringBuilder()
    sb.append(ft.type)
    // Types 5 and 6 carry a scheme, so type 5 with scheme "s", host "h" and port 80 gives
    // "5s-h,80".
    if (5 == ft.type || 6 == ft.type) {
      sb.append(ft.scheme)
      sb.append("-")
    }

    var previousArg = false

    // A null, empty or "/" host counts as absent and sets no separator for what follows.
    if (ft.host != null && ft.host!!.isNotEmpty() && "/" != ft.host) {
      sb.append(ft.host)
      previousArg = true
    }

    // A negative port is left out, while port 0 is written.
    if (ft.port >= 0) {
      if (previousArg) {
        sb.append(",")
      }

      sb.append(ft.port)

      previousArg = true
    }

    // With no host and a negative port the query follows the type directly: type 2 with query "q"
    // gives "2q".
    if (ft.query != null) {
      if (previousArg) {
        sb.append(",")
      }

      sb.append(ft.query)
    }

    Logger2.logger.fine("encoded $ft as $sb")

    return sb.toString()
  }
    }

    // The result does not depend on ctx or json, so a null json is accepted; it matches
    // createDefaultConfig and expires one hour from now.
    override fun parse(ctx: ConfigContext, json: JSONObject?): AppSettings {
        val timedExpParser = LoggingUtils(8, false)
        val localExpParser = CacheOptions(true, false, false)

        val currentTimeMillis = System.currentTimeMillis()
        val expirationTimeMs = currentTimeMillis + DateUtils.HOUR_IN_MILLIS

        return AppSettings(
            expirationTimeMs,
            timedExpParser,
            localExpParser,
            10.0,
            1.2,
            60
        )
    }

  // Always answers 5 for a Resource; a null or non-Resource argument makes the cast throw.
  override fun getKind(t: Any?): Int {
    val resource = t as Resource
    return 5
  }

    // Maps levels upward with a cap of 7: 2 stays 2, 4 becomes 5, 5 becomes 6, and 6 or more
    // becomes 7. Values at or below 2, including negatives, pass through.
    override fun clampLevelHigh(value: Int): Int =
        when {
            value <= 2 -> value
            value <= 5 -> value + 1
            else -> 7
        }

    // Maps levels downward with a cap of 6: 3 stays 3, 5 becomes 4, 6 becomes 5, and 7 or more
    // becomes 6. Values at or below 3 pass through.
    override fun clampLevelLow(value: Int): Int =
        when {
            value <= 3 -> value
            value <= 6 -> value - 1
            else -> 6
        }

    // Expects exactly [name, token] as an array; a wrong size throws IllegalArgumentException,
    // while a null or non-array input, or a null or wrongly typed element, fails at a cast.
    override fun apply(inputParams: Any?): Any {
        val params = inputParams as Array<Any?>
        val paramsSize = params.size

        if (paramsSize != 2) {
            throw java.lang.IllegalArgumentException("Array of size 2 expected but got $paramsSize")
        }

        val v0 = params[0]
        val v1 = params[1]

        val name = v0 as String
        val token = v1 as AuthToken

        return TokenPair(name, token)
    }

  override fun newExecutor(): Any {
      // A cached pool creates threads on demand and reuses idle ones, so it has no fixed thread
      // count.
      return Executors.newCachedThreadPool(ThreadNames.threadFactory("grpc-default-executor-%d"))
  }

  // Expects the object made by newExecutor; shutdown refuses new tasks and lets submitted ones
  // run, but does not wait for them to finish.
  override fun shutdownExecutor(executor: Any?) {
      return (executor as ExecutorService).shutdown()
  }

  // Accepts any Resource; the cast throws for anything else, including null.
  override fun validate(value: Any?): Boolean {
      val resource = value as Resource

      return true
  }

  override fun reset() {}

  override fun release(value: Any?) {
  }

  // fromString and asString pass the value through as is; asString throws when the value is not a
  // String, including null.
  override fun fromString(value: String): Any {
      return value
  }

    override fun asString(value: Any?): String {
        return value as String
    }


    override fun onLoaded(target: ImageTarget, bitmap: Bitmap?) {}

  // The two values are awaited one after the other, each in its own try, so a failure in one is
  // logged and replaced by an empty string without losing the other. A sessionDataSource that is
  // not a FirebaseAuth2 fails the cast inside each try and yields two empty strings.
  suspend fun fetchSessionIds(sessionDataSource: SessionDataSource): SessionIds {
      return SessionIds(
          authToken = try {
              val token =
                  CoroutineTaskUtils.await(
                      (sessionDataSource as FirebaseAuth2).getAuthTokenTask(),
                      null
                  ) as AuthToken
              token.token
          } catch (e: Exception) {
              Log.w("FirebaseSessions", "Error getting authentication token.", e)
              ""
          },
          firebaseInstallationId = try {
              // A null installation id also becomes an empty string.
              CoroutineTaskUtils.await((
                  sessionDataSource as FirebaseAuth2
                      ).getIdTokenTask(),null) as String?
                  ?: ""
          } catch (e: Exception) {
              Log.w("FirebaseSessions", "Error getting Firebase installation id .", e)
              ""
          },
      )
  }

    // Only kinds 10 and 14 have fixed names; any other kind falls back to the default
    // class-name-and-hash form.
    override fun toString(): String =
        when (kind) {
            10 -> "grpc-default-executor"
            14 -> "internal:health-check-consumer-listener"
            else -> super.toString()
        }

    // Writes -1 for null, otherwise the size and then each key followed by its wrapped value, so
    // {3: a, 7: b} becomes 2, 3, a, 7, b. A reader must read in that order and treat -1 as null;
    // an empty array writes just 0.
    override fun writeSparseArray(value: Any?, parcel: Parcel) {
        val raw = value as SparseArray<*>?
        if (raw == null) {
            parcel.writeInt(-1)
        } else {
            val N = raw.size()
            parcel.writeInt(N)
            for (i in 0..N-1) {
                parcel.writeInt(raw.keyAt(i))
                parcel.writeParcelable(
                    ParcelableWrapper.wrap(raw.valueAt(i)),
                    0
                )
            }
        }
    }

    // Returns null unless the object field is "payment_intent"; every other field is optional.
    // Missing arrays become empty lists, a missing amount becomes null while missing canceled_at
    // and created become 0, and unmatched capture or confirmation codes fall back to Automatic.
    fun parsePaymentIntent(json: JSONObject): PaymentIntent? {
        if ("payment_intent" != PaymentSheetUtils.optNonEmptyString(json, "object")) {
            return null
        } else {
            val id = PaymentSheetUtils.optNonEmptyString(json, "id")
            val paymentMethodTypes: List<String>
            val jsonArray = json.optJSONArray("payment_method_types")
            if (jsonArray != null) {
                val range = 0 until jsonArray.length()
                val destination = ArrayList<String>()

                for (it in range) {
                    val types = jsonArray.getString(it)
                    destination.add(types)
                }

                paymentMethodTypes = destination
            } else {
                paymentMethodTypes = emptyList()
            }

            var amount: Long?
            if (!json.has("amount")) {
                amount = null
            } else {
                amount = json.optLong("amount")
            }

            val canceledAt = json.optLong("canceled_at")
            val cancellationReasonCode = PaymentSheetUtils.optNonEmptyString(
                json,
                "cancellation_reason"
            )
            // An unmatched reason code gives null, unlike captureMethod and confirmationMethod
            // below, which get a default.
            val cancellationReason =
                CancellationReason.entries.firstOrNull { it.code == cancellationReasonCode }
            val captureMethodCode = PaymentSheetUtils.optNonEmptyString(
                json,
                "capture_method"
            )
            val captureMethodParam = CaptureMethod.entries.firstOrNull { it.code == captureMethodCode }

            val captureMethod: CaptureMethod = if (captureMethodParam != null) captureMethodParam else CaptureMethod.Automatic

            var clientSecret = PaymentSheetUtils.optNonEmptyString(json, "client_secret")

            val confirmationMethodCode = PaymentSheetUtils.optNonEmptyString(
                json,
                "confirmation_method"
            )
            val confirmationMethodParam = ConfirmationMethod.entries.firstOrNull { it.code == confirmationMethodCode }

            val confirmationMethod: ConfirmationMethod = if (confirmationMethodParam != null) confirmationMethodParam else ConfirmationMethod.Automatic

            val created = json.optLong("created")
            val currencyCode = PaymentSheetUtils.getCurrencyCode(json)
            val description = PaymentSheetUtils.optNonEmptyString(json, "description")
            val isLiveMode = if (json.has("livemode")) {
                json.optBoolean("livemode", false)
            } else {
                false
            }

            val jsonObject = json.optJSONObject("payment_method")
            val paymentMethod: FlowEvent? = if (jsonObject != null) {
                PaymentMethodJsonParser(23).parse(jsonObject)
            } else {
                null
            }


            val paymentMethodObj = paymentMethod
            // An embedded payment_method object wins: its id replaces any id read from the field,
            // so the field's string is used only when no object was parsed.
            var paymentMethodId = PaymentSheetUtils.optNonEmptyString(json, "payment_method")
            if (paymentMethodObj != null) {
                paymentMethodId = null
            }
            if (paymentMethodId == null && paymentMethodObj != null) {
                paymentMethodId = paymentMethodObj.id
            }

            val receiptEmail = PaymentSheetUtils.optNonEmptyString(json, "receipt_email")
            val statusParam = StatusParser.fromValue(
                PaymentSheetUtils.optNonEmptyString(
                    json,
                    "status"
                )
            )
            val jsonObject2 = json.optJSONObject("payment_method_options")
            // Payment method options are kept as raw JSON text rather than parsed.
            val paymentMethodOptionsJsonString = if (jsonObject2 != null) {
                jsonObject2.toString()
            } else {
                null
            }
            val setupFutureUsage = UsageParser.fromValue(
                PaymentSheetUtils.optNonEmptyString(
                    json,
                    "setup_future_usage"
                )
            )
            val jsonObject3 = json.optJSONObject("last_payment_error")

            val lastPaymentError: ResponseErrorJson? = if (jsonObject3 != null) {
                PaymentErrorParser.parse(jsonObject3)
            } else {
                null
            }

            val shipping: ShippingInformation?
            val jsonObject4 = json.optJSONObject("shipping")
            if (jsonObject4 != null) {
                shipping = ShippingParser.parse(jsonObject4)
            } else {
                shipping = null
            }

            val nextActionJson = json.optJSONObject("next_action")
            val nextActionData: AbstractHolderBase? = if (nextActionJson != null) {
                ImagePicker.parse(nextActionJson)
            } else {
                null
            }

            val unactivatedPaymentMethodTypes: List<String>
            val jsonArray2 = json.optJSONArray("unactivated_payment_method_types")
            if (jsonArray2 != null) {
                val range = 0 until jsonArray2.length()
                val destination = ArrayList<String>()

                for (it in range) {
                    val types = jsonArray2.getString(it)
                    destination.add(types)
                }

                unactivatedPaymentMethodTypes = destination
            } else {
                unactivatedPaymentMethodTypes = emptyList()
            }

            // Lowercasing with Locale.ROOT gives the same result on every device locale, so "CARD"
            // becomes "card" even where the default locale has different case rules.
            val list = unactivatedPaymentMethodTypes.map { it.lowercase(Locale.ROOT) }

            var iterator: List<String>
            val jsonArray3 = json.optJSONArray("link_funding_sources")
            if (jsonArray3 != null) {
                val range = 0 until jsonArray3.length()
                val destination = ArrayList<String>()

                for (it in range) {
                    val types = jsonArray3.getString(it)
                    destination.add(types)
                }

                iterator = destination
            } else {
                iterator = emptyList()
            }

            val list2 = iterator.map { it.lowercase(Locale.ROOT) }

            val countryCode = PaymentSheetUtils.optNonEmptyString(json, "country_code")
            // A null client secret is replaced by a fixed placeholder, so PaymentIntent never gets
            // a null secret.
            if (clientSecret == null) {
                clientSecret = "redacted_client_secret"
            }

            // Arguments are positional; countryCode comes before created here, and canceledAt and
            // created are both Long, so a reordering can swap fields without a compile error.
            return PaymentIntent(
              id, 
              paymentMethodTypes, 
              amount, 
              canceledAt, 
              cancellationReason, 
              captureMethod, 
              clientSecret, 
              confirmationMethod, 
              countryCode, 
              created, 
              currencyCode, 
              description, 
              isLiveMode, 
              paymentMethod, 
              paymentMethodId, 
              receiptEmail, 
              statusParam, 
              setupFutureUsage, 
              lastPaymentError, 
              shipping, 
              list, 
              list2, 
              nextActionData, 
              paymentMethodOptionsJsonString
            )
        }
    }


    // GET_SIGNATURES asks for the signatures to be filled in; getPackageInfo throws
    // PackageManager.NameNotFoundException when the package is not installed.
    fun getSignatures(pm: PackageManager, packageName: String): Array<Signature> {
        val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return packageInfo.signatures;
    }

    // kind picks the result shape: 6 reads id and client_secret, 18 reads hosted_voucher_url, 19
    // returns NoneResult without reading json, and any other kind runs the full payment intent
    // parse, which may return null.
    override fun parseByKind(json: JSONObject): ParcelableEntity2? {
        return when (kind) {
            6 -> {
                val nextActionSpecId = PaymentSheetUtils.optNonEmptyString(json, "id")
                val clientSecret = PaymentSheetUtils.optNonEmptyString(json, "client_secret")
                ClientSecretIntent(clientSecret, nextActionSpecId)
            }

            18 -> {
                val webAuthorizeUrl = PaymentSheetUtils.optNonEmptyString(
                    json,
                    "hosted_voucher_url"
                )

                VoucherResult(webAuthorizeUrl)
            }

            19 -> NoneResult

            else -> parsePaymentIntent(json)
        }
    }

    // Folds immediately repeated runs of frames, keeping at most ten copies of a run in a row.
    // previousIndices maps each frame to where it last began a single entry or block; when the
    // frames since then repeat right away, the block is copied while count is below 10 and skipped
    // after that. Twelve identical frames shrink to ten, while [a, b, a, b, c] keeps all five.
    override fun compressStackTrace(fullArray: Array<StackTraceElement>): Array<StackTraceElement> {
        var previousIndices = HashMap<StackTraceElement, Int>()
        var uniqueArray = fullArray.copyOf()
        var pos = 0
        var count = 1
        var idx = 0
        while(idx < fullArray.size) {
            var elem = fullArray[idx]
            val start = idx
            var elemIndex = previousIndices.get(elem)
            var repeated = false
            if (elemIndex != null) {
                var previousIndex = elemIndex
                var repDistance = idx - previousIndex
                // The candidate block must fit before the end of the array; if it would run past,
                // the frame is kept as a single entry.
                if (repDistance + idx <= fullArray.size) {
                    // See if everything is the same
                    var same = true
                    var ldx = 0
                    while (ldx < repDistance) {
                        if (fullArray[previousIndex + ldx] != fullArray[idx + ldx]) {
                            same = false
                            break
                        }
                        ldx++
                    }
                    if (same) {
                        repeated = true
                        var repCount = idx - elemIndex
                        // count is 1 for the first occurrence, so nine repeats are copied before
                        // later ones are dropped.
                        if (count < 10) {
                            System.arraycopy(fullArray, idx, uniqueArray, pos, repCount)
                            pos += repCount
                            count++
                        }
                        idx += repCount - 1  // -1 because of idx++ below
                    } else repeated = false
                } else repeated = false
            }
            if (!repeated) {
                uniqueArray[pos++] = fullArray[idx]
                // Any non-repeating frame starts a new run, so a cycle broken by other frames may
                // again keep ten copies.
                count = 1
            }
            // Records where this frame or block began, so the next match measures distance from
            // the latest occurrence.
            previousIndices.put(elem, start)
            idx++
        }
        var uniqueArray2 = uniqueArray.copyOfRange(0, pos)
        System.arraycopy(uniqueArray, 0, uniqueArray2, 0, pos)
        // When nothing was dropped the input array itself is returned, not a copy.
        return if (pos < fullArray.size) uniqueArray2 else fullArray
    }


    }
