/*
 * Mutable holder for one view, its screen bounds and a tag string.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class ViewInfo {
	public String tag;
	public Rect bounds;
	public View view;
}
