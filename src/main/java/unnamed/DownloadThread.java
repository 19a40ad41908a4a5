/*
 * Downloads the URL in holder.payload into the file in holder.pending on a background thread,
 * posting a ProgressUpdate to the owning AutoUpdateActivity's UI thread after every chunk. Another
 * thread stops it by setting holder.connected, which is checked before each read. The loop then
 * ends, the partial file is deleted and the activity's a() is called. A full download posts a
 * final update, runs a UiTask, and starts a VIEW intent for the activity's file a as an Android
 * package with request code 1. Any exception also ends in a().
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.testfairy.activities.AutoUpdateActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class DownloadThread extends Thread {
    public final MultiTypeHolder2 state;

    public DownloadThread(MultiTypeHolder2 state) {
        this.state = state;
    }

    @Override
    public final void run() {
        byte[] buffer = new byte[4096];
        MultiTypeHolder2 holder = this.state;
        try {
            Log.v("TESTFAIRYSDK", "Downloading2 " + ((String) holder.payload));
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet((String) holder.payload);
            HttpEntity entity = client.execute(httpGet).getEntity();
            InputStream inputStream = entity.getContent();
            // The long length is cast to int and used as the total in every progress update. It is
            // -1 when the response gives no length.
            int uncompressedLength = (int) entity.getContentLength();
            ProgressUpdate updateProgress = new ProgressUpdate();
            AutoUpdateActivity activity = (AutoUpdateActivity) holder.owner;
            updateProgress.activity = activity;
            updateProgress.total = uncompressedLength;
            updateProgress.progress = 0;
            activity.runOnUiThread(updateProgress);
            OutputStream fos = new FileOutputStream((File) holder.pending);
            int lastUpdateBytes = 0;
            int downloadedBytes = 0;
            // Each pass reads up to 4096 bytes. End of stream (-1) ends the loop just as an abort
            // does.
            while (true) {
                if (holder.connected) {
                    break;
                }
                int numBytes = inputStream.read(buffer);
                if (numBytes != -1) {
                    fos.write(buffer, 0, numBytes);
                    downloadedBytes += numBytes;
                    ProgressUpdate durl = new ProgressUpdate();
                    AutoUpdateActivity activity2 = (AutoUpdateActivity) holder.owner;
                    durl.activity = activity2;
                    durl.total = uncompressedLength;
                    durl.progress = downloadedBytes;
                    activity2.runOnUiThread(durl);
                    // Logs only after more than 1048576 bytes since the last log. With full
                    // 4096-byte reads, the first log comes at 1052672 bytes, the 257th chunk,
                    // because 256 chunks give exactly 1048576, which is not greater.
                    if (downloadedBytes - lastUpdateBytes > 1048576) {
                        lastUpdateBytes = downloadedBytes;
                        Log.d("TESTFAIRYSDK", "Downloaded " + downloadedBytes + " bytes so far");
                    }
                } else {
                    break;
                }
            }
            // Streams are closed before the abort check, so the file is no longer open when it is
            // deleted.
            fos.flush();
            fos.close();
            inputStream.close();
            if (holder.connected) {
                Log.v("TESTFAIRYSDK", "Download aborted");
                ((AutoUpdateActivity) holder.owner).a();
                ((File) holder.pending).delete();
            } else {
                ProgressUpdate updateProgress2 = new ProgressUpdate();
                AutoUpdateActivity activity3 = (AutoUpdateActivity) holder.owner;
                updateProgress2.activity = activity3;
                updateProgress2.total = uncompressedLength;
                // The final update sets progress equal to total.
                updateProgress2.progress = uncompressedLength;
                activity3.runOnUiThread(updateProgress2);
                UiTask stage = new UiTask(1);
                AutoUpdateActivity activity4 = (AutoUpdateActivity) holder.owner;
                stage.target = activity4;
                activity4.runOnUiThread(stage);
                Intent promptInstall = new Intent("android.intent.action.VIEW");
                File file = activity4.a;
                promptInstall.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                promptInstall.setFlags(67108864);
                promptInstall.setFlags(32768);
                activity4.startActivityForResult(promptInstall, 1);
                Log.v("TESTFAIRYSDK", "Download completed successfully");
            }
        } catch (Exception e) {
            Log.e("TESTFAIRYSDK", "Failed downloading " + ((String) holder.payload), e);
            ((AutoUpdateActivity) holder.owner).a();
        }
    }
}
