/*
 * Stores PlayerUnregistered rows one at a time through a blocking insert. The insertion adapter is
 * built once per database and reused on each call.
 */
package com.pm.rrss.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pm.rrss.data.model.PlayerUnregistered;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the PlayerUnregistered table (contacts added to matches without an account).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerUnregisteredDao_Impl implements PlayerUnregisteredDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayerUnregistered> __insertionAdapterOfPlayerUnregistered;

  public PlayerUnregisteredDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameters 1 to 5 follow the INSERT column order. idPlayerUnregistered always binds a
    // number, while uuid, name, phone and email bind SQL NULL when absent.
    this.__insertionAdapterOfPlayerUnregistered = new EntityInsertionAdapter<PlayerUnregistered>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PlayerUnregistered` (`idPlayerUnregistered`,`uuid`,`name`,`phone`,`email`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerUnregistered value) {
        stmt.bindLong(1, value.getIdPlayerUnregistered());
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
      }
    };
  }

  @Override
  public void insert(final PlayerUnregistered playerUnregistered) {
    // This is a blocking call: Room rejects it on the main thread unless the database allows
    // main-thread queries.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert returns, so a throwing insert ends in
    // a rollback.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayerUnregistered.insert(playerUnregistered);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reports that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
