/*
 * Collects the Jk2 held in b using a V00 built from this and 0.
 */
package unnamed

public suspend fun a10.flowCollect() {
  (b as Jk2).collect(V00(this, 0))
}
