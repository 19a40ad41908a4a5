/*
 * Glide target that keeps one loaded frame bitmap and posts a message carrying this target to the
 * handler, for delivery at the frame's time.
 */
package unnamed;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class GifFrameTarget extends CustomTarget {
   public final Handler handler;
   public final int frameIndex;
   public final long frameDelay;
   public Bitmap frameBitmap;

   public GifFrameTarget(Handler handler, int frameIndex, long frameDelay) {
      this.handler = handler;
      this.frameIndex = frameIndex;
      this.frameDelay = frameDelay;
   }

   @Override
   public final void onResourceReady(Object resource, Transition transition) {
      this.frameBitmap = (Bitmap) resource;
      Handler handler = this.handler;
      // sendMessageAtTime treats frameDelay as an absolute uptime at which to deliver the message,
      // not as a delay from now.
      handler.sendMessageAtTime(handler.obtainMessage(1, this), this.frameDelay);
   }

   @Override
   public final void onLoadCleared(Drawable placeholder) {
      // Drops the reference when the load is cleared, so this target no longer holds the bitmap.
      this.frameBitmap = null;
   }
}
