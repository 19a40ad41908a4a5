/*
 * Builds each request from a path, a form or multipart body and an optional bearer token, and
 * queues it on one shared OkHttp client. finish receives the reply, logs it on the main thread and
 * then calls exactly one result callback. The public methods differ only in body type, whether the
 * user token is added and whether running states are reported. Callers implement APIFETCHER and
 * may add APIFETCHER_FOR_GOOGLE for replies with result 2.
 */
package com.drarovel.all_in_one.multiService.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.drarovel.all_in_one.database.AnalyticsDbManager;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests to SessionManager.getDefaultBaseURL() + path (a path that is already a
 * full URL is used as it is; one of Google's web services goes to the server that the system
 * property maps.serverURL names, when set) and reports back on the main thread. Running states: 0 started,
 * 2 finished, 3 no network (nothing sent). A JSON reply with "result" 0, or any HTTP or network
 * failure, goes to onFetchResultZero with the message; "result" 2 goes to onFetchResultTwo when a
 * Google fetcher was given; every other reply, also one without "result", goes to onFetchComplete
 * as the raw JSON text. Every answered request is written to the API log (AnalyticsDbManager).
 */
public class ApiManagerNew {

    /**
     * One client is shared by every instance, so all screens use the same connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final String GOOGLE_APIS = "https://maps.googleapis.com/";
    /**
     * OkHttp calls back on a background thread; finish posts through this main-looper handler so
     * that fetchers can touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final APIFETCHER apiFetcher;
    private final APIFETCHER_FOR_GOOGLE googleFetcher;
    private final Context context;

    public interface APIFETCHER {
        void onAPIRunningState(int state, String tag);

        void onFetchComplete(Object response, String tag);

        void onFetchResultZero(String message, String tag);
    }

    public interface APIFETCHER_FOR_GOOGLE {
        void onFetchResultTwo(Object response, String tag);
    }

    /**
     * With no Google fetcher, a reply with result 2 goes to onFetchComplete like any other.
     */
    public ApiManagerNew(APIFETCHER apiFetcher, Context context) {
        this(apiFetcher, null, context);
    }

    public ApiManagerNew(APIFETCHER apiFetcher, APIFETCHER_FOR_GOOGLE googleFetcher, Context context) {
        this.apiFetcher = apiFetcher;
        this.googleFetcher = googleFetcher;
        this.context = context;
    }

    public void _post(String tag, String path, HashMap<String, String> params, SessionManager sessionManager) {
        send(tag, request(sessionManager, path, true).post(form(params)), true);
    }

    /**
     * Identical to _post except that no Authorization header is added, even when a token is
     * stored.
     */
    public void _post_with_secreteonly(String tag, String path, HashMap<String, String> params, SessionManager sessionManager) {
        send(tag, request(sessionManager, path, false).post(form(params)), true);
    }

    public void _post_image(String tag, String path, HashMap<String, String> params, HashMap<String, File> files, SessionManager sessionManager) {
        send(tag, request(sessionManager, path, true).post(multipart(params, files)), true);
    }

    /**
     * Builds its own SessionManager from the context rather than taking one from the caller.
     */
    public void _post_image_with_secreteonly(String tag, String path, HashMap<String, String> params, HashMap<String, File> files) {
        send(tag, request(new SessionManager(context), path, false).post(multipart(params, files)), true);
    }

    public void _get(String tag, String path, SessionManager sessionManager) {
        send(tag, request(sessionManager, path, true).get(), true);
    }

    /**
     * Still adds the stored user token; a full URL is used as given, apart from the maps.serverURL
     * rewrite in request.
     */
    public void _getgoogleAPI(String tag, String pathOrUrl) {
        send(tag, request(new SessionManager(context), pathOrUrl, true).get(), true);
    }

    /** Polling: no running-state callbacks. */
    public void _postForTracking(String tag, String path, HashMap<String, String> params, SessionManager sessionManager) {
        // With reportState false, an offline device gets no callback at all and the call does
        // nothing.
        send(tag, request(sessionManager, path, true).post(form(params)), false);
    }

    /**
     * Same request as _post; only the method name differs.
     */
    public void _postMatrix(String tag, String path, HashMap<String, String> params, SessionManager sessionManager) {
        send(tag, request(sessionManager, path, true).post(form(params)), true);
    }

    private Request.Builder request(SessionManager sessionManager, String path, boolean withUserToken) {
        // "http" also matches "https". Otherwise the base and the path are joined with no slash
        // added, so the base URL must end where the path begins.
        String url = path.startsWith("http") ? path : sessionManager.getDefaultBaseURL() + path;
        String maps = System.getProperty("maps.serverURL");
        if (maps != null && url.startsWith(GOOGLE_APIS)) url = maps + url.substring(GOOGLE_APIS.length());
        Request.Builder builder = new Request.Builder().url(url);
        String token = sessionManager.getAccessToken();
        // A null or empty token sends no header rather than "Bearer ".
        if (withUserToken && token != null && !token.isEmpty()) {
            builder.header("Authorization", "Bearer " + token);
        }
        return builder;
    }

    /** The form fields a request posted, as a JSON object (a multipart or bodiless request gives "{}"). */
    private static String posted(RequestBody body) {
        // Used only for the API log. Repeated field names keep the last value because they go into
        // a HashMap.
        Map<String, String> fields = new HashMap<>();
        if (body instanceof FormBody) {
            for (int i = 0; i < ((FormBody) body).size(); i++) fields.put(((FormBody) body).name(i), ((FormBody) body).value(i));
        }
        return new JSONObject(fields).toString();
    }

    private static RequestBody form(Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are skipped, so the field is absent rather than sent as "null";
                // field order follows the HashMap and is not fixed.
                if (entry.getValue() != null) body.add(entry.getKey(), entry.getValue());
            }
        }
        return body.build();
    }

    private static RequestBody multipart(Map<String, String> params, Map<String, File> files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                if (file != null) body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
            }
        }
        return body.build();
    }

    private void send(final String tag, Request.Builder builder, final boolean reportState) {
        // The network check comes before anything is built or sent; state 3 is the only callback
        // in that case.
        if (!AppUtils.isNetworkConnected(context)) {
            if (reportState) apiFetcher.onAPIRunningState(3, tag);
            return;
        }
        // State 0 is reported before queuing, so it always arrives before the matching state 2.
        if (reportState) apiFetcher.onAPIRunningState(0, tag);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure with no message gives the text "null".
                finish(tag, reportState, false, "" + e.getMessage(), call.request());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx reply still has its body read; ok is false, so it goes to
                    // onFetchResultZero with that body's message.
                    finish(tag, reportState, response.isSuccessful(), response.body().string(), call.request());
                } catch (IOException e) {
                    finish(tag, reportState, false, "" + e.getMessage(), call.request());
                } finally {
                    // Closing in finally releases the connection even when reading the body fails.
                    response.close();
                }
            }
        });
    }

    private void finish(final String tag, final boolean reportState, final boolean ok, final String body, final Request request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Every reply is logged, failures included, before any callback runs, together
                // with the request's URL, headers and form fields.
                new AnalyticsDbManager().saveApiLog(tag, "" + request.url(), "" + request.headers(), posted(request.body()), body);
                // State 2 comes before the result callback, so a loading indicator is cleared
                // before the result is handled.
                if (reportState) apiFetcher.onAPIRunningState(2, tag);
                JSONObject json = null;
                try {
                    // A body that is not JSON, such as an HTML error page or an exception message,
                    // leaves json null.
                    json = new JSONObject(body);
                } catch (Exception ignored) {
                }
                // Null JSON counts as result 0 and a missing "result" as "1"; optString turns a
                // numeric 0 into "0".
                String result = json == null ? "0" : json.optString("result", "1");
                // Example: HTTP 500 with {"result":1,"message":"x"} has ok false, so it reaches
                // onFetchResultZero with "x".
                if (!ok || result.equals("0")) {
                    apiFetcher.onFetchResultZero(json == null ? body : json.optString("message", body), tag);
                } else if (result.equals("2") && googleFetcher != null) {
                    googleFetcher.onFetchResultTwo(body, tag);
                } else {
                    apiFetcher.onFetchComplete(body, tag);
                }
            }
        });
    }
}
