/*
 * Composable body with two modes chosen by switchingField: 0 emits a layout node wrapping the
 * given content, and any other value reads the payment text colour from a composition local and
 * provides it around a nested ContentLambda in mode 0. Both modes skip on the same changed-flags
 * check.
 */
package unnamed

class ContentLambda(private val modifier: ScrollMetrics, private val content: ComposableBlock, private val switchingField: Int) :
    (Any?, Any?) -> Unit {
    override operator fun invoke(arguments: Any?, changed: Any?) {
        when (switchingField) {
            0 -> {
                val composer = arguments as NodeComposer
                // Skips only when the low two bits of changed equal 2 and the composer allows it;
                // changed 6 gives 6 and 3 = 2, so it may skip, while 7 gives 3 and recomposes.
                if (((changed as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipGroup()
                } else {
                    val width: Float = ContentDefaults.width
                    val height: Float = ContentDefaults.height
                    val layoutModifier = androidx.compose.foundation.layout.a.g(
                        androidx.compose.foundation.layout.c.a(ModifierCompanion.instance, width, height), modifier
                    )
                    val requirements = RowMeasurePolicies.create(ArrangementCenter.arrangement, AlignmentCenter.alignment, composer, 54)
                    val keyHash: Int = composer.groupKeyHash
                    val locals = composer.currentLocals()
                    val style = ModifierMaterializer.materialize(composer, layoutModifier)
                    val factory = NodeSetters.factory
                    composer.startNode()
                    // A node is created on first insertion and reused on recomposition; the
                    // updates below act on this current node, so they must follow here and precede
                    // the children.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUpdater.update(composer, requirements, NodeSetters.setMeasurePolicy)
                    ComposerUpdater.update(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is reapplied only when inserting or when the remembered value
                    // differs, so unchanged recompositions skip the write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeSlots.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerUpdater.update(composer, style, NodeSetters.setModifier)
                    content.render(RowContentScope.instance, composer, 6)
                    composer.endNode(true)
                }
            }
            else -> {
                val composer = arguments as NodeComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipGroup()
                } else {
                    val textColor = (composer.consume(LocalPaymentColors.local) as PaymentColors).textColor
                    TextFactory.provide(textColor, ComposableLambdas.rememberLambda(-630330208, ContentLambda(modifier, content, 0), composer), composer, 48)
                }
            }
        }
    }
}
