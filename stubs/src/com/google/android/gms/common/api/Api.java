// Stand-in for play-services-base's Api (not in the build: Google Play services are not available here): names
// an API that a GoogleApiClient is built with, such as Auth.GOOGLE_SIGN_IN_API.
package com.google.android.gms.common.api;

public final class Api<O> {
}
