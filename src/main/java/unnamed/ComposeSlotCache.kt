/*
 * Keeps a single Uz2 entry in the holder from AZ1.m. The first getOrCreate builds it from owner
 * state and factory output and adds its bA2 to owner.i. Every call then replaces the entry's
 * callbacks and calls a(owner.f()).
 */
package unnamed

import kotlin.jvm.internal.Lambda

public class ComposeSlotCache(@JvmField public val owner: gA2, @JvmField public val factory: FB2, s: String) {
  @JvmField public val cache: zu1 = AZ1.m(null, ot2.I)

  // Creates and registers the entry on first use, then refreshes its callbacks.
  public fun getOrCreate(arg: (Any?) -> Any?, function: (Any?) -> Any?): Uz2 {
    val b1 = cache
    var value = b1.value as Uz2?
    val c = owner
    if (value == null) {
      // function is applied twice to c.a.j(): one result goes into bA2, the other feeds factory.
      val o = function.invoke(c.a.j())
      val o1 = function.invoke(c.a.j())
      val a = factory
      val oc = a.a.invoke(o1) as Oc
      oc.d()
      val a1 = bA2(c, o, oc, a)
      value = Uz2(this, a1, arg, function)
      b1.value = value
      c.i.add(a1)
    }
    value.c = function as Lambda<*>
    value.b = arg
    value.a(c.f())
    return value
  }
}
