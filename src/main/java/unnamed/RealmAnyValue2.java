/*
 * Wraps a Realm model object as a RealmAny value, built either from an object in hand or by
 * loading the row a native RealmAny points to. Only managed proxies convert back to a native
 * value. Equality, hashing and text all defer to the wrapped object.
 */
package unnamed;

import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.core.NativeRealmAny;

import java.util.Collections;
import java.util.List;

public class RealmAnyValue2 extends RealmAnyValue {
    public final StoredModel value2;

    public RealmAnyValue2(StoredModel value) {
        this.value2 = value;
    }

    @Override
    public final NativeRealmAny getRealmAny() {
        StoredModel value = this.value2;
        if (value instanceof ManagedProxy) {
            ManagedProxy proxy = (ManagedProxy) ManagedProxy.class.cast(value);
            return new NativeRealmAny(proxy);
        }
        // Any value that is not a ManagedProxy, null included, throws here.
        throw new IllegalStateException("Native RealmAny instances only allow managed Realm objects or primitives");
    }

    @Override
    public final Object getValueAs(Class cls) {
        return cls.cast(this.value2);
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires the exact same class, so a subclass instance never equals this one. Two null
        // values compare equal.
        if (obj == null || !getClass().equals(obj.getClass())) {
            return false;
        }
        RealmAnyValue2 other = (RealmAnyValue2) obj;
        StoredModel value = this.value2;
        StoredModel otherValue = other.value2;
        if (value == null) {
            return otherValue == null;
        }
        return value.equals(otherValue);
    }

    @Override
    public final int hashCode() {
        return this.value2.hashCode();
    }

    @Override
    public final String toString() {
        return this.value2.toString();
    }

    public RealmAnyValue2(RealmInstance realm, NativeRealmAny nativeRealmAny, Class cls) {
        super(nativeRealmAny);
        long realmModelRowKey = nativeRealmAny.getRealmModelRowKey();
        List emptyList = Collections.EMPTY_LIST;
        Table table = realm.getSchema().getTable(cls);
        // Turns the row key into a native row pointer in the class's table. The mediator then
        // creates an object bound to that row using the class's column info.
        this.value2 = realm.configuration.mediator.newInstance(cls, realm, new UncheckedRow(table.b, table, table.nativeGetRowPtr(table.a, realmModelRowKey)), realm.getSchema().getColumnInfo(cls), false);
    }
}
