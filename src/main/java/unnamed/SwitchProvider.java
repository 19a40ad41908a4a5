/*
 * Provider whose get builds one of seven kinds of object from the six providers it holds, chosen
 * by the index fixed at construction. Which type each provider must supply depends on the index,
 * because every branch casts the values differently. Index 0 builds a location holder. It loads
 * coordinates from a bundled JSON asset, creates a location client, a callback and a location
 * request, starts a settings check, and then fills in the remaining dependencies. The other
 * branches hand provider values, or sometimes the providers themselves, to a constructor. Nothing
 * is cached, so every get call builds a new object.
 */
package unnamed;

import android.content.Context;
import android.os.WorkSource;

import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.stripe.android.paymentsheet.analytics.EventReporter;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SwitchProvider implements ServiceProvider2 {

    /**
     * Picks the branch in get: 0 to 5 each build a specific type, and any other value falls to the
     * default branch.
     */
    public final int index;

    /**
     * Supplies a Context only for index 0. Other branches cast its value to ApiClient,
     * ConfigHolder or ErrorReporter2, and index 3 passes the provider itself.
     */
    public final Provider2 contextProvider;


    public final Provider2 firstProvider;


    public final Provider2 secondProvider;


    public final Provider2 thirdProvider;


    public final Provider2 fourthProvider;


    public final Provider2 fifthProvider;

    /**
     * Only stores the providers; none of them is called until get runs.
     */
    public SwitchProvider(Provider2 contextProvider,
                          Provider2 firstProvider,
                          Provider2 secondProvider,
                          Provider2 thirdProvider,
                          Provider2 fourthProvider,
                          Provider2 fifthProvider,
                          int index) {
        this.index = index;
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }


        @Override
        public final Object get(){
            int _i = this.index;
            Provider2 fifthProvider = this.fifthProvider;
            Provider2 fourthProvider = this.fourthProvider;
            Provider2 thirdProvider = this.thirdProvider;
            Provider2 secondProvider = this.secondProvider;
            Provider2 firstProvider = this.firstProvider;
            Provider2 contextProvider = this.contextProvider;
            switch (_i){
                case 0:
                { Context context = (Context)contextProvider.get();
                    LocationHolder myLocationMap = new LocationHolder();
                    myLocationMap.coordinates = new ArrayList<LatLng>();

                    myLocationMap.context = context;

                    try {
                        String json = null;


                        try {

                            // A failure opening or reading the asset is only printed, and parsing
                            // goes ahead with whatever json holds.
                            InputStream is = context.getAssets().open("syria.json");

                            int size = is.available();

                            byte[] buffer = new byte[size];

                            is.read(buffer);

                            is.close();

                            json = new String(buffer, StandardCharsets.UTF_8);
                        } catch (Exception ex){

                            ex.printStackTrace();

                        }
                        // Any exception while parsing or reading pairs is caught below and
                        // printed. The holder is still returned and keeps the pairs added before
                        // the failure.
                        JSONObject rootObject = new JSONObject(json);

// Get the "coordinates" array from the root object
                        JSONArray coordinatesArray = rootObject.getJSONArray("coordinates");

// Process each coordinate pair; a pair holds longitude first, then latitude
                        for (int i = 0; i < coordinatesArray.length(); i++) {
                            JSONArray coordinatePair = coordinatesArray.getJSONArray(i);

                            // Element 1 becomes the latitude and element 0 the longitude, so
                            // [10.0, 20.0] becomes LatLng(20.0, 10.0). A pair with fewer than two
                            // numbers throws and ends the loop.
                            double lat = coordinatePair.getDouble(1);
                            double lng = coordinatePair.getDouble(0);

                            LatLng latLng = new LatLng(lat, lng);


                            myLocationMap.coordinates.add(latLng);
                        }
                    } catch (Exception ex){
                        ex.printStackTrace();
                    }
                    ClientKey key = AppConstants.DEFAULT_KEY;
                    myLocationMap.client = (new zzbi(context));
                    myLocationMap.callback = new LocationCallbackImpl(myLocationMap);


                    long intervalMillis = 100;
                    Preconditions2.checkArgument(
                            "intervalMillis must be greater than or equal to 0", intervalMillis >= 0);





                    int minUpdateIntervalMillis = 1000;
                    Preconditions2.checkArgument(
                            "minUpdateIntervalMillis must be greater than or equal to 0, or IMPLICIT_MIN_UPDATE_INTERVAL",
                            minUpdateIntervalMillis == -1
                                    || minUpdateIntervalMillis >= 0);


                    // Traced with these values: minUpdateIntervalMillis is 1000, not -1, so l =
                    // min(1000, 1000) = 1000. maxUpdateDelayMillis = max(1000, 1000) = 1000.
                    // durationMillis is -1, so maxUpdateAgeMillis also becomes 1000.
                    long millis = 1000;
                    long l = (minUpdateIntervalMillis
                            == -1) ? millis
                            : Math.min(millis, minUpdateIntervalMillis);
                    long maxUpdateDelayMillis = Math.max(millis, l);

                    int durationMillis = -1;
                    long maxUpdateAgeMillis = durationMillis
                            == -1
                            ? maxUpdateDelayMillis : durationMillis;

                    int priority = 102;
                    long millis2 = Long.MAX_VALUE;
                    long expireIn = Long.MAX_VALUE;
                    int maxUpdates = Integer.MAX_VALUE;
                    float minUpdateDistanceMeters = 0.0f;
                    boolean waitForAccurateLocation = true;
                    WorkSource workSource = new WorkSource((WorkSource) null);
                    // The values are passed by position, so swapping two of the same type still
                    // compiles but changes the request.
                    LocationRequest locationRequest = new LocationRequest(priority, millis, l, maxUpdateDelayMillis, millis2, expireIn, maxUpdates, minUpdateDistanceMeters, waitForAccurateLocation, maxUpdateAgeMillis, 0, 0, false, workSource, null);
                    myLocationMap.request = locationRequest;

                    // The request was assigned just above, so the list given to the settings check
                    // holds exactly that one request.
                    ArrayList arrayList = new ArrayList();
                    LocationRequest locationRequest2 = myLocationMap.request;
                    if (locationRequest2 != null) {
                        arrayList.add(locationRequest2);
                    }
                    // The settings check runs as a Task. Its success and failure listeners both
                    // receive this holder, and each is created with the value 5.
                    Task checkLocationSettings = new zzda(myLocationMap.context).checkLocationSettings(new ParcelableMessageList(arrayList , false, false));
                    checkLocationSettings.addOnSuccessListener(new MapHolder(myLocationMap, 5));
                    checkLocationSettings.addOnFailureListener(new MultiTypeHolder(myLocationMap, 5));





                    // The remaining dependencies are resolved only after the settings check has
                    // started, each from its own provider in turn.
                    myLocationMap.settingsRepository = ((SettingsRepository)firstProvider.get());



                    myLocationMap.locationPermissions =((LocationPermissions)secondProvider.get());

                    myLocationMap.mapCamera = ((MapCamera)thirdProvider.get());
                    myLocationMap.routeHolder = ((RouteHolder)fourthProvider.get());

                    myLocationMap.addressResolver = ((AddressResolver)fifthProvider.get());



                    return myLocationMap;

                }

                case 1:
                {
                    // For index 1, contextProvider must yield an ApiClient. firstProvider goes in
                    // unresolved, so SessionViewModel decides when to call it.
                    ApiClient apiClient=(ApiClient)contextProvider.get();


                    return new SessionViewModel(apiClient, firstProvider, (Logger3)secondProvider.get(), (ErrorReporter)thirdProvider.get(), (CoroutineContext)fourthProvider.get(), (Set)fifthProvider.get());
                }
                case 2:
                {
                    // fifthProvider is passed as a provider rather than its value, while the other
                    // five are resolved here.
                    ConfigHolder configHolder = (ConfigHolder)contextProvider.get();


                    return new PaymentFlowViewModel(configHolder, (PaymentState)firstProvider.get(), (EmbeddedSelectionHolder)secondProvider.get(),(PaymentFormDelegate)thirdProvider.get(),(EventReporter)fourthProvider.get(), fifthProvider);

                }
                case 3:
                {
                    // Both contextProvider and fifthProvider go in unresolved; only the middle
                    // four providers are called now.
                    return  new DatastoreOwner(contextProvider, (ConfigHolder)firstProvider.get(), (PaymentState)secondProvider.get(), (EmbeddedSelectionHolder)thirdProvider.get(), (EventReporter)fourthProvider.get(), fifthProvider);
                }

                case 4:
                {
                    // Every provider is resolved here, in field order, before the view model is
                    // constructed.
                    return new PrimaryButtonViewModel((ConfigHolder)contextProvider.get(), (EmbeddedSelectionHolder)firstProvider.get(), (PaymentCustomization)secondProvider.get(), (PaymentPreferences)thirdProvider.get(), (EventReporter)fourthProvider.get(), (CoroutineContextProvider)fifthProvider.get());

                }
                case 5:
                {

                    // All six values are resolved eagerly; here contextProvider must yield an
                    // ErrorReporter2.
                    return new AnalyticsTracker((ErrorReporter2)contextProvider.get(), (WebViewConfig)firstProvider.get(), (ErrorReporter)secondProvider.get(), (CoroutineContext)thirdProvider.get(), (Logger3 )fourthProvider.get(), (StripeConfig)fifthProvider.get());
                }
                default:
                {
                    // Reached for index 6 or any other value outside 0 to 5, negatives included;
                    // all six providers are resolved.
                    return new SessionRepositoryHolder((ApiClient)contextProvider.get(), (ErrorReporter2)firstProvider.get(),(WebViewConfig)secondProvider.get() , (CustomerSession)thirdProvider.get(), (Logger3)fourthProvider.get(), (CoroutineContext)fifthProvider.get());
                }

            }
        }
    }
