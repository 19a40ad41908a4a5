package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class ProportionalCornerSize implements CornerSize {
    public final float ratio;

    public ProportionalCornerSize(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return Math.min(bounds.width(), bounds.height()) * this.ratio;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        else {
            if(o instanceof ProportionalCornerSize) {
                ProportionalCornerSize other = (ProportionalCornerSize)o;
                return this.ratio == other.ratio;
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the boxed ratio, the same value that equals compares.
        return Arrays.hashCode(new Object[]{this.ratio});
    }
}
