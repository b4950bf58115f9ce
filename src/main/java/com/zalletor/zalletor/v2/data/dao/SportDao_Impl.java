/*
 * Room implementation of SportDao that maps Sport to the three columns id, desSport and icon.
 * Suspend writes go through CoroutinesRoom.execute inside explicit transactions. getSportsLiveData
 * re-queries whenever the Sport table changes, while getSports queries once on the caller's
 * thread. Both reads share a column-to-constructor mapping that must stay in step with the insert
 * column list.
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
import com.zalletor.zalletor.v2.data.model.Sport;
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
public final class SportDao_Impl implements SportDao {
  private final RoomDatabase __db;

  // Binds a Sport into INSERT OR REPLACE, so inserting a sport whose key already exists overwrites
  // that row instead of failing.
  private final EntityInsertionAdapter<Sport> __insertionAdapterOfSport;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSport = new EntityInsertionAdapter<Sport>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Sport` (`id`,`desSport`,`icon`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sport value) {
        // Position 1 is id, taken from an int with no null check. desSport and icon become NULL
        // when absent, so Sport(3, null, "x") binds 3, NULL, "x".
        stmt.bindLong(1, value.getId());
        if (value.getDesSport() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDesSport());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Sport";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Sport sport, final Continuation<? super Unit> p1) {
    // This runs on Room's transaction executor. A failed insert skips setTransactionSuccessful, so
    // endTransaction rolls it back and the exception reaches the suspended caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSport.insert(sport);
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
        // The shared compiled DELETE is checked out for this call and returned in finally, after
        // the transaction ends, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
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
  public LiveData<List<Sport>> getSportsLiveData() {
    final String _sql = "SELECT * FROM Sport";
    // The statement is acquired once and reused by every rerun of the callable; a rerun follows
    // each committed change to the Sport table while observers are active. It is released only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Sport"}, false, new Callable<List<Sport>>() {
      @Override
      public List<Sport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDesSport = CursorUtil.getColumnIndexOrThrow(_cursor, "desSport");
          // A renamed or missing column throws here rather than returning misread data.
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final List<Sport> _result = new ArrayList<Sport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Sport _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDesSport;
            _tmpDesSport = _cursor.getString(_cursorIndexOfDesSport);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            // The constructor order is id, desSport, icon. Swapping the two Strings would still
            // compile.
            _item = new Sport(_tmpId,_tmpDesSport,_tmpIcon);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Sport> getSports() {
    final String _sql = "SELECT * FROM Sport";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking read. Room rejects it inside a coroutine transaction held by another
    // thread, and by default on the main thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDesSport = CursorUtil.getColumnIndexOrThrow(_cursor, "desSport");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      // An empty table gives an empty list, never null.
      final List<Sport> _result = new ArrayList<Sport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sport _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDesSport;
        _tmpDesSport = _cursor.getString(_cursorIndexOfDesSport);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item = new Sport(_tmpId,_tmpDesSport,_tmpIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled statement is returned after the cursor closes, even if mapping throws.
      _statement.release();
    }
  }

  // Empty, because id is an int and the other columns are Strings, so no TypeConverter is
  // involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
