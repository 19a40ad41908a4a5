/*
 * Loads the PagoPlux payment page in a WebView, using a URL built from a serialized PagoPluxModel,
 * and listens for the page's result. After each page loads, a script is injected that forwards
 * successful postMessage events to WebAppInterface.receiveMessage. That method accepts messages
 * only while the current page has the PagoPlux base origin. On success it posts the amount to the
 * wallet API, and onFetchComplete then opens WalletActivity; any other status sends the user back
 * to PagoActivity. currentPageUrl is shared between the WebView callbacks and the JavaScript
 * bridge thread.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.PagoPluxModel;
import com.drarovel.all_in_one.taxi.models.PagoPluxResponseModel;

import java.util.HashMap;

import unnamed.ErrorLogger2;
import com.google.gson.Gson;

public class PagoWebviewActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    /**
     * Set from the amount extra in onCreate and passed on both to the wallet request and to
     * PagoActivity on every way back.
     */
    private String AMOUNT = "";

    //########## Inicializacion de la clase ##########
    private final String TAG = getClass().getSimpleName();

    //########## Componentes visuales ##########
    private TextView txtViewNotification;
    private ProgressBar progressBar;
    private WebView webViewPago;

    //########## Control ##########
    private long timeFirstTouchExit;

    //########## Componente lógico ##########
    private PagoPluxModel pagoPluxModel;
    /**
     * The WebView callbacks write this field and the JavaScript bridge reads it. Bridge methods
     * run on a separate thread, so volatile makes the latest page URL visible there.
     */
    private volatile String currentPageUrl;

    private boolean isPagoPluxOrigin(String pageUrl) {
        if (pageUrl == null) return false;
        Uri base = Uri.parse(getString(R.string.url_base_pagoplux));
        Uri page = Uri.parse(pageUrl);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && String.valueOf(base.getScheme()).equalsIgnoreCase(page.getScheme())
                && base.getPort() == page.getPort();
    }

    /**
     * Static accessors through which WebAppInterface reads this activity's amount and session for
     * the wallet request.
     */
    public static String getAmount(PagoWebviewActivity a) {
        return a.AMOUNT;
    }

    public static SessionManager getSessionManager(PagoWebviewActivity a) {
        return a.sessionManager;
    }

    public class WebAppInterface {
        private final Activity myActivity;
        private final WebView wViewPago;

        public WebAppInterface(Activity c, WebView webview){
            myActivity = c;
            wViewPago = webview;
        }

        @JavascriptInterface
        public void receiveMessage(String json){
            // Any script on the loaded page can call this method, so messages are dropped unless
            // the page last reported by the WebView callbacks is on the PagoPlux origin.
            if (!isPagoPluxOrigin(currentPageUrl)) {
                return;
            }
            Log.d(TAG, "Se capturo evento de JavaScript de la web PagoPlux: " + json);
            PagoPluxResponseModel pagoPluxResponseModel = new Gson().fromJson(json, PagoPluxResponseModel.class);
            Log.d("TAG", "Objeto PagoPluxresponse: " + pagoPluxResponseModel );
            // The injected script forwards only events with code 0 and status "succeeded", so the
            // else branch runs only when a page script calls the bridge directly with another
            // status.
            if(pagoPluxResponseModel.getStatus().equals("succeeded")){

                // Body of the wallet top-up request. The amount is the text received from
                // PagoActivity, and the "null" case noted there is sent as-is.
                HashMap<String, String> map = new HashMap<>();
                map.put( "amount", ""+getAmount(PagoWebviewActivity.this) );
                map.put( "payment_method", "1" );
                map.put( "receipt_number", "Test" );
                map.put( "description", "Test" );
                try {
                    // The request code "ADD_MONEY_IN_WALLET" is what onFetchComplete switches on
                    // to handle the reply.
                    PagoWebviewActivity.this.apiManagerNew._post(
                            "ADD_MONEY_IN_WALLET",
                            "api/user/wallet/addMoney",
                            map,
                            getSessionManager(PagoWebviewActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            else{
                // Sends the response JSON and the amount back so PagoActivity can show the result
                // and build a new payment with the same amount.
                Intent intent = new Intent(myActivity, PagoActivity.class);
                intent.putExtra(myActivity.getString(R.string.intent_extra_key_response_pagoplux), new Gson().toJson(pagoPluxResponseModel));
                intent.putExtra("TOP_UP_AMOUNT", getAmount(PagoWebviewActivity.this));
                myActivity.startActivity(intent);
                myActivity.finish();
            }
        }
    }

    /**
     * Appends each model value to the base URL as a query pair without URL-encoding, trimming the
     * text values first; all the getters used with trim must return non-null. For a non-recurrent
     * model whose environment is "sandbox", the query runs
     * "...&PayboxRecurrent=false&PayboxEnvironment=sandbox", followed by any non-blank client
     * fields.
     */
    private String buildUrlPagoPlux(PagoPluxModel pagoPluxModel){
        StringBuilder url = new StringBuilder(getString(R.string.url_base_pagoplux));
        url.append("?PayboxProduction=");url.append(pagoPluxModel.isPayboxProduction());
        url.append("&PayboxRemail=");url.append(pagoPluxModel.getPayboxRemail().trim());
        url.append("&PayboxBase0=");url.append(pagoPluxModel.getPayboxBase0());
        url.append("&PayboxBase12=");url.append(pagoPluxModel.getPayboxBase12());
        url.append("&PayboxSendname=");url.append(pagoPluxModel.getPayboxSendname().trim());
        url.append("&PayboxSendmail=");url.append(pagoPluxModel.getPayboxSendmail().trim());
        url.append("&PayboxRename=");url.append(pagoPluxModel.getPayboxRename().trim());
        url.append("&PayboxDescription=");url.append(pagoPluxModel.getPayboxDescription().trim());
        url.append("&PayboxDirection=");url.append(pagoPluxModel.getPayboxDirection().trim());
        url.append("&PayboxRecurrent=");url.append(pagoPluxModel.isPayboxRecurrent());
        if(!pagoPluxModel.getPayboxEnvironment().trim().isEmpty()){
            url.append("&PayboxEnvironment=");url.append(pagoPluxModel.getPayboxEnvironment().trim());
        }
        if(!pagoPluxModel.getPayBoxClientName().trim().isEmpty()){
            url.append("&PayBoxClientName=");url.append(pagoPluxModel.getPayBoxClientName().trim());
        }
        if(!pagoPluxModel.getPayBoxClientPhone().trim().isEmpty()){
            url.append("&PayBoxClientPhone=");url.append(pagoPluxModel.getPayBoxClientPhone().trim());
        }
        if(!pagoPluxModel.getPayBoxClientIdentification().trim().isEmpty()){
            url.append("&PayBoxClientIdentification=");url.append(pagoPluxModel.getPayBoxClientIdentification().trim());
        }

        // The plan and scheduling parameters are sent only for recurrent payments; otherwise they
        // are left out of the URL.
        if(pagoPluxModel.isPayboxRecurrent()){
            url.append("&PayboxIdPlan=");url.append(pagoPluxModel.getPayboxIdPlan());
            url.append("&PayboxPermitirCalendarizar=");url.append(pagoPluxModel.isPayboxPermitirCalendarizar());
            url.append("&PayboxPagoInmediato=");url.append(pagoPluxModel.isPayboxPagoInmediato());
            url.append("&PayboxCobroPrueba=");url.append(pagoPluxModel.isPayboxCobroPrueba());
        }

        return url.toString();
    }

    /**
     * Clears the cache, form data, history and SSL choices before each load, so a new payment does
     * not reuse state from an earlier session.
     */
    private void clearCacheWebView(){
        webViewPago.clearCache(true);
        webViewPago.clearFormData();
        webViewPago.clearHistory();
        webViewPago.clearSslPreferences();
    }

    /**
     * Builds a javascript: URL that adds a message listener to the page. The listener calls the
     * native bridge only for events that have detail and status, with code 0 and status
     * "succeeded"; events with code 500 are only logged to the page console.
     */
    private String getJavaScriptInjection(){
        StringBuilder script = new StringBuilder("javascript:(function()");
        script.append("{");
        // onPageFinished runs this script after every load. The flag on window stops a second
        // listener on the same page, which would deliver the success message twice; a new page
        // starts without the flag.
        script.append("\nif(window.pagoPluxListenerAdded){return;}");
        script.append("\nwindow.pagoPluxListenerAdded = true;");
        script.append("\nwindow.addEventListener(\"message\", function (event){");
        script.append("\nif(event.data.hasOwnProperty(\"code\")){");
        script.append("\nif(event.data.hasOwnProperty(\"detail\") && event.data.hasOwnProperty(\"status\")){");
        script.append("\nif(event.data.code === 0 && event.data.status === \"succeeded\"){");
        script.append("\nAndroidAppCallNative.receiveMessage(JSON.stringify(event.data));");
        script.append("\n}");
        script.append("\n}");
        script.append("\nif(event.data.code === 500){");
        script.append("\nconsole.log(\"Evento en JS: \" + JSON.stringify(event.data));");
        script.append("\n}");
        script.append("\n}");
        script.append("\n}, false);");
        script.append("\n})()");
        return script.toString();
    }

    private void initWebView(String url){
        webViewPago.setWebViewClient(new WebViewClient()); //Para que se abra la web en la misma WebView y no en el navegador //
        clearCacheWebView();
        webViewPago.getSettings().setJavaScriptEnabled(true);//Activacion del motor de JavaScript//
        webViewPago.getSettings().setDomStorageEnabled(true);
        // The injected script calls AndroidAppCallNative, so this string resource must hold that
        // same object name or the success message never reaches receiveMessage.
        webViewPago.addJavascriptInterface(new WebAppInterface(this, webViewPago), getString(R.string.btn_event_js_interface_key));
        // Set before loadUrl so the origin check has a value even before the first onPageStarted
        // callback.
        currentPageUrl = url;
        webViewPago.loadUrl(url); //Carga la URL//
        // Replaces the plain client set above. These callbacks keep currentPageUrl current, toggle
        // the progress bar and title, and re-inject the listener each time a page finishes.
        webViewPago.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentPageUrl = url;
                progressBar.setVisibility(View.GONE);
                PagoWebviewActivity.this.setTitle(view.getTitle());
                PagoWebviewActivity.this.webViewPago.loadUrl(getJavaScriptInjection());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentPageUrl = url;
                progressBar.setVisibility(View.VISIBLE);
                PagoWebviewActivity.this.setTitle(getString(R.string.txt_title_loading_activity_webview));
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A load error only shows a short toast; the page is not reloaded and the user
                // stays in the WebView.
                String errorMessage = (String) error.getDescription();
                Toast.makeText(PagoWebviewActivity.this, "Ocurrio un error: " + errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * If the model extra was missing, nothing is loaded; the progress bar is hidden and an
     * invalid-URL notice is shown instead.
     */
    private void setup(){
        Log.d(TAG, "Objeto PagoPlux recibido:\n " + pagoPluxModel );
        if(pagoPluxModel != null){
            String url = buildUrlPagoPlux(pagoPluxModel);
            Log.d(TAG, "url generada: " + url);
            initWebView(url);
        }
        else{
            progressBar.setVisibility(View.GONE);
            txtViewNotification.setText(getString(R.string.description_url_invalid));
            txtViewNotification.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history. Once history is empty, it takes two presses within
        // 2000 ms to leave. For example, a press at t=10000 stores the time and shows a toast, and
        // a press at t=11500 passes 10000+2000 > 11500, so PagoActivity is restarted with the
        // amount. timeFirstTouchExit starts at 0, so the first press never exits.
        if (webViewPago.canGoBack()) {
            webViewPago.goBack();
        } else {
            if(timeFirstTouchExit + 2000 > System.currentTimeMillis()){
                startActivity(new Intent(PagoWebviewActivity.this, PagoActivity.class).putExtra("TOP_UP_AMOUNT", AMOUNT));
                finish();
            }
            else {
                Toast.makeText(PagoWebviewActivity.this, getString(R.string.toast_exit_activity), Toast.LENGTH_SHORT).show();
            }
            timeFirstTouchExit = System.currentTimeMillis();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pago_webview);
        this.sessionManager = new SessionManager(this);
        this.apiManagerNew = new ApiManagerNew(this, this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Reads the key "amount" set by PagoActivity; that activity reads TOP_UP_AMOUNT, so every
        // path back renames the key.
        AMOUNT = getIntent().getExtras().getString("amount");

        txtViewNotification = findViewById(R.id.txtViewNotificationPayWebId);
        progressBar = findViewById(R.id.progressWebViewId);
        webViewPago = findViewById(R.id.webViewPayWebId);

        // Must be read under the same resource key PagoActivity used when adding the Serializable
        // extra; if the extra is absent, setup shows the invalid-URL notice.
        pagoPluxModel = (PagoPluxModel) getIntent().getSerializableExtra(getString(R.string.intent_extra_key_pagoplux));
        setup();
    }

    /**
     * The running-state, zero-result and connectivity callbacks take no action here.
     */
    @Override
    public void onAPIRunningState(int state, String requestCode) {

    }

    /**
     * Only the wallet top-up reply is handled: it shows a success toast, opens WalletActivity and
     * finishes this screen, so the payment page cannot be reached by pressing back.
     */
    @Override
    public void onFetchComplete(Object result, String requestCode) {

        switch (requestCode) {
            case "ADD_MONEY_IN_WALLET":
                ModelAddMoney modelAddMoney = ErrorLogger2.parseJson("", result, SingletonGson.getInstance(), ModelAddMoney.class);
                Toast.makeText(PagoWebviewActivity.this, "Recarga de billetera con éxito", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(PagoWebviewActivity.this, WalletActivity.class));
                PagoWebviewActivity.this.finish();
                break;
        }

    }

    @Override
    public void onFetchResultZero(String result, String requestCode) {

    }

    @Override
    public void getConnectivityStatus(boolean status) {

    }
}
