/*
 * Tracks window-insets animations whose type mask shares a bit with 519 against the nodes held in
 * a NodeRegistry. onStart records, per animation, which of the four edges differ between the start
 * and end insets as bits 1, 2, 4 and 8; onPrepare and onEnd raise and lower every node's
 * activeCount around such an animation, and onEnd drops the recorded bits. onProgress folds each
 * tracked animation's fraction into the edges it moves, then checks every node's listener list and
 * returns the insets it was given.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationListener extends InsetsAnimationCallback {
    public final NodeRegistry registry;
    /**
     * Maps each tracked animation to its changed-edge bits: filled in onStart, read in onProgress,
     * removed in onEnd, so animations with no entry are skipped in onProgress.
     */
    public final HashMap flagsByNode = new HashMap<>();

    public InsetsAnimationListener(NodeRegistry registry) {
        super(0);
        this.registry = registry;
    }

    @Override // unnamed.InsetsAnimationCallback
    public final void onEnd(InsetsAnimation animation) {
        ArrayList nodes = this.registry.nodes;
        int typeMask = animation.impl.getTypeMask();
        // Animations sharing no bit with 519 leave both the counts and the map unchanged, the same
        // test used in onPrepare and onStart.
        if ((typeMask & 519) != 0) {
            this.flagsByNode.remove(animation);
            for (int i2 = nodes.size() - 1; -1 < i2; i2--) {
                PoolingContainerListenerHolderImpl node = (PoolingContainerListenerHolderImpl) nodes.get(i2);
                // Records whether the node was active before the decrement, so only a drop to
                // exactly zero reaches the listener check; e.g. a count of 2 becomes 1 and is
                // skipped, while 1 becomes 0 and is checked.
                boolean z = node.activeCount > 0;
                node.activeCount--;
                if (z && node.activeCount == 0) {
                    ArrayList listeners = node.listeners;
                    int last = listeners.size() - 1;
                    // a non-empty listener list is reported as an error
                    if (last >= 0) {
                        throw CollectionErrors.indexError(last, listeners);
                    }
                }
            }
        }
    }

    @Override // unnamed.InsetsAnimationCallback
    public final void onPrepare(InsetsAnimation animation) {
        ArrayList nodes = this.registry.nodes;
        int typeMask = animation.impl.getTypeMask();
        if ((typeMask & 519) != 0) {
            // Every registered node is counted once per qualifying animation, matching the single
            // decrement in onEnd.
            for (int i2 = nodes.size() - 1; -1 < i2; i2--) {
                ((PoolingContainerListenerHolderImpl) nodes.get(i2)).activeCount++;
            }
        }
    }

    @Override // unnamed.InsetsAnimationCallback
    public final WindowInsetsCompat onProgress(WindowInsetsCompat windowInsets, List animations) {
        ArrayList nodes = this.registry.nodes;
        // Each edge starts at 1 and is overwritten only for edges that some tracked animation
        // moves.
        RectF rectF = new RectF(1.0f, 1.0f, 1.0f, 1.0f);
        // Animations are read from last to first, so when two move the same edge the earlier one
        // in the list sets the final value; e.g. [bits 1 at 0.2, bits 3 at 0.7] gives left 0.2,
        // top 0.7, right and bottom 1.
        for (int i2 = animations.size() - 1; i2 >= 0; i2--) {
            InsetsAnimation animation = (InsetsAnimation) animations.get(i2);
            Integer typeMask = (Integer) this.flagsByNode.get(animation);
            if (typeMask != null) {
                int typeMask2 = typeMask.intValue();
                float fraction = animation.impl.getFraction();
                if ((typeMask2 & 1) != 0) {
                    rectF.left = fraction;
                }
                if ((typeMask2 & 2) != 0) {
                    rectF.top = fraction;
                }
                if ((typeMask2 & 4) != 0) {
                    rectF.right = fraction;
                }
                if ((typeMask2 & 8) != 0) {
                    rectF.bottom = fraction;
                }
            }
        }
        EdgeInsets.combine(windowInsets.a.f(519), windowInsets.a.f(64));
        for (int j = nodes.size() - 1; -1 < j; j--) {
            ArrayList listeners = ((PoolingContainerListenerHolderImpl) nodes.get(j)).listeners;
            int last = listeners.size() - 1;
            // a non-empty listener list is reported as an error
            if (last >= 0) {
                throw CollectionErrors.indexError(last, listeners);
            }
        }
        return windowInsets;
    }

    @Override // unnamed.InsetsAnimationCallback
    public final SessionInfo2 onStart(InsetsAnimation animation, SessionInfo2 bounds) {
        int typeMask = animation.impl.getTypeMask();
        if ((typeMask & 519) != 0) {
            EdgeInsets startInsets = (EdgeInsets) bounds.lowerBound;
            EdgeInsets endInsets = (EdgeInsets) bounds.upperBound;
            // An edge counts as changing when its start and end values differ.
            boolean left = !(startInsets.left == endInsets.left);
            boolean top = !(startInsets.top == endInsets.top);
            boolean right = !(startInsets.right == endInsets.right);
            boolean bottom = !(startInsets.bottom == endInsets.bottom);
            // Bits are left 1, top 2, right 4, bottom 8; e.g. insets moving only at the bottom
            // store 8, at top and bottom store 10.
            int flags = left ? 1 : 0;
            if (top) {
                flags |= 2;
            }
            if (right) {
                flags |= 4;
            }
            if (bottom) {
                flags |= 8;
            }
            this.flagsByNode.put(animation, flags);
        }
        // The bounds are returned as given, so this listener does not change the animation's
        // range.
        return bounds;
    }
}
