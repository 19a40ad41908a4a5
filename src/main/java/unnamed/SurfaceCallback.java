/*
 * Reacts to surface changes in one of two modes fixed at construction. Mode 0 serves the camera
 * preview passed in. Mode 1 drives a Camera stored in the context of an ImagePickerHolder that is
 * assigned to owner after construction. Only surfaceChanged and surfaceDestroyed act, and
 * surfaceCreated does nothing in either mode.
 */
package unnamed;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.journeyapps.barcodescanner.CameraPreview;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final int mode;
    public Object owner;

    public SurfaceCallback() {
        this.mode = 1;
    }

    public SurfaceCallback(CameraPreview cameraPreview) {
        this.mode = 0;
        this.owner = cameraPreview;
    }

    private void ensureSurface(SurfaceHolder holder){}

    private void releaseSurface(SurfaceHolder holder){}

    private void resetSurface(SurfaceHolder holder){}

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        switch(this.mode) {
            case 0:
                if (holder == null) {
                    int ignored = CameraPreview.V;
                    Log.e("CameraPreview", "*** WARNING *** surfaceChanged() gave us a null surface!");
                } else {
                    ((CameraPreview)this.owner).K = new SurfaceSize(width, height);
                    ((CameraPreview)this.owner).h();
                }
                break;
            default:
                // The whole branch is inside the try, so a null owner or an IOException from
                // setPreviewDisplay is logged instead of thrown.
                try {
                    Log.v("TESTFAIRYSDK", "surfaceChanged camera=" + (Camera)((ImagePickerHolder)this.owner).context + " width=" + width + " height=" + height);
                    // A null camera only logs, and no preview starts on this call.
                    if ((Camera)((ImagePickerHolder)this.owner).context == null) {
                        Log.e("TESTFAIRYSDK", "Camera not initialized, returning");
                    } else {
                        // The display is attached before startPreview, the order the Camera API
                        // requires.
                        Log.d("TESTFAIRYSDK", "Starting preview");
                        ((Camera)((ImagePickerHolder)this.owner).context).setPreviewDisplay(holder);
                        ((Camera)((ImagePickerHolder)this.owner).context).startPreview();
                    }
                } catch (Exception e) {
                    Log.e("TESTFAIRYSDK", "Exception", e);
                }
        }

    }

    public void surfaceCreated(SurfaceHolder holder) {
        switch(this.mode) {
        }

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        switch(this.mode) {
            case 0:
                ((CameraPreview)this.owner).K = null;
            default:
        }

    }
}
