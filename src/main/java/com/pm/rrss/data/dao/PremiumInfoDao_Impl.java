/*
 * Implements premium info storage on one RoomDatabase. The insert blocks, and the wipe suspends on
 * Room's coroutine executor. The lookup returns LiveData that reruns its query, while observed,
 * whenever a write invalidates premium_info, so an insert or deleteAll pushes a fresh value to
 * observers. Every column is nullable, so the binder and the reader both carry nulls through
 * instead of turning them into numbers.
 */
package com.pm.rrss.data.dao;

import androidx.room.CoroutinesRoom;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pm.rrss.data.model.PremiumInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the premium_info table, one row per player id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PremiumInfoDao_Impl implements PremiumInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PremiumInfo> __insertionAdapterOfPremiumInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PremiumInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPremiumInfo = new EntityInsertionAdapter<PremiumInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `premium_info` (`idPlayer`,`isPremium`,`groupsLeft`,`maxMessageLength`) VALUES (?,?,?,?)";
      }

      // Each of the four fields binds SQL NULL when absent. Otherwise isPremium, groupsLeft and
      // maxMessageLength are Integers unboxed into bindLong.
      @Override
      public void bind(SupportSQLiteStatement stmt, PremiumInfo value) {
        if (value.getIdPlayer() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdPlayer());
        }
        if (value.isPremium() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.isPremium());
        }
        if (value.getGroupsLeft() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGroupsLeft());
        }
        if (value.getMaxMessageLength() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getMaxMessageLength());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM premium_info";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PremiumInfo premiumInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPremiumInfo.insert(premiumInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // With true, the delete runs in a transaction on Room's dispatcher while the caller suspends.
    // The emptied table then invalidates any live premium info query.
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<PremiumInfo> getPremiumInfoByUId(final String idPlayer) {
    final String _sql = "SELECT * FROM premium_info WHERE idPlayer = ? LIMIT 1";
    // This statement outlives the method: the LiveData callable reuses it on every refresh, so it
    // is released in finalize rather than after one query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null idPlayer binds NULL, which matches no row, so the LiveData emits null.
    if (idPlayer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idPlayer);
    }
    // Watches only premium_info, and false means each refresh runs outside a transaction. The
    // callable runs off the main thread on Room's query executor each time the table is
    // invalidated while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"premium_info"}, false, new Callable<PremiumInfo>() {
      @Override
      public PremiumInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayer");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
          final int _cursorIndexOfGroupsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsLeft");
          final int _cursorIndexOfMaxMessageLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maxMessageLength");
          final PremiumInfo _result;
          // No row yields null as the emitted value, for example right after deleteAll.
          if(_cursor.moveToFirst()) {
            final String _tmpIdPlayer;
            _tmpIdPlayer = _cursor.getString(_cursorIndexOfIdPlayer);
            final Integer _tmpIsPremium;
            // isNull is checked first so a NULL column stays null in the PremiumInfo; a row with
            // groupsLeft NULL gives groupsLeft null, not a number.
            if (_cursor.isNull(_cursorIndexOfIsPremium)) {
              _tmpIsPremium = null;
            } else {
              _tmpIsPremium = _cursor.getInt(_cursorIndexOfIsPremium);
            }
            final Integer _tmpGroupsLeft;
            if (_cursor.isNull(_cursorIndexOfGroupsLeft)) {
              _tmpGroupsLeft = null;
            } else {
              _tmpGroupsLeft = _cursor.getInt(_cursorIndexOfGroupsLeft);
            }
            final Integer _tmpMaxMessageLength;
            if (_cursor.isNull(_cursorIndexOfMaxMessageLength)) {
              _tmpMaxMessageLength = null;
            } else {
              _tmpMaxMessageLength = _cursor.getInt(_cursorIndexOfMaxMessageLength);
            }
            _result = new PremiumInfo(_tmpIdPlayer,_tmpIsPremium,_tmpGroupsLeft,_tmpMaxMessageLength);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound for the next
          // refresh.
          _cursor.close();
        }
      }

      // Returns the pooled statement once the callable is garbage collected, which can only happen
      // after the LiveData holding it is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
