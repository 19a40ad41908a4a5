/*
 * Stores and reads prediction_cache rows through the given RoomDatabase. An insert adapter built
 * once in the constructor binds a PredictionCache's three fields into a replacing INSERT.
 * getAllCachedResult walks every row of the table into a list, while getCachedResult binds a query
 * string and copies just the first match. Every method passes a lambda to
 * ImagePicker.performBlocking with the shared __db and returns that lambda's result. Both readers
 * close their compiled statement in a finally block.
 */
package com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.prediction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CursorUtil;
import unnamed.ImagePicker;
import unnamed.InsertAdapter;
import unnamed.RoomDatabase;
import unnamed.SqlStatement;

@SuppressWarnings({"deprecation", "unchecked"})
public final class PredictionCacheDao_Impl implements PredictionCacheDao {
  // The one database handle that every insert and query in this DAO uses.
  private final RoomDatabase __db;

  // Built once here and reused by each insert call.
  private final InsertAdapter __insertAdapterOfPredictionCache;

  public PredictionCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPredictionCache = new InsertAdapter<PredictionCache>() {
      @Override
      public String createQuery() {
        // When the new row clashes with a uniqueness constraint, SQLite's OR REPLACE removes the
        // old row first, so a repeated insert overwrites rather than fails.
        return "INSERT OR REPLACE INTO `prediction_cache` (`query`,`result`,`date`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SqlStatement stmt, PredictionCache value) {
        // Bind positions 1, 2 and 3 match the column list; null fields become SQL NULL.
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
  public void insert(final PredictionCache predictionCache) {
    ImagePicker.performBlocking(__db, false, true, (_db) -> {
      __insertAdapterOfPredictionCache.insert(_db, predictionCache);
      // Nothing to return from an insert, hence null.
      return null;
    });
  }

  @Override
  public List<PredictionCache> getAllCachedResult() {
    // The statement has no placeholders, so nothing is bound; with no ORDER BY the row order is
    // whatever SQLite yields.
    final String _sql = "SELECT * FROM  prediction_cache";
    return ImagePicker.performBlocking(__db, true, false, (_db) -> {
      final SqlStatement _stmt = _db.compileStatement(_sql);
      try {
        // Each column's index is looked up by name once, before the loop, and reused for every
        // row.
        final int _cursorIndexOfQuery = CursorUtil.getColumnIndex(_stmt, "query");
        final int _cursorIndexOfResult = CursorUtil.getColumnIndex(_stmt, "result");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_stmt, "date");
        // The list exists before the loop, so an empty table gives an empty list, never null.
        final List<PredictionCache> _result = new ArrayList<PredictionCache>();
        // Each row becomes a fresh PredictionCache; a NULL column leaves its field null instead of
        // reading a string.
        while (_stmt.moveToNext()) {
          final PredictionCache _item;
          _item = new PredictionCache();
          if (_stmt.isNull(_cursorIndexOfQuery)) {
            _item.query = null;
          } else {
            _item.query = _stmt.getString(_cursorIndexOfQuery);
          }
          if (_stmt.isNull(_cursorIndexOfResult)) {
            _item.result = null;
          } else {
            _item.result = _stmt.getString(_cursorIndexOfResult);
          }
          if (_stmt.isNull(_cursorIndexOfDate)) {
            _item.date = null;
          } else {
            _item.date = _stmt.getString(_cursorIndexOfDate);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Runs whether the loop finishes or throws, so the statement is always released.
        _stmt.close();
      }
    });
  }

  @Override
  public PredictionCache getCachedResult(final String placesQuery) {
    return ImagePicker.performBlocking(__db, true, false, (_db) -> {
      final String _sql = "SELECT * FROM  prediction_cache WHERE `query` = ?";
      SqlStatement _stmt = _db.compileStatement(_sql);
      try {
        int _argIndex = 1;
        // For a null query, `query` = NULL matches no row in SQL, so the result is null.
        if (placesQuery == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, placesQuery);
        }
        // Looking columns up by name keeps the reads correct whatever order SELECT * returns them
        // in.
        final int _cursorIndexOfQuery = CursorUtil.getColumnIndex(_stmt, "query");
        final int _cursorIndexOfResult = CursorUtil.getColumnIndex(_stmt, "result");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_stmt, "date");
        final PredictionCache _result;
        // Only the first match is used; any further matching rows are ignored, and no match yields
        // null.
        if (_stmt.moveToNext()) {
          _result = new PredictionCache();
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
        // Releases the statement on both the normal and the exception path.
        _stmt.close();
      }
    });
  }

  // Every column is a plain string, so there are no type converter classes to report.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
