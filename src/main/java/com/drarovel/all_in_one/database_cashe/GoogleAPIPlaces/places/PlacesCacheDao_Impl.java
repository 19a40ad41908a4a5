/*
 * Stores and looks up places_cache rows through the given RoomDatabase. The constructor builds one
 * insert adapter; insert hands each PlacesCache to that adapter. getCachedResult compiles a SELECT
 * filtered by query, copies the first matching row into a new PlacesCache and closes the
 * statement. Each public method wraps its work in a lambda passed to ImagePicker.performBlocking
 * with the shared __db, and returns whatever that lambda returns.
 */
package com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.places;

import java.util.Collections;
import java.util.List;

import unnamed.CursorUtil;
import unnamed.ImagePicker;
import unnamed.InsertAdapter;
import unnamed.RoomDatabase;
import unnamed.SqlStatement;

@SuppressWarnings({"deprecation", "unchecked"})
public final class PlacesCacheDao_Impl implements PlacesCacheDao {
  // Shared by every call on this DAO; each operation runs against it.
  private final RoomDatabase __db;

  // Created once per DAO and reused, so the insert SQL and binding logic live in one place.
  private final InsertAdapter __insertAdapterOfPlacesCache;

  public PlacesCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPlacesCache = new InsertAdapter<PlacesCache>() {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that breaks a uniqueness constraint
        // before inserting this one.
        return "INSERT OR REPLACE INTO `places_cache` (`query`,`result`,`date`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SqlStatement stmt, PlacesCache value) {
        // Positions 1 to 3 follow the column list (query, result, date); a null field is bound as
        // SQL NULL instead of a string.
        if (value.query == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.query);
        }
        if (value.result == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.result);
        }
        if (value.date == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.date);
        }
      }
    };
  }

  @Override
  public void insert(final PlacesCache placesCache) {
    ImagePicker.performBlocking(__db, false, true, (_db) -> {
      __insertAdapterOfPlacesCache.insert(_db, placesCache);
      // The insert produces no value, so the lambda returns null.
      return null;
    });
  }

  @Override
  public PlacesCache getCachedResult(final String placesQuery) {
    return ImagePicker.performBlocking(__db, true, false, (_db) -> {
      final String _sql = "SELECT * FROM places_cache WHERE `query` = ?";
      SqlStatement _stmt = _db.compileStatement(_sql);
      try {
        int _argIndex = 1;
        // A null argument is bound as NULL, and `query` = NULL is never true in SQL, so a null
        // lookup always returns null.
        if (placesQuery == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, placesQuery);
        }
        // Columns are located by name, so the reads below do not depend on the column order of
        // SELECT *.
        final int _cursorIndexOfQuery = CursorUtil.getColumnIndex(_stmt, "query");
        final int _cursorIndexOfResult = CursorUtil.getColumnIndex(_stmt, "result");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_stmt, "date");
        final PlacesCache _result;
        // Only the first matching row is read; with no match the method returns null rather than
        // an empty object.
        if (_stmt.moveToNext()) {
          _result = new PlacesCache();
          if (_stmt.isNull(_cursorIndexOfQuery)) {
            _result.query = null;
          } else {
            _result.query = _stmt.getString(_cursorIndexOfQuery);
          }
          if (_stmt.isNull(_cursorIndexOfResult)) {
            _result.result = null;
          } else {
            _result.result = _stmt.getString(_cursorIndexOfResult);
          }
          if (_stmt.isNull(_cursorIndexOfDate)) {
            _result.date = null;
          } else {
            _result.date = _stmt.getString(_cursorIndexOfDate);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // All three columns are plain strings, so no type converter classes are reported.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
