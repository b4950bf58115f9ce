/*
 * Room's implementation of GroupPlayerDao. The constructor builds one insertion adapter and two
 * reusable delete statements, and each write runs inside a database transaction. insert and
 * deleteAllFromGrom run on the calling thread, while deleteAll runs through CoroutinesRoom as a
 * suspend call. getGroupPlayer maps the first matching cursor row into a GroupPlayer by column
 * name. Pooled statements and queries are released in finally blocks, so they go back to the pool
 * even when the SQL throws.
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

import com.pm.rrss.data.model.GroupPlayer;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the group_player table, one row per membership of a player in a group. Every call
 * blocks and must run off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupPlayerDao_Impl implements GroupPlayerDao {
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and binds one GroupPlayer's thirteen fields to it in
  // column order.
  private final EntityInsertionAdapter<GroupPlayer> __insertionAdapterOfGroupPlayer;

  // Shared statements are compiled once and handed out by acquire(). Each caller must release its
  // statement so later calls can reuse the same compiled SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromGrom;

  public GroupPlayerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupPlayer = new EntityInsertionAdapter<GroupPlayer>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that conflicts on a key and writes the new one,
        // matching the REPLACE strategy declared on the interface.
        return "INSERT OR REPLACE INTO `group_player` (`idGroupRSSPlayer`,`idgroup`,`deleted`,`muteChallenge`,`muteGroup`,`muteMatch`,`owner`,`rankingPosition`,`role`,`saved`,`state`,`uuid`,`idPlayer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupPlayer value) {
        // Placeholders are 1-based and follow the column list in createQuery. Moving a column
        // there without moving its bind here would write values into the wrong columns.
        stmt.bindLong(1, value.getIdGroupRSSPlayer());
        // idgroup is nullable and is bound as SQL NULL when absent. The other numeric fields are
        // bound straight with bindLong.
        if (value.getIdgroup() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdgroup());
        }
        stmt.bindLong(3, value.getDeleted());
        stmt.bindLong(4, value.getMuteChallenge());
        stmt.bindLong(5, value.getMuteGroup());
        stmt.bindLong(6, value.getMuteMatch());
        stmt.bindLong(7, value.getOwner());
        stmt.bindLong(8, value.getRankingPosition());
        stmt.bindLong(9, value.getRole());
        stmt.bindLong(10, value.getSaved());
        stmt.bindLong(11, value.getState());
        // A null uuid is stored as NULL, not as a string.
        if (value.getUuid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUuid());
        }
        stmt.bindLong(13, value.getIdPlayer());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM group_player";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFromGrom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM group_player WHERE idgroup = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GroupPlayer groupPlayer) {
    // Throws if the thread is inside a suspending Room transaction, where this blocking call is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupPlayer.insert(groupPlayer);
      // Without setTransactionSuccessful, endTransaction rolls back, so an exception from insert
      // leaves the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // The true flag makes CoroutinesRoom run the callable on Room's transaction dispatcher rather
    // than block the caller's thread. The callable's return value resumes the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Unit is returned because the Kotlin declaration is a suspend function with no result.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release runs after endTransaction, so the statement returns to the pool whether the
          // delete committed or threw.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public void deleteAllFromGrom(final int idGroup) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromGrom.acquire();
    int _argIndex = 1;
    // The same compiled statement is reused across calls, so the group id is rebound each time
    // before executing.
    _stmt.bindLong(_argIndex, idGroup);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFromGrom.release(_stmt);
    }
  }

  @Override
  public GroupPlayer getGroupPlayer(final int idGroupRSSPlayer) {
    final String _sql = "SELECT * FROM group_player WHERE idGroupRSSPlayer = ? LIMIT 1";
    // Takes a pooled query sized for one argument. release() in the finally block gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroupRSSPlayer);
    __db.assertNotSuspendingTransaction();
    // The false flag reads the cursor directly without copying it, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found by name, so the column order of SELECT * does not matter. A
      // column missing from the table makes this throw IllegalArgumentException.
      final int _cursorIndexOfIdGroupRSSPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroupRSSPlayer");
      final int _cursorIndexOfIdgroup = CursorUtil.getColumnIndexOrThrow(_cursor, "idgroup");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfMuteChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "muteChallenge");
      final int _cursorIndexOfMuteGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "muteGroup");
      final int _cursorIndexOfMuteMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "muteMatch");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfRankingPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "rankingPosition");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayer");
      final GroupPlayer _result;
      // moveToFirst is false on an empty result, which makes the method return null. Because of
      // LIMIT 1, at most one row is ever read.
      if(_cursor.moveToFirst()) {
        final int _tmpIdGroupRSSPlayer;
        _tmpIdGroupRSSPlayer = _cursor.getInt(_cursorIndexOfIdGroupRSSPlayer);
        final Integer _tmpIdgroup;
        // idgroup is checked with isNull because getInt would turn a NULL into 0.
        if (_cursor.isNull(_cursorIndexOfIdgroup)) {
          _tmpIdgroup = null;
        } else {
          _tmpIdgroup = _cursor.getInt(_cursorIndexOfIdgroup);
        }
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        final int _tmpMuteChallenge;
        _tmpMuteChallenge = _cursor.getInt(_cursorIndexOfMuteChallenge);
        final int _tmpMuteGroup;
        _tmpMuteGroup = _cursor.getInt(_cursorIndexOfMuteGroup);
        final int _tmpMuteMatch;
        _tmpMuteMatch = _cursor.getInt(_cursorIndexOfMuteMatch);
        final int _tmpOwner;
        _tmpOwner = _cursor.getInt(_cursorIndexOfOwner);
        final int _tmpRankingPosition;
        _tmpRankingPosition = _cursor.getInt(_cursorIndexOfRankingPosition);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        final int _tmpSaved;
        _tmpSaved = _cursor.getInt(_cursorIndexOfSaved);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpUuid;
        // getString already returns null for a NULL uuid, so no isNull check is needed.
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final int _tmpIdPlayer;
        _tmpIdPlayer = _cursor.getInt(_cursorIndexOfIdPlayer);
        // Constructor arguments follow the same column order as the insert statement.
        _result = new GroupPlayer(_tmpIdGroupRSSPlayer,_tmpIdgroup,_tmpDeleted,_tmpMuteChallenge,_tmpMuteGroup,_tmpMuteMatch,_tmpOwner,_tmpRankingPosition,_tmpRole,_tmpSaved,_tmpState,_tmpUuid,_tmpIdPlayer);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because no field of this DAO needs a TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
