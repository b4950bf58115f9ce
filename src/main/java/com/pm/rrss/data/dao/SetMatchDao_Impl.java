/*
 * Implements set storage on one RoomDatabase. Inserts, single deletes and the lookups block the
 * caller, while deleteAll suspends and runs in a transaction on Room's coroutine executor. Insert
 * and delete use adapters built once in the constructor. Insert writes all five integer columns,
 * while delete matches only on id, so any SetMatch carrying a stored id removes that row whatever
 * its other fields hold.
 */
package com.pm.rrss.data.dao;

import androidx.room.CoroutinesRoom;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pm.rrss.data.model.SetMatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the setMatch table, the sets of a match ordered by numberSet.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SetMatchDao_Impl implements SetMatchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SetMatch> __insertionAdapterOfSetMatch;

  private final EntityDeletionOrUpdateAdapter<SetMatch> __deletionAdapterOfSetMatch;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SetMatchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // All five fields are Int and bind as numbers in the INSERT column order, so no column is
    // written as NULL.
    this.__insertionAdapterOfSetMatch = new EntityInsertionAdapter<SetMatch>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `setMatch` (`id`,`idMatch`,`numberSet`,`t1Set`,`t2Set`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SetMatch value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdMatch());
        stmt.bindLong(3, value.getNumberSet());
        stmt.bindLong(4, value.getT1Set());
        stmt.bindLong(5, value.getT2Set());
      }
    };
    // The delete binds only id: deleting SetMatch(id=4, idMatch=9, ...) removes row 4 even if its
    // stored idMatch differs.
    this.__deletionAdapterOfSetMatch = new EntityDeletionOrUpdateAdapter<SetMatch>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `setMatch` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SetMatch value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // One compiled DELETE kept for reuse through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM setMatch";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SetMatch setMatch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSetMatch.insert(setMatch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SetMatch setMatch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the bound DELETE for this entity; a set whose id is not stored deletes nothing
      // and does not throw.
      __deletionAdapterOfSetMatch.handle(setMatch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // With true, the wipe runs in a transaction on Room's dispatcher, and the caller suspends
    // until it returns Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, even if the delete throws, so the next deleteAll
          // reuses the same statement.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public SetMatch getSet(final int id) {
    final String _sql = "SELECT * FROM setMatch WHERE id = ? LIMIT 1";
    // The pooled query object is returned in the finally block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatch");
      final int _cursorIndexOfNumberSet = CursorUtil.getColumnIndexOrThrow(_cursor, "numberSet");
      final int _cursorIndexOfT1Set = CursorUtil.getColumnIndexOrThrow(_cursor, "t1Set");
      final int _cursorIndexOfT2Set = CursorUtil.getColumnIndexOrThrow(_cursor, "t2Set");
      final SetMatch _result;
      // If no row has this id, the cursor is empty and the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // The five columns are read as int without isNull checks, matching the Int fields that
        // insert always binds as numbers.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpIdMatch;
        _tmpIdMatch = _cursor.getInt(_cursorIndexOfIdMatch);
        final int _tmpNumberSet;
        _tmpNumberSet = _cursor.getInt(_cursorIndexOfNumberSet);
        final int _tmpT1Set;
        _tmpT1Set = _cursor.getInt(_cursorIndexOfT1Set);
        final int _tmpT2Set;
        _tmpT2Set = _cursor.getInt(_cursorIndexOfT2Set);
        _result = new SetMatch(_tmpId,_tmpIdMatch,_tmpNumberSet,_tmpT1Set,_tmpT2Set);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SetMatch> getSetsEvent(final int idMatch) {
    // SQLite does the sorting: for idMatch 7 with sets stored in the order numberSet 3, 1, 2, the
    // list comes back as sets 1, 2, 3. Sets that share a numberSet come back in no defined order
    // relative to each other.
    final String _sql = "SELECT * FROM setMatch WHERE idMatch = ? ORDER BY numberSet";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idMatch);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatch");
      final int _cursorIndexOfNumberSet = CursorUtil.getColumnIndexOrThrow(_cursor, "numberSet");
      final int _cursorIndexOfT1Set = CursorUtil.getColumnIndexOrThrow(_cursor, "t1Set");
      final int _cursorIndexOfT2Set = CursorUtil.getColumnIndexOrThrow(_cursor, "t2Set");
      // getCount sizes the list to the row count. A match with no sets gives an empty list, never
      // null, although the interface declares a nullable return.
      final List<SetMatch> _result = new ArrayList<SetMatch>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once, in the query's
      // order.
      while(_cursor.moveToNext()) {
        final SetMatch _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpIdMatch;
        _tmpIdMatch = _cursor.getInt(_cursorIndexOfIdMatch);
        final int _tmpNumberSet;
        _tmpNumberSet = _cursor.getInt(_cursorIndexOfNumberSet);
        final int _tmpT1Set;
        _tmpT1Set = _cursor.getInt(_cursorIndexOfT1Set);
        final int _tmpT2Set;
        _tmpT2Set = _cursor.getInt(_cursorIndexOfT2Set);
        _item = new SetMatch(_tmpId,_tmpIdMatch,_tmpNumberSet,_tmpT1Set,_tmpT2Set);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
