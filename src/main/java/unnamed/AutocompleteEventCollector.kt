/*
 * Wraps a place-selection or place-error event in a result object and stores it under the key
 * "AutocompleteEvent" in the previous back-stack entry's result store, provided a navigator, entry
 * and store all exist. Then it navigates back, or calls AutocompleteNavigation.finish when
 * navigating back does not happen.
 */
package unnamed

class AutocompleteEventCollector(private val viewModel: AutocompleteViewModel) {
  suspend operator fun invoke(event: AutocompleteEventBase) {
    when (event) {
      is PlaceSelectedEvent -> {
        val selected = SelectedEvent(event.place)
        val navigator = viewModel.navigator
        if (navigator != null) {
          val entry = navigator.previousEntry()
          if (entry != null) {
            val store = entry.resultStore.value
            if (store != null) {
              store.put(selected, "AutocompleteEvent")
            }
          }
        }
      }

      is PlaceErrorEvent -> {
        val error = ErrorEvent(event.error)
        val navigator = viewModel.navigator
        if (navigator != null) {
          val entry = navigator.previousEntry()
          if (entry != null) {
            val store = entry.resultStore.value
            if (store != null) {
              store.put(error, "AutocompleteEvent")
            }
          }
        }
      }
    }

    // Runs for every event, including types matched by neither branch above.
    val navigator = viewModel.navigator
    if (navigator != null && !navigator.navigateBack()) {
      AutocompleteNavigation.finish(viewModel)
    }
  }
}
