/*
 * Each setter writes one key through the shared editor and calls apply, which updates the
 * in-memory values at once and writes to disk in the background. Each getter reads with a fixed
 * default, so an unset key returns that default. Login runs createLoginSession, then
 * makUserLoggedIn; logoutUser plus cleartAccessToken undo it. The two search caches go through
 * saveToCache and readCache, which store a whole map of query to list as one Base64 string.
 */
package com.drarovel.all_in_one.multiService.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's session, kept in one private SharedPreferences file: the logged-in user, the access
 * token, the configuration and string responses, the Remote Config mirrors, the last location and
 * the choices made on the booking screens, and the place caches. Every instance reads and writes
 * the same file, so a value set through one instance is seen by all others.
 */
public class SessionManager {

    /**
     * Name of the single preferences file; changing it would leave every value stored so far
     * unreachable.
     */
    private static final String PREF_NAME = "all_in_one_session";

    private static final String IS_LOGIN = "IS_LOGIN";
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String COUNTRY_ID = "COUNTRY_ID";
    private static final String AREA_DETAILS = "AREA_DETAILS";
    private static final String FIREBASE_NOTIFICATION = "FIREBASE_NOTIFICATION";
    private static final String APP_CONFIG = "APP_CONFIG";
    private static final String APP_CONFIG_VERSION = "APP_CONFIG_VERSION";
    private static final String APP_CONFIG_VERSION_LAST = "APP_CONFIG_VERSION_LAST";
    private static final String APP_STRING = "APP_STRING";
    private static final String UPDATED_STRING_VERSION = "UPDATED_STRING_VERSION";
    private static final String LANGUAGE = "LANGUAGE";
    private static final String DEFAULT_LANGUAGE = "DEFAULT_LANGUAGE";
    private static final String COUNTRY_CODE = "COUNTRY_CODE";
    private static final String DEFAULT_BASE_URL = "DEFAULT_BASE_URL";
    private static final String SERVICE_TYPE = "SERVICE_TYPE";
    private static final String SERVICE_TYPE_ID = "SERVICE_TYPE_ID";
    private static final String SERVICE_MAIN_ID = "SERVICE_MAIN_ID";
    private static final String SERVICE_TYPE_RENTAL = "SERVICE_TYPE_RENTAL";
    private static final String SERVICE_TYPE_RENTAL_PACKAGE = "SERVICE_TYPE_RENTAL_PACKAGE";
    private static final String SERVICE_TYPE_OUT = "SERVICE_TYPE_OUT";
    private static final String CAR_TYPE = "CAR_TYPE";
    private static final String CAR_TYPE_RENTAL = "CAR_TYPE_RENTAL";
    private static final String CARRIERS = "CARRIERS";
    private static final String TAB_SELECTED = "TAB_SELECTED";
    private static final String MULTIPLE_SEGMENTS = "MULTIPLE_SEGMENTS";
    private static final String PRIVACY_POLICY = "PRIVACY_POLICY";
    private static final String PRIVACY_POLICY1 = "PRIVACY_POLICY1";
    private static final String LAST_ACCESS_OTP = "LAST_ACCESS_OTP";
    private static final String NOTIFICATION_COUNT = "NOTIFICATION_COUNT";
    /**
     * A prefix, not a whole key: setPlacesIDs and isPlaceIDFound append the place id, so id "abc"
     * is stored under PLACE_ID_abc.
     */
    private static final String PLACE_ID = "PLACE_ID_";
    private static final String ADDRESS_LIST = "ADDRESS_LIST";
    private static final String PREDICTIONS_LIST = "PREDICTIONS_LIST";

    /**
     * Keys of the user details written by createLoginSession and returned by getUserDetails.
     */
    private static final String[] USER_KEYS = {"user_id", "user_first_name", "user_last_name", "user_email",
            "user_password", "user_phone_number", "user_phone_code", "user_image", "user_gender", "user_smoker_type",
            "user_allow_smoker", "logintype", "currency", "multiple_rides", "POINTS", "NOTIFY_AREA_ID"};

    /**
     * One editor per instance, reused by every setter; each setter ends with apply, so no change
     * waits for a later commit.
     */
    private final SharedPreferences pref;
    private final SharedPreferences.Editor editor;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * Stores the user's details. The user is not marked logged in here: callers do that with
     * makUserLoggedIn once nothing else (e.g. document upload) is pending. The thirteenth value is
     * passed empty by every caller and is not stored.
     */
    public void createLoginSession(String id, String firstName, String lastName, String email, String password,
                                   String phone, String phoneCode, String image, String gender, String smokerType,
                                   String allowOtherSmoker, String loginType, String unused, String currency,
                                   String multipleRides, String points) {
        // The order must match USER_KEYS index by index: value i goes to key i. The password slot
        // is null, and putString with null removes user_password. The fifteen values stop before
        // NOTIFY_AREA_ID, which this overload leaves untouched.
        String[] values = {id, firstName, lastName, email, null, phone, phoneCode, image, gender, smokerType,
                allowOtherSmoker, loginType, currency, multipleRides, points};
        for (int i = 0; i < values.length; i++) {
            editor.putString(USER_KEYS[i], values[i]);
        }
        editor.apply();
    }

    public void createLoginSession(String id, String firstName, String lastName, String email, String password,
                                   String phone, String phoneCode, String image, String gender, String smokerType,
                                   String allowOtherSmoker, String loginType, String unused, String currency,
                                   String multipleRides, String points, String notifyAreaId) {
        // Writes the fifteen shared values first, then NOTIFY_AREA_ID, the sixteenth USER_KEYS
        // entry.
        createLoginSession(id, firstName, lastName, email, password, phone, phoneCode, image, gender, smokerType,
                allowOtherSmoker, loginType, unused, currency, multipleRides, points);
        editor.putString("NOTIFY_AREA_ID", notifyAreaId).apply();
    }

    /**
     * A key that was never stored maps to null.
     */
    public HashMap<String, String> getUserDetails() {
        // Returns all sixteen USER_KEYS entries; user_password reads null after
        // createLoginSession, since that method removes it.
        HashMap<String, String> user = new HashMap<>();
        for (String key : USER_KEYS) {
            user.put(key, pref.getString(key, null));
        }
        return user;
    }

    public void makUserLoggedIn() {
        // createLoginSession does not touch IS_LOGIN, so isLoggedIn stays false until this runs.
        editor.putBoolean(IS_LOGIN, true).apply();
    }

    public boolean isLoggedIn() {
        // False when the key was never written or after logoutUser has removed it.
        return pref.getBoolean(IS_LOGIN, false);
    }

    /**
     * Removes the user's details and the logged-in mark. The access token is cleared separately by
     * cleartAccessToken; configuration, language and the other settings stay.
     */
    public void logoutUser() {
        // The keys include NOTIFY_AREA_ID, so what both createLoginSession overloads wrote is
        // removed.
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        // The country id and area list from setcountryid and setDetails go too; all the removals
        // land in one apply.
        editor.remove(IS_LOGIN).remove(COUNTRY_ID).remove(AREA_DETAILS).apply();
    }

    public void setAccessToken(String accessToken) {
        editor.putString(ACCESS_TOKEN, accessToken).apply();
    }

    public String getAccessToken() {
        // Returns "" when no token is stored or after cleartAccessToken("").
        return pref.getString(ACCESS_TOKEN, "");
    }

    /**
     * Replaces the access token with the given value; callers pass "".
     */
    public void cleartAccessToken(String accessToken) {
        // Writes the value rather than removing the key, so a cleared token reads back as "", the
        // same as one never set.
        setAccessToken(accessToken);
    }

    public void setcountryid(int countryId) {
        editor.putInt(COUNTRY_ID, countryId).apply();
    }

    /**
     * The names of the user's country areas, kept as a JSON array.
     */
    public void setDetails(List<String> areas) {
        // Gson writes the list as JSON text, e.g. ["North","South"]; logoutUser removes it.
        editor.putString(AREA_DETAILS, new Gson().toJson(areas)).apply();
    }

    public void setFirebaseNotification(boolean fireBase) {
        editor.putBoolean(FIREBASE_NOTIFICATION, fireBase).apply();
    }

    public boolean getFirebaseNotification() {
        // False until setFirebaseNotification(true) runs.
        return pref.getBoolean(FIREBASE_NOTIFICATION, false);
    }

    /**
     * Stores the whole api/user/configuration response.
     */
    public void setAppConfig(String appConfig) {
        editor.putString(APP_CONFIG, appConfig).apply();
    }

    /**
     * The stored configuration response parsed, or null when none is stored.
     */
    public ModelAppConfiguration getAppConfig() {
        // Gson returns null for a null string; stored text that does not fit the model makes
        // fromJson throw.
        return new Gson().fromJson(pref.getString(APP_CONFIG, null), ModelAppConfiguration.class);
    }

    public String getAppConfigString() {
        // The same stored text, unparsed; returns "" rather than null when nothing is stored.
        return pref.getString(APP_CONFIG, "");
    }

    public void setAppConfigVersion(String version) {
        editor.putString(APP_CONFIG_VERSION, version).apply();
    }

    public String getAppConfigVersion() {
        return pref.getString(APP_CONFIG_VERSION, "");
    }

    public void setAppConfigVersionLast(String version) {
        editor.putString(APP_CONFIG_VERSION_LAST, version).apply();
    }

    public String getAppConfigVersionLast() {
        return pref.getString(APP_CONFIG_VERSION_LAST, "");
    }

    /**
     * Stores the whole api/user/getString response; "" makes the splash fetch it again.
     */
    public void setStringApp(String appString) {
        editor.putString(APP_STRING, appString).apply();
    }

    public String getStringAppString() {
        return pref.getString(APP_STRING, "");
    }

    public void setUpdatedStringVersion(String version) {
        editor.putString(UPDATED_STRING_VERSION, version).apply();
    }

    public String getUpdatedStringVersion() {
        return pref.getString(UPDATED_STRING_VERSION, "");
    }

    public void setLanguage(String language) {
        editor.putString(LANGUAGE, language).apply();
    }

    /**
     * "" until a language is chosen; the splash then picks the configuration's default_language.
     */
    public String getLanguage() {
        return pref.getString(LANGUAGE, "");
    }

    public void setDefaultLanguage(String language) {
        editor.putString(DEFAULT_LANGUAGE, language).apply();
    }

    public void setCountrCode(String countryCode) {
        editor.putString(COUNTRY_CODE, countryCode).apply();
    }

    public String getCountryCode() {
        // Returns "" until setCountrCode runs.
        return pref.getString(COUNTRY_CODE, "");
    }

    /**
     * Written from Remote Config's baseURL; every API path is relative to it.
     */
    public void setDefaultBaseURL(String baseURL) {
        editor.putString(DEFAULT_BASE_URL, baseURL).apply();
    }

    public String getDefaultBaseURL() {
        // Returns a fixed default address until setDefaultBaseURL stores one, so a base exists
        // even when nothing has been stored.
        return pref.getString(DEFAULT_BASE_URL, "https://app.example/public/");
    }

    /**
     * Boolean Remote Config mirrors: DEFAULT_OTP1..3, forceUpDateUser, isGooglePlayStopped.
     */
    public void setDefaultOTP(String key, boolean value) {
        // The key is used as given, in the same file as the session keys above, so it must not
        // match one of them or it would overwrite that value.
        editor.putBoolean(key, value).apply();
    }

    public boolean getDefaultOTP(String key) {
        // False for any key never written.
        return pref.getBoolean(key, false);
    }

    /**
     * Text Remote Config mirrors: updateLinkUser, appVersionUser.
     */
    public void setDefaultData(String key, String value) {
        // Same rule as setDefaultOTP: the caller's key shares the file with every other session
        // key.
        editor.putString(key, value).apply();
    }

    public String getDefaultData(String key) {
        // Returns "" for any key never written.
        return pref.getString(key, "");
    }

    public void setUpdateTimeTracking(String key, long value) {
        // Stored as a long under the caller's key. Read it back with getLong, since
        // SharedPreferences throws ClassCastException when the stored type differs.
        editor.putLong(key, value).apply();
    }

    public void setLocation(String latitude, String longitude) {
        // Both coordinates are stored as text in one apply, so they land together.
        editor.putString("CURRENT_LAT", latitude).putString("CURRENT_LNG", longitude).apply();
    }

    /**
     * CURRENT_LAT and CURRENT_LNG, null until a location is stored.
     */
    public HashMap<String, String> getLocation() {
        HashMap<String, String> location = new HashMap<>();
        location.put("CURRENT_LAT", pref.getString("CURRENT_LAT", null));
        location.put("CURRENT_LNG", pref.getString("CURRENT_LNG", null));
        return location;
    }

    public void setServiceType(int position) {
        editor.putInt(SERVICE_TYPE, position).apply();
    }

    /**
     * This and the other booking-screen choices below read 0 when unset.
     */
    public int getServiceType() {
        return pref.getInt(SERVICE_TYPE, 0);
    }

    public void setServiceTypeId(int serviceTypeId) {
        editor.putInt(SERVICE_TYPE_ID, serviceTypeId).apply();
    }

    public int getServiceTypeId() {
        return pref.getInt(SERVICE_TYPE_ID, 0);
    }

    public void setServiceMainId(int position) {
        editor.putInt(SERVICE_MAIN_ID, position).apply();
    }

    public Integer getServiceMainId() {
        // Boxed from the int default, so it is never null.
        return pref.getInt(SERVICE_MAIN_ID, 0);
    }

    public void setServiceTypeForRental(int position) {
        editor.putInt(SERVICE_TYPE_RENTAL, position).apply();
    }

    public int getServiceTypeRental() {
        return pref.getInt(SERVICE_TYPE_RENTAL, 0);
    }

    public void setServiceTypeForRentalPackage(int position) {
        editor.putInt(SERVICE_TYPE_RENTAL_PACKAGE, position).apply();
    }

    public int getServiceTypeRentalPackage() {
        return pref.getInt(SERVICE_TYPE_RENTAL_PACKAGE, 0);
    }

    public void setServiceTypeForOUt(int position) {
        editor.putInt(SERVICE_TYPE_OUT, position).apply();
    }

    public int getServiceTypeOUT() {
        return pref.getInt(SERVICE_TYPE_OUT, 0);
    }

    public void setCarType(int position) {
        editor.putInt(CAR_TYPE, position).apply();
    }

    public Integer getCartYpe() {
        return pref.getInt(CAR_TYPE, 0);
    }

    public void setCarTypeRental(int position) {
        editor.putInt(CAR_TYPE_RENTAL, position).apply();
    }

    public Integer getCartYpeRental() {
        return pref.getInt(CAR_TYPE_RENTAL, 0);
    }

    public void setCarriers(int position) {
        // Kept as text, e.g. 3 becomes "3", so before any choice getCarriers returns "" rather
        // than 0.
        editor.putString(CARRIERS, "" + position).apply();
    }

    public String getCarriers() {
        return pref.getString(CARRIERS, "");
    }

    public void setTabSelected(int position) {
        editor.putInt(TAB_SELECTED, position).apply();
    }

    /**
     * True until the home finds that TAXI is the only segment.
     */
    public void setMultiPleSegments(boolean multipleSegments) {
        editor.putBoolean(MULTIPLE_SEGMENTS, multipleSegments).apply();
    }

    public boolean getMultipleSegments() {
        // Defaults to true, so a fresh install acts as multi-segment until told otherwise.
        return pref.getBoolean(MULTIPLE_SEGMENTS, true);
    }

    /**
     * True until the home screen has shown its one-time alert.
     */
    public void setPrivacyPolicy(boolean show) {
        editor.putBoolean(PRIVACY_POLICY, show).apply();
    }

    public boolean getPrivacyPolicy() {
        // Defaults to true, so the alert shows on first run.
        return pref.getBoolean(PRIVACY_POLICY, true);
    }

    /**
     * True until the user accepts the consent popup on the splash.
     */
    public void setPrivacyPolicy1(boolean show) {
        editor.putBoolean(PRIVACY_POLICY1, show).apply();
    }

    public boolean getPrivacyPolicy1() {
        // Defaults to true until the user accepts.
        return pref.getBoolean(PRIVACY_POLICY1, true);
    }

    /**
     * When the last OTP was asked for, as MenaMeUtill.getCurrentDate() text; "" for none.
     */
    public void setLastAccessOTP(String date) {
        editor.putString(LAST_ACCESS_OTP, date).apply();
    }

    public String getLastAccessOTP() {
        // Returns "" when no OTP has been requested yet.
        return pref.getString(LAST_ACCESS_OTP, "");
    }

    public void setNotificationCount(int count) {
        editor.putInt(NOTIFICATION_COUNT, count).apply();
    }

    public int getNotificationCount() {
        // Returns 0 until setNotificationCount runs.
        return pref.getInt(NOTIFICATION_COUNT, 0);
    }

    /**
     * Caches a user/place_details response under its place id.
     */
    public void setPlacesIDs(String placeId, String response) {
        // One key per place id, so entries accumulate; logoutUser leaves them in place.
        editor.putString(PLACE_ID + placeId, response).apply();
    }

    /**
     * The cached place_details response for this place id, or "" when none is cached.
     */
    public String isPlaceIDFound(String placeId) {
        // Returns the cached text or "", never null, so callers test the result for emptiness.
        return pref.getString(PLACE_ID + placeId, "");
    }

    /**
     * Adds one autocomplete result list (PlacesAutoCompleteAdapter) to the cache under its query.
     */
    public void saveAddress(String query, List<?> places) {
        // Reads the whole cache, adds this query and writes it all back; repeating a query
        // replaces its earlier list.
        saveToCache(ADDRESS_LIST, query, places);
    }

    public <T> HashMap<String, T> getAddressList() {
        // The element type T is not checked at runtime; a mismatch shows up as ClassCastException
        // when an entry is used.
        return readCache(ADDRESS_LIST);
    }

    /**
     * Adds one list of Google predictions (PlacePickerActivity) to the cache under its query.
     */
    public void savePredictions(String query, List<?> predictions) {
        saveToCache(PREDICTIONS_LIST, query, predictions);
    }

    public <T> HashMap<String, T> getPredictionsList() {
        // Same query-to-list map shape as getAddressList, kept under its own key.
        return readCache(PREDICTIONS_LIST);
    }

    /**
     * The caches hold the callers' own objects, so they are kept Java-serialized (Base64); the
     * elements must be Serializable. A cache that cannot be written is left as it was.
     */
    private synchronized void saveToCache(String key, String query, List<?> list) {
        // Starts from the stored map, or an empty one if nothing readable is stored, so earlier
        // queries are kept. The method is synchronized on this instance, so two saves through it
        // cannot interleave their read and write.
        HashMap<String, Object> cache = readCache(key);
        // Copied into an ArrayList, which is Serializable even when the given list type is not.
        cache.put(query, new ArrayList<>(list));
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Serializes the whole map; any element that is not Serializable throws
            // NotSerializableException, which is caught below.
            out.writeObject(cache);
            out.close();
            // NO_WRAP keeps the Base64 text on one line; readCache decodes with the same flag.
            editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            // On failure nothing is written, so the stored cache stays as it was.
            DrarovelLog.logE("SessionManager", "Cache not saved " + e.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    private <T> HashMap<String, T> readCache(String key) {
        String stored = pref.getString(key, "");
        // Empty means nothing is stored, so decoding is skipped.
        if (!stored.isEmpty()) {
            try {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)));
                // The cast is unchecked; the map written by saveToCache is the shape expected
                // here.
                return (HashMap<String, T>) in.readObject();
            } catch (Exception e) {
                DrarovelLog.logE("SessionManager", "Cache not read " + e.getMessage());
            }
        }
        // An empty or unreadable cache gives a fresh empty map, so callers can add to it without a
        // null check.
        return new HashMap<>();
    }
}
