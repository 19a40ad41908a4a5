/*
 * Concrete AppDatabase that defines the schema of the three cache tables and hands out their DAOs.
 * createOpenDelegate returns callbacks that create or drop the tables and pass the connection to
 * internalInitInvalidationTracker on open. On validation they compare each expected table
 * description with the value obtained for that table name, and stop at the first mismatch. Each
 * DAO accessor builds its implementation lazily, at most once per database object, and passes this
 * database in. createInvalidationTracker and clearAllTables name the same three tables, so a new
 * table has to be added to each of these lists as well as to the create, drop and validate steps.
 */
package com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces;

import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.address.AddressCacheDao;
import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.address.AddressCacheDao_Impl;
import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.places.PlacesCacheDao;
import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.places.PlacesCacheDao_Impl;
import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.prediction.PredictionCacheDao;
import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.prediction.PredictionCacheDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.K12;
import unnamed.K22;
import unnamed.L12;
import unnamed.QP0;
import unnamed.SV1;
import unnamed.dd1;
import unnamed.h32;
import unnamed.it2;
import unnamed.j91;
import unnamed.lt2;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * The field is volatile so the unsynchronized null check in placesCacheDao sees an instance
    * fully published by the synchronized block; the two fields below follow the same rule.
    */
   private volatile PlacesCacheDao _placesCacheDao;

   private volatile AddressCacheDao _addressCacheDao;

   private volatile PredictionCacheDao _predictionCacheDao;

   public L12 createOpenDelegate() {
      // The second string argument and the value written into room_master_table by createAllTables
      // are the same text; edit both together so they keep agreeing.
      final L12 _openDelegate = new L12(1, "42dfac5cbe34e68f19aacd1ea01e5813", "7654e276a0a477e0b65a75488fb6139f") {
         public void createAllTables(h32 db) {
            // All three tables share one layout: a non-null TEXT query primary key plus nullable
            // result and date, so a query string appears at most once per table.
            SV1.c("CREATE TABLE IF NOT EXISTS `places_cache` (`query` TEXT NOT NULL, `result` TEXT, `date` TEXT, PRIMARY KEY(`query`))", db);
            SV1.c("CREATE TABLE IF NOT EXISTS `address_cache` (`query` TEXT NOT NULL, `result` TEXT, `date` TEXT, PRIMARY KEY(`query`))", db);
            SV1.c("CREATE TABLE IF NOT EXISTS `prediction_cache` (`query` TEXT NOT NULL, `result` TEXT, `date` TEXT, PRIMARY KEY(`query`))", db);
            SV1.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", db);
            // INSERT OR REPLACE keeps a single row with id 42, so running this again on an
            // existing file overwrites the stored string rather than adding a second row.
            SV1.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '42dfac5cbe34e68f19aacd1ea01e5813')", db);
         }

         // Drops only the three cache tables; room_master_table is left in place.
         public void dropAllTables(h32 db) {
            SV1.c("DROP TABLE IF EXISTS `places_cache`", db);
            SV1.c("DROP TABLE IF EXISTS `address_cache`", db);
            SV1.c("DROP TABLE IF EXISTS `prediction_cache`", db);
         }

         public void onCreate(h32 db) {
         }

         public void onOpen(h32 db) {
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
         }

         public void onPreMigrate(h32 db) {
            j91.w(db);
         }

         public void onPostMigrate(h32 db) {
         }

         // Each expected description lists three TEXT columns with no foreign keys or indices. The
         // query column alone has true and 1 where the others have false and 0, in line with it
         // being the only NOT NULL primary-key column in the CREATE statement. Any difference
         // returns false with a message naming the table, its entity class, and both the expected
         // and found descriptions. Only when all three match does it return true with a null
         // message.
         public K12 onValidateSchema(h32 db) {
            final HashMap<String, it2> _columnsPlacesCache = new HashMap<String, it2>(3);
            _columnsPlacesCache.put("query", new it2("query", "TEXT", true, 1, null, 1));
            _columnsPlacesCache.put("result", new it2("result", "TEXT", false, 0, null, 1));
            _columnsPlacesCache.put("date", new it2("date", "TEXT", false, 0, null, 1));
            final HashSet _foreignKeysPlacesCache = new HashSet(0);
            final HashSet _indicesPlacesCache = new HashSet(0);
            final lt2 _infoPlacesCache = new lt2("places_cache", _columnsPlacesCache, _foreignKeysPlacesCache, _indicesPlacesCache);
            final lt2 _existingPlacesCache = K22.f("places_cache", db);
            // Checks run in table order places, address, prediction, so a mismatch in an earlier
            // table hides any mismatch in a later one.
            if (!_infoPlacesCache.equals(_existingPlacesCache)) {
               return new K12(false, "places_cache(com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.places.PlacesCache).\n"
                       + " Expected:\n" + _infoPlacesCache + "\n"
                       + " Found:\n" + _existingPlacesCache);
            }
            final HashMap<String, it2> _columnsAddressCache = new HashMap<String, it2>(3);
            _columnsAddressCache.put("query", new it2("query", "TEXT", true, 1, null, 1));
            _columnsAddressCache.put("result", new it2("result", "TEXT", false, 0, null, 1));
            _columnsAddressCache.put("date", new it2("date", "TEXT", false, 0, null, 1));
            final HashSet _foreignKeysAddressCache = new HashSet(0);
            final HashSet _indicesAddressCache = new HashSet(0);
            final lt2 _infoAddressCache = new lt2("address_cache", _columnsAddressCache, _foreignKeysAddressCache, _indicesAddressCache);
            final lt2 _existingAddressCache = K22.f("address_cache", db);
            if (!_infoAddressCache.equals(_existingAddressCache)) {
               return new K12(false, "address_cache(com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.address.AddressCache).\n"
                       + " Expected:\n" + _infoAddressCache + "\n"
                       + " Found:\n" + _existingAddressCache);
            }
            final HashMap<String, it2> _columnsPredictionCache = new HashMap<String, it2>(3);
            _columnsPredictionCache.put("query", new it2("query", "TEXT", true, 1, null, 1));
            _columnsPredictionCache.put("result", new it2("result", "TEXT", false, 0, null, 1));
            _columnsPredictionCache.put("date", new it2("date", "TEXT", false, 0, null, 1));
            final HashSet _foreignKeysPredictionCache = new HashSet(0);
            final HashSet _indicesPredictionCache = new HashSet(0);
            final lt2 _infoPredictionCache = new lt2("prediction_cache", _columnsPredictionCache, _foreignKeysPredictionCache, _indicesPredictionCache);
            final lt2 _existingPredictionCache = K22.f("prediction_cache", db);
            if (!_infoPredictionCache.equals(_existingPredictionCache)) {
               return new K12(false, "prediction_cache(com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.prediction.PredictionCache).\n"
                       + " Expected:\n" + _infoPredictionCache + "\n"
                       + " Found:\n" + _existingPredictionCache);
            }
            return new K12(true, null);
         }
      };
      return _openDelegate;
   }

   public QP0 createInvalidationTracker() {
      final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      // Lists the same three table names as createAllTables; no shadow tables or views are mapped,
      // so both maps stay empty.
      return new QP0(this, _shadowTablesMap, _viewTables, "places_cache","address_cache","prediction_cache");
   }

   public void clearAllTables() {
      super.performClear(false, "places_cache","address_cache","prediction_cache");
   }

   public PlacesCacheDao placesCacheDao() {
      if (_placesCacheDao != null) {
         return _placesCacheDao;
      } else {
         // Locks on the database object, which the other two accessors also use, and checks again
         // so that two threads racing past the first check still create only one instance.
         synchronized(this) {
            if(_placesCacheDao == null) {
               _placesCacheDao = new PlacesCacheDao_Impl(this);
            }
            return _placesCacheDao;
         }
      }
   }

   public AddressCacheDao addressCacheDao() {
      if (_addressCacheDao != null) {
         return _addressCacheDao;
      } else {
         synchronized(this) {
            if(_addressCacheDao == null) {
               _addressCacheDao = new AddressCacheDao_Impl(this);
            }
            return _addressCacheDao;
         }
      }
   }

   public PredictionCacheDao predictionCacheDao() {
      if (_predictionCacheDao != null) {
         return _predictionCacheDao;
      } else {
         synchronized(this) {
            if(_predictionCacheDao == null) {
               _predictionCacheDao = new PredictionCacheDao_Impl(this);
            }
            return _predictionCacheDao;
         }
      }
   }

   public List<dd1> getAutoMigrations(
           Map<Class<Object>, Object> autoMigrationSpecs) {
      // No automatic migrations are registered; a new empty list is returned on each call.
      List<dd1> _autoMigrationList = new ArrayList<dd1>();
      return _autoMigrationList;
   }

   public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
      final Set<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
      return _autoMigrationSpecsSet;
   }

   /**
    * Maps each DAO interface to the converter classes its implementation reports;
    * AddressCacheDao_Impl reports an empty list.
    */
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      _typeConvertersMap.put(PlacesCacheDao.class, PlacesCacheDao_Impl.getRequiredConverters());
      _typeConvertersMap.put(AddressCacheDao.class, AddressCacheDao_Impl.getRequiredConverters());
      _typeConvertersMap.put(PredictionCacheDao.class, PredictionCacheDao_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }
}
