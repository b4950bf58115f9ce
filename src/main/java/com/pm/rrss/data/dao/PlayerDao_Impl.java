/*
 * Implements player storage on one RoomDatabase. insert and the two lookups block the calling
 * thread. deleteAll suspends, and its delete runs in a transaction through Room's coroutine
 * executor. Both lookups read the same nine columns into a Player in constructor order, and the
 * insertion adapter binds those nine fields in the column order of its INSERT. Adding a field
 * therefore means changing the SQL, the binding and both readers together.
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

import com.pm.rrss.data.model.Player;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the player table. Players are looked up by server id or by uuid.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerDao_Impl implements PlayerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Player> __insertionAdapterOfPlayer;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlayerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The nine bind positions follow the INSERT column list. The path field is stored in the
    // path_message column, and the float image sizes are written through bindDouble.
    this.__insertionAdapterOfPlayer = new EntityInsertionAdapter<Player>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `player` (`uuid`,`idPlayer`,`heightImage`,`lastNamePlayer`,`namePlayer`,`path_message`,`saved`,`username`,`widthImage`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Player value) {
        // Nullable text fields bind SQL NULL when absent. idPlayer, saved and the image sizes are
        // primitives and always bind a number.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        stmt.bindLong(2, value.getIdPlayer());
        stmt.bindDouble(3, value.getHeightImage());
        if (value.getLastNamePlayer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastNamePlayer());
        }
        if (value.getNamePlayer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNamePlayer());
        }
        if (value.getPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPath());
        }
        stmt.bindLong(7, value.getSaved());
        if (value.getUsername() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUsername());
        }
        stmt.bindDouble(9, value.getWidthImage());
      }
    };
    // One compiled DELETE kept for reuse; acquire hands it out and release returns it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM player";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Player player) {
    __db.assertNotSuspendingTransaction();
    // The single insert still runs in a transaction, so a throwing write is rolled back. INSERT OR
    // REPLACE lets a conflicting row be replaced by this player instead of failing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayer.insert(player);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // With true, the callable runs inside a transaction on Room's transaction dispatcher, and the
    // caller suspends until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Returning Unit completes the suspended deleteAll call; the finally block still ends
          // the transaction and releases the statement first.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Player getPlayerByIdPlayer(final int idPlayer) {
    final String _sql = "SELECT * FROM player WHERE idPlayer = ? LIMIT 1";
    // The query object comes from Room's pool for one-argument queries. It goes back through
    // release in the finally block, so it must not be used after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idPlayer);
    // Throws if this blocking read is called from a coroutine context inherited from a suspending
    // transaction but outside that transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once per query, and a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayer");
      final int _cursorIndexOfHeightImage = CursorUtil.getColumnIndexOrThrow(_cursor, "heightImage");
      final int _cursorIndexOfLastNamePlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "lastNamePlayer");
      final int _cursorIndexOfNamePlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "namePlayer");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path_message");
      final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfWidthImage = CursorUtil.getColumnIndexOrThrow(_cursor, "widthImage");
      final Player _result;
      // LIMIT 1 leaves at most one row. If several players share this idPlayer, the query has no
      // ORDER BY, so SQL does not fix which one comes back.
      if(_cursor.moveToFirst()) {
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final int _tmpIdPlayer;
        // Primitive columns are read without an isNull check, matching the primitive fields that
        // insert always binds as numbers.
        _tmpIdPlayer = _cursor.getInt(_cursorIndexOfIdPlayer);
        final float _tmpHeightImage;
        _tmpHeightImage = _cursor.getFloat(_cursorIndexOfHeightImage);
        final String _tmpLastNamePlayer;
        _tmpLastNamePlayer = _cursor.getString(_cursorIndexOfLastNamePlayer);
        final String _tmpNamePlayer;
        _tmpNamePlayer = _cursor.getString(_cursorIndexOfNamePlayer);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final int _tmpSaved;
        _tmpSaved = _cursor.getInt(_cursorIndexOfSaved);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final float _tmpWidthImage;
        _tmpWidthImage = _cursor.getFloat(_cursorIndexOfWidthImage);
        _result = new Player(_tmpUuid,_tmpIdPlayer,_tmpHeightImage,_tmpLastNamePlayer,_tmpNamePlayer,_tmpPath,_tmpSaved,_tmpUsername,_tmpWidthImage);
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
  public Player getPlayerByUId(final String uuid) {
    final String _sql = "SELECT * FROM player WHERE uuid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL, which never equals a stored uuid under SQL =, so the lookup yields
    // null. Rows saved with a null uuid cannot be found this way.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayer");
      final int _cursorIndexOfHeightImage = CursorUtil.getColumnIndexOrThrow(_cursor, "heightImage");
      final int _cursorIndexOfLastNamePlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "lastNamePlayer");
      final int _cursorIndexOfNamePlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "namePlayer");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path_message");
      final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfWidthImage = CursorUtil.getColumnIndexOrThrow(_cursor, "widthImage");
      final Player _result;
      // Same row mapping as getPlayerByIdPlayer; an unknown uuid leaves the cursor empty and the
      // method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final int _tmpIdPlayer;
        _tmpIdPlayer = _cursor.getInt(_cursorIndexOfIdPlayer);
        final float _tmpHeightImage;
        _tmpHeightImage = _cursor.getFloat(_cursorIndexOfHeightImage);
        final String _tmpLastNamePlayer;
        _tmpLastNamePlayer = _cursor.getString(_cursorIndexOfLastNamePlayer);
        final String _tmpNamePlayer;
        _tmpNamePlayer = _cursor.getString(_cursorIndexOfNamePlayer);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final int _tmpSaved;
        _tmpSaved = _cursor.getInt(_cursorIndexOfSaved);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final float _tmpWidthImage;
        _tmpWidthImage = _cursor.getFloat(_cursorIndexOfWidthImage);
        _result = new Player(_tmpUuid,_tmpIdPlayer,_tmpHeightImage,_tmpLastNamePlayer,_tmpNamePlayer,_tmpPath,_tmpSaved,_tmpUsername,_tmpWidthImage);
      } else {
        _result = null;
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
