/*
 * Stores TeamGroupPlayer rows in the teamGroupPlayer table of a Room database and reads them back,
 * with each operation exposed as a suspending call that takes a Kotlin Continuation. The
 * constructor builds four reusable write helpers on the one shared RoomDatabase: an
 * insert-or-replace adapter, a delete-by-id adapter, and two shared DELETE statements. The write
 * methods run these inside an explicit transaction through CoroutinesRoom. The read methods bind
 * their arguments, query through DBUtil, and map each cursor row to a TeamGroupPlayer with an
 * optional embedded PlayerUnregistered, releasing the cursor and query in finally blocks. The
 * embedded object lives in columns 10 to 14, flattened into them on write and rebuilt from them on
 * read.
 */
package com.pm.rrss.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pm.rrss.data.model.PlayerUnregistered;
import com.pm.rrss.data.model.TeamGroupPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements TeamGroupPlayerDao against the single RoomDatabase given to the constructor. Each DAO
 * method returns the Object produced by CoroutinesRoom.execute rather than the value itself, which
 * is how a Kotlin suspend function looks from Java; the real result is delivered through the
 * Continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TeamGroupPlayerDao_Impl implements TeamGroupPlayerDao {
  // Database shared by every adapter and statement below; each write opens and ends its own
  // transaction on it.
  private final RoomDatabase __db;

  // Insert adapter whose SQL uses INSERT OR REPLACE. A row that conflicts with an existing one on
  // a primary or unique key replaces the old row instead of failing the insert.
  private final EntityInsertionAdapter<TeamGroupPlayer> __insertionAdapterOfTeamGroupPlayer;

  // Delete adapter that matches on idTeamGroupPlayer alone; every other field of the passed object
  // is ignored.
  private final EntityDeletionOrUpdateAdapter<TeamGroupPlayer> __deletionAdapterOfTeamGroupPlayer;

  // Shared compiled statement that empties the table. Each acquire must be paired with a release
  // so the same statement can be handed out again on the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared statement for deleting by idMatch; its single parameter is bound anew on each call
  // after acquire.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromMatch;

  public TeamGroupPlayerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeamGroupPlayer = new EntityInsertionAdapter<TeamGroupPlayer>(__db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders in column order. The bind method below must fill indices 1 to 14
        // in exactly this order, so adding, removing or reordering a column means changing both
        // the list and bind together.
        return "INSERT OR REPLACE INTO `teamGroupPlayer` (`idTeamGroupPlayer`,`idTeam`,`idGroupRssPlayer`,`idPlayer`,`confirmed`,`challenged`,`couple`,`idMatch`,`uuidTeamGroupPlayer`,`idPlayerUnregistered`,`uuid`,`name`,`phone`,`email`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamGroupPlayer value) {
        // Primitive int fields are bound straight away. The boxed Integer and String fields are
        // checked for null first, because unboxing a null Integer into bindLong would throw; a
        // null instead becomes SQL NULL.
        stmt.bindLong(1, value.getIdTeamGroupPlayer());
        stmt.bindLong(2, value.getIdTeam());
        if (value.getIdGroupRssPlayer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getIdGroupRssPlayer());
        }
        if (value.getIdPlayer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getIdPlayer());
        }
        stmt.bindLong(5, value.getConfirmed());
        stmt.bindLong(6, value.getChallenged());
        stmt.bindLong(7, value.getCouple());
        stmt.bindLong(8, value.getIdMatch());
        if (value.getUuidTeamGroupPlayer() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUuidTeamGroupPlayer());
        }
        // The embedded PlayerUnregistered is read once into a local and flattened into columns 10
        // to 14, one column per field.
        final PlayerUnregistered _tmpPlayerUnregistered = value.getPlayerUnregistered();
        if (_tmpPlayerUnregistered != null) {
          stmt.bindLong(10, _tmpPlayerUnregistered.getIdPlayerUnregistered());
          if (_tmpPlayerUnregistered.getUuid() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpPlayerUnregistered.getUuid());
          }
          if (_tmpPlayerUnregistered.getName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpPlayerUnregistered.getName());
          }
          if (_tmpPlayerUnregistered.getPhone() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpPlayerUnregistered.getPhone());
          }
          if (_tmpPlayerUnregistered.getEmail() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpPlayerUnregistered.getEmail());
          }
        } else {
          // With no PlayerUnregistered all five embedded columns are written as NULL. The readers
          // below treat an all-NULL set of these columns as a null object, so the value survives a
          // round trip.
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__deletionAdapterOfTeamGroupPlayer = new EntityDeletionOrUpdateAdapter<TeamGroupPlayer>(__db) {
      @Override
      public String createQuery() {
        // Matches by id only; deleting an object whose id has no row changes nothing and raises no
        // error.
        return "DELETE FROM `teamGroupPlayer` WHERE `idTeamGroupPlayer` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamGroupPlayer value) {
        stmt.bindLong(1, value.getIdTeamGroupPlayer());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in the table, with no filter.
        final String _query = "DELETE FROM teamGroupPlayer";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFromMatch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The idMatch parameter at index 1 is bound in deleteAllFromMatch before each run.
        final String _query = "DELETE FROM teamGroupPlayer WHERE idMatch = ?";
        return _query;
      }
    };
  }

  // The true flag marks this as a transactional call for CoroutinesRoom; the Callable body opens
  // the transaction itself. The Continuation p1 receives Unit once the insert has finished.
  @Override
  public Object insert(final TeamGroupPlayer teamGroupPlayer,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is what lets endTransaction commit. If insert throws, the
        // finally block still ends the transaction without that mark, so the change is rolled back
        // and the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTeamGroupPlayer.insert(teamGroupPlayer);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is Kotlin's no-value result, needed because the Callable must return
          // something.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object delete(final TeamGroupPlayer teamGroupPlayer,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds idTeamGroupPlayer and runs the DELETE. The count of changed rows it
          // returns is dropped, so a missing row goes unnoticed.
          __deletionAdapterOfTeamGroupPlayer.handle(teamGroupPlayer);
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
        // The statement is acquired before the transaction starts and released in finally after
        // endTransaction. That returns it to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows were removed; that count is discarded here.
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
  public Object deleteAllFromMatch(final int idMatch, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromMatch.acquire();
        // The argument is bound before the transaction opens. For example, idMatch 7 runs DELETE
        // FROM teamGroupPlayer WHERE idMatch = 7 and removes every row for that match, or none at
        // all.
        _stmt.bindLong(1, idMatch);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllFromMatch.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object getTeamGroupPlayers(final Continuation<? super List<TeamGroupPlayer>> p0) {
    // Reads the whole table. There is no ORDER BY, so rows come back in whatever order SQLite
    // returns them.
    final String _sql = "SELECT * FROM teamGroupPlayer";
    // The 0 is the number of bind arguments. The acquired query is released in the finally block
    // of the Callable once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag marks a plain read with no transaction requested.
    return CoroutinesRoom.execute(__db, false, new Callable<List<TeamGroupPlayer>>() {
      @Override
      public List<TeamGroupPlayer> call() throws Exception {
        // The cursor is not copied into memory first and no cancellation signal is passed, so the
        // query runs to completion once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per query rather than once per row.
          // getColumnIndexOrThrow throws if a name is missing, so renaming a column in the table
          // without changing these strings fails at read time.
          final int _cursorIndexOfIdTeamGroupPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idTeamGroupPlayer");
          final int _cursorIndexOfIdTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "idTeam");
          final int _cursorIndexOfIdGroupRssPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroupRssPlayer");
          final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayer");
          final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
          final int _cursorIndexOfChallenged = CursorUtil.getColumnIndexOrThrow(_cursor, "challenged");
          final int _cursorIndexOfCouple = CursorUtil.getColumnIndexOrThrow(_cursor, "couple");
          final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatch");
          final int _cursorIndexOfUuidTeamGroupPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "uuidTeamGroupPlayer");
          final int _cursorIndexOfIdPlayerUnregistered = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayerUnregistered");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          // The list is presized to the cursor's row count, and an empty table gives an empty list
          // rather than null.
          final List<TeamGroupPlayer> _result = new ArrayList<TeamGroupPlayer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayerUnregistered _tmpPlayerUnregistered;
            // A PlayerUnregistered is built when at least one of its five columns is non-NULL;
            // only an all-NULL set yields null. For example, a row with only name set gives an
            // object with that name, null uuid, phone and email, and idPlayerUnregistered 0.
            if (! (_cursor.isNull(_cursorIndexOfIdPlayerUnregistered) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfEmail))) {
              final int _tmpIdPlayerUnregistered;
              // getInt on a NULL column returns 0 on Android cursors, which is where the 0 in that
              // example comes from.
              _tmpIdPlayerUnregistered = _cursor.getInt(_cursorIndexOfIdPlayerUnregistered);
              final String _tmpUuid;
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpPhone;
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              // The embedded object is built before the parent item, so the item below is filled
              // field by field and receives it last.
              _tmpPlayerUnregistered = new PlayerUnregistered(_tmpIdPlayerUnregistered,_tmpUuid,_tmpName,_tmpPhone,_tmpEmail);
            } else {
              _tmpPlayerUnregistered = null;
            }
            final TeamGroupPlayer _item;
            _item = new TeamGroupPlayer();
            final int _tmpIdTeamGroupPlayer;
            _tmpIdTeamGroupPlayer = _cursor.getInt(_cursorIndexOfIdTeamGroupPlayer);
            _item.setIdTeamGroupPlayer(_tmpIdTeamGroupPlayer);
            final int _tmpIdTeam;
            _tmpIdTeam = _cursor.getInt(_cursorIndexOfIdTeam);
            _item.setIdTeam(_tmpIdTeam);
            final Integer _tmpIdGroupRssPlayer;
            // idGroupRssPlayer and idPlayer are nullable Integers, so isNull is checked to keep
            // NULL as null rather than reading it as 0.
            if (_cursor.isNull(_cursorIndexOfIdGroupRssPlayer)) {
              _tmpIdGroupRssPlayer = null;
            } else {
              _tmpIdGroupRssPlayer = _cursor.getInt(_cursorIndexOfIdGroupRssPlayer);
            }
            _item.setIdGroupRssPlayer(_tmpIdGroupRssPlayer);
            final Integer _tmpIdPlayer;
            if (_cursor.isNull(_cursorIndexOfIdPlayer)) {
              _tmpIdPlayer = null;
            } else {
              _tmpIdPlayer = _cursor.getInt(_cursorIndexOfIdPlayer);
            }
            _item.setIdPlayer(_tmpIdPlayer);
            final int _tmpConfirmed;
            // confirmed, challenged and couple are plain ints, so a NULL stored in any of them
            // would read back as 0.
            _tmpConfirmed = _cursor.getInt(_cursorIndexOfConfirmed);
            _item.setConfirmed(_tmpConfirmed);
            final int _tmpChallenged;
            _tmpChallenged = _cursor.getInt(_cursorIndexOfChallenged);
            _item.setChallenged(_tmpChallenged);
            final int _tmpCouple;
            _tmpCouple = _cursor.getInt(_cursorIndexOfCouple);
            _item.setCouple(_tmpCouple);
            final int _tmpIdMatch;
            _tmpIdMatch = _cursor.getInt(_cursorIndexOfIdMatch);
            _item.setIdMatch(_tmpIdMatch);
            final String _tmpUuidTeamGroupPlayer;
            // getString returns null for a NULL column, so this String needs no separate isNull
            // check.
            _tmpUuidTeamGroupPlayer = _cursor.getString(_cursorIndexOfUuidTeamGroupPlayer);
            _item.setUuidTeamGroupPlayer(_tmpUuidTeamGroupPlayer);
            _item.setPlayerUnregistered(_tmpPlayerUnregistered);
            _result.add(_item);
          }
          // Rows appear in the list in cursor order, one TeamGroupPlayer per row.
          return _result;
        } finally {
          // The cursor is closed and the query released even when mapping a row throws, so neither
          // is leaked on failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  @Override
  public Object getTeamGroupPlayersOfTeam(final int idTeam,
      final Continuation<? super List<TeamGroupPlayer>> p1) {
    // Filters by team. For example, idTeam 3 returns every row whose idTeam is 3, or an empty list
    // when there are none.
    final String _sql = "SELECT * FROM teamGroupPlayer WHERE idTeam = ?";
    // One bind argument; idTeam is bound at index 1 before the Callable is handed to
    // CoroutinesRoom.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTeam);
    return CoroutinesRoom.execute(__db, false, new Callable<List<TeamGroupPlayer>>() {
      @Override
      public List<TeamGroupPlayer> call() throws Exception {
        // From here on the mapping repeats getTeamGroupPlayers exactly; a change to the columns or
        // the embedded-object rule must be made in all three readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdTeamGroupPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idTeamGroupPlayer");
          final int _cursorIndexOfIdTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "idTeam");
          final int _cursorIndexOfIdGroupRssPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroupRssPlayer");
          final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayer");
          final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
          final int _cursorIndexOfChallenged = CursorUtil.getColumnIndexOrThrow(_cursor, "challenged");
          final int _cursorIndexOfCouple = CursorUtil.getColumnIndexOrThrow(_cursor, "couple");
          final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatch");
          final int _cursorIndexOfUuidTeamGroupPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "uuidTeamGroupPlayer");
          final int _cursorIndexOfIdPlayerUnregistered = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayerUnregistered");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final List<TeamGroupPlayer> _result = new ArrayList<TeamGroupPlayer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayerUnregistered _tmpPlayerUnregistered;
            // The same rule applies: an embedded object is built unless all five of its columns
            // are NULL.
            if (! (_cursor.isNull(_cursorIndexOfIdPlayerUnregistered) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfEmail))) {
              final int _tmpIdPlayerUnregistered;
              _tmpIdPlayerUnregistered = _cursor.getInt(_cursorIndexOfIdPlayerUnregistered);
              final String _tmpUuid;
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpPhone;
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              _tmpPlayerUnregistered = new PlayerUnregistered(_tmpIdPlayerUnregistered,_tmpUuid,_tmpName,_tmpPhone,_tmpEmail);
            } else {
              _tmpPlayerUnregistered = null;
            }
            final TeamGroupPlayer _item;
            _item = new TeamGroupPlayer();
            final int _tmpIdTeamGroupPlayer;
            // Same per-row mapping as above, with NULL kept as null only for the two Integer ids.
            _tmpIdTeamGroupPlayer = _cursor.getInt(_cursorIndexOfIdTeamGroupPlayer);
            _item.setIdTeamGroupPlayer(_tmpIdTeamGroupPlayer);
            final int _tmpIdTeam;
            _tmpIdTeam = _cursor.getInt(_cursorIndexOfIdTeam);
            _item.setIdTeam(_tmpIdTeam);
            final Integer _tmpIdGroupRssPlayer;
            if (_cursor.isNull(_cursorIndexOfIdGroupRssPlayer)) {
              _tmpIdGroupRssPlayer = null;
            } else {
              _tmpIdGroupRssPlayer = _cursor.getInt(_cursorIndexOfIdGroupRssPlayer);
            }
            _item.setIdGroupRssPlayer(_tmpIdGroupRssPlayer);
            final Integer _tmpIdPlayer;
            if (_cursor.isNull(_cursorIndexOfIdPlayer)) {
              _tmpIdPlayer = null;
            } else {
              _tmpIdPlayer = _cursor.getInt(_cursorIndexOfIdPlayer);
            }
            _item.setIdPlayer(_tmpIdPlayer);
            final int _tmpConfirmed;
            _tmpConfirmed = _cursor.getInt(_cursorIndexOfConfirmed);
            _item.setConfirmed(_tmpConfirmed);
            final int _tmpChallenged;
            _tmpChallenged = _cursor.getInt(_cursorIndexOfChallenged);
            _item.setChallenged(_tmpChallenged);
            final int _tmpCouple;
            _tmpCouple = _cursor.getInt(_cursorIndexOfCouple);
            _item.setCouple(_tmpCouple);
            final int _tmpIdMatch;
            _tmpIdMatch = _cursor.getInt(_cursorIndexOfIdMatch);
            _item.setIdMatch(_tmpIdMatch);
            final String _tmpUuidTeamGroupPlayer;
            _tmpUuidTeamGroupPlayer = _cursor.getString(_cursorIndexOfUuidTeamGroupPlayer);
            _item.setUuidTeamGroupPlayer(_tmpUuidTeamGroupPlayer);
            _item.setPlayerUnregistered(_tmpPlayerUnregistered);
            _result.add(_item);
          }
          // A team with no rows yields an empty list.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public Object getTeamGroupPlayer(final int idTeamGroupPlayer,
      final Continuation<? super TeamGroupPlayer> p1) {
    // LIMIT 1 stops the scan at the first match on the id.
    final String _sql = "SELECT * FROM teamGroupPlayer WHERE idTeamGroupPlayer = ? LIMIT 1";
    // One bind argument; idTeamGroupPlayer is bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTeamGroupPlayer);
    return CoroutinesRoom.execute(__db, false, new Callable<TeamGroupPlayer>() {
      @Override
      public TeamGroupPlayer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdTeamGroupPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idTeamGroupPlayer");
          final int _cursorIndexOfIdTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "idTeam");
          final int _cursorIndexOfIdGroupRssPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroupRssPlayer");
          final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayer");
          final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
          final int _cursorIndexOfChallenged = CursorUtil.getColumnIndexOrThrow(_cursor, "challenged");
          final int _cursorIndexOfCouple = CursorUtil.getColumnIndexOrThrow(_cursor, "couple");
          final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatch");
          final int _cursorIndexOfUuidTeamGroupPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "uuidTeamGroupPlayer");
          final int _cursorIndexOfIdPlayerUnregistered = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayerUnregistered");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final TeamGroupPlayer _result;
          // moveToFirst returns false when no row matched, so the result is null and callers must
          // be ready for a missing row.
          if(_cursor.moveToFirst()) {
            final PlayerUnregistered _tmpPlayerUnregistered;
            // The embedded object follows the same all-NULL rule as the list readers.
            if (! (_cursor.isNull(_cursorIndexOfIdPlayerUnregistered) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfEmail))) {
              final int _tmpIdPlayerUnregistered;
              _tmpIdPlayerUnregistered = _cursor.getInt(_cursorIndexOfIdPlayerUnregistered);
              final String _tmpUuid;
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpPhone;
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              _tmpPlayerUnregistered = new PlayerUnregistered(_tmpIdPlayerUnregistered,_tmpUuid,_tmpName,_tmpPhone,_tmpEmail);
            } else {
              _tmpPlayerUnregistered = null;
            }
            _result = new TeamGroupPlayer();
            final int _tmpIdTeamGroupPlayer;
            _tmpIdTeamGroupPlayer = _cursor.getInt(_cursorIndexOfIdTeamGroupPlayer);
            _result.setIdTeamGroupPlayer(_tmpIdTeamGroupPlayer);
            final int _tmpIdTeam;
            _tmpIdTeam = _cursor.getInt(_cursorIndexOfIdTeam);
            _result.setIdTeam(_tmpIdTeam);
            final Integer _tmpIdGroupRssPlayer;
            // The Integer ids keep NULL as null here too, while the plain int fields turn NULL
            // into 0.
            if (_cursor.isNull(_cursorIndexOfIdGroupRssPlayer)) {
              _tmpIdGroupRssPlayer = null;
            } else {
              _tmpIdGroupRssPlayer = _cursor.getInt(_cursorIndexOfIdGroupRssPlayer);
            }
            _result.setIdGroupRssPlayer(_tmpIdGroupRssPlayer);
            final Integer _tmpIdPlayer;
            if (_cursor.isNull(_cursorIndexOfIdPlayer)) {
              _tmpIdPlayer = null;
            } else {
              _tmpIdPlayer = _cursor.getInt(_cursorIndexOfIdPlayer);
            }
            _result.setIdPlayer(_tmpIdPlayer);
            final int _tmpConfirmed;
            _tmpConfirmed = _cursor.getInt(_cursorIndexOfConfirmed);
            _result.setConfirmed(_tmpConfirmed);
            final int _tmpChallenged;
            _tmpChallenged = _cursor.getInt(_cursorIndexOfChallenged);
            _result.setChallenged(_tmpChallenged);
            final int _tmpCouple;
            _tmpCouple = _cursor.getInt(_cursorIndexOfCouple);
            _result.setCouple(_tmpCouple);
            final int _tmpIdMatch;
            _tmpIdMatch = _cursor.getInt(_cursorIndexOfIdMatch);
            _result.setIdMatch(_tmpIdMatch);
            final String _tmpUuidTeamGroupPlayer;
            _tmpUuidTeamGroupPlayer = _cursor.getString(_cursorIndexOfUuidTeamGroupPlayer);
            _result.setUuidTeamGroupPlayer(_tmpUuidTeamGroupPlayer);
            _result.setPlayerUnregistered(_tmpPlayerUnregistered);
          } else {
            // No row with that id: the Continuation receives null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released whether or not a row was found or mapping
          // threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns an empty list: no type converter classes are needed, since every column handled in
  // this class is read and bound as an int, Integer or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
