/*
 * Wraps a Drawable as a resource whose behaviour depends on an integer type. Type 0 treats the
 * drawable as a GifImageDrawable backed by a FrameLoader and its GifFrameDecoder; any other type
 * treats it as an ordinary drawable. prepare readies bitmaps for drawing and getSize reports a
 * byte estimate. recycle dismantles the GIF frame pipeline and hands bitmaps and arrays back to
 * their pools. get returns a new Drawable from the constant state when there is one, and otherwise
 * the held instance itself.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResource implements Resource, Initializable {
    /**
     * Chooses the branch in every switch below; with 0 the drawable must be a GifImageDrawable, or
     * the casts in those branches throw ClassCastException.
     */
    public final int type;
    public final Drawable drawable;

    public DrawableResource(final Drawable drawable, final int type) {
        this.type = type;
        ResolverUtils.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private void releaseNoop() {
    }

    @Override
    public void prepare() {
        switch (this.type) {
            default: {
                // For non-zero types, only a BitmapDrawable or a GifImageDrawable gets a bitmap
                // prepared; any other drawable is left as it is.
                final Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable)drawable).getBitmap().prepareToDraw();
                    return;
                }
                if (drawable instanceof GifImageDrawable) {
                    ((FrameLoader)((GifImageDrawable)drawable).state.frameLoader).firstFrame.prepareToDraw();
                }
                return;
            }
            // Type 0 casts without an instanceof check and depends on the type rule described at
            // the field.
            case 0: {
                ((FrameLoader)((GifImageDrawable)this.drawable).state.frameLoader).firstFrame.prepareToDraw();
            }
        }
    }

    @Override
    public final void recycle() {
        switch (this.type) {
            default: {
                return;
            }
            case 0: {
                // Playback is stopped and the drawable flagged as recycled first. Then the
                // loader's callbacks, first frame and frame targets are released, and the
                // decoder's buffers last.
                final GifImageDrawable gifDrawable = (GifImageDrawable)this.drawable;
                gifDrawable.stop();
                gifDrawable.recycled = true;
                final FrameLoader frameLoader = (FrameLoader)gifDrawable.state.frameLoader;
                final GlideRequestManager requestManager = frameLoader.requestManager;
                frameLoader.callbacks.clear();
                final Bitmap firstFrame = frameLoader.firstFrame;
                if (firstFrame != null) {
                    // The first frame goes back to the bitmap pool and the field is nulled, so a
                    // second recycle finds nothing to return.
                    frameLoader.bitmapPool.put(firstFrame);
                    frameLoader.firstFrame = null;
                }
                frameLoader.running = false;
                GifFrameTarget current;
                // The current, next and pending frame targets are each cleared through the request
                // manager and dropped, but only when they are set.
                if ((current = frameLoader.current) != null) {
                    requestManager.clear(current);
                    frameLoader.current = null;
                }
                GifFrameTarget next;
                if ((next = frameLoader.next) != null) {
                    requestManager.clear(next);
                    frameLoader.next = null;
                }
                GifFrameTarget pending;
                if ((pending = frameLoader.pending) != null) {
                    requestManager.clear(pending);
                    frameLoader.pending = null;
                }
                final GifFrameDecoder decoder = frameLoader.decoder;
                final RoleHolder provider = decoder.provider;
                decoder.header = null;
                // Decoder arrays are handed to the provider's array pool only when that pool
                // exists; with no pool they are not released.
                byte[] pixels;
                if ((pixels = decoder.pixels) != null) {
                    final StreamOptions options = (StreamOptions)provider.arrayPool;
                    if (options != null) {
                        options.release(pixels);
                    }
                }
                int[] scratch;
                if ((scratch = decoder.scratch) != null) {
                    final StreamOptions options2 = (StreamOptions)provider.arrayPool;
                    if (options2 != null) {
                        options2.release(scratch);
                    }
                }
                // Any previous frame bitmap is returned to the provider's bitmap pool, and the
                // field is nulled whether or not it was set.
                final Bitmap previousImage = decoder.previousImage;
                if (previousImage != null) {
                    ((ImageTarget)provider.bitmapPool).put(previousImage);
                }
                decoder.previousImage = null;
                decoder.rawData = null;
                decoder.firstFrameTransparent = null;
                final byte[] block = decoder.block;
                if (block != null) {
                    final StreamOptions options3 = (StreamOptions)provider.arrayPool;
                    if (options3 != null) {
                        options3.release(block);
                    }
                }
                // The loader is marked cleared only after every frame target and decoder buffer
                // has been handled.
                frameLoader.cleared = true;
            }
        }
    }

    @Override
    public final int getSize() {
        switch (this.type) {
            default: {
                final Drawable drawable = this.drawable;
                // Assumes 4 bytes per pixel, so a 100 by 50 drawable gives 20000. Math.max keeps
                // the result at least 1: a zero size gives 1, a width of -1 with a height of 10
                // gives 1, and -1 by -1 gives 4.
                return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
            }
            case 0: {
                final FrameLoader frameLoader = (FrameLoader)((GifImageDrawable)this.drawable).state.frameLoader;
                final GifFrameDecoder decoder = frameLoader.decoder;
                // Adds the raw data limit, the pixel byte count, the int scratch array at 4 bytes
                // per entry and the first frame size. For example, 1000 + 400 + 100×4 + 2000 =
                // 3800. rawData, pixels and scratch must be non-null, so this cannot run after
                // recycle has nulled rawData.
                return decoder.rawData.limit() + decoder.pixels.length + decoder.scratch.length * 4 + frameLoader.firstFrameSize;
            }
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (this.type) {
            default: {
                // Ordinary drawables report their runtime class; type 0 always reports
                // GifImageDrawable.
                return this.drawable.getClass();
            }
            case 0: {
                return GifImageDrawable.class;
            }
        }
    }

    @Override
    public final Object get() {
        final Drawable drawable = this.drawable;
        // With a constant state, each call builds a new Drawable from it; without one, every call
        // returns the same held instance.
        final Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        }
        return constantState.newDrawable();
    }
}
