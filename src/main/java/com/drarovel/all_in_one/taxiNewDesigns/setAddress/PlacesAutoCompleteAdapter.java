/*
 * Backs a RecyclerView of place suggestions. Its filter turns typed text into PlaceAutocomplete
 * rows, taken from an in-memory map of earlier queries when possible and otherwise from Places
 * autocomplete predictions. The rows are then swapped in on the main thread. The map starts empty
 * and is filled by a background load from SessionManager in the constructor. Each new non-empty
 * network result is added to the map and saved through SessionManager on another thread. A row tap
 * resolves the place, either from a stored JSON record or by a Places fetch, and passes it with
 * the current option to the ClickListener.
 */
package com.drarovel.all_in_one.taxiNewDesigns.setAddress;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelPlaceIdResponse;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;
import com.google.android.gms.common.api.ApiException;


public class PlacesAutoCompleteAdapter extends RecyclerView.Adapter<PlacesAutoCompleteAdapter.PredictionHolder> implements Filterable {
    private static final String TAG = "PlacesAutoAdapter";
    /**
     * Rows currently bound to the view. They are replaced as a whole by publishResults or
     * setmResultList; the filter builds its own list instead of editing this one.
     */
    private ArrayList<PlaceAutocomplete> mResultList = new ArrayList<>();
    /**
     * Keys are trimmed, lower-cased queries and values are the predictions returned for them. The
     * map is empty until the constructor's background load assigns the stored one.
     */
    private HashMap<String, ArrayList<PlaceAutocomplete>> cache = new HashMap<>();
    private Context mContext;
    private CharacterStyle STYLE_BOLD, STYLE_NORMAL;

    private ClickListener clickListener;
    private final PlacesClient placesClient;
    /**
     * Passed back with every selection. setOption changes it for later taps.
     */
    private int option;
    SessionManager newSessionManager;
    /**
     * Static, so every adapter instance sends the same session token with both autocomplete and
     * fetch requests. It is created only by the first constructor that finds it null.
     */
    static AutocompleteSessionToken  token;

    public PlacesAutoCompleteAdapter(Context context, int option) {
        mContext = context;
        STYLE_BOLD = new StyleSpan(Typeface.BOLD);
        STYLE_NORMAL = new StyleSpan(Typeface.NORMAL);
        placesClient = Places.createClient(context);
        this.option = option;
        newSessionManager = new SessionManager(mContext);
        if (token == null){
            token = AutocompleteSessionToken.newInstance();
        }

        // Loads stored queries off the main thread and replaces the cache field with them.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                cache = newSessionManager.getAddressList();
                Log.e("cache",cache.toString());
            }
        });
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter. performFiltering runs on the Filter's worker thread,
        // which is what lets getPredictions block on the network.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint != null) {
                    try {
                        // For blank or null input all lookups are skipped and results.values stays
                        // null, so publishResults keeps the current rows.
                        if (!constraint.toString().trim().isEmpty()) {
                            ArrayList<PlaceAutocomplete> list = new ArrayList<>();
                            // This local list shadows the field, so the rows on screen stay
                            // untouched until publishResults swaps them in.
                            ArrayList<PlaceAutocomplete> mResultList = list;
                            // Normalized the same way as the cache keys, so "  Cafe " and "cafe"
                            // share one entry.
                            final String searchTxt = constraint.toString().trim().toLowerCase();

                            // An exact key hit returns the stored list as is, with no network call
                            // and without the reverse or de-duplication that the other paths
                            // apply.
                            if (cache.containsKey(searchTxt)){
                                mResultList.addAll(cache.get(searchTxt));
                                results.values = mResultList;
                                results.count =  mResultList.size();
                                return results;
                            }

                            // Below API 24 the streams in filterMapByKeySubstring are unavailable.
                            // Only exact hits come from the map here, and every other query goes
                            // to the network.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                ArrayList<PlaceAutocomplete>predictions = getPredictions(searchTxt);
                                // Empty results are neither cached nor saved, so the same query
                                // tries the network again next time.
                                if (!predictions.isEmpty()) {
                                    mResultList.addAll(predictions);
                                    cache.put(searchTxt,predictions);
                                    Executors.newSingleThreadExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            newSessionManager.saveAddress(searchTxt,predictions);
                                        }
                                    });
                                }
                                Collections.reverse(mResultList);
                                // removeDuplicates rebuilds the list from a HashSet, so the
                                // returned order is the set's iteration order.
                                mResultList = removeDuplicates(mResultList);
                                results.values = mResultList;
                                results.count = mResultList.size();
                                return results;
                            } else {
                                // Keys are matched by substring. With "cafe" and "cafe street"
                                // cached, typing "caf" merges both stored lists. Typing "cafes"
                                // matches neither key and goes to the network.
                                HashMap<String, ArrayList<PlaceAutocomplete>> filteredCache = filterMapByKeySubstring(cache, searchTxt);
                                if (filteredCache != null && !filteredCache.isEmpty()) {
                                    for(String k : filteredCache.keySet()){
                                        if (filteredCache.containsKey(k)){
                                            mResultList.addAll(filteredCache.get(k));
                                        }
                                    }
                                    // Rows merged from the cache are de-duplicated but not
                                    // reversed.
                                    mResultList =removeDuplicates(mResultList);
                                    results.values = mResultList;
                                    results.count = mResultList.size();
                                    return results;

                                }else{
                                    // Only queries that no cached key contains reach the network
                                    // on this path.
                                    ArrayList<PlaceAutocomplete> predictionsList = getPredictions(searchTxt);
                                    if (!predictionsList.isEmpty()){
                                        mResultList.addAll(predictionsList);
                                        cache.put(searchTxt,predictionsList );
                                        Executors.newSingleThreadExecutor().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                newSessionManager.saveAddress(searchTxt,predictionsList);
                                            }
                                        });
                                    }
                                }

                                Collections.reverse(mResultList);
                                mResultList = removeDuplicates(mResultList);
                                results.values = mResultList;
                                results.count = mResultList.size();
                                return results;
                            }

                        }
                    }
                    catch (Exception ex) {
                        // Any failure reports an empty result. The adapter's list is replaced with
                        // it when the results are published.
                        results.values = new ArrayList<PlaceAutocomplete>();
                        results.count = 0;
                    }
                }
                 // Reached for null or blank input, and after the catch.
                 return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Use a Handler to switch to the main thread
                Handler handler = new Handler(Looper.getMainLooper());
                // Posting runs the swap and notifyDataSetChanged on the main looper, the thread on
                // which RecyclerView accepts data changes.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Notify adapter data changed on the main thread
                        if (results.values != null) {
                            // Null values come from blank input. The old rows are kept, but the
                            // view is still refreshed.
                            mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
    }

    /**
     * Returns the entries whose key contains substring, with a case-sensitive match; callers pass
     * lower-cased text to match the lower-cased keys. The result is an empty map for an empty
     * input map or below API 24.
     */
    public static HashMap<String, ArrayList<PlaceAutocomplete>> filterMapByKeySubstring(HashMap<String, ArrayList<PlaceAutocomplete>> originalMap, String substring) {
        if (originalMap.isEmpty()) {
            return new HashMap<>();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return originalMap.entrySet()
                    .stream()
                    .filter(entry -> entry.getKey().contains(substring))
                    .collect(Collectors.toMap(
                            Map.Entry::getKey,
                            Map.Entry::getValue,
                            (first, second) -> first,
                            HashMap::new
                    ));
        } else {
            return new HashMap<>();
        }
    }

    /**
     * Blocks the calling thread until the autocomplete task finishes or 60 seconds pass, so it
     * must run off the main thread, as performFiltering does. A failed wait or an unsuccessful
     * task yields an empty list, never null.
     */
    private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
        ArrayList<PlaceAutocomplete> resultList = new ArrayList<>();
        // Predictions are restricted to a single country code and use the shared static session
        // token.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setCountries("JO")
                .setSessionToken(token)
                .setQuery(constraint.toString()).build();
        Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(request);
        try {
            Tasks.await(task, 60, TimeUnit.SECONDS);

        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();

        }
        // After a timeout the task may still be pending. isSuccessful is then false and the list
        // stays empty.
        if (task.isSuccessful()) {
            FindAutocompletePredictionsResponse findAutocompletePredictionsResponse = task.getResult();
            if (findAutocompletePredictionsResponse != null) {
                for (AutocompletePrediction prediction : findAutocompletePredictionsResponse.getAutocompletePredictions()) {
                    Log.i(TAG, prediction.getPlaceId());
                    // Primary text becomes area and full text becomes address. toString drops the
                    // style spans, so the bold and normal styles are not kept.
                    resultList.add(new PlaceAutocomplete(prediction.getPlaceId(),
                            prediction.getPrimaryText(STYLE_NORMAL).toString(),
                            prediction.getFullText(STYLE_BOLD).toString()));
                }
            }
        }
        return resultList;
    }
    public PlaceAutocomplete getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current rows.
        return mResultList.get(position);
    }

    @Override
    public int getItemCount() {
        return mResultList.size();
    }

    public ArrayList<PlaceAutocomplete> getmResultList() {
        // Returns the live list, not a copy.
        return mResultList;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public void setmResultList(ArrayList<PlaceAutocomplete> mResultList) {
        // Replaces the rows without notifying the RecyclerView; a notify call is needed for the
        // view to update.
        this.mResultList = mResultList;
    }

    /**
     * One suggestion row. getPredictions fills its CharSequence fields with Strings.
     */
    public static class PlaceAutocomplete implements Serializable{

        public CharSequence placeId;
        public CharSequence area;
        public CharSequence address;

        public PlaceAutocomplete(CharSequence placeId, CharSequence area, CharSequence address) {
            this.placeId = placeId;
            this.area = area;
            this.address = address;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PlaceAutocomplete that = (PlaceAutocomplete) o;
            // Identity is placeId plus address, and area is ignored. Two rows that differ only in
            // area therefore count as duplicates, and removeDuplicates keeps one of them.
            return Objects.equals(placeId, that.placeId) && Objects.equals(address, that.address);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, which the HashSet in
            // removeDuplicates relies on.
            return Objects.hash(placeId, address);
        }

        @NonNull
        @Override
        public String toString() {
            // Returns the area text and throws NullPointerException if area is null.
            return area.toString();
        }
    }

    @NonNull
    @Override
    public PredictionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View convertView = layoutInflater.inflate(R.layout.place_recycler_item_layout, parent, false);
        PredictionHolder holder = new PredictionHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PredictionHolder holder, int position) {
        holder.area.setText(mResultList.get(position).area);
        holder.address.setText(mResultList.get(position).address);
    }

    /**
     * selected is either a Place from a fetch or a ModelPlaceIdResponse built from stored data,
     * and option is the adapter's current option.
     */
    public interface ClickListener {
        void ItemClick(Object selected, int option);
    }

    public class PredictionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView area;
        private TextView address;
        private LinearLayout mRow;

        public PredictionHolder(@NonNull View itemView) {
            super(itemView);
            area = (TextView) itemView.findViewById(R.id.place_name);
            address = (TextView) itemView.findViewById(R.id.place_address);
            mRow = (LinearLayout) itemView.findViewById(R.id.place_item_view);
            // Only the root view gets the click listener, so the switch in onClick matches only if
            // that root carries the place_item_view id.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // getAdapterPosition is -1 when the row is no longer bound. The get then throws,
                // and the catch below swallows the exception.
                PlaceAutocomplete item = mResultList.get(getAdapterPosition());
                switch (view.getId()) {
                    case R.id.place_item_view: {
                        // The lookup runs on a new background thread. In the stored-record branch
                        // the listener is called on that thread, while the fetch callbacks call it
                        // on the main thread.
                        Executors.newSingleThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {

                                String placeID = String.valueOf(item.placeId);
                                String model = newSessionManager.isPlaceIDFound(placeID);
                                // An empty string means there is no stored record for this place
                                // ID, so the details are fetched.
                                if (model.isEmpty()) {
                                    final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
                                    // Uses the same static session token as the autocomplete
                                    // requests and asks only for ID, name, coordinates and
                                    // address.
                                    final FetchPlaceRequest request = FetchPlaceRequest.builder(placeID, placeFields).setSessionToken(token).build();

                                    placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                                        @Override
                                        public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                                            Place place = fetchPlaceResponse.getPlace();
                                            clickListener.ItemClick(place, option);
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            // Only ApiException failures show a toast. Other
                                            // failures produce no message.
                                            if (e instanceof ApiException) {
                                                Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                                } else {
                                    // The stored JSON supplies the rest of the model. Name,
                                    // address and place ID are overwritten from the tapped row.
                                    ModelPlaceIdResponse response = SingletonGson.getInstance().fromJson(model, ModelPlaceIdResponse.class);
                                    response.setAddress(item.address.toString());
                                    response.setName(item.area.toString());
                                    response.setPlaceID(placeID);
                                    clickListener.ItemClick(response, option);
                                }
                            }
                        });
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static ArrayList<PlacesAutoCompleteAdapter.PlaceAutocomplete> removeDuplicates(List<PlacesAutoCompleteAdapter.PlaceAutocomplete> list) {
        // HashSet uses PlaceAutocomplete's equals and hashCode, so one entry survives per placeId
        // and address pair, in set iteration order rather than input order.
        HashSet<PlacesAutoCompleteAdapter.PlaceAutocomplete> set = new HashSet<>(list);
        return new ArrayList<>(set);
    }
}
