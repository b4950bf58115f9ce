package com.pm.rrss.data.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pm.rrss.data.model.Group;
import com.pm.rrss.data.model.GroupEx;
import com.pm.rrss.data.model.GroupPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements GroupDao. Every field is final and set in the constructor. Apart from the reusable
 * statement holders, all query state is local to each call, so one instance serves the whole
 * lifetime of its RoomDatabase.
 */
@SuppressWarnings("unchecked")
public final class GroupDao_Impl implements GroupDao {
  /**
   * The database that every method goes through: it supplies transactions, compiled statements,
   * the invalidation tracker behind the LiveData reads, and the thread checks made before blocking
   * reads.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Group with INSERT OR REPLACE. If the new row clashes with an existing row on a
   * unique or primary key, SQLite deletes the old row and inserts the new one instead of failing,
   * so insert also serves as an overwrite.
   */
  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  /**
   * Deletes by `idGroup` alone. Every other field of the passed Group is ignored, so a Group that
   * carries only the right id still removes the stored row.
   */
  private final EntityDeletionOrUpdateAdapter<Group> __deletionAdapterOfGroup;

  /**
   * Rewrites every column of the row whose `idGroup` matches. With OR ABORT, a constraint failure
   * aborts the statement and the error reaches the caller. A Group whose id has no row changes
   * nothing and raises no error.
   */
  private final EntityDeletionOrUpdateAdapter<Group> __updateAdapterOfGroup;

  /**
   * Pooled statement for clearing the table. deleteAll acquires it and must release it afterwards
   * so that the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the database and builds the four statement holders. The SQL text of each is fixed
   * here, and the values are bound afresh for every entity handled.
   */
  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind order used in bind below: position 1 is `idGroup`, 2 is
        // `createdAt`, and so on up to 17, `indRanking`. Adding a column means changing the list,
        // the placeholder count and every bind index together.
        return "INSERT OR REPLACE INTO `group` (`idGroup`,`createdAt`,`deleted`,`descriptionGroup`,`height`,`nameGroup`,`pathGroup`,`saved`,`width`,`muteChallenge`,`muteGroup`,`muteMatch`,`unreadMessages`,`textLastMessage`,`typeLastMessage`,`dateLastMessage`,`indRanking`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group entity) {
        // Primitive fields (id, deleted, height, saved, width, indRanking) are bound directly and
        // can never be NULL. Nullable String and Integer fields go through the null checks that
        // follow.
        stmt.bindLong(1, entity.getIdGroup());
        // A null String has to be bound with bindNull. The column then reads back as null through
        // Cursor.getString in the readers.
        if (entity.getCreatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getCreatedAt());
        }
        // `deleted` is stored as a plain integer. The read queries compare it only with 0 or 1, so
        // only rows holding one of those two values appear in getGroups or getGroupDeleted.
        stmt.bindLong(3, entity.getDeleted());
        if (entity.getDescriptionGroup() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDescriptionGroup());
        }
        // Bound as a double and read back with getFloat into the float that the Group constructor
        // takes. A float value widened to double and narrowed again comes back unchanged, e.g.
        // 0.1f returns as 0.1f.
        stmt.bindDouble(5, entity.getHeight());
        if (entity.getNameGroup() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getNameGroup());
        }
        if (entity.getPathGroup() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getPathGroup());
        }
        final int _tmp;
        // The boolean saved is stored as 1 or 0. The readers treat any nonzero value as true, so a
        // row holding 2 also reads back as saved.
        _tmp = entity.getSaved() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindDouble(9, entity.getWidth());
        // Nullable Integer fields (muteChallenge, muteGroup, muteMatch, unreadMessages,
        // typeLastMessage) store null as SQL NULL. The readers check isNull before calling getInt,
        // so null round-trips instead of turning into a number.
        if (entity.getMuteChallenge() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, entity.getMuteChallenge());
        }
        if (entity.getMuteGroup() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, entity.getMuteGroup());
        }
        if (entity.getMuteMatch() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, entity.getMuteMatch());
        }
        if (entity.getUnreadMessages() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, entity.getUnreadMessages());
        }
        if (entity.getTextLastMessage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getTextLastMessage());
        }
        if (entity.getTypeLastMessage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, entity.getTypeLastMessage());
        }
        if (entity.getDateLastMessage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getDateLastMessage());
        }
        // The last binding is index 17, matching the seventeenth placeholder of the INSERT.
        stmt.bindLong(17, entity.getIndRanking());
      }
    };
    this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `group` WHERE `idGroup` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group entity) {
        // The sole parameter. delete discards the affected-row count that handle works with, so
        // deleting an absent id is silent.
        stmt.bindLong(1, entity.getIdGroup());
      }
    };
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats every column, including `idGroup` itself, and is followed by one
        // WHERE placeholder, for 18 parameters in all.
        return "UPDATE OR ABORT `group` SET `idGroup` = ?,`createdAt` = ?,`deleted` = ?,`descriptionGroup` = ?,`height` = ?,`nameGroup` = ?,`pathGroup` = ?,`saved` = ?,`width` = ?,`muteChallenge` = ?,`muteGroup` = ?,`muteMatch` = ?,`unreadMessages` = ?,`textLastMessage` = ?,`typeLastMessage` = ?,`dateLastMessage` = ?,`indRanking` = ? WHERE `idGroup` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group entity) {
        // Parameters 1 to 17 are bound exactly as in the insert adapter. Keep the two bind methods
        // in step whenever a field changes.
        stmt.bindLong(1, entity.getIdGroup());
        if (entity.getCreatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getCreatedAt());
        }
        stmt.bindLong(3, entity.getDeleted());
        if (entity.getDescriptionGroup() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDescriptionGroup());
        }
        stmt.bindDouble(5, entity.getHeight());
        if (entity.getNameGroup() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getNameGroup());
        }
        if (entity.getPathGroup() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getPathGroup());
        }
        final int _tmp;
        _tmp = entity.getSaved() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindDouble(9, entity.getWidth());
        if (entity.getMuteChallenge() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, entity.getMuteChallenge());
        }
        if (entity.getMuteGroup() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, entity.getMuteGroup());
        }
        if (entity.getMuteMatch() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, entity.getMuteMatch());
        }
        if (entity.getUnreadMessages() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, entity.getUnreadMessages());
        }
        if (entity.getTextLastMessage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getTextLastMessage());
        }
        if (entity.getTypeLastMessage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, entity.getTypeLastMessage());
        }
        if (entity.getDateLastMessage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getDateLastMessage());
        }
        stmt.bindLong(17, entity.getIndRanking());
        // Parameter 18 is the WHERE key. It and parameter 1 both come from getIdGroup, so an
        // update rewrites the row in place and never moves it to a different id.
        stmt.bindLong(18, entity.getIdGroup());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No parameters and no WHERE clause. Every row of `group` is removed, whatever its
        // `deleted` value, and this statement does not touch `group_player` rows.
        final String _query = "DELETE FROM `group`";
        return _query;
      }
    };
  }

  /**
   * Suspending insert. CoroutinesRoom.execute is given true as its transaction flag, runs the
   * callable, and resumes the caller with Unit once the row has been committed.
   */
  @Override
  public Object insert(final Group group, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert is committed only if setTransactionSuccessful runs. An exception skips that
        // call, endTransaction in finally then rolls the insert back, and the exception propagates
        // to the suspended caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGroup.insert(group);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending delete by id, using the same transaction pattern as insert. A Group whose id has no
   * row deletes nothing and raises no error.
   */
  @Override
  public Object delete(final Group group, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfGroup.handle(group);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending full-row update, using the same transaction pattern. A constraint violation aborts,
   * the transaction rolls back, and the exception is thrown from the suspended call.
   */
  @Override
  public Object update(final Group group, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfGroup.handle(group);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending removal of all `group` rows, using the shared pooled statement.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The pooled statement is acquired before the transaction starts and released in finally
        // after endTransaction. This returns it to the pool whether the delete commits or fails.
        // Releasing it earlier could let another caller rebind it while it is still in use.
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

  /**
   * Observable list of groups whose `deleted` is 0, each wrapped as a GroupEx with its players.
   * The callable re-runs whenever the invalidation tracker reports a write to `group_player` or to
   * `group`, so a change to players alone also refreshes the list. The false argument means the
   * query is not run inside a transaction.
   */
  @Override
  public LiveData<List<GroupEx>> getGroups() {
    // Filters on `deleted` only. There is no ORDER BY, so list order is whatever order SQLite
    // returns.
    final String _sql = "SELECT * FROM `group` WHERE deleted = 0";
    // Acquired once and reused on every re-run of the callable. It is released only in finalize
    // below, not after each query, because the LiveData may query again at any time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"group_player","group"}, false, new Callable<List<GroupEx>>() {
      @Override
      public List<GroupEx> call() throws Exception {
        // Opens a fresh cursor on each run. The cursor is read in two passes and closed in
        // finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow throws if a
          // column is absent, so a renamed column fails here instead of yielding misplaced data.
          final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroup");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfDescriptionGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionGroup");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfNameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "nameGroup");
          final int _cursorIndexOfPathGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "pathGroup");
          final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfMuteChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "muteChallenge");
          final int _cursorIndexOfMuteGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "muteGroup");
          final int _cursorIndexOfMuteMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "muteMatch");
          final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
          final int _cursorIndexOfTextLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "textLastMessage");
          final int _cursorIndexOfTypeLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLastMessage");
          final int _cursorIndexOfDateLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastMessage");
          final int _cursorIndexOfIndRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "indRanking");
          // Maps each group id to the list that will receive its players. LongSparseArray keeps
          // its keys sorted and stores the long ids without boxing.
          final LongSparseArray<ArrayList<GroupPlayer>> _collectionPlayersGroup = new LongSparseArray<ArrayList<GroupPlayer>>();
          while (_cursor.moveToNext()) {
            // First pass. A row with a NULL `idGroup` contributes no key, and a repeated id reuses
            // its existing list, so each distinct id appears once. For example, ids 4, 9, 4 give
            // keys {4, 9}.
            if (!_cursor.isNull(_cursorIndexOfIdGroup)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfIdGroup);
              ArrayList<GroupPlayer> _tmpRelation = _collectionPlayersGroup.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<GroupPlayer>();
                _collectionPlayersGroup.put(_tmpKey, _tmpRelation);
              }
            }
          }
          // Rewinds to before the first row so that the second pass's moveToNext starts again at
          // row 0. Without this rewind the loop below would see no rows.
          _cursor.moveToPosition(-1);
          // Fills the lists in place. The map's values are the same ArrayList objects looked up
          // again in the second pass, so nothing is copied back.
          __fetchRelationshipgroupPlayerAscomPmRrssDataModelGroupPlayer(_collectionPlayersGroup);
          // Sized to the row count, since each row becomes exactly one GroupEx.
          final List<GroupEx> _result = new ArrayList<GroupEx>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Group _tmpGroup;
            // The Group is left null only when every column of the row is NULL. Otherwise a Group
            // is built, even if some of its columns are NULL.
            if (_cursor.isNull(_cursorIndexOfIdGroup) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfDescriptionGroup) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfNameGroup) && _cursor.isNull(_cursorIndexOfPathGroup) && _cursor.isNull(_cursorIndexOfSaved) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfMuteChallenge) && _cursor.isNull(_cursorIndexOfMuteGroup) && _cursor.isNull(_cursorIndexOfMuteMatch) && _cursor.isNull(_cursorIndexOfUnreadMessages) && _cursor.isNull(_cursorIndexOfTextLastMessage) && _cursor.isNull(_cursorIndexOfTypeLastMessage) && _cursor.isNull(_cursorIndexOfDateLastMessage) && _cursor.isNull(_cursorIndexOfIndRanking)) {
              _tmpGroup = null;
            } else {
              final int _tmpIdGroup;
              // Read as an int here, although the relation map is keyed by the long from getLong.
              // Values within int range give the same number either way.
              _tmpIdGroup = _cursor.getInt(_cursorIndexOfIdGroup);
              final String _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
              final int _tmpDeleted;
              _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
              final String _tmpDescriptionGroup;
              _tmpDescriptionGroup = _cursor.getString(_cursorIndexOfDescriptionGroup);
              final float _tmpHeight;
              _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
              final String _tmpNameGroup;
              _tmpNameGroup = _cursor.getString(_cursorIndexOfNameGroup);
              final String _tmpPathGroup;
              _tmpPathGroup = _cursor.getString(_cursorIndexOfPathGroup);
              final boolean _tmpSaved;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfSaved);
              _tmpSaved = _tmp != 0;
              final float _tmpWidth;
              _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
              final Integer _tmpMuteChallenge;
              // Nullable columns are checked with isNull first, mirroring the bindNull calls in
              // the adapters.
              if (_cursor.isNull(_cursorIndexOfMuteChallenge)) {
                _tmpMuteChallenge = null;
              } else {
                _tmpMuteChallenge = _cursor.getInt(_cursorIndexOfMuteChallenge);
              }
              final Integer _tmpMuteGroup;
              if (_cursor.isNull(_cursorIndexOfMuteGroup)) {
                _tmpMuteGroup = null;
              } else {
                _tmpMuteGroup = _cursor.getInt(_cursorIndexOfMuteGroup);
              }
              final Integer _tmpMuteMatch;
              if (_cursor.isNull(_cursorIndexOfMuteMatch)) {
                _tmpMuteMatch = null;
              } else {
                _tmpMuteMatch = _cursor.getInt(_cursorIndexOfMuteMatch);
              }
              final Integer _tmpUnreadMessages;
              if (_cursor.isNull(_cursorIndexOfUnreadMessages)) {
                _tmpUnreadMessages = null;
              } else {
                _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
              }
              final String _tmpTextLastMessage;
              _tmpTextLastMessage = _cursor.getString(_cursorIndexOfTextLastMessage);
              final Integer _tmpTypeLastMessage;
              if (_cursor.isNull(_cursorIndexOfTypeLastMessage)) {
                _tmpTypeLastMessage = null;
              } else {
                _tmpTypeLastMessage = _cursor.getInt(_cursorIndexOfTypeLastMessage);
              }
              final String _tmpDateLastMessage;
              _tmpDateLastMessage = _cursor.getString(_cursorIndexOfDateLastMessage);
              final int _tmpIndRanking;
              _tmpIndRanking = _cursor.getInt(_cursorIndexOfIndRanking);
              // The arguments follow the same seventeen-column order as the INSERT statement.
              _tmpGroup = new Group(_tmpIdGroup,_tmpCreatedAt,_tmpDeleted,_tmpDescriptionGroup,_tmpHeight,_tmpNameGroup,_tmpPathGroup,_tmpSaved,_tmpWidth,_tmpMuteChallenge,_tmpMuteGroup,_tmpMuteMatch,_tmpUnreadMessages,_tmpTextLastMessage,_tmpTypeLastMessage,_tmpDateLastMessage,_tmpIndRanking);
            }
            final ArrayList<GroupPlayer> _tmpPlayersGroupCollection;
            // Looks up the list filled for this row's id. If several rows shared an id, they would
            // share the same list object.
            if (!_cursor.isNull(_cursorIndexOfIdGroup)) {
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfIdGroup);
              _tmpPlayersGroupCollection = _collectionPlayersGroup.get(_tmpKey_1);
            } else {
              _tmpPlayersGroupCollection = null;
            }
            ArrayList<GroupPlayer> _tmpPlayersGroupCollection_1 = _tmpPlayersGroupCollection;
            // Guarantees a non-null player list. A row with a NULL id, or an id with no entry in
            // the map, gets a new empty list.
            if (_tmpPlayersGroupCollection_1 == null) {
              _tmpPlayersGroupCollection_1 = new ArrayList<GroupPlayer>();
            }
            final GroupEx _item;
            _item = new GroupEx();
            _item.setGroup(_tmpGroup);
            _item.setPlayersGroup(_tmpPlayersGroupCollection_1);
            _result.add(_item);
          }
          // An empty table, or one where no row has `deleted` = 0, yields an empty list rather
          // than null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement once the callable is garbage collected, that is, after the
      // LiveData and its query are no longer referenced. When that happens is up to the garbage
      // collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup of one group whose `deleted` is 0, together with its players. Returns null
   * when no row has this id or the row's `deleted` is not 0.
   */
  @Override
  public GroupEx getGroupEx(final int idGroup) {
    final String _sql = "SELECT * FROM `group` WHERE idGroup = ? AND deleted = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding into placeholder 1.
    _statement.bindLong(_argIndex, idGroup);
    // Throws if called from inside a suspending transaction. Blocking DAO methods have to be
    // called outside one.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroup");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDescriptionGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionGroup");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfNameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "nameGroup");
      final int _cursorIndexOfPathGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "pathGroup");
      final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfMuteChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "muteChallenge");
      final int _cursorIndexOfMuteGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "muteGroup");
      final int _cursorIndexOfMuteMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "muteMatch");
      final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
      final int _cursorIndexOfTextLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "textLastMessage");
      final int _cursorIndexOfTypeLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLastMessage");
      final int _cursorIndexOfDateLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastMessage");
      final int _cursorIndexOfIndRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "indRanking");
      // Same first pass as in getGroups. Because of LIMIT 1, the map holds at most one key.
      final LongSparseArray<ArrayList<GroupPlayer>> _collectionPlayersGroup = new LongSparseArray<ArrayList<GroupPlayer>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfIdGroup)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfIdGroup);
          ArrayList<GroupPlayer> _tmpRelation = _collectionPlayersGroup.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<GroupPlayer>();
            _collectionPlayersGroup.put(_tmpKey, _tmpRelation);
          }
        }
      }
      _cursor.moveToPosition(-1);
      // Runs one `group_player` query for the single id, or none at all when the map is empty
      // because no row matched.
      __fetchRelationshipgroupPlayerAscomPmRrssDataModelGroupPlayer(_collectionPlayersGroup);
      final GroupEx _result;
      // moveToFirst repositions the cursor on its own, so this read does not depend on the earlier
      // rewind. A false result means no row matched.
      if(_cursor.moveToFirst()) {
        final Group _tmpGroup;
        if (_cursor.isNull(_cursorIndexOfIdGroup) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfDescriptionGroup) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfNameGroup) && _cursor.isNull(_cursorIndexOfPathGroup) && _cursor.isNull(_cursorIndexOfSaved) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfMuteChallenge) && _cursor.isNull(_cursorIndexOfMuteGroup) && _cursor.isNull(_cursorIndexOfMuteMatch) && _cursor.isNull(_cursorIndexOfUnreadMessages) && _cursor.isNull(_cursorIndexOfTextLastMessage) && _cursor.isNull(_cursorIndexOfTypeLastMessage) && _cursor.isNull(_cursorIndexOfDateLastMessage) && _cursor.isNull(_cursorIndexOfIndRanking)) {
          _tmpGroup = null;
        } else {
          final int _tmpIdGroup;
          _tmpIdGroup = _cursor.getInt(_cursorIndexOfIdGroup);
          final String _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
          final int _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
          final String _tmpDescriptionGroup;
          _tmpDescriptionGroup = _cursor.getString(_cursorIndexOfDescriptionGroup);
          final float _tmpHeight;
          _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
          final String _tmpNameGroup;
          _tmpNameGroup = _cursor.getString(_cursorIndexOfNameGroup);
          final String _tmpPathGroup;
          _tmpPathGroup = _cursor.getString(_cursorIndexOfPathGroup);
          final boolean _tmpSaved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSaved);
          _tmpSaved = _tmp != 0;
          final float _tmpWidth;
          _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          final Integer _tmpMuteChallenge;
          if (_cursor.isNull(_cursorIndexOfMuteChallenge)) {
            _tmpMuteChallenge = null;
          } else {
            _tmpMuteChallenge = _cursor.getInt(_cursorIndexOfMuteChallenge);
          }
          final Integer _tmpMuteGroup;
          if (_cursor.isNull(_cursorIndexOfMuteGroup)) {
            _tmpMuteGroup = null;
          } else {
            _tmpMuteGroup = _cursor.getInt(_cursorIndexOfMuteGroup);
          }
          final Integer _tmpMuteMatch;
          if (_cursor.isNull(_cursorIndexOfMuteMatch)) {
            _tmpMuteMatch = null;
          } else {
            _tmpMuteMatch = _cursor.getInt(_cursorIndexOfMuteMatch);
          }
          final Integer _tmpUnreadMessages;
          if (_cursor.isNull(_cursorIndexOfUnreadMessages)) {
            _tmpUnreadMessages = null;
          } else {
            _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
          }
          final String _tmpTextLastMessage;
          _tmpTextLastMessage = _cursor.getString(_cursorIndexOfTextLastMessage);
          final Integer _tmpTypeLastMessage;
          if (_cursor.isNull(_cursorIndexOfTypeLastMessage)) {
            _tmpTypeLastMessage = null;
          } else {
            _tmpTypeLastMessage = _cursor.getInt(_cursorIndexOfTypeLastMessage);
          }
          final String _tmpDateLastMessage;
          _tmpDateLastMessage = _cursor.getString(_cursorIndexOfDateLastMessage);
          final int _tmpIndRanking;
          _tmpIndRanking = _cursor.getInt(_cursorIndexOfIndRanking);
          _tmpGroup = new Group(_tmpIdGroup,_tmpCreatedAt,_tmpDeleted,_tmpDescriptionGroup,_tmpHeight,_tmpNameGroup,_tmpPathGroup,_tmpSaved,_tmpWidth,_tmpMuteChallenge,_tmpMuteGroup,_tmpMuteMatch,_tmpUnreadMessages,_tmpTextLastMessage,_tmpTypeLastMessage,_tmpDateLastMessage,_tmpIndRanking);
        }
        final ArrayList<GroupPlayer> _tmpPlayersGroupCollection;
        if (!_cursor.isNull(_cursorIndexOfIdGroup)) {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfIdGroup);
          _tmpPlayersGroupCollection = _collectionPlayersGroup.get(_tmpKey_1);
        } else {
          _tmpPlayersGroupCollection = null;
        }
        ArrayList<GroupPlayer> _tmpPlayersGroupCollection_1 = _tmpPlayersGroupCollection;
        if (_tmpPlayersGroupCollection_1 == null) {
          _tmpPlayersGroupCollection_1 = new ArrayList<GroupPlayer>();
        }
        // The single GroupEx carries the same list object that the relation fetch filled.
        _result = new GroupEx();
        _result.setGroup(_tmpGroup);
        _result.setPlayersGroup(_tmpPlayersGroupCollection_1);
      } else {
        // No matching row: the method returns null rather than an empty GroupEx.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the one-shot statement are both released on every exit, including when
      // getColumnIndexOrThrow throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending lookup of a Group whose `deleted` is 0, without players. The statement is bound on
   * the caller's side before the callable runs, and the callable releases it in its finally.
   */
  @Override
  public Object getGroup(final int idGroup, final Continuation<? super Group> continuation) {
    final String _sql = "SELECT * FROM `group` WHERE idGroup = ? AND deleted = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    // The false argument means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<Group>() {
      @Override
      public Group call() throws Exception {
        // Single pass with no relation map: only the first row of the cursor is read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroup");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfDescriptionGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionGroup");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfNameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "nameGroup");
          final int _cursorIndexOfPathGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "pathGroup");
          final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfMuteChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "muteChallenge");
          final int _cursorIndexOfMuteGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "muteGroup");
          final int _cursorIndexOfMuteMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "muteMatch");
          final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
          final int _cursorIndexOfTextLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "textLastMessage");
          final int _cursorIndexOfTypeLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLastMessage");
          final int _cursorIndexOfDateLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastMessage");
          final int _cursorIndexOfIndRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "indRanking");
          final Group _result;
          // Unlike the GroupEx reads, there is no all-columns-NULL check here. A matching row
          // always yields a Group, and no row yields null.
          if(_cursor.moveToFirst()) {
            final int _tmpIdGroup;
            _tmpIdGroup = _cursor.getInt(_cursorIndexOfIdGroup);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final int _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            final String _tmpDescriptionGroup;
            _tmpDescriptionGroup = _cursor.getString(_cursorIndexOfDescriptionGroup);
            final float _tmpHeight;
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
            final String _tmpNameGroup;
            _tmpNameGroup = _cursor.getString(_cursorIndexOfNameGroup);
            final String _tmpPathGroup;
            _tmpPathGroup = _cursor.getString(_cursorIndexOfPathGroup);
            final boolean _tmpSaved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSaved);
            _tmpSaved = _tmp != 0;
            final float _tmpWidth;
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
            final Integer _tmpMuteChallenge;
            if (_cursor.isNull(_cursorIndexOfMuteChallenge)) {
              _tmpMuteChallenge = null;
            } else {
              _tmpMuteChallenge = _cursor.getInt(_cursorIndexOfMuteChallenge);
            }
            final Integer _tmpMuteGroup;
            if (_cursor.isNull(_cursorIndexOfMuteGroup)) {
              _tmpMuteGroup = null;
            } else {
              _tmpMuteGroup = _cursor.getInt(_cursorIndexOfMuteGroup);
            }
            final Integer _tmpMuteMatch;
            if (_cursor.isNull(_cursorIndexOfMuteMatch)) {
              _tmpMuteMatch = null;
            } else {
              _tmpMuteMatch = _cursor.getInt(_cursorIndexOfMuteMatch);
            }
            final Integer _tmpUnreadMessages;
            if (_cursor.isNull(_cursorIndexOfUnreadMessages)) {
              _tmpUnreadMessages = null;
            } else {
              _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
            }
            final String _tmpTextLastMessage;
            _tmpTextLastMessage = _cursor.getString(_cursorIndexOfTextLastMessage);
            final Integer _tmpTypeLastMessage;
            if (_cursor.isNull(_cursorIndexOfTypeLastMessage)) {
              _tmpTypeLastMessage = null;
            } else {
              _tmpTypeLastMessage = _cursor.getInt(_cursorIndexOfTypeLastMessage);
            }
            final String _tmpDateLastMessage;
            _tmpDateLastMessage = _cursor.getString(_cursorIndexOfDateLastMessage);
            final int _tmpIndRanking;
            _tmpIndRanking = _cursor.getInt(_cursorIndexOfIndRanking);
            _result = new Group(_tmpIdGroup,_tmpCreatedAt,_tmpDeleted,_tmpDescriptionGroup,_tmpHeight,_tmpNameGroup,_tmpPathGroup,_tmpSaved,_tmpWidth,_tmpMuteChallenge,_tmpMuteGroup,_tmpMuteMatch,_tmpUnreadMessages,_tmpTextLastMessage,_tmpTypeLastMessage,_tmpDateLastMessage,_tmpIndRanking);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Like getGroup but without the `deleted` filter, so a row is returned whatever its `deleted`
   * value, and that value is carried into the Group unchanged.
   */
  @Override
  public Object getGroupIncludeDeleted(final int idGroup,
      final Continuation<? super Group> continuation) {
    // There is no `deleted` condition, but LIMIT 1 still caps the result at one row.
    final String _sql = "SELECT * FROM `group` WHERE idGroup = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    return CoroutinesRoom.execute(__db, false, new Callable<Group>() {
      @Override
      public Group call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroup");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfDescriptionGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionGroup");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfNameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "nameGroup");
          final int _cursorIndexOfPathGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "pathGroup");
          final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfMuteChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "muteChallenge");
          final int _cursorIndexOfMuteGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "muteGroup");
          final int _cursorIndexOfMuteMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "muteMatch");
          final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
          final int _cursorIndexOfTextLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "textLastMessage");
          final int _cursorIndexOfTypeLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLastMessage");
          final int _cursorIndexOfDateLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastMessage");
          final int _cursorIndexOfIndRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "indRanking");
          final Group _result;
          if(_cursor.moveToFirst()) {
            final int _tmpIdGroup;
            _tmpIdGroup = _cursor.getInt(_cursorIndexOfIdGroup);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final int _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            final String _tmpDescriptionGroup;
            _tmpDescriptionGroup = _cursor.getString(_cursorIndexOfDescriptionGroup);
            final float _tmpHeight;
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
            final String _tmpNameGroup;
            _tmpNameGroup = _cursor.getString(_cursorIndexOfNameGroup);
            final String _tmpPathGroup;
            _tmpPathGroup = _cursor.getString(_cursorIndexOfPathGroup);
            final boolean _tmpSaved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSaved);
            _tmpSaved = _tmp != 0;
            final float _tmpWidth;
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
            final Integer _tmpMuteChallenge;
            if (_cursor.isNull(_cursorIndexOfMuteChallenge)) {
              _tmpMuteChallenge = null;
            } else {
              _tmpMuteChallenge = _cursor.getInt(_cursorIndexOfMuteChallenge);
            }
            final Integer _tmpMuteGroup;
            if (_cursor.isNull(_cursorIndexOfMuteGroup)) {
              _tmpMuteGroup = null;
            } else {
              _tmpMuteGroup = _cursor.getInt(_cursorIndexOfMuteGroup);
            }
            final Integer _tmpMuteMatch;
            if (_cursor.isNull(_cursorIndexOfMuteMatch)) {
              _tmpMuteMatch = null;
            } else {
              _tmpMuteMatch = _cursor.getInt(_cursorIndexOfMuteMatch);
            }
            final Integer _tmpUnreadMessages;
            if (_cursor.isNull(_cursorIndexOfUnreadMessages)) {
              _tmpUnreadMessages = null;
            } else {
              _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
            }
            final String _tmpTextLastMessage;
            _tmpTextLastMessage = _cursor.getString(_cursorIndexOfTextLastMessage);
            final Integer _tmpTypeLastMessage;
            if (_cursor.isNull(_cursorIndexOfTypeLastMessage)) {
              _tmpTypeLastMessage = null;
            } else {
              _tmpTypeLastMessage = _cursor.getInt(_cursorIndexOfTypeLastMessage);
            }
            final String _tmpDateLastMessage;
            _tmpDateLastMessage = _cursor.getString(_cursorIndexOfDateLastMessage);
            final int _tmpIndRanking;
            _tmpIndRanking = _cursor.getInt(_cursorIndexOfIndRanking);
            _result = new Group(_tmpIdGroup,_tmpCreatedAt,_tmpDeleted,_tmpDescriptionGroup,_tmpHeight,_tmpNameGroup,_tmpPathGroup,_tmpSaved,_tmpWidth,_tmpMuteChallenge,_tmpMuteGroup,_tmpMuteMatch,_tmpUnreadMessages,_tmpTextLastMessage,_tmpTypeLastMessage,_tmpDateLastMessage,_tmpIndRanking);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Blocking count of rows with this id, whatever their `deleted` value. COUNT(*) yields one row,
   * so an id with no row returns 0 rather than null.
   */
  @Override
  public Integer getGroupCount(final int idGroup) {
    final String _sql = "SELECT COUNT(*) FROM `group` WHERE idGroup = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    // Same blocking-call check as in getGroupEx. The cursor below has a single column holding the
    // count.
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

  /**
   * Suspending GroupEx read with no `deleted` filter on the group row. The statement is released
   * in the callable's finally because this call runs once.
   */
  @Override
  public Object getGroupExIncludeDeleted(final int idGroup,
      final Continuation<? super GroupEx> continuation) {
    final String _sql = "SELECT * FROM `group` WHERE idGroup = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    return CoroutinesRoom.execute(__db, false, new Callable<GroupEx>() {
      @Override
      public GroupEx call() throws Exception {
        // Same two-pass relation loading as in getGroupEx, run inside the coroutine callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroup");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfDescriptionGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionGroup");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfNameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "nameGroup");
          final int _cursorIndexOfPathGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "pathGroup");
          final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfMuteChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "muteChallenge");
          final int _cursorIndexOfMuteGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "muteGroup");
          final int _cursorIndexOfMuteMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "muteMatch");
          final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
          final int _cursorIndexOfTextLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "textLastMessage");
          final int _cursorIndexOfTypeLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLastMessage");
          final int _cursorIndexOfDateLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastMessage");
          final int _cursorIndexOfIndRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "indRanking");
          final LongSparseArray<ArrayList<GroupPlayer>> _collectionPlayersGroup = new LongSparseArray<ArrayList<GroupPlayer>>();
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfIdGroup)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfIdGroup);
              ArrayList<GroupPlayer> _tmpRelation = _collectionPlayersGroup.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<GroupPlayer>();
                _collectionPlayersGroup.put(_tmpKey, _tmpRelation);
              }
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipgroupPlayerAscomPmRrssDataModelGroupPlayer(_collectionPlayersGroup);
          final GroupEx _result;
          // An absent id yields null. A present row, whether deleted or not, yields a GroupEx with
          // a non-null player list.
          if(_cursor.moveToFirst()) {
            final Group _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfIdGroup) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfDescriptionGroup) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfNameGroup) && _cursor.isNull(_cursorIndexOfPathGroup) && _cursor.isNull(_cursorIndexOfSaved) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfMuteChallenge) && _cursor.isNull(_cursorIndexOfMuteGroup) && _cursor.isNull(_cursorIndexOfMuteMatch) && _cursor.isNull(_cursorIndexOfUnreadMessages) && _cursor.isNull(_cursorIndexOfTextLastMessage) && _cursor.isNull(_cursorIndexOfTypeLastMessage) && _cursor.isNull(_cursorIndexOfDateLastMessage) && _cursor.isNull(_cursorIndexOfIndRanking)) {
              _tmpGroup = null;
            } else {
              final int _tmpIdGroup;
              _tmpIdGroup = _cursor.getInt(_cursorIndexOfIdGroup);
              final String _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
              final int _tmpDeleted;
              _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
              final String _tmpDescriptionGroup;
              _tmpDescriptionGroup = _cursor.getString(_cursorIndexOfDescriptionGroup);
              final float _tmpHeight;
              _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
              final String _tmpNameGroup;
              _tmpNameGroup = _cursor.getString(_cursorIndexOfNameGroup);
              final String _tmpPathGroup;
              _tmpPathGroup = _cursor.getString(_cursorIndexOfPathGroup);
              final boolean _tmpSaved;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfSaved);
              _tmpSaved = _tmp != 0;
              final float _tmpWidth;
              _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
              final Integer _tmpMuteChallenge;
              if (_cursor.isNull(_cursorIndexOfMuteChallenge)) {
                _tmpMuteChallenge = null;
              } else {
                _tmpMuteChallenge = _cursor.getInt(_cursorIndexOfMuteChallenge);
              }
              final Integer _tmpMuteGroup;
              if (_cursor.isNull(_cursorIndexOfMuteGroup)) {
                _tmpMuteGroup = null;
              } else {
                _tmpMuteGroup = _cursor.getInt(_cursorIndexOfMuteGroup);
              }
              final Integer _tmpMuteMatch;
              if (_cursor.isNull(_cursorIndexOfMuteMatch)) {
                _tmpMuteMatch = null;
              } else {
                _tmpMuteMatch = _cursor.getInt(_cursorIndexOfMuteMatch);
              }
              final Integer _tmpUnreadMessages;
              if (_cursor.isNull(_cursorIndexOfUnreadMessages)) {
                _tmpUnreadMessages = null;
              } else {
                _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
              }
              final String _tmpTextLastMessage;
              _tmpTextLastMessage = _cursor.getString(_cursorIndexOfTextLastMessage);
              final Integer _tmpTypeLastMessage;
              if (_cursor.isNull(_cursorIndexOfTypeLastMessage)) {
                _tmpTypeLastMessage = null;
              } else {
                _tmpTypeLastMessage = _cursor.getInt(_cursorIndexOfTypeLastMessage);
              }
              final String _tmpDateLastMessage;
              _tmpDateLastMessage = _cursor.getString(_cursorIndexOfDateLastMessage);
              final int _tmpIndRanking;
              _tmpIndRanking = _cursor.getInt(_cursorIndexOfIndRanking);
              _tmpGroup = new Group(_tmpIdGroup,_tmpCreatedAt,_tmpDeleted,_tmpDescriptionGroup,_tmpHeight,_tmpNameGroup,_tmpPathGroup,_tmpSaved,_tmpWidth,_tmpMuteChallenge,_tmpMuteGroup,_tmpMuteMatch,_tmpUnreadMessages,_tmpTextLastMessage,_tmpTypeLastMessage,_tmpDateLastMessage,_tmpIndRanking);
            }
            final ArrayList<GroupPlayer> _tmpPlayersGroupCollection;
            if (!_cursor.isNull(_cursorIndexOfIdGroup)) {
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfIdGroup);
              _tmpPlayersGroupCollection = _collectionPlayersGroup.get(_tmpKey_1);
            } else {
              _tmpPlayersGroupCollection = null;
            }
            ArrayList<GroupPlayer> _tmpPlayersGroupCollection_1 = _tmpPlayersGroupCollection;
            if (_tmpPlayersGroupCollection_1 == null) {
              _tmpPlayersGroupCollection_1 = new ArrayList<GroupPlayer>();
            }
            _result = new GroupEx();
            _result.setGroup(_tmpGroup);
            _result.setPlayersGroup(_tmpPlayersGroupCollection_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * LiveData of one Group whose `deleted` is 0. Only `group` is observed because no player data is
   * read, so writes to `group_player` do not re-run it. It emits null while no matching row
   * exists, and emits null again if the row later changes to a nonzero `deleted` or is removed.
   */
  @Override
  public LiveData<Group> getGroupLiveData(final int idGroup) {
    final String _sql = "SELECT * FROM `group` WHERE idGroup = ? AND deleted = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    // The statement stays bound to the same id for as long as this LiveData lives. Each re-run
    // reads the first row again.
    return __db.getInvalidationTracker().createLiveData(new String[] {"group"}, false, new Callable<Group>() {
      @Override
      public Group call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroup");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfDescriptionGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionGroup");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfNameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "nameGroup");
          final int _cursorIndexOfPathGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "pathGroup");
          final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfMuteChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "muteChallenge");
          final int _cursorIndexOfMuteGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "muteGroup");
          final int _cursorIndexOfMuteMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "muteMatch");
          final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
          final int _cursorIndexOfTextLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "textLastMessage");
          final int _cursorIndexOfTypeLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLastMessage");
          final int _cursorIndexOfDateLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastMessage");
          final int _cursorIndexOfIndRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "indRanking");
          final Group _result;
          if(_cursor.moveToFirst()) {
            final int _tmpIdGroup;
            _tmpIdGroup = _cursor.getInt(_cursorIndexOfIdGroup);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final int _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            final String _tmpDescriptionGroup;
            _tmpDescriptionGroup = _cursor.getString(_cursorIndexOfDescriptionGroup);
            final float _tmpHeight;
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
            final String _tmpNameGroup;
            _tmpNameGroup = _cursor.getString(_cursorIndexOfNameGroup);
            final String _tmpPathGroup;
            _tmpPathGroup = _cursor.getString(_cursorIndexOfPathGroup);
            final boolean _tmpSaved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSaved);
            _tmpSaved = _tmp != 0;
            final float _tmpWidth;
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
            final Integer _tmpMuteChallenge;
            if (_cursor.isNull(_cursorIndexOfMuteChallenge)) {
              _tmpMuteChallenge = null;
            } else {
              _tmpMuteChallenge = _cursor.getInt(_cursorIndexOfMuteChallenge);
            }
            final Integer _tmpMuteGroup;
            if (_cursor.isNull(_cursorIndexOfMuteGroup)) {
              _tmpMuteGroup = null;
            } else {
              _tmpMuteGroup = _cursor.getInt(_cursorIndexOfMuteGroup);
            }
            final Integer _tmpMuteMatch;
            if (_cursor.isNull(_cursorIndexOfMuteMatch)) {
              _tmpMuteMatch = null;
            } else {
              _tmpMuteMatch = _cursor.getInt(_cursorIndexOfMuteMatch);
            }
            final Integer _tmpUnreadMessages;
            if (_cursor.isNull(_cursorIndexOfUnreadMessages)) {
              _tmpUnreadMessages = null;
            } else {
              _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
            }
            final String _tmpTextLastMessage;
            _tmpTextLastMessage = _cursor.getString(_cursorIndexOfTextLastMessage);
            final Integer _tmpTypeLastMessage;
            if (_cursor.isNull(_cursorIndexOfTypeLastMessage)) {
              _tmpTypeLastMessage = null;
            } else {
              _tmpTypeLastMessage = _cursor.getInt(_cursorIndexOfTypeLastMessage);
            }
            final String _tmpDateLastMessage;
            _tmpDateLastMessage = _cursor.getString(_cursorIndexOfDateLastMessage);
            final int _tmpIndRanking;
            _tmpIndRanking = _cursor.getInt(_cursorIndexOfIndRanking);
            _result = new Group(_tmpIdGroup,_tmpCreatedAt,_tmpDeleted,_tmpDescriptionGroup,_tmpHeight,_tmpNameGroup,_tmpPathGroup,_tmpSaved,_tmpWidth,_tmpMuteChallenge,_tmpMuteGroup,_tmpMuteMatch,_tmpUnreadMessages,_tmpTextLastMessage,_tmpTypeLastMessage,_tmpDateLastMessage,_tmpIndRanking);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the statement that was kept for re-runs, as in getGroups.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData counterpart of getGroupEx. It watches both tables, so adding or changing a player of
   * the group also produces a fresh GroupEx.
   */
  @Override
  public LiveData<GroupEx> getGroupExLiveData(final int idGroup) {
    // Same filter as getGroupEx: a missing row, or one whose `deleted` is not 0, makes the
    // LiveData emit null.
    final String _sql = "SELECT * FROM `group` WHERE idGroup = ? AND deleted = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idGroup);
    return __db.getInvalidationTracker().createLiveData(new String[] {"group_player","group"}, false, new Callable<GroupEx>() {
      @Override
      public GroupEx call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroup");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfDescriptionGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionGroup");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfNameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "nameGroup");
          final int _cursorIndexOfPathGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "pathGroup");
          final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfMuteChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "muteChallenge");
          final int _cursorIndexOfMuteGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "muteGroup");
          final int _cursorIndexOfMuteMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "muteMatch");
          final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
          final int _cursorIndexOfTextLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "textLastMessage");
          final int _cursorIndexOfTypeLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLastMessage");
          final int _cursorIndexOfDateLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastMessage");
          final int _cursorIndexOfIndRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "indRanking");
          final LongSparseArray<ArrayList<GroupPlayer>> _collectionPlayersGroup = new LongSparseArray<ArrayList<GroupPlayer>>();
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfIdGroup)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfIdGroup);
              ArrayList<GroupPlayer> _tmpRelation = _collectionPlayersGroup.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<GroupPlayer>();
                _collectionPlayersGroup.put(_tmpKey, _tmpRelation);
              }
            }
          }
          // Rewinds before the relation fetch so that the cursor is back at its start, as in
          // getGroups.
          _cursor.moveToPosition(-1);
          __fetchRelationshipgroupPlayerAscomPmRrssDataModelGroupPlayer(_collectionPlayersGroup);
          final GroupEx _result;
          if(_cursor.moveToFirst()) {
            final Group _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfIdGroup) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfDescriptionGroup) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfNameGroup) && _cursor.isNull(_cursorIndexOfPathGroup) && _cursor.isNull(_cursorIndexOfSaved) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfMuteChallenge) && _cursor.isNull(_cursorIndexOfMuteGroup) && _cursor.isNull(_cursorIndexOfMuteMatch) && _cursor.isNull(_cursorIndexOfUnreadMessages) && _cursor.isNull(_cursorIndexOfTextLastMessage) && _cursor.isNull(_cursorIndexOfTypeLastMessage) && _cursor.isNull(_cursorIndexOfDateLastMessage) && _cursor.isNull(_cursorIndexOfIndRanking)) {
              _tmpGroup = null;
            } else {
              final int _tmpIdGroup;
              _tmpIdGroup = _cursor.getInt(_cursorIndexOfIdGroup);
              final String _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
              final int _tmpDeleted;
              _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
              final String _tmpDescriptionGroup;
              _tmpDescriptionGroup = _cursor.getString(_cursorIndexOfDescriptionGroup);
              final float _tmpHeight;
              _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
              final String _tmpNameGroup;
              _tmpNameGroup = _cursor.getString(_cursorIndexOfNameGroup);
              final String _tmpPathGroup;
              _tmpPathGroup = _cursor.getString(_cursorIndexOfPathGroup);
              final boolean _tmpSaved;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfSaved);
              _tmpSaved = _tmp != 0;
              final float _tmpWidth;
              _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
              final Integer _tmpMuteChallenge;
              if (_cursor.isNull(_cursorIndexOfMuteChallenge)) {
                _tmpMuteChallenge = null;
              } else {
                _tmpMuteChallenge = _cursor.getInt(_cursorIndexOfMuteChallenge);
              }
              final Integer _tmpMuteGroup;
              if (_cursor.isNull(_cursorIndexOfMuteGroup)) {
                _tmpMuteGroup = null;
              } else {
                _tmpMuteGroup = _cursor.getInt(_cursorIndexOfMuteGroup);
              }
              final Integer _tmpMuteMatch;
              if (_cursor.isNull(_cursorIndexOfMuteMatch)) {
                _tmpMuteMatch = null;
              } else {
                _tmpMuteMatch = _cursor.getInt(_cursorIndexOfMuteMatch);
              }
              final Integer _tmpUnreadMessages;
              if (_cursor.isNull(_cursorIndexOfUnreadMessages)) {
                _tmpUnreadMessages = null;
              } else {
                _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
              }
              final String _tmpTextLastMessage;
              _tmpTextLastMessage = _cursor.getString(_cursorIndexOfTextLastMessage);
              final Integer _tmpTypeLastMessage;
              if (_cursor.isNull(_cursorIndexOfTypeLastMessage)) {
                _tmpTypeLastMessage = null;
              } else {
                _tmpTypeLastMessage = _cursor.getInt(_cursorIndexOfTypeLastMessage);
              }
              final String _tmpDateLastMessage;
              _tmpDateLastMessage = _cursor.getString(_cursorIndexOfDateLastMessage);
              final int _tmpIndRanking;
              _tmpIndRanking = _cursor.getInt(_cursorIndexOfIndRanking);
              _tmpGroup = new Group(_tmpIdGroup,_tmpCreatedAt,_tmpDeleted,_tmpDescriptionGroup,_tmpHeight,_tmpNameGroup,_tmpPathGroup,_tmpSaved,_tmpWidth,_tmpMuteChallenge,_tmpMuteGroup,_tmpMuteMatch,_tmpUnreadMessages,_tmpTextLastMessage,_tmpTypeLastMessage,_tmpDateLastMessage,_tmpIndRanking);
            }
            final ArrayList<GroupPlayer> _tmpPlayersGroupCollection;
            if (!_cursor.isNull(_cursorIndexOfIdGroup)) {
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfIdGroup);
              _tmpPlayersGroupCollection = _collectionPlayersGroup.get(_tmpKey_1);
            } else {
              _tmpPlayersGroupCollection = null;
            }
            ArrayList<GroupPlayer> _tmpPlayersGroupCollection_1 = _tmpPlayersGroupCollection;
            if (_tmpPlayersGroupCollection_1 == null) {
              _tmpPlayersGroupCollection_1 = new ArrayList<GroupPlayer>();
            }
            // As in getGroupEx, playersGroup is never null, even when the group has no players.
            _result = new GroupEx();
            _result.setGroup(_tmpGroup);
            _result.setPlayersGroup(_tmpPlayersGroupCollection_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement lives as long as the LiveData's callable, as in getGroups.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking list of rows whose `deleted` is exactly 1, without players. For example, a row with
   * `deleted` 2 is returned neither here nor by getGroups, only by getAllGroups, the
   * IncludeDeleted reads and getGroupCount.
   */
  @Override
  public List<Group> getGroupDeleted() {
    final String _sql = "SELECT * FROM `group` WHERE deleted = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroup");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDescriptionGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionGroup");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfNameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "nameGroup");
      final int _cursorIndexOfPathGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "pathGroup");
      final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfMuteChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "muteChallenge");
      final int _cursorIndexOfMuteGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "muteGroup");
      final int _cursorIndexOfMuteMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "muteMatch");
      final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
      final int _cursorIndexOfTextLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "textLastMessage");
      final int _cursorIndexOfTypeLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLastMessage");
      final int _cursorIndexOfDateLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastMessage");
      final int _cursorIndexOfIndRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "indRanking");
      // Single pass with no players: each row becomes one Group, and no rows give an empty list.
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Group _item;
        final int _tmpIdGroup;
        _tmpIdGroup = _cursor.getInt(_cursorIndexOfIdGroup);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        final String _tmpDescriptionGroup;
        _tmpDescriptionGroup = _cursor.getString(_cursorIndexOfDescriptionGroup);
        final float _tmpHeight;
        _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        final String _tmpNameGroup;
        _tmpNameGroup = _cursor.getString(_cursorIndexOfNameGroup);
        final String _tmpPathGroup;
        _tmpPathGroup = _cursor.getString(_cursorIndexOfPathGroup);
        final boolean _tmpSaved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSaved);
        _tmpSaved = _tmp != 0;
        final float _tmpWidth;
        _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
        final Integer _tmpMuteChallenge;
        if (_cursor.isNull(_cursorIndexOfMuteChallenge)) {
          _tmpMuteChallenge = null;
        } else {
          _tmpMuteChallenge = _cursor.getInt(_cursorIndexOfMuteChallenge);
        }
        final Integer _tmpMuteGroup;
        if (_cursor.isNull(_cursorIndexOfMuteGroup)) {
          _tmpMuteGroup = null;
        } else {
          _tmpMuteGroup = _cursor.getInt(_cursorIndexOfMuteGroup);
        }
        final Integer _tmpMuteMatch;
        if (_cursor.isNull(_cursorIndexOfMuteMatch)) {
          _tmpMuteMatch = null;
        } else {
          _tmpMuteMatch = _cursor.getInt(_cursorIndexOfMuteMatch);
        }
        final Integer _tmpUnreadMessages;
        if (_cursor.isNull(_cursorIndexOfUnreadMessages)) {
          _tmpUnreadMessages = null;
        } else {
          _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
        }
        final String _tmpTextLastMessage;
        _tmpTextLastMessage = _cursor.getString(_cursorIndexOfTextLastMessage);
        final Integer _tmpTypeLastMessage;
        if (_cursor.isNull(_cursorIndexOfTypeLastMessage)) {
          _tmpTypeLastMessage = null;
        } else {
          _tmpTypeLastMessage = _cursor.getInt(_cursorIndexOfTypeLastMessage);
        }
        final String _tmpDateLastMessage;
        _tmpDateLastMessage = _cursor.getString(_cursorIndexOfDateLastMessage);
        final int _tmpIndRanking;
        _tmpIndRanking = _cursor.getInt(_cursorIndexOfIndRanking);
        _item = new Group(_tmpIdGroup,_tmpCreatedAt,_tmpDeleted,_tmpDescriptionGroup,_tmpHeight,_tmpNameGroup,_tmpPathGroup,_tmpSaved,_tmpWidth,_tmpMuteChallenge,_tmpMuteGroup,_tmpMuteMatch,_tmpUnreadMessages,_tmpTextLastMessage,_tmpTypeLastMessage,_tmpDateLastMessage,_tmpIndRanking);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of every row, whatever its `deleted` value, without players.
   */
  @Override
  public List<Group> getAllGroups() {
    final String _sql = "SELECT * FROM `group`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroup");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDescriptionGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionGroup");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfNameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "nameGroup");
      final int _cursorIndexOfPathGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "pathGroup");
      final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfMuteChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "muteChallenge");
      final int _cursorIndexOfMuteGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "muteGroup");
      final int _cursorIndexOfMuteMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "muteMatch");
      final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
      final int _cursorIndexOfTextLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "textLastMessage");
      final int _cursorIndexOfTypeLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLastMessage");
      final int _cursorIndexOfDateLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastMessage");
      final int _cursorIndexOfIndRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "indRanking");
      // Pre-sized to the row count. An empty table gives an empty list.
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Group _item;
        final int _tmpIdGroup;
        _tmpIdGroup = _cursor.getInt(_cursorIndexOfIdGroup);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        final String _tmpDescriptionGroup;
        _tmpDescriptionGroup = _cursor.getString(_cursorIndexOfDescriptionGroup);
        final float _tmpHeight;
        _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        final String _tmpNameGroup;
        _tmpNameGroup = _cursor.getString(_cursorIndexOfNameGroup);
        final String _tmpPathGroup;
        _tmpPathGroup = _cursor.getString(_cursorIndexOfPathGroup);
        final boolean _tmpSaved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSaved);
        _tmpSaved = _tmp != 0;
        final float _tmpWidth;
        _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
        final Integer _tmpMuteChallenge;
        if (_cursor.isNull(_cursorIndexOfMuteChallenge)) {
          _tmpMuteChallenge = null;
        } else {
          _tmpMuteChallenge = _cursor.getInt(_cursorIndexOfMuteChallenge);
        }
        final Integer _tmpMuteGroup;
        if (_cursor.isNull(_cursorIndexOfMuteGroup)) {
          _tmpMuteGroup = null;
        } else {
          _tmpMuteGroup = _cursor.getInt(_cursorIndexOfMuteGroup);
        }
        final Integer _tmpMuteMatch;
        if (_cursor.isNull(_cursorIndexOfMuteMatch)) {
          _tmpMuteMatch = null;
        } else {
          _tmpMuteMatch = _cursor.getInt(_cursorIndexOfMuteMatch);
        }
        final Integer _tmpUnreadMessages;
        if (_cursor.isNull(_cursorIndexOfUnreadMessages)) {
          _tmpUnreadMessages = null;
        } else {
          _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
        }
        final String _tmpTextLastMessage;
        _tmpTextLastMessage = _cursor.getString(_cursorIndexOfTextLastMessage);
        final Integer _tmpTypeLastMessage;
        if (_cursor.isNull(_cursorIndexOfTypeLastMessage)) {
          _tmpTypeLastMessage = null;
        } else {
          _tmpTypeLastMessage = _cursor.getInt(_cursorIndexOfTypeLastMessage);
        }
        final String _tmpDateLastMessage;
        _tmpDateLastMessage = _cursor.getString(_cursorIndexOfDateLastMessage);
        final int _tmpIndRanking;
        _tmpIndRanking = _cursor.getInt(_cursorIndexOfIndRanking);
        _item = new Group(_tmpIdGroup,_tmpCreatedAt,_tmpDeleted,_tmpDescriptionGroup,_tmpHeight,_tmpNameGroup,_tmpPathGroup,_tmpSaved,_tmpWidth,_tmpMuteChallenge,_tmpMuteGroup,_tmpMuteMatch,_tmpUnreadMessages,_tmpTextLastMessage,_tmpTypeLastMessage,_tmpDateLastMessage,_tmpIndRanking);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every group whose id is not in ids, inside one transaction. The SQL is built per call
   * with one placeholder per element. For example, ids [3, 7] give DELETE FROM `group` WHERE
   * idGroup NOT IN (?,?), which removes all rows except ids 3 and 7.
   */
  @Override
  public Object deleteWhereNotIn(final List<Integer> ids, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `group` WHERE idGroup NOT IN (");
        final int _inputSize = ids.size();
        // For an empty list no placeholders are appended, which gives NOT IN (). SQLite treats
        // that as true for every row, so the whole table is cleared.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled afresh on each call because the placeholder count varies with the list size.
        // Unlike the relation fetch, the ids are bound in one statement with no batching.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
          // A null element is bound as NULL. Under SQL's three-valued logic, NOT IN then never
          // evaluates to true, so a list containing null deletes no rows.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The transaction starts only after compiling and binding, so a failure in those steps
        // throws before any transaction is open.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Fills, in place, the player lists stored as values of _map, which is keyed by group id, and
   * returns nothing because callers read those same lists afterwards. Every `group_player` row
   * whose `idgroup` is a key is appended to that key's list. There is no filter on the player
   * row's own `deleted` column and no ORDER BY, so list order is whatever SQLite returns.
   */
  private void __fetchRelationshipgroupPlayerAscomPmRrssDataModelGroupPlayer(
      final LongSparseArray<ArrayList<GroupPlayer>> _map) {
    // No ids means no query. For example, getGroups on an empty table returns here.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps the number of bind parameters in one statement, so more ids than
    // RoomDatabase.MAX_BIND_PARAMETER_CNT are split into chunks of that size, and each chunk goes
    // to a recursive call. With a limit of 999, for example, 2100 ids run as chunks of 999, 999
    // and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<GroupPlayer>> _tmpInnerMap = new LongSparseArray<ArrayList<GroupPlayer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk maps hold the very same ArrayList values as _map, so the lists filled by the
        // recursive calls are the caller's lists. Copying the values instead would lose the
        // results.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched at once and a fresh map is started. Each recursive call receives
        // at most the limit, so the recursion goes only one level deep.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipgroupPlayerAscomPmRrssDataModelGroupPlayer(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<GroupPlayer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the leftover partial chunk. This is skipped when the key count is an exact
      // multiple of the limit, because the last full chunk was already handled in the loop.
      if (_tmpIndex > 0) {
        __fetchRelationshipgroupPlayerAscomPmRrssDataModelGroupPlayer(_tmpInnerMap);
      }
      // The outer call has no query of its own; the chunk calls did all the work.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the thirteen `group_player` columns that the GroupPlayer constructor below receives,
    // filtered only by group id.
    _stringBuilder.append("SELECT `idGroupRSSPlayer`,`idgroup`,`deleted`,`muteChallenge`,`muteGroup`,`muteMatch`,`owner`,`rankingPosition`,`role`,`saved`,`state`,`uuid`,`idPlayer` FROM `group_player` WHERE `idgroup` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key. For example, 3 keys give IN (?,?,?) and an argument count of 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's ascending key order, filling placeholder positions 1 to n.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Single-pass cursor that runs on the caller's thread, within whatever callable or transaction
    // invoked the helper.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looks the key column up without throwing. If the cursor has no `idgroup` column, the
      // method returns and leaves every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idgroup");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Each index may be -1 when the cursor lacks that column. The reads below then fall back to
      // 0 for int fields and to null for idgroup and uuid.
      final int _cursorIndexOfIdGroupRssPlayer = CursorUtil.getColumnIndex(_cursor, "idGroupRSSPlayer");
      final int _cursorIndexOfIdgroup = CursorUtil.getColumnIndex(_cursor, "idgroup");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(_cursor, "deleted");
      final int _cursorIndexOfMuteChallenge = CursorUtil.getColumnIndex(_cursor, "muteChallenge");
      final int _cursorIndexOfMuteGroup = CursorUtil.getColumnIndex(_cursor, "muteGroup");
      final int _cursorIndexOfMuteMatch = CursorUtil.getColumnIndex(_cursor, "muteMatch");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndex(_cursor, "owner");
      final int _cursorIndexOfRankingPosition = CursorUtil.getColumnIndex(_cursor, "rankingPosition");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndex(_cursor, "role");
      final int _cursorIndexOfSaved_1 = CursorUtil.getColumnIndex(_cursor, "saved");
      final int _cursorIndexOfState = CursorUtil.getColumnIndex(_cursor, "state");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndex(_cursor, "idPlayer");
      while(_cursor.moveToNext()) {
        // Rows with a NULL `idgroup` are skipped, as are rows whose key has no list in _map.
        if (!_cursor.isNull(_itemKeyIndex)) {
          // Read as a long so that it matches the map keys, which were bound with bindLong.
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<GroupPlayer> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final GroupPlayer _item_1;
            final int _tmpIdGroupRSSPlayer;
            if (_cursorIndexOfIdGroupRssPlayer == -1) {
              _tmpIdGroupRSSPlayer = 0;
            } else {
              _tmpIdGroupRSSPlayer = _cursor.getInt(_cursorIndexOfIdGroupRssPlayer);
            }
            final Integer _tmpIdgroup;
            if (_cursorIndexOfIdgroup == -1) {
              _tmpIdgroup = null;
            } else {
              // `idgroup` is the only player column checked with isNull. The int columns go
              // straight through getInt.
              if (_cursor.isNull(_cursorIndexOfIdgroup)) {
                _tmpIdgroup = null;
              } else {
                _tmpIdgroup = _cursor.getInt(_cursorIndexOfIdgroup);
              }
            }
            final int _tmpDeleted;
            if (_cursorIndexOfDeleted == -1) {
              _tmpDeleted = 0;
            } else {
              _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            }
            final int _tmpMuteChallenge;
            if (_cursorIndexOfMuteChallenge == -1) {
              _tmpMuteChallenge = 0;
            } else {
              _tmpMuteChallenge = _cursor.getInt(_cursorIndexOfMuteChallenge);
            }
            final int _tmpMuteGroup;
            if (_cursorIndexOfMuteGroup == -1) {
              _tmpMuteGroup = 0;
            } else {
              _tmpMuteGroup = _cursor.getInt(_cursorIndexOfMuteGroup);
            }
            final int _tmpMuteMatch;
            if (_cursorIndexOfMuteMatch == -1) {
              _tmpMuteMatch = 0;
            } else {
              _tmpMuteMatch = _cursor.getInt(_cursorIndexOfMuteMatch);
            }
            final int _tmpOwner;
            if (_cursorIndexOfOwner == -1) {
              _tmpOwner = 0;
            } else {
              _tmpOwner = _cursor.getInt(_cursorIndexOfOwner);
            }
            final int _tmpRankingPosition;
            if (_cursorIndexOfRankingPosition == -1) {
              _tmpRankingPosition = 0;
            } else {
              _tmpRankingPosition = _cursor.getInt(_cursorIndexOfRankingPosition);
            }
            final int _tmpRole;
            if (_cursorIndexOfRole == -1) {
              _tmpRole = 0;
            } else {
              _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            }
            final int _tmpSaved;
            if (_cursorIndexOfSaved_1 == -1) {
              _tmpSaved = 0;
            } else {
              _tmpSaved = _cursor.getInt(_cursorIndexOfSaved_1);
            }
            final int _tmpState;
            if (_cursorIndexOfState == -1) {
              _tmpState = 0;
            } else {
              _tmpState = _cursor.getInt(_cursorIndexOfState);
            }
            final String _tmpUuid;
            if (_cursorIndexOfUuid == -1) {
              _tmpUuid = null;
            } else {
              // Read with getString, which yields null for a NULL column.
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final int _tmpIdPlayer;
            if (_cursorIndexOfIdPlayer == -1) {
              _tmpIdPlayer = 0;
            } else {
              _tmpIdPlayer = _cursor.getInt(_cursorIndexOfIdPlayer);
            }
            // The arguments follow the SELECT column order. The new player is appended to the list
            // shared with the caller.
            _item_1 = new GroupPlayer(_tmpIdGroupRSSPlayer,_tmpIdgroup,_tmpDeleted,_tmpMuteChallenge,_tmpMuteGroup,_tmpMuteMatch,_tmpOwner,_tmpRankingPosition,_tmpRole,_tmpSaved,_tmpState,_tmpUuid,_tmpIdPlayer);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closed on every exit, including the early return when the key column is absent.
      _cursor.close();
    }
  }

  /**
   * Returns an empty list: this DAO relies on no type converters, since every column is bound and
   * read as an integer, a real or a text value.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
