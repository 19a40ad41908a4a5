// Stand-in for com.google.android.libraries.places:places (Places SDK), whose answers come from Google.
// A search field: on the keyboard's search action it takes the first prediction for the text, fetches the place and
// returns it (RESULT_OK); no prediction gives RESULT_ERROR with the status.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText search = new EditText(this);
        search.setHint(getIntent().getStringExtra(Autocomplete.EXTRA_HINT));
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setSingleLine(true);
        // Unlike the SDK widget, which lists predictions as the user types and lets them pick one,
        // nothing is shown until the search key is pressed.
        search.setOnEditorActionListener((view, action, event) -> {
            PlacesClient client = Places.createClient(this);
            client.findAutocompletePredictions(FindAutocompletePredictionsRequest.builder().setQuery(view.getText().toString()).build())
                    .continueWithTask(task -> {
                        if (task.getResult().getAutocompletePredictions().isEmpty()) {
                            throw new IllegalStateException("ZERO_RESULTS");
                        }
                        String id = task.getResult().getAutocompletePredictions().get(0).getPlaceId();
                        return client.fetchPlace(FetchPlaceRequest.builder(id, null).build());
                    })
                    .addOnSuccessListener(this, reply -> {
                        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, reply.getPlace()));
                        finish();
                    })
                    .addOnFailureListener(this, e -> {
                        setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, new Status(CommonStatusCodes.ERROR, e.getMessage())));
                        finish();
                    });
            return true;
        });
        setContentView(search);
    }
}
