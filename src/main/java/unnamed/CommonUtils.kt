/*
 * Abstract base that declares five abstract hooks (typeface, byte-level block and string reading,
 * level, string writing) and carries a companion of unrelated static helpers. The helpers draw a
 * Compose badge icon, find line bounds in text, look up or store a saved-state owner on a view,
 * parse X.509 bytes, bind statement arguments, check that a list is empty, read the last insert id
 * and build translation animators for visibility transitions. The helpers share no state; each
 * works only on its arguments.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.graphics.Typeface
import android.view.View
import androidx.transition.Visibility
import java.io.ByteArrayInputStream
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import kotlin.sequences.SequencesKt

abstract class CommonUtils {

    abstract fun applyTypeface(typeface: Typeface?, isFallback: Boolean)

    abstract fun readBlock(state: Int, bytes: ByteArray, index: Int): Int

    /**
     * Implementations may throw DecodeException when the bytes at the given index cannot be read
     * as a string.
     */
    @Throws(DecodeException::class)
    abstract fun readString(state: Int, bytes: ByteArray, index: Int): String

    abstract fun setLevel(level: Int)

    abstract fun writeString(text: String, bytes: ByteArray, offset: Int, length: Int): Int

    companion object {
        /** Draws the selected check icon inside a themed box. */
        @JvmStatic
        fun selectedIcon(modifier: UiModifier, composer: UiComposer, changed: Int) {
            // This restart group must be closed by endRestartGroup on both the skip and draw
            // paths.
            composer.startRestartGroup(949852527)
            // When the low two bits of changed equal 2 and the composer allows skipping, the body
            // is skipped and the earlier output is kept.
            if ((changed and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val themeLocal: CompositionLocalKey = ThemeLocals.colors
                // The tint is picked by whether the theme background counts as light, so the check
                // mark contrasts with the box behind it.
                val tint = if (ColorChecks.isLight((composer.consume(themeLocal) as ThemeColors).backgroundColor())) {
                    Palette.primaryTint
                } else {
                    Palette.secondaryTint
                }
                val alignment = Alignments.iconAlignment
                // The box modifier starts from the caller's modifier combined with the badge
                // preset, and also takes the theme background color and the badge shape.
                val boxModifier = androidx.compose.foundation.a.a(
                    androidx.compose.foundation.layout.c.j(ModifierOps.combine(modifier, ModifierPresets.badge), 24f),
                    (composer.consume(themeLocal) as ThemeColors).backgroundColor(),
                    ShapePresets.badge
                )
                val policy = BoxLayouts.policyFor(alignment, false)
                val compoundKey = composer.compoundKey
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, boxModifier)
                val factory = UiNodeOps.constructor
                // A layout node is created while the composer is inserting and the existing one is
                // reused otherwise; the updates that follow set its measure policy, locals,
                // compound key and modifier before endNode closes it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.update(composer, policy, UiNodeOps.setMeasurePolicy)
                NodeUpdater.update(composer, locals, UiNodeOps.setLocals)
                val setKey = UiNodeOps.setCompoundKey
                // The compound key is written only on insert or when the remembered value differs,
                // which avoids a redundant update on every recomposition.
                if (composer.inserting || composer.rememberedValue() != compoundKey) {
                    ComposeHelpers.updateCompoundKey(compoundKey, composer, compoundKey, setKey)
                }
                NodeUpdater.update(composer, materialized, UiNodeOps.setModifier)
                // The selected-symbol drawable is drawn with a null content description and the
                // theme-dependent tint.
                IconDrawer.draw(
                    Painters.load(DrawableIds.stripe_ic_selected_symbol, composer, 0),
                    null,
                    androidx.compose.foundation.layout.c.j(EmptyModifier.instance, 12f),
                    tint,
                    composer,
                    432,
                    0
                )
                composer.endNode(true)
            }
            // endRestartGroup gives null when nothing can restart this call; otherwise a
            // RestartLambda holding the same modifier and changed flags is attached, so this
            // function can be run again on its own.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RestartLambda(modifier, changed, 3)
            }
        }

        @JvmStatic
        fun findLineStart(string: CharSequence, index: Int): Int {
            var i = index

            while (i > 0) {
                if (string[i - 1] == '\n') {
                    return i
                }
                --i
            }

            return 0
        }

        @JvmStatic
        fun findLineEnd(string: CharSequence, index: Int): Int {
            var i = index
            val length = string.length

            while (i < length) {
                if (string[i] == '\n') {
                    return i
                }
                ++i
            }

            return string.length
        }

        @JvmStatic
        fun findStateRegistryOwner(view: View): SavedStateOwner? {
            return SequencesKt.D(SequencesKt.G(ViewSequences.generate(ViewTreeSteps.next, view), ViewTreeSteps.toOwner)) as SavedStateOwner?
        }

        @JvmStatic
        @Throws(CertificateException::class)
        fun parseX509Certificate(bytes: ByteArray?): X509Certificate? {
            return if (bytes == null) {
                null
            } else if (bytes.size == 0) {
                null
            } else {
                val certificateFactory = CertificateFactory.getInstance("X.509")
                val cert: Certificate = certificateFactory.generateCertificate(ByteArrayInputStream(bytes))
                if (cert !is X509Certificate) {
                    val type = cert.type
                    throw CertificateException("Not a X.509 certificate: $type")
                } else {
                    cert
                }
            }
        }

        @JvmStatic
        fun bindArgs(statement: ArgumentBinder, args: Array<Any?>?) {
            if (args != null) {
                var i = 0
                val k = args.size

                while (i < k) {
                    val arg: Any? = args[i]
                    // The index is incremented before binding, so args[0] goes to position 1.
                    ++i
                    if (arg == null) {
                        statement.bindNull(i)
                    } else if (arg is ByteArray) {
                        statement.bindBlob(i, arg)
                    } else if (arg is Float) {
                        statement.bindDouble(i, arg.toDouble())
                    } else if (arg is Double) {
                        statement.bindDouble(i, arg)
                    } else if (arg is Long) {
                        statement.bindLong(i, arg)
                    } else if (arg is Int) {
                        statement.bindLong(i, arg.toLong())
                    } else if (arg is Short) {
                        statement.bindLong(i, arg.toLong())
                    } else if (arg is Byte) {
                        statement.bindLong(i, arg.toLong())
                    } else if (arg is String) {
                        statement.bindText(i, arg)
                    } else {
                        if (arg !is Boolean) {
                            throw IllegalArgumentException("Cannot bind " + arg + " at index " + i + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
                        }

                        statement.bindLong(i, if (arg) 1L else 0L)
                    }
                }
            }
        }

        /** Fails when the list has any element. */
        @JvmStatic
        fun requireEmpty(elements: List<*>) {
            // Only the first element is looked at; its iterator is handed to the error factory for
            // the thrown exception.
            val iterator = elements.iterator()
            if (iterator.hasNext()) {
                throw IterationErrors.unexpectedElement(iterator)
            }
        }

        @JvmStatic
        fun getLastInsertIdIfChanged(db: SqlConnection): Long {
            val changes = db.prepare("SELECT changes()").use { stmt ->
                stmt.step()
                stmt.getLong(0)
            }
            if (changes.toInt() == 0) {
                return -1L
            }

            return db.prepare("SELECT last_insert_rowid()").use { stmt ->
                stmt.step()
                stmt.getLong(0)
            }
        }

        @JvmStatic
        fun setStateRegistryOwner(view: View, g: SavedStateOwner?) {
            // Passing null clears the owner stored in this view's tag.
            view.setTag(ViewTreeIds.view_tree_saved_state_registry_owner, g)
        }

        @JvmStatic
        fun createTranslationAnimator(
            view: View,
            values: TransitionSnapshot,
            viewPosX: Int,
            viewPosY: Int,
            startX: Float,
            startY: Float,
            endX: Float,
            endY: Float,
            interpolator: TimeInterpolator,
            transition: Visibility
        ): ObjectAnimator? {
            var startX = startX
            var startY = startY
            // The view's current translation is kept as the terminal value and handed to the
            // listener below.
            val terminalX = view.getTranslationX()
            val terminalY = view.getTranslationY()
            // When the snapshot view carries a stored position, the start is recomputed from it;
            // for a stored [100, 50], view position (80, 40) and zero translation the start
            // becomes (20, 10).
            val positionInfo = values.view.getTag(TransitionIds.transition_position) as IntArray?
            if (positionInfo != null) {
                startX = positionInfo[0] - viewPosX + terminalX
                startY = positionInfo[1] - viewPosY + terminalY
            }

            // The view is moved to the start before any animator exists, so it sits there even
            // when null is returned.
            view.setTranslationX(startX)
            view.setTranslationY(startY)
            // With equal start and end on both axes nothing animates and null is returned.
            val animator = if (startX != endX || startY != endY) {
                ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    *arrayOf(
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY)
                    )
                )
            } else {
                return null
            }

            // The same listener object is passed to the transition and added to the animator, and
            // it gets both views and the terminal translation.
            val listener = TranslationResetListener(view, values.view, terminalX, terminalY)
            transition.a(listener)
            animator.addListener(listener)
            animator.setInterpolator(interpolator)
            return animator
        }
    }
}
