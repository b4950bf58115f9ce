/*
 * Moves Message rows between SQLite and Java objects through Room. Writes go through one insertion
 * adapter that fills all 26 columns, and five shared statements handle the bulk deletes and the
 * read-flag updates. Blocking reads run a pooled query on the calling thread and rebuild each
 * Message column by column. deleteAll runs as a suspend call through CoroutinesRoom, while the
 * paged and LiveData methods only bind their arguments and leave the query to run when the paging
 * library or an observer asks for data. Group and event scoping both rest on idgroup and
 * idmatchrss: a NULL, empty or '0' idmatchrss puts a message in the group chat rather than in an
 * event.
 */
package com.pm.rrss.data.dao;

import androidx.room.CoroutinesRoom;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pm.rrss.data.Converters;
import com.pm.rrss.data.model.Message;
import com.pm.rrss.data.model.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the message table. createAt goes through Converters, and the sender is an embedded
 * Player spread over nine columns that reads back as null when all of them are NULL. Paged and
 * LiveData reads re-run when the tables they read change.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // The database every statement and query in this class runs against; it supplies the
  // transactions, the invalidation tracker and the query helpers used below.
  private final RoomDatabase __db;

  // Writes one Message per call. It is built once in the constructor and reused by every insert,
  // so its SQL and binding order must stay in step with the column list it declares.
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  // Each SharedSQLiteStatement below holds one fixed SQL string. Callers borrow the compiled
  // statement with acquire, bind the arguments, run it and give it back with release, so the
  // statement can be reused instead of recompiled on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromPublicMatch;

  // Marks group-chat messages as read. Its WHERE clause is the same predicate
  // getMessagesOfGroupUnread selects on, so the two methods always agree on which rows belong to
  // the group chat.
  private final SharedSQLiteStatement __preparedStmtOfSetMessagesOfGroupRead;

  private final SharedSQLiteStatement __preparedStmtOfSetMessagesOfEventRead;

  // One Converters instance shared by the insert binding and every reader. It turns createAt from
  // Date to its stored string form and back.
  private final Converters __converters = new Converters();

  // Sets up the insertion adapter and the five shared statements, each with its SQL string.
  // Nothing is run against the database here, so a DAO can be built before any table is touched.
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any existing row that clashes on a unique or
        // primary key and then write the new one, so inserting a message a second time overwrites
        // the stored copy instead of failing. The 26 placeholders match bind indexes 1 to 26 in
        // bind below.
        return "INSERT OR REPLACE INTO `message` (`id`,`textmessage`,`createAt`,`path`,`pathmin`,`idgroupPlayer`,`idgroup`,`idmatchrss`,`idplayerDevice`,`type`,`idchallenge`,`status`,`extra`,`read`,`idChat`,`idObjectType`,`idObject`,`uuid`,`idPlayer`,`heightImage`,`lastNamePlayer`,`namePlayer`,`path_message`,`saved`,`username`,`widthImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders in the same order as the column list. A nullable field goes in as
      // SQL NULL when its getter returns null, strings are bound as text, and boxed integers are
      // bound as longs.
      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTextmessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTextmessage());
        }
        // createAt is stored as the string the converter produces. If the converter returns null,
        // for example for a message with no date, column 3 is set to NULL instead.
        final String _tmp = __converters.stringFromDate(value.getCreateAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPath());
        }
        if (value.getPathmin() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPathmin());
        }
        if (value.getIdgroupPlayer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getIdgroupPlayer());
        }
        if (value.getIdgroup() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getIdgroup());
        }
        if (value.getIdmatchrss() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIdmatchrss());
        }
        if (value.getIdplayerDevice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getIdplayerDevice());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getType());
        }
        if (value.getIdchallenge() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIdchallenge());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getStatus());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExtra());
        }
        // read is a primitive int and is bound directly, so this column is never NULL after an
        // insert. This matters because the unread queries match on read = 0.
        stmt.bindLong(14, value.getRead());
        if (value.getIdChat() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIdChat());
        }
        if (value.getIdObjectType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getIdObjectType());
        }
        if (value.getIdObject() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getIdObject());
        }
        // The sender Player fills columns 18 to 26. Its primitive fields (idPlayer, heightImage,
        // saved, widthImage) are bound as given, with no null check.
        final Player _tmpPlayer = value.getPlayer();
        if (_tmpPlayer != null) {
          if (_tmpPlayer.getUuid() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpPlayer.getUuid());
          }
          stmt.bindLong(19, _tmpPlayer.getIdPlayer());
          stmt.bindDouble(20, _tmpPlayer.getHeightImage());
          if (_tmpPlayer.getLastNamePlayer() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpPlayer.getLastNamePlayer());
          }
          if (_tmpPlayer.getNamePlayer() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpPlayer.getNamePlayer());
          }
          if (_tmpPlayer.getPath() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpPlayer.getPath());
          }
          stmt.bindLong(24, _tmpPlayer.getSaved());
          if (_tmpPlayer.getUsername() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpPlayer.getUsername());
          }
          stmt.bindDouble(26, _tmpPlayer.getWidthImage());
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
      }
    };
    // Clears the whole message table, with no filter.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFromGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every message whose idgroup equals the bound value, whether it belongs to the
        // group chat or to one of its events.
        final String _query = "DELETE FROM message WHERE idgroup = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFromPublicMatch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the messages of one object. The predicate on idObject and idObjectType is the
        // same one getMessagesOfPrivateMatchPagginated lists, so a delete with the same two values
        // empties that paged list.
        final String _query = "DELETE FROM message WHERE idObject = ? AND idObjectType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetMessagesOfGroupRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets read to 1 on the group's chat messages, meaning those with no event id: idmatchrss
        // is NULL, the empty string or '0'. Event messages in the same group keep their read flag.
        final String _query = "UPDATE message SET read = 1 WHERE idgroup = ? AND (idmatchrss IS NULL OR idmatchrss IN ('', '0'))";
        return _query;
      }
    };
    this.__preparedStmtOfSetMessagesOfEventRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets read to 1 only on the messages of one event in one group. The group chat and other
        // events are left alone.
        final String _query = "UPDATE message SET read = 1 WHERE idgroup = ? AND idmatchrss = ?";
        return _query;
      }
    };
  }

  // Blocking insert on the calling thread. The adapter's insert runs inside an explicit
  // transaction that is marked successful only if the insert returns. If it throws, endTransaction
  // in the finally block rolls the write back.
  @Override
  public void insert(final Message message) {
    // Room raises an error here if this blocking method is called from inside a coroutine-based
    // transaction, where it could run on a different connection than the open transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspend variant. CoroutinesRoom.execute runs the callable off the caller's thread, and its
  // true flag asks Room to run it on the transaction executor. The return value is what the
  // coroutine machinery expects: a suspension marker or the final Unit.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the finally
        // block after endTransaction, so the shared statement is handed back even when the delete
        // throws.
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
    }, continuation);
  }

  // Deletes all rows of one group in a blocking transaction. If no rows match, nothing is deleted
  // and no error is raised.
  @Override
  public void deleteAllFromGroup(final int idGroup) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromGroup.acquire();
    int _argIndex = 1;
    // The argument is bound before beginTransaction. Binding touches only the statement and not
    // the database, so this order is safe, and the value is in place by the time
    // executeUpdateDelete runs.
    _stmt.bindLong(_argIndex, idGroup);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFromGroup.release(_stmt);
    }
  }

  // Deletes the rows that match both idObject and idObjectType. The two bind indexes follow the
  // order of the placeholders in the shared statement's SQL.
  @Override
  public void deleteAllFromPublicMatch(final int idMatch, final int idObjectType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromPublicMatch.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idMatch);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, idObjectType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFromPublicMatch.release(_stmt);
    }
  }

  // Returns the message with the given id, or null when no row matches. It runs a single-row query
  // on the calling thread.
  @Override
  public Message getMessage(final String id) {
    final String _sql = "SELECT * FROM message WHERE id = ? LIMIT 1";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument. The release call
    // in the finally block returns it to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Since id = NULL is never true in SQL, that case finds no row and
    // the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly. The false flag means the cursor is not copied into memory first,
    // and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the row is read. getColumnIndexOrThrow
      // fails at once if the table is missing an expected column, rather than returning wrong
      // data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTextmessage = CursorUtil.getColumnIndexOrThrow(_cursor, "textmessage");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfPathmin = CursorUtil.getColumnIndexOrThrow(_cursor, "pathmin");
      final int _cursorIndexOfIdgroupPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idgroupPlayer");
      final int _cursorIndexOfIdgroup = CursorUtil.getColumnIndexOrThrow(_cursor, "idgroup");
      final int _cursorIndexOfIdmatchrss = CursorUtil.getColumnIndexOrThrow(_cursor, "idmatchrss");
      final int _cursorIndexOfIdplayerDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "idplayerDevice");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIdchallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "idchallenge");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfIdChat = CursorUtil.getColumnIndexOrThrow(_cursor, "idChat");
      final int _cursorIndexOfIdObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "idObjectType");
      final int _cursorIndexOfIdObject = CursorUtil.getColumnIndexOrThrow(_cursor, "idObject");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayer");
      final int _cursorIndexOfHeightImage = CursorUtil.getColumnIndexOrThrow(_cursor, "heightImage");
      final int _cursorIndexOfLastNamePlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "lastNamePlayer");
      final int _cursorIndexOfNamePlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "namePlayer");
      // The embedded Player's path is stored in path_message. This keeps it apart from the
      // message's own path column, and the local names _cursorIndexOfPath and _cursorIndexOfPath_1
      // keep that split.
      final int _cursorIndexOfPath_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "path_message");
      final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfWidthImage = CursorUtil.getColumnIndexOrThrow(_cursor, "widthImage");
      final Message _result;
      // moveToFirst returns false on an empty result. That is the only case in which _result is
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTextmessage;
        _tmpTextmessage = _cursor.getString(_cursorIndexOfTextmessage);
        final Date _tmpCreateAt;
        final String _tmp;
        // Cursor.getString returns null for a NULL column, so a missing createAt reaches the
        // converter as null.
        _tmp = _cursor.getString(_cursorIndexOfCreateAt);
        _tmpCreateAt = __converters.dateFromString(_tmp);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpPathmin;
        _tmpPathmin = _cursor.getString(_cursorIndexOfPathmin);
        final Integer _tmpIdgroupPlayer;
        // Boxed Integer fields are checked with isNull first. getInt would turn NULL into 0, and
        // these fields need to keep null apart from a stored zero.
        if (_cursor.isNull(_cursorIndexOfIdgroupPlayer)) {
          _tmpIdgroupPlayer = null;
        } else {
          _tmpIdgroupPlayer = _cursor.getInt(_cursorIndexOfIdgroupPlayer);
        }
        final Integer _tmpIdgroup;
        if (_cursor.isNull(_cursorIndexOfIdgroup)) {
          _tmpIdgroup = null;
        } else {
          _tmpIdgroup = _cursor.getInt(_cursorIndexOfIdgroup);
        }
        final String _tmpIdmatchrss;
        _tmpIdmatchrss = _cursor.getString(_cursorIndexOfIdmatchrss);
        final Integer _tmpIdplayerDevice;
        if (_cursor.isNull(_cursorIndexOfIdplayerDevice)) {
          _tmpIdplayerDevice = null;
        } else {
          _tmpIdplayerDevice = _cursor.getInt(_cursorIndexOfIdplayerDevice);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpIdchallenge;
        _tmpIdchallenge = _cursor.getString(_cursorIndexOfIdchallenge);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final int _tmpRead;
        // read is a primitive, so it is read with getInt and no null check. A NULL in this column
        // would come back as 0.
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        final String _tmpIdChat;
        _tmpIdChat = _cursor.getString(_cursorIndexOfIdChat);
        final Integer _tmpIdObjectType;
        if (_cursor.isNull(_cursorIndexOfIdObjectType)) {
          _tmpIdObjectType = null;
        } else {
          _tmpIdObjectType = _cursor.getInt(_cursorIndexOfIdObjectType);
        }
        final Integer _tmpIdObject;
        if (_cursor.isNull(_cursorIndexOfIdObject)) {
          _tmpIdObject = null;
        } else {
          _tmpIdObject = _cursor.getInt(_cursorIndexOfIdObject);
        }
        final Player _tmpPlayer;
        // A Player is built as soon as any one of its nine columns is non-NULL. For example, a row
        // with only username set yields a Player with idPlayer 0 and both image sizes 0.0, because
        // getInt and getFloat return zero for NULL.
        if (! (_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfIdPlayer) && _cursor.isNull(_cursorIndexOfHeightImage) && _cursor.isNull(_cursorIndexOfLastNamePlayer) && _cursor.isNull(_cursorIndexOfNamePlayer) && _cursor.isNull(_cursorIndexOfPath_1) && _cursor.isNull(_cursorIndexOfSaved) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfWidthImage))) {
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
          final String _tmpPath_1;
          _tmpPath_1 = _cursor.getString(_cursorIndexOfPath_1);
          final int _tmpSaved;
          _tmpSaved = _cursor.getInt(_cursorIndexOfSaved);
          final String _tmpUsername;
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          final float _tmpWidthImage;
          _tmpWidthImage = _cursor.getFloat(_cursorIndexOfWidthImage);
          _tmpPlayer = new Player(_tmpUuid,_tmpIdPlayer,_tmpHeightImage,_tmpLastNamePlayer,_tmpNamePlayer,_tmpPath_1,_tmpSaved,_tmpUsername,_tmpWidthImage);
        } else {
          _tmpPlayer = null;
        }
        // The constructor arguments follow the column order of the table, with the embedded Player
        // last. Reordering the Message constructor would silently swap these values.
        _result = new Message(_tmpId,_tmpTextmessage,_tmpCreateAt,_tmpPath,_tmpPathmin,_tmpIdgroupPlayer,_tmpIdgroup,_tmpIdmatchrss,_tmpIdplayerDevice,_tmpType,_tmpIdchallenge,_tmpStatus,_tmpExtra,_tmpRead,_tmpIdChat,_tmpIdObjectType,_tmpIdObject,_tmpPlayer);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even if a
      // conversion above throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the group's unread chat messages: read = 0 and idmatchrss NULL, '' or '0'. This is the
  // same set setMessagesOfGroupRead marks as read.
  @Override
  public List<Message> getMessagesOfGroupUnread(final int idGroup) {
    final String _sql = "SELECT * FROM message WHERE idgroup = ? AND (idmatchrss IS NULL OR idmatchrss IN ('', '0')) AND read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // idGroup is a primitive int, so it is always bound as a number and never as NULL.
    _statement.bindLong(_argIndex, idGroup);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTextmessage = CursorUtil.getColumnIndexOrThrow(_cursor, "textmessage");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfPathmin = CursorUtil.getColumnIndexOrThrow(_cursor, "pathmin");
      final int _cursorIndexOfIdgroupPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idgroupPlayer");
      final int _cursorIndexOfIdgroup = CursorUtil.getColumnIndexOrThrow(_cursor, "idgroup");
      final int _cursorIndexOfIdmatchrss = CursorUtil.getColumnIndexOrThrow(_cursor, "idmatchrss");
      final int _cursorIndexOfIdplayerDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "idplayerDevice");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIdchallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "idchallenge");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfIdChat = CursorUtil.getColumnIndexOrThrow(_cursor, "idChat");
      final int _cursorIndexOfIdObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "idObjectType");
      final int _cursorIndexOfIdObject = CursorUtil.getColumnIndexOrThrow(_cursor, "idObject");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayer");
      final int _cursorIndexOfHeightImage = CursorUtil.getColumnIndexOrThrow(_cursor, "heightImage");
      final int _cursorIndexOfLastNamePlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "lastNamePlayer");
      final int _cursorIndexOfNamePlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "namePlayer");
      final int _cursorIndexOfPath_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "path_message");
      final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfWidthImage = CursorUtil.getColumnIndexOrThrow(_cursor, "widthImage");
      // The list is sized from the cursor's row count. When no rows match, the method returns an
      // empty list, never null.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is read exactly once, in the order
      // SQLite returns them. The query has no ORDER BY, so that order is not fixed.
      while(_cursor.moveToNext()) {
        final Message _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTextmessage;
        _tmpTextmessage = _cursor.getString(_cursorIndexOfTextmessage);
        final Date _tmpCreateAt;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateAt);
        _tmpCreateAt = __converters.dateFromString(_tmp);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpPathmin;
        _tmpPathmin = _cursor.getString(_cursorIndexOfPathmin);
        final Integer _tmpIdgroupPlayer;
        if (_cursor.isNull(_cursorIndexOfIdgroupPlayer)) {
          _tmpIdgroupPlayer = null;
        } else {
          _tmpIdgroupPlayer = _cursor.getInt(_cursorIndexOfIdgroupPlayer);
        }
        final Integer _tmpIdgroup;
        if (_cursor.isNull(_cursorIndexOfIdgroup)) {
          _tmpIdgroup = null;
        } else {
          _tmpIdgroup = _cursor.getInt(_cursorIndexOfIdgroup);
        }
        final String _tmpIdmatchrss;
        _tmpIdmatchrss = _cursor.getString(_cursorIndexOfIdmatchrss);
        final Integer _tmpIdplayerDevice;
        if (_cursor.isNull(_cursorIndexOfIdplayerDevice)) {
          _tmpIdplayerDevice = null;
        } else {
          _tmpIdplayerDevice = _cursor.getInt(_cursorIndexOfIdplayerDevice);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpIdchallenge;
        _tmpIdchallenge = _cursor.getString(_cursorIndexOfIdchallenge);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        final String _tmpIdChat;
        _tmpIdChat = _cursor.getString(_cursorIndexOfIdChat);
        final Integer _tmpIdObjectType;
        if (_cursor.isNull(_cursorIndexOfIdObjectType)) {
          _tmpIdObjectType = null;
        } else {
          _tmpIdObjectType = _cursor.getInt(_cursorIndexOfIdObjectType);
        }
        final Integer _tmpIdObject;
        if (_cursor.isNull(_cursorIndexOfIdObject)) {
          _tmpIdObject = null;
        } else {
          _tmpIdObject = _cursor.getInt(_cursorIndexOfIdObject);
        }
        final Player _tmpPlayer;
        // The same all-nine-NULL test as in getMessage. A message written with no sender comes
        // back with a null Player here too.
        if (! (_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfIdPlayer) && _cursor.isNull(_cursorIndexOfHeightImage) && _cursor.isNull(_cursorIndexOfLastNamePlayer) && _cursor.isNull(_cursorIndexOfNamePlayer) && _cursor.isNull(_cursorIndexOfPath_1) && _cursor.isNull(_cursorIndexOfSaved) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfWidthImage))) {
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
          final String _tmpPath_1;
          _tmpPath_1 = _cursor.getString(_cursorIndexOfPath_1);
          final int _tmpSaved;
          _tmpSaved = _cursor.getInt(_cursorIndexOfSaved);
          final String _tmpUsername;
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          final float _tmpWidthImage;
          _tmpWidthImage = _cursor.getFloat(_cursorIndexOfWidthImage);
          _tmpPlayer = new Player(_tmpUuid,_tmpIdPlayer,_tmpHeightImage,_tmpLastNamePlayer,_tmpNamePlayer,_tmpPath_1,_tmpSaved,_tmpUsername,_tmpWidthImage);
        } else {
          _tmpPlayer = null;
        }
        _item = new Message(_tmpId,_tmpTextmessage,_tmpCreateAt,_tmpPath,_tmpPathmin,_tmpIdgroupPlayer,_tmpIdgroup,_tmpIdmatchrss,_tmpIdplayerDevice,_tmpType,_tmpIdchallenge,_tmpStatus,_tmpExtra,_tmpRead,_tmpIdChat,_tmpIdObjectType,_tmpIdObject,_tmpPlayer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the unread messages of one event in one group. It selects on the same predicate that
  // setMessagesOfEventRead updates, plus read = 0.
  @Override
  public List<Message> getMessagesOfEventUnread(final int idGroup, final int idEvent) {
    final String _sql = "SELECT * FROM message WHERE idgroup = ? AND idmatchrss = ? AND read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    _argIndex = 2;
    // idEvent is bound as an integer and compared with idmatchrss. The other event queries compare
    // that same column against a string argument.
    _statement.bindLong(_argIndex, idEvent);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTextmessage = CursorUtil.getColumnIndexOrThrow(_cursor, "textmessage");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfPathmin = CursorUtil.getColumnIndexOrThrow(_cursor, "pathmin");
      final int _cursorIndexOfIdgroupPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idgroupPlayer");
      final int _cursorIndexOfIdgroup = CursorUtil.getColumnIndexOrThrow(_cursor, "idgroup");
      final int _cursorIndexOfIdmatchrss = CursorUtil.getColumnIndexOrThrow(_cursor, "idmatchrss");
      final int _cursorIndexOfIdplayerDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "idplayerDevice");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIdchallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "idchallenge");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfIdChat = CursorUtil.getColumnIndexOrThrow(_cursor, "idChat");
      final int _cursorIndexOfIdObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "idObjectType");
      final int _cursorIndexOfIdObject = CursorUtil.getColumnIndexOrThrow(_cursor, "idObject");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayer");
      final int _cursorIndexOfHeightImage = CursorUtil.getColumnIndexOrThrow(_cursor, "heightImage");
      final int _cursorIndexOfLastNamePlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "lastNamePlayer");
      final int _cursorIndexOfNamePlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "namePlayer");
      final int _cursorIndexOfPath_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "path_message");
      final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfWidthImage = CursorUtil.getColumnIndexOrThrow(_cursor, "widthImage");
      // Same row mapping as the group query, so any change to the column set must be made in every
      // reader of this class.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTextmessage;
        _tmpTextmessage = _cursor.getString(_cursorIndexOfTextmessage);
        final Date _tmpCreateAt;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateAt);
        _tmpCreateAt = __converters.dateFromString(_tmp);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpPathmin;
        _tmpPathmin = _cursor.getString(_cursorIndexOfPathmin);
        final Integer _tmpIdgroupPlayer;
        if (_cursor.isNull(_cursorIndexOfIdgroupPlayer)) {
          _tmpIdgroupPlayer = null;
        } else {
          _tmpIdgroupPlayer = _cursor.getInt(_cursorIndexOfIdgroupPlayer);
        }
        final Integer _tmpIdgroup;
        if (_cursor.isNull(_cursorIndexOfIdgroup)) {
          _tmpIdgroup = null;
        } else {
          _tmpIdgroup = _cursor.getInt(_cursorIndexOfIdgroup);
        }
        final String _tmpIdmatchrss;
        _tmpIdmatchrss = _cursor.getString(_cursorIndexOfIdmatchrss);
        final Integer _tmpIdplayerDevice;
        if (_cursor.isNull(_cursorIndexOfIdplayerDevice)) {
          _tmpIdplayerDevice = null;
        } else {
          _tmpIdplayerDevice = _cursor.getInt(_cursorIndexOfIdplayerDevice);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpIdchallenge;
        _tmpIdchallenge = _cursor.getString(_cursorIndexOfIdchallenge);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        final String _tmpIdChat;
        _tmpIdChat = _cursor.getString(_cursorIndexOfIdChat);
        final Integer _tmpIdObjectType;
        if (_cursor.isNull(_cursorIndexOfIdObjectType)) {
          _tmpIdObjectType = null;
        } else {
          _tmpIdObjectType = _cursor.getInt(_cursorIndexOfIdObjectType);
        }
        final Integer _tmpIdObject;
        if (_cursor.isNull(_cursorIndexOfIdObject)) {
          _tmpIdObject = null;
        } else {
          _tmpIdObject = _cursor.getInt(_cursorIndexOfIdObject);
        }
        final Player _tmpPlayer;
        if (! (_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfIdPlayer) && _cursor.isNull(_cursorIndexOfHeightImage) && _cursor.isNull(_cursorIndexOfLastNamePlayer) && _cursor.isNull(_cursorIndexOfNamePlayer) && _cursor.isNull(_cursorIndexOfPath_1) && _cursor.isNull(_cursorIndexOfSaved) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfWidthImage))) {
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
          final String _tmpPath_1;
          _tmpPath_1 = _cursor.getString(_cursorIndexOfPath_1);
          final int _tmpSaved;
          _tmpSaved = _cursor.getInt(_cursorIndexOfSaved);
          final String _tmpUsername;
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          final float _tmpWidthImage;
          _tmpWidthImage = _cursor.getFloat(_cursorIndexOfWidthImage);
          _tmpPlayer = new Player(_tmpUuid,_tmpIdPlayer,_tmpHeightImage,_tmpLastNamePlayer,_tmpNamePlayer,_tmpPath_1,_tmpSaved,_tmpUsername,_tmpWidthImage);
        } else {
          _tmpPlayer = null;
        }
        _item = new Message(_tmpId,_tmpTextmessage,_tmpCreateAt,_tmpPath,_tmpPathmin,_tmpIdgroupPlayer,_tmpIdgroup,_tmpIdmatchrss,_tmpIdplayerDevice,_tmpType,_tmpIdchallenge,_tmpStatus,_tmpExtra,_tmpRead,_tmpIdChat,_tmpIdObjectType,_tmpIdObject,_tmpPlayer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking update that marks the group's chat messages as read. Afterwards,
  // getMessagesOfGroupUnread for the same group returns an empty list until unread messages are
  // inserted again.
  @Override
  public void setMessagesOfGroupRead(final int idGroup) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMessagesOfGroupRead.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idGroup);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMessagesOfGroupRead.release(_stmt);
    }
  }

  // Marks one event's messages as read in a blocking transaction. The first placeholder takes
  // idGroup and the second takes idEvent, in the order of the SQL.
  @Override
  public void setMessagesOfEventRead(final int idGroup, final int idEvent) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMessagesOfEventRead.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idGroup);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, idEvent);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMessagesOfEventRead.release(_stmt);
    }
  }

  // Builds a paging factory over one group's messages, sorted by the stored createAt string. That
  // text is sorted as text, so the order is chronological only to the extent that the converter's
  // string format sorts that way.
  @Override
  public DataSource.Factory<Integer, Message> getMessagesOfGroupPagginated(final int idGroup, final int idMatch) {
    // idMatch fills two placeholders and picks the scope. With idMatch = 0, the first branch is
    // true and the group chat rows match. With idMatch = 15, the first branch is false and only
    // rows whose idmatchrss equals 15 match.
    final String _sql = "SELECT * FROM message WHERE idgroup = ? AND ((? = 0 AND (idmatchrss IS NULL OR idmatchrss IN ('', '0'))) OR idmatchrss = ?) ORDER BY createAt";
    // The query is acquired and bound once, and then shared by every data source the factory
    // creates. It is never released here, because each new data source has to run it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idMatch);
    _argIndex = 3;
    _statement.bindLong(_argIndex, idMatch);
    // Room's LimitOffsetDataSource pages through the query by adding LIMIT and OFFSET. It watches
    // the message table and invalidates itself when that table changes, so the factory is asked
    // for a fresh source.
    return new DataSource.Factory<Integer, Message>() {
      @Override
      public LimitOffsetDataSource<Message> create() {
        // The false argument means each page is loaded without wrapping the count and the page
        // query in one transaction.
        return new LimitOffsetDataSource<Message>(__db, _statement, false, "message") {
          @Override
          protected List<Message> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfTextmessage = CursorUtil.getColumnIndexOrThrow(cursor, "textmessage");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(cursor, "createAt");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            final int _cursorIndexOfPathmin = CursorUtil.getColumnIndexOrThrow(cursor, "pathmin");
            final int _cursorIndexOfIdgroupPlayer = CursorUtil.getColumnIndexOrThrow(cursor, "idgroupPlayer");
            final int _cursorIndexOfIdgroup = CursorUtil.getColumnIndexOrThrow(cursor, "idgroup");
            final int _cursorIndexOfIdmatchrss = CursorUtil.getColumnIndexOrThrow(cursor, "idmatchrss");
            final int _cursorIndexOfIdplayerDevice = CursorUtil.getColumnIndexOrThrow(cursor, "idplayerDevice");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfIdchallenge = CursorUtil.getColumnIndexOrThrow(cursor, "idchallenge");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(cursor, "extra");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(cursor, "read");
            final int _cursorIndexOfIdChat = CursorUtil.getColumnIndexOrThrow(cursor, "idChat");
            final int _cursorIndexOfIdObjectType = CursorUtil.getColumnIndexOrThrow(cursor, "idObjectType");
            final int _cursorIndexOfIdObject = CursorUtil.getColumnIndexOrThrow(cursor, "idObject");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(cursor, "idPlayer");
            final int _cursorIndexOfHeightImage = CursorUtil.getColumnIndexOrThrow(cursor, "heightImage");
            final int _cursorIndexOfLastNamePlayer = CursorUtil.getColumnIndexOrThrow(cursor, "lastNamePlayer");
            final int _cursorIndexOfNamePlayer = CursorUtil.getColumnIndexOrThrow(cursor, "namePlayer");
            final int _cursorIndexOfPath_1 = CursorUtil.getColumnIndexOrThrow(cursor, "path_message");
            final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(cursor, "saved");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            final int _cursorIndexOfWidthImage = CursorUtil.getColumnIndexOrThrow(cursor, "widthImage");
            final List<Message> _result = new ArrayList<Message>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Message _item;
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              final String _tmpTextmessage;
              _tmpTextmessage = cursor.getString(_cursorIndexOfTextmessage);
              final Date _tmpCreateAt;
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfCreateAt);
              _tmpCreateAt = __converters.dateFromString(_tmp);
              final String _tmpPath;
              _tmpPath = cursor.getString(_cursorIndexOfPath);
              final String _tmpPathmin;
              _tmpPathmin = cursor.getString(_cursorIndexOfPathmin);
              final Integer _tmpIdgroupPlayer;
              if (cursor.isNull(_cursorIndexOfIdgroupPlayer)) {
                _tmpIdgroupPlayer = null;
              } else {
                _tmpIdgroupPlayer = cursor.getInt(_cursorIndexOfIdgroupPlayer);
              }
              final Integer _tmpIdgroup;
              if (cursor.isNull(_cursorIndexOfIdgroup)) {
                _tmpIdgroup = null;
              } else {
                _tmpIdgroup = cursor.getInt(_cursorIndexOfIdgroup);
              }
              final String _tmpIdmatchrss;
              _tmpIdmatchrss = cursor.getString(_cursorIndexOfIdmatchrss);
              final Integer _tmpIdplayerDevice;
              if (cursor.isNull(_cursorIndexOfIdplayerDevice)) {
                _tmpIdplayerDevice = null;
              } else {
                _tmpIdplayerDevice = cursor.getInt(_cursorIndexOfIdplayerDevice);
              }
              final Integer _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getInt(_cursorIndexOfType);
              }
              final String _tmpIdchallenge;
              _tmpIdchallenge = cursor.getString(_cursorIndexOfIdchallenge);
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final String _tmpExtra;
              _tmpExtra = cursor.getString(_cursorIndexOfExtra);
              final int _tmpRead;
              _tmpRead = cursor.getInt(_cursorIndexOfRead);
              final String _tmpIdChat;
              _tmpIdChat = cursor.getString(_cursorIndexOfIdChat);
              final Integer _tmpIdObjectType;
              if (cursor.isNull(_cursorIndexOfIdObjectType)) {
                _tmpIdObjectType = null;
              } else {
                _tmpIdObjectType = cursor.getInt(_cursorIndexOfIdObjectType);
              }
              final Integer _tmpIdObject;
              if (cursor.isNull(_cursorIndexOfIdObject)) {
                _tmpIdObject = null;
              } else {
                _tmpIdObject = cursor.getInt(_cursorIndexOfIdObject);
              }
              final Player _tmpPlayer;
              // The sender is rebuilt for every row of the page by the same rule used in the
              // blocking readers, so paged and direct reads of one row give equal Player values.
              if (! (cursor.isNull(_cursorIndexOfUuid) && cursor.isNull(_cursorIndexOfIdPlayer) && cursor.isNull(_cursorIndexOfHeightImage) && cursor.isNull(_cursorIndexOfLastNamePlayer) && cursor.isNull(_cursorIndexOfNamePlayer) && cursor.isNull(_cursorIndexOfPath_1) && cursor.isNull(_cursorIndexOfSaved) && cursor.isNull(_cursorIndexOfUsername) && cursor.isNull(_cursorIndexOfWidthImage))) {
                final String _tmpUuid;
                _tmpUuid = cursor.getString(_cursorIndexOfUuid);
                final int _tmpIdPlayer;
                _tmpIdPlayer = cursor.getInt(_cursorIndexOfIdPlayer);
                final float _tmpHeightImage;
                _tmpHeightImage = cursor.getFloat(_cursorIndexOfHeightImage);
                final String _tmpLastNamePlayer;
                _tmpLastNamePlayer = cursor.getString(_cursorIndexOfLastNamePlayer);
                final String _tmpNamePlayer;
                _tmpNamePlayer = cursor.getString(_cursorIndexOfNamePlayer);
                final String _tmpPath_1;
                _tmpPath_1 = cursor.getString(_cursorIndexOfPath_1);
                final int _tmpSaved;
                _tmpSaved = cursor.getInt(_cursorIndexOfSaved);
                final String _tmpUsername;
                _tmpUsername = cursor.getString(_cursorIndexOfUsername);
                final float _tmpWidthImage;
                _tmpWidthImage = cursor.getFloat(_cursorIndexOfWidthImage);
                _tmpPlayer = new Player(_tmpUuid,_tmpIdPlayer,_tmpHeightImage,_tmpLastNamePlayer,_tmpNamePlayer,_tmpPath_1,_tmpSaved,_tmpUsername,_tmpWidthImage);
              } else {
                _tmpPlayer = null;
              }
              _item = new Message(_tmpId,_tmpTextmessage,_tmpCreateAt,_tmpPath,_tmpPathmin,_tmpIdgroupPlayer,_tmpIdgroup,_tmpIdmatchrss,_tmpIdplayerDevice,_tmpType,_tmpIdchallenge,_tmpStatus,_tmpExtra,_tmpRead,_tmpIdChat,_tmpIdObjectType,_tmpIdObject,_tmpPlayer);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Pages through the messages of one object, sorted by createAt. It uses the same idObject and
  // idObjectType predicate as deleteAllFromPublicMatch, so that delete empties this list and the
  // list refreshes.
  @Override
  public DataSource.Factory<Integer, Message> getMessagesOfPrivateMatchPagginated(final int idMatch, final int idObjectType) {
    final String _sql = "SELECT * FROM message WHERE idObject = ? AND idObjectType = ? ORDER BY createAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // idMatch is bound to idObject, not to idmatchrss. This query therefore does not depend on
    // group or event ids at all.
    _statement.bindLong(_argIndex, idMatch);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idObjectType);
    return new DataSource.Factory<Integer, Message>() {
      @Override
      public LimitOffsetDataSource<Message> create() {
        // Like the group factory, this data source watches only the message table. Changes to
        // other tables do not refresh it.
        return new LimitOffsetDataSource<Message>(__db, _statement, false, "message") {
          @Override
          protected List<Message> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfTextmessage = CursorUtil.getColumnIndexOrThrow(cursor, "textmessage");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(cursor, "createAt");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            final int _cursorIndexOfPathmin = CursorUtil.getColumnIndexOrThrow(cursor, "pathmin");
            final int _cursorIndexOfIdgroupPlayer = CursorUtil.getColumnIndexOrThrow(cursor, "idgroupPlayer");
            final int _cursorIndexOfIdgroup = CursorUtil.getColumnIndexOrThrow(cursor, "idgroup");
            final int _cursorIndexOfIdmatchrss = CursorUtil.getColumnIndexOrThrow(cursor, "idmatchrss");
            final int _cursorIndexOfIdplayerDevice = CursorUtil.getColumnIndexOrThrow(cursor, "idplayerDevice");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfIdchallenge = CursorUtil.getColumnIndexOrThrow(cursor, "idchallenge");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(cursor, "extra");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(cursor, "read");
            final int _cursorIndexOfIdChat = CursorUtil.getColumnIndexOrThrow(cursor, "idChat");
            final int _cursorIndexOfIdObjectType = CursorUtil.getColumnIndexOrThrow(cursor, "idObjectType");
            final int _cursorIndexOfIdObject = CursorUtil.getColumnIndexOrThrow(cursor, "idObject");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(cursor, "idPlayer");
            final int _cursorIndexOfHeightImage = CursorUtil.getColumnIndexOrThrow(cursor, "heightImage");
            final int _cursorIndexOfLastNamePlayer = CursorUtil.getColumnIndexOrThrow(cursor, "lastNamePlayer");
            final int _cursorIndexOfNamePlayer = CursorUtil.getColumnIndexOrThrow(cursor, "namePlayer");
            final int _cursorIndexOfPath_1 = CursorUtil.getColumnIndexOrThrow(cursor, "path_message");
            final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(cursor, "saved");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            final int _cursorIndexOfWidthImage = CursorUtil.getColumnIndexOrThrow(cursor, "widthImage");
            final List<Message> _result = new ArrayList<Message>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Message _item;
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              final String _tmpTextmessage;
              _tmpTextmessage = cursor.getString(_cursorIndexOfTextmessage);
              final Date _tmpCreateAt;
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfCreateAt);
              _tmpCreateAt = __converters.dateFromString(_tmp);
              final String _tmpPath;
              _tmpPath = cursor.getString(_cursorIndexOfPath);
              final String _tmpPathmin;
              _tmpPathmin = cursor.getString(_cursorIndexOfPathmin);
              final Integer _tmpIdgroupPlayer;
              if (cursor.isNull(_cursorIndexOfIdgroupPlayer)) {
                _tmpIdgroupPlayer = null;
              } else {
                _tmpIdgroupPlayer = cursor.getInt(_cursorIndexOfIdgroupPlayer);
              }
              final Integer _tmpIdgroup;
              if (cursor.isNull(_cursorIndexOfIdgroup)) {
                _tmpIdgroup = null;
              } else {
                _tmpIdgroup = cursor.getInt(_cursorIndexOfIdgroup);
              }
              final String _tmpIdmatchrss;
              _tmpIdmatchrss = cursor.getString(_cursorIndexOfIdmatchrss);
              final Integer _tmpIdplayerDevice;
              if (cursor.isNull(_cursorIndexOfIdplayerDevice)) {
                _tmpIdplayerDevice = null;
              } else {
                _tmpIdplayerDevice = cursor.getInt(_cursorIndexOfIdplayerDevice);
              }
              final Integer _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getInt(_cursorIndexOfType);
              }
              final String _tmpIdchallenge;
              _tmpIdchallenge = cursor.getString(_cursorIndexOfIdchallenge);
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final String _tmpExtra;
              _tmpExtra = cursor.getString(_cursorIndexOfExtra);
              final int _tmpRead;
              _tmpRead = cursor.getInt(_cursorIndexOfRead);
              final String _tmpIdChat;
              _tmpIdChat = cursor.getString(_cursorIndexOfIdChat);
              final Integer _tmpIdObjectType;
              if (cursor.isNull(_cursorIndexOfIdObjectType)) {
                _tmpIdObjectType = null;
              } else {
                _tmpIdObjectType = cursor.getInt(_cursorIndexOfIdObjectType);
              }
              final Integer _tmpIdObject;
              if (cursor.isNull(_cursorIndexOfIdObject)) {
                _tmpIdObject = null;
              } else {
                _tmpIdObject = cursor.getInt(_cursorIndexOfIdObject);
              }
              final Player _tmpPlayer;
              // The sender is rebuilt from the nine Player columns by the same rule as in every
              // other reader.
              if (! (cursor.isNull(_cursorIndexOfUuid) && cursor.isNull(_cursorIndexOfIdPlayer) && cursor.isNull(_cursorIndexOfHeightImage) && cursor.isNull(_cursorIndexOfLastNamePlayer) && cursor.isNull(_cursorIndexOfNamePlayer) && cursor.isNull(_cursorIndexOfPath_1) && cursor.isNull(_cursorIndexOfSaved) && cursor.isNull(_cursorIndexOfUsername) && cursor.isNull(_cursorIndexOfWidthImage))) {
                final String _tmpUuid;
                _tmpUuid = cursor.getString(_cursorIndexOfUuid);
                final int _tmpIdPlayer;
                _tmpIdPlayer = cursor.getInt(_cursorIndexOfIdPlayer);
                final float _tmpHeightImage;
                _tmpHeightImage = cursor.getFloat(_cursorIndexOfHeightImage);
                final String _tmpLastNamePlayer;
                _tmpLastNamePlayer = cursor.getString(_cursorIndexOfLastNamePlayer);
                final String _tmpNamePlayer;
                _tmpNamePlayer = cursor.getString(_cursorIndexOfNamePlayer);
                final String _tmpPath_1;
                _tmpPath_1 = cursor.getString(_cursorIndexOfPath_1);
                final int _tmpSaved;
                _tmpSaved = cursor.getInt(_cursorIndexOfSaved);
                final String _tmpUsername;
                _tmpUsername = cursor.getString(_cursorIndexOfUsername);
                final float _tmpWidthImage;
                _tmpWidthImage = cursor.getFloat(_cursorIndexOfWidthImage);
                _tmpPlayer = new Player(_tmpUuid,_tmpIdPlayer,_tmpHeightImage,_tmpLastNamePlayer,_tmpNamePlayer,_tmpPath_1,_tmpSaved,_tmpUsername,_tmpWidthImage);
              } else {
                _tmpPlayer = null;
              }
              _item = new Message(_tmpId,_tmpTextmessage,_tmpCreateAt,_tmpPath,_tmpPathmin,_tmpIdgroupPlayer,_tmpIdgroup,_tmpIdmatchrss,_tmpIdplayerDevice,_tmpType,_tmpIdchallenge,_tmpStatus,_tmpExtra,_tmpRead,_tmpIdChat,_tmpIdObjectType,_tmpIdObject,_tmpPlayer);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Observable count of unread messages in events flagged mine = 1, leaving out messages whose
  // sender idPlayer equals the given player.
  @Override
  public LiveData<Integer> getCountMyEventsMessagesUnread(final int idPlayer) {
    // idPlayer IS NULL keeps messages that have no sender. For those, idPlayer != ? would give
    // NULL, and the row would drop out of the count.
    final String _sql = "SELECT COUNT(*) FROM message WHERE read = 0 AND (idPlayer IS NULL OR idPlayer != ?) AND idmatchrss IN (SELECT idMatchRSS FROM event WHERE mine = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idPlayer);
    // The count re-runs when either the message table or the event table changes, because the
    // subquery reads event. The false flag means the query runs outside a transaction. The
    // callable runs on Room's query executor while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message","event"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT(*) always returns exactly one non-NULL row, so for this query the null
            // branches are not reached and observers receive a number.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Each run of the callable reuses the same bound query. It is given back to the pool only
      // when the callable itself is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts the unread messages of one group whose idmatchrss equals the given string. A null
  // idMatch is bound as NULL, and the count is then 0.
  @Override
  public LiveData<Integer> getCountMatcheMessagesUnreadLiveData(final int idGroup, final String idMatch) {
    final String _sql = "SELECT COUNT(*) FROM message WHERE read = 0 AND idgroup = ? AND idmatchrss = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    _argIndex = 2;
    if (idMatch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idMatch);
    }
    // Only the message table is watched, since this query does not read event.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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

  // Runs exactly the same SQL as getCountMatcheMessagesUnreadLiveData. It scopes the count through
  // idmatchrss using the challenger id string.
  @Override
  public LiveData<Integer> getCountChallengerMessagesUnreadLiveData(final int idGroup, final String idChallenger) {
    final String _sql = "SELECT COUNT(*) FROM message WHERE read = 0 AND idgroup = ? AND idmatchrss = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    _argIndex = 2;
    if (idChallenger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idChallenger);
    }
    // Watches the message table alone, so its value changes when messages are inserted, deleted or
    // marked read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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

  // Counts a group's unread messages in events of that group whose type is not 2. idGroup fills
  // both placeholders: one for the message's group and one for the event's group.
  @Override
  public LiveData<Integer> getCountMatchesMessagesUnreadLiveData(final int idGroup) {
    // An event whose type is NULL falls in neither this count nor the type = 2 count, because NULL
    // != 2 is not true in SQL.
    final String _sql = "SELECT COUNT(*) FROM message WHERE read = 0 AND idgroup = ? AND idmatchrss IN (SELECT idMatchRSS FROM event WHERE idGroupRSS = ? AND type != 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idGroup);
    // Both tables are watched, so a change to an event's type or group also updates the count.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message","event"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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

  // Counterpart of the previous method for events with type = 2. For one group, the two counts
  // together cover every event whose type is not NULL.
  @Override
  public LiveData<Integer> getCountChallengersMessagesUnreadLiveData(final int idGroup) {
    final String _sql = "SELECT COUNT(*) FROM message WHERE read = 0 AND idgroup = ? AND idmatchrss IN (SELECT idMatchRSS FROM event WHERE idGroupRSS = ? AND type = 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idGroup);
    // Watches the same two tables as the type != 2 count, so the two counts refresh together.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message","event"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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

  // Blocking version of getCountMatchesMessagesUnreadLiveData with identical SQL. It runs once on
  // the calling thread and releases its query at once instead of on finalize.
  @Override
  public Integer getCountMatchesMessagesUnread(final int idGroup) {
    final String _sql = "SELECT COUNT(*) FROM message WHERE read = 0 AND idgroup = ? AND idmatchrss IN (SELECT idMatchRSS FROM event WHERE idGroupRSS = ? AND type != 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idGroup);
    // The arguments are bound before this check, and the query runs only after it passes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking count of unread messages in type = 2 events. Its SQL matches
  // getCountChallengersMessagesUnreadLiveData.
  @Override
  public Integer getCountChallengerMessagesUnread(final int idGroup) {
    final String _sql = "SELECT COUNT(*) FROM message WHERE read = 0 AND idgroup = ? AND idmatchrss IN (SELECT idMatchRSS FROM event WHERE idGroupRSS = ? AND type = 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idGroup);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no converter classes, so the database builder does not have to be given any type
  // converter instances for this DAO. The Converters field is created here directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
