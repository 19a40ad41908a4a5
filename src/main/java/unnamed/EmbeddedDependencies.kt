/*
 * Groups four collaborators in one read-only holder so they can be passed around together.
 */
package unnamed

class EmbeddedDependencies(
    val linkConfigurationCoordinator: LinkConfigurationCoordinator,
    val embeddedSelectionHolder: EmbeddedSelectionHolder,
    val cardAccountRangeRepositoryFactory: CardAccountRangeRepositoryFactory,
    val savedStateHandle: SavedStateHandle,
)
