/*
 * Room-backed implementation of ClubAppConfigDao that maps each ClubAppConfig to a nine-column row
 * and back. The writes, insert and deleteAll, are suspend functions: each wraps its statement in
 * an explicit transaction and runs through CoroutinesRoom.execute, so the calling coroutine
 * suspends until commit or rollback. getClubsLiveData reruns its query whenever the invalidation
 * tracker reports a change to the ClubAppConfig table, while getClubs and getClubsNoBooking query
 * once on the calling thread. All three reads repeat the same column-to-constructor mapping, so a
 * schema change must be made in each copy and in the insert binding.
 */
package com.zalletor.zalletor.v2.data.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zalletor.zalletor.v2.data.model.ClubAppConfig;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClubAppConfigDao_Impl implements ClubAppConfigDao {
  // Every statement and transaction here runs against this database, which also provides the
  // invalidation tracker used by getClubsLiveData.
  private final RoomDatabase __db;

  // Built once per DAO instance; it binds a ClubAppConfig into the INSERT OR REPLACE statement
  // returned by createQuery.
  private final EntityInsertionAdapter<ClubAppConfig> __insertionAdapterOfClubAppConfig;

  // Reusable compiled DELETE for deleteAll. It must be acquired before each use and released
  // afterwards so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ClubAppConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClubAppConfig = new EntityInsertionAdapter<ClubAppConfig>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE matches the REPLACE strategy declared on insert: a row that collides with an
        // existing one on a unique or primary key constraint replaces it instead of failing, so
        // inserting a club again overwrites it.
        return "INSERT OR REPLACE INTO `ClubAppConfig` (`id`,`name`,`booking`,`web`,`latitude`,`longitude`,`phone`,`address`,`imageUrl`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClubAppConfig value) {
        // Placeholders are 1-based and follow the column order in createQuery. id and booking are
        // bound as ints with no null check, while every other column is a nullable String bound as
        // NULL when absent. For example, a club with id 7, name "A", booking 0 and no web binds 7,
        // "A", 0, then NULL at position 4.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getBooking());
        if (value.getWeb() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWeb());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(5);
        } else {
          // Latitude and longitude are stored as text, not numbers, so they are read back as the
          // same strings.
          stmt.bindString(5, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLongitude());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhone());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddress());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ClubAppConfig";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ClubAppConfig club, final Continuation<? super Unit> p1) {
    // The true flag marks the callable as transactional, so Room runs it on its transaction
    // executor rather than on the caller's thread. The continuation resumes once call returns or
    // throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back. The exception then reaches the suspended caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfClubAppConfig.insert(club);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken here and handed back in finally, after the transaction
        // ends, so the next deleteAll can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // This removes every row. An empty table is not an error; the affected-row count is
          // simply zero and is ignored.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, p0);
  }

  @Override
  public LiveData<List<ClubAppConfig>> getClubsLiveData() {
    final String _sql = "SELECT * FROM ClubAppConfig";
    // This statement is acquired once for the whole life of the returned LiveData, not per run.
    // Every re-evaluation reuses it, so it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the ClubAppConfig table is observed: after each committed change to it, the callable
    // runs again and active observers get a fresh list. false means the read itself is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClubAppConfig"}, false, new Callable<List<ClubAppConfig>>() {
      @Override
      public List<ClubAppConfig> call() throws Exception {
        // The cursor is not copied and no cancellation signal is given. The cursor is closed in
        // finally on every run, but the statement stays alive for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run. A missing column throws here instead of
          // reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
          final int _cursorIndexOfWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "web");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          // The list is sized from the row count. An empty table yields an empty list, never null.
          final List<ClubAppConfig> _result = new ArrayList<ClubAppConfig>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClubAppConfig _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpBooking;
            // booking is read as a plain int; this is the column that getClubsNoBooking compares
            // with 0.
            _tmpBooking = _cursor.getInt(_cursorIndexOfBooking);
            final String _tmpWeb;
            _tmpWeb = _cursor.getString(_cursorIndexOfWeb);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            // The argument order must match the ClubAppConfig constructor. Swapping two of the
            // String columns would still compile but would silently mix up fields.
            _item = new ClubAppConfig(_tmpId,_tmpName,_tmpBooking,_tmpWeb,_tmpLatitude,_tmpLongitude,_tmpPhone,_tmpAddress,_tmpImageUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // This runs only when the garbage collector reclaims the callable, and it returns the
        // query to Room's shared pool.
        _statement.release();
      }
    });
  }

  @Override
  public List<ClubAppConfig> getClubs() {
    final String _sql = "SELECT * FROM ClubAppConfig";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard for a blocking query rejects the call when a coroutine transaction is open but
    // this thread is not the one running it.
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously on the calling thread, which Room refuses on the main thread by
    // default.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
      final int _cursorIndexOfWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "web");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final List<ClubAppConfig> _result = new ArrayList<ClubAppConfig>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClubAppConfig _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpBooking;
        _tmpBooking = _cursor.getInt(_cursorIndexOfBooking);
        final String _tmpWeb;
        _tmpWeb = _cursor.getString(_cursorIndexOfWeb);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item = new ClubAppConfig(_tmpId,_tmpName,_tmpBooking,_tmpWeb,_tmpLatitude,_tmpLongitude,_tmpPhone,_tmpAddress,_tmpImageUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the statement goes back to the pool, and both happen even when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ClubAppConfig> getClubsNoBooking() {
    // Only rows whose booking is exactly 0 match. A row with booking 1 or with NULL is excluded,
    // since NULL = 0 is not true in SQL.
    final String _sql = "SELECT * FROM ClubAppConfig WHERE booking = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
      final int _cursorIndexOfWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "web");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final List<ClubAppConfig> _result = new ArrayList<ClubAppConfig>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClubAppConfig _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpBooking;
        _tmpBooking = _cursor.getInt(_cursorIndexOfBooking);
        final String _tmpWeb;
        _tmpWeb = _cursor.getString(_cursorIndexOfWeb);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item = new ClubAppConfig(_tmpId,_tmpName,_tmpBooking,_tmpWeb,_tmpLatitude,_tmpLongitude,_tmpPhone,_tmpAddress,_tmpImageUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, because every column maps to an int or a String, so no TypeConverter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
