package unnamed

class LifecycleEmitter(private val owner: Repository) {
    // Emits START while subscribed; otherwise stops and then resets the replay cache.
    suspend operator fun invoke(
        collector: FlowCollector2,
        subscriptionCount: Int
    ) {
        // A count of zero or less takes the stop path; only a positive count emits START.
        if (subscriptionCount > 0) {
            collector.emit(LifecycleEvent.START)
        } else {
            R70.a(0L)
            collector.emit(LifecycleEvent.STOP)
            R70.a(Long.MAX_VALUE)
            collector.emit(LifecycleEvent.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
