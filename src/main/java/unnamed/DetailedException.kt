/*
 * Exception that carries a numeric code, a description and a detail, all folded into its message;
 * the second constructor copies the code and description from an ErrorInfo.
 */
package unnamed

class DetailedException(
    val code: Int,
    val description: String,
    val detail: String
) : Exception(
    // "<code> - <description> (<detail>)"
    buildString {
        append(code)
        append(" - ")
        append(description)
        append(" (")
        append(detail)
        append(")")
    }
) {
    constructor(errorInfo: ErrorInfo, detail: String) : this(errorInfo.code, errorInfo.description, detail)
    companion object {
        const val DEFAULT_CODE = 0
    }
}
