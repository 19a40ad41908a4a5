/*
 * Emits a Box whose width is multiplier times dpPerUnit, clamped to the maximum width in the
 * surrounding constraints scope, and then runs the supplied content inside it. It first reads the
 * changed bitmask to decide whether the whole group can be skipped. Otherwise it builds a
 * fixed-width modifier and a box measure policy and emits a reusable layout node. It sets the
 * node's measure policy, locals, key hash and modifier, and only then invokes content and closes
 * the node.
 */
package unnamed

class BoxWithConstraintsContent(
    val multiplier: Int,
    val dpPerUnit: Float,
    val content: ComposableBlock
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as BoxConstraintsScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // When the bits under mask 6 carry no information about the scope, the composer is asked:
        // 4 means the scope changed and 2 means it is unchanged.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // Skip when nothing changed and the composer allows skipping.
        if ((dirty and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // For example, multiplier 3 and dpPerUnit 40 give 120 dp, and a 100 dp maximum width
            // then yields a 100 dp box.
            val calculatedWidth = Dp(multiplier * dpPerUnit)
            val density = scope.density
            val constraints = scope.constraints
            // An unbounded width becomes infinity, so the clamp below always keeps
            // calculatedWidth.
            val maxWidthValue = if (Constraints.hasBoundedWidth(constraints)) {
                density.toDp(Constraints.maxWidth(constraints))
            } else {
                Float.POSITIVE_INFINITY
            }
            val maxWidth = Dp(maxWidthValue)
            // Use the smaller of the requested width and the available width.
            val finalWidth = if (calculatedWidth.compareTo(maxWidth) > 0) maxWidth else calculatedWidth
            val modifier = androidx.compose.foundation.layout.c.e(EmptyModifier, finalWidth.value, Float.NaN)
            val measurePolicy = BoxPolicies.measurePolicy(AlignmentDefaults.boxAlignment, false)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentLocals()
            val materialized = ModifierMaterializer.materialize(composer, modifier)
            val factory = NodeOps.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
            Updater.set(composer, locals, NodeOps.setLocals)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is written only on insertion or when the remembered value differs,
            // which avoids redundant node updates on recomposition.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
            }
            Updater.set(composer, materialized, NodeOps.setModifier)
            // Content runs after the node is set up and before composer.end(true), so whatever it
            // emits becomes children of this node.
            content.invoke(androidx.compose.foundation.layout.b.a, composer, 6)
            composer.end(true)
        }
        return Unit
    }
}
