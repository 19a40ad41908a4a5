/*
 * Deletes the named shared preferences through the given context and returns the platform's
 * success flag.
 */
package unnamed

import android.content.Context

object SharedPrefsUtil {
  @JvmStatic
  fun deleteSharedPreferences(context: Context, name: String): Boolean =
    context.deleteSharedPreferences(name)
}
