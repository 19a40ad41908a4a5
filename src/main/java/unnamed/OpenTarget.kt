/*
 * Lists where content opens; each entry carries lowercase text used by toString and fromString.
 */
package unnamed

enum class OpenTarget(private val text: String){
    IN_APP_WEBVIEW("webview"),
    BROWSER("browser"),
    REPLACE_CONTENT("replacement");

    override fun toString() = text

    companion object {
        /**
         * Matches that text case-insensitively; null or unknown input returns null.
         */
        fun fromString(text: String?): OpenTarget?{
            values().forEach {
                if (it.text.equals(text, ignoreCase = true)){
                    return it
                }
            }
            return null
        }
    }
}
