/*
 * Bundles several unrelated behaviors in one class, and the constructor used decides which methods
 * work: a byte grid with cell access and a text dump, per-row bitmap hashes, cached Google Play
 * services metadata lookups, a timed vector animation spec, a checked index mapping, and a window
 * insets listener for a view. Each constructor fixes kind and payload and gives primaryValue and
 * secondaryValue their meaning for that role. Every method that reads payload casts it to the type
 * it expects, so calling a method on an instance built by a different constructor throws
 * ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import java.util.Arrays
import kotlin.jvm.internal.Lambda

public class CachedGrid : DurationSpec, InsetsListener, IndexMapping, VectorAnimationSpec {
  // Selects which of the constructor-specific roles this instance plays.
  @JvmField public val kind: Int

  /**
   * Holds the constructor-specific object: a grid, a context, a view, a mapping, a spec, a lambda,
   * an inflater or a hash array.
   */
  @JvmField public val payload: Any?

  @JvmField public var primaryValue: Int = 0

  /**
   * Its meaning depends on the role: grid or bitmap height, animation duration, cached IID type,
   * base top padding, or mapping range bound; primaryValue is the matching counterpart.
   */
  @JvmField public var secondaryValue: Int = 0

  /**
   * The payload is the context used by both Play services metadata lookups, and both caches start
   * at 0, meaning not yet resolved.
   */
  public constructor(context: Context) {
    kind = 9
    secondaryValue = 0
    payload = context
  }

  /**
   * The grid is row-major, so y picks the row and x the column; an out-of-range index throws
   * ArrayIndexOutOfBoundsException.
   */
  public fun getCell(x: Int, y: Int): Byte {
    return (payload as Array<ByteArray>)[y][x]
  }

  public override fun isInfinite(): Boolean = false

  /**
   * Only the low 8 bits of value are stored, so 257 is stored as 1.
   */
  public fun setCell(x: Int, y: Int, value: Int) {
    (payload as Array<ByteArray>)[y][x] = value.toByte()
  }

  public override fun valueAt(
    playTimeNanos: Long,
    initialValue: VectorValue,
    targetValue: VectorValue,
    initialVelocity: VectorValue
  ): VectorValue {
    return (payload as VectorizedSpec).valueAt(
      playTimeNanos,
      initialValue,
      targetValue,
      initialVelocity
    )
  }

  public fun setFlag(x: Int, y: Int, value: Boolean) {
    (payload as Array<ByteArray>)[y][x] = (if (value) 1 else 0).toByte()
  }

  /**
   * Caches the installed versionCode in primaryValue, with 0 meaning not yet fetched. A missing
   * package logs a warning and leaves the cache at 0, so the next call looks it up again.
   * Synchronized stops concurrent callers from racing on the cache.
   */
  @Synchronized
  public fun fetchGmsVersionCode(): Int {
    if (primaryValue == 0) {
      var info: PackageInfo?
      try {
        info = PackageWrappers.forContext(payload as Context).getPackageInfo(0, "com.google.android.gms")
      } catch (e3: PackageManager.NameNotFoundException) {
        Log.w("Metadata", "Failed to find package ".plus(e3.toString()))
        info = null
      }
      if (info != null) {
        primaryValue = info.versionCode
      }
    }
    return primaryValue
  }

  public override fun durationMillis(): Int = secondaryValue

  /**
   * A failed permission check returns 0 and is not cached, while a result of 1 or 2 is cached in
   * secondaryValue. Example: on an older platform with no REGISTER service but with a
   * TOKEN_REQUEST receiver, the first query misses and the second hits, giving 2.
   */
  @Synchronized
  public fun iidImplementationType(): Int {
    val cached = secondaryValue
    if (cached != 0) {
      return cached
    }
    val c = payload as Context
    val packageManager = c.getPackageManager()
    if (PackageWrappers.forContext(c).context.getPackageManager()
        .checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms") == -1) {
      Log.e("Metadata", "Google Play services missing or without correct permission.")
      return 0
    }
    // Only older platforms try the REGISTER service, and only that path can return 1 when a
    // service is found.
    val newerPlatform = PlatformChecks.isNewerPlatform()
    var i = 1
    if (!newerPlatform) {
      val intent = Intent("com.google.android.c2dm.intent.REGISTER")
      intent.setPackage("com.google.android.gms")
      val b = packageManager.queryIntentServices(intent, 0)
      if (b != null && !b.isEmpty()) {
        secondaryValue = i
        return i
      }
    }
    val intent2 = Intent("com.google.iid.TOKEN_REQUEST")
    intent2.setPackage("com.google.android.gms")
    val b2 = packageManager.queryBroadcastReceivers(intent2, 0)
    // With no receiver the fallback is 2 on newer platforms; otherwise i stays 1.
    if (b2 == null || b2.isEmpty()) {
      Log.w("Metadata", "Failed to resolve IID implementation package, falling back")
      if (true == PlatformChecks.isNewerPlatform()) {
        i = 2
      }
      secondaryValue = i
      return i
    }
    i = 2
    secondaryValue = i
    return i
  }

  public override fun delayMillis(): Int = primaryValue

  public override fun velocityAt(
    playTimeNanos: Long,
    initialValue: VectorValue,
    targetValue: VectorValue,
    initialVelocity: VectorValue
  ): VectorValue {
    return (payload as VectorizedSpec).velocityAt(
      playTimeNanos,
      initialValue,
      targetValue,
      initialVelocity
    )
  }

  /**
   * Evaluates the delegate at the full delay-plus-duration time reported by durationNanos.
   */
  public override fun valueAtEnd(
    initialValue: VectorValue,
    targetValue: VectorValue,
    initialVelocity: VectorValue
  ): VectorValue {
    val l = durationNanos(initialValue, targetValue, initialVelocity)
    return (payload as VectorizedSpec).valueAt(l, initialValue, targetValue, initialVelocity)
  }

  /**
   * After mapping, offsets in 0..secondaryValue are checked against primaryValue; offsets outside
   * that range pass through unchecked.
   */
  public override fun mapForward(offset: Int): Int {
    val mapped = (payload as IndexMapping).mapForward(offset)
    if (offset >= 0 && offset <= secondaryValue) {
      MappingChecks.checkForward(mapped, primaryValue, offset)
    }
    return mapped
  }

  public override fun durationNanos(
    initialValue: VectorValue,
    targetValue: VectorValue,
    initialVelocity: VectorValue
  ): Long {
    // The sum is taken in Int milliseconds, then scaled to nanoseconds: a delay of 100 and a
    // duration of 300 give 400,000,000.
    val r2: Int = durationMillis()
    return (delayMillis() + r2) * 1000000L
  }

  /**
   * Grows the payload view by the top inset. With primaryValue 56 and a top of 24, the height
   * becomes 80 and the top padding becomes secondaryValue plus 24. A negative primaryValue keeps
   * the current height. The insets are returned unchanged.
   */
  public override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
    val rect = payload as View
    val top = insets.impl.getInsets(519).top
    val fixedHeight = primaryValue
    if (fixedHeight >= 0) {
      rect.getLayoutParams().height = fixedHeight + top
      // Setting the params back makes the view pick up the changed height.
      rect.setLayoutParams(rect.getLayoutParams())
    }
    rect.setPadding(
      rect.getPaddingLeft(),
      secondaryValue + top,
      rect.getPaddingRight(),
      rect.getPaddingBottom()
    )
    return insets
  }

  override fun toString(): String {
    // Only kind 0 renders the grid; every other kind falls back to the default Object string.
    when (kind) {
      0 -> {
        val width = primaryValue
        val height = secondaryValue
        val builder = StringBuilder(width * 2 * height + 2)
        for (y in 0 until height) {
          val row = (payload as Array<ByteArray>)[y]
          for (x in 0 until width) {
            val cell = row[x]
            // A cell prints as " 0", as " 1", or as two spaces for any other value, so a 2x1 grid
            // holding 0 and 1 becomes " 0 1" plus a newline.
            if (cell.toInt() != 0) {
              if (cell.toInt() != 1) {
                builder.append("  ")
              } else {
                builder.append(" 1")
              }
            } else {
              builder.append(" 0")
            }
          }
          builder.append('\n')
        }
        return builder.toString()
      }
      else -> return super.toString()
    }
  }

  /**
   * Mirrors mapForward: offsets in 0..primaryValue are checked against secondaryValue.
   */
  public override fun mapBackward(offset: Int): Int {
    val mapped = (payload as IndexMapping).mapBackward(offset)
    if (offset >= 0 && offset <= primaryValue) {
      MappingChecks.checkBackward(mapped, secondaryValue, offset)
    }
    return mapped
  }

  /**
   * Stores one Arrays.hashCode per pixel row, so two bitmaps of the same width with identical rows
   * produce equal entries.
   */
  public constructor(bitmap: Bitmap) {
    kind = 8
    val width = bitmap.width
    primaryValue = width
    secondaryValue = bitmap.height
    val bitset = IntArray(secondaryValue)
    payload = bitset
    val bitset2 = IntArray(width)
    for (i in 0 until secondaryValue) {
      // Reads row i into the reused buffer, using the width as the stride.
      bitmap.getPixels(bitset2, 0, primaryValue, 0, i, primaryValue, 1)
      bitset[i] = Arrays.hashCode(bitset2)
    }
  }

  public constructor(width: Int, height: Int, kind: Int) {
    this.kind = kind
    when (kind) {
      1 -> {
        payload = null
        primaryValue = width
        // Keeps the low three bits of height and turns 0 into 8, so the result is always 1..8: a
        // height of 13 gives 5 and a height of 16 gives 8.
        val low = height and 7
        secondaryValue = if (low == 0) {
          8
        } else {
          low
        }
      }
      2 -> {
        payload = null
        primaryValue = width
        val low = height and 7
        secondaryValue = if (low == 0) {
          8
        } else {
          low
        }
      }
      else -> {
        // Any other kind, including 0, allocates a zero-filled grid of height rows by width
        // columns.
        payload = Array(height) { ByteArray(width) }
        primaryValue = width
        secondaryValue = height
      }
    }
  }

  /**
   * b and c become the bounds used by the range checks in mapForward and mapBackward.
   */
  public constructor(mapping: IndexMapping, b: Int, c: Int) {
    kind = 6
    payload = mapping
    primaryValue = b
    secondaryValue = c
  }

  /**
   * Every kind gets the same 256-slot array filled with nulls.
   */
  public constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      2 -> {
        payload = arrayOfNulls<CachedGrid>(256)
        primaryValue = 0
        secondaryValue = 0
      }
      else -> {
        payload = arrayOfNulls<CachedGrid>(256)
        primaryValue = 0
        secondaryValue = 0
      }
    }
  }

  public constructor(b: Int, c: Int, function: Function0<*>) {
    kind = 5
    primaryValue = b
    secondaryValue = c
    // The cast throws if function is not a Lambda instance.
    payload = function as Lambda<*>
  }

  public constructor(d: View?, b: Int, c: Int) {
    kind = 3
    primaryValue = b
    payload = d
    secondaryValue = c
  }

  public constructor(context: Context, b: Int, c: Int) {
    kind = 4
    payload = LayoutInflater.from(context)
    primaryValue = b
    secondaryValue = c
  }

  /**
   * delayMillis then reports b and durationMillis reports c, the same values passed to EasedSpec.
   */
  public constructor(b: Int, c: Int, easing: EasingCurve) {
    kind = 7
    primaryValue = b
    secondaryValue = c
    payload = VectorizedSpec(EasedSpec(b, c, easing))
  }
}
