/*
 * Collects an answer for each configured security question and then finishes signup. The signup
 * fields passed in the "data" extra get a "questions" JSON array added and are posted as REGISTER.
 * A successful REGISTER saves the access token and posts USER_DETAILS with device information.
 * That reply creates the login session and opens either the document screen or the main screen,
 * then closes this one. Replies come back through the APIFETCHER callbacks keyed by urlType, so
 * the strings in the post calls must match the switch cases.
 */
package com.drarovel.all_in_one.taxi.activities.securityques;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.LoginActivity;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonArray;


public class SecurityQuestion extends BaseActivity implements ApiManagerNew.APIFETCHER {
    PlaceHolderView security_placeholder;
    ApiManagerNew apimanager;
    String answer;
    Button submit_ques;
    JsonArray jsonArray;
    JSONArray jsonArray1;
    SessionManager sessionManager;
    private String PLAYER_ID = "";

    /**
     * Hides the keyboard for any focused view, then closes LoginActivity through its static
     * reference if the session is logged in. Any exception from that step is printed and ignored,
     * so finish() always runs.
     */
    private void finilalizeActivity() {
        View view = SecurityQuestion.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        try {
            if (sessionManager.isLoggedIn()) {
                LoginActivity.activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);
        security_placeholder=(PlaceHolderView)findViewById(R.id.security_placeholder);
        submit_ques=(Button) findViewById(R.id.submit_ques);
        apimanager = new ApiManagerNew(SecurityQuestion.this, SecurityQuestion.this);
        sessionManager = new SessionManager(this);

        // Adds one row per configured question, in config order. The submit handler depends on row
        // i matching question i.
        for(int i=0;i<sessionManager.getAppConfig().getData().getGeneral_config().getSecurity_questions().size();i++)
        {
            security_placeholder.addView(
                    new Question_layout(SecurityQuestion.this,sessionManager.getAppConfig().getData().getGeneral_config().getSecurity_questions().get(i),sessionManager.getAppConfig().getData().getGeneral_config().getSecurity_questions()));
        }


        submit_ques.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both arrays are rebuilt on each click, so a second submit does not send the
                // first attempt's answers twice.
                jsonArray =new JsonArray();
                jsonArray1 =new JSONArray();

                for(int i=0;i<sessionManager.getAppConfig().getData().getGeneral_config().getSecurity_questions().size();i++)
                {
                    // Assumes the placeholder returns its resolvers in the order onCreate added
                    // them.
                    Question_layout view = (Question_layout) security_placeholder.getAllViewResolvers().get(i);
                    JSONObject jsonObject=new JSONObject();
                    try {
                        // For example, question id 3 answered "blue" becomes
                        // {"question_id":"3","answer":"blue"}.
                        jsonObject.put("question_id",""+sessionManager.getAppConfig().getData().getGeneral_config().getSecurity_questions().get(i).getId());
                        // A row never typed in is rejected here, so nothing is sent.
                        if (view.ANSWER_VALUE == null || ("" + view.ANSWER_VALUE).isEmpty()) {
                            Toast.makeText(SecurityQuestion.this, "Please answer all security questions", Toast.LENGTH_SHORT).show();
                            // Leaves the whole click handler, so the answers already gathered are
                            // dropped and nothing is posted.
                            return;
                        }
                        jsonObject.put("answer",""+view.ANSWER_VALUE);
                        jsonArray1.put(jsonObject);
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.e("Final Answers", "" + jsonArray1);

                HashMap<String, String> secure_que = new HashMap<>();
                // The previous screen must pass the signup fields as a HashMap<String, String>
                // under "data". The empty map created just above is replaced here.
                secure_que= (HashMap<String, String>) getIntent().getSerializableExtra("data");

                // The array is sent as one string field, such as
                // [{"question_id":"3","answer":"blue"}].
                secure_que.put("questions",""+jsonArray1);
                Log.e("Data", "" + secure_que.toString());
                try {
                    // The reply arrives in onFetchComplete or onFetchResultZero with urlType
                    // "REGISTER".
                    apimanager._post_with_secreteonly("REGISTER", ("api/user" + "/normal-reg"), secure_que, sessionManager);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        });
    }

    /**
     * Chains two calls: REGISTER triggers USER_DETAILS, and USER_DETAILS ends the flow. The outer
     * catch swallows any parse or navigation error, so a malformed reply leaves this screen open
     * with no message.
     */
    @Override
    public void onFetchComplete(Object result, String urlType) {
        try {
            switch (urlType) {

                case "REGISTER":
                    ModelSignupLogin modellooin = SingletonGson.getInstance().fromJson("" + result, ModelSignupLogin.class);
                    // The token is stored before the USER_DETAILS post below, which receives the
                    // same sessionManager.
                    sessionManager.setAccessToken("" + modellooin.getData().getAccess_token());

                    HashMap<String, String> hashMapcar = new HashMap<>();
                    // The "" + prefix turns a null token into the text "null" instead of a null
                    // map value.
                    hashMapcar.put("player_id", "" + AppUtils.getOnesignalToken());
                    hashMapcar.put("firebase_id", "" + AppUtils.getFireBaseToken(this));
                    hashMapcar.put("apk_version", "5.23.11");
                    hashMapcar.put("device", "" + "1");
                    hashMapcar.put("operating_system", "" + Build.VERSION.SDK_INT);
                    hashMapcar.put("manufacture", "" + Build.MANUFACTURER);
                    hashMapcar.put("model", "" + Build.MODEL);
                    hashMapcar.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    hashMapcar.put("package_name", "com.example.user");

                    apimanager._post("USER_DETAILS", ("api/user" + "/details"), hashMapcar, sessionManager);

                    break;
                case "USER_DETAILS":
                    ModelUserDetails modelUserDetails = SingletonGson.getInstance().fromJson("" + result, ModelUserDetails.class);
                    sessionManager.createLoginSession("" + modelUserDetails.getData().getId(), modelUserDetails.getData().getFirst_name(), modelUserDetails.getData().getLast_name(), modelUserDetails.getData().getEmail(), modelUserDetails.getData().getPassword(), modelUserDetails.getData().getUserPhone(), "" + modelUserDetails.getData().getPhone_code(), "" + modelUserDetails.getData().getUserProfileImage(), "" + modelUserDetails.getData().getUser_gender(), "" + modelUserDetails.getData().getSmoker_type(), "" + modelUserDetails.getData().getAllow_other_smoker(), "" + modelUserDetails.getData().getUserSignupType(), "", modelUserDetails.getData().getIsoCode(), modelUserDetails.getData().isMultiple_rides(), modelUserDetails.getData().getPoints(), "" + modelUserDetails.getData().getNotify_area_id());

                    // When user_document is true, the user goes to DocumentActivity without
                    // makUserLoggedIn. Otherwise the user is marked logged in and sent to
                    // MainActivity.
                    if (sessionManager.getAppConfig().getData().getGeneral_config().isUser_document()) {
                        Intent intent = new Intent(this, DocumentActivity.class);
                        startActivity(intent);
                    } else {
                        sessionManager.makUserLoggedIn();
                        startActivity(new Intent(this, MainActivity.class));
                    }

                    // A non-numeric country id is skipped here, so finilalizeActivity still runs.
                    try {
                        sessionManager.setcountryid(Integer.parseInt(modelUserDetails.getData().getCountry_id()));
                    } catch (Exception e) {
                    }
                    // Runs after startActivity, so the next screen is launched before this one and
                    // LoginActivity are finished.
                    finilalizeActivity();
                    break;


            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFetchResultZero(String responsemsg, String urlType) {
        try {
            switch (urlType) {

                // Only a REGISTER failure shows the server message. Zero results for USER_DETAILS
                // show nothing.
                case "REGISTER":
                    Toast.makeText(this,"" + responsemsg, Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onAPIRunningState(int type, String msg) {

    }
}
