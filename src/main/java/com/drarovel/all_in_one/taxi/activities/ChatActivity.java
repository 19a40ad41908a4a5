/*
 * Runs the user side of a booking chat with a driver. It loads the conversation for the booking id
 * passed in the intent, posts typed or dictated messages, and appends chat pushes as they arrive.
 * Both server calls go through ApiManagerNew, which reports back through the APIFETCHER callbacks
 * keyed by the names VIEW_CHAT and SEND_CHAT_MESSAGE. Every displayed message becomes a
 * HolderMessage row in the PlaceHolderView, and TOTAL_ITEMS mirrors the row count so that delayed
 * scrolls can reach the newest row. The chat is reloaded on every resume, and EventBus delivery is
 * active only between onResume and onPause.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.ModelSendMessage;
import com.drarovel.all_in_one.taxi.models.ModelViewChat;
import com.drarovel.all_in_one.taxi.utils.NotificationClassForTaxi;
import com.drarovel.all_in_one.zaman.ZamanTextView;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.TextSetter;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import unnamed.ErrorLogger2;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.app.ActivityCompat;
import com.google.android.material.snackbar.Snackbar;

public class ChatActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    /**
     * Request code for the microphone permission prompt; the same value is compared in
     * onRequestPermissionsResult.
     */
    public static final Integer RecordAudioRequestCode = 1;

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.messageEdt)
    EditText messageEdt;
    @BindView(R.id.driverImage)
    CircleImageView driverImage;
    @BindView(R.id.driverRidingStatus)
    TextView driverRidingStatus;
    @BindView(R.id.driverNameTxt)
    TextView driverNameTxt;
    @BindView(R.id.sendBtn)
    LinearLayout sendBtn;
    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;
    @BindView(R.id.fetchingText)
    CardView fetchingText;
    @BindView(R.id.loadingDot)
    TextView loadingDot;
    @BindView(R.id.micRecorder)
    LinearLayout micRecorder;
    /**
     * Request body reused by both API calls. Each call clears it first, so fields from one request
     * never carry into the next.
     */
    private HashMap<String, String> data = new HashMap<>();
    private SessionManager sessionManager;
    private SpeechRecognizer speechRecognizer;
    private ApiManagerNew apiManagerNew;
    private final String TAG = "ChatActivity";
    /**
     * Count of rows in placeholder, used as the scroll target TOTAL_ITEMS - 1. VIEW_CHAT resets it
     * to the loaded list size, and each sent or pushed message adds one. With 4 loaded messages
     * and 1 sent, it becomes 5 and the scroll goes to index 4.
     */
    private int TOTAL_ITEMS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);

        // Header values come from intent extras. If the extras bundle is absent, the exception is
        // swallowed and the header keeps its layout defaults, so the screen still opens.
        try
        {
            FareActivity.cancelAllNotification(this);
            driverRidingStatus.setText("" + getIntent().getExtras().getString("STATUS"));
            driverNameTxt.setText("" + getIntent().getExtras().getString("DRIVER_NAME"));
            Glide.with(this).load("" + getIntent().getExtras().getString("DRIVER_IMAGE")).into(driverImage);
        }
        catch (Exception e)
        {

        }


        sendBtn
            .setOnClickListener(this::sendChatMessage);


        // Every touch event builds a fresh free-form recognition intent with the language tag "ar"
        // and hands it to startSpeech. Returning false leaves the event unconsumed.
        micRecorder.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar");
                dispatchSpeechTouch(ChatActivity.this, event, intent);
                return false;
            }

        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

            // 0 is the granted result of checkSelfPermission, so the prompt appears only when
            // recording is not yet allowed. The recognizer is created either way.
            if ((ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != 0)) {
                checkPermission2();
            }
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            speechRecognizer.setRecognitionListener(new RecognitionListener() {
                @Override
                public void onReadyForSpeech(Bundle params) {

                }

                // Clears the box when speech starts, so dictated text replaces what was typed
                // rather than appending to it.
                @Override
                public void onBeginningOfSpeech() {
                    messageEdt.setText("");
                }

                @Override
                public void onRmsChanged(float rmsdB) {

                }

                @Override
                public void onBufferReceived(byte[] buffer) {

                }

                @Override
                public void onEndOfSpeech() {

                }

                @Override
                public void onError(int error) {

                }

                @Override
                public void onResults(Bundle bundle) {
                    // Only the first candidate is used. A null or empty list leaves the box
                    // unchanged, and since onError is empty, recognition errors change nothing on
                    // screen.
                    try {
                        ArrayList<String> matches = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                        Log.i("SpeechRecognizer", "onResults: " + matches);

                        if (matches != null) {
                            if (!matches.isEmpty()) {
                                messageEdt.setText(matches.get(0));
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
                    }
                }

                @Override
                public void onPartialResults(Bundle partialResults) {

                }

                @Override
                public void onEvent(int eventType, Bundle params) {

                }
            });
        }


    private void checkPermission2() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, RecordAudioRequestCode.intValue());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RecordAudioRequestCode.intValue() || grantResults.length <= 0) {
        }
    }

    /**
     * Whitespace-only text sends nothing. Otherwise the booking id and the untrimmed text are
     * posted under SEND_CHAT_MESSAGE. The bubble is added later in onFetchComplete from the
     * server's reply, not from the typed text.
     */
    private void sendChatMessage(View view) {

        if (messageEdt.getText().toString().trim().isEmpty()) {
        } else {

            try {
                // Sending is disabled while the request is in flight and re-enabled when the
                // SEND_CHAT_MESSAGE call succeeds or fails. This stops repeated taps from posting the
                // same text twice.
                sendBtn.setEnabled(false);
                data.clear();
                data.put("booking_id", "" + getIntent().getExtras().getString("BOOKING_ID"));
                data.put("message", "" + messageEdt.getText().toString());
                apiManagerNew._post("SEND_CHAT_MESSAGE", "api/user/chat/send_message", data, sessionManager);

            }
            catch (Exception e)
            {
                // If building or starting the request throws, no callback will follow, so the
                // button is re-enabled here.
                sendBtn.setEnabled(true);

                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
            }

        }
    }

    /**
     * Requests the full conversation for the booking under VIEW_CHAT; the reply replaces every row
     * in onFetchComplete.
     */
    private void callAPi() {
        try {
            data.clear();
            data.put("booking_id", "" + getIntent().getExtras().getString("BOOKING_ID"));
            apiManagerNew._post("VIEW_CHAT", "api/user/chat", data, sessionManager);
        }catch (Exception e){
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }

    }

    @Override
    public void onFetchComplete(Object response, String apiname) {
        try {
            switch (apiname) {
                case "SEND_CHAT_MESSAGE":

                    // Re-enabled before parsing, so a malformed reply still lets the user send
                    // again.
                    sendBtn.setEnabled(true);
                    ModelSendMessage modelSendMessage = SingletonGson.getInstance().fromJson("" + response, ModelSendMessage.class);

                    // The text and timestamp shown are the ones echoed by the server. The box is
                    // cleared only after this row is added.
                    placeholder.addView(new HolderMessage(modelSendMessage.getData().getChat().getTimestamp(), "USER", "" + modelSendMessage.getData().getChat().getMessage()));

                    messageEdt.setText("");

                    TOTAL_ITEMS++;

                    // The no-argument Handler binds to the main looper here. The scroll runs 500
                    // ms later and reads TOTAL_ITEMS at that moment, so it counts any rows added
                    // in between.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            placeholder.smoothScrollToPosition(getTotalItems(ChatActivity.this) - 1);
                        }
                    }, 500);

                    break;

                case "VIEW_CHAT":

                    ModelViewChat modelViewChat = SingletonGson.getInstance().fromJson("" + response, ModelViewChat.class);

                    // Clearing sits in its own try, so a failure while emptying the list does not
                    // stop the rebuild below.
                    try {

                        placeholder.refresh();
                        placeholder.removeAllViews();
                        placeholder.getAdapter().notifyDataSetChanged();

                    } catch (Exception e) {

                    }

                    // Rows are added in server order, so the last element of the list becomes the
                    // bottom row.
                    for (int i = 0; i < modelViewChat.getData().getChat().size(); i++) {

                        placeholder.addView(new HolderMessage(
                                modelViewChat.getData().getChat().get(i).getTimestamp(),
                                "" + modelViewChat.getData().getChat().get(i).getSender(),
                                "" + modelViewChat.getData().getChat().get(i).getMessage()));
                    }

                    // Reset rather than incremented, because the rows above replaced all earlier
                    // ones.
                    TOTAL_ITEMS = modelViewChat.getData().getChat().size();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            placeholder.smoothScrollToPosition(getTotalItems(ChatActivity.this) - 1);
                        }
                    }, 1000);

                    break;

            }
        }catch (Exception e){

            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }

    }

    @Override
    public void onFetchResultZero(String message, String apiname) {

        Toast.makeText(this, ""+message, Toast.LENGTH_SHORT).show();
        if ("SEND_CHAT_MESSAGE".equals(apiname)) {
            sendBtn.setEnabled(true);
        }

    }

    @Override
    public void onAPIRunningState(int STATE, String apiName) {
        switch (apiName) {
            case "VIEW_CHAT":

                if (STATE == 0) {

                    fetchingText.setVisibility(View.VISIBLE);
                } else {
                    fetchingText.setVisibility(View.GONE);
                }

                break;

            case "SEND_CHAT_MESSAGE":

                if (STATE == 0) {
                    loadingDot.setVisibility(View.VISIBLE);

                } else {
                    loadingDot.setVisibility(View.GONE);
                }
                // 3: no network, nothing was sent.
                if (STATE == 3) {
                    sendBtn.setEnabled(true);
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        callAPi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String messageEvent) {
        try {

            NotificationClassForTaxi notificationClassForTaxi = SingletonGson.getInstance().fromJson("" + messageEvent, NotificationClassForTaxi.class);
            if (notificationClassForTaxi.getNotification_type().equals("CHAT")) {

                placeholder.addView(new HolderMessage(
                        notificationClassForTaxi.getSegment_data().getTimestamp(),
                        "" + notificationClassForTaxi.getSegment_data().getSender(),
                        "" + notificationClassForTaxi.getSegment_data().getMessage()));

                TOTAL_ITEMS++;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        placeholder.smoothScrollToPosition(getTotalItems(ChatActivity.this) - 1);
                    }
                }, 500);
            } else {

                if (notificationClassForTaxi.getNotification_type().equals("CANCEL_RIDE")) {
                    finish();
                }

            }

        } catch (Exception e) {
            Snackbar.make(root, "Notification Exception -->" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Layout(com.drarovel.all_in_one.R.layout.holder_message_layout)
    public class HolderMessage {

        @com.sam.placer.annotations.View(com.drarovel.all_in_one.R.id.left_side_msg_layout)
        CardView leftSideMsgLayout;
        @com.sam.placer.annotations.View(com.drarovel.all_in_one.R.id.left_txt)
        TextView leftTxt;
        @com.sam.placer.annotations.View(com.drarovel.all_in_one.R.id.left_date)
        ZamanTextView leftDate;
        @com.sam.placer.annotations.View(com.drarovel.all_in_one.R.id.right_side_msg_layout)
        CardView rightSideMsgLayout;
        @com.sam.placer.annotations.View(com.drarovel.all_in_one.R.id.right_text)
        TextView rightText;
        @com.sam.placer.annotations.View(com.drarovel.all_in_one.R.id.right_date)
        ZamanTextView rightDate;

        private String message;
        private String TYPE;
        private Long timestamp;

        /**
         * tempOffset is stored unchanged as the row's timestamp.
         */
        public HolderMessage(long tempOffset, String TYPE, String message) {
            this.TYPE = TYPE;
            this.message = message;
            this.timestamp = tempOffset;
        }


        @Resolve
        private void setdata() {


            // USER shows only the right bubble and DRIVER only the left; any other value leaves
            // both at their layout visibility. Both bubbles receive the text and time regardless,
            // so visibility alone decides which one is seen.
            if (TYPE.equals("USER")) {
                leftSideMsgLayout.setVisibility(View.GONE);
                rightSideMsgLayout.setVisibility(View.VISIBLE);
            } else if (TYPE.equals("DRIVER")) {
                leftSideMsgLayout.setVisibility(View.VISIBLE);
                rightSideMsgLayout.setVisibility(View.GONE);
            }

            TextSetter.setText(new StringBuilder(""), message, rightText);
            TextSetter.setText(new StringBuilder(""), message, leftTxt);
            leftDate.setText(TimeUtils.getString(timestamp, "E  hh:mm: a"));
            rightDate.setText(TimeUtils.getString(timestamp, "E  hh:mm: a"));
        }

    }

    /**
     * These static accessors let the anonymous runnables and listeners reach instance state
     * through an explicit activity reference.
     */
    public static SpeechRecognizer getSpeechRecognizer(ChatActivity chatActivity) {

        return chatActivity.speechRecognizer;
    }

    public static int getTotalItems(ChatActivity chatActivity) {

        return chatActivity.TOTAL_ITEMS;
    }

    public static void dispatchSpeechTouch(ChatActivity chatActivity, MotionEvent startSpeech, Intent intent) {

        chatActivity.startSpeech(startSpeech, intent);
    }

    // Pressing the mic starts listening; releasing it stops listening shortly after.
    private void startSpeech(MotionEvent startSpeech, Intent intent) {

        // Stopping is posted 500 ms after release. ACTION_MOVE, ACTION_CANCEL and other actions
        // neither start nor stop listening.
        if (startSpeech.getAction() == MotionEvent.ACTION_UP) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSpeechRecognizer(ChatActivity.this).stopListening();

                }
            }, 500);
        }

        if (startSpeech.getAction() == MotionEvent.ACTION_DOWN) {
            speechRecognizer.startListening(intent);
        }
    }

    /**
     * The dialog is non-cancelable, so back presses and outside taps do not dismiss it; the only
     * button, OK, closes the activity.
     */
    public void openDialogForEnterChangeAmount(String response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.alert);
        builder.setMessage(response);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        builder.create().show();
    }

    /**
     * unixtime is in seconds, so 1 becomes 1000 ms. The instant is formatted to day-and-time text,
     * parsed back under GMT, and reformatted in the device zone. If parsing throws, the first
     * formatted text is returned; if an earlier step throws, the result is null.
     */
    public String getDateFromUTCTimestamp(long unixtime) {
        String formattedDate = null;
        try {
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            cal.setTimeInMillis(unixtime * 1000L);
            formattedDate = DateFormat.format("EEE hh:mm a", cal.getTimeInMillis()).toString();
            SimpleDateFormat sdf = new SimpleDateFormat("EEE hh:mm a", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date value = sdf.parse(formattedDate);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE hh:mm a", Locale.ENGLISH);
            dateFormatter.setTimeZone(TimeZone.getDefault());
            formattedDate = dateFormatter.format(value);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Also takes seconds. The zone offset for that instant is added before formatting in the
     * default zone. With an offset of +3 hours (10,800,000 ms), the clock shown is three hours
     * later than the device-local time of the instant. Any exception returns an empty string.
     */
    public String getDateCurrentTimeZone(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getDefault();
            calendar.setTimeInMillis(timestamp * 1000);
            calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
            SimpleDateFormat sdf = new SimpleDateFormat("EEE  HH:mm");
            Date currenTimeZone = (Date) calendar.getTime();
            return sdf.format(currenTimeZone);
        } catch (Exception e) {
        }
        return "";
    }

}
