/*
 * Form field wrapping a CVC controller; it never reports an error and is always enabled.
 */
package unnamed

internal data class CvcElement(
    private val _identifier: ApiPath,
    override val controller: CvcController
) : FormField(_identifier) {
    override val error: ButtonText? = null
    override val isEnabled: Boolean = true

    override fun applyRawValues(rawValuesMap: Map<ApiPath, Map<ApiPath, Any?>>) = Unit
}
