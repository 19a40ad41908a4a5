/*
 * Immutable snapshot of a primary button's label, enablement, processing status, lock icon, error
 * and mandate text.
 */
package unnamed

data class PrimaryButtonState(
    val primaryButtonLabel: ButtonText,
    val isEnabled: Boolean,
    val processingState: ProcessingState,
    val isProcessing: Boolean,
    val shouldDisplayLockIcon: Boolean,
    val error: ButtonText?,
    val mandateText: ButtonText?
)
