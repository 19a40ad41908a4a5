/*
 * Single class whose variant field picks the behavior of transformPage and parse, and which also
 * implements pager, hit-testing, JSON-parsing, child-hit and method-reflection interfaces. Several
 * members return fixed answers. The companion holds static factories that merge payment-method
 * params, build a backoff policy and assemble form sections.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sqrt

class PageTransformerAdapter(@JvmField val variant: Int) : ActivityHook, HitTestSource, NodeHitFilter, NextActionJsonParser, PagerTransform, ChildHitPolicy, MethodPlatform {
    /**
     * Variant 9 offsets each page by the opposite of its scroll distance and turns it about an
     * edge; at position -0.5 the page has alpha 1, pivot 0 and rotationY 45. Pages beyond one page
     * away are hidden.
     */
    override fun transformPage(page: View, position: Float) {
        when (variant) {
            9 -> {
                page.translationX = -position * page.width
                if (position < -1) {
                    page.alpha = 0f
                } else if (position <= 0) {
                    page.alpha = 1f
                    page.pivotX = 0f
                    page.rotationY = 90 * abs(position)
                } else if (position <= 1) {
                    page.alpha = 1f
                    page.pivotX = page.width.toFloat()
                    page.rotationY = -90 * abs(position)
                } else {
                    page.alpha = 0f
                }
            }
            else -> page.alpha = sqrt((1 - abs(position)).toDouble()).toFloat()
        }
    }

    /**
     * The position is converted into the outer coordinator's local space before the outer node
     * hit-tests it with the pointer source.
     */
    override fun hitTestChild(node: TreeNode, position: Long, result: HitResultList, isTouchEvent: Boolean, isInLayer: Boolean) {
        val chain = node.nodes
        val coordinator = chain.outer
        val localPosition = coordinator.toLocalPosition(position)
        chain.outer.hitTest(Coordinator.pointerSource, localPosition, result, true, isInLayer)
    }

    fun buildController(coroutineScope: ScopeRef, config: LoadConfig, source: LoadSource, tracker: LoadTracker, callback: Function1<*, *>, otherCallback: Function1<*, *>): LoadController {
        return LoadController(source, tracker, config, true, coroutineScope, callback, otherCallback)
    }

    override fun shouldIntercept(node: ModifierNode?): Boolean {
        return false
    }

    /**
     * Scales to a percentage, rounds to the nearest integer and adds a percent sign; 0.456 gives
     * 45.6, then 46, then "46%".
     */
    fun formatPercent(fraction: Float): String {
        val truncated = fraction * 100
        val formatted = if (truncated > 0f && truncated < 1f) truncated.roundToInt()
        else if (truncated > 99f && truncated < 100f) truncated.roundToInt()
        else truncated.roundToInt()
        return "$formatted%"
    }

    /**
     * Variant 18 gives an AuthUrlAction and any other variant a WebAuthUrlAction; optString
     * returns an empty string when mobile_auth_url is absent.
     */
    override fun parse(obj: org.json.JSONObject): NextAction {
        when (variant) {
            18 -> {
                val s: String = obj.optString("mobile_auth_url")
                return AuthUrlAction(s)

            }
            else -> {
                val s: String = obj.optString("mobile_auth_url")
                return WebAuthUrlAction(s)
            }
        }
    }

    fun isDefaultMethod(method: Method?): Boolean {
        return false
    }

    override fun allowsChildren(node: TreeNode): Boolean {
        val m = node.settings()
        // Children are allowed unless settings exist and are active.
        val case_expr = if (m != null && m.active) false else true
        return case_expr
    }

    override fun kind(): Int = 8

    /**
     * Labels are 1-based, so index 0 gives "parameter #1".
     */
    fun describeParameter(method: Method, index: Int): String = "parameter #${index + 1}"

    override fun bindActivity(activity: FragmentActivity) {

    }

    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun invokeMethod(method: Method, declaringClass: Class<*>, proxy: Any?, args: Array<Any?>?): Any {
        throw AssertionError()
    }

    companion object {

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun mergePaymentMethodData(map: LinkedHashMap<String, Any?>, params: ParamSource?): Map<String, Any?> {
            var result: Map<String, Any?> = map
            val key: String? = listOf("source_data", "payment_method_data").firstOrNull {
                map.containsKey(it)
            }
            if (key != null) {
                val nested = map[key] as? Map<*, *>
                if (nested != null) {
                    val extra = params?.toParamMap() as Map<Any?, Any?>?
                    val merged = (nested as Map<Any?, Any?>) + (extra ?: emptyMap())
                    result = map + mapOf(key to merged)
                }
            }

            return result
        }

        @JvmStatic
        fun createBackoffPolicy(): BackoffPolicy {
            val updates = BackoffPolicy()
            updates.random = Random()
            val min_delay_length = TimeUnit.SECONDS.toNanos(1)
            val targetNanos = TimeUnit.MINUTES.toNanos(2)
            updates.maxBackoffNanos = targetNanos
            updates.multiplier = 1.6
            updates.jitter = 0.2
            updates.initialBackoffNanos = min_delay_length
            return updates
        }

        @JvmStatic
        fun createSectionSpec(header: SectionHeader, sectionFieldElements: List<SectionFieldElement>): SectionElement {
            val listIterator: Iterable<SectionFieldElement> = sectionFieldElements
            val destination = ArrayList<Any?>(sectionFieldElements.size)
            for (iter in listIterator) {
                destination.add(iter.controller())
            }

            val identifier = sectionFieldElements.first().identifier().value + "_section"
            return SectionElement(
                IdentifierFactory.create(identifier),
                sectionFieldElements,
                SectionController(header, destination)
            )
        }

        @JvmStatic
        fun createSection(sectionFieldElement: SectionFieldElement, header: SectionHeader): SectionElement {
            return createSectionSpec(header, listOf(sectionFieldElement))
        }
    }

}
