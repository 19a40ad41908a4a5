/*
 * Gives one class many unrelated jobs, each reading two untyped fields, state and extra, whose
 * runtime types are set by the constructor used and then cast inside each method. Its jobs
 * include: mapping view points into window coordinates, recording text filter spans, a keyed
 * concurrent registry, bookkeeping over two ModelBuilder sets, decoding a five-digit UPC/EAN
 * extension with price metadata, per-key lock release, file locking, OkHttp and card-save
 * callbacks, launching the image picker, and member injection for several payment screens. A
 * method only works on an instance built for it; if a field holds an object of another type, its
 * cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.flutterwave.raveandroid.card.CardFragment;
import com.flutterwave.raveandroid.card.CardFragment_MembersInjector;
import com.flutterwave.raveandroid.card.CardUiPresenter;
import com.flutterwave.raveandroid.card.CardUiPresenter_Factory;
import com.flutterwave.raveandroid.card.CardUiPresenter_MembersInjector;
import com.flutterwave.raveandroid.data.EmailObfuscator;
import com.flutterwave.raveandroid.data.PhoneNumberObfuscator;
import com.flutterwave.raveandroid.di.components.CardUiComponent;
import com.flutterwave.raveandroid.di.components.DaggerRaveUiComponent;
import com.flutterwave.raveandroid.di.components.UgandaComponent;
import com.flutterwave.raveandroid.di.modules.CardUiModule;
import com.flutterwave.raveandroid.di.modules.CardUiModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.UgandaModule;
import com.flutterwave.raveandroid.di.modules.UgandaModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.rave_core.models.DeviceIdGetter;
import com.flutterwave.raveandroid.rave_logger.EventLogger;
import com.flutterwave.raveandroid.rave_presentation.account.AccountHandler;
import com.flutterwave.raveandroid.rave_presentation.account.AccountHandler_Factory;
import com.flutterwave.raveandroid.rave_presentation.account.AccountHandler_MembersInjector;
import com.flutterwave.raveandroid.rave_presentation.account.AccountPaymentManager;
import com.flutterwave.raveandroid.rave_presentation.account.AccountPaymentManager_MembersInjector;
import com.flutterwave.raveandroid.rave_presentation.card.CardPaymentHandler;
import com.flutterwave.raveandroid.rave_presentation.card.CardPaymentHandler_MembersInjector;
import com.flutterwave.raveandroid.rave_presentation.data.PayloadEncryptor;
import com.flutterwave.raveandroid.rave_presentation.data.PayloadToJsonConverter;
import com.flutterwave.raveandroid.rave_presentation.data.validators.CardNoValidator;
import com.flutterwave.raveandroid.rave_presentation.data.validators.TransactionStatusChecker;
import com.flutterwave.raveandroid.rave_presentation.data.validators.UrlValidator;
import com.flutterwave.raveandroid.rave_presentation.di.DaggerRaveComponent;
import com.flutterwave.raveandroid.rave_presentation.di.account.AccountComponent;
import com.flutterwave.raveandroid.rave_presentation.di.account.AccountModule;
import com.flutterwave.raveandroid.rave_presentation.di.account.AccountModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.rave_presentation.di.ghmobilemoney.GhMobileMoneyComponent;
import com.flutterwave.raveandroid.rave_presentation.di.ghmobilemoney.GhMobileMoneyModule;
import com.flutterwave.raveandroid.rave_presentation.di.ghmobilemoney.GhMobileMoneyModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.rave_presentation.di.ussd.UssdComponent;
import com.flutterwave.raveandroid.rave_presentation.di.ussd.UssdModule;
import com.flutterwave.raveandroid.rave_presentation.di.ussd.UssdModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.rave_presentation.ghmobilemoney.GhMobileMoneyHandler;
import com.flutterwave.raveandroid.rave_presentation.ghmobilemoney.GhMobileMoneyHandler_Factory;
import com.flutterwave.raveandroid.rave_presentation.ghmobilemoney.GhMobileMoneyHandler_MembersInjector;
import com.flutterwave.raveandroid.rave_presentation.ghmobilemoney.GhanaMobileMoneyPaymentManager;
import com.flutterwave.raveandroid.rave_presentation.ghmobilemoney.GhanaMobileMoneyPaymentManager_MembersInjector;
import com.flutterwave.raveandroid.rave_presentation.ugmobilemoney.UgMobileMoneyHandler_MembersInjector;
import com.flutterwave.raveandroid.rave_presentation.ussd.UssdHandler;
import com.flutterwave.raveandroid.rave_presentation.ussd.UssdHandler_Factory;
import com.flutterwave.raveandroid.rave_presentation.ussd.UssdHandler_MembersInjector;
import com.flutterwave.raveandroid.rave_presentation.ussd.UssdPaymentManager;
import com.flutterwave.raveandroid.rave_presentation.ussd.UssdPaymentManager_MembersInjector;
import com.flutterwave.raveandroid.rave_remote.RemoteRepository;
import com.flutterwave.raveandroid.rave_remote.ResultCallback;
import com.flutterwave.raveandroid.rave_remote.responses.SaveCardResponse;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyFragment;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyFragment_MembersInjector;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyPresenter;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyPresenter_Factory;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyPresenter_MembersInjector;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.CardExpiryValidator;
import com.flutterwave.raveandroid.validators.CvvValidator;
import com.flutterwave.raveandroid.validators.EmailValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivty;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class MultiRoleAdapter
    implements PointMapper, ResultCallback, AccountComponent, GhMobileMoneyComponent,
               UssdComponent, CardUiComponent, UgandaComponent, ResultProvider, TextFilter,
               TypeProvider, Callback, RequestSink {

    /**
     * Indexed 0 to 9, this table is searched by decodeExtension for the parity bit pattern it
     * read; the index of the entry that matches is the check value the five digits must produce.
     */
    public static final int[] upcParityPatterns = {24, 20, 18, 17, 12, 6, 3, 10, 9, 5};
    /**
     * First runtime slot; its type depends on the constructor, for example int[4] for barcode
     * decoding, a HashMap for key locks or a ConcurrentHashMap for putEntry.
     */
    public Object state;
    /**
     * Second runtime slot, paired with state; some methods replace it later, as lockFile does with
     * the FileChannel it opens.
     */
    public Object extra;

    /**
     * Stores first as state and second as extra, so callers must pass them in the order the target
     * method casts them.
     */
    public MultiRoleAdapter(Object first, Object second) {
        this.state = first;
        this.extra = second;
    }

    @Override
    public void mapPoints(View view, float[] pts) {
        // pts is reset before the walk so the transforms applied from the root down to view build
        // on a clean starting value.
        MatrixUtils.reset(pts);
        mapPointsRecursive(view, pts);
    }

    @Override
    public boolean filter(CharSequence source, int start, int end,
                          FilterOptions options) {
        // When bit 4 of the option flags is set, nothing is recorded and the text is still
        // accepted.
        if ((options.flags & 4) > 0) {
            return true;
        }
        // The wrapper is created lazily on the first recorded span and reused afterwards; a source
        // that is not already Spannable is copied into a SpannableString first.
        if (((SpannableWrapper) this.state) == null) {
            Spannable spannable;
            if (!(source instanceof Spannable)) {
                spannable = new SpannableString(source);
            } else {
                spannable = (Spannable) source;
            }
            this.state = new SpannableWrapper(spannable);
        }
        CancellationReasonHolder holder = (CancellationReasonHolder) this.extra;
        // getClass() throws NullPointerException when extra is null, so the call fails before any
        // span is added.
        holder.getClass();
        FilterSpan span = new FilterSpan(options);
        SpannableWrapper wrapper = (SpannableWrapper) this.state;
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span does not grow when text is
        // inserted at either of its ends.
        wrapper.setSpan(span, start, end, 33);
        return true;
    }

    public void putEntry(RequestEntry entry) {
        // Needs the KeyGenerator constructor; put replaces any earlier entry whose generated key
        // is equal, so each key maps to the newest entry.
        ConcurrentHashMap map = (ConcurrentHashMap) this.state;
        KeyGenerator generator = (KeyGenerator) this.extra;
        Object key = generator.keyOf(entry);
        map.put(key, entry);
    }

    @Override
    public Type getType() {
        return (Type) this.state;
    }

    @Override
    public void saveLayoutState(StateSaveRequest request) {
        RecyclerView.LayoutManager layoutManager;
        ImagePickerHolder holder = (ImagePickerHolder) this.extra;
        // The layout manager's l0() result is stored on the holder before the request is passed on
        // to the RequestSink held in state.
        RecyclerView view = (RecyclerView) holder.recyclerView;
        layoutManager = view.getLayoutManager();
        holder.layoutState = layoutManager.l0();
        RequestSink sink = (RequestSink) this.state;
        sink.saveLayoutState(request);
    }

    @Override
    public Object wrapWithExecutor(ApiRequest request) {
        Object result;
        Executor executor = (Executor) this.extra;
        // With no executor the request is returned unchanged; otherwise it is wrapped in an
        // ExecutorRequest bound to that executor.
        if (executor == null) {
            result = request;
        } else {
            result = new ExecutorRequest(executor, request);
        }
        return result;
    }

    /**
     * Needs the count-15 constructor. When otherContains is true the key is dropped from both
     * sets; otherwise it leaves bitmaps only if descriptors no longer hold it, and descriptors are
     * left alone.
     */
    public void updateSets(CacheKey key, boolean otherContains) {
        ModelBuilder descriptors = (ModelBuilder) this.state;
        ModelBuilder bitmaps = (ModelBuilder) this.extra;
        if (otherContains) {
            descriptors.drop(key);
            bitmaps.drop(key);
            return;
        }
        ElementSet descriptorSet = (ElementSet) descriptors.items;
        boolean containsInDescriptors = descriptorSet.contains(key);
        if (!containsInDescriptors) {
            bitmaps.drop(key);
        }
    }

    @Override
    public Object getResult() {
        // Returns the wrapper built by filter, or null if filter has not yet recorded any span.
        return (SpannableWrapper) this.state;
    }

    /**
     * With mode true only the descriptor set is checked; with mode false a miss there falls
     * through to the bitmap set.
     */
    public boolean containsInAnySet(CacheKey key, boolean mode) {
        ModelBuilder descriptors = (ModelBuilder) this.state;
        ElementSet descriptorSet = (ElementSet) descriptors.items;
        boolean contains = descriptorSet.contains(key);
        if (mode) {
            return contains;
        }
        if (contains) {
            return true;
        }
        ModelBuilder bitmaps = (ModelBuilder) this.extra;
        ElementSet bitmapSet = (ElementSet) bitmaps.items;
        return bitmapSet.contains(key);
    }

    /**
     * Needs the default constructor, which supplies state as int[4] digit counters and extra as a
     * StringBuilder; both are cleared here so the instance can be reused across rows.
     */
    public Result decodeExtension(int rowNumber, BitRow row, int[] startEnd)
            throws FormatException {
        StringBuilder builder = (StringBuilder) this.extra;
        builder.setLength(0);
        int[] counters = (int[]) this.state;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.size;
        int rowOffset = startEnd[1];
        int checkParity = 0;
        // Reads up to five digits starting at startEnd[1], stopping early if the row runs out.
        for (int x = 0; x < 5 && rowOffset < end; x++) {
            int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset,
                    UpcEanReader.digitPatterns);
            // decodeDigit can return 0 to 19; bestMatch % 10 plus 48 gives the character '0' to
            // '9', and values of 10 or more mark the other parity.
            char ch = (char) ((bestMatch % 10) + 48);
            builder.append(ch);
            for (int counter : counters) {
                // Adding every counter width moves rowOffset to the end of the digit just read.
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                // The first digit sets bit 4 and the fifth sets bit 0, so checkParity is a
                // five-bit pattern in reading order.
                checkParity |= 1 << (4 - x);
            }
            if (x != 4) {
                // Between digits the offset skips forward to the next set bit and then to the next
                // unset bit, moving past the separator before the next digit.
                int nextStart = row.nextSet(rowOffset);
                rowOffset = row.nextUnset(nextStart);
            }
        }
        // Fewer than five digits means the row ended too soon.
        if (builder.length() != 5) {
            throw FormatException.getInstance();
        }
        int shift = 0;
        // Searches the table for the read parity pattern; if no entry matches, the loop ends and
        // the FormatException after it is thrown.
        while (shift < 10) {
            int b = upcParityPatterns[shift];
            if (checkParity != b) {
                shift++;
                continue;
            }
            String extensionString = builder.toString();
            int calc = 0;
            int upperBound = extensionString.length();
            // Digits at even distance from the end are weighted by 3 and the rest by 1, and the
            // sum is weighted by 3 again. For "12345": (4+2)*3 = 18, plus 5+3+1 gives 27, 27*3 =
            // 81, 81 % 10 = 1, so checkParity must equal entry 1 of the table.
            for (int pos = upperBound - 2; pos >= 0; pos -= 2) {
                char ch = extensionString.charAt(pos);
                calc += ch - 48;
            }
            calc *= 3;
            for (int posOdd = upperBound - 1; posOdd >= 0; posOdd -= 2) {
                char ch = extensionString.charAt(posOdd);
                calc += ch - 48;
            }
            int calculatedParity = (calc * 3) % 10;
            if (calculatedParity != shift) {
                throw FormatException.getInstance();
            }
            String result = builder.toString();
            Map<ResultMetadataType, Object> metadata = null;
            int length = result.length();
            // The builder was checked to hold five characters, so this holds and every decoded
            // extension is tested for price metadata.
            if (length == 5) {
                char firstChar = result.charAt(0);
                String prefix;
                String suggestedPrice = null;
                // Character codes 48, 53 and 57 are '0', '5' and '9'; '0' gives a pound prefix,
                // '5' a dollar prefix, and other first digits give an empty prefix.
                if (firstChar == 48) {
                    prefix = "\u00a3";
                } else if (firstChar == 53) {
                    prefix = "$";
                } else if (firstChar == 57) {
                    // These codes carry a fixed price text (or none) instead of an amount
                    switch (result) {
                        case "90000":
                            prefix = null;
                            break;
                        case "99990":
                            prefix = null;
                            suggestedPrice = "Used";
                            break;
                        case "99991":
                            prefix = null;
                            suggestedPrice = "0.00";
                            break;
                        default:
                            // Any other code starting with '9' still becomes a price, with no
                            // currency prefix.
                            prefix = "";
                            break;
                    }
                } else {
                    prefix = "";
                }
                // The last four digits are read as hundredths: "51999" gives 1999, whole part 19
                // and fraction 99, so the price text is "$19.99".
                if (prefix != null) {
                    String pricePart2 = result.substring(1);
                    int priceInt = Integer.parseInt(pricePart2);
                    int wholePart = priceInt / 100;
                    int fractionalPart = priceInt % 100;
                    String fractionPrefix;
                    // A fraction under 10 goes through NumberPadder.pad with "0"; "50105" gives
                    // whole part 1 and fraction 5.
                    if (fractionalPart < 10) {
                        fractionPrefix = NumberPadder.pad(fractionalPart, "0");
                    } else {
                        fractionPrefix = String.valueOf(fractionalPart);
                    }
                    StringBuilder priceBuilder = new StringBuilder();
                    StringBuilder priceStep = priceBuilder.append(prefix);
                    String wholeString = String.valueOf(wholePart);
                    priceStep.append(wholeString);
                    priceBuilder.append(".");
                    priceBuilder.append(fractionPrefix);
                    suggestedPrice = priceBuilder.toString();
                }
                // A price is attached only when one was derived, so "90000" yields a result
                // without metadata.
                if (suggestedPrice != null) {
                    Map<ResultMetadataType, Object> priceMetadata = new EnumMap<>(ResultMetadataType.class);
                    ResultMetadataType metaType = ResultMetadataType.SUGGESTED_PRICE;
                    priceMetadata.put(metaType, suggestedPrice);
                    metadata = priceMetadata;
                }
            }
            // The first point is the midpoint of the span in startEnd and the second is where
            // decoding stopped, both on rowNumber.
            float left = (float) startEnd[0];
            float right = (float) startEnd[1];
            float average = (left + right) / 2.0f;
            float row2f = (float) rowNumber;
            ResultPoint resultPoint = new ResultPoint(average, row2f);
            ResultPoint rightPoint = new ResultPoint((float) rowOffset, row2f);
            ResultPoint[] points = {resultPoint, rightPoint};
            BarcodeFormat format = BarcodeFormat.UPC_EAN_EXTENSION;
            Result extensionResult = new Result(result, null, points, format);
            if (metadata != null) {
                extensionResult.putMetadata(metadata);
            }
            return extensionResult;
        }
        throw FormatException.getInstance();
    }

    @Override
    public void inject(AccountPaymentManager target) {
        // Builds the handler from the module's contract held in state, fills each of its members
        // from the component in extra, and only then hands the finished handler to the target.
        AccountHandler handler = AccountHandler_Factory
                .newInstance(AccountModule_ProvidesContractFactory.providesContract((AccountModule) this.state));
        // A new UrlValidator is made for each injection, while the repository and encryptor come
        // from the component's providers.
        UrlValidator validator = new UrlValidator();
        AccountHandler_MembersInjector.injectUrlValidator(handler, validator);
        DaggerRaveComponent outer = (DaggerRaveComponent) this.extra;
        TransactionStatusChecker checker = outer.transactionStatusChecker();
        AccountHandler_MembersInjector.injectTransactionStatusChecker(handler, checker);
        RemoteRepository repository = (RemoteRepository) outer.remoteRepositoryProvider.get();
        AccountHandler_MembersInjector.injectNetworkRequest(handler, repository);
        EventLogger logger = outer.eventLogger();
        AccountHandler_MembersInjector.injectEventLogger(handler, logger);
        PayloadToJsonConverter converter = outer.payloadToJsonConverter();
        AccountHandler_MembersInjector.injectPayloadToJsonConverter(handler, converter);
        PayloadEncryptor encryptor = (PayloadEncryptor) outer.payloadEncryptorProvider.get();
        AccountHandler_MembersInjector.injectPayloadEncryptor(handler, encryptor);
        AccountPaymentManager_MembersInjector.injectPaymentHandler(target, handler);
    }

    public Boolean onBackKey(KeyEvent keyEvent) {
        // Returns null for a null event or any event other than the back key being released (key
        // code 4 is KEYCODE_BACK, action 1 is ACTION_UP).
        if (keyEvent != null) {
            int keyCode = keyEvent.getKeyCode();
            if (keyCode == 4 && keyEvent.getAction() == 1) {
                // With a listener in extra it is clicked with the ViewGroup from state and TRUE is
                // returned; without one, FALSE signals that the back release was not handled.
                if (this.extra != null) {
                    ViewGroup content = (ViewGroup) this.state;
                    View.OnClickListener listener = (View.OnClickListener) this.extra;
                    listener.onClick(content);
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
        }
        return null;
    }

    public boolean hasEntries() {
        ModelBuilder bitmaps = (ModelBuilder) this.extra;
        ElementSet bitmapSet = (ElementSet) bitmaps.items;
        boolean bitmapsEmpty = bitmapSet.isEmpty();
        // True when either set has at least one item; both sets are read only when the bitmap set
        // is empty.
        return !bitmapsEmpty || !((ElementSet) ((ModelBuilder) this.state).items).isEmpty();
    }

    public void lockFile() throws IOException {
        String path = (String) this.state;
        FileChannel existingChannel = (FileChannel) this.extra;
        // An already open channel means the lock was taken on an earlier call, so repeat calls do
        // nothing.
        if (existingChannel != null) {
            return;
        }
        try {
            File target = new File(path);
            File parent = target.getParentFile();
            if (parent != null) {
                // Missing parent directories are created first; the result of mkdirs is not
                // checked, so a failure shows up when the stream opens.
                parent.mkdirs();
            }
            // FileOutputStream without append truncates an existing file at this path.
            FileOutputStream fos = new FileOutputStream(target);
            FileChannel channel = fos.getChannel();
            this.extra = channel;
            if (channel == null) {
                return;
            }
            FileChannel ch = (FileChannel) this.extra;
            // FileChannel.lock blocks until this process holds an exclusive lock on the whole
            // file.
            ch.lock();
        } catch (Throwable ex) {
            // On any failure the channel is closed and extra cleared, so a later call tries again
            // from scratch; the cause is wrapped with the path in an IllegalStateException.
            FileChannel toClose = (FileChannel) this.extra;
            if (toClose != null) {
                toClose.close();
            }
            this.extra = null;
            throw new IllegalStateException(TextConcat.join("Unable to lock file: '", path, "'."), ex);
        }
    }

    public void executeAsync(String tag) {
        Executor executor = (ScheduledExecutorService) this.state;
        ExecutionListener listener = (ExecutionListener) this.extra;
        // The task is built with 0 and handed to execute, so it runs as soon as the executor can
        // take it, with no delay.
        ExecutionTask task = new ExecutionTask(listener, tag, 0);
        executor.execute(task);
    }

    /**
     * Needs the count-16 constructor. Each key maps to a LockEntry whose count records how many
     * holders are interested in it.
     */
    public void unlockKey(String key) {
        Object value;
        LockEntry entry;
        synchronized (this) {
            value = ((HashMap) this.state).get(key);
            ResolverUtils.checkNotNull(value, "Argument must not be null");
            entry = (LockEntry) value;
            int count = entry.count;
            // Releasing with a count already below 1 is an error, reported with the key and the
            // count.
            if (count < 1) {
                throw new IllegalStateException(
                        "Cannot release a lock that is not held, safeKey: " + key
                                + ", interestedThreads: " + entry.count);
            } else {
                --count;
                entry.count = count;
                // At zero the entry leaves the map; it must be the same entry that was looked up,
                // and is then handed to the SignInButtonHelper in extra.
                if (count == 0) {
                    Object removed = ((HashMap) this.state).remove(key);
                    LockEntry rem = (LockEntry) removed;
                    if (!rem.equals(entry)) {
                        throw new IllegalStateException(
                                "Removed the wrong lock, expected to remove: " + entry
                                        + ", but actually removed: " + rem + ", safeKey: " + key);
                    }
                    SignInButtonHelper helper = (SignInButtonHelper) this.extra;
                    helper.release(rem);
                }
            }
        }
        // The entry's lock is unlocked after leaving the synchronized block, so the bookkeeping is
        // complete before the lock is released and the monitor is not held during the unlock.
        entry.lock.unlock();
    }

    public void initTag() {
        CaptureRequest cfg = (CaptureRequest) this.state;
        // Replaces whatever image source the CaptureRequest in state held with one tagged
        // "ImagePicker".
        ImageSource src = new ImageSource("ImagePicker");
        cfg.imageSource = src;
    }

    @Override
    public void onError(String message) {
        // Card save failure callback; the message is passed on unchanged to the handler's card
        // interactor.
        CardPaymentHandler handler = (CardPaymentHandler) this.extra;
        handler.mCardInteractor.onCardSaveFailed(message);
    }

    @Override
    public void onFailure(Call call, IOException failure) {
        ResponseHandler handler = (ResponseHandler) this.state;
        ApiRequest request = (ApiRequest) this.extra;
        // An exception thrown by handleFailure goes to EcdhAgreement.throwIfFatal and, if that
        // call returns, is printed rather than rethrown.
        try {
            handler.handleFailure(request, failure);
        } catch (Throwable t) {
            EcdhAgreement.throwIfFatal(t);
            t.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call call, Response httpResponse) {
        ResponseHandler handler = (ResponseHandler) this.state;
        ApiRequest request = (ApiRequest) this.extra;
        ApiResponse parsed;
        try {
            // A parse failure is reported through handleFailure and ends the call, so
            // handleSuccess is never reached without a parsed response.
            parsed = request.parse(httpResponse);
        } catch (Throwable t) {
            EcdhAgreement.throwIfFatal(t);
            try {
                handler.handleFailure(request, t);
                return;
            } catch (Throwable inner) {
                EcdhAgreement.throwIfFatal(inner);
                inner.printStackTrace();
                return;
            }
        }
        // handleSuccess is outside the parse try block, so an exception it throws is printed and
        // never reported as a failure of the request.
        try {
            handler.handleSuccess(request, parsed);
        } catch (Throwable t) {
            EcdhAgreement.throwIfFatal(t);
            t.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object resultObj) {
        SaveCardResponse saveResponse = (SaveCardResponse) resultObj;
        CardPaymentHandler ph = (CardPaymentHandler) this.extra;
        // state holds the string given at construction, passed along with the response to
        // onCardSaveSuccessful.
        String local = (String) this.state;
        ph.mCardInteractor.onCardSaveSuccessful(saveResponse, local);
    }

    public void launchPicker() {
        Activity activity = (Activity) this.extra;
        CaptureRequest request = (CaptureRequest) this.state;
        Intent intent;
        // Both paths carry the same request under "ImagePickerConfig"; the camera path also adds
        // flag 65536, Intent.FLAG_ACTIVITY_NO_ANIMATION.
        if (!request.useCamera) {
            intent = new Intent(activity, ImagePickerActivity.class);
            intent.putExtra("ImagePickerConfig", request);
        } else {
            intent = new Intent(activity, CameraActivty.class);
            intent.putExtra("ImagePickerConfig", request);
            intent.addFlags(65536);
        }
        int reqCode = request.requestCode;
        // A request code of 0 is replaced by 100, so the result always arrives with a non-zero
        // code.
        if (reqCode == 0) {
            reqCode = 100;
        }
        if (!request.useCamera) {
            activity.startActivityForResult(intent, reqCode);
            return;
        }
        // On the camera path, overridePendingTransition(0, 0) is called before starting the
        // activity so no transition animation is played.
        activity.overridePendingTransition(0, 0);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Recurses to the topmost ancestor that is a View before changing coords, so transforms are
     * applied from the root down to target; state is a scratch buffer reset and refilled at every
     * level.
     */
    public void mapPointsRecursive(View target, float[] coords) {
        float[] buffer = (float[]) this.state;
        ViewParent parent = target.getParent();
        boolean isInstance = parent instanceof View;
        // For a view inside another View, its own scroll is undone and then its left and top
        // offsets inside the parent are applied.
        if (isInstance) {
            View parentView = (View) parent;
            mapPointsRecursive(parentView, coords);
            int translateXInt = target.getScrollX();
            float translateX = -translateXInt;
            int translateYInt = target.getScrollY();
            float translateY = -translateYInt;
            MatrixUtils.reset(buffer);
            MatrixUtils.translate(buffer, translateX, translateY);
            PaymentErrorParser.multiply(coords, buffer);
            int left = target.getLeft();
            float leftOffset = (float) left;
            int top = target.getTop();
            float topOffset = (float) top;
            MatrixUtils.reset(buffer);
            MatrixUtils.translate(buffer, leftOffset, topOffset);
            PaymentErrorParser.multiply(coords, buffer);
        } else {
            int[] offset = (int[]) this.extra;
            // The root uses its location in the window instead of left and top; a root at window
            // position (0, 24) with no scroll adds a translation of (0, 24).
            target.getLocationInWindow(offset);
            int translateXInt = target.getScrollX();
            float translateX = -translateXInt;
            int translateYInt = target.getScrollY();
            float translateY = -translateYInt;
            MatrixUtils.reset(buffer);
            MatrixUtils.translate(buffer, translateX, translateY);
            PaymentErrorParser.multiply(coords, buffer);
            int xInt = offset[0];
            float xCoord = (float) xInt;
            int yInt = offset[1];
            float yCoord = (float) yInt;
            MatrixUtils.reset(buffer);
            MatrixUtils.translate(buffer, xCoord, yCoord);
            PaymentErrorParser.multiply(coords, buffer);
        }
        Matrix matrix = target.getMatrix();
        boolean identity = matrix.isIdentity();
        // An identity matrix is skipped; otherwise it is copied into the buffer and applied as
        // well.
        if (identity) {
            return;
        }
        ContentRenderer.copyFromMatrix(matrix, buffer);
        PaymentErrorParser.multiply(coords, buffer);
    }

    /**
     * The order is extra first and state second, opposite to the two-argument constructor.
     */
    public MultiRoleAdapter(Object extra, Object state, boolean swapped) {
        this.extra = extra;
        this.state = state;
    }

    public MultiRoleAdapter(int count) {
        // Selects the pair of objects a group of methods needs; only case 2 goes on to the
        // address-field setup below, and every other value returns straight away.
        switch (count) {
            case 2:
                // continue below
                break;
            case 15:
                // Two ModelBuilders serve updateSets, containsInAnySet and hasEntries, with state
                // as the descriptor side and extra as the bitmap side.
                this.state = new ModelBuilder(15);
                this.extra = new ModelBuilder(15);
                return;
            case 16:
                // The lock map and SignInButtonHelper used by unlockKey.
                this.state = new HashMap<>();
                this.extra = new SignInButtonHelper(15);
                return;
            case 27:
                this.state = new AtomicLong();
                this.extra = new AtomicLong();
                return;
            default:
                // Any other count gives the int[4] counters and StringBuilder that decodeExtension
                // needs.
                this.state = new int[4];
                this.extra = new StringBuilder();
                return;
        }

        // count == 2
        AddressField2 line1 = new AddressField2(AddressField.AddressLine1, true, null);
        AddressField2 line2 = new AddressField2(AddressField.AddressLine2, false, null);
        FieldFormat cityFormat = new FieldFormat(false, AreaType.City);
        AddressField2 city = new AddressField2(AddressField.Locality, true, cityFormat);
        AddressField2[] defaultFields = {line1, line2, city};
        List<AddressField2> defaultFieldList = ChannelLogger.listOf(defaultFields);
        // state holds the fallback field list keyed "ZZ": two address lines and a locality
        // formatted as a city area.
        this.state = MapEntries.of("ZZ", defaultFieldList);

        Map<String, AddressFormatSpec> countries = (Map<String, AddressFormatSpec>) CountryRegistry.entries;
        int capacity = CollectionSizes.mapCapacity(countries.size());
        // A LinkedHashMap keeps the iteration order of CountryRegistry.entries, and the initial
        // capacity comes from the registry size.
        Map<String, Object> entries = new LinkedHashMap<>(capacity);
        for (Map.Entry<String, AddressFormatSpec> entry : countries.entrySet()) {
            String code = entry.getKey();
            AddressFormatSpec spec = entry.getValue();
            List<AddressField2> fields = spec.build();
            // Each country's fields come from a fresh spec.build() call, wrapped with its own
            // country code.
            entries.put(code, MapEntries.of(code, fields));
        }
        this.extra = entries;
    }

    @Override
    public void inject(UgMobileMoneyFragment target) {
        UgandaModule uModule = (UgandaModule) this.state;
        // The presenter is built from the Uganda module's contract; every value taken from
        // raveComponent passes through BitmapDescriptorFactory.requireNonNull with the
        // non-@Nullable message before injection.
        UgMobileMoneyPresenter presenter = UgMobileMoneyPresenter_Factory
                .newUgMobileMoneyPresenter(UgandaModule_ProvidesContractFactory.proxyProvidesContract(uModule));

        DaggerRaveUiComponent comp = (DaggerRaveUiComponent) this.extra;
        EventLogger logger = comp.raveComponent.eventLogger();
        BitmapDescriptorFactory.requireNonNull(logger, "Cannot return null from a non-@Nullable component method");
        // The logger, repository and encryptor are each fetched and injected twice, once through
        // the handler injector and once through the presenter injector, because both declare these
        // members.
        UgMobileMoneyHandler_MembersInjector.injectEventLogger(presenter, logger);

        RemoteRepository remote = comp.raveComponent.networkImpl();
        BitmapDescriptorFactory.requireNonNull(remote, "Cannot return null from a non-@Nullable component method");
        UgMobileMoneyHandler_MembersInjector.injectNetworkRequest(presenter, remote);

        PayloadEncryptor encryptor = comp.raveComponent.payloadEncryptor();
        BitmapDescriptorFactory.requireNonNull(encryptor, "Cannot return null from a non-@Nullable component method");
        UgMobileMoneyHandler_MembersInjector.injectPayloadEncryptor(presenter, encryptor);

        logger = comp.raveComponent.eventLogger();
        BitmapDescriptorFactory.requireNonNull(logger, "Cannot return null from a non-@Nullable component method");
        UgMobileMoneyPresenter_MembersInjector.injectEventLogger(presenter, logger);

        remote = comp.raveComponent.networkImpl();
        BitmapDescriptorFactory.requireNonNull(remote, "Cannot return null from a non-@Nullable component method");
        UgMobileMoneyPresenter_MembersInjector.injectNetworkRequest(presenter, remote);

        // The validators are new instances for each injection, not taken from the component.
        AmountValidator amountVal = new AmountValidator();
        UgMobileMoneyPresenter_MembersInjector.injectAmountValidator(presenter, amountVal);
        PhoneValidator phoneVal = new PhoneValidator();
        UgMobileMoneyPresenter_MembersInjector.injectPhoneValidator(presenter, phoneVal);

        DeviceIdGetter getter = comp.deviceIdGetter();
        UgMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(presenter, getter);

        encryptor = comp.raveComponent.payloadEncryptor();
        BitmapDescriptorFactory.requireNonNull(encryptor, "Cannot return null from a non-@Nullable component method");
        UgMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(presenter, encryptor);

        UgMobileMoneyFragment_MembersInjector.injectPresenter(target, presenter);
    }

    @Override
    public void inject(GhanaMobileMoneyPaymentManager target) {
        // Same order as the account injection: build from the module contract, fill every member,
        // then pass the handler to the target.
        GhMobileMoneyHandler handler = GhMobileMoneyHandler_Factory
                .newInstance(GhMobileMoneyModule_ProvidesContractFactory.providesContract((GhMobileMoneyModule) this.state));

        DaggerRaveComponent comp = (DaggerRaveComponent) this.extra;
        EventLogger logger = comp.eventLogger();
        GhMobileMoneyHandler_MembersInjector.injectEventLogger(handler, logger);

        RemoteRepository remote = (RemoteRepository) comp.remoteRepositoryProvider.get();
        GhMobileMoneyHandler_MembersInjector.injectNetworkRequest(handler, remote);

        PayloadEncryptor encryptor = (PayloadEncryptor) comp.payloadEncryptorProvider.get();
        GhMobileMoneyHandler_MembersInjector.injectPayloadEncryptor(handler, encryptor);

        GhanaMobileMoneyPaymentManager_MembersInjector.injectPaymentHandler(target, handler);
    }

    public MultiRoleAdapter(KeyGenerator generator) {
        // Pairs an empty concurrent map with the key generator that putEntry uses.
        ConcurrentHashMap<Object, Object> map = new ConcurrentHashMap<>();
        this.state = map;
        this.extra = generator;
    }

    @Override
    public void inject(UssdPaymentManager target) {
        UssdModule module = (UssdModule) this.state;
        UssdHandler handler = UssdHandler_Factory.newInstance(
                UssdModule_ProvidesContractFactory.providesContract(module));

        DaggerRaveComponent comp = (DaggerRaveComponent) this.extra;
        EventLogger logger = comp.eventLogger();
        UssdHandler_MembersInjector.injectEventLogger(handler, logger);

        // The converter here comes from payloadToJson, while the logger comes from a component
        // method and the encryptor and repository from providers.
        UssdHandler_MembersInjector.injectPayloadToJson(handler, comp.payloadToJson());

        PayloadEncryptor encryptor = (PayloadEncryptor) comp.payloadEncryptorProvider.get();
        UssdHandler_MembersInjector.injectPayloadEncryptor(handler, encryptor);

        RemoteRepository remote = (RemoteRepository) comp.remoteRepositoryProvider.get();
        UssdHandler_MembersInjector.injectNetworkRequest(handler, remote);

        UssdPaymentManager_MembersInjector.injectPaymentHandler(target, handler);
    }

    @Override
    public void inject(CardFragment target) {
        CardUiModule uiModule = (CardUiModule) this.state;
        // The presenter receives members through both the CardPaymentHandler and CardUiPresenter
        // injectors, so several dependencies are fetched from the component twice.
        CardUiPresenter presenter = CardUiPresenter_Factory.newCardUiPresenter(
                CardUiModule_ProvidesContractFactory.proxyProvidesContract(uiModule));

        DaggerRaveUiComponent uic = (DaggerRaveUiComponent) this.extra;
        EventLogger logger = uic.raveComponent.eventLogger();
        BitmapDescriptorFactory.requireNonNull(logger, "Cannot return null from a non-@Nullable component method");
        CardPaymentHandler_MembersInjector.injectEventLogger(presenter, logger);

        RemoteRepository remote = uic.raveComponent.networkImpl();
        BitmapDescriptorFactory.requireNonNull(remote, "Cannot return null from a non-@Nullable component method");
        CardPaymentHandler_MembersInjector.injectNetworkRequest(presenter, remote);

        CardNoValidator cardNo = uic.raveComponent.cardNoValidator();
        BitmapDescriptorFactory.requireNonNull(cardNo, "Cannot return null from a non-@Nullable component method");
        CardPaymentHandler_MembersInjector.injectCardNoValidator(presenter, cardNo);

        DeviceIdGetter dig = uic.raveComponent.deviceIdGetter();
        BitmapDescriptorFactory.requireNonNull(dig, "Cannot return null from a non-@Nullable component method");
        CardPaymentHandler_MembersInjector.injectDeviceIdGetter(presenter, dig);

        PayloadToJsonConverter payloadToJson = uic.raveComponent.payloadToJsonConverter();
        BitmapDescriptorFactory.requireNonNull(payloadToJson, "Cannot return null from a non-@Nullable component method");
        CardPaymentHandler_MembersInjector.injectPayloadToJsonConverter(presenter, payloadToJson);

        TransactionStatusChecker checker = uic.raveComponent.transactionStatusChecker();
        BitmapDescriptorFactory.requireNonNull(checker, "Cannot return null from a non-@Nullable component method");
        CardPaymentHandler_MembersInjector.injectTransactionStatusChecker(presenter, checker);

        PayloadEncryptor pe = uic.raveComponent.payloadEncryptor();
        BitmapDescriptorFactory.requireNonNull(pe, "Cannot return null from a non-@Nullable component method");
        CardPaymentHandler_MembersInjector.injectPayloadEncryptor(presenter, pe);

        JsonParser2 json = uic.raveComponent.gson();
        BitmapDescriptorFactory.requireNonNull(json, "Cannot return null from a non-@Nullable component method");
        CardPaymentHandler_MembersInjector.injectGson(presenter, json);

        EventLogger secondLogger = uic.raveComponent.eventLogger();
        BitmapDescriptorFactory.requireNonNull(secondLogger, "Cannot return null from a non-@Nullable component method");
        CardUiPresenter_MembersInjector.injectEventLogger(presenter, secondLogger);

        RemoteRepository attempt = uic.raveComponent.networkImpl();
        BitmapDescriptorFactory.requireNonNull(attempt, "Cannot return null from a non-@Nullable component method");
        CardUiPresenter_MembersInjector.injectNetworkRequest(presenter, attempt);

        // The amount, CVV, email and expiry validators are made new for each injection.
        AmountValidator amountV = new AmountValidator();
        CardUiPresenter_MembersInjector.injectAmountValidator(presenter, amountV);
        CvvValidator cvvV = new CvvValidator();
        CardUiPresenter_MembersInjector.injectCvvValidator(presenter, cvvV);
        EmailValidator emailV = new EmailValidator();
        CardUiPresenter_MembersInjector.injectEmailValidator(presenter, emailV);
        CardExpiryValidator expiryV = new CardExpiryValidator();
        CardUiPresenter_MembersInjector.injectCardExpiryValidator(presenter, expiryV);

        CardNoValidator second = uic.raveComponent.cardNoValidator();
        BitmapDescriptorFactory.requireNonNull(second, "Cannot return null from a non-@Nullable component method");
        CardUiPresenter_MembersInjector.injectCardNoValidator(presenter, second);

        DeviceIdGetter deviceId = uic.deviceIdGetter();
        CardUiPresenter_MembersInjector.injectDeviceIdGetter(presenter, deviceId);

        PhoneNumberObfuscator phoneOb = new PhoneNumberObfuscator();
        CardUiPresenter_MembersInjector.injectPhoneNumberObfuscator(presenter, phoneOb);

        TransactionStatusChecker statusChecker2 = uic.raveComponent.transactionStatusChecker();
        BitmapDescriptorFactory.requireNonNull(statusChecker2, "Cannot return null from a non-@Nullable component method");
        CardUiPresenter_MembersInjector.injectTransactionStatusChecker(presenter, statusChecker2);

        PayloadEncryptor pe2 = uic.raveComponent.payloadEncryptor();
        BitmapDescriptorFactory.requireNonNull(pe2, "Cannot return null from a non-@Nullable component method");
        CardUiPresenter_MembersInjector.injectPayloadEncryptor(presenter, pe2);

        CardUiPresenter_MembersInjector.injectSharedManager(presenter, uic.sharedManager());

        JsonParser2 json2 = uic.raveComponent.gson();
        BitmapDescriptorFactory.requireNonNull(json2, "Cannot return null from a non-@Nullable component method");
        CardUiPresenter_MembersInjector.injectGson(presenter, json2);

        CardFragment_MembersInjector.injectPresenter(target, presenter);
        PhoneNumberObfuscator phoneOb2 = new PhoneNumberObfuscator();
        CardFragment_MembersInjector.injectPhoneNumberObfuscator(target, phoneOb2);
        EmailObfuscator emailOb = new EmailObfuscator();
        CardFragment_MembersInjector.injectEmailObfuscator(target, emailOb);
    }

    /**
     * Leaves both fields null; any method that reads a field throws NullPointerException until the
     * field is set, except getType, getResult and wrapWithExecutor, which accept null.
     */
    public MultiRoleAdapter() {
    }
}
