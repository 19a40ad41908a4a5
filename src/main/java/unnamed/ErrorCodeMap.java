/*
 * Builds a fixed lookup from each error type to an error case holding an integer code, once at
 * class load.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class ErrorCodeMap {
   public  static final LinkedHashMap<ErrorType, ErrorCase> errorCodeMap;
    static  {
         // Twelve entries; UNKNOWN_ERR goes in first, and because a LinkedHashMap keeps insertion
         // order, iteration starts with it.
         Pair[] pairs = {new Pair<>(ErrorType.UNKNOWN_ERR, new ErrorCase(26)), new Pair<>(ErrorType.ABORT_ERR, new ErrorCase(0)), new Pair<>(ErrorType.ATTESTATION_NOT_PRIVATE_ERR, new ErrorCase(16)), new Pair<>(ErrorType.CONSTRAINT_ERR, new ErrorCase(1)), new Pair<>(ErrorType.DATA_ERR, new ErrorCase(3)), new Pair<>(ErrorType.INVALID_STATE_ERR, new ErrorCase(10)), new Pair<>(ErrorType.ENCODING_ERR, new ErrorCase(4)), new Pair<>(ErrorType.NETWORK_ERR, new ErrorCase(12)), new Pair<>(ErrorType.NOT_ALLOWED_ERR, new ErrorCase(14)), new Pair<>(ErrorType.NOT_SUPPORTED_ERR, new ErrorCase(17)), new Pair<>(ErrorType.SECURITY_ERR, new ErrorCase(22)), new Pair<>(ErrorType.TIMEOUT_ERR, new ErrorCase(24))};
         // The initial capacity comes from MapSizing, computed for the twelve entries.
         LinkedHashMap<ErrorType, ErrorCase> map = new LinkedHashMap<>(MapSizing.capacityFor(12));
         MapsKt.putAll(map, pairs);
         errorCodeMap = map;
    }

}
