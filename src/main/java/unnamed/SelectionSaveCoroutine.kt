/*
 * Saves a selected item, swaps it into the form's item list by id, refreshes the shown content
 * when it shows that item, then notifies onSelected.
 */
package unnamed

suspend fun selectionSave(
    holder: PaymentFormDelegate,
    selectedItem: FlowEvent,
    state: FormValues,
    onSelected: (FlowEvent) -> Unit,
) {
    holder.formState.savedState.put(selectedItem, "saved_selection")

    val items = state.items
    // Items match only when both ids are non-null and equal, so an item with a null id is never
    // replaced.
    val updatedItems =
        items.map { item ->
            if (selectedItem.id != null && item.id != null && selectedItem.id == item.id) selectedItem else item
        }
    holder.formState.update(state.copy(items = updatedItems))

    val currentContentState = holder.content.value as? ContentState
    if (currentContentState?.item?.id == selectedItem.id) {
        (holder.setContent as Function1<ContentState, Any?>).invoke(ContentState(selectedItem, null, null))
    }

    onSelected(selectedItem)
}
