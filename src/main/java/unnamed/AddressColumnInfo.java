/*
 * Resolves six named properties of one object schema to their column indexes when the object is
 * built, and keeps lookup tables for later use. The constructor takes the object schema from the
 * schema info and calls addColumnDetails once per property to fill each index field. The three
 * maps share the same ColumnDetails objects, keyed by both name forms. toString prints the mutable
 * flag and both name-to-details maps.
 */
package unnamed;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AddressColumnInfo {
    public long addressDescriptionIndex;
    public long addressNameIndex;
    public long latitudeIndex;
    public long longitudeIndex;
    public long placeIdIndex;
    public long typeIndex;
    public final boolean mutable;
    public final HashMap javaFieldNames = new HashMap(6);
    public final HashMap internalFieldNames = new HashMap(6);
    public final HashMap javaToInternalNames = new HashMap(6);

    public AddressColumnInfo(OsSchemaInfo osSchemaInfo) {
        this.mutable = true;
        OsObjectSchemaInfo osObjectSchemaInfo = osSchemaInfo.a();
        this.addressNameIndex = addColumnDetails("address_name", "address_name", osObjectSchemaInfo);
        this.addressDescriptionIndex = addColumnDetails("address_description", "address_description", osObjectSchemaInfo);
        this.latitudeIndex = addColumnDetails("latitude", "latitude", osObjectSchemaInfo);
        this.longitudeIndex = addColumnDetails("longitude", "longitude", osObjectSchemaInfo);
        this.placeIdIndex = addColumnDetails("place_id", "place_id", osObjectSchemaInfo);
        this.typeIndex = addColumnDetails("TYPE", "TYPE", osObjectSchemaInfo);
    }

    /**
     * Looks up the property by its internal name str2 and records one ColumnDetails under both str
     * and str2. It then returns property.a(), which the constructor stores as the field's index. A
     * repeated name overwrites the earlier map entry.
     */
    public final long addColumnDetails(String str, String str2, OsObjectSchemaInfo osObjectSchemaInfo) {
        Property property = osObjectSchemaInfo.getProperty(str2);
        ColumnDetails columnDetails = new ColumnDetails(property);
        this.javaFieldNames.put(str, columnDetails);
        this.internalFieldNames.put(str2, columnDetails);
        this.javaToInternalNames.put(str, str2);
        return property.a();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ColumnInfo[");
        sb.append("mutable=" + this.mutable);
        sb.append(",");
        HashMap hashMap = this.javaFieldNames;
        int i = 0;
        if (hashMap != null) {
            sb.append("JavaFieldNames=[");
            boolean z = false;
            // The flag z keeps a comma from going before the first entry, giving
            // key->value,key->value; the order follows HashMap iteration and is not fixed.
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                if (z) {
                    sb.append(",");
                }
                sb.append((String) entry.getKey());
                sb.append("->");
                sb.append(entry.getValue());
                z = true;
            }
            sb.append("]");
        }
        HashMap hashMap2 = this.internalFieldNames;
        if (hashMap2 != null) {
            sb.append(", InternalFieldNames=[");
            for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
                // i is reused here as the first-entry flag for the second map; it is still 0 at
                // this point.
                if (i != 0) {
                    sb.append(",");
                }
                sb.append((String) entry2.getKey());
                sb.append("->");
                sb.append(entry2.getValue());
                i = 1;
            }
            sb.append("]");
        }
        sb.append("]");
        return sb.toString();
    }
}
