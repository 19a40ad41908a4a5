/*
 * Composable content lambda that lays out one centered box of a fixed height and gives the lock
 * icon content a label text style and a color chosen by the processing state. On each call it
 * checks the changed flags and may skip. Otherwise it opens a reusable node, sets its measure
 * policy, locals, key hash and modifier, and emits the content inside a replace group before
 * closing the node.
 */
package unnamed

class ButtonContentLambda(
    private val height: Float,
    private val colorParam: ButtonColors,
    private val processing: Boolean,
    private val lockIcon: Function2<*, *, *>
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = p1 as UiModifier
        val composer = p2 as ComposerEngine
        var i = (p3 as Number).toInt()
        // When the bits for 2 and 4 are clear, the modifier's state is folded in as 4 for changed
        // or 2 for unchanged. For example, p3=16 with an unchanged modifier becomes 18.
        if ((i and 6) == 0) {
            i = i or if (composer.changed(modifier)) 4 else 2
        }
        // Skips only when the masked flags equal 18, as in that example, and the composer allows
        // skipping.
        if ((i and 19) == 18 && composer.isSkipping()) {
            composer.skipRemaining()
        } else {
            // Emits a single layout node that hosts the colored content
            val sizedModifier = SizeModifiers.sized(modifier, height)
            val measurePolicy = BoxPolicies.policyFor(Alignments.center, false)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, sizedModifier)
            val nodeFactory = UiNodeSetters.nodeFactory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.update(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
            NodeUpdater.update(composer, localMap, UiNodeSetters.setLocalMap)
            val keyHashSetter = UiNodeSetters.setKeyHash
            // The key hash is written only on insertion or when the remembered value differs from
            // it.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                CompositeKeys.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
            }
            NodeUpdater.update(composer, materialized, UiNodeSetters.setModifier)
            composer.startReplaceGroup(264799724)
            val colors = this.colorParam
            // A processing button uses activeColor; any other button uses inactiveColor.
            val color = if (this.processing) colors.activeColor else colors.inactiveColor
            val colorState = ValueStates.rememberValue(ColorValue(color), composer)
            composer.endGroup(false)
            TextStyleProviders.provideContent(
                (colorState.value as ColorValue).value,
                (composer.consume(LocalTypographies.typography) as TypographySet).labelStyle,
                lockIcon,
                composer,
                0,
                4
            )
            composer.endGroup(true)
        }
        return Unit
    }
}
