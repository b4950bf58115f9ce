/*
 * Implements TeamDao on a RoomDatabase. The constructor builds the insert adapter and the shared
 * DELETE statement once, and every call reuses them. insert and getTeam run on the caller's thread
 * and block it. deleteAll is handed to CoroutinesRoom.execute and suspends until it finishes. Each
 * write runs in its own transaction, which commits only if setTransactionSuccessful is reached.
 * Statements, queries and cursors are returned in finally blocks, so they are released even when a
 * call throws.
 */
package com.pm.rrss.data.dao;

import androidx.room.CoroutinesRoom;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pm.rrss.data.model.Team;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the team table. A Team row holds only idTeam, uuidTeam and idMatch; its players
 * live in teamGroupPlayer.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TeamDao_Impl implements TeamDao {
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row that clashes with an existing one on a unique key
  // replaces it instead of failing.
  private final EntityInsertionAdapter<Team> __insertionAdapterOfTeam;

  // One compiled DELETE is shared across calls; every acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TeamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeam = new EntityInsertionAdapter<Team>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `team` (`idTeam`,`uuidTeam`,`idMatch`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Team value) {
        // Bind positions follow the column order of the query above: 1 is idTeam, 2 is uuidTeam
        // (bound as SQL NULL when the value is null), 3 is idMatch.
        stmt.bindLong(1, value.getIdTeam());
        if (value.getUuidTeam() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuidTeam());
        }
        stmt.bindLong(3, value.getIdMatch());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM team";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Team team) {
    // Rejects being called from inside a suspending Room transaction, which this blocking call
    // could not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeam.insert(team);
      // Without this mark, endTransaction rolls back, so an exception from the adapter leaves the
      // table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // Passing true runs the callable within a transaction context; the continuation resumes the
    // caller once it returns.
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
          // The statement is released only after the transaction ends, so the next deleteAll can
          // acquire it again.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Team getTeam(final int idTeam) {
    final String _sql = "SELECT * FROM team WHERE idTeam = ? LIMIT 1";
    // Takes a pooled query with one argument slot; it goes back to the pool in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTeam);
    __db.assertNotSuspendingTransaction();
    // Reads the cursor directly, without copying it and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the table lacks one of these columns, instead of reading a wrong index.
      final int _cursorIndexOfIdTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "idTeam");
      final int _cursorIndexOfUuidTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "uuidTeam");
      final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatch");
      final Team _result;
      // LIMIT 1 leaves at most one row. For example, getTeam(5) with no team 5 finds no first row
      // and returns null.
      if(_cursor.moveToFirst()) {
        _result = new Team();
        final int _tmpIdTeam;
        _tmpIdTeam = _cursor.getInt(_cursorIndexOfIdTeam);
        _result.setIdTeam(_tmpIdTeam);
        final String _tmpUuidTeam;
        // A NULL uuidTeam comes back from getString as null.
        _tmpUuidTeam = _cursor.getString(_cursorIndexOfUuidTeam);
        _result.setUuidTeam(_tmpUuidTeam);
        final int _tmpIdMatch;
        _tmpIdMatch = _cursor.getInt(_cursorIndexOfIdMatch);
        _result.setIdMatch(_tmpIdMatch);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no type converters, because every column maps to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
