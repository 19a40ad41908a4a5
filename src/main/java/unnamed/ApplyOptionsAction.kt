/*
 * Fills a SemanticsScope with the semantic properties and actions of an editable text field: its
 * text, selection range, editable and disabled state, and action entries built from the listener,
 * settings, options, metadata and context provider. The enabled flag decides whether text-changing
 * actions are added at all. The selection range decides whether clipboard actions are offered.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.internal.Lambda

class ApplyOptionsAction(
    val config: ConfigHolder,
    val fieldValue: FieldValue,
    val enabled: Boolean,
    val settings: FlowSettings,
    val listener: GateState,
    val options: SinkTag,
    val metadata: FlowSink,
    val contextProvider: ContextProvider,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The single argument must be a SemanticsScope, or the cast throws ClassCastException.
        val it = p1 as SemanticsScope
        PropertyKeys.editableText.set(it, config.value)
        PropertyKeys.textSelectionRange.set(it, SelectionRange(fieldValue.range))
        // The disabled marker is set only when not enabled, but isEditable is always written with
        // the flag's value.
        if (!enabled) {
            it.set(PropertyKeys.disabled, Unit)
        }
        PropertyKeys.isEditable.set(it, enabled)
        val listener = this.listener
        SemanticsSupport.addAction(it, GateAction(listener, 2))
        if (enabled) {
            val action = GateAction(listener, it)
            it.set(ActionKeys.setText, ActionEntry(null, action))
            val action5 = GateRevealAction(enabled, listener, it, fieldValue)
            it.set(ActionKeys.insertTextAtCursor, ActionEntry(null, action5))
        }
        val menu = metadata
        val action2 = ContentAction(options, enabled, fieldValue, menu, listener)
        it.set(ActionKeys.setSelection, ActionEntry(null, action2))
        val settings = this.settings
        val value = settings.imeAction
        val action3 = FlowAction(10, listener, settings)
        it.set(PropertyKeys.imeAction, IntAction(value))
        it.set(ActionKeys.performImeAction, ActionEntry(null, action3))
        val action4 = FlowAction(11, listener, contextProvider)
        it.set(ActionKeys.onClick, ActionEntry(null, action4))
        // All ToggleAction entries share the same metadata object and differ only by code: 1 for
        // long click, 2 copy, 3 cut, 0 paste.
        val action6 = ToggleAction(menu, 1)
        it.set(ActionKeys.onLongClick, ActionEntry(null, action6))
        // Copy needs a non-collapsed selection, and cut also needs enabled; a range collapsed at
        // offset 3 gets neither.
        if (!SelectionRange.isCollapsed(fieldValue.range)) {
            val action7 = ToggleAction(menu, 2)
            it.set(ActionKeys.copyText, ActionEntry(null, action7))
            if (enabled) {
                val action8 = ToggleAction(menu, 3)
                it.set(ActionKeys.cutText, ActionEntry(null, action8))
            }
        }
        if (enabled) {
            val action9 = ToggleAction(menu, 0)
            it.set(ActionKeys.pasteText, ActionEntry(null, action9))
        }
        return Unit
    }
}
