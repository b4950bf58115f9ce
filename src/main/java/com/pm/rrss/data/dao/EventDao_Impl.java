/*
 * Stores and reads match events in the `event` table of a Room database, and builds EventEx
 * results that join each event with its rows from the teamGroupPlayer, message and setMatch
 * tables. Writes go through an INSERT OR REPLACE adapter that flattens the nested Team, Club, City
 * and Category objects into 40 columns, a delete adapter keyed by idMatchRSS, three shared DELETE
 * statements and one DELETE built per call, and each of these runs inside a database transaction.
 * Every reader that returns EventEx walks its cursor twice: the first pass collects the distinct
 * idMatchRSS keys, three private loaders fill one list per key, and the second pass builds the
 * objects and attaches those lists. One Converters instance turns dates into strings on write and
 * back into dates on read, so both directions depend on the same string format. Reactive readers
 * return LiveData or a paging factory that reruns when any of the four tables changes, while
 * one-shot readers run through coroutine execution.
 */
package com.pm.rrss.data.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pm.rrss.data.Converters;
import com.pm.rrss.data.model.Category;
import com.pm.rrss.data.model.City;
import com.pm.rrss.data.model.Club;
import com.pm.rrss.data.model.Event;
import com.pm.rrss.data.model.EventEx;
import com.pm.rrss.data.model.Message;
import com.pm.rrss.data.model.Player;
import com.pm.rrss.data.model.PlayerUnregistered;
import com.pm.rrss.data.model.SetMatch;
import com.pm.rrss.data.model.Team;
import com.pm.rrss.data.model.TeamGroupPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements EventDao against a single RoomDatabase. The adapters and shared statements are built
 * once in the constructor and reused by every call. Per-call queries are taken from Room's pool
 * and given back either in a finally block (one-shot readers) or in finalize (readers that stay
 * alive, which rerun the same bound query each time the tables change).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {
  // Database that runs every statement, transaction and tracked query in this class. It also owns
  // the invalidation tracker that the LiveData and paging readers register with.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter. When a new row conflicts with an existing one on a unique or
  // primary key, the old row is replaced instead of the insert failing, so calling insert again
  // with the same event overwrites it.
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  // Delete adapter that matches rows only by idMatchRSS. Every other field of the Event passed in
  // is ignored, so a copy with a matching id but stale data still deletes the stored row.
  private final EntityDeletionOrUpdateAdapter<Event> __deletionAdapterOfEvent;

  // Shared statement used by deleteEvent. It has to be acquired before binding and released
  // afterwards so that later calls can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

  // Shared statement used by deleteEventOfGroup. It follows the same acquire-then-release rule as
  // the other shared statements.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEventOfGroup;

  // Shared statement used by deleteAll. It takes no arguments, so it is acquired and executed
  // without any binding.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The single converter used for every Date column in this class. Writers call stringFromDate and
  // readers call dateFromString, so a change to its format affects stored rows, queries and
  // results together.
  private final Converters __converters = new Converters();

  // Takes the database that every adapter and statement is bound to. Each statement object is
  // built here, but the anonymous classes only return their SQL from createQuery, and nothing in
  // this constructor executes any of it.
  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list defines bind indexes 1 to 40 in bind below. Nested objects
        // take their column names from prefixes: team1_ and team2_ for the two teams, then `id`,
        // `name_club` through `distance_to_me` for the club, then `id_city`, `countryId` and
        // `name` for the club's city, then `idCategory` and `nameCategory`. Be aware that plain
        // `id` holds the club id and plain `name` holds the city name.
        return "INSERT OR REPLACE INTO `event` (`idMatchRSS`,`idGroupRSS`,`idGroupRssPlayer`,`uuid`,`address`,`latitude`,`longitude`,`cancel`,`type`,`teamWon`,`state`,`presentedTeam1`,`presentedTeam2`,`confirmedResultTeam1`,`confirmedResultTeam2`,`dateMatch`,`mine`,`idPlayer`,`autoInscription`,`uuidBooking`,`idClub`,`unreadMessages`,`blockedInscription`,`team1_idTeam`,`team1_uuidTeam`,`team1_idMatch`,`team2_idTeam`,`team2_uuidTeam`,`team2_idMatch`,`id`,`name_club`,`address_club`,`longitude_club`,`latitude_club`,`distance_to_me`,`id_city`,`countryId`,`name`,`idCategory`,`nameCategory`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // Fills all 40 placeholders on every call. Primitive getters are bound directly. Each
        // nullable field is checked first and bound as NULL when it is null, which is why the
        // boxed Integer getters can be unboxed safely into bindLong.
        stmt.bindLong(1, value.getIdMatchRSS());
        if (value.getIdGroupRSS() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdGroupRSS());
        }
        if (value.getIdGroupRssPlayer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getIdGroupRssPlayer());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        // Coordinates are bound as doubles. All readers in this class call getFloat on these
        // columns, so a value read back has passed through float precision.
        stmt.bindDouble(6, value.getLatitude());
        stmt.bindDouble(7, value.getLongitude());
        stmt.bindLong(8, value.getCancel());
        stmt.bindLong(9, value.getType());
        stmt.bindLong(10, value.getTeamWon());
        stmt.bindLong(11, value.getState());
        stmt.bindLong(12, value.getPresentedTeam1());
        stmt.bindLong(13, value.getPresentedTeam2());
        stmt.bindLong(14, value.getConfirmedResultTeam1());
        stmt.bindLong(15, value.getConfirmedResultTeam2());
        // The date is stored as the converter's string. When the converter returns null, column 16
        // is NULL. Because getPublicEventsLiveData filters with `dateMatch >= ?` on this text, the
        // filter orders dates correctly only if the converter's strings sort in date order.
        final String _tmp = __converters.stringFromDate(value.getDateMatch());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        stmt.bindLong(17, value.getMine());
        if (value.getIdPlayer() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getIdPlayer());
        }
        stmt.bindLong(19, value.getAutoInscription());
        if (value.getUuidBooking() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUuidBooking());
        }
        if (value.getIdClub() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getIdClub());
        }
        stmt.bindLong(22, value.getUnreadMessages());
        stmt.bindLong(23, value.getBlockedInscription());
        // When team1 is absent, all three team1 columns (24–26) are NULL. Readers rebuild a Team
        // only when at least one of those three columns is non-null, so a missing team reads back
        // as null, while a present team always reads back because idTeam is bound as a number.
        final Team _tmpTeam1 = value.getTeam1();
        if (_tmpTeam1 != null) {
          stmt.bindLong(24, _tmpTeam1.getIdTeam());
          if (_tmpTeam1.getUuidTeam() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpTeam1.getUuidTeam());
          }
          stmt.bindLong(26, _tmpTeam1.getIdMatch());
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // Same rule for team2, using columns 27–29. The two teams are handled independently, so an
        // event can hold either team without the other.
        final Team _tmpTeam2 = value.getTeam2();
        if (_tmpTeam2 != null) {
          stmt.bindLong(27, _tmpTeam2.getIdTeam());
          if (_tmpTeam2.getUuidTeam() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpTeam2.getUuidTeam());
          }
          stmt.bindLong(29, _tmpTeam2.getIdMatch());
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        // A null club clears all nine columns from 30 to 38, including the three city columns,
        // because the city is nested inside the club. On read, a Club is built when any of these
        // nine columns is non-null.
        final Club _tmpClub = value.getClub();
        if (_tmpClub != null) {
          stmt.bindLong(30, _tmpClub.getId());
          if (_tmpClub.getName() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpClub.getName());
          }
          if (_tmpClub.getAddress() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpClub.getAddress());
          }
          if (_tmpClub.getLongitude() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpClub.getLongitude());
          }
          if (_tmpClub.getLatitude() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpClub.getLatitude());
          }
          stmt.bindLong(35, _tmpClub.getDistanceToMe());
          // A club with no city leaves columns 36–38 NULL. The club still reads back as non-null
          // because its id (column 30) and distance (column 35) are always bound as numbers.
          final City _tmpClubCity = _tmpClub.getCity();
          if (_tmpClubCity != null) {
            stmt.bindLong(36, _tmpClubCity.getId());
            stmt.bindLong(37, _tmpClubCity.getCountryId());
            if (_tmpClubCity.getName() == null) {
              stmt.bindNull(38);
            } else {
              stmt.bindString(38, _tmpClubCity.getName());
            }
          } else {
            stmt.bindNull(36);
            stmt.bindNull(37);
            stmt.bindNull(38);
          }
        } else {
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
        // Category fills the last two placeholders, 39 and 40. A null category leaves both NULL,
        // and readers then return a null Category.
        final Category _tmpCategory = value.getCategory();
        if (_tmpCategory != null) {
          stmt.bindLong(39, _tmpCategory.getId());
          if (_tmpCategory.getName() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpCategory.getName());
          }
        } else {
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
      }
    };
    // Deletes by primary-key match only. Only idMatchRSS is bound, at index 1, so other fields of
    // the argument have no effect on which row is removed.
    this.__deletionAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `event` WHERE `idMatchRSS` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        stmt.bindLong(1, value.getIdMatchRSS());
      }
    };
    // Same deletion as the adapter, but it takes a bare int id. This lets callers delete without
    // building an Event.
    this.__preparedStmtOfDeleteEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `event` WHERE idMatchRSS = ?";
        return _query;
      }
    };
    // Deletes every event in a group. Rows whose idGroupRSS is NULL never match, because `NULL =
    // ?` is never true in SQL.
    this.__preparedStmtOfDeleteEventOfGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from event where idGroupRSS = ?";
        return _query;
      }
    };
    // Removes every row of the event table. It does not touch the teamGroupPlayer, message or
    // setMatch rows that the EventEx readers attach.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `event`";
        return _query;
      }
    };
  }

  // Blocking insert. assertNotSuspendingTransaction stops this blocking call from running inside a
  // suspending transaction. setTransactionSuccessful is reached only when the adapter does not
  // throw, so a failed bind or insert leaves endTransaction to roll back.
  @Override
  public void insert(final Event event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending delete. CoroutinesRoom.execute runs the callable off the caller's thread, and its
  // `true` flag marks the work as a transaction. The callable still opens and ends its own
  // transaction around the adapter.
  @Override
  public Object delete(final Event event, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, and that number is discarded. Deleting an
          // event that is not stored completes normally with no rows changed.
          __deletionAdapterOfEvent.handle(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking delete by id. The shared statement is released in the finally block after
  // endTransaction, so it is returned for reuse even when the delete throws.
  @Override
  public void deleteEvent(final int idEvent) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvent.acquire();
    int _argIndex = 1;
    // The int id is widened to long for binding. For example, idEvent 42 binds as 42L against
    // idMatchRSS.
    _stmt.bindLong(_argIndex, idEvent);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEvent.release(_stmt);
    }
  }

  // Suspending group delete. The statement is acquired inside call(), so acquire, bind, execute
  // and release all happen on the thread that runs the callable.
  @Override
  public Object deleteEventOfGroup(final int groupId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventOfGroup.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteEventOfGroup.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending clear of the event table. It shares the same transaction and release pattern as the
  // other shared-statement deletes.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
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
    }, $completion);
  }

  // Returns live public events: rows whose type is 4 or 5 and whose dateMatch is on or after the
  // argument, sorted ascending by dateMatch. The date is converted and bound once when this method
  // is called, so every rerun compares against that same fixed value, not the current time. If the
  // converter returns null, NULL is bound, `>= NULL` is never true, and the list is always empty.
  @Override
  public LiveData<List<EventEx>> getPublicEventsLiveData(final Date dateMatch) {
    final String _sql = "SELECT * FROM `event` where (type = 4 OR type = 5) AND dateMatch >= ? ORDER BY dateMatch";
    // Takes a one-argument query from Room's pool. It is not released after the first run because
    // the LiveData reruns the same bound query on each invalidation. It is released in finalize
    // instead.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __converters.stringFromDate(dateMatch);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // A write to any of these four tables reruns the callable. A new message for one event
    // therefore refreshes the whole list. The `false` flag means the main query and the three
    // relation queries are not wrapped in one transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"teamGroupPlayer","message","setMatch","event"}, false, new Callable<List<EventEx>>() {
      @Override
      public List<EventEx> call() throws Exception {
        // The `true` copy flag is passed here and in the other readers that walk their cursor
        // twice. getEvent, which reads a single row once, passes false.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Every index uses the OrThrow form, so a missing column from `SELECT *` throws instead
          // of returning -1. The relation loaders below accept -1 and fall back to defaults
          // instead.
          final int _cursorIndexOfIdMatchRSS = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatchRSS");
          final int _cursorIndexOfIdGroupRSS = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroupRSS");
          final int _cursorIndexOfIdGroupRssPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroupRssPlayer");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTeamWon = CursorUtil.getColumnIndexOrThrow(_cursor, "teamWon");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPresentedTeam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "presentedTeam1");
          final int _cursorIndexOfPresentedTeam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "presentedTeam2");
          final int _cursorIndexOfConfirmedResultTeam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedResultTeam1");
          final int _cursorIndexOfConfirmedResultTeam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedResultTeam2");
          final int _cursorIndexOfDateMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "dateMatch");
          final int _cursorIndexOfMine = CursorUtil.getColumnIndexOrThrow(_cursor, "mine");
          final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayer");
          final int _cursorIndexOfAutoInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInscription");
          final int _cursorIndexOfUuidBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "uuidBooking");
          final int _cursorIndexOfIdClub = CursorUtil.getColumnIndexOrThrow(_cursor, "idClub");
          final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
          final int _cursorIndexOfBlockedInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "blockedInscription");
          final int _cursorIndexOfIdTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_idTeam");
          final int _cursorIndexOfUuidTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_uuidTeam");
          final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_idMatch");
          final int _cursorIndexOfIdTeam_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_idTeam");
          final int _cursorIndexOfUuidTeam_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_uuidTeam");
          final int _cursorIndexOfIdMatch_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_idMatch");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_club");
          final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_club");
          final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_club");
          final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_club");
          final int _cursorIndexOfDistanceToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_to_me");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_city");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "idCategory");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "nameCategory");
          // One map per relation, each holding one list per event key. teamGroupPlayer and
          // setMatch are keyed by long, while message is keyed by String because the message
          // table's idmatchrss is read as text.
          final LongSparseArray<ArrayList<TeamGroupPlayer>> _collectionTeamGroupPlayer = new LongSparseArray<ArrayList<TeamGroupPlayer>>();
          final ArrayMap<String, ArrayList<Message>> _collectionMessage = new ArrayMap<String, ArrayList<Message>>();
          final LongSparseArray<ArrayList<SetMatch>> _collectionSetsMatch = new LongSparseArray<ArrayList<SetMatch>>();
          // First pass: each distinct non-null idMatchRSS gets one empty list in each map, and
          // repeated keys reuse the list already there. For rows with ids 7, 9, 7, each map ends
          // up with two keys, 7 and 9.
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              ArrayList<TeamGroupPlayer> _tmpTeamGroupPlayerCollection = _collectionTeamGroupPlayer.get(_tmpKey);
              if (_tmpTeamGroupPlayerCollection == null) {
                _tmpTeamGroupPlayerCollection = new ArrayList<TeamGroupPlayer>();
                _collectionTeamGroupPlayer.put(_tmpKey, _tmpTeamGroupPlayerCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              // The message key is the text form of the same column, so id 7 gives the key "7".
              // Messages attach only when the text they hold in idmatchrss is exactly equal to
              // that string.
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdMatchRSS);
              ArrayList<Message> _tmpMessageCollection = _collectionMessage.get(_tmpKey_1);
              if (_tmpMessageCollection == null) {
                _tmpMessageCollection = new ArrayList<Message>();
                _collectionMessage.put(_tmpKey_1, _tmpMessageCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              ArrayList<SetMatch> _tmpSetMatchCollection = _collectionSetsMatch.get(_tmpKey_2);
              if (_tmpSetMatchCollection == null) {
                _tmpSetMatchCollection = new ArrayList<SetMatch>();
                _collectionSetsMatch.put(_tmpKey_2, _tmpSetMatchCollection);
              }
            }
          }
          // Rewinds to before the first row so that the second loop's first moveToNext lands on
          // row 0. Without this the second pass would produce no results.
          _cursor.moveToPosition(-1);
          // The loaders add rows to the lists already stored in the maps. They must finish before
          // the second pass, which hands those same list objects to each EventEx.
          __fetchRelationshipteamGroupPlayerAscomPmRrssDataModelTeamGroupPlayer(_collectionTeamGroupPlayer);
          __fetchRelationshipmessageAscomPmRrssDataModelMessage(_collectionMessage);
          __fetchRelationshipsetMatchAscomPmRrssDataModelSetMatch(_collectionSetsMatch);
          // Sized to the row count, because exactly one EventEx is added per cursor row, including
          // rows whose Event comes out null.
          final List<EventEx> _result = new ArrayList<EventEx>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventEx _item;
            final Event _tmpEvent;
            // The Event is null only when all 40 columns are NULL. The insert adapter always binds
            // idMatchRSS as a number, so rows it writes never take this branch.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfIdMatchRSS) && _cursor.isNull(_cursorIndexOfIdGroupRSS) && _cursor.isNull(_cursorIndexOfIdGroupRssPlayer) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfCancel) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTeamWon) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfPresentedTeam1) && _cursor.isNull(_cursorIndexOfPresentedTeam2) && _cursor.isNull(_cursorIndexOfConfirmedResultTeam1) && _cursor.isNull(_cursorIndexOfConfirmedResultTeam2) && _cursor.isNull(_cursorIndexOfDateMatch) && _cursor.isNull(_cursorIndexOfMine) && _cursor.isNull(_cursorIndexOfIdPlayer) && _cursor.isNull(_cursorIndexOfAutoInscription) && _cursor.isNull(_cursorIndexOfUuidBooking) && _cursor.isNull(_cursorIndexOfIdClub) && _cursor.isNull(_cursorIndexOfUnreadMessages) && _cursor.isNull(_cursorIndexOfBlockedInscription) && _cursor.isNull(_cursorIndexOfIdTeam) && _cursor.isNull(_cursorIndexOfUuidTeam) && _cursor.isNull(_cursorIndexOfIdMatch) && _cursor.isNull(_cursorIndexOfIdTeam_1) && _cursor.isNull(_cursorIndexOfUuidTeam_1) && _cursor.isNull(_cursorIndexOfIdMatch_1) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfDistanceToMe) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_2);
            if (_tmpIsNull) {
              _tmpEvent = null;
            } else {
              final Team _tmpTeam1;
              // A Team is built when any of its three columns is non-null. A row written with a
              // null team1 has all three NULL and reads back as null.
              if (_cursor.isNull(_cursorIndexOfIdTeam) && _cursor.isNull(_cursorIndexOfUuidTeam) && _cursor.isNull(_cursorIndexOfIdMatch)) {
                _tmpTeam1 = null;
              } else {
                _tmpTeam1 = new Team();
                _tmpTeam1.setIdTeam(_cursor.getInt(_cursorIndexOfIdTeam));
                _tmpTeam1.setUuidTeam(_cursor.getString(_cursorIndexOfUuidTeam));
                _tmpTeam1.setIdMatch(_cursor.getInt(_cursorIndexOfIdMatch));
              }
              final Team _tmpTeam2;
              if (_cursor.isNull(_cursorIndexOfIdTeam_1) && _cursor.isNull(_cursorIndexOfUuidTeam_1) && _cursor.isNull(_cursorIndexOfIdMatch_1)) {
                _tmpTeam2 = null;
              } else {
                _tmpTeam2 = new Team();
                _tmpTeam2.setIdTeam(_cursor.getInt(_cursorIndexOfIdTeam_1));
                _tmpTeam2.setUuidTeam(_cursor.getString(_cursorIndexOfUuidTeam_1));
                _tmpTeam2.setIdMatch(_cursor.getInt(_cursorIndexOfIdMatch_1));
              }
              final Club _tmpClub;
              // This check covers the city's three columns as well as the club's six. A row with
              // only city data still produces a Club, which then holds that City.
              final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfDistanceToMe) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1);
              if (_tmpIsNull_1) {
                _tmpClub = null;
              } else {
                final City _tmpCity;
                final boolean _tmpIsNull_2 = _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1);
                if (_tmpIsNull_2) {
                  _tmpCity = null;
                } else {
                  // City takes a long id, an int countryId and a String name, in that order. The
                  // reads use `id_city`, not plain `id`.
                  _tmpCity = new City(_cursor.getLong(_cursorIndexOfId_1),_cursor.getInt(_cursorIndexOfCountryId),_cursor.getString(_cursorIndexOfName_1));
                }
                // Club's constructor arguments are positional: id, name, address, longitude,
                // latitude, distance, city. Longitude comes before latitude here, so swapping the
                // two reads would silently swap the coordinates.
                _tmpClub = new Club(_cursor.getInt(_cursorIndexOfId),_cursor.getString(_cursorIndexOfName),_cursor.getString(_cursorIndexOfAddress_1),_cursor.getString(_cursorIndexOfLongitude_1),_cursor.getString(_cursorIndexOfLatitude_1),_cursor.getInt(_cursorIndexOfDistanceToMe),_tmpCity);
              }
              final Category _tmpCategory;
              final boolean _tmpIsNull_3 = _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_2);
              if (_tmpIsNull_3) {
                _tmpCategory = null;
              } else {
                _tmpCategory = new Category(_cursor.getInt(_cursorIndexOfId_2),_cursor.getString(_cursorIndexOfName_2));
              }
              _tmpEvent = new Event();
              // The remaining columns are copied field by field through setters. The nullable
              // Integer fields are read only after an isNull check, so NULL stays null instead of
              // becoming a number.
              _tmpEvent.setIdMatchRSS(_cursor.getInt(_cursorIndexOfIdMatchRSS));
              final Integer _tmpIdGroupRSS;
              if (_cursor.isNull(_cursorIndexOfIdGroupRSS)) {
                _tmpIdGroupRSS = null;
              } else {
                _tmpIdGroupRSS = _cursor.getInt(_cursorIndexOfIdGroupRSS);
              }
              _tmpEvent.setIdGroupRSS(_tmpIdGroupRSS);
              final Integer _tmpIdGroupRssPlayer;
              if (_cursor.isNull(_cursorIndexOfIdGroupRssPlayer)) {
                _tmpIdGroupRssPlayer = null;
              } else {
                _tmpIdGroupRssPlayer = _cursor.getInt(_cursorIndexOfIdGroupRssPlayer);
              }
              _tmpEvent.setIdGroupRssPlayer(_tmpIdGroupRssPlayer);
              _tmpEvent.setUuid(_cursor.getString(_cursorIndexOfUuid));
              _tmpEvent.setAddress(_cursor.getString(_cursorIndexOfAddress));
              // getFloat narrows the double that was bound on write. This applies to every reader
              // in this class.
              _tmpEvent.setLatitude(_cursor.getFloat(_cursorIndexOfLatitude));
              _tmpEvent.setLongitude(_cursor.getFloat(_cursorIndexOfLongitude));
              _tmpEvent.setCancel(_cursor.getInt(_cursorIndexOfCancel));
              _tmpEvent.setType(_cursor.getInt(_cursorIndexOfType));
              _tmpEvent.setTeamWon(_cursor.getInt(_cursorIndexOfTeamWon));
              _tmpEvent.setState(_cursor.getInt(_cursorIndexOfState));
              _tmpEvent.setPresentedTeam1(_cursor.getInt(_cursorIndexOfPresentedTeam1));
              _tmpEvent.setPresentedTeam2(_cursor.getInt(_cursorIndexOfPresentedTeam2));
              _tmpEvent.setConfirmedResultTeam1(_cursor.getInt(_cursorIndexOfConfirmedResultTeam1));
              _tmpEvent.setConfirmedResultTeam2(_cursor.getInt(_cursorIndexOfConfirmedResultTeam2));
              final Date _tmpDateMatch;
              final String _tmp_1;
              // The date passes through the same converter used on write. A NULL column gives
              // whatever dateFromString returns for null.
              _tmp_1 = _cursor.getString(_cursorIndexOfDateMatch);
              _tmpDateMatch = __converters.dateFromString(_tmp_1);
              _tmpEvent.setDateMatch(_tmpDateMatch);
              _tmpEvent.setMine(_cursor.getInt(_cursorIndexOfMine));
              final Integer _tmpIdPlayer;
              if (_cursor.isNull(_cursorIndexOfIdPlayer)) {
                _tmpIdPlayer = null;
              } else {
                _tmpIdPlayer = _cursor.getInt(_cursorIndexOfIdPlayer);
              }
              _tmpEvent.setIdPlayer(_tmpIdPlayer);
              _tmpEvent.setAutoInscription(_cursor.getInt(_cursorIndexOfAutoInscription));
              _tmpEvent.setUuidBooking(_cursor.getString(_cursorIndexOfUuidBooking));
              final Integer _tmpIdClub;
              if (_cursor.isNull(_cursorIndexOfIdClub)) {
                _tmpIdClub = null;
              } else {
                _tmpIdClub = _cursor.getInt(_cursorIndexOfIdClub);
              }
              _tmpEvent.setIdClub(_tmpIdClub);
              _tmpEvent.setUnreadMessages(_cursor.getInt(_cursorIndexOfUnreadMessages));
              _tmpEvent.setBlockedInscription(_cursor.getInt(_cursorIndexOfBlockedInscription));
              _tmpEvent.setTeam1(_tmpTeam1);
              _tmpEvent.setTeam2(_tmpTeam2);
              _tmpEvent.setClub(_tmpClub);
              _tmpEvent.setCategory(_tmpCategory);
            }
            final ArrayList<TeamGroupPlayer> _tmpTeamGroupPlayerCollection_1;
            // Looks up the list filled for this row's key. A row with a NULL idMatchRSS was
            // skipped in the first pass, so it falls through to the empty-list branch.
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              _tmpTeamGroupPlayerCollection_1 = _collectionTeamGroupPlayer.get(_tmpKey_3);
            } else {
              _tmpTeamGroupPlayerCollection_1 = null;
            }
            // Both branches create the EventEx. The only difference is the list it gets: a fresh
            // empty list when there is no key, otherwise the shared filled one. Callers therefore
            // never receive a null teamGroupPlayer list.
            if (_tmpTeamGroupPlayerCollection_1 == null) {
              _item = new EventEx();
              _item.setTeamGroupPlayer(new ArrayList<TeamGroupPlayer>());
            } else {
              _item = new EventEx();
              _item.setTeamGroupPlayer(_tmpTeamGroupPlayerCollection_1);
            }
            final ArrayList<Message> _tmpMessageCollection_1;
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              // Uses the same text key as the first pass, so this lookup finds the list that the
              // message loader filled.
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfIdMatchRSS);
              _tmpMessageCollection_1 = _collectionMessage.get(_tmpKey_4);
            } else {
              _tmpMessageCollection_1 = null;
            }
            if (_tmpMessageCollection_1 == null) {
              _item.setMessages(new ArrayList<Message>());
            } else {
              _item.setMessages(_tmpMessageCollection_1);
            }
            final ArrayList<SetMatch> _tmpSetMatchCollection_1;
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              _tmpSetMatchCollection_1 = _collectionSetsMatch.get(_tmpKey_5);
            } else {
              _tmpSetMatchCollection_1 = null;
            }
            if (_tmpSetMatchCollection_1 == null) {
              _item.setSetsMatch(new ArrayList<SetMatch>());
            } else {
              _item.setSetsMatch(_tmpSetMatchCollection_1);
            }
            // The Event is attached last. It may be null (see the all-null check above) even
            // though the three lists never are.
            _item.setEvent(_tmpEvent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when this callable is garbage-collected. The query therefore
      // stays bound for as long as the LiveData holds the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Paging factory over rows with mine = 1. Each create() returns a new LimitOffsetDataSource that
  // shares the single pooled query and splits the results into LIMIT/OFFSET pages. There is no
  // ORDER BY, so the order across pages is whatever SQLite returns.
  @Override
  public DataSource.Factory<Integer, EventEx> getMyEventsLiveData() {
    final String _sql = "SELECT * FROM `event` where mine = 1";
    // No arguments are bound, because the filter value 1 is written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, EventEx>() {
      @Override
      public LimitOffsetDataSource<EventEx> create() {
        // The four table names register the data source with the invalidation tracker, so a write
        // to any of them invalidates the source and paging builds a new one through create().
        return new LimitOffsetDataSource<EventEx>(__db, _statement, false, "teamGroupPlayer","message","setMatch","event") {
          @Override
          protected List<EventEx> convertRows(Cursor cursor) {
            final int _cursorIndexOfIdMatchRSS = CursorUtil.getColumnIndexOrThrow(cursor, "idMatchRSS");
            final int _cursorIndexOfIdGroupRSS = CursorUtil.getColumnIndexOrThrow(cursor, "idGroupRSS");
            final int _cursorIndexOfIdGroupRssPlayer = CursorUtil.getColumnIndexOrThrow(cursor, "idGroupRssPlayer");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final int _cursorIndexOfCancel = CursorUtil.getColumnIndexOrThrow(cursor, "cancel");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfTeamWon = CursorUtil.getColumnIndexOrThrow(cursor, "teamWon");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            final int _cursorIndexOfPresentedTeam1 = CursorUtil.getColumnIndexOrThrow(cursor, "presentedTeam1");
            final int _cursorIndexOfPresentedTeam2 = CursorUtil.getColumnIndexOrThrow(cursor, "presentedTeam2");
            final int _cursorIndexOfConfirmedResultTeam1 = CursorUtil.getColumnIndexOrThrow(cursor, "confirmedResultTeam1");
            final int _cursorIndexOfConfirmedResultTeam2 = CursorUtil.getColumnIndexOrThrow(cursor, "confirmedResultTeam2");
            final int _cursorIndexOfDateMatch = CursorUtil.getColumnIndexOrThrow(cursor, "dateMatch");
            final int _cursorIndexOfMine = CursorUtil.getColumnIndexOrThrow(cursor, "mine");
            final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(cursor, "idPlayer");
            final int _cursorIndexOfAutoInscription = CursorUtil.getColumnIndexOrThrow(cursor, "autoInscription");
            final int _cursorIndexOfUuidBooking = CursorUtil.getColumnIndexOrThrow(cursor, "uuidBooking");
            final int _cursorIndexOfIdClub = CursorUtil.getColumnIndexOrThrow(cursor, "idClub");
            final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessages");
            final int _cursorIndexOfBlockedInscription = CursorUtil.getColumnIndexOrThrow(cursor, "blockedInscription");
            final int _cursorIndexOfIdTeam = CursorUtil.getColumnIndexOrThrow(cursor, "team1_idTeam");
            final int _cursorIndexOfUuidTeam = CursorUtil.getColumnIndexOrThrow(cursor, "team1_uuidTeam");
            final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(cursor, "team1_idMatch");
            final int _cursorIndexOfIdTeam_1 = CursorUtil.getColumnIndexOrThrow(cursor, "team2_idTeam");
            final int _cursorIndexOfUuidTeam_1 = CursorUtil.getColumnIndexOrThrow(cursor, "team2_uuidTeam");
            final int _cursorIndexOfIdMatch_1 = CursorUtil.getColumnIndexOrThrow(cursor, "team2_idMatch");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name_club");
            final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(cursor, "address_club");
            final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude_club");
            final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude_club");
            final int _cursorIndexOfDistanceToMe = CursorUtil.getColumnIndexOrThrow(cursor, "distance_to_me");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "id_city");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "idCategory");
            final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(cursor, "nameCategory");
            final LongSparseArray<ArrayList<TeamGroupPlayer>> _collectionTeamGroupPlayer = new LongSparseArray<ArrayList<TeamGroupPlayer>>();
            final ArrayMap<String, ArrayList<Message>> _collectionMessage = new ArrayMap<String, ArrayList<Message>>();
            final LongSparseArray<ArrayList<SetMatch>> _collectionSetsMatch = new LongSparseArray<ArrayList<SetMatch>>();
            // The cursor belongs to the data source. This method walks it twice but never closes
            // it, unlike the callables that open their own cursor.
            while (cursor.moveToNext()) {
              if (!cursor.isNull(_cursorIndexOfIdMatchRSS)) {
                final long _tmpKey = cursor.getLong(_cursorIndexOfIdMatchRSS);
                ArrayList<TeamGroupPlayer> _tmpTeamGroupPlayerCollection = _collectionTeamGroupPlayer.get(_tmpKey);
                if (_tmpTeamGroupPlayerCollection == null) {
                  _tmpTeamGroupPlayerCollection = new ArrayList<TeamGroupPlayer>();
                  _collectionTeamGroupPlayer.put(_tmpKey, _tmpTeamGroupPlayerCollection);
                }
              }
              if (!cursor.isNull(_cursorIndexOfIdMatchRSS)) {
                final String _tmpKey_1 = cursor.getString(_cursorIndexOfIdMatchRSS);
                ArrayList<Message> _tmpMessageCollection = _collectionMessage.get(_tmpKey_1);
                if (_tmpMessageCollection == null) {
                  _tmpMessageCollection = new ArrayList<Message>();
                  _collectionMessage.put(_tmpKey_1, _tmpMessageCollection);
                }
              }
              if (!cursor.isNull(_cursorIndexOfIdMatchRSS)) {
                final long _tmpKey_2 = cursor.getLong(_cursorIndexOfIdMatchRSS);
                ArrayList<SetMatch> _tmpSetMatchCollection = _collectionSetsMatch.get(_tmpKey_2);
                if (_tmpSetMatchCollection == null) {
                  _tmpSetMatchCollection = new ArrayList<SetMatch>();
                  _collectionSetsMatch.put(_tmpKey_2, _tmpSetMatchCollection);
                }
              }
            }
            // Rewinding is just as necessary here. convertRows reads from the cursor's current
            // position, and after the first loop that position is past the last row.
            cursor.moveToPosition(-1);
            __fetchRelationshipteamGroupPlayerAscomPmRrssDataModelTeamGroupPlayer(_collectionTeamGroupPlayer);
            __fetchRelationshipmessageAscomPmRrssDataModelMessage(_collectionMessage);
            __fetchRelationshipsetMatchAscomPmRrssDataModelSetMatch(_collectionSetsMatch);
            // The result has one entry per row of this page, in cursor order, which is the order
            // the data source hands to paging.
            final List<EventEx> _result = new ArrayList<EventEx>(cursor.getCount());
            while(cursor.moveToNext()) {
              final EventEx _item;
              final Event _tmpEvent;
              final boolean _tmpIsNull = cursor.isNull(_cursorIndexOfIdMatchRSS) && cursor.isNull(_cursorIndexOfIdGroupRSS) && cursor.isNull(_cursorIndexOfIdGroupRssPlayer) && cursor.isNull(_cursorIndexOfUuid) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfLatitude) && cursor.isNull(_cursorIndexOfLongitude) && cursor.isNull(_cursorIndexOfCancel) && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfTeamWon) && cursor.isNull(_cursorIndexOfState) && cursor.isNull(_cursorIndexOfPresentedTeam1) && cursor.isNull(_cursorIndexOfPresentedTeam2) && cursor.isNull(_cursorIndexOfConfirmedResultTeam1) && cursor.isNull(_cursorIndexOfConfirmedResultTeam2) && cursor.isNull(_cursorIndexOfDateMatch) && cursor.isNull(_cursorIndexOfMine) && cursor.isNull(_cursorIndexOfIdPlayer) && cursor.isNull(_cursorIndexOfAutoInscription) && cursor.isNull(_cursorIndexOfUuidBooking) && cursor.isNull(_cursorIndexOfIdClub) && cursor.isNull(_cursorIndexOfUnreadMessages) && cursor.isNull(_cursorIndexOfBlockedInscription) && cursor.isNull(_cursorIndexOfIdTeam) && cursor.isNull(_cursorIndexOfUuidTeam) && cursor.isNull(_cursorIndexOfIdMatch) && cursor.isNull(_cursorIndexOfIdTeam_1) && cursor.isNull(_cursorIndexOfUuidTeam_1) && cursor.isNull(_cursorIndexOfIdMatch_1) && cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfName) && cursor.isNull(_cursorIndexOfAddress_1) && cursor.isNull(_cursorIndexOfLongitude_1) && cursor.isNull(_cursorIndexOfLatitude_1) && cursor.isNull(_cursorIndexOfDistanceToMe) && cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfName_1) && cursor.isNull(_cursorIndexOfId_2) && cursor.isNull(_cursorIndexOfName_2);
              if (_tmpIsNull) {
                _tmpEvent = null;
              } else {
                final Team _tmpTeam1;
                if (cursor.isNull(_cursorIndexOfIdTeam) && cursor.isNull(_cursorIndexOfUuidTeam) && cursor.isNull(_cursorIndexOfIdMatch)) {
                  _tmpTeam1 = null;
                } else {
                  _tmpTeam1 = new Team();
                  _tmpTeam1.setIdTeam(cursor.getInt(_cursorIndexOfIdTeam));
                  _tmpTeam1.setUuidTeam(cursor.getString(_cursorIndexOfUuidTeam));
                  _tmpTeam1.setIdMatch(cursor.getInt(_cursorIndexOfIdMatch));
                }
                final Team _tmpTeam2;
                if (cursor.isNull(_cursorIndexOfIdTeam_1) && cursor.isNull(_cursorIndexOfUuidTeam_1) && cursor.isNull(_cursorIndexOfIdMatch_1)) {
                  _tmpTeam2 = null;
                } else {
                  _tmpTeam2 = new Team();
                  _tmpTeam2.setIdTeam(cursor.getInt(_cursorIndexOfIdTeam_1));
                  _tmpTeam2.setUuidTeam(cursor.getString(_cursorIndexOfUuidTeam_1));
                  _tmpTeam2.setIdMatch(cursor.getInt(_cursorIndexOfIdMatch_1));
                }
                final Club _tmpClub;
                final boolean _tmpIsNull_1 = cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfName) && cursor.isNull(_cursorIndexOfAddress_1) && cursor.isNull(_cursorIndexOfLongitude_1) && cursor.isNull(_cursorIndexOfLatitude_1) && cursor.isNull(_cursorIndexOfDistanceToMe) && cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfName_1);
                if (_tmpIsNull_1) {
                  _tmpClub = null;
                } else {
                  final City _tmpCity;
                  final boolean _tmpIsNull_2 = cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfName_1);
                  if (_tmpIsNull_2) {
                    _tmpCity = null;
                  } else {
                    _tmpCity = new City(cursor.getLong(_cursorIndexOfId_1),cursor.getInt(_cursorIndexOfCountryId),cursor.getString(_cursorIndexOfName_1));
                  }
                  _tmpClub = new Club(cursor.getInt(_cursorIndexOfId),cursor.getString(_cursorIndexOfName),cursor.getString(_cursorIndexOfAddress_1),cursor.getString(_cursorIndexOfLongitude_1),cursor.getString(_cursorIndexOfLatitude_1),cursor.getInt(_cursorIndexOfDistanceToMe),_tmpCity);
                }
                final Category _tmpCategory;
                final boolean _tmpIsNull_3 = cursor.isNull(_cursorIndexOfId_2) && cursor.isNull(_cursorIndexOfName_2);
                if (_tmpIsNull_3) {
                  _tmpCategory = null;
                } else {
                  _tmpCategory = new Category(cursor.getInt(_cursorIndexOfId_2),cursor.getString(_cursorIndexOfName_2));
                }
                _tmpEvent = new Event();
                _tmpEvent.setIdMatchRSS(cursor.getInt(_cursorIndexOfIdMatchRSS));
                final Integer _tmpIdGroupRSS;
                if (cursor.isNull(_cursorIndexOfIdGroupRSS)) {
                  _tmpIdGroupRSS = null;
                } else {
                  _tmpIdGroupRSS = cursor.getInt(_cursorIndexOfIdGroupRSS);
                }
                _tmpEvent.setIdGroupRSS(_tmpIdGroupRSS);
                final Integer _tmpIdGroupRssPlayer;
                if (cursor.isNull(_cursorIndexOfIdGroupRssPlayer)) {
                  _tmpIdGroupRssPlayer = null;
                } else {
                  _tmpIdGroupRssPlayer = cursor.getInt(_cursorIndexOfIdGroupRssPlayer);
                }
                _tmpEvent.setIdGroupRssPlayer(_tmpIdGroupRssPlayer);
                _tmpEvent.setUuid(cursor.getString(_cursorIndexOfUuid));
                _tmpEvent.setAddress(cursor.getString(_cursorIndexOfAddress));
                _tmpEvent.setLatitude(cursor.getFloat(_cursorIndexOfLatitude));
                _tmpEvent.setLongitude(cursor.getFloat(_cursorIndexOfLongitude));
                _tmpEvent.setCancel(cursor.getInt(_cursorIndexOfCancel));
                _tmpEvent.setType(cursor.getInt(_cursorIndexOfType));
                _tmpEvent.setTeamWon(cursor.getInt(_cursorIndexOfTeamWon));
                _tmpEvent.setState(cursor.getInt(_cursorIndexOfState));
                _tmpEvent.setPresentedTeam1(cursor.getInt(_cursorIndexOfPresentedTeam1));
                _tmpEvent.setPresentedTeam2(cursor.getInt(_cursorIndexOfPresentedTeam2));
                _tmpEvent.setConfirmedResultTeam1(cursor.getInt(_cursorIndexOfConfirmedResultTeam1));
                _tmpEvent.setConfirmedResultTeam2(cursor.getInt(_cursorIndexOfConfirmedResultTeam2));
                final Date _tmpDateMatch;
                final String _tmp_1;
                _tmp_1 = cursor.getString(_cursorIndexOfDateMatch);
                _tmpDateMatch = __converters.dateFromString(_tmp_1);
                _tmpEvent.setDateMatch(_tmpDateMatch);
                _tmpEvent.setMine(cursor.getInt(_cursorIndexOfMine));
                final Integer _tmpIdPlayer;
                if (cursor.isNull(_cursorIndexOfIdPlayer)) {
                  _tmpIdPlayer = null;
                } else {
                  _tmpIdPlayer = cursor.getInt(_cursorIndexOfIdPlayer);
                }
                _tmpEvent.setIdPlayer(_tmpIdPlayer);
                _tmpEvent.setAutoInscription(cursor.getInt(_cursorIndexOfAutoInscription));
                _tmpEvent.setUuidBooking(cursor.getString(_cursorIndexOfUuidBooking));
                final Integer _tmpIdClub;
                if (cursor.isNull(_cursorIndexOfIdClub)) {
                  _tmpIdClub = null;
                } else {
                  _tmpIdClub = cursor.getInt(_cursorIndexOfIdClub);
                }
                _tmpEvent.setIdClub(_tmpIdClub);
                _tmpEvent.setUnreadMessages(cursor.getInt(_cursorIndexOfUnreadMessages));
                _tmpEvent.setBlockedInscription(cursor.getInt(_cursorIndexOfBlockedInscription));
                _tmpEvent.setTeam1(_tmpTeam1);
                _tmpEvent.setTeam2(_tmpTeam2);
                _tmpEvent.setClub(_tmpClub);
                _tmpEvent.setCategory(_tmpCategory);
              }
              final ArrayList<TeamGroupPlayer> _tmpTeamGroupPlayerCollection_1;
              if (!cursor.isNull(_cursorIndexOfIdMatchRSS)) {
                final long _tmpKey_3 = cursor.getLong(_cursorIndexOfIdMatchRSS);
                _tmpTeamGroupPlayerCollection_1 = _collectionTeamGroupPlayer.get(_tmpKey_3);
              } else {
                _tmpTeamGroupPlayerCollection_1 = null;
              }
              if (_tmpTeamGroupPlayerCollection_1 == null) {
                _item = new EventEx();
                _item.setTeamGroupPlayer(new ArrayList<TeamGroupPlayer>());
              } else {
                _item = new EventEx();
                _item.setTeamGroupPlayer(_tmpTeamGroupPlayerCollection_1);
              }
              final ArrayList<Message> _tmpMessageCollection_1;
              if (!cursor.isNull(_cursorIndexOfIdMatchRSS)) {
                final String _tmpKey_4 = cursor.getString(_cursorIndexOfIdMatchRSS);
                _tmpMessageCollection_1 = _collectionMessage.get(_tmpKey_4);
              } else {
                _tmpMessageCollection_1 = null;
              }
              if (_tmpMessageCollection_1 == null) {
                _item.setMessages(new ArrayList<Message>());
              } else {
                _item.setMessages(_tmpMessageCollection_1);
              }
              final ArrayList<SetMatch> _tmpSetMatchCollection_1;
              if (!cursor.isNull(_cursorIndexOfIdMatchRSS)) {
                final long _tmpKey_5 = cursor.getLong(_cursorIndexOfIdMatchRSS);
                _tmpSetMatchCollection_1 = _collectionSetsMatch.get(_tmpKey_5);
              } else {
                _tmpSetMatchCollection_1 = null;
              }
              if (_tmpSetMatchCollection_1 == null) {
                _item.setSetsMatch(new ArrayList<SetMatch>());
              } else {
                _item.setSetsMatch(_tmpSetMatchCollection_1);
              }
              _item.setEvent(_tmpEvent);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Live events of one group and one type. idGroup is bound as text against idGroupRSS, which the
  // insert adapter writes with bindLong. A null idGroup or null type binds NULL, `= NULL` never
  // matches, and the list is always empty.
  @Override
  public LiveData<List<EventEx>> getEventsLiveData(final String idGroup, final Integer type) {
    final String _sql = "SELECT * FROM `event` WHERE idGroupRSS = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idGroup == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idGroup);
    }
    // The second placeholder takes the type. The boxed Integer is unboxed only after the null
    // check.
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, type);
    }
    // Registers with the same four tables as the other live readers, so changes to messages or
    // sets of events outside this group also trigger a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"teamGroupPlayer","message","setMatch","event"}, false, new Callable<List<EventEx>>() {
      @Override
      public List<EventEx> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfIdMatchRSS = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatchRSS");
          final int _cursorIndexOfIdGroupRSS = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroupRSS");
          final int _cursorIndexOfIdGroupRssPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroupRssPlayer");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTeamWon = CursorUtil.getColumnIndexOrThrow(_cursor, "teamWon");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPresentedTeam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "presentedTeam1");
          final int _cursorIndexOfPresentedTeam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "presentedTeam2");
          final int _cursorIndexOfConfirmedResultTeam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedResultTeam1");
          final int _cursorIndexOfConfirmedResultTeam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedResultTeam2");
          final int _cursorIndexOfDateMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "dateMatch");
          final int _cursorIndexOfMine = CursorUtil.getColumnIndexOrThrow(_cursor, "mine");
          final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayer");
          final int _cursorIndexOfAutoInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInscription");
          final int _cursorIndexOfUuidBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "uuidBooking");
          final int _cursorIndexOfIdClub = CursorUtil.getColumnIndexOrThrow(_cursor, "idClub");
          final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
          final int _cursorIndexOfBlockedInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "blockedInscription");
          final int _cursorIndexOfIdTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_idTeam");
          final int _cursorIndexOfUuidTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_uuidTeam");
          final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_idMatch");
          final int _cursorIndexOfIdTeam_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_idTeam");
          final int _cursorIndexOfUuidTeam_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_uuidTeam");
          final int _cursorIndexOfIdMatch_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_idMatch");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_club");
          final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_club");
          final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_club");
          final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_club");
          final int _cursorIndexOfDistanceToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_to_me");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_city");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "idCategory");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "nameCategory");
          // LongSparseArray keeps its keys sorted and looks them up by binary search. keyAt(i) in
          // the loaders therefore visits keys in ascending order.
          final LongSparseArray<ArrayList<TeamGroupPlayer>> _collectionTeamGroupPlayer = new LongSparseArray<ArrayList<TeamGroupPlayer>>();
          final ArrayMap<String, ArrayList<Message>> _collectionMessage = new ArrayMap<String, ArrayList<Message>>();
          final LongSparseArray<ArrayList<SetMatch>> _collectionSetsMatch = new LongSparseArray<ArrayList<SetMatch>>();
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              ArrayList<TeamGroupPlayer> _tmpTeamGroupPlayerCollection = _collectionTeamGroupPlayer.get(_tmpKey);
              if (_tmpTeamGroupPlayerCollection == null) {
                _tmpTeamGroupPlayerCollection = new ArrayList<TeamGroupPlayer>();
                _collectionTeamGroupPlayer.put(_tmpKey, _tmpTeamGroupPlayerCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdMatchRSS);
              ArrayList<Message> _tmpMessageCollection = _collectionMessage.get(_tmpKey_1);
              if (_tmpMessageCollection == null) {
                _tmpMessageCollection = new ArrayList<Message>();
                _collectionMessage.put(_tmpKey_1, _tmpMessageCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              ArrayList<SetMatch> _tmpSetMatchCollection = _collectionSetsMatch.get(_tmpKey_2);
              if (_tmpSetMatchCollection == null) {
                _tmpSetMatchCollection = new ArrayList<SetMatch>();
                _collectionSetsMatch.put(_tmpKey_2, _tmpSetMatchCollection);
              }
            }
          }
          // On an empty result the first loop adds nothing, each loader returns at once on its
          // empty map, and an empty list is returned without any relation query.
          _cursor.moveToPosition(-1);
          __fetchRelationshipteamGroupPlayerAscomPmRrssDataModelTeamGroupPlayer(_collectionTeamGroupPlayer);
          __fetchRelationshipmessageAscomPmRrssDataModelMessage(_collectionMessage);
          __fetchRelationshipsetMatchAscomPmRrssDataModelSetMatch(_collectionSetsMatch);
          final List<EventEx> _result = new ArrayList<EventEx>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventEx _item;
            final Event _tmpEvent;
            // The same 40-column check as the other readers. It applies here only if a matching
            // row has every column NULL.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfIdMatchRSS) && _cursor.isNull(_cursorIndexOfIdGroupRSS) && _cursor.isNull(_cursorIndexOfIdGroupRssPlayer) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfCancel) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTeamWon) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfPresentedTeam1) && _cursor.isNull(_cursorIndexOfPresentedTeam2) && _cursor.isNull(_cursorIndexOfConfirmedResultTeam1) && _cursor.isNull(_cursorIndexOfConfirmedResultTeam2) && _cursor.isNull(_cursorIndexOfDateMatch) && _cursor.isNull(_cursorIndexOfMine) && _cursor.isNull(_cursorIndexOfIdPlayer) && _cursor.isNull(_cursorIndexOfAutoInscription) && _cursor.isNull(_cursorIndexOfUuidBooking) && _cursor.isNull(_cursorIndexOfIdClub) && _cursor.isNull(_cursorIndexOfUnreadMessages) && _cursor.isNull(_cursorIndexOfBlockedInscription) && _cursor.isNull(_cursorIndexOfIdTeam) && _cursor.isNull(_cursorIndexOfUuidTeam) && _cursor.isNull(_cursorIndexOfIdMatch) && _cursor.isNull(_cursorIndexOfIdTeam_1) && _cursor.isNull(_cursorIndexOfUuidTeam_1) && _cursor.isNull(_cursorIndexOfIdMatch_1) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfDistanceToMe) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_2);
            if (_tmpIsNull) {
              _tmpEvent = null;
            } else {
              final Team _tmpTeam1;
              if (_cursor.isNull(_cursorIndexOfIdTeam) && _cursor.isNull(_cursorIndexOfUuidTeam) && _cursor.isNull(_cursorIndexOfIdMatch)) {
                _tmpTeam1 = null;
              } else {
                _tmpTeam1 = new Team();
                _tmpTeam1.setIdTeam(_cursor.getInt(_cursorIndexOfIdTeam));
                _tmpTeam1.setUuidTeam(_cursor.getString(_cursorIndexOfUuidTeam));
                _tmpTeam1.setIdMatch(_cursor.getInt(_cursorIndexOfIdMatch));
              }
              final Team _tmpTeam2;
              if (_cursor.isNull(_cursorIndexOfIdTeam_1) && _cursor.isNull(_cursorIndexOfUuidTeam_1) && _cursor.isNull(_cursorIndexOfIdMatch_1)) {
                _tmpTeam2 = null;
              } else {
                _tmpTeam2 = new Team();
                _tmpTeam2.setIdTeam(_cursor.getInt(_cursorIndexOfIdTeam_1));
                _tmpTeam2.setUuidTeam(_cursor.getString(_cursorIndexOfUuidTeam_1));
                _tmpTeam2.setIdMatch(_cursor.getInt(_cursorIndexOfIdMatch_1));
              }
              final Club _tmpClub;
              final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfDistanceToMe) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1);
              if (_tmpIsNull_1) {
                _tmpClub = null;
              } else {
                final City _tmpCity;
                final boolean _tmpIsNull_2 = _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1);
                if (_tmpIsNull_2) {
                  _tmpCity = null;
                } else {
                  _tmpCity = new City(_cursor.getLong(_cursorIndexOfId_1),_cursor.getInt(_cursorIndexOfCountryId),_cursor.getString(_cursorIndexOfName_1));
                }
                _tmpClub = new Club(_cursor.getInt(_cursorIndexOfId),_cursor.getString(_cursorIndexOfName),_cursor.getString(_cursorIndexOfAddress_1),_cursor.getString(_cursorIndexOfLongitude_1),_cursor.getString(_cursorIndexOfLatitude_1),_cursor.getInt(_cursorIndexOfDistanceToMe),_tmpCity);
              }
              final Category _tmpCategory;
              final boolean _tmpIsNull_3 = _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_2);
              if (_tmpIsNull_3) {
                _tmpCategory = null;
              } else {
                _tmpCategory = new Category(_cursor.getInt(_cursorIndexOfId_2),_cursor.getString(_cursorIndexOfName_2));
              }
              // idGroupRSS is copied back as a nullable Integer. A row that matched this query has
              // a non-null value here, because a NULL never equals the bound argument.
              _tmpEvent = new Event();
              _tmpEvent.setIdMatchRSS(_cursor.getInt(_cursorIndexOfIdMatchRSS));
              final Integer _tmpIdGroupRSS;
              if (_cursor.isNull(_cursorIndexOfIdGroupRSS)) {
                _tmpIdGroupRSS = null;
              } else {
                _tmpIdGroupRSS = _cursor.getInt(_cursorIndexOfIdGroupRSS);
              }
              _tmpEvent.setIdGroupRSS(_tmpIdGroupRSS);
              final Integer _tmpIdGroupRssPlayer;
              if (_cursor.isNull(_cursorIndexOfIdGroupRssPlayer)) {
                _tmpIdGroupRssPlayer = null;
              } else {
                _tmpIdGroupRssPlayer = _cursor.getInt(_cursorIndexOfIdGroupRssPlayer);
              }
              _tmpEvent.setIdGroupRssPlayer(_tmpIdGroupRssPlayer);
              _tmpEvent.setUuid(_cursor.getString(_cursorIndexOfUuid));
              _tmpEvent.setAddress(_cursor.getString(_cursorIndexOfAddress));
              _tmpEvent.setLatitude(_cursor.getFloat(_cursorIndexOfLatitude));
              _tmpEvent.setLongitude(_cursor.getFloat(_cursorIndexOfLongitude));
              _tmpEvent.setCancel(_cursor.getInt(_cursorIndexOfCancel));
              _tmpEvent.setType(_cursor.getInt(_cursorIndexOfType));
              _tmpEvent.setTeamWon(_cursor.getInt(_cursorIndexOfTeamWon));
              _tmpEvent.setState(_cursor.getInt(_cursorIndexOfState));
              _tmpEvent.setPresentedTeam1(_cursor.getInt(_cursorIndexOfPresentedTeam1));
              _tmpEvent.setPresentedTeam2(_cursor.getInt(_cursorIndexOfPresentedTeam2));
              _tmpEvent.setConfirmedResultTeam1(_cursor.getInt(_cursorIndexOfConfirmedResultTeam1));
              _tmpEvent.setConfirmedResultTeam2(_cursor.getInt(_cursorIndexOfConfirmedResultTeam2));
              final Date _tmpDateMatch;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDateMatch);
              _tmpDateMatch = __converters.dateFromString(_tmp_1);
              _tmpEvent.setDateMatch(_tmpDateMatch);
              _tmpEvent.setMine(_cursor.getInt(_cursorIndexOfMine));
              final Integer _tmpIdPlayer;
              if (_cursor.isNull(_cursorIndexOfIdPlayer)) {
                _tmpIdPlayer = null;
              } else {
                _tmpIdPlayer = _cursor.getInt(_cursorIndexOfIdPlayer);
              }
              _tmpEvent.setIdPlayer(_tmpIdPlayer);
              _tmpEvent.setAutoInscription(_cursor.getInt(_cursorIndexOfAutoInscription));
              _tmpEvent.setUuidBooking(_cursor.getString(_cursorIndexOfUuidBooking));
              final Integer _tmpIdClub;
              if (_cursor.isNull(_cursorIndexOfIdClub)) {
                _tmpIdClub = null;
              } else {
                _tmpIdClub = _cursor.getInt(_cursorIndexOfIdClub);
              }
              _tmpEvent.setIdClub(_tmpIdClub);
              _tmpEvent.setUnreadMessages(_cursor.getInt(_cursorIndexOfUnreadMessages));
              _tmpEvent.setBlockedInscription(_cursor.getInt(_cursorIndexOfBlockedInscription));
              _tmpEvent.setTeam1(_tmpTeam1);
              _tmpEvent.setTeam2(_tmpTeam2);
              _tmpEvent.setClub(_tmpClub);
              _tmpEvent.setCategory(_tmpCategory);
            }
            // The teamGroupPlayer list for this row is shared with every other row that has the
            // same idMatchRSS, because the maps hold one list per key.
            final ArrayList<TeamGroupPlayer> _tmpTeamGroupPlayerCollection_1;
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              _tmpTeamGroupPlayerCollection_1 = _collectionTeamGroupPlayer.get(_tmpKey_3);
            } else {
              _tmpTeamGroupPlayerCollection_1 = null;
            }
            if (_tmpTeamGroupPlayerCollection_1 == null) {
              _item = new EventEx();
              _item.setTeamGroupPlayer(new ArrayList<TeamGroupPlayer>());
            } else {
              _item = new EventEx();
              _item.setTeamGroupPlayer(_tmpTeamGroupPlayerCollection_1);
            }
            final ArrayList<Message> _tmpMessageCollection_1;
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfIdMatchRSS);
              _tmpMessageCollection_1 = _collectionMessage.get(_tmpKey_4);
            } else {
              _tmpMessageCollection_1 = null;
            }
            if (_tmpMessageCollection_1 == null) {
              _item.setMessages(new ArrayList<Message>());
            } else {
              _item.setMessages(_tmpMessageCollection_1);
            }
            final ArrayList<SetMatch> _tmpSetMatchCollection_1;
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              _tmpSetMatchCollection_1 = _collectionSetsMatch.get(_tmpKey_5);
            } else {
              _tmpSetMatchCollection_1 = null;
            }
            if (_tmpSetMatchCollection_1 == null) {
              _item.setSetsMatch(new ArrayList<SetMatch>());
            } else {
              _item.setSetsMatch(_tmpSetMatchCollection_1);
            }
            _item.setEvent(_tmpEvent);
            _result.add(_item);
          }
          // The cursor is closed in finally, while the pooled query stays bound for the next rerun
          // and is released in finalize below.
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

  // Suspending one-shot read of a single Event with no relation lists. It returns null when no row
  // has this idMatchRSS. The `false` flag to execute means no transaction is opened.
  @Override
  public Object getEvent(final int idEvent, Continuation<? super Event> $completion) {
    final String _sql = "SELECT * FROM `event` WHERE idMatchRSS = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idEvent);
    return CoroutinesRoom.execute(__db, false, new Callable<Event>() {
      @Override
      public Event call() throws Exception {
        // A single forward read, so no copy flag is needed. No relation maps are built, so this
        // method reads only the event table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdMatchRSS = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatchRSS");
          final int _cursorIndexOfIdGroupRSS = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroupRSS");
          final int _cursorIndexOfIdGroupRssPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroupRssPlayer");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTeamWon = CursorUtil.getColumnIndexOrThrow(_cursor, "teamWon");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPresentedTeam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "presentedTeam1");
          final int _cursorIndexOfPresentedTeam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "presentedTeam2");
          final int _cursorIndexOfConfirmedResultTeam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedResultTeam1");
          final int _cursorIndexOfConfirmedResultTeam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedResultTeam2");
          final int _cursorIndexOfDateMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "dateMatch");
          final int _cursorIndexOfMine = CursorUtil.getColumnIndexOrThrow(_cursor, "mine");
          final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayer");
          final int _cursorIndexOfAutoInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInscription");
          final int _cursorIndexOfUuidBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "uuidBooking");
          final int _cursorIndexOfIdClub = CursorUtil.getColumnIndexOrThrow(_cursor, "idClub");
          final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
          final int _cursorIndexOfBlockedInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "blockedInscription");
          final int _cursorIndexOfIdTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_idTeam");
          final int _cursorIndexOfUuidTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_uuidTeam");
          final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_idMatch");
          final int _cursorIndexOfIdTeam_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_idTeam");
          final int _cursorIndexOfUuidTeam_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_uuidTeam");
          final int _cursorIndexOfIdMatch_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_idMatch");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_club");
          final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_club");
          final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_club");
          final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_club");
          final int _cursorIndexOfDistanceToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_to_me");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_city");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "idCategory");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "nameCategory");
          final Event _result;
          // Unlike the EventEx readers, this method has no 40-column null check. Any row found
          // always yields a non-null Event, and null comes only from an empty result.
          if(_cursor.moveToFirst()) {
            final Team _tmpTeam1;
            if (_cursor.isNull(_cursorIndexOfIdTeam) && _cursor.isNull(_cursorIndexOfUuidTeam) && _cursor.isNull(_cursorIndexOfIdMatch)) {
              _tmpTeam1 = null;
            } else {
              _tmpTeam1 = new Team();
              _tmpTeam1.setIdTeam(_cursor.getInt(_cursorIndexOfIdTeam));
              _tmpTeam1.setUuidTeam(_cursor.getString(_cursorIndexOfUuidTeam));
              _tmpTeam1.setIdMatch(_cursor.getInt(_cursorIndexOfIdMatch));
            }
            final Team _tmpTeam2;
            if (_cursor.isNull(_cursorIndexOfIdTeam_1) && _cursor.isNull(_cursorIndexOfUuidTeam_1) && _cursor.isNull(_cursorIndexOfIdMatch_1)) {
              _tmpTeam2 = null;
            } else {
              _tmpTeam2 = new Team();
              _tmpTeam2.setIdTeam(_cursor.getInt(_cursorIndexOfIdTeam_1));
              _tmpTeam2.setUuidTeam(_cursor.getString(_cursorIndexOfUuidTeam_1));
              _tmpTeam2.setIdMatch(_cursor.getInt(_cursorIndexOfIdMatch_1));
            }
            final Club _tmpClub;
            // In this method the first null flag belongs to the club, because there is no
            // whole-event check. The club and its city follow the same any-column-non-null rule as
            // elsewhere.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfDistanceToMe) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1);
            if (_tmpIsNull) {
              _tmpClub = null;
            } else {
              final City _tmpCity;
              final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1);
              if (_tmpIsNull_1) {
                _tmpCity = null;
              } else {
                _tmpCity = new City(_cursor.getLong(_cursorIndexOfId_1),_cursor.getInt(_cursorIndexOfCountryId),_cursor.getString(_cursorIndexOfName_1));
              }
              _tmpClub = new Club(_cursor.getInt(_cursorIndexOfId),_cursor.getString(_cursorIndexOfName),_cursor.getString(_cursorIndexOfAddress_1),_cursor.getString(_cursorIndexOfLongitude_1),_cursor.getString(_cursorIndexOfLatitude_1),_cursor.getInt(_cursorIndexOfDistanceToMe),_tmpCity);
            }
            final Category _tmpCategory;
            final boolean _tmpIsNull_2 = _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_2);
            if (_tmpIsNull_2) {
              _tmpCategory = null;
            } else {
              _tmpCategory = new Category(_cursor.getInt(_cursorIndexOfId_2),_cursor.getString(_cursorIndexOfName_2));
            }
            _result = new Event();
            // Fields are set straight onto _result. The object is returned only after every setter
            // has run.
            _result.setIdMatchRSS(_cursor.getInt(_cursorIndexOfIdMatchRSS));
            final Integer _tmpIdGroupRSS;
            if (_cursor.isNull(_cursorIndexOfIdGroupRSS)) {
              _tmpIdGroupRSS = null;
            } else {
              _tmpIdGroupRSS = _cursor.getInt(_cursorIndexOfIdGroupRSS);
            }
            _result.setIdGroupRSS(_tmpIdGroupRSS);
            final Integer _tmpIdGroupRssPlayer;
            if (_cursor.isNull(_cursorIndexOfIdGroupRssPlayer)) {
              _tmpIdGroupRssPlayer = null;
            } else {
              _tmpIdGroupRssPlayer = _cursor.getInt(_cursorIndexOfIdGroupRssPlayer);
            }
            _result.setIdGroupRssPlayer(_tmpIdGroupRssPlayer);
            _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setLatitude(_cursor.getFloat(_cursorIndexOfLatitude));
            _result.setLongitude(_cursor.getFloat(_cursorIndexOfLongitude));
            _result.setCancel(_cursor.getInt(_cursorIndexOfCancel));
            _result.setType(_cursor.getInt(_cursorIndexOfType));
            _result.setTeamWon(_cursor.getInt(_cursorIndexOfTeamWon));
            _result.setState(_cursor.getInt(_cursorIndexOfState));
            _result.setPresentedTeam1(_cursor.getInt(_cursorIndexOfPresentedTeam1));
            _result.setPresentedTeam2(_cursor.getInt(_cursorIndexOfPresentedTeam2));
            _result.setConfirmedResultTeam1(_cursor.getInt(_cursorIndexOfConfirmedResultTeam1));
            _result.setConfirmedResultTeam2(_cursor.getInt(_cursorIndexOfConfirmedResultTeam2));
            final Date _tmpDateMatch;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDateMatch);
            _tmpDateMatch = __converters.dateFromString(_tmp_1);
            _result.setDateMatch(_tmpDateMatch);
            _result.setMine(_cursor.getInt(_cursorIndexOfMine));
            final Integer _tmpIdPlayer;
            if (_cursor.isNull(_cursorIndexOfIdPlayer)) {
              _tmpIdPlayer = null;
            } else {
              _tmpIdPlayer = _cursor.getInt(_cursorIndexOfIdPlayer);
            }
            _result.setIdPlayer(_tmpIdPlayer);
            _result.setAutoInscription(_cursor.getInt(_cursorIndexOfAutoInscription));
            _result.setUuidBooking(_cursor.getString(_cursorIndexOfUuidBooking));
            final Integer _tmpIdClub;
            if (_cursor.isNull(_cursorIndexOfIdClub)) {
              _tmpIdClub = null;
            } else {
              _tmpIdClub = _cursor.getInt(_cursorIndexOfIdClub);
            }
            _result.setIdClub(_tmpIdClub);
            _result.setUnreadMessages(_cursor.getInt(_cursorIndexOfUnreadMessages));
            _result.setBlockedInscription(_cursor.getInt(_cursorIndexOfBlockedInscription));
            _result.setTeam1(_tmpTeam1);
            _result.setTeam2(_tmpTeam2);
            _result.setClub(_tmpClub);
            _result.setCategory(_tmpCategory);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released. A one-shot read never
          // reruns, so the query can go back to the pool as soon as this call ends.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspending one-shot read of one event by idMatchRSS, together with its team players, messages
  // and sets. It returns null when the id matches no row.
  @Override
  public Object getEventEx(final int idEvent, Continuation<? super EventEx> $completion) {
    final String _sql = "SELECT * FROM `event` WHERE idMatchRSS = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idEvent);
    return CoroutinesRoom.execute(__db, false, new Callable<EventEx>() {
      @Override
      public EventEx call() throws Exception {
        // The copy flag is true because this cursor is still walked twice, even though LIMIT 1
        // leaves at most one row.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfIdMatchRSS = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatchRSS");
          final int _cursorIndexOfIdGroupRSS = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroupRSS");
          final int _cursorIndexOfIdGroupRssPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroupRssPlayer");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTeamWon = CursorUtil.getColumnIndexOrThrow(_cursor, "teamWon");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPresentedTeam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "presentedTeam1");
          final int _cursorIndexOfPresentedTeam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "presentedTeam2");
          final int _cursorIndexOfConfirmedResultTeam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedResultTeam1");
          final int _cursorIndexOfConfirmedResultTeam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedResultTeam2");
          final int _cursorIndexOfDateMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "dateMatch");
          final int _cursorIndexOfMine = CursorUtil.getColumnIndexOrThrow(_cursor, "mine");
          final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayer");
          final int _cursorIndexOfAutoInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInscription");
          final int _cursorIndexOfUuidBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "uuidBooking");
          final int _cursorIndexOfIdClub = CursorUtil.getColumnIndexOrThrow(_cursor, "idClub");
          final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
          final int _cursorIndexOfBlockedInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "blockedInscription");
          final int _cursorIndexOfIdTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_idTeam");
          final int _cursorIndexOfUuidTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_uuidTeam");
          final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_idMatch");
          final int _cursorIndexOfIdTeam_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_idTeam");
          final int _cursorIndexOfUuidTeam_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_uuidTeam");
          final int _cursorIndexOfIdMatch_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_idMatch");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_club");
          final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_club");
          final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_club");
          final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_club");
          final int _cursorIndexOfDistanceToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_to_me");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_city");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "idCategory");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "nameCategory");
          final LongSparseArray<ArrayList<TeamGroupPlayer>> _collectionTeamGroupPlayer = new LongSparseArray<ArrayList<TeamGroupPlayer>>();
          final ArrayMap<String, ArrayList<Message>> _collectionMessage = new ArrayMap<String, ArrayList<Message>>();
          final LongSparseArray<ArrayList<SetMatch>> _collectionSetsMatch = new LongSparseArray<ArrayList<SetMatch>>();
          // With LIMIT 1 the first pass sees zero or one row. Each map ends with at most one key,
          // so each loader issues a single query with at most one placeholder.
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              ArrayList<TeamGroupPlayer> _tmpTeamGroupPlayerCollection = _collectionTeamGroupPlayer.get(_tmpKey);
              if (_tmpTeamGroupPlayerCollection == null) {
                _tmpTeamGroupPlayerCollection = new ArrayList<TeamGroupPlayer>();
                _collectionTeamGroupPlayer.put(_tmpKey, _tmpTeamGroupPlayerCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdMatchRSS);
              ArrayList<Message> _tmpMessageCollection = _collectionMessage.get(_tmpKey_1);
              if (_tmpMessageCollection == null) {
                _tmpMessageCollection = new ArrayList<Message>();
                _collectionMessage.put(_tmpKey_1, _tmpMessageCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              ArrayList<SetMatch> _tmpSetMatchCollection = _collectionSetsMatch.get(_tmpKey_2);
              if (_tmpSetMatchCollection == null) {
                _tmpSetMatchCollection = new ArrayList<SetMatch>();
                _collectionSetsMatch.put(_tmpKey_2, _tmpSetMatchCollection);
              }
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipteamGroupPlayerAscomPmRrssDataModelTeamGroupPlayer(_collectionTeamGroupPlayer);
          __fetchRelationshipmessageAscomPmRrssDataModelMessage(_collectionMessage);
          __fetchRelationshipsetMatchAscomPmRrssDataModelSetMatch(_collectionSetsMatch);
          final EventEx _result;
          // moveToFirst replaces the second loop because at most one row exists. When it returns
          // false, the relation maps were empty and _result is null.
          if(_cursor.moveToFirst()) {
            final EventEx _item;
            final Event _tmpEvent;
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfIdMatchRSS) && _cursor.isNull(_cursorIndexOfIdGroupRSS) && _cursor.isNull(_cursorIndexOfIdGroupRssPlayer) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfCancel) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTeamWon) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfPresentedTeam1) && _cursor.isNull(_cursorIndexOfPresentedTeam2) && _cursor.isNull(_cursorIndexOfConfirmedResultTeam1) && _cursor.isNull(_cursorIndexOfConfirmedResultTeam2) && _cursor.isNull(_cursorIndexOfDateMatch) && _cursor.isNull(_cursorIndexOfMine) && _cursor.isNull(_cursorIndexOfIdPlayer) && _cursor.isNull(_cursorIndexOfAutoInscription) && _cursor.isNull(_cursorIndexOfUuidBooking) && _cursor.isNull(_cursorIndexOfIdClub) && _cursor.isNull(_cursorIndexOfUnreadMessages) && _cursor.isNull(_cursorIndexOfBlockedInscription) && _cursor.isNull(_cursorIndexOfIdTeam) && _cursor.isNull(_cursorIndexOfUuidTeam) && _cursor.isNull(_cursorIndexOfIdMatch) && _cursor.isNull(_cursorIndexOfIdTeam_1) && _cursor.isNull(_cursorIndexOfUuidTeam_1) && _cursor.isNull(_cursorIndexOfIdMatch_1) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfDistanceToMe) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_2);
            if (_tmpIsNull) {
              _tmpEvent = null;
            } else {
              final Team _tmpTeam1;
              if (_cursor.isNull(_cursorIndexOfIdTeam) && _cursor.isNull(_cursorIndexOfUuidTeam) && _cursor.isNull(_cursorIndexOfIdMatch)) {
                _tmpTeam1 = null;
              } else {
                _tmpTeam1 = new Team();
                _tmpTeam1.setIdTeam(_cursor.getInt(_cursorIndexOfIdTeam));
                _tmpTeam1.setUuidTeam(_cursor.getString(_cursorIndexOfUuidTeam));
                _tmpTeam1.setIdMatch(_cursor.getInt(_cursorIndexOfIdMatch));
              }
              final Team _tmpTeam2;
              if (_cursor.isNull(_cursorIndexOfIdTeam_1) && _cursor.isNull(_cursorIndexOfUuidTeam_1) && _cursor.isNull(_cursorIndexOfIdMatch_1)) {
                _tmpTeam2 = null;
              } else {
                _tmpTeam2 = new Team();
                _tmpTeam2.setIdTeam(_cursor.getInt(_cursorIndexOfIdTeam_1));
                _tmpTeam2.setUuidTeam(_cursor.getString(_cursorIndexOfUuidTeam_1));
                _tmpTeam2.setIdMatch(_cursor.getInt(_cursorIndexOfIdMatch_1));
              }
              final Club _tmpClub;
              final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfDistanceToMe) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1);
              if (_tmpIsNull_1) {
                _tmpClub = null;
              } else {
                final City _tmpCity;
                final boolean _tmpIsNull_2 = _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1);
                if (_tmpIsNull_2) {
                  _tmpCity = null;
                } else {
                  _tmpCity = new City(_cursor.getLong(_cursorIndexOfId_1),_cursor.getInt(_cursorIndexOfCountryId),_cursor.getString(_cursorIndexOfName_1));
                }
                _tmpClub = new Club(_cursor.getInt(_cursorIndexOfId),_cursor.getString(_cursorIndexOfName),_cursor.getString(_cursorIndexOfAddress_1),_cursor.getString(_cursorIndexOfLongitude_1),_cursor.getString(_cursorIndexOfLatitude_1),_cursor.getInt(_cursorIndexOfDistanceToMe),_tmpCity);
              }
              final Category _tmpCategory;
              final boolean _tmpIsNull_3 = _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_2);
              if (_tmpIsNull_3) {
                _tmpCategory = null;
              } else {
                _tmpCategory = new Category(_cursor.getInt(_cursorIndexOfId_2),_cursor.getString(_cursorIndexOfName_2));
              }
              _tmpEvent = new Event();
              // Event fields are copied here the same way as in the list readers. Only the
              // container differs: one EventEx instead of a list.
              _tmpEvent.setIdMatchRSS(_cursor.getInt(_cursorIndexOfIdMatchRSS));
              final Integer _tmpIdGroupRSS;
              if (_cursor.isNull(_cursorIndexOfIdGroupRSS)) {
                _tmpIdGroupRSS = null;
              } else {
                _tmpIdGroupRSS = _cursor.getInt(_cursorIndexOfIdGroupRSS);
              }
              _tmpEvent.setIdGroupRSS(_tmpIdGroupRSS);
              final Integer _tmpIdGroupRssPlayer;
              if (_cursor.isNull(_cursorIndexOfIdGroupRssPlayer)) {
                _tmpIdGroupRssPlayer = null;
              } else {
                _tmpIdGroupRssPlayer = _cursor.getInt(_cursorIndexOfIdGroupRssPlayer);
              }
              _tmpEvent.setIdGroupRssPlayer(_tmpIdGroupRssPlayer);
              _tmpEvent.setUuid(_cursor.getString(_cursorIndexOfUuid));
              _tmpEvent.setAddress(_cursor.getString(_cursorIndexOfAddress));
              _tmpEvent.setLatitude(_cursor.getFloat(_cursorIndexOfLatitude));
              _tmpEvent.setLongitude(_cursor.getFloat(_cursorIndexOfLongitude));
              _tmpEvent.setCancel(_cursor.getInt(_cursorIndexOfCancel));
              _tmpEvent.setType(_cursor.getInt(_cursorIndexOfType));
              _tmpEvent.setTeamWon(_cursor.getInt(_cursorIndexOfTeamWon));
              _tmpEvent.setState(_cursor.getInt(_cursorIndexOfState));
              _tmpEvent.setPresentedTeam1(_cursor.getInt(_cursorIndexOfPresentedTeam1));
              _tmpEvent.setPresentedTeam2(_cursor.getInt(_cursorIndexOfPresentedTeam2));
              _tmpEvent.setConfirmedResultTeam1(_cursor.getInt(_cursorIndexOfConfirmedResultTeam1));
              _tmpEvent.setConfirmedResultTeam2(_cursor.getInt(_cursorIndexOfConfirmedResultTeam2));
              final Date _tmpDateMatch;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDateMatch);
              _tmpDateMatch = __converters.dateFromString(_tmp_1);
              _tmpEvent.setDateMatch(_tmpDateMatch);
              _tmpEvent.setMine(_cursor.getInt(_cursorIndexOfMine));
              final Integer _tmpIdPlayer;
              if (_cursor.isNull(_cursorIndexOfIdPlayer)) {
                _tmpIdPlayer = null;
              } else {
                _tmpIdPlayer = _cursor.getInt(_cursorIndexOfIdPlayer);
              }
              _tmpEvent.setIdPlayer(_tmpIdPlayer);
              _tmpEvent.setAutoInscription(_cursor.getInt(_cursorIndexOfAutoInscription));
              _tmpEvent.setUuidBooking(_cursor.getString(_cursorIndexOfUuidBooking));
              final Integer _tmpIdClub;
              if (_cursor.isNull(_cursorIndexOfIdClub)) {
                _tmpIdClub = null;
              } else {
                _tmpIdClub = _cursor.getInt(_cursorIndexOfIdClub);
              }
              _tmpEvent.setIdClub(_tmpIdClub);
              _tmpEvent.setUnreadMessages(_cursor.getInt(_cursorIndexOfUnreadMessages));
              _tmpEvent.setBlockedInscription(_cursor.getInt(_cursorIndexOfBlockedInscription));
              _tmpEvent.setTeam1(_tmpTeam1);
              _tmpEvent.setTeam2(_tmpTeam2);
              _tmpEvent.setClub(_tmpClub);
              _tmpEvent.setCategory(_tmpCategory);
            }
            final ArrayList<TeamGroupPlayer> _tmpTeamGroupPlayerCollection_1;
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              _tmpTeamGroupPlayerCollection_1 = _collectionTeamGroupPlayer.get(_tmpKey_3);
            } else {
              _tmpTeamGroupPlayerCollection_1 = null;
            }
            if (_tmpTeamGroupPlayerCollection_1 == null) {
              _item = new EventEx();
              _item.setTeamGroupPlayer(new ArrayList<TeamGroupPlayer>());
            } else {
              _item = new EventEx();
              _item.setTeamGroupPlayer(_tmpTeamGroupPlayerCollection_1);
            }
            final ArrayList<Message> _tmpMessageCollection_1;
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfIdMatchRSS);
              _tmpMessageCollection_1 = _collectionMessage.get(_tmpKey_4);
            } else {
              _tmpMessageCollection_1 = null;
            }
            if (_tmpMessageCollection_1 == null) {
              _item.setMessages(new ArrayList<Message>());
            } else {
              _item.setMessages(_tmpMessageCollection_1);
            }
            final ArrayList<SetMatch> _tmpSetMatchCollection_1;
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              _tmpSetMatchCollection_1 = _collectionSetsMatch.get(_tmpKey_5);
            } else {
              _tmpSetMatchCollection_1 = null;
            }
            if (_tmpSetMatchCollection_1 == null) {
              _item.setSetsMatch(new ArrayList<SetMatch>());
            } else {
              _item.setSetsMatch(_tmpSetMatchCollection_1);
            }
            _item.setEvent(_tmpEvent);
            // The single item becomes the result directly. The relation lists it holds are the
            // ones the loaders filled for this event's key.
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same one-shot EventEx read, but matched on the event's uuid text. A null uuid binds NULL and
  // never matches, so the result is null. If several rows share a uuid, LIMIT 1 returns one of
  // them with no ordering guarantee.
  @Override
  public Object getEventEx(final String uuidMatch, Continuation<? super EventEx> $completion) {
    final String _sql = "SELECT * FROM `event` WHERE uuid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuidMatch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuidMatch);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<EventEx>() {
      @Override
      public EventEx call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfIdMatchRSS = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatchRSS");
          final int _cursorIndexOfIdGroupRSS = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroupRSS");
          final int _cursorIndexOfIdGroupRssPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroupRssPlayer");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTeamWon = CursorUtil.getColumnIndexOrThrow(_cursor, "teamWon");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPresentedTeam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "presentedTeam1");
          final int _cursorIndexOfPresentedTeam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "presentedTeam2");
          final int _cursorIndexOfConfirmedResultTeam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedResultTeam1");
          final int _cursorIndexOfConfirmedResultTeam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedResultTeam2");
          final int _cursorIndexOfDateMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "dateMatch");
          final int _cursorIndexOfMine = CursorUtil.getColumnIndexOrThrow(_cursor, "mine");
          final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayer");
          final int _cursorIndexOfAutoInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInscription");
          final int _cursorIndexOfUuidBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "uuidBooking");
          final int _cursorIndexOfIdClub = CursorUtil.getColumnIndexOrThrow(_cursor, "idClub");
          final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
          final int _cursorIndexOfBlockedInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "blockedInscription");
          final int _cursorIndexOfIdTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_idTeam");
          final int _cursorIndexOfUuidTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_uuidTeam");
          final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_idMatch");
          final int _cursorIndexOfIdTeam_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_idTeam");
          final int _cursorIndexOfUuidTeam_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_uuidTeam");
          final int _cursorIndexOfIdMatch_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_idMatch");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_club");
          final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_club");
          final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_club");
          final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_club");
          final int _cursorIndexOfDistanceToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_to_me");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_city");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "idCategory");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "nameCategory");
          final LongSparseArray<ArrayList<TeamGroupPlayer>> _collectionTeamGroupPlayer = new LongSparseArray<ArrayList<TeamGroupPlayer>>();
          final ArrayMap<String, ArrayList<Message>> _collectionMessage = new ArrayMap<String, ArrayList<Message>>();
          final LongSparseArray<ArrayList<SetMatch>> _collectionSetsMatch = new LongSparseArray<ArrayList<SetMatch>>();
          // The relation keys still come from idMatchRSS, not from the uuid used to find the row.
          // Relations are therefore looked up through the found row's numeric id.
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              ArrayList<TeamGroupPlayer> _tmpTeamGroupPlayerCollection = _collectionTeamGroupPlayer.get(_tmpKey);
              if (_tmpTeamGroupPlayerCollection == null) {
                _tmpTeamGroupPlayerCollection = new ArrayList<TeamGroupPlayer>();
                _collectionTeamGroupPlayer.put(_tmpKey, _tmpTeamGroupPlayerCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdMatchRSS);
              ArrayList<Message> _tmpMessageCollection = _collectionMessage.get(_tmpKey_1);
              if (_tmpMessageCollection == null) {
                _tmpMessageCollection = new ArrayList<Message>();
                _collectionMessage.put(_tmpKey_1, _tmpMessageCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              ArrayList<SetMatch> _tmpSetMatchCollection = _collectionSetsMatch.get(_tmpKey_2);
              if (_tmpSetMatchCollection == null) {
                _tmpSetMatchCollection = new ArrayList<SetMatch>();
                _collectionSetsMatch.put(_tmpKey_2, _tmpSetMatchCollection);
              }
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipteamGroupPlayerAscomPmRrssDataModelTeamGroupPlayer(_collectionTeamGroupPlayer);
          __fetchRelationshipmessageAscomPmRrssDataModelMessage(_collectionMessage);
          __fetchRelationshipsetMatchAscomPmRrssDataModelSetMatch(_collectionSetsMatch);
          final EventEx _result;
          // If no row has this uuid, the cursor is empty and null is returned without any loader
          // query.
          if(_cursor.moveToFirst()) {
            final EventEx _item;
            final Event _tmpEvent;
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfIdMatchRSS) && _cursor.isNull(_cursorIndexOfIdGroupRSS) && _cursor.isNull(_cursorIndexOfIdGroupRssPlayer) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfCancel) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTeamWon) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfPresentedTeam1) && _cursor.isNull(_cursorIndexOfPresentedTeam2) && _cursor.isNull(_cursorIndexOfConfirmedResultTeam1) && _cursor.isNull(_cursorIndexOfConfirmedResultTeam2) && _cursor.isNull(_cursorIndexOfDateMatch) && _cursor.isNull(_cursorIndexOfMine) && _cursor.isNull(_cursorIndexOfIdPlayer) && _cursor.isNull(_cursorIndexOfAutoInscription) && _cursor.isNull(_cursorIndexOfUuidBooking) && _cursor.isNull(_cursorIndexOfIdClub) && _cursor.isNull(_cursorIndexOfUnreadMessages) && _cursor.isNull(_cursorIndexOfBlockedInscription) && _cursor.isNull(_cursorIndexOfIdTeam) && _cursor.isNull(_cursorIndexOfUuidTeam) && _cursor.isNull(_cursorIndexOfIdMatch) && _cursor.isNull(_cursorIndexOfIdTeam_1) && _cursor.isNull(_cursorIndexOfUuidTeam_1) && _cursor.isNull(_cursorIndexOfIdMatch_1) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfDistanceToMe) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_2);
            if (_tmpIsNull) {
              _tmpEvent = null;
            } else {
              final Team _tmpTeam1;
              if (_cursor.isNull(_cursorIndexOfIdTeam) && _cursor.isNull(_cursorIndexOfUuidTeam) && _cursor.isNull(_cursorIndexOfIdMatch)) {
                _tmpTeam1 = null;
              } else {
                _tmpTeam1 = new Team();
                _tmpTeam1.setIdTeam(_cursor.getInt(_cursorIndexOfIdTeam));
                _tmpTeam1.setUuidTeam(_cursor.getString(_cursorIndexOfUuidTeam));
                _tmpTeam1.setIdMatch(_cursor.getInt(_cursorIndexOfIdMatch));
              }
              final Team _tmpTeam2;
              if (_cursor.isNull(_cursorIndexOfIdTeam_1) && _cursor.isNull(_cursorIndexOfUuidTeam_1) && _cursor.isNull(_cursorIndexOfIdMatch_1)) {
                _tmpTeam2 = null;
              } else {
                _tmpTeam2 = new Team();
                _tmpTeam2.setIdTeam(_cursor.getInt(_cursorIndexOfIdTeam_1));
                _tmpTeam2.setUuidTeam(_cursor.getString(_cursorIndexOfUuidTeam_1));
                _tmpTeam2.setIdMatch(_cursor.getInt(_cursorIndexOfIdMatch_1));
              }
              final Club _tmpClub;
              final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfDistanceToMe) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1);
              if (_tmpIsNull_1) {
                _tmpClub = null;
              } else {
                final City _tmpCity;
                final boolean _tmpIsNull_2 = _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1);
                if (_tmpIsNull_2) {
                  _tmpCity = null;
                } else {
                  _tmpCity = new City(_cursor.getLong(_cursorIndexOfId_1),_cursor.getInt(_cursorIndexOfCountryId),_cursor.getString(_cursorIndexOfName_1));
                }
                _tmpClub = new Club(_cursor.getInt(_cursorIndexOfId),_cursor.getString(_cursorIndexOfName),_cursor.getString(_cursorIndexOfAddress_1),_cursor.getString(_cursorIndexOfLongitude_1),_cursor.getString(_cursorIndexOfLatitude_1),_cursor.getInt(_cursorIndexOfDistanceToMe),_tmpCity);
              }
              final Category _tmpCategory;
              final boolean _tmpIsNull_3 = _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_2);
              if (_tmpIsNull_3) {
                _tmpCategory = null;
              } else {
                _tmpCategory = new Category(_cursor.getInt(_cursorIndexOfId_2),_cursor.getString(_cursorIndexOfName_2));
              }
              _tmpEvent = new Event();
              // Every scalar column is copied even though the row was found by uuid, so the result
              // has the same shape as the id-based lookup.
              _tmpEvent.setIdMatchRSS(_cursor.getInt(_cursorIndexOfIdMatchRSS));
              final Integer _tmpIdGroupRSS;
              if (_cursor.isNull(_cursorIndexOfIdGroupRSS)) {
                _tmpIdGroupRSS = null;
              } else {
                _tmpIdGroupRSS = _cursor.getInt(_cursorIndexOfIdGroupRSS);
              }
              _tmpEvent.setIdGroupRSS(_tmpIdGroupRSS);
              final Integer _tmpIdGroupRssPlayer;
              if (_cursor.isNull(_cursorIndexOfIdGroupRssPlayer)) {
                _tmpIdGroupRssPlayer = null;
              } else {
                _tmpIdGroupRssPlayer = _cursor.getInt(_cursorIndexOfIdGroupRssPlayer);
              }
              _tmpEvent.setIdGroupRssPlayer(_tmpIdGroupRssPlayer);
              _tmpEvent.setUuid(_cursor.getString(_cursorIndexOfUuid));
              _tmpEvent.setAddress(_cursor.getString(_cursorIndexOfAddress));
              _tmpEvent.setLatitude(_cursor.getFloat(_cursorIndexOfLatitude));
              _tmpEvent.setLongitude(_cursor.getFloat(_cursorIndexOfLongitude));
              _tmpEvent.setCancel(_cursor.getInt(_cursorIndexOfCancel));
              _tmpEvent.setType(_cursor.getInt(_cursorIndexOfType));
              _tmpEvent.setTeamWon(_cursor.getInt(_cursorIndexOfTeamWon));
              _tmpEvent.setState(_cursor.getInt(_cursorIndexOfState));
              _tmpEvent.setPresentedTeam1(_cursor.getInt(_cursorIndexOfPresentedTeam1));
              _tmpEvent.setPresentedTeam2(_cursor.getInt(_cursorIndexOfPresentedTeam2));
              _tmpEvent.setConfirmedResultTeam1(_cursor.getInt(_cursorIndexOfConfirmedResultTeam1));
              _tmpEvent.setConfirmedResultTeam2(_cursor.getInt(_cursorIndexOfConfirmedResultTeam2));
              final Date _tmpDateMatch;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDateMatch);
              _tmpDateMatch = __converters.dateFromString(_tmp_1);
              _tmpEvent.setDateMatch(_tmpDateMatch);
              _tmpEvent.setMine(_cursor.getInt(_cursorIndexOfMine));
              final Integer _tmpIdPlayer;
              if (_cursor.isNull(_cursorIndexOfIdPlayer)) {
                _tmpIdPlayer = null;
              } else {
                _tmpIdPlayer = _cursor.getInt(_cursorIndexOfIdPlayer);
              }
              _tmpEvent.setIdPlayer(_tmpIdPlayer);
              _tmpEvent.setAutoInscription(_cursor.getInt(_cursorIndexOfAutoInscription));
              _tmpEvent.setUuidBooking(_cursor.getString(_cursorIndexOfUuidBooking));
              final Integer _tmpIdClub;
              if (_cursor.isNull(_cursorIndexOfIdClub)) {
                _tmpIdClub = null;
              } else {
                _tmpIdClub = _cursor.getInt(_cursorIndexOfIdClub);
              }
              _tmpEvent.setIdClub(_tmpIdClub);
              _tmpEvent.setUnreadMessages(_cursor.getInt(_cursorIndexOfUnreadMessages));
              _tmpEvent.setBlockedInscription(_cursor.getInt(_cursorIndexOfBlockedInscription));
              _tmpEvent.setTeam1(_tmpTeam1);
              _tmpEvent.setTeam2(_tmpTeam2);
              _tmpEvent.setClub(_tmpClub);
              _tmpEvent.setCategory(_tmpCategory);
            }
            final ArrayList<TeamGroupPlayer> _tmpTeamGroupPlayerCollection_1;
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              _tmpTeamGroupPlayerCollection_1 = _collectionTeamGroupPlayer.get(_tmpKey_3);
            } else {
              _tmpTeamGroupPlayerCollection_1 = null;
            }
            if (_tmpTeamGroupPlayerCollection_1 == null) {
              _item = new EventEx();
              _item.setTeamGroupPlayer(new ArrayList<TeamGroupPlayer>());
            } else {
              _item = new EventEx();
              _item.setTeamGroupPlayer(_tmpTeamGroupPlayerCollection_1);
            }
            final ArrayList<Message> _tmpMessageCollection_1;
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfIdMatchRSS);
              _tmpMessageCollection_1 = _collectionMessage.get(_tmpKey_4);
            } else {
              _tmpMessageCollection_1 = null;
            }
            if (_tmpMessageCollection_1 == null) {
              _item.setMessages(new ArrayList<Message>());
            } else {
              _item.setMessages(_tmpMessageCollection_1);
            }
            final ArrayList<SetMatch> _tmpSetMatchCollection_1;
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              _tmpSetMatchCollection_1 = _collectionSetsMatch.get(_tmpKey_5);
            } else {
              _tmpSetMatchCollection_1 = null;
            }
            if (_tmpSetMatchCollection_1 == null) {
              _item.setSetsMatch(new ArrayList<SetMatch>());
            } else {
              _item.setSetsMatch(_tmpSetMatchCollection_1);
            }
            // The Event set here may be null only in the all-NULL case. The three lists are always
            // non-null.
            _item.setEvent(_tmpEvent);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The pooled query is released in finally, as in the other one-shot readers.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Live single EventEx for one idMatchRSS. It emits null while no matching row exists, and emits
  // again whenever any of the four tables changes, even if the change does not affect this event.
  @Override
  public LiveData<EventEx> getEventLiveData(final int idEvent) {
    final String _sql = "SELECT * FROM `event` WHERE idMatchRSS = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idEvent);
    // The `false` flag again leaves the event query and the three relation queries outside a
    // shared transaction on each rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"teamGroupPlayer","message","setMatch","event"}, false, new Callable<EventEx>() {
      @Override
      public EventEx call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfIdMatchRSS = CursorUtil.getColumnIndexOrThrow(_cursor, "idMatchRSS");
          final int _cursorIndexOfIdGroupRSS = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroupRSS");
          final int _cursorIndexOfIdGroupRssPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroupRssPlayer");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTeamWon = CursorUtil.getColumnIndexOrThrow(_cursor, "teamWon");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPresentedTeam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "presentedTeam1");
          final int _cursorIndexOfPresentedTeam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "presentedTeam2");
          final int _cursorIndexOfConfirmedResultTeam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedResultTeam1");
          final int _cursorIndexOfConfirmedResultTeam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedResultTeam2");
          final int _cursorIndexOfDateMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "dateMatch");
          final int _cursorIndexOfMine = CursorUtil.getColumnIndexOrThrow(_cursor, "mine");
          final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "idPlayer");
          final int _cursorIndexOfAutoInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInscription");
          final int _cursorIndexOfUuidBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "uuidBooking");
          final int _cursorIndexOfIdClub = CursorUtil.getColumnIndexOrThrow(_cursor, "idClub");
          final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
          final int _cursorIndexOfBlockedInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "blockedInscription");
          final int _cursorIndexOfIdTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_idTeam");
          final int _cursorIndexOfUuidTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_uuidTeam");
          final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "team1_idMatch");
          final int _cursorIndexOfIdTeam_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_idTeam");
          final int _cursorIndexOfUuidTeam_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_uuidTeam");
          final int _cursorIndexOfIdMatch_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team2_idMatch");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_club");
          final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_club");
          final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_club");
          final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_club");
          final int _cursorIndexOfDistanceToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_to_me");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_city");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "idCategory");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "nameCategory");
          final LongSparseArray<ArrayList<TeamGroupPlayer>> _collectionTeamGroupPlayer = new LongSparseArray<ArrayList<TeamGroupPlayer>>();
          final ArrayMap<String, ArrayList<Message>> _collectionMessage = new ArrayMap<String, ArrayList<Message>>();
          final LongSparseArray<ArrayList<SetMatch>> _collectionSetsMatch = new LongSparseArray<ArrayList<SetMatch>>();
          // The first pass over at most one row puts either no keys or exactly one key into each
          // map.
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              ArrayList<TeamGroupPlayer> _tmpTeamGroupPlayerCollection = _collectionTeamGroupPlayer.get(_tmpKey);
              if (_tmpTeamGroupPlayerCollection == null) {
                _tmpTeamGroupPlayerCollection = new ArrayList<TeamGroupPlayer>();
                _collectionTeamGroupPlayer.put(_tmpKey, _tmpTeamGroupPlayerCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdMatchRSS);
              ArrayList<Message> _tmpMessageCollection = _collectionMessage.get(_tmpKey_1);
              if (_tmpMessageCollection == null) {
                _tmpMessageCollection = new ArrayList<Message>();
                _collectionMessage.put(_tmpKey_1, _tmpMessageCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              ArrayList<SetMatch> _tmpSetMatchCollection = _collectionSetsMatch.get(_tmpKey_2);
              if (_tmpSetMatchCollection == null) {
                _tmpSetMatchCollection = new ArrayList<SetMatch>();
                _collectionSetsMatch.put(_tmpKey_2, _tmpSetMatchCollection);
              }
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipteamGroupPlayerAscomPmRrssDataModelTeamGroupPlayer(_collectionTeamGroupPlayer);
          __fetchRelationshipmessageAscomPmRrssDataModelMessage(_collectionMessage);
          __fetchRelationshipsetMatchAscomPmRrssDataModelSetMatch(_collectionSetsMatch);
          final EventEx _result;
          // No row means this emission is null. A later insert of this id triggers a rerun that
          // emits the filled EventEx.
          if(_cursor.moveToFirst()) {
            final EventEx _item;
            final Event _tmpEvent;
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfIdMatchRSS) && _cursor.isNull(_cursorIndexOfIdGroupRSS) && _cursor.isNull(_cursorIndexOfIdGroupRssPlayer) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfCancel) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTeamWon) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfPresentedTeam1) && _cursor.isNull(_cursorIndexOfPresentedTeam2) && _cursor.isNull(_cursorIndexOfConfirmedResultTeam1) && _cursor.isNull(_cursorIndexOfConfirmedResultTeam2) && _cursor.isNull(_cursorIndexOfDateMatch) && _cursor.isNull(_cursorIndexOfMine) && _cursor.isNull(_cursorIndexOfIdPlayer) && _cursor.isNull(_cursorIndexOfAutoInscription) && _cursor.isNull(_cursorIndexOfUuidBooking) && _cursor.isNull(_cursorIndexOfIdClub) && _cursor.isNull(_cursorIndexOfUnreadMessages) && _cursor.isNull(_cursorIndexOfBlockedInscription) && _cursor.isNull(_cursorIndexOfIdTeam) && _cursor.isNull(_cursorIndexOfUuidTeam) && _cursor.isNull(_cursorIndexOfIdMatch) && _cursor.isNull(_cursorIndexOfIdTeam_1) && _cursor.isNull(_cursorIndexOfUuidTeam_1) && _cursor.isNull(_cursorIndexOfIdMatch_1) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfDistanceToMe) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_2);
            if (_tmpIsNull) {
              _tmpEvent = null;
            } else {
              final Team _tmpTeam1;
              if (_cursor.isNull(_cursorIndexOfIdTeam) && _cursor.isNull(_cursorIndexOfUuidTeam) && _cursor.isNull(_cursorIndexOfIdMatch)) {
                _tmpTeam1 = null;
              } else {
                _tmpTeam1 = new Team();
                _tmpTeam1.setIdTeam(_cursor.getInt(_cursorIndexOfIdTeam));
                _tmpTeam1.setUuidTeam(_cursor.getString(_cursorIndexOfUuidTeam));
                _tmpTeam1.setIdMatch(_cursor.getInt(_cursorIndexOfIdMatch));
              }
              final Team _tmpTeam2;
              if (_cursor.isNull(_cursorIndexOfIdTeam_1) && _cursor.isNull(_cursorIndexOfUuidTeam_1) && _cursor.isNull(_cursorIndexOfIdMatch_1)) {
                _tmpTeam2 = null;
              } else {
                _tmpTeam2 = new Team();
                _tmpTeam2.setIdTeam(_cursor.getInt(_cursorIndexOfIdTeam_1));
                _tmpTeam2.setUuidTeam(_cursor.getString(_cursorIndexOfUuidTeam_1));
                _tmpTeam2.setIdMatch(_cursor.getInt(_cursorIndexOfIdMatch_1));
              }
              final Club _tmpClub;
              final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfDistanceToMe) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1);
              if (_tmpIsNull_1) {
                _tmpClub = null;
              } else {
                final City _tmpCity;
                final boolean _tmpIsNull_2 = _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfName_1);
                if (_tmpIsNull_2) {
                  _tmpCity = null;
                } else {
                  _tmpCity = new City(_cursor.getLong(_cursorIndexOfId_1),_cursor.getInt(_cursorIndexOfCountryId),_cursor.getString(_cursorIndexOfName_1));
                }
                _tmpClub = new Club(_cursor.getInt(_cursorIndexOfId),_cursor.getString(_cursorIndexOfName),_cursor.getString(_cursorIndexOfAddress_1),_cursor.getString(_cursorIndexOfLongitude_1),_cursor.getString(_cursorIndexOfLatitude_1),_cursor.getInt(_cursorIndexOfDistanceToMe),_tmpCity);
              }
              final Category _tmpCategory;
              final boolean _tmpIsNull_3 = _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_2);
              if (_tmpIsNull_3) {
                _tmpCategory = null;
              } else {
                _tmpCategory = new Category(_cursor.getInt(_cursorIndexOfId_2),_cursor.getString(_cursorIndexOfName_2));
              }
              _tmpEvent = new Event();
              // The Event is copied column by column as in the other readers. A replace through
              // the insert adapter triggers a rerun that picks up the new values.
              _tmpEvent.setIdMatchRSS(_cursor.getInt(_cursorIndexOfIdMatchRSS));
              final Integer _tmpIdGroupRSS;
              if (_cursor.isNull(_cursorIndexOfIdGroupRSS)) {
                _tmpIdGroupRSS = null;
              } else {
                _tmpIdGroupRSS = _cursor.getInt(_cursorIndexOfIdGroupRSS);
              }
              _tmpEvent.setIdGroupRSS(_tmpIdGroupRSS);
              final Integer _tmpIdGroupRssPlayer;
              if (_cursor.isNull(_cursorIndexOfIdGroupRssPlayer)) {
                _tmpIdGroupRssPlayer = null;
              } else {
                _tmpIdGroupRssPlayer = _cursor.getInt(_cursorIndexOfIdGroupRssPlayer);
              }
              _tmpEvent.setIdGroupRssPlayer(_tmpIdGroupRssPlayer);
              _tmpEvent.setUuid(_cursor.getString(_cursorIndexOfUuid));
              _tmpEvent.setAddress(_cursor.getString(_cursorIndexOfAddress));
              _tmpEvent.setLatitude(_cursor.getFloat(_cursorIndexOfLatitude));
              _tmpEvent.setLongitude(_cursor.getFloat(_cursorIndexOfLongitude));
              _tmpEvent.setCancel(_cursor.getInt(_cursorIndexOfCancel));
              _tmpEvent.setType(_cursor.getInt(_cursorIndexOfType));
              _tmpEvent.setTeamWon(_cursor.getInt(_cursorIndexOfTeamWon));
              _tmpEvent.setState(_cursor.getInt(_cursorIndexOfState));
              _tmpEvent.setPresentedTeam1(_cursor.getInt(_cursorIndexOfPresentedTeam1));
              _tmpEvent.setPresentedTeam2(_cursor.getInt(_cursorIndexOfPresentedTeam2));
              _tmpEvent.setConfirmedResultTeam1(_cursor.getInt(_cursorIndexOfConfirmedResultTeam1));
              _tmpEvent.setConfirmedResultTeam2(_cursor.getInt(_cursorIndexOfConfirmedResultTeam2));
              final Date _tmpDateMatch;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDateMatch);
              _tmpDateMatch = __converters.dateFromString(_tmp_1);
              _tmpEvent.setDateMatch(_tmpDateMatch);
              _tmpEvent.setMine(_cursor.getInt(_cursorIndexOfMine));
              final Integer _tmpIdPlayer;
              if (_cursor.isNull(_cursorIndexOfIdPlayer)) {
                _tmpIdPlayer = null;
              } else {
                _tmpIdPlayer = _cursor.getInt(_cursorIndexOfIdPlayer);
              }
              _tmpEvent.setIdPlayer(_tmpIdPlayer);
              _tmpEvent.setAutoInscription(_cursor.getInt(_cursorIndexOfAutoInscription));
              _tmpEvent.setUuidBooking(_cursor.getString(_cursorIndexOfUuidBooking));
              final Integer _tmpIdClub;
              if (_cursor.isNull(_cursorIndexOfIdClub)) {
                _tmpIdClub = null;
              } else {
                _tmpIdClub = _cursor.getInt(_cursorIndexOfIdClub);
              }
              _tmpEvent.setIdClub(_tmpIdClub);
              _tmpEvent.setUnreadMessages(_cursor.getInt(_cursorIndexOfUnreadMessages));
              _tmpEvent.setBlockedInscription(_cursor.getInt(_cursorIndexOfBlockedInscription));
              _tmpEvent.setTeam1(_tmpTeam1);
              _tmpEvent.setTeam2(_tmpTeam2);
              _tmpEvent.setClub(_tmpClub);
              _tmpEvent.setCategory(_tmpCategory);
            }
            // These relation lookups use the same key forms as above: a long for players and sets,
            // a String for messages.
            final ArrayList<TeamGroupPlayer> _tmpTeamGroupPlayerCollection_1;
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              _tmpTeamGroupPlayerCollection_1 = _collectionTeamGroupPlayer.get(_tmpKey_3);
            } else {
              _tmpTeamGroupPlayerCollection_1 = null;
            }
            if (_tmpTeamGroupPlayerCollection_1 == null) {
              _item = new EventEx();
              _item.setTeamGroupPlayer(new ArrayList<TeamGroupPlayer>());
            } else {
              _item = new EventEx();
              _item.setTeamGroupPlayer(_tmpTeamGroupPlayerCollection_1);
            }
            final ArrayList<Message> _tmpMessageCollection_1;
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfIdMatchRSS);
              _tmpMessageCollection_1 = _collectionMessage.get(_tmpKey_4);
            } else {
              _tmpMessageCollection_1 = null;
            }
            if (_tmpMessageCollection_1 == null) {
              _item.setMessages(new ArrayList<Message>());
            } else {
              _item.setMessages(_tmpMessageCollection_1);
            }
            final ArrayList<SetMatch> _tmpSetMatchCollection_1;
            if (!_cursor.isNull(_cursorIndexOfIdMatchRSS)) {
              final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfIdMatchRSS);
              _tmpSetMatchCollection_1 = _collectionSetsMatch.get(_tmpKey_5);
            } else {
              _tmpSetMatchCollection_1 = null;
            }
            if (_tmpSetMatchCollection_1 == null) {
              _item.setSetsMatch(new ArrayList<SetMatch>());
            } else {
              _item.setSetsMatch(_tmpSetMatchCollection_1);
            }
            // The assembled item becomes this emission's value. Each rerun builds new lists, so
            // earlier emissions are not changed in place.
            _item.setEvent(_tmpEvent);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The pooled query is reused on every rerun and released
          // in finalize below.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes public events (type 4 or 5) whose idMatchRSS is not in the given list. With ids [3, 8]
  // the SQL ends in `NOT IN (?,?)`, which binds 3 and 8 and removes every other type 4 or 5 row.
  // Rows of other types are never touched.
  @Override
  public Object deletePublicMatchesWhereNotIn(final ArrayList<Integer> ids,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built on each call because the number of placeholders follows ids.size(). For
        // that reason it is compiled directly from the database and not through a shared
        // statement.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `event` WHERE (type = 4 OR type = 5) AND idMatchRSS NOT IN (");
        final int _inputSize = ids.size();
        // An empty list produces `NOT IN ()`, which SQLite accepts and treats as true for every
        // row, so every type 4 or 5 event is deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are bound in list order starting at 1. A null element binds NULL, and then
        // `NOT IN` is never true for any row, so nothing is deleted.
        for (Integer _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        // Bindings are complete before the transaction opens, so the transaction covers only the
        // DELETE itself.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Adds teamGroupPlayer rows to the lists in the map, matching each row's idMatch against the map
  // keys. It returns at once for an empty map and issues no query.
  private void __fetchRelationshipteamGroupPlayerAscomPmRrssDataModelTeamGroupPlayer(
      final LongSparseArray<ArrayList<TeamGroupPlayer>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits an oversized map into chunks of at most MAX_BIND_PARAMETER_CNT keys, because each
      // key needs its own placeholder. For example, with a limit of 999, 2,100 keys run as chunks
      // of 999, 999 and 102.
      LongSparseArray<ArrayList<TeamGroupPlayer>> _tmpInnerMap = new LongSparseArray<ArrayList<TeamGroupPlayer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // The chunk holds the same list objects as the full map, so rows that the recursive call
        // adds land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipteamGroupPlayerAscomPmRrssDataModelTeamGroupPlayer(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TeamGroupPlayer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. It is skipped when the key count is an exact multiple of the
      // limit, because that chunk was already sent inside the loop.
      if(_tmpIndex > 0) {
        __fetchRelationshipteamGroupPlayerAscomPmRrssDataModelTeamGroupPlayer(_tmpInnerMap);
      }
      // Returns so that the single-query path below does not run a second, oversized query over
      // all keys.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The team-player columns and the five unregistered-player columns (idPlayerUnregistered,
    // uuid, name, phone, email) all come from the teamGroupPlayer table. The latter are rebuilt
    // below as a nested PlayerUnregistered.
    _stringBuilder.append("SELECT `idTeamGroupPlayer`,`idTeam`,`idGroupRssPlayer`,`idPlayer`,`confirmed`,`challenged`,`couple`,`idMatch`,`uuidTeamGroupPlayer`,`idPlayerUnregistered`,`uuid`,`name`,`phone`,`email` FROM `teamGroupPlayer` WHERE `idMatch` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the map's ascending key order. There is exactly one placeholder per key,
    // matching _argCount.
    for (int _i=0; _i<_map.size(); _i++) {
      long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. Without the key column no row could be
      // matched, so the lists are left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idMatch");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Any of these indexes may be -1. The setters below are then skipped, and the
      // TeamGroupPlayer keeps whatever its no-arg constructor set.
      final int _cursorIndexOfIdTeamGroupPlayer = CursorUtil.getColumnIndex(_cursor, "idTeamGroupPlayer");
      final int _cursorIndexOfIdTeam = CursorUtil.getColumnIndex(_cursor, "idTeam");
      final int _cursorIndexOfIdGroupRssPlayer = CursorUtil.getColumnIndex(_cursor, "idGroupRssPlayer");
      final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndex(_cursor, "idPlayer");
      final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndex(_cursor, "confirmed");
      final int _cursorIndexOfChallenged = CursorUtil.getColumnIndex(_cursor, "challenged");
      final int _cursorIndexOfCouple = CursorUtil.getColumnIndex(_cursor, "couple");
      final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndex(_cursor, "idMatch");
      final int _cursorIndexOfUuidTeamGroupPlayer = CursorUtil.getColumnIndex(_cursor, "uuidTeamGroupPlayer");
      final int _cursorIndexOfIdPlayerUnregistered = CursorUtil.getColumnIndex(_cursor, "idPlayerUnregistered");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      while(_cursor.moveToNext()) {
        // Rows with a NULL idMatch are skipped. A key with no list in the map is also skipped, so
        // rows are added only to lists requested by the caller.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<TeamGroupPlayer> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PlayerUnregistered _tmpPlayerUnregistered;
            // The PlayerUnregistered is null only when each of its five columns is either missing
            // from the cursor or NULL. One non-null column, such as a phone number, is enough to
            // build it.
            final boolean _tmpIsNull = (_cursorIndexOfIdPlayerUnregistered == -1 || _cursor.isNull(_cursorIndexOfIdPlayerUnregistered)) && (_cursorIndexOfUuid == -1 || _cursor.isNull(_cursorIndexOfUuid)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfPhone == -1 || _cursor.isNull(_cursorIndexOfPhone)) && (_cursorIndexOfEmail == -1 || _cursor.isNull(_cursorIndexOfEmail));
            if (_tmpIsNull) {
              _tmpPlayerUnregistered = null;
            } else {
              // Missing columns fall back to 0 for the int id and null for the strings. These are
              // the values passed in that case to PlayerUnregistered's positional constructor.
              _tmpPlayerUnregistered = new PlayerUnregistered(_cursorIndexOfIdPlayerUnregistered == -1 ? 0 : _cursor.getInt(_cursorIndexOfIdPlayerUnregistered),_cursorIndexOfUuid == -1 ? null : _cursor.getString(_cursorIndexOfUuid),_cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName),_cursorIndexOfPhone == -1 ? null : _cursor.getString(_cursorIndexOfPhone),_cursorIndexOfEmail == -1 ? null : _cursor.getString(_cursorIndexOfEmail));
            }
            // Unlike the nested player, the team-player object is built with a no-arg constructor
            // and then filled through setters, one column at a time.
            final TeamGroupPlayer _item_1 = new TeamGroupPlayer();
            if (_cursorIndexOfIdTeamGroupPlayer != -1) {
              _item_1.setIdTeamGroupPlayer(_cursor.getInt(_cursorIndexOfIdTeamGroupPlayer));
            }
            if (_cursorIndexOfIdTeam != -1) {
              _item_1.setIdTeam(_cursor.getInt(_cursorIndexOfIdTeam));
            }
            if (_cursorIndexOfIdGroupRssPlayer != -1) {
              // idGroupRssPlayer and idPlayer keep NULL as null through a second isNull check. The
              // int fields below have no such check.
              final Integer _tmpIdGroupRssPlayer;
              if (_cursor.isNull(_cursorIndexOfIdGroupRssPlayer)) {
                _tmpIdGroupRssPlayer = null;
              } else {
                _tmpIdGroupRssPlayer = _cursor.getInt(_cursorIndexOfIdGroupRssPlayer);
              }
              _item_1.setIdGroupRssPlayer(_tmpIdGroupRssPlayer);
            }
            if (_cursorIndexOfIdPlayer != -1) {
              final Integer _tmpIdPlayer;
              if (_cursor.isNull(_cursorIndexOfIdPlayer)) {
                _tmpIdPlayer = null;
              } else {
                _tmpIdPlayer = _cursor.getInt(_cursorIndexOfIdPlayer);
              }
              _item_1.setIdPlayer(_tmpIdPlayer);
            }
            if (_cursorIndexOfConfirmed != -1) {
              _item_1.setConfirmed(_cursor.getInt(_cursorIndexOfConfirmed));
            }
            if (_cursorIndexOfChallenged != -1) {
              _item_1.setChallenged(_cursor.getInt(_cursorIndexOfChallenged));
            }
            if (_cursorIndexOfCouple != -1) {
              _item_1.setCouple(_cursor.getInt(_cursorIndexOfCouple));
            }
            if (_cursorIndexOfIdMatch != -1) {
              _item_1.setIdMatch(_cursor.getInt(_cursorIndexOfIdMatch));
            }
            if (_cursorIndexOfUuidTeamGroupPlayer != -1) {
              _item_1.setUuidTeamGroupPlayer(_cursor.getString(_cursorIndexOfUuidTeamGroupPlayer));
            }
            _item_1.setPlayerUnregistered(_tmpPlayerUnregistered);
            // Rows are appended in cursor order. With no ORDER BY in the query, the order within
            // one event's list is whatever SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds message rows to lists keyed by the text form of the event id, matching each row's
  // idmatchrss as a string. An empty key set returns at once without a query.
  private void __fetchRelationshipmessageAscomPmRrssDataModelMessage(
      final ArrayMap<String, ArrayList<Message>> _map) {
    Set<String> __mapKeySet = null;
    __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The same chunking as the team-player loader, using ArrayMap index access. The chunk again
      // shares the caller's list objects.
      ArrayMap<String, ArrayList<Message>> _tmpInnerMap = new ArrayMap<String, ArrayList<Message>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipmessageAscomPmRrssDataModelMessage(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Message>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipmessageAscomPmRrssDataModelMessage(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 17 message columns followed by the nine embedded player columns, 26 in total.
    // `path` belongs to the message and `path_message` to the player.
    _stringBuilder.append("SELECT `id`,`textmessage`,`createAt`,`path`,`pathmin`,`idgroupPlayer`,`idgroup`,`idmatchrss`,`idplayerDevice`,`type`,`idchallenge`,`status`,`extra`,`read`,`idChat`,`idObjectType`,`idObject`,`uuid`,`idPlayer`,`heightImage`,`lastNamePlayer`,`namePlayer`,`path_message`,`saved`,`username`,`widthImage` FROM `message` WHERE `idmatchrss` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound as text in key-set order. A null key would bind NULL and match nothing, and
    // the EventEx readers never insert one because they skip NULL ids.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Reads the key column as text so that the map lookup compares strings, the same form the
      // callers used when building the map.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idmatchrss");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTextmessage = CursorUtil.getColumnIndex(_cursor, "textmessage");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndex(_cursor, "createAt");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "path");
      final int _cursorIndexOfPathmin = CursorUtil.getColumnIndex(_cursor, "pathmin");
      final int _cursorIndexOfIdgroupPlayer = CursorUtil.getColumnIndex(_cursor, "idgroupPlayer");
      final int _cursorIndexOfIdgroup = CursorUtil.getColumnIndex(_cursor, "idgroup");
      final int _cursorIndexOfIdmatchrss = CursorUtil.getColumnIndex(_cursor, "idmatchrss");
      final int _cursorIndexOfIdplayerDevice = CursorUtil.getColumnIndex(_cursor, "idplayerDevice");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfIdchallenge = CursorUtil.getColumnIndex(_cursor, "idchallenge");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndex(_cursor, "extra");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndex(_cursor, "read");
      final int _cursorIndexOfIdChat = CursorUtil.getColumnIndex(_cursor, "idChat");
      final int _cursorIndexOfIdObjectType = CursorUtil.getColumnIndex(_cursor, "idObjectType");
      final int _cursorIndexOfIdObject = CursorUtil.getColumnIndex(_cursor, "idObject");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfIdPlayer = CursorUtil.getColumnIndex(_cursor, "idPlayer");
      final int _cursorIndexOfHeightImage = CursorUtil.getColumnIndex(_cursor, "heightImage");
      final int _cursorIndexOfLastNamePlayer = CursorUtil.getColumnIndex(_cursor, "lastNamePlayer");
      final int _cursorIndexOfNamePlayer = CursorUtil.getColumnIndex(_cursor, "namePlayer");
      final int _cursorIndexOfPath_1 = CursorUtil.getColumnIndex(_cursor, "path_message");
      final int _cursorIndexOfSaved = CursorUtil.getColumnIndex(_cursor, "saved");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndex(_cursor, "username");
      final int _cursorIndexOfWidthImage = CursorUtil.getColumnIndex(_cursor, "widthImage");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Matches by exact string equality. A message whose idmatchrss differs in text from the
          // key built from the event id does not attach.
          ArrayList<Message> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Message _item_1;
            final String _tmpId;
            // Every field follows the same pattern: a missing column gives null (or 0 for an int),
            // and otherwise the cursor value is used. The Integer fields below add an isNull check
            // so that NULL stays null.
            if (_cursorIndexOfId == -1) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTextmessage;
            if (_cursorIndexOfTextmessage == -1) {
              _tmpTextmessage = null;
            } else {
              _tmpTextmessage = _cursor.getString(_cursorIndexOfTextmessage);
            }
            final Date _tmpCreateAt;
            if (_cursorIndexOfCreateAt == -1) {
              _tmpCreateAt = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfCreateAt);
              // createAt goes through the same date converter as event dates, so both depend on
              // the one string format.
              _tmpCreateAt = __converters.dateFromString(_tmp);
            }
            final String _tmpPath;
            if (_cursorIndexOfPath == -1) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpPathmin;
            if (_cursorIndexOfPathmin == -1) {
              _tmpPathmin = null;
            } else {
              _tmpPathmin = _cursor.getString(_cursorIndexOfPathmin);
            }
            final Integer _tmpIdgroupPlayer;
            if (_cursorIndexOfIdgroupPlayer == -1) {
              _tmpIdgroupPlayer = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfIdgroupPlayer)) {
                _tmpIdgroupPlayer = null;
              } else {
                _tmpIdgroupPlayer = _cursor.getInt(_cursorIndexOfIdgroupPlayer);
              }
            }
            final Integer _tmpIdgroup;
            if (_cursorIndexOfIdgroup == -1) {
              _tmpIdgroup = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfIdgroup)) {
                _tmpIdgroup = null;
              } else {
                _tmpIdgroup = _cursor.getInt(_cursorIndexOfIdgroup);
              }
            }
            final String _tmpIdmatchrss;
            if (_cursorIndexOfIdmatchrss == -1) {
              _tmpIdmatchrss = null;
            } else {
              _tmpIdmatchrss = _cursor.getString(_cursorIndexOfIdmatchrss);
            }
            final Integer _tmpIdplayerDevice;
            if (_cursorIndexOfIdplayerDevice == -1) {
              _tmpIdplayerDevice = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfIdplayerDevice)) {
                _tmpIdplayerDevice = null;
              } else {
                _tmpIdplayerDevice = _cursor.getInt(_cursorIndexOfIdplayerDevice);
              }
            }
            final Integer _tmpType;
            if (_cursorIndexOfType == -1) {
              _tmpType = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getInt(_cursorIndexOfType);
              }
            }
            final String _tmpIdchallenge;
            if (_cursorIndexOfIdchallenge == -1) {
              _tmpIdchallenge = null;
            } else {
              _tmpIdchallenge = _cursor.getString(_cursorIndexOfIdchallenge);
            }
            final Integer _tmpStatus;
            if (_cursorIndexOfStatus == -1) {
              _tmpStatus = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
            }
            final String _tmpExtra;
            if (_cursorIndexOfExtra == -1) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            // read is a primitive int, so a missing column gives 0. A present column is read
            // without an isNull check.
            final int _tmpRead;
            if (_cursorIndexOfRead == -1) {
              _tmpRead = 0;
            } else {
              _tmpRead = _cursor.getInt(_cursorIndexOfRead);
            }
            final String _tmpIdChat;
            if (_cursorIndexOfIdChat == -1) {
              _tmpIdChat = null;
            } else {
              _tmpIdChat = _cursor.getString(_cursorIndexOfIdChat);
            }
            final Integer _tmpIdObjectType;
            if (_cursorIndexOfIdObjectType == -1) {
              _tmpIdObjectType = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfIdObjectType)) {
                _tmpIdObjectType = null;
              } else {
                _tmpIdObjectType = _cursor.getInt(_cursorIndexOfIdObjectType);
              }
            }
            final Integer _tmpIdObject;
            if (_cursorIndexOfIdObject == -1) {
              _tmpIdObject = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfIdObject)) {
                _tmpIdObject = null;
              } else {
                _tmpIdObject = _cursor.getInt(_cursorIndexOfIdObject);
              }
            }
            final Player _tmpPlayer;
            // The Player is null only when all nine embedded columns are missing or NULL. Any
            // single value, such as a username, is enough to build a Player.
            final boolean _tmpIsNull = (_cursorIndexOfUuid == -1 || _cursor.isNull(_cursorIndexOfUuid)) && (_cursorIndexOfIdPlayer == -1 || _cursor.isNull(_cursorIndexOfIdPlayer)) && (_cursorIndexOfHeightImage == -1 || _cursor.isNull(_cursorIndexOfHeightImage)) && (_cursorIndexOfLastNamePlayer == -1 || _cursor.isNull(_cursorIndexOfLastNamePlayer)) && (_cursorIndexOfNamePlayer == -1 || _cursor.isNull(_cursorIndexOfNamePlayer)) && (_cursorIndexOfPath_1 == -1 || _cursor.isNull(_cursorIndexOfPath_1)) && (_cursorIndexOfSaved == -1 || _cursor.isNull(_cursorIndexOfSaved)) && (_cursorIndexOfUsername == -1 || _cursor.isNull(_cursorIndexOfUsername)) && (_cursorIndexOfWidthImage == -1 || _cursor.isNull(_cursorIndexOfWidthImage));
            if (_tmpIsNull) {
              _tmpPlayer = null;
            } else {
              final String _tmp_1;
              if (_cursorIndexOfUuid == -1) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfUuid);
              }
              final int _tmp_2;
              if (_cursorIndexOfIdPlayer == -1) {
                _tmp_2 = 0;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIdPlayer);
              }
              final float _tmp_3;
              if (_cursorIndexOfHeightImage == -1) {
                _tmp_3 = 0f;
              } else {
                _tmp_3 = _cursor.getFloat(_cursorIndexOfHeightImage);
              }
              final String _tmp_4;
              if (_cursorIndexOfLastNamePlayer == -1) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfLastNamePlayer);
              }
              final String _tmp_5;
              if (_cursorIndexOfNamePlayer == -1) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfNamePlayer);
              }
              final String _tmp_6;
              if (_cursorIndexOfPath_1 == -1) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfPath_1);
              }
              final int _tmp_7;
              if (_cursorIndexOfSaved == -1) {
                _tmp_7 = 0;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfSaved);
              }
              final String _tmp_8;
              if (_cursorIndexOfUsername == -1) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfUsername);
              }
              final float _tmp_9;
              if (_cursorIndexOfWidthImage == -1) {
                _tmp_9 = 0f;
              } else {
                _tmp_9 = _cursor.getFloat(_cursorIndexOfWidthImage);
              }
              // Player's arguments are positional: uuid, idPlayer, heightImage, lastNamePlayer,
              // namePlayer, path_message, saved, username, widthImage. The local names _tmp_1 to
              // _tmp_9 follow that order.
              _tmpPlayer = new Player(_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5,_tmp_6,_tmp_7,_tmp_8,_tmp_9);
            }
            // Message takes 18 positional arguments, with the nested Player last. Reordering the
            // reads above would silently put values into the wrong fields.
            _item_1 = new Message(_tmpId,_tmpTextmessage,_tmpCreateAt,_tmpPath,_tmpPathmin,_tmpIdgroupPlayer,_tmpIdgroup,_tmpIdmatchrss,_tmpIdplayerDevice,_tmpType,_tmpIdchallenge,_tmpStatus,_tmpExtra,_tmpRead,_tmpIdChat,_tmpIdObjectType,_tmpIdObject,_tmpPlayer);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds setMatch rows to the long-keyed lists by idMatch. For key 7 with stored sets numbered 1,
  // 2 and 3, the list for 7 gets three SetMatch objects in cursor order.
  private void __fetchRelationshipsetMatchAscomPmRrssDataModelSetMatch(
      final LongSparseArray<ArrayList<SetMatch>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The same chunking rule applies: keys above the bind limit are split into full chunks plus
      // one remainder chunk. Each chunk shares the caller's lists.
      LongSparseArray<ArrayList<SetMatch>> _tmpInnerMap = new LongSparseArray<ArrayList<SetMatch>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipsetMatchAscomPmRrssDataModelSetMatch(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SetMatch>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipsetMatchAscomPmRrssDataModelSetMatch(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads only the five setMatch columns. Matching in the IN clause and in the map lookup both
    // use idMatch.
    _stringBuilder.append("SELECT `id`,`idMatch`,`numberSet`,`t1Set`,`t2Set` FROM `setMatch` WHERE `idMatch` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _i=0; _i<_map.size(); _i++) {
      long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is missing, no set can be matched, so the method returns and the lists
      // stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idMatch");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfIdMatch = CursorUtil.getColumnIndex(_cursor, "idMatch");
      final int _cursorIndexOfNumberSet = CursorUtil.getColumnIndex(_cursor, "numberSet");
      final int _cursorIndexOfT1Set = CursorUtil.getColumnIndex(_cursor, "t1Set");
      final int _cursorIndexOfT2Set = CursorUtil.getColumnIndex(_cursor, "t2Set");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<SetMatch> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final SetMatch _item_1;
            final int _tmpId;
            // All five SetMatch fields are ints. A missing column gives 0, and there is no isNull
            // branch.
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpIdMatch;
            if (_cursorIndexOfIdMatch == -1) {
              _tmpIdMatch = 0;
            } else {
              _tmpIdMatch = _cursor.getInt(_cursorIndexOfIdMatch);
            }
            final int _tmpNumberSet;
            if (_cursorIndexOfNumberSet == -1) {
              _tmpNumberSet = 0;
            } else {
              _tmpNumberSet = _cursor.getInt(_cursorIndexOfNumberSet);
            }
            final int _tmpT1Set;
            if (_cursorIndexOfT1Set == -1) {
              _tmpT1Set = 0;
            } else {
              _tmpT1Set = _cursor.getInt(_cursorIndexOfT1Set);
            }
            final int _tmpT2Set;
            if (_cursorIndexOfT2Set == -1) {
              _tmpT2Set = 0;
            } else {
              _tmpT2Set = _cursor.getInt(_cursorIndexOfT2Set);
            }
            // SetMatch's arguments are positional: id, idMatch, numberSet, t1Set, t2Set.
            _item_1 = new SetMatch(_tmpId,_tmpIdMatch,_tmpNumberSet,_tmpT1Set,_tmpT2Set);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list, so no type converters have to be supplied from outside. The Converters
  // used here is created directly in the __converters field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
