/*
 * Wraps one loaded value and reports its class, size and cleanup by a type code fixed at
 * construction. The typed constructors reject null and set the code themselves.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * A {@link Resource} that wraps an animated drawable (type 0), a byte array (type 1),
 * a file (type 2) or a bitmap (any other type).
 */
public final class DataResource implements Resource {
    public final int type;
    public final Object value;

    /**
     * There is no null check here, unlike the byte-array and file constructors. data must match
     * type, or the casts in get and getSize throw.
     */
    public DataResource(Object data, int type) {
        this.type = type;
        this.value = data;
    }

    private final void recycleBytes() {}

    private final void recycleFile() {}

    private final void recycleBitmap() {}

    @Override
    public final void recycle() {
        switch (type) {
            case 0:
                ((AnimatedImageDrawable) value).stop();
                ((AnimatedImageDrawable) value).clearAnimationCallbacks();
                return;
            default:
                return;
        }
    }

    @Override
    public final int getSize() {
        switch (type) {
            case 0: {
                int intrinsicWidth = ((AnimatedImageDrawable) value).getIntrinsicWidth();
                int pixels = ((AnimatedImageDrawable) value).getIntrinsicHeight() * intrinsicWidth;
                // Counted as twice one ARGB_8888 frame: a 100 by 50 drawable at 4 bytes per pixel
                // gives 100*50*4*2 = 40,000.
                return HexEncoder.getBytesPerPixel(Bitmap.Config.ARGB_8888) * pixels * 2;
            }
            case 1:
                return ((byte[]) value).length;
            case 2:
                // A file is counted as size 1 whatever its length on disk.
                return 1;
            default:
                return HexEncoder.getBitmapByteSize((Bitmap) value);
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (type) {
            case 0:
                return Drawable.class;
            case 1:
                return byte[].class;
            case 2:
                // Returns the runtime class of the stored File, which may be a subclass.
                return ((File) value).getClass();
            default:
                return Bitmap.class;
        }
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                return (AnimatedImageDrawable) value;
            case 1:
                return (byte[]) value;
            case 2:
                return (File) value;
            default:
                return (Bitmap) value;
        }
    }

    public DataResource(byte[] data) {
        this.type = 1;
        ResolverUtils.checkNotNull(data, "Argument must not be null");
        this.value = data;
    }

    public DataResource(File data) {
        this.type = 2;
        ResolverUtils.checkNotNull(data, "Argument must not be null");
        this.value = data;
    }
}
