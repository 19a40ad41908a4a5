/*
 * Delivers a finished crop result back to the crop view if the coroutine scope is still active and
 * the view is still reachable, passing the uri, error and sample size to the activity listener
 * when one is set. Otherwise the result bitmap is recycled.
 */
package unnamed

import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView

class CropResultCoroutine(private val worker: BitmapCropWorker, private val result: CropWorkerResult) :
    suspend (CoroutineContextProvider) -> Unit {
    override suspend fun invoke(scope: CoroutineContextProvider) {
        var handedToView = false
        if (ScopeStatus.isActive(scope)) {
            val view = worker.viewReference.get() as CropImageView?
            if (view != null) {
                // Set before the listener check, so once a view was found the bitmap is left alone
                // even when no listener is attached.
                handedToView = true
                view.j0 = null
                view.h()
                val listener = view.W
                if (listener != null) {
                    val uri = result.uri
                    val localException = result.error
                    val cropPoints = view.cropPoints
                    val rect = view.cropRect
                    val wholeRect = view.wholeImageRect
                    val degrees = view.rotatedDegrees
                    (listener as CropImageActivity).i(uri, localException, result.sampleSize)
                }
            }
        }
        // The bitmap is only recycled when no view took over the result.
        if (!handedToView) {
            val bitmap = result.bitmap
            if (bitmap != null) {
                bitmap.recycle()
            }
        }
    }
}
