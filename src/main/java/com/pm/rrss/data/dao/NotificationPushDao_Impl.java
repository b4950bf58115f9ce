/*
 * Implements the notification storage calls on a RoomDatabase, with three statements set up once
 * in the constructor: an insert-or-replace over all eight columns, a delete keyed on id, and a
 * shared unconditional delete. insert and delete block the calling thread and each runs in its own
 * transaction. deleteAll instead runs through CoroutinesRoom so a coroutine can await it.
 * getNotifications binds its two filters, maps each cursor row into a NotificationPush, and closes
 * the cursor and releases the query however it exits.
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

import com.pm.rrss.data.model.NotificationPush;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the notifications table. insert returns the row id of the written row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationPushDao_Impl implements NotificationPushDao {
  // Every statement, transaction and query in this class goes through this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationPush> __insertionAdapterOfNotificationPush;

  private final EntityDeletionOrUpdateAdapter<NotificationPush> __deletionAdapterOfNotificationPush;

  // Reused by deleteAll, which acquires it for each call and releases it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationPushDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationPush = new EntityInsertionAdapter<NotificationPush>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `notifications` (`id`,`idGroup`,`idMatch`,`idChallenge`,`title`,`text`,`isHeader`,`isShowing`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationPush value) {
        // Indices follow the column order in createQuery. The five text columns bind SQL NULL when
        // the property is null, while id and the two flags are always bound as numbers.
        stmt.bindLong(1, value.getId());
        if (value.getIdGroup() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdGroup());
        }
        if (value.getIdMatch() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdMatch());
        }
        if (value.getIdChallenge() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdChallenge());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getText());
        }
        stmt.bindLong(7, value.isHeader());
        stmt.bindLong(8, value.isShowing());
      }
    };
    this.__deletionAdapterOfNotificationPush = new EntityDeletionOrUpdateAdapter<NotificationPush>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed object is bound, so its other fields do not affect which row
        // is removed.
        return "DELETE FROM `notifications` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationPush value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notifications";
        return _query;
      }
    };
  }

  @Override
  public long insert(final NotificationPush notificationPush) {
    // Throws if called inside a suspending transaction, where this blocking call must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the row written by INSERT OR REPLACE.
      long _result = __insertionAdapterOfNotificationPush.insertAndReturnId(notificationPush);
      // Without this mark, endTransaction would roll the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NotificationPush notificationPush) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the id and runs the delete; an id with no row deletes nothing and raises no error.
      __deletionAdapterOfNotificationPush.handle(notificationPush);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // The true flag runs the Callable inside a transaction, and the continuation is resumed with
    // its Unit result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is released in the finally block, so it goes back even if the delete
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

  @Override
  public List<NotificationPush> getNotifications(final String idGroup, final String idMatch) {
    final String _sql = "SELECT * FROM notifications WHERE idGroup = ? AND idMatch = ?";
    // Takes a query from the pool sized for two arguments; the finally block gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null filter binds SQL NULL, and NULL = NULL is not true in SQL, so such a call returns an
    // empty list.
    if (idGroup == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idGroup);
    }
    _argIndex = 2;
    if (idMatch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idMatch);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly, without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroup");
      final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatch");
      final int _cursorIndexOfIdChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "idChallenge");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "isHeader");
      final int _cursorIndexOfIsShowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowing");
      // Starts at the row count, so a query with no matches returns an empty list, never null.
      final List<NotificationPush> _result = new ArrayList<NotificationPush>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationPush _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIdGroup;
        // getString returns null for a NULL column, so the text fields can come back null.
        _tmpIdGroup = _cursor.getString(_cursorIndexOfIdGroup);
        final String _tmpIdMatch;
        _tmpIdMatch = _cursor.getString(_cursorIndexOfIdMatch);
        final String _tmpIdChallenge;
        _tmpIdChallenge = _cursor.getString(_cursorIndexOfIdChallenge);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final int _tmpIsHeader;
        _tmpIsHeader = _cursor.getInt(_cursorIndexOfIsHeader);
        final int _tmpIsShowing;
        _tmpIsShowing = _cursor.getInt(_cursorIndexOfIsShowing);
        // Arguments must match the order of the NotificationPush constructor.
        _item = new NotificationPush(_tmpId,_tmpIdGroup,_tmpIdMatch,_tmpIdChallenge,_tmpTitle,_tmpText,_tmpIsHeader,_tmpIsShowing);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query goes back to the pool, even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column is read and written as an int, long or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
