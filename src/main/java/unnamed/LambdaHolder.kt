/*
 * Wraps a function and exposes it cast to Kotlin's internal Lambda type.
 */
package unnamed

import kotlin.jvm.internal.Lambda

public class LambdaHolder(function: () -> Unit) {

  public val lambda: Lambda<*> = function as Lambda<*>
}
