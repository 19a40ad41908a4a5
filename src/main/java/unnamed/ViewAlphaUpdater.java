/*
 * Applies the stored alpha to the stored view each time apply runs; view must be set first.
 */
package unnamed;

import android.view.View;

public final class ViewAlphaUpdater implements MaskRestorer {
    public float alpha;
    public View view;

    @Override // unnamed.MaskRestorer
    public final void apply() {
        this.view.setAlpha(this.alpha);
    }
}
