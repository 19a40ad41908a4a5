/*
 * Builds a camera capture intent that writes into a newly created JPEG file, remembers that file's
 * path, and later hands the path to the media scanner; it also derives a secret key from an EC key
 * pair. The single field target is shared state: the one-argument constructor stores an error
 * reporter there for deriveSecretKey, while createImageCaptureIntent overwrites it with the file
 * path that scanImage reads back, so capture must come before scanning.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.text.SimpleDateFormat
import java.util.Date
import javax.crypto.SecretKey

class ImageHelper : Serializable {
    // Holds the error reporter, or the path of the last created image file
    var target: Serializable? = null

    constructor(errorReporter: ErrorReporter) {
        target = errorReporter
    }

    /**
     * Combines the ECDH agreement of key and acsPublicKey with a SHA-256 hash of agreementInfo
     * through KeyDeriver; any failure is first logged through target and then rethrown wrapped in
     * RemoteRuntimeException, so the final getOrThrow only runs on success.
     */
    fun deriveSecretKey(acsPublicKey: ECPublicKey, key: ECPrivateKey?, agreementInfo: String): SecretKey {
        val derivationKey = runCatching {
            KeyDeriver(0.toByte(), 11).derive(
                EcdhAgreement.agree(key, acsPublicKey),
                KeyDeriver.lengthPrefixed(null),
                KeyDeriver.lengthPrefixed(null),
                KeyDeriver.lengthPrefixed(Sha256Hasher.hash(agreementInfo.toByteArray(CharsetConstants2.CHARSET)).digest()),
                BitUtils.toBytes(256),
                ByteArray(0)
            )
        }
        derivationKey.exceptionOrNull()?.let { exception1 ->
            (target as ErrorLogger).log(exception1)
        }
        derivationKey.exceptionOrNull()?.let { exception1 ->
            throw RemoteRuntimeException(exception1)
        }
        return derivationKey.getOrThrow() as SecretKey
    }

    constructor() {
    }

    fun createImageCaptureIntent(activity: AppCompatActivity, jk: CaptureRequest?): Intent? {

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // When imageSource.enabled is true the name is used as a path as given; otherwise it names
        // a subfolder of the shared public Pictures directory. jk must be non-null or this throws.
        val mediaStorageDir = jk!!.imageSource.let {
            it.name!!.takeIf { jk.imageSource.enabled }?.let {
                File(it)
            } ?: File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), it.name!!)
        }

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d("ImageHelper", "Oops! Failed create ${jk.imageSource.name}")
            return null
        }//if

        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = CountryCounter.concat("IMG_", timeStamp)
        // createTempFile adds generated characters between the prefix and ".jpg", so two calls in
        // the same second still get distinct files.
        val mediaFile: File = try {
            File.createTempFile(imageFileName, ".jpg", mediaStorageDir)
        } catch (e: IOException) {
            Log.d("ImageHelper", "Oops! Failed create $imageFileName file")
            return null
        }//catch

        val authority = activity.getApplicationContext().packageName + ".fileprovider"
        val tempImageUri = FileProvider.getUriForFile(activity.getApplicationContext(), authority, mediaFile)

        // Replaces whatever target held, including an error reporter, with the path scanImage will
        // read.
        target  = mediaFile.absolutePath

        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri)

        val resInfoList: MutableList<ResolveInfo> = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

        // Every app that can handle the intent gets read and write access to the URI, since the
        // camera app writes through it.
        for (resolveInfo: ResolveInfo in resInfoList) {
            val packageName: String = resolveInfo.activityInfo.packageName
            activity.grantUriPermission(packageName, tempImageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }//for

        return intent
    }

    fun scanImage(activity: AppCompatActivity, nq: ScanCallback) {

        val imagePath = target as String?

        if (imagePath == null) {
            nq.onScanned(null)
            return
        }

        val f = File(imagePath)
        // A plain path string parses as a URI without a scheme, whose path is the file path passed
        // to the scanner.
        val contentUri = Uri.parse(f.toString())
        contentUri?.let {
            MediaScannerConnection.scanFile(
                activity.getApplicationContext(),
                arrayOf(it.path),
                null,
                ScanCompletionListener(this@ImageHelper, nq, activity, it)
            )
        }
    }
}
