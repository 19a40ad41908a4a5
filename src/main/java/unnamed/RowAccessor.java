/*
 * Access to a single database row. It reads and writes typed column values, looks up column names,
 * indexes and types, and opens list, map and set collections stored in a column. It can also check
 * null and validity state and remove a row. attach takes a shared realm and returns a RowAccessor.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.OsMap;
import io.realm.internal.OsSet;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.core.NativeRealmAny;

import java.util.Date;
import java.util.UUID;

import org.bson.types.Decimal128;
import org.bson.types.ObjectId;

public interface RowAccessor {
   RowAccessor attach(OsSharedRealm sharedRealm);

   void removeRow(long rowIndex);

   long getObjectKey();

   boolean isValid();

   Table getTable();

   String[] getColumnNames();

   long getColumnIndex(String columnName);

   RealmFieldType getColumnType(long columnIndex);

   OsList getList(long columnIndex);

   OsMap getMap(long columnIndex, RealmFieldType realmFieldType);

   OsSet getSet(long columnIndex);

   OsList getListOfType(long columnIndex, RealmFieldType type);

   OsMap getLinkMap(long columnIndex);

   OsSet getSetOfType(long columnIndex, RealmFieldType type);

   Decimal128 getDecimal128(long columnIndex);

   ObjectId getObjectId(long columnIndex);

   long getLong(long columnIndex);

   UUID getUuid(long columnIndex);

   void setString(long columnIndex, String value);

   String getString(long columnIndex);

   byte[] getBlob(long columnIndex);

   NativeRealmAny getRealmAny(long columnIndex);

   boolean isNull(long columnIndex);

   boolean hasNull(long columnIndex);

   boolean getBoolean(long columnIndex);

   double getDouble(long columnIndex);

   float getFloat(long columnIndex);

   Date getDate(long columnIndex);
}
