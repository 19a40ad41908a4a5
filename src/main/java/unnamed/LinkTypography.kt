/*
 * Bundles the seven TextColor styles, from title to emphasized caption, into one value.
 */
package unnamed

data class LinkTypography(
    val title: TextColor,
    val body: TextColor,
    val bodyEmphasized: TextColor,
    val detail: TextColor,
    val detailEmphasized: TextColor,
    val caption: TextColor,
    val captionEmphasized: TextColor
)
