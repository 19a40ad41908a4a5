/*
 * Maps ApiLogTable objects to rows of the SQLite table API_LOG_TABLE and back for greenDAO.
 * Properties fixes each field's position. That position is the field's cursor offset in readEntity
 * and is one less than its bind index in bindValues, so these three places must change together.
 * createTable and dropTable build the schema, the bind methods fill insert and update statements,
 * and the read and key methods turn rows back into objects keyed by the Long _id.
 */
package com.drarovel.all_in_one.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ApiLogTableDao extends AbstractDao<ApiLogTable, Long> {

    public static final String TABLENAME = "API_LOG_TABLE";

    /**
     * Properties of entity ApiLogTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used for cursor offsets, and the last is the
         * SQL column name. Id is the primary key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tmestamp = new Property(1, String.class, "tmestamp", false, "TMESTAMP");
        public final static Property Apiname = new Property(2, String.class, "apiname", false, "APINAME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Headers = new Property(4, String.class, "headers", false, "HEADERS");
        public final static Property Postingparams = new Property(5, String.class, "postingparams", false, "POSTINGPARAMS");
        public final static Property Response = new Property(6, String.class, "response", false, "RESPONSE");
    }


    public ApiLogTableDao(DaoConfig config) {
        super(config, null);
    }

    public ApiLogTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite chooses the id when position 1
        // is left unbound.
        String sql = "CREATE TABLE " + constraint + "\"API_LOG_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TMESTAMP\" TEXT," + // 1: tmestamp
                "\"APINAME\" TEXT," + // 2: apiname
                "\"URL\" TEXT," + // 3: url
                "\"HEADERS\" TEXT," + // 4: headers
                "\"POSTINGPARAMS\" TEXT," + // 5: postingparams
                "\"RESPONSE\" TEXT);"; // 6: response
        db.execSQL(sql);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added, so dropping a table that is not there is not an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"API_LOG_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ApiLogTable entity) {
        // This overload assumes a StandardDatabaseStatement; any other DatabaseStatement makes the
        // cast throw ClassCastException. The platform SQLiteStatement inside it is used for
        // clearing and for binding the long id.
        StandardDatabaseStatement statement = (StandardDatabaseStatement) stmt;
        ((SQLiteStatement) statement.getRawStatement()).clearBindings();

        // Each field is bound only when non-null. Since the bindings were just cleared, a skipped
        // index is NULL and not a value left from an earlier bind of the same statement. Indexes
        // are 1-based, so id at position 0 binds at 1 and response at position 6 binds at 7.
        Long id = entity.getId();
        if (id != null) {
            ((SQLiteStatement) statement.getRawStatement()).bindLong(1, id);
        }

        String tmestamp = entity.getTmestamp();
        if (tmestamp != null) {
            statement.bindString(2, tmestamp);
        }

        String apiname = entity.getApiname();
        if (apiname != null) {
            statement.bindString(3, apiname);
        }

        String url = entity.getUrl();
        if (url != null) {
            statement.bindString(4, url);
        }

        String headers = entity.getHeaders();
        if (headers != null) {
            statement.bindString(5, headers);
        }

        String postingparams = entity.getPostingparams();
        if (postingparams != null) {
            statement.bindString(6, postingparams);
        }

        String response = entity.getResponse();
        if (response != null) {
            statement.bindString(7, response);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ApiLogTable entity) {
        // Binds the same values as the overload above, for when a platform SQLiteStatement is
        // passed in directly.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tmestamp = entity.getTmestamp();
        if (tmestamp != null) {
            stmt.bindString(2, tmestamp);
        }

        String apiname = entity.getApiname();
        if (apiname != null) {
            stmt.bindString(3, apiname);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String headers = entity.getHeaders();
        if (headers != null) {
            stmt.bindString(5, headers);
        }

        String postingparams = entity.getPostingparams();
        if (postingparams != null) {
            stmt.bindString(6, postingparams);
        }

        String response = entity.getResponse();
        if (response != null) {
            stmt.bindString(7, response);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so _id is read at offset
        // + 0, and a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ApiLogTable readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first so that a missing value becomes a null field. The
        // argument order follows the column positions: id, tmestamp, apiname, url, headers,
        // postingparams, response.
        ApiLogTable entity = new ApiLogTable( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tmestamp
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // apiname
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headers
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // postingparams
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // response
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ApiLogTable entity, int offset) {
        // Refills an existing object in place, using the same offsets as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTmestamp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApiname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeaders(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPostingparams(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setResponse(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    public final Long updateKeyAfterInsert(ApiLogTable entity, long rowId) {
        // After an insert, the new SQLite row id is stored here. An entity saved with a null id,
        // as saveApiLog does, therefore carries its assigned id afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ApiLogTable entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ApiLogTable entity) {
        // An entity without an id counts as not yet stored. Unlike getKey, this dereferences the
        // entity, so a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows rows of this table to be updated in place.
        return true;
    }

}
