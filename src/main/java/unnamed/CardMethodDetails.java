/*
 * Builds the request parameter map for a card payment method. toMap casts itself to CardParams, so
 * it works only on instances that are CardParams, and any other subclass throws
 * ClassCastException. Null card values are dropped. The billing_details and allow_redisplay
 * entries are added only when their fields are set. The card entry always comes last in the merged
 * map.
 */
package unnamed;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class CardMethodDetails implements ParamMapSource, Parcelable {
    @Override
    public final Map toMap() {
        MethodType methodType = MethodTypes.CARD;
        CardParams params = (CardParams) this;
        Pair expMonth = new Pair<>("exp_month", params.expMonth);
        Pair expYear = new Pair<>("exp_year", params.expYear);
        CardNetworks networks = params.networks;
        Map networksMap = networks != null ? networks.toMap() : null;
        Iterable pairs = ArrayHelpers.asIterable(new Pair[]{expMonth, expYear, new Pair<>("networks", networksMap)});
        ArrayList destinationList = new ArrayList<>();
        // Only entries with a non-null value go into the card map
        for (Pair element : (Iterable<Pair>) pairs) {
            Object value = element.getSecond();
            Pair kept;
            if (value != null) {
                kept = new Pair<>(element.getFirst(), value);
            } else {
                kept = null;
            }
            if (kept != null) {
                destinationList.add(kept);
            }
        }
        // The card entry is present even when empty. With expMonth 12, expYear 2030 and no
        // networks it holds {exp_month=12, exp_year=2030}; with all three null it is an empty map.
        Map cardMap = ListReader.singletonMap("card", MapsKt.toMap(destinationList));
        BillingDetails billingDetails = params.billingDetails;
        Map it = billingDetails != null ? ListReader.singletonMap("billing_details", billingDetails.toMap()) : null;
        Map empty = EmptyPlacementBlockHolder.EMPTY;
        if (it == null) {
            it = empty;
        }
        AllowRedisplay allowRedisplay = params.allowRedisplay;
        Map it2 = allowRedisplay != null ? CountryCounter.mapOfEntry("allow_redisplay", allowRedisplay.value) : null;
        if (it2 == null) {
            it2 = empty;
        }
        return MapsKt.plus(MapsKt.plus(it, it2), cardMap);
    }
}
