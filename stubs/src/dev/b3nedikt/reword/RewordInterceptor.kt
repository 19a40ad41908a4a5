// Stand-in for dev.b3nedikt.reword:reword (not served): a ViewPump interceptor that sets the text and hint
// of each inflated TextView again from its Resources, so strings that Restring holds replace the bundled ones.
package dev.b3nedikt.reword

import android.widget.TextView
import dev.b3nedikt.viewpump.InflateResult
import dev.b3nedikt.viewpump.Interceptor

object RewordInterceptor : Interceptor {
    private const val ANDROID = "http://schemas.android.com/apk/res/android"

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = chain.proceed(chain.request())
        val view = result.view
        val attrs = result.attrs
        // Only a TextView's text and hint are set again here. Reword also rewords other views,
        // such as toolbar titles.
        if (view is TextView && attrs != null) {
            val text = attrs.getAttributeResourceValue(ANDROID, "text", 0)
            if (text != 0) view.text = view.resources.getText(text)
            val hint = attrs.getAttributeResourceValue(ANDROID, "hint", 0)
            if (hint != 0) view.hint = view.resources.getText(hint)
        }
        return result
    }
}
