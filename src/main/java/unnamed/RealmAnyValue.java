/*
 * Abstract base for values wrapping a NativeRealmAny held in a public mutable field. Subclasses
 * convert it to a requested class and return the native form. The no-argument constructor leaves
 * it null.
 */
package unnamed;

import io.realm.internal.core.NativeRealmAny;

public abstract class RealmAnyValue {
        public NativeRealmAny value;

        public RealmAnyValue(NativeRealmAny wrappedRealmAny) {
            this.value = wrappedRealmAny;
        }
        public abstract Object getValueAs(Class clazz);
        public abstract NativeRealmAny getRealmAny();

        public RealmAnyValue() {
        }
}
