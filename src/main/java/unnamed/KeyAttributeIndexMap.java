/*
 * Builds a static table that turns ConstraintLayout KeyAttribute styleable indices into small
 * fixed integer codes. It is filled once, when the class initializes, so a parsed attribute index
 * can be mapped to its code.
 */
package unnamed;

import androidx.constraintlayout.widget.R;

import android.util.SparseIntArray;

public abstract class KeyAttributeIndexMap {

    /**
     * Keys are styleable indices and values are codes, and no two keys share a code. A lookup with
     * a default returns that default for an index not listed.
     */
    public static final SparseIntArray keyAttributeIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        keyAttributeIds = sparseIntArray;
        // append is fastest for rising keys and otherwise falls back to put, so the line order
        // does not change the result. For example, the rotation index always maps to 4.
        sparseIntArray.append(R.styleable.KeyAttribute_android_alpha, 1);
        sparseIntArray.append(R.styleable.KeyAttribute_android_elevation, 2);
        sparseIntArray.append(R.styleable.KeyAttribute_android_rotation, 4);
        sparseIntArray.append(R.styleable.KeyAttribute_android_rotationX, 5);
        sparseIntArray.append(R.styleable.KeyAttribute_android_rotationY, 6);
        sparseIntArray.append(R.styleable.KeyAttribute_android_transformPivotX, 19);
        sparseIntArray.append(R.styleable.KeyAttribute_android_transformPivotY, 20);
        sparseIntArray.append(R.styleable.KeyAttribute_android_scaleX, 7);
        sparseIntArray.append(R.styleable.KeyAttribute_transitionPathRotate, 8);
        sparseIntArray.append(R.styleable.KeyAttribute_transitionEasing, 9);
        sparseIntArray.append(R.styleable.KeyAttribute_motionTarget, 10);
        sparseIntArray.append(R.styleable.KeyAttribute_framePosition, 12);
        sparseIntArray.append(R.styleable.KeyAttribute_curveFit, 13);
        sparseIntArray.append(R.styleable.KeyAttribute_android_scaleY, 14);
        sparseIntArray.append(R.styleable.KeyAttribute_android_translationX, 15);
        sparseIntArray.append(R.styleable.KeyAttribute_android_translationY, 16);
        sparseIntArray.append(R.styleable.KeyAttribute_android_translationZ, 17);
        sparseIntArray.append(R.styleable.KeyAttribute_motionProgress, 18);
    }
}
