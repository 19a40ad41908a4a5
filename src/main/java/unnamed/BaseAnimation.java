/*
 * Abstract Animation base whose constructor gives every subclass instance a duration of 150
 * milliseconds.
 */
package unnamed;

import android.view.animation.Animation;

public abstract class BaseAnimation extends Animation {
    public BaseAnimation() {
        this.setDuration(150l);
    }
}
