package unnamed;

import android.util.SparseIntArray;

public abstract class KeyAttributeIndexMap {

    public static final SparseIntArray keyAttributeIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        keyAttributeIds = sparseIntArray;
        sparseIntArray.append(MotionStyleables.KeyAttribute_android_alpha, 1);
        sparseIntArray.append(MotionStyleables.KeyAttribute_android_elevation, 2);
        sparseIntArray.append(MotionStyleables.KeyAttribute_android_rotation, 4);
        sparseIntArray.append(MotionStyleables.KeyAttribute_android_rotationX, 5);
        sparseIntArray.append(MotionStyleables.KeyAttribute_android_rotationY, 6);
        sparseIntArray.append(MotionStyleables.KeyAttribute_android_transformPivotX, 19);
        sparseIntArray.append(MotionStyleables.KeyAttribute_android_transformPivotY, 20);
        sparseIntArray.append(MotionStyleables.KeyAttribute_android_scaleX, 7);
        sparseIntArray.append(MotionStyleables.KeyAttribute_transitionPathRotate, 8);
        sparseIntArray.append(MotionStyleables.KeyAttribute_transitionEasing, 9);
        sparseIntArray.append(MotionStyleables.KeyAttribute_motionTarget, 10);
        sparseIntArray.append(MotionStyleables.KeyAttribute_framePosition, 12);
        sparseIntArray.append(MotionStyleables.KeyAttribute_curveFit, 13);
        sparseIntArray.append(MotionStyleables.KeyAttribute_android_scaleY, 14);
        sparseIntArray.append(MotionStyleables.KeyAttribute_android_translationX, 15);
        sparseIntArray.append(MotionStyleables.KeyAttribute_android_translationY, 16);
        sparseIntArray.append(MotionStyleables.KeyAttribute_android_translationZ, 17);
        sparseIntArray.append(MotionStyleables.KeyAttribute_motionProgress, 18);
    }
}
