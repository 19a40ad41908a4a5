/*
 * On invocation, runs CollectableSource.runCollection on the held source and ignores the scope
 * argument.
 */
package unnamed

class SourceCollectLambda(val source: CollectableSource) : suspend (wQ) -> Unit {
    override suspend fun invoke(scope: wQ) {
        CollectableSource.runCollection(source)
    }
}
