// Stand-in for com.google.android.libraries.places:places (Places SDK), whose answers come from Google.
// The intent it builds opens the stand-in AutocompleteActivity, which searches with the PlacesClient stand-in.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {
    static final String EXTRA_PLACE = "places/selected_place", EXTRA_STATUS = "places/status", EXTRA_HINT = "places/hint";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }

    public static Status getStatusFromIntent(Intent intent) {
        Status status = intent == null ? null : intent.getParcelableExtra(EXTRA_STATUS);
        return status != null ? status : new Status(16);
    }

    public static class IntentBuilder {
        private String hint = "";

        /**
         * Mode, fields and countries are all ignored; in the SDK they set the widget's layout, the
         * returned place fields and a country filter.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public IntentBuilder setCountries(List<String> countries) {
            return this;
        }

        public IntentBuilder setCountry(String country) {
            return this;
        }

        public IntentBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class).putExtra(EXTRA_HINT, hint);
        }
    }
}
