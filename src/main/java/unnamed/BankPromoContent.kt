package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Displays the bank payment promo badge.
 * When eligible, the badge uses the variant's context colors and, for English locales,
 * prefixes the label with "Get ". Otherwise it uses the theme colors and the
 * ineligible promo string.
 *
 * @param isEligible Whether the eligible style and label are shown.
 * @param modifier Modifier to be applied to the badge container.
 * @param isCompact Whether to use a tighter padding layout.
 * @param merchantName Text shown in the badge label.
 */
@Composable
internal fun BankPromoContent(
    isEligible: Boolean,
    modifier: Modifier = Modifier,
    isCompact: Boolean = false,
    merchantName: String
) {
    // Eligible colors are resolved from the Standard variant against the current context and
    // wrapped as Color; otherwise the theme palette is used.
    val badgeBg = if (isEligible) Color(ThemeDefaults.getMaxWidth(SheetVariant.Standard,  LocalContext.current)) else ThemeDefaults.colors.secondaryBackground
    val badgeText = if (isEligible) Color(ThemeDefaults.getBottomInset(SheetVariant.Standard,  LocalContext.current)) else ThemeDefaults.colors.secondaryText

    // Label text
    val label = if (isEligible) {
        val context = LocalContext.current
        // Configuration.locales exists only from API 24 (N); older devices expose a single locale.
        val locale = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
        // Only the language is compared, so any English region, such as en-GB or en-US, gets the
        // "Get " prefix.
        val isEnglish = locale.language == java.util.Locale.ENGLISH.language

        if (isEnglish) {
            "Get $merchantName"
        } else {
            merchantName
        }
    } else {
        stringResource(R.string.stripe_paymentsheet_bank_payment_promo_ineligible, merchantName)
    }

    Box(
        modifier = modifier
            .background(badgeBg, LocalRoundedShape.current.medium)
            .padding(horizontal = if (isCompact) 4.dp else 6.dp, vertical = if (isCompact) 0.dp else 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = badgeText,
            style = LocalPaymentColors.current.caption.copy(fontSize = SheetVariant.Emphasis.fontSize)
        )
    }
}
