/*
 * Subclass of cj1 adding nothing; the View passes straight to cj1.
 */
package unnamed;

import android.view.View;

public final class ViewWrapper
extends cj1 {
    public ViewWrapper(View view) {
        super(view);
    }
}
