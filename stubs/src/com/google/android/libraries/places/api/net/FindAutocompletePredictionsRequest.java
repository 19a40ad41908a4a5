// Stand-in for com.google.android.libraries.places:places (Places SDK), whose answers come from Google.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public final class FindAutocompletePredictionsRequest {
    final String query;

    private FindAutocompletePredictionsRequest(String query) {
        this.query = query;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query = "";

        public Builder setQuery(String query) {
            this.query = query == null ? "" : query;
            return this;
        }

        /**
         * Countries are ignored here, while in the SDK they limit predictions to those countries.
         */
        public Builder setCountries(String... countries) {
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken token) {
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query);
        }
    }
}
