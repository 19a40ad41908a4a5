package unnamed

/** Collects the flow built for [timeoutInMs] into a collector bound to [consumer]. */
fun collectWithTimeoutBlock(timeoutInMs: Long, consumer: CollectorHost): suspend (CoroutineContextProvider) -> Unit = {
    nN(oI1(timeoutInMs, null)).collect(U9(consumer, 20))
}
