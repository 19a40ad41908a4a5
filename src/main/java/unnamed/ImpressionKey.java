/*
 * A key whose identity rests only on the level copied from a LoggingUtils instance. Every other
 * compared value is a constant, so two keys are equal exactly when their levels match.
 */
package unnamed;

import java.util.Arrays;

public final class ImpressionKey implements KeySpec {
    public final int level;

    public ImpressionKey(LoggingUtils logging) {
        this.level = logging.level;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ImpressionKey) {
            ImpressionKey other = (ImpressionKey) obj;
            if (ShippingParser.areEqual(Integer.valueOf(this.level), Integer.valueOf(other.level)) && ShippingParser.areEqual(Integer.valueOf(1), Integer.valueOf(1)) && ShippingParser.areEqual(null, null)) {
                if (ShippingParser.areEqual(Boolean.TRUE, Boolean.TRUE)) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash combines the level with the same constants, so equal keys hash alike; for
        // example, level 3 always gives one fixed hash.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.level), Integer.valueOf(1), null, Boolean.TRUE});
    }
}
