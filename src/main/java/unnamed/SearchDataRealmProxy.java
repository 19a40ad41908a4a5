/*
 * Binds a SearchData object to a stored Realm row. The static block registers a schema of six
 * string properties, a() attaches the column keys and row state once, and the accessors read and
 * write each property through that row. equals identifies an object by database path, S() result,
 * version, table name and row key. Getters and setters depend on a() having run, because
 * columnInfo and proxyState start out null.
 */
package unnamed;

import com.drarovel.all_in_one.common.SearchData;

import io.realm.RealmFieldType;
import io.realm.internal.OsObjectSchemaInfo;

public final class SearchDataRealmProxy extends SearchData implements xU1 {
    public static final OsObjectSchemaInfo schemaInfo;
    public SearchDataColumnInfo columnInfo;
    public P80 proxyState;

    static {
        // Properties are added in this order and all are STRING, so latitude and longitude are
        // also stored as text.
        Yt builder = new Yt(3);
        builder.a("address_name", RealmFieldType.STRING);
        builder.a("address_description", RealmFieldType.STRING);
        builder.a("latitude", RealmFieldType.STRING);
        builder.a("longitude", RealmFieldType.STRING);
        builder.a("place_id", RealmFieldType.STRING);
        builder.a("TYPE", RealmFieldType.STRING);
        // b and c are both -1 only after an earlier build, which is how reuse of the builder is
        // detected.
        if (builder.b == -1 || builder.c == -1) {
            throw new IllegalStateException("'OsObjectSchemaInfo.build()' has been called before on this object.");
        }
        OsObjectSchemaInfo info = new OsObjectSchemaInfo();
        long[] properties = (long[]) builder.d;
        long[] computedProperties = (long[]) builder.e;
        // Passes info.a and the two long arrays taken from builder.d and builder.e to
        // OsObjectSchemaInfo.a before the builder is marked as used.
        OsObjectSchemaInfo.a(info.a, properties, computedProperties);
        // The builder can only be used once
        builder.b = -1;
        builder.c = -1;
        schemaInfo = info;
    }

    /**
     * Runs only once: a non-null proxyState makes later calls do nothing, so the first context
     * read wins. The object returned by ap.E.get() must be a Zo, or the cast throws. Column keys
     * come from context.c, and four context fields are copied into the state.
     */
    @Override
    public final void a() {
        if (this.proxyState != null) {
            return;
        }
        Zo context = (Zo) ap.E.get();
        this.columnInfo = context.c;
        P80 state = new P80(this);
        this.proxyState = state;
        state.f = context.a;
        state.d = context.b;
        state.b = context.d;
        state.g = context.e;
    }

    /**
     * Returns null until a() has run.
     */
    @Override
    public final P80 b() {
        return this.proxyState;
    }

    /**
     * Matches only the exact SearchDataRealmProxy class. It then requires the same path (two null
     * paths count as equal), the same S() result, the same version ID, the same table name and the
     * same row key E(). Both objects must have gone through a(), because proxyState is read
     * without a null check.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class<?> otherClass = o.getClass();
            if (SearchDataRealmProxy.class == otherClass) {
                SearchDataRealmProxy other = (SearchDataRealmProxy) o;
                ap realm = (ap) this.proxyState.f;
                ap otherRealm = (ap) other.proxyState.f;
                String path = realm.c.c;
                String otherPath = otherRealm.c.c;
                if (path != null ? path.equals(otherPath) : otherPath == null) {
                    if (realm.S() == otherRealm.S()) {
                        if (realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
                            String table = ((q22) this.proxyState.d).c().i();
                            String otherTable = ((q22) other.proxyState.d).c().i();
                            if (table != null ? table.equals(otherTable) : otherTable == null) {
                                if (((q22) this.proxyState.d).E() == ((q22) other.proxyState.d).E()) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Combines path, table name and row key, which are a subset of what equals compares, so equal
     * objects always hash equally. 527 is 17 * 31. With a null path and table and key 5: 527 * 31
     * = 16337, * 31 = 506447, + 5 = 506452.
     */
    @Override
    public final int hashCode() {
        P80 state = this.proxyState;
        String path = ((ap) state.f).c.c;
        String table = ((q22) state.d).c().i();
        long key = ((q22) this.proxyState.d).E();
        return (((527 + (path != null ? path.hashCode() : 0)) * 31) + (table != null ? table.hashCode() : 0)) * 31 + ((int) (key ^ (key >>> 32)));
    }

    /**
     * Calls r() on the ap held in proxyState.f first, then reads the string at columnInfo.typeKey
     * from the row through y. The other getters follow the same steps with their own keys.
     */
    @Override
    public final String realmGet$TYPE() {
        ((ap) this.proxyState.f).r();
        return ((q22) this.proxyState.d).y(this.columnInfo.typeKey);
    }

    /**
     * Same r() then y read, on addressDescriptionKey.
     */
    @Override
    public final String realmGet$address_description() {
        ((ap) this.proxyState.f).r();
        return ((q22) this.proxyState.d).y(this.columnInfo.addressDescriptionKey);
    }

    /**
     * Same read, on addressNameKey.
     */
    @Override
    public final String realmGet$address_name() {
        ((ap) this.proxyState.f).r();
        return ((q22) this.proxyState.d).y(this.columnInfo.addressNameKey);
    }

    /**
     * Same read, on latitudeKey.
     */
    @Override
    public final String realmGet$latitude() {
        ((ap) this.proxyState.f).r();
        return ((q22) this.proxyState.d).y(this.columnInfo.latitudeKey);
    }

    /**
     * Same read, on longitudeKey.
     */
    @Override
    public final String realmGet$longitude() {
        ((ap) this.proxyState.f).r();
        return ((q22) this.proxyState.d).y(this.columnInfo.longitudeKey);
    }

    /**
     * Same read, on placeIdKey.
     */
    @Override
    public final String realmGet$place_id() {
        ((ap) this.proxyState.f).r();
        return ((q22) this.proxyState.d).y(this.columnInfo.placeIdKey);
    }

    /**
     * There are three paths. When state.a and state.b are both true, the write goes to the table
     * at row key E(), with null going through l and any other value through m. When a is true but
     * b is false, the value is silently dropped. When a is false, r() runs first and the row is
     * written directly, with null going through t and any other value through b.
     */
    @Override
    public final void realmSet$TYPE(String value) {
        P80 state = this.proxyState;
        if (state.a) {
            if (state.b) {
                q22 row = (q22) state.d;
                if (value == null) {
                    row.c().l(this.columnInfo.typeKey, row.E());
                    return;
                }
                row.c().m(this.columnInfo.typeKey, row.E(), value);
                return;
            }
            return;
        }
        ((ap) state.f).r();
        if (value == null) {
            ((q22) this.proxyState.d).t(this.columnInfo.typeKey);
        } else {
            ((q22) this.proxyState.d).b(this.columnInfo.typeKey, value);
        }
    }

    /**
     * Same three-path write as realmSet$TYPE, on addressDescriptionKey.
     */
    @Override
    public final void realmSet$address_description(String value) {
        P80 state = this.proxyState;
        if (state.a) {
            if (state.b) {
                q22 row = (q22) state.d;
                if (value == null) {
                    row.c().l(this.columnInfo.addressDescriptionKey, row.E());
                    return;
                }
                row.c().m(this.columnInfo.addressDescriptionKey, row.E(), value);
                return;
            }
            return;
        }
        ((ap) state.f).r();
        if (value == null) {
            ((q22) this.proxyState.d).t(this.columnInfo.addressDescriptionKey);
        } else {
            ((q22) this.proxyState.d).b(this.columnInfo.addressDescriptionKey, value);
        }
    }

    /**
     * Same three-path write, on addressNameKey.
     */
    @Override
    public final void realmSet$address_name(String value) {
        P80 state = this.proxyState;
        if (state.a) {
            if (state.b) {
                q22 row = (q22) state.d;
                if (value == null) {
                    row.c().l(this.columnInfo.addressNameKey, row.E());
                    return;
                }
                row.c().m(this.columnInfo.addressNameKey, row.E(), value);
                return;
            }
            return;
        }
        ((ap) state.f).r();
        if (value == null) {
            ((q22) this.proxyState.d).t(this.columnInfo.addressNameKey);
        } else {
            ((q22) this.proxyState.d).b(this.columnInfo.addressNameKey, value);
        }
    }

    /**
     * Same three-path write, on latitudeKey.
     */
    @Override
    public final void realmSet$latitude(String value) {
        P80 state = this.proxyState;
        if (state.a) {
            if (state.b) {
                q22 row = (q22) state.d;
                if (value == null) {
                    row.c().l(this.columnInfo.latitudeKey, row.E());
                    return;
                }
                row.c().m(this.columnInfo.latitudeKey, row.E(), value);
                return;
            }
            return;
        }
        ((ap) state.f).r();
        if (value == null) {
            ((q22) this.proxyState.d).t(this.columnInfo.latitudeKey);
        } else {
            ((q22) this.proxyState.d).b(this.columnInfo.latitudeKey, value);
        }
    }

    /**
     * Same three-path write, on longitudeKey.
     */
    @Override
    public final void realmSet$longitude(String value) {
        P80 state = this.proxyState;
        if (state.a) {
            if (state.b) {
                q22 row = (q22) state.d;
                if (value == null) {
                    row.c().l(this.columnInfo.longitudeKey, row.E());
                    return;
                }
                row.c().m(this.columnInfo.longitudeKey, row.E(), value);
                return;
            }
            return;
        }
        ((ap) state.f).r();
        if (value == null) {
            ((q22) this.proxyState.d).t(this.columnInfo.longitudeKey);
        } else {
            ((q22) this.proxyState.d).b(this.columnInfo.longitudeKey, value);
        }
    }

    /**
     * Same three-path write, on placeIdKey.
     */
    @Override
    public final void realmSet$place_id(String value) {
        P80 state = this.proxyState;
        if (state.a) {
            if (state.b) {
                q22 row = (q22) state.d;
                if (value == null) {
                    row.c().l(this.columnInfo.placeIdKey, row.E());
                    return;
                }
                row.c().m(this.columnInfo.placeIdKey, row.E(), value);
                return;
            }
            return;
        }
        ((ap) state.f).r();
        if (value == null) {
            ((q22) this.proxyState.d).t(this.columnInfo.placeIdKey);
        } else {
            ((q22) this.proxyState.d).b(this.columnInfo.placeIdKey, value);
        }
    }

    /**
     * Returns "Invalid object" when vU1.isValid fails. Otherwise each getter runs twice when its
     * value is non-null, and a null value prints as the text null. The output looks like
     * SearchData = proxy[{address_name:A},{address_description:null},...,{TYPE:T}].
     */
    @Override
    public final String toString() {
        if (!vU1.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder("SearchData = proxy[");
        sb.append("{address_name:");
        sb.append(realmGet$address_name() != null ? realmGet$address_name() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{address_description:");
        sb.append(realmGet$address_description() != null ? realmGet$address_description() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{latitude:");
        sb.append(realmGet$latitude() != null ? realmGet$latitude() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{longitude:");
        sb.append(realmGet$longitude() != null ? realmGet$longitude() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{place_id:");
        sb.append(realmGet$place_id() != null ? realmGet$place_id() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{TYPE:");
        sb.append(realmGet$TYPE() != null ? realmGet$TYPE() : "null");
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }
}
