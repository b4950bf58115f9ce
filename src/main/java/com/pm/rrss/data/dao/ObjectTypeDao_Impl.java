/*
 * Implements the object type queries over one RoomDatabase with blocking calls. Inserts and the
 * wipe each run in their own transaction, and the alias lookup maps the first matching row to an
 * ObjectType. The constructor builds the insertion adapter and the shared delete statement once,
 * and every call reuses them, so their SQL and column order must stay in line with the ObjectType
 * fields.
 */
package com.pm.rrss.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pm.rrss.data.model.ObjectType;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the object_type table (the server's object types, looked up by alias).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ObjectTypeDao_Impl implements ObjectTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ObjectType> __insertionAdapterOfObjectType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ObjectTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds idObjectType to parameter 1 and alias to parameter 2, in the column order of the
    // INSERT; a null alias is stored as SQL NULL.
    this.__insertionAdapterOfObjectType = new EntityInsertionAdapter<ObjectType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `object_type` (`idObjectType`,`alias`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObjectType value) {
        stmt.bindLong(1, value.getIdObjectType());
        if (value.getAlias() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlias());
        }
      }
    };
    // Compiled once and handed out through acquire and release, so repeated wipes reuse one
    // statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM object_type";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<ObjectType> objectTypes) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the list all-or-nothing: if the second of three inserts throws,
    // endTransaction runs without setTransactionSuccessful and none of the three rows stay. An
    // empty list commits with nothing written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfObjectType.insert(objectTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the shared statement is free for
      // the next deleteAll.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ObjectType getObjectTypeByAlias(final String alias) {
    final String _sql = "SELECT * FROM object_type WHERE alias = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null alias binds NULL, and alias = NULL matches no row in SQL, so the lookup then returns
    // null.
    if (alias == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, alias);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "idObjectType");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final ObjectType _result;
      // With no matching row the cursor is empty and the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpIdObjectType;
        _tmpIdObjectType = _cursor.getInt(_cursorIndexOfIdObjectType);
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        _result = new ObjectType(_tmpIdObjectType,_tmpAlias);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
