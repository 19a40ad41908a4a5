/*
 * One callback class whose behavior is chosen by the kind number passed at construction, so a
 * single type serves as consumer, mapper, predicate, listener and task continuation. Most kinds
 * log fetch, cache and impression-store outcomes through MessagingLog. Others filter campaign
 * messages by type, encode messages to bytes, or forward failures and consent results to screen
 * classes. Each branch casts its argument, so callers must pair every kind with the method it is
 * invoked through.
 */
package unnamed;

import android.text.TextUtils;

import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OtpScreenActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.carousel.MaskableFrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class ResultHandler implements NotifyPredicate, ItemConverter, ItemEventHandler, ResultConsumer, OnFailureListener, CompletionAction, Mapper, OnCanceledListener, DoubleMapper, OnSuccessListener, SuccessContinuation, Observable, Continuation, TaskCallback {
    /**
     * The kind selects the branch in accept, apply, onFailure and test. The AnalyticsEventParams
     * constructor fixes it to 27.
     */
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    private final void logError(Exception error) {
    }

    @Override
    public void handle(ItemEvent event) {
    }

    @Override
    public void accept(Object obj) {
        // Kinds 1 and 8 expect a FetchResponse, and kinds 2, 4, 6 and 9 expect a Throwable. Every
        // other kind falls to the default, which also casts to Throwable.
        switch (this.kind) {
            case 1:
                FetchResponse response = (FetchResponse) obj;
                Locale locale = Locale.US;
                // For example, a response with 3 messages logs "Successfully fetched 3 messages
                // from backend".
                int remainingData = response.getMessages().size();
                MessagingLog.info("Successfully fetched " + remainingData + " messages from backend");
                break;
            case 2:
                Throwable throwable = (Throwable) obj;
                MessagingLog.warn("Service fetch error: " + throwable.getMessage());
                break;
            case 4:
                Throwable throwable2 = (Throwable) obj;
                MessagingLog.warn("Cache write error: " + throwable2.getMessage());
                break;
            case 6:
                Throwable throwable3 = (Throwable) obj;
                MessagingLog.warn("Impression store read fail: " + throwable3.getMessage());
                break;
            case 8:
                FetchResponse cached = (FetchResponse) obj;
                MessagingLog.debug("Fetched from cache");
                break;
            case 9:
                Throwable throwable4 = (Throwable) obj;
                MessagingLog.warn("Cache read error: " + throwable4.getMessage());
                break;
            default:
                Throwable th = (Throwable) obj;
                MessagingLog.warn("Impressions store read fail: " + th.getMessage());
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            // The error is dropped and the shared EmptyResponse.INSTANCE is returned in its place.
            case 5:
                Throwable error = (Throwable) obj;
                return EmptyResponse.INSTANCE;
            case 10:
                CampaignMessage message = (CampaignMessage) obj;
                // The index comes from the content's type value. For example, index 2 is wrapped
                // by ValueSource.of, while index 4 yields EmptySource.INSTANCE and a debug log.
                int type = TextSetter.typeIndex(message.getContent().getTypeValue());
                // only the first four message types can be displayed
                if (type != 0 && type != 1 && type != 2 && type != 3) {
                    MessagingLog.debug("Filtering non-displayable message");
                    return EmptySource.INSTANCE;
                }
                return ValueSource.of(message);
            default:
                // Every other kind encodes the message with MessageEncoders.DEFAULT into memory.
                // An IOException is swallowed, so whatever bytes were written before it, possibly
                // none, are returned.
                EncodableMessage encodable = (EncodableMessage) obj;
                MessageEncoder encoder = MessageEncoders.DEFAULT;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.encode(encodable, stream);
                } catch (IOException unused) {
                }
                return stream.toByteArray();
        }
    }

    @Override
    public Item convert(Item item) {
        int maxFrameSize = MaskableFrameLayout.f;

        // A PendingItem becomes a ResolvedItem holding its value. Any other item is returned
        // unchanged.
        if (item instanceof PendingItem) {
            PendingItem pending = (PendingItem) item;
            return new ResolvedItem(pending.value);
        }
        return item;
    }

    @Override
    public double map(double d) {
        return d;
    }

    @Override
    public void subscribe(SubscriberSink sink) {
    }

    @Override
    public void onCanceled() {
        MultiServiceSplashScreen.doNothing();
    }

    @Override
    public void onFailure(Exception exc) {
        // Kind 12 ignores the failure, 15 logs it through the splash screen, and 21 reports a
        // phone-login failure. Every other kind reports a failed consent start.
        switch (this.kind) {
            case 12:
                break;
            case 15:
                MultiServiceSplashScreen.logException(exc);
                break;
            case 21:
                NewLoginActivity.logPhoneFailure(exc);
                return;
            default:
                OtpScreenActivity.onConsentStartFailed(exc);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Whatever the kind, the result is cast to Void and forwarded to the OTP screen's consent
        // handler.
        OtpScreenActivity.onConsentStarted((Void) obj);
    }

    @Override
    public void run() {
        MessagingLog.debug("Wrote to cache");
    }

    @Override
    public boolean test(Object obj) {
        // Kind 0 accepts an entry only if both its name and its target's id are non-empty. Other
        // kinds invert a Boolean, so true gives false, and a null argument throws on unboxing.
        switch (this.kind) {
            case 0:
                NamedEntry entry = (NamedEntry) obj;
                return (TextUtils.isEmpty(entry.name) || TextUtils.isEmpty(entry.target.id)) ? false : true;
            default:
                return !((Boolean) obj).booleanValue();
        }
    }

    @Override
    public Task then(Object obj) {
        // The Payload is mapped synchronously and wrapped in an already-completed task.
        return Tasks.forResult(PayloadMapper.map((Payload) obj));
    }

    public ResultHandler(AnalyticsEventParams ht) {
        this.kind = 27;
    }

    @Override
    public Object then(Task task) {
        // A failed task passes its exception on. A successful empty list gives a null result;
        // otherwise only the first element is kept, so [a, b] gives a.
        if (!task.isSuccessful()) {
            return Tasks.forException(task.getException());
        }
        List list = (List) task.getResult();
        if (list.isEmpty()) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult((String) list.get(0));
    }
}
