/*
 * Implements AddressCacheDao over the address_cache table of the J12 database passed in. insert
 * writes an entity through a prepared INSERT OR REPLACE adapter, so a row with an existing query
 * key is overwritten. The two reads run SELECT statements and copy each column into AddressCache
 * fields, keeping SQL NULL as Java null. Every operation runs inside j91.a0 with the database and
 * two boolean flags, and the flags differ between the reads and the insert.
 */
package com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.address;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.J12;
import unnamed.UV1;
import unnamed.j91;
import unnamed.n32;
import unnamed.pi0;

public final class AddressCacheDao_Impl implements AddressCacheDao {
   private final J12 __db;

   private final pi0<AddressCache> __insertAdapterOfAddressCache;

   public AddressCacheDao_Impl(J12 __db) {
      this.__db = __db;
      this.__insertAdapterOfAddressCache = new pi0<AddressCache>() {
         public String createQuery() {
            return "INSERT OR REPLACE INTO `address_cache` (`query`,`result`,`date`) VALUES (?,?,?)";
         }

         // Positions 1 to 3 follow the column order in createQuery; a null field takes a separate
         // statement call instead of passing the null value on.
         public void bind(n32 statement, AddressCache entity) {
            if (entity.query == null) {
               statement.b(1);
            } else {
               statement.C(1, entity.query);
            }
            if (entity.result == null) {
               statement.b(2);
            } else {
               statement.C(2, entity.result);
            }
            if (entity.date == null) {
               statement.b(3);
            } else {
               statement.C(3, entity.date);
            }
         }
      };
   }

   public void insert(final AddressCache addressCache) {
      // Passes false, true where both reads pass true, false; the lambda returns null because
      // insert has no result.
      j91.a0((J12)__db, (boolean)(false), (boolean)(true), _connection ->     {      __insertAdapterOfAddressCache.insert(_connection, addressCache);      return null;    });
   }

   public List<AddressCache> getAllCachedResult() {
      // The three column indexes are taken once before the loop and reused for every row. An empty
      // table yields an empty list, never null, and the statement is closed in finally even if
      // reading throws.
      return (List<AddressCache>) j91.a0((J12)__db, (boolean)(true), (boolean)(false), _connection ->     {      final n32 _stmt = _connection.u0("SELECT * FROM  address_cache");      try {        final int _cursorIndexOfQuery = UV1.s(_stmt, "query");        final int _cursorIndexOfResult = UV1.s(_stmt, "result");        final int _cursorIndexOfDate = UV1.s(_stmt, "date");        final List<AddressCache> _result = new ArrayList<AddressCache>();        while (_stmt.l0()) {          final AddressCache _item;          _item = new AddressCache();          if (_stmt.isNull(_cursorIndexOfQuery)) {            _item.query = null;          } else {            _item.query = _stmt.V(_cursorIndexOfQuery);          }          if (_stmt.isNull(_cursorIndexOfResult)) {            _item.result = null;          } else {            _item.result = _stmt.V(_cursorIndexOfResult);          }          if (_stmt.isNull(_cursorIndexOfDate)) {            _item.date = null;          } else {            _item.date = _stmt.V(_cursorIndexOfDate);          }          _result.add(_item);        }        return _result;      } finally {        _stmt.close();      }    });
   }

   public AddressCache getCachedResult(String query) {
      // Returns the first matching row, or null when none matches; because query is the table's
      // primary key, at most one row can match. The statement is closed in finally on both paths.
      return (AddressCache) j91.a0((J12)__db, (boolean)(true), (boolean)(false), _connection ->     {      final n32 _stmt = _connection.u0("SELECT * FROM  address_cache WHERE `query` = ?");      try {        int _argIndex = 1;        if (query == null) {          _stmt.b(_argIndex);        } else {          _stmt.C(_argIndex, query);        }        final int _cursorIndexOfQuery = UV1.s(_stmt, "query");        final int _cursorIndexOfResult = UV1.s(_stmt, "result");        final int _cursorIndexOfDate = UV1.s(_stmt, "date");        final AddressCache _result;        if (_stmt.l0()) {          _result = new AddressCache();          if (_stmt.isNull(_cursorIndexOfQuery)) {            _result.query = null;          } else {            _result.query = _stmt.V(_cursorIndexOfQuery);          }          if (_stmt.isNull(_cursorIndexOfResult)) {            _result.result = null;          } else {            _result.result = _stmt.V(_cursorIndexOfResult);          }          if (_stmt.isNull(_cursorIndexOfDate)) {            _result.date = null;          } else {            _result.date = _stmt.V(_cursorIndexOfDate);          }        } else {          _result = null;        }        return _result;      } finally {        _stmt.close();      }    });
   }

   public static List<Class<?>> getRequiredConverters() {
      // Returns an empty list; the entity holds only String fields.
      return Collections.<Class<?>>emptyList();
   }
}
