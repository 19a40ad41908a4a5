/*
 * Collects an lg1 by handing the collector to its a method.
 */
package unnamed

public suspend fun lg1.collect(collector: ED0) {
  a(collector)
}
