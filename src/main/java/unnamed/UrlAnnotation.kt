package unnamed

/**
 * Annotation that carries a URL.
 */
data class UrlAnnotation(val url: String)
