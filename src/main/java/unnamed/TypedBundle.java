/*
 * A typed payload carrying a Bundle. It rejects an empty type after passing both to the parent.
 */
package unnamed;

import android.os.Bundle;

public class TypedBundle extends TypedPayload {

    public TypedBundle(String type, Bundle bundle) {
        super(type, bundle);
        if (type.length() <= 0) {
            throw new IllegalArgumentException("type should not be empty");
        }
    }
}
