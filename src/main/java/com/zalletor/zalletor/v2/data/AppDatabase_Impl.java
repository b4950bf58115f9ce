/*
 * Implements AppDatabase on SQLite through Room's RoomOpenHelper. It creates, drops and checks the
 * two tables and passes Room's create, open and destructive-migration events to any registered
 * callbacks. It also sets up change tracking for both tables and builds each DAO once, on first
 * request. createOpenHelper wires all the table work into the helper Room opens. The identity hash
 * written at creation is what RoomOpenHelper checks on later opens.
 */
package com.zalletor.zalletor.v2.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import com.zalletor.zalletor.v2.data.dao.ClubAppConfigDao;
import com.zalletor.zalletor.v2.data.dao.ClubAppConfigDao_Impl;
import com.zalletor.zalletor.v2.data.dao.SportDao;
import com.zalletor.zalletor.v2.data.dao.SportDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO; volatile, so the unlocked null check in sportDao sees an instance that was fully
  // built under the lock.
  private volatile SportDao _sportDao;

  private volatile ClubAppConfigDao _clubAppConfigDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries the schema version, and the two hash strings passed after it are what
    // RoomOpenHelper checks the stored identity against.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Sport's id is a NOT NULL INTEGER primary key, while desSport and icon may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sport` (`id` INTEGER NOT NULL, `desSport` TEXT, `icon` TEXT, PRIMARY KEY(`id`))");
        // Every ClubAppConfig column is NOT NULL, so inserting a row with a null field fails;
        // booking is stored as an INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClubAppConfig` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `booking` INTEGER NOT NULL, `web` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `phone` TEXT NOT NULL, `address` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity in the fixed row 42; OR REPLACE keeps that table at a single
        // row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '99460c9bc57ff1ff57d68f12f8208961')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room rebuilds the database instead of migrating it; after both tables are
        // dropped, each callback hears onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `Sport`");
        _db.execSQL("DROP TABLE IF EXISTS `ClubAppConfig`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Runs after createAllTables on a new file and passes the event to each callback in
            // list order.
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database and prepares the invalidation tracker on it before any onOpen
        // callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Before a migration Room removes its full-text sync triggers; this schema has no FTS
        // tables, so onPostMigrate has nothing to restore.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Compares each table as the entities declare it with what is read from the file, and the
        // first mismatch returns a failure that shows both versions.
        final HashMap<String, TableInfo.Column> _columnsSport = new HashMap<String, TableInfo.Column>(3);
        // Column args are name, type, NOT NULL flag, position in the primary key (1 for id, 0 for
        // the others) and default value.
        _columnsSport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSport.put("desSport", new TableInfo.Column("desSport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSport.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSport = new TableInfo("Sport", _columnsSport, _foreignKeysSport, _indicesSport);
        final TableInfo _existingSport = TableInfo.read(_db, "Sport");
        // Any difference, e.g. a column's nullability, yields an invalid result whose message
        // lists the Expected and Found tables.
        if (! _infoSport.equals(_existingSport)) {
          return new RoomOpenHelper.ValidationResult(false, "Sport(com.zalletor.zalletor.v2.data.model.Sport).\n"
                  + " Expected:\n" + _infoSport + "\n"
                  + " Found:\n" + _existingSport);
        }
        final HashMap<String, TableInfo.Column> _columnsClubAppConfig = new HashMap<String, TableInfo.Column>(9);
        _columnsClubAppConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClubAppConfig.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClubAppConfig.put("booking", new TableInfo.Column("booking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClubAppConfig.put("web", new TableInfo.Column("web", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClubAppConfig.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClubAppConfig.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClubAppConfig.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClubAppConfig.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClubAppConfig.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClubAppConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClubAppConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClubAppConfig = new TableInfo("ClubAppConfig", _columnsClubAppConfig, _foreignKeysClubAppConfig, _indicesClubAppConfig);
        final TableInfo _existingClubAppConfig = TableInfo.read(_db, "ClubAppConfig");
        if (! _infoClubAppConfig.equals(_existingClubAppConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "ClubAppConfig(com.zalletor.zalletor.v2.data.model.ClubAppConfig).\n"
                  + " Expected:\n" + _infoClubAppConfig + "\n"
                  + " Found:\n" + _existingClubAppConfig);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "99460c9bc57ff1ff57d68f12f8208961", "c4319a4dcf28a4128098643d9e39ea9a");
    // The helper opens the file named in the configuration, or an in-memory database when the name
    // is null, using the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers of Sport or ClubAppConfig are notified when these tables change; there are no
    // views or shadow tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Sport","ClubAppConfig");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since it deletes every row and vacuums the whole file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Sport`");
      _db.execSQL("DELETE FROM `ClubAppConfig`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint and VACUUM run after the transaction ends, even if a delete failed;
      // VACUUM is skipped inside an enclosing transaction, where SQLite would reject it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO lists the type converters it needs, so Room can check that they were supplied to
    // the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SportDao.class, SportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClubAppConfigDao.class, ClubAppConfigDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared for version 1.
    return Arrays.asList();
  }

  @Override
  public SportDao sportDao() {
    // Double-checked lazy creation builds one SportDao per database on the first call.
    if (_sportDao != null) {
      return _sportDao;
    } else {
      synchronized(this) {
        if(_sportDao == null) {
          _sportDao = new SportDao_Impl(this);
        }
        return _sportDao;
      }
    }
  }

  @Override
  public ClubAppConfigDao clubsAppConfigDao() {
    // Uses the same pattern as sportDao and locks on the same database object.
    if (_clubAppConfigDao != null) {
      return _clubAppConfigDao;
    } else {
      synchronized(this) {
        if(_clubAppConfigDao == null) {
          _clubAppConfigDao = new ClubAppConfigDao_Impl(this);
        }
        return _clubAppConfigDao;
      }
    }
  }
}
