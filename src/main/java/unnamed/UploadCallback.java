/*
 * Handles a server reply to one of two background upload requests, chosen by mode. For an event
 * upload, success deletes the sent file and reposts the shared task runner on the context's
 * handler. For a start-session request, an ok reply renames queued event files from the anonymous
 * token in payload to the server token, and a fail reply with code 101 deletes files whose names
 * contain anonymous. Both file methods read and change context.files only while holding
 * context.lock.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadCallback extends ResponseHandler {
  public final UploadState context;
  public final Object payload;
  
  /**
   * Zero means payload is the File just uploaded; any other value means a start-session request
   * whose payload is the anonymous token String.
   */
  public final int mode;
  
  
  
  public UploadCallback (UploadState context, Object payload, int mode) {
    this.mode = mode;
    this.context = context;
    this.payload = payload;
  }
  
  @Override
  public final void onSuccess (String response) {
    switch (mode) {
      case 0:
        Log.d("TESTFAIRYSDK", "Success sending events to server, continuing to next file in queue");
        File uploadedFile = (File) this.payload;
        long length = uploadedFile.length();
        uploadedFile.delete();
        UploadState context = this.context;
        ((Handler) context.handler).postDelayed((TaskRunner) context.taskRunner, 1L);
      return;
      default:
        context = this.context;
        Log.v("TESTFAIRYSDK", "Background uploader start session received: " + response);
  
        try {
          JSONObject json = new JSONObject(response);
          // A missing status key throws JSONException, so it is logged as a parse error rather
          // than reaching the else branch.
          String status = json.getString("status");
          if (status != null && status.equals("ok"))
          {
            String sessionToken = json.getString("sessionToken");
            renameEventFiles(sessionToken);
            ((Handler) context.handler).post((TaskRunner) context.taskRunner);
          }
          else if (status != null && status.equals("fail"))
          {
            Log.i("TESTFAIRYSDK", "Background uploader will not start a session");
            int code = json.getInt("code");
            if (code == 101)
              deleteAnonymousFiles();
          }
          else
          {
            Log.e("TESTFAIRYSDK", "Background uploader could not connect to server to start a session");
          }
        } catch (JSONException e) {
          Log.e("TESTFAIRYSDK", "Background uploader could not parse json" + e);
        }
          
       
      return;
    }
  }
  
  @Override
  public final void onFailure (Throwable exception, String response) {
    // Neither case reschedules the runner, and in mode 0 the file stays on disk.
    switch (mode) {
      case 0:
        Log.e("TESTFAIRYSDK", "Could not send " + ((File) this.payload).getAbsolutePath() + " to server endpoint");
      return;
      default:
        Log.e("TESTFAIRYSDK", "Could not start session: " + response, exception);
      return;
    }
  }
  
  public void renameEventFiles (String token) {
    Log.v("TESTFAIRYSDK", "Associating anonymous token " + (String)payload + " with server token " + token);
    // Rejecting path separators keeps the new name inside the file's own directory.
    if (token == null || token.indexOf('/') >= 0 || token.indexOf(File.separatorChar) >= 0) {
      Log.e("TESTFAIRYSDK", "Server token is not a valid file name part: " + token);
      return;
    }
    synchronized (context.lock) {
      // With payload abc and token tok, testfairy-events.abc.3 becomes testfairy-events.tok.3 in
      // the same directory.
      String prefix = "testfairy-events." + (String)payload + ".";
      int index = 0;
      while (index < ((Vector<File>) context.files).size()) {
        File file = ((Vector<File>) context.files).elementAt(index);
        if (file.getName().startsWith(prefix))
        {
          String path = file.getParent() + "/testfairy-events." + token + "." + file.getName().substring(prefix.length());
          Log.v("TESTFAIRYSDK", "Found matching event file, renaming to " + path);
          file.renameTo(new File(path));
          ((Vector<File>) context.files).remove(index);
          ((Vector<File>) context.files).add(index, new File(path));
        }
        // The replacement sits at the same index, so the size is unchanged and each entry is
        // visited once.
        ++index;
      }
    }
  }
  
  public void deleteAnonymousFiles() {
    int deletedFiles = 0;
    int deletedTotal = 0;
    synchronized (context.lock) {
      // Removing through the iterator avoids ConcurrentModificationException while walking the
      // Vector.
      Iterator<File> iterator = ((Vector<File>) context.files).iterator();
      while (iterator.hasNext()) {
        File file = (File)iterator.next();
        if (file.getName().contains("anonymous")) {
          deletedTotal += (int)file.length();
          ++deletedFiles;
          file.delete();
          iterator.remove();
        }
      }
    }
    Log.d("TESTFAIRYSDK", deletedFiles + " files was deleted (total size : " + deletedTotal + ")");
  }
}
