/*
 * Kind 0 tests a value against the registry, giving true when there is none; other kinds wrap a
 * map in FilteredValues.
 */
package unnamed

public class RuleLambda(
    private val registry: SaveableRegistry?,
    private val kind: Int,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (this.kind) {
            0 ->
                return this.registry?.accepts(p1) ?: true
            else ->
                return FilteredValues(this.registry, p1 as Map<String, Any?>)
        }
    }
}
