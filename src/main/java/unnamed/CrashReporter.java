/*
 * Background thread that turns one Throwable into a crash report made of the full stack trace, its
 * first line as the message and a timestamp in seconds. When a directory is given, the report is
 * first saved there as a JSON file alongside the session token. It is then posted as form fields
 * to the configured server URL, with the helper passed to the HTTP call. A JSON error skips every
 * remaining step and is only logged.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReporter extends Thread {
    public final ReportHelper helper;
    public final Throwable throwable;
    public final String directory;
    public final AppConfig config;
    public final SessionInfo2 session;

    public CrashReporter(Throwable thr, String dir, AppConfig cfg, SessionInfo2 sinfo) {
        this.helper = new ReportHelper();
        this.throwable = thr;
        this.directory = dir;
        this.config = cfg;
        this.session = sinfo;
    }

    @Override
    public final void run() {
        final ReportHelper h = this.helper;
        final SessionInfo2 sinfo = this.session;
        try {
            Throwable throwable = this.throwable;
            StringWriter sw = new StringWriter();
            throwable.printStackTrace(new PrintWriter(sw));
            String log = sw.toString();
            String message = log;
            // Character 10 is the newline, so the message is the first line of the trace; a trace
            // with no newline is used whole.
            int indexOfLF = message.indexOf(10);
            if (indexOfLF >= 0) {
                message = message.substring(0, indexOfLF);
            }
            JSONObject json = new JSONObject();
            // Seconds rather than milliseconds, for example 12,345 ms becomes 12.
            json.put("timestamp", System.currentTimeMillis() / 1000);
            json.put("message", message);
            json.put("stackTrace", log);
            String token = (String) sinfo.sessionToken;
            String dir = this.directory;
            if (dir != null) {
                // The name joins a fixed prefix, the session token and the current millis, so
                // reports from one session written at different milliseconds land in separate
                // files.
                final File crashFile = new File(dir + "/" + "testfairy-stacktrace." + (String) sinfo.sessionToken + "." + System.currentTimeMillis());
                final JSONObject obj = new JSONObject();
                obj.put("sessionToken", token);
                obj.put("data", json);
                final byte[] bytes = obj.toString().getBytes();
                try {
                    final FileOutputStream out = new FileOutputStream(crashFile);
                    out.write(bytes);
                    out.flush();
                    out.close();
                } catch (IOException ex) {
                }
                Log.i("TESTFAIRYSDK", "Saved stack trace to " + crashFile.getAbsolutePath());
            }
            Log.i("TESTFAIRYSDK", "Sending crash " + json.toString());
            final FormRequest entity = new FormRequest();
            entity.addParam("sessionToken", (String) sinfo.sessionToken);
            entity.addParam("data", json.toString());
            // The form body carries the same data JSON that was logged above and saved to the
            // file.
            new HttpClientWrapper().post((String) config.serverUrl + "?method=" + FeedbackStrings.crashMethod, entity.buildEntity(), null, h);
        } catch (JSONException ex2) {
            Log.e("TESTFAIRYSDK", "Ouch! JSON Exception", ex2);
        }
    }
}
