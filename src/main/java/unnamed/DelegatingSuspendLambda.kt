package unnamed

/** Suspend body that runs [owner]'s stored action with [owner] as its argument. */
fun delegatingSuspendLambda(owner: TaskRunner): suspend (TaskScope) -> Unit = {
    owner.action(owner)
}
