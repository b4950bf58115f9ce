/*
 * Room database of the social module: opening goes through a RoomOpenHelper whose delegate
 * creates, drops, validates and opens the tables, and the finished helper comes from the factory
 * in the DatabaseConfiguration. On a new file createAllTables runs and then the callbacks'
 * onCreate; on each open onOpen stores the connection and starts the invalidation tracker; after
 * migrations onValidateSchema compares the tables one by one with the expected layout. The tracker
 * watches the tables by name so observed queries rerun after writes. DAOs are built lazily, one
 * per database instance, behind double-checked locking on this.
 */
package com.pm.rrss.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.pm.rrss.data.dao.GroupDao;
import com.pm.rrss.data.dao.GroupDao_Impl;
import com.pm.rrss.data.dao.MessageDao;
import com.pm.rrss.data.dao.MessageDao_Impl;
import com.pm.rrss.data.dao.GroupPlayerDao;
import com.pm.rrss.data.dao.GroupPlayerDao_Impl;
import com.pm.rrss.data.dao.PlayerDao;
import com.pm.rrss.data.dao.PlayerDao_Impl;
import com.pm.rrss.data.dao.PremiumInfoDao;
import com.pm.rrss.data.dao.PremiumInfoDao_Impl;
import com.pm.rrss.data.dao.SetMatchDao;
import com.pm.rrss.data.dao.SetMatchDao_Impl;
import com.pm.rrss.data.dao.EventDao;
import com.pm.rrss.data.dao.EventDao_Impl;
import com.pm.rrss.data.dao.TeamDao;
import com.pm.rrss.data.dao.TeamDao_Impl;
import com.pm.rrss.data.dao.TeamGroupPlayerDao;
import com.pm.rrss.data.dao.TeamGroupPlayerDao_Impl;
import com.pm.rrss.data.dao.NotificationPushDao;
import com.pm.rrss.data.dao.NotificationPushDao_Impl;
import com.pm.rrss.data.dao.PlayerUnregisteredDao;
import com.pm.rrss.data.dao.PlayerUnregisteredDao_Impl;
import com.pm.rrss.data.dao.ObjectTypeDao;
import com.pm.rrss.data.dao.ObjectTypeDao_Impl;
import com.pm.rrss.data.dao.ClubDao;
import com.pm.rrss.data.dao.ClubDao_Impl;
import com.pm.rrss.data.dao.CategoryDao;
import com.pm.rrss.data.dao.CategoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase (version 2): creates and checks the fourteen tables of the
 * social module and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cache for the group DAO and the model for the thirteen fields below it: null until its
  // accessor is first called, then holding the one instance later calls return. Volatile lets the
  // unlocked first read in the accessor see a fully built object written by another thread.
  private volatile GroupDao _groupDao;

  private volatile MessageDao _messageDao;

  private volatile GroupPlayerDao _groupPlayerDao;

  private volatile PlayerDao _playerDao;

  private volatile PremiumInfoDao _premiumInfoDao;

  private volatile SetMatchDao _setMatchDao;

  private volatile EventDao _eventDao;

  private volatile TeamDao _teamDao;

  private volatile TeamGroupPlayerDao _teamGroupPlayerDao;

  private volatile NotificationPushDao _notificationPushDao;

  private volatile PlayerUnregisteredDao _playerUnregisteredDao;

  private volatile ObjectTypeDao _objectTypeDao;

  private volatile ClubDao _clubDao;

  private volatile CategoryDao _categoryDao;

  // Builds the helper Room opens the file through: a RoomOpenHelper callback wrapping the delegate
  // below, the expected version and two hash strings, placed in a helper configuration with the
  // database name and handed to the factory taken from the configuration.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash passed after the delegate must equal the one createAllTables writes into
    // room_master_table; RoomOpenHelper compares the stored value with the strings it receives
    // here when the file is opened and rejects a file matching neither, so a schema change must
    // update both places together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs on a file without tables and again after dropAllTables in a destructive upgrade. Each
      // statement is CREATE TABLE IF NOT EXISTS, so a table already present is kept as it is, and
      // no table declares foreign keys, so statement order does not matter.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is the idGroup value itself, with no AUTOINCREMENT. Columns without NOT NULL
        // (the mute flags, unread count and last-message fields) may be left empty; the NOT NULL
        // ones have no DEFAULT, so an insert that omits one fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group` (`idGroup` INTEGER NOT NULL, `createdAt` TEXT, `deleted` INTEGER NOT NULL, `descriptionGroup` TEXT NOT NULL, `height` REAL NOT NULL, `nameGroup` TEXT NOT NULL, `pathGroup` TEXT, `saved` INTEGER NOT NULL, `width` REAL NOT NULL, `muteChallenge` INTEGER, `muteGroup` INTEGER, `muteMatch` INTEGER, `unreadMessages` INTEGER, `textLastMessage` TEXT, `typeLastMessage` INTEGER, `dateLastMessage` TEXT, `indRanking` INTEGER NOT NULL, PRIMARY KEY(`idGroup`))");
        // idgroup (lower case here) is a plain nullable number with no foreign key, so SQLite
        // enforces no link to the group table and removing a group leaves these rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_player` (`idGroupRSSPlayer` INTEGER NOT NULL, `idgroup` INTEGER, `deleted` INTEGER NOT NULL, `muteChallenge` INTEGER NOT NULL, `muteGroup` INTEGER NOT NULL, `muteMatch` INTEGER NOT NULL, `owner` INTEGER NOT NULL, `rankingPosition` INTEGER NOT NULL, `role` INTEGER NOT NULL, `saved` INTEGER NOT NULL, `state` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `idPlayer` INTEGER NOT NULL, PRIMARY KEY(`idGroupRSSPlayer`))");
        // Keyed by a text id. After the message columns the row repeats the player table's column
        // names (uuid through widthImage), but all nullable here; besides id, only read is NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `textmessage` TEXT, `createAt` TEXT, `path` TEXT, `pathmin` TEXT, `idgroupPlayer` INTEGER, `idgroup` INTEGER, `idmatchrss` TEXT, `idplayerDevice` INTEGER, `type` INTEGER, `idchallenge` TEXT, `status` INTEGER, `extra` TEXT, `read` INTEGER NOT NULL, `idChat` TEXT, `idObjectType` INTEGER, `idObject` INTEGER, `uuid` TEXT, `idPlayer` INTEGER, `heightImage` REAL, `lastNamePlayer` TEXT, `namePlayer` TEXT, `path_message` TEXT, `saved` INTEGER, `username` TEXT, `widthImage` REAL, PRIMARY KEY(`id`))");
        // Keyed by uuid text, not by idPlayer, so the table itself does not stop two rows from
        // sharing one idPlayer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `player` (`uuid` TEXT NOT NULL, `idPlayer` INTEGER NOT NULL, `heightImage` REAL NOT NULL, `lastNamePlayer` TEXT NOT NULL, `namePlayer` TEXT NOT NULL, `path_message` TEXT NOT NULL, `saved` INTEGER NOT NULL, `username` TEXT NOT NULL, `widthImage` REAL NOT NULL, PRIMARY KEY(`uuid`))");
        // idPlayer is stored as TEXT here, unlike the INTEGER idPlayer columns of the other
        // tables; the three remaining columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `premium_info` (`idPlayer` TEXT NOT NULL, `isPremium` INTEGER, `groupsLeft` INTEGER, `maxMessageLength` INTEGER, PRIMARY KEY(`idPlayer`))");
        // One row per set: id is the key, and idMatch, numberSet, t1Set and t2Set are all
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `setMatch` (`id` INTEGER NOT NULL, `idMatch` INTEGER NOT NULL, `numberSet` INTEGER NOT NULL, `t1Set` INTEGER NOT NULL, `t2Set` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Columns prefixed team1_ and team2_ repeat the team table's three columns twice inside
        // each event row, all NOT NULL, so every event row carries both. The club columns (id
        // through name) and the category columns repeat the Club and Category tables but are
        // nullable here, so an event can be stored with neither.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`idMatchRSS` INTEGER NOT NULL, `idGroupRSS` INTEGER, `idGroupRssPlayer` INTEGER, `uuid` TEXT NOT NULL, `address` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `cancel` INTEGER NOT NULL, `type` INTEGER NOT NULL, `teamWon` INTEGER NOT NULL, `state` INTEGER NOT NULL, `presentedTeam1` INTEGER NOT NULL, `presentedTeam2` INTEGER NOT NULL, `confirmedResultTeam1` INTEGER NOT NULL, `confirmedResultTeam2` INTEGER NOT NULL, `dateMatch` TEXT, `mine` INTEGER NOT NULL, `idPlayer` INTEGER, `autoInscription` INTEGER NOT NULL, `uuidBooking` TEXT, `idClub` INTEGER, `unreadMessages` INTEGER NOT NULL, `blockedInscription` INTEGER NOT NULL, `team1_idTeam` INTEGER NOT NULL, `team1_uuidTeam` TEXT NOT NULL, `team1_idMatch` INTEGER NOT NULL, `team2_idTeam` INTEGER NOT NULL, `team2_uuidTeam` TEXT NOT NULL, `team2_idMatch` INTEGER NOT NULL, `id` INTEGER, `name_club` TEXT, `address_club` TEXT, `longitude_club` TEXT, `latitude_club` TEXT, `distance_to_me` INTEGER, `id_city` INTEGER, `countryId` INTEGER, `name` TEXT, `idCategory` INTEGER, `nameCategory` TEXT, PRIMARY KEY(`idMatchRSS`))");
        // Its three columns reappear in event under the team1_ and team2_ prefixes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `team` (`idTeam` INTEGER NOT NULL, `uuidTeam` TEXT NOT NULL, `idMatch` INTEGER NOT NULL, PRIMARY KEY(`idTeam`))");
        // idTeam and idMatch are required while idGroupRssPlayer and idPlayer are nullable, and
        // the last five columns repeat the PlayerUnregistered table, so a row can leave the player
        // ids empty and fill the copied columns instead, or the other way round.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `teamGroupPlayer` (`idTeamGroupPlayer` INTEGER NOT NULL, `idTeam` INTEGER NOT NULL, `idGroupRssPlayer` INTEGER, `idPlayer` INTEGER, `confirmed` INTEGER NOT NULL, `challenged` INTEGER NOT NULL, `couple` INTEGER NOT NULL, `idMatch` INTEGER NOT NULL, `uuidTeamGroupPlayer` TEXT NOT NULL, `idPlayerUnregistered` INTEGER, `uuid` TEXT, `name` TEXT, `phone` TEXT, `email` TEXT, PRIMARY KEY(`idTeamGroupPlayer`))");
        // The group, match and challenge ids are TEXT here; title, text and both flags are
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER NOT NULL, `idGroup` TEXT, `idMatch` TEXT, `idChallenge` TEXT, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `isHeader` INTEGER NOT NULL, `isShowing` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only the key is required; the four other columns match the tail of teamGroupPlayer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayerUnregistered` (`idPlayerUnregistered` INTEGER NOT NULL, `uuid` TEXT, `name` TEXT, `phone` TEXT, `email` TEXT, PRIMARY KEY(`idPlayerUnregistered`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `object_type` (`idObjectType` INTEGER NOT NULL, `alias` TEXT NOT NULL, PRIMARY KEY(`idObjectType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`idCategory` INTEGER NOT NULL, `nameCategory` TEXT NOT NULL, PRIMARY KEY(`idCategory`))");
        // Same names as the club columns of event, but here name, address, both coordinates and
        // distance_to_me are NOT NULL, and the coordinates are TEXT rather than REAL as in event's
        // own latitude and longitude.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Club` (`id` INTEGER NOT NULL, `name_club` TEXT NOT NULL, `address_club` TEXT NOT NULL, `longitude_club` TEXT NOT NULL, `latitude_club` TEXT NOT NULL, `distance_to_me` INTEGER NOT NULL, `id_city` INTEGER, `countryId` INTEGER, `name` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table; INSERT OR REPLACE on a fixed id keeps a single row holding the
        // hash checked on each open, as described at the delegate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cf5fc53d3f684b8b31c165222d41faf2')");
      }

      // Used by a destructive upgrade, before createAllTables rebuilds the schema. A table added
      // to createAllTables must also be dropped here, or it survives the upgrade and may then fail
      // validation.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `group`");
        _db.execSQL("DROP TABLE IF EXISTS `group_player`");
        _db.execSQL("DROP TABLE IF EXISTS `message`");
        _db.execSQL("DROP TABLE IF EXISTS `player`");
        _db.execSQL("DROP TABLE IF EXISTS `premium_info`");
        _db.execSQL("DROP TABLE IF EXISTS `setMatch`");
        _db.execSQL("DROP TABLE IF EXISTS `event`");
        _db.execSQL("DROP TABLE IF EXISTS `team`");
        _db.execSQL("DROP TABLE IF EXISTS `teamGroupPlayer`");
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `PlayerUnregistered`");
        _db.execSQL("DROP TABLE IF EXISTS `object_type`");
        _db.execSQL("DROP TABLE IF EXISTS `Category`");
        _db.execSQL("DROP TABLE IF EXISTS `Club`");
        // mCallbacks is null when no callbacks were registered; the indexed loop runs them in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once on a new file after createAllTables; it only forwards to the callbacks, which
      // can rely on every table already existing.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open. mDatabase must be set before internalInitInvalidationTracker, which
      // sets up the tracker's bookkeeping on this connection, and both happen before the callbacks
      // so that writes they make are already tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes Room's FTS sync triggers before migrations run; none of the tables here is an FTS
      // table, so none are expected.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migrating: there are no FTS triggers or views to recreate.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Each block builds the expected TableInfo, reads the actual one and returns a failing
      // result at the first table that differs, so later tables are not checked. Tables are
      // checked in the same order they are created.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Map capacity equals the column count. Column arguments are name, type affinity, NOT
        // NULL, position in the primary key (1 for the first key column, 0 when not part of it),
        // default and origin; e.g. idGroup gives INTEGER, true, 1, matching `idGroup` INTEGER NOT
        // NULL and PRIMARY KEY(`idGroup`) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsGroup = new HashMap<String, TableInfo.Column>(17);
        _columnsGroup.put("idGroup", new TableInfo.Column("idGroup", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("descriptionGroup", new TableInfo.Column("descriptionGroup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("nameGroup", new TableInfo.Column("nameGroup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("pathGroup", new TableInfo.Column("pathGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("saved", new TableInfo.Column("saved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("muteChallenge", new TableInfo.Column("muteChallenge", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("muteGroup", new TableInfo.Column("muteGroup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("muteMatch", new TableInfo.Column("muteMatch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("unreadMessages", new TableInfo.Column("unreadMessages", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("textLastMessage", new TableInfo.Column("textLastMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("typeLastMessage", new TableInfo.Column("typeLastMessage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("dateLastMessage", new TableInfo.Column("dateLastMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("indRanking", new TableInfo.Column("indRanking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table must have no foreign keys and no indices; an index found in
        // the file but not listed here makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroup = new TableInfo("group", _columnsGroup, _foreignKeysGroup, _indicesGroup);
        // Reads the columns, foreign keys and indices SQLite reports for the table; for a missing
        // table the result has no columns and cannot equal the expected one.
        final TableInfo _existingGroup = TableInfo.read(_db, "group");
        if (! _infoGroup.equals(_existingGroup)) {
          // The message names the table and entity class and prints both layouts; RoomOpenHelper
          // turns the false result into an error, so the database does not open.
          return new RoomOpenHelper.ValidationResult(false, "group(com.pm.rrss.data.model.Group).\n"
                  + " Expected:\n" + _infoGroup + "\n"
                  + " Found:\n" + _existingGroup);
        }
        // Thirteen columns; every one except idgroup is NOT NULL, matching the create statement
        // column for column.
        final HashMap<String, TableInfo.Column> _columnsGroupPlayer = new HashMap<String, TableInfo.Column>(13);
        _columnsGroupPlayer.put("idGroupRSSPlayer", new TableInfo.Column("idGroupRSSPlayer", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupPlayer.put("idgroup", new TableInfo.Column("idgroup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupPlayer.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupPlayer.put("muteChallenge", new TableInfo.Column("muteChallenge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupPlayer.put("muteGroup", new TableInfo.Column("muteGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupPlayer.put("muteMatch", new TableInfo.Column("muteMatch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupPlayer.put("owner", new TableInfo.Column("owner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupPlayer.put("rankingPosition", new TableInfo.Column("rankingPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupPlayer.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupPlayer.put("saved", new TableInfo.Column("saved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupPlayer.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupPlayer.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupPlayer.put("idPlayer", new TableInfo.Column("idPlayer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupPlayer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupPlayer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupPlayer = new TableInfo("group_player", _columnsGroupPlayer, _foreignKeysGroupPlayer, _indicesGroupPlayer);
        final TableInfo _existingGroupPlayer = TableInfo.read(_db, "group_player");
        if (! _infoGroupPlayer.equals(_existingGroupPlayer)) {
          return new RoomOpenHelper.ValidationResult(false, "group_player(com.pm.rrss.data.model.GroupPlayer).\n"
                  + " Expected:\n" + _infoGroupPlayer + "\n"
                  + " Found:\n" + _existingGroupPlayer);
        }
        // Twenty-six columns, all nullable except the key id and read; the repeated player columns
        // stay nullable here, while the same names are NOT NULL in the player check below.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(26);
        _columnsMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("textmessage", new TableInfo.Column("textmessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("createAt", new TableInfo.Column("createAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("pathmin", new TableInfo.Column("pathmin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("idgroupPlayer", new TableInfo.Column("idgroupPlayer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("idgroup", new TableInfo.Column("idgroup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("idmatchrss", new TableInfo.Column("idmatchrss", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("idplayerDevice", new TableInfo.Column("idplayerDevice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("idchallenge", new TableInfo.Column("idchallenge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("idChat", new TableInfo.Column("idChat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("idObjectType", new TableInfo.Column("idObjectType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("idObject", new TableInfo.Column("idObject", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("idPlayer", new TableInfo.Column("idPlayer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("heightImage", new TableInfo.Column("heightImage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("lastNamePlayer", new TableInfo.Column("lastNamePlayer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("namePlayer", new TableInfo.Column("namePlayer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("path_message", new TableInfo.Column("path_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("saved", new TableInfo.Column("saved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("widthImage", new TableInfo.Column("widthImage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "message");
        if (! _infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "message(com.pm.rrss.data.model.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // uuid carries key position 1, so moving the key to idPlayer means changing both the
        // create statement and these entries.
        final HashMap<String, TableInfo.Column> _columnsPlayer = new HashMap<String, TableInfo.Column>(9);
        _columnsPlayer.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayer.put("idPlayer", new TableInfo.Column("idPlayer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayer.put("heightImage", new TableInfo.Column("heightImage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayer.put("lastNamePlayer", new TableInfo.Column("lastNamePlayer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayer.put("namePlayer", new TableInfo.Column("namePlayer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayer.put("path_message", new TableInfo.Column("path_message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayer.put("saved", new TableInfo.Column("saved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayer.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayer.put("widthImage", new TableInfo.Column("widthImage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayer = new TableInfo("player", _columnsPlayer, _foreignKeysPlayer, _indicesPlayer);
        final TableInfo _existingPlayer = TableInfo.read(_db, "player");
        if (! _infoPlayer.equals(_existingPlayer)) {
          return new RoomOpenHelper.ValidationResult(false, "player(com.pm.rrss.data.model.Player).\n"
                  + " Expected:\n" + _infoPlayer + "\n"
                  + " Found:\n" + _existingPlayer);
        }
        // idPlayer is expected with TEXT affinity; storing it as INTEGER in the create statement
        // alone would fail this check.
        final HashMap<String, TableInfo.Column> _columnsPremiumInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsPremiumInfo.put("idPlayer", new TableInfo.Column("idPlayer", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumInfo.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumInfo.put("groupsLeft", new TableInfo.Column("groupsLeft", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumInfo.put("maxMessageLength", new TableInfo.Column("maxMessageLength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPremiumInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPremiumInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPremiumInfo = new TableInfo("premium_info", _columnsPremiumInfo, _foreignKeysPremiumInfo, _indicesPremiumInfo);
        final TableInfo _existingPremiumInfo = TableInfo.read(_db, "premium_info");
        if (! _infoPremiumInfo.equals(_existingPremiumInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "premium_info(com.pm.rrss.data.model.PremiumInfo).\n"
                  + " Expected:\n" + _infoPremiumInfo + "\n"
                  + " Found:\n" + _existingPremiumInfo);
        }
        // Five required columns, with id as the key.
        final HashMap<String, TableInfo.Column> _columnsSetMatch = new HashMap<String, TableInfo.Column>(5);
        _columnsSetMatch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetMatch.put("idMatch", new TableInfo.Column("idMatch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetMatch.put("numberSet", new TableInfo.Column("numberSet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetMatch.put("t1Set", new TableInfo.Column("t1Set", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetMatch.put("t2Set", new TableInfo.Column("t2Set", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSetMatch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSetMatch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSetMatch = new TableInfo("setMatch", _columnsSetMatch, _foreignKeysSetMatch, _indicesSetMatch);
        final TableInfo _existingSetMatch = TableInfo.read(_db, "setMatch");
        if (! _infoSetMatch.equals(_existingSetMatch)) {
          return new RoomOpenHelper.ValidationResult(false, "setMatch(com.pm.rrss.data.model.SetMatch).\n"
                  + " Expected:\n" + _infoSetMatch + "\n"
                  + " Found:\n" + _existingSetMatch);
        }
        // Forty columns. The team1_ and team2_ entries are NOT NULL and the club and category
        // copies are not, so the Club and Category checks further down expect the opposite flags
        // for the same names.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(40);
        _columnsEvent.put("idMatchRSS", new TableInfo.Column("idMatchRSS", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("idGroupRSS", new TableInfo.Column("idGroupRSS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("idGroupRssPlayer", new TableInfo.Column("idGroupRssPlayer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("cancel", new TableInfo.Column("cancel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("teamWon", new TableInfo.Column("teamWon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("presentedTeam1", new TableInfo.Column("presentedTeam1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("presentedTeam2", new TableInfo.Column("presentedTeam2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("confirmedResultTeam1", new TableInfo.Column("confirmedResultTeam1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("confirmedResultTeam2", new TableInfo.Column("confirmedResultTeam2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("dateMatch", new TableInfo.Column("dateMatch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("mine", new TableInfo.Column("mine", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("idPlayer", new TableInfo.Column("idPlayer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("autoInscription", new TableInfo.Column("autoInscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("uuidBooking", new TableInfo.Column("uuidBooking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("idClub", new TableInfo.Column("idClub", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("unreadMessages", new TableInfo.Column("unreadMessages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("blockedInscription", new TableInfo.Column("blockedInscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("team1_idTeam", new TableInfo.Column("team1_idTeam", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("team1_uuidTeam", new TableInfo.Column("team1_uuidTeam", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("team1_idMatch", new TableInfo.Column("team1_idMatch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("team2_idTeam", new TableInfo.Column("team2_idTeam", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("team2_uuidTeam", new TableInfo.Column("team2_uuidTeam", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("team2_idMatch", new TableInfo.Column("team2_idMatch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("name_club", new TableInfo.Column("name_club", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("address_club", new TableInfo.Column("address_club", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("longitude_club", new TableInfo.Column("longitude_club", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("latitude_club", new TableInfo.Column("latitude_club", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("distance_to_me", new TableInfo.Column("distance_to_me", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("id_city", new TableInfo.Column("id_city", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("idCategory", new TableInfo.Column("idCategory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("nameCategory", new TableInfo.Column("nameCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(_db, "event");
        if (! _infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "event(com.pm.rrss.data.model.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // Three required columns with idTeam as key; event repeats them under prefixes.
        final HashMap<String, TableInfo.Column> _columnsTeam = new HashMap<String, TableInfo.Column>(3);
        _columnsTeam.put("idTeam", new TableInfo.Column("idTeam", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("uuidTeam", new TableInfo.Column("uuidTeam", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("idMatch", new TableInfo.Column("idMatch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeam = new TableInfo("team", _columnsTeam, _foreignKeysTeam, _indicesTeam);
        final TableInfo _existingTeam = TableInfo.read(_db, "team");
        if (! _infoTeam.equals(_existingTeam)) {
          return new RoomOpenHelper.ValidationResult(false, "team(com.pm.rrss.data.model.Team).\n"
                  + " Expected:\n" + _infoTeam + "\n"
                  + " Found:\n" + _existingTeam);
        }
        // Fourteen columns: besides the key, idTeam, confirmed, challenged, couple, idMatch and
        // uuidTeamGroupPlayer are required; the player ids and the copied unregistered columns are
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsTeamGroupPlayer = new HashMap<String, TableInfo.Column>(14);
        _columnsTeamGroupPlayer.put("idTeamGroupPlayer", new TableInfo.Column("idTeamGroupPlayer", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamGroupPlayer.put("idTeam", new TableInfo.Column("idTeam", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamGroupPlayer.put("idGroupRssPlayer", new TableInfo.Column("idGroupRssPlayer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamGroupPlayer.put("idPlayer", new TableInfo.Column("idPlayer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamGroupPlayer.put("confirmed", new TableInfo.Column("confirmed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamGroupPlayer.put("challenged", new TableInfo.Column("challenged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamGroupPlayer.put("couple", new TableInfo.Column("couple", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamGroupPlayer.put("idMatch", new TableInfo.Column("idMatch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamGroupPlayer.put("uuidTeamGroupPlayer", new TableInfo.Column("uuidTeamGroupPlayer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamGroupPlayer.put("idPlayerUnregistered", new TableInfo.Column("idPlayerUnregistered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamGroupPlayer.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamGroupPlayer.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamGroupPlayer.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamGroupPlayer.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamGroupPlayer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamGroupPlayer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamGroupPlayer = new TableInfo("teamGroupPlayer", _columnsTeamGroupPlayer, _foreignKeysTeamGroupPlayer, _indicesTeamGroupPlayer);
        final TableInfo _existingTeamGroupPlayer = TableInfo.read(_db, "teamGroupPlayer");
        if (! _infoTeamGroupPlayer.equals(_existingTeamGroupPlayer)) {
          return new RoomOpenHelper.ValidationResult(false, "teamGroupPlayer(com.pm.rrss.data.model.TeamGroupPlayer).\n"
                  + " Expected:\n" + _infoTeamGroupPlayer + "\n"
                  + " Found:\n" + _existingTeamGroupPlayer);
        }
        // Checked under the table name notifications, which differs from the NotificationPush
        // class named in the failure message.
        final HashMap<String, TableInfo.Column> _columnsNotificationPush = new HashMap<String, TableInfo.Column>(8);
        _columnsNotificationPush.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPush.put("idGroup", new TableInfo.Column("idGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPush.put("idMatch", new TableInfo.Column("idMatch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPush.put("idChallenge", new TableInfo.Column("idChallenge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPush.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPush.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPush.put("isHeader", new TableInfo.Column("isHeader", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPush.put("isShowing", new TableInfo.Column("isShowing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationPush = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationPush = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationPush = new TableInfo("notifications", _columnsNotificationPush, _foreignKeysNotificationPush, _indicesNotificationPush);
        final TableInfo _existingNotificationPush = TableInfo.read(_db, "notifications");
        if (! _infoNotificationPush.equals(_existingNotificationPush)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.pm.rrss.data.model.NotificationPush).\n"
                  + " Expected:\n" + _infoNotificationPush + "\n"
                  + " Found:\n" + _existingNotificationPush);
        }
        // Only the key is required; the same four nullable columns close teamGroupPlayer.
        final HashMap<String, TableInfo.Column> _columnsPlayerUnregistered = new HashMap<String, TableInfo.Column>(5);
        _columnsPlayerUnregistered.put("idPlayerUnregistered", new TableInfo.Column("idPlayerUnregistered", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerUnregistered.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerUnregistered.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerUnregistered.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerUnregistered.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerUnregistered = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerUnregistered = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayerUnregistered = new TableInfo("PlayerUnregistered", _columnsPlayerUnregistered, _foreignKeysPlayerUnregistered, _indicesPlayerUnregistered);
        final TableInfo _existingPlayerUnregistered = TableInfo.read(_db, "PlayerUnregistered");
        if (! _infoPlayerUnregistered.equals(_existingPlayerUnregistered)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayerUnregistered(com.pm.rrss.data.model.PlayerUnregistered).\n"
                  + " Expected:\n" + _infoPlayerUnregistered + "\n"
                  + " Found:\n" + _existingPlayerUnregistered);
        }
        // Two required columns, with idObjectType as the key.
        final HashMap<String, TableInfo.Column> _columnsObjectType = new HashMap<String, TableInfo.Column>(2);
        _columnsObjectType.put("idObjectType", new TableInfo.Column("idObjectType", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsObjectType.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysObjectType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesObjectType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoObjectType = new TableInfo("object_type", _columnsObjectType, _foreignKeysObjectType, _indicesObjectType);
        final TableInfo _existingObjectType = TableInfo.read(_db, "object_type");
        if (! _infoObjectType.equals(_existingObjectType)) {
          return new RoomOpenHelper.ValidationResult(false, "object_type(com.pm.rrss.data.model.ObjectType).\n"
                  + " Expected:\n" + _infoObjectType + "\n"
                  + " Found:\n" + _existingObjectType);
        }
        // Two required columns, with idCategory as the key; event keeps nullable copies of both.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsCategory.put("idCategory", new TableInfo.Column("idCategory", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("nameCategory", new TableInfo.Column("nameCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "Category");
        if (! _infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "Category(com.pm.rrss.data.model.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // Here name_club, address_club, both coordinates and distance_to_me are required; id_city,
        // countryId and name are nullable, as in event.
        final HashMap<String, TableInfo.Column> _columnsClub = new HashMap<String, TableInfo.Column>(9);
        _columnsClub.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClub.put("name_club", new TableInfo.Column("name_club", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClub.put("address_club", new TableInfo.Column("address_club", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClub.put("longitude_club", new TableInfo.Column("longitude_club", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClub.put("latitude_club", new TableInfo.Column("latitude_club", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClub.put("distance_to_me", new TableInfo.Column("distance_to_me", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClub.put("id_city", new TableInfo.Column("id_city", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClub.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClub.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClub = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClub = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClub = new TableInfo("Club", _columnsClub, _foreignKeysClub, _indicesClub);
        final TableInfo _existingClub = TableInfo.read(_db, "Club");
        if (! _infoClub.equals(_existingClub)) {
          return new RoomOpenHelper.ValidationResult(false, "Club(com.pm.rrss.data.model.Club).\n"
                  + " Expected:\n" + _infoClub + "\n"
                  + " Found:\n" + _existingClub);
        }
        // Reached only when every table above matched; the null text means there is no error to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cf5fc53d3f684b8b31c165222d41faf2", "d6ed97cbbf24fc96f85cd4f9ae61d031");
    // The helper opens the file under configuration.name; with a null name SupportSQLiteOpenHelper
    // uses an in-memory database. The callback is the RoomOpenHelper built above, so every create,
    // upgrade and open passes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Taking the factory from the configuration lets the SQLite implementation be swapped without
    // touching this class; the helper is returned before any connection is opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table by name so writes to any of them notify observers of queries that read it; a
  // table left out here would never trigger a refresh. Both maps are empty because there are no
  // FTS shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "group","group_player","message","player","premium_info","setMatch","event","team","teamGroupPlayer","notifications","PlayerUnregistered","object_type","Category","Club");
  }

  // Deletes all rows while keeping the tables and the identity row, then compacts the file.
  // Calling it on the main thread throws at assertNotMainThread.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Obtained before the transaction so the finally block checkpoints and vacuums the same
    // connection.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // RoomDatabase's beginTransaction, not the connection's, so the invalidation tracker is
      // synced and observers hear of the deletes when the transaction ends.
      super.beginTransaction();
      // All fourteen DELETEs share one transaction: if any of them throws,
      // setTransactionSuccessful is skipped and endTransaction rolls every table back.
      _db.execSQL("DELETE FROM `group`");
      _db.execSQL("DELETE FROM `group_player`");
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `player`");
      _db.execSQL("DELETE FROM `premium_info`");
      _db.execSQL("DELETE FROM `setMatch`");
      _db.execSQL("DELETE FROM `event`");
      _db.execSQL("DELETE FROM `team`");
      _db.execSQL("DELETE FROM `teamGroupPlayer`");
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `PlayerUnregistered`");
      _db.execSQL("DELETE FROM `object_type`");
      _db.execSQL("DELETE FROM `Category`");
      _db.execSQL("DELETE FROM `Club`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back; the FULL checkpoint then writes the WAL back into
      // the main file so VACUUM can reclaim the freed pages.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when clearAllTables runs within an outer
      // transaction the rows are cleared but the file is left uncompacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports; Room checks, when
  // the database is built, that an instance of each listed converter was supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupPlayerDao.class, GroupPlayerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlayerDao.class, PlayerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PremiumInfoDao.class, PremiumInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SetMatchDao.class, SetMatchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamDao.class, TeamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamGroupPlayerDao.class, TeamGroupPlayerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationPushDao.class, NotificationPushDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlayerUnregisteredDao.class, PlayerUnregisteredDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ObjectTypeDao.class, ObjectTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClubDao.class, ClubDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, and getAutoMigrations returns an empty list, so upgrades
  // from older versions depend on migrations given to the builder or on the destructive path
  // through dropAllTables.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked locking: the volatile read returns the cached DAO without locking; otherwise
  // the check repeats inside synchronized(this) so two threads racing on the first call get the
  // same instance.
  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          // Built with this database, so the DAO shares its connection and invalidation tracker;
          // it is published through the volatile field only after its constructor finishes.
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  // Same lazy pattern as groupDao. Every accessor locks on the database itself, so first calls to
  // different DAOs from different threads wait on one another briefly.
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public GroupPlayerDao groupPlayerDao() {
    if (_groupPlayerDao != null) {
      return _groupPlayerDao;
    } else {
      synchronized(this) {
        if(_groupPlayerDao == null) {
          _groupPlayerDao = new GroupPlayerDao_Impl(this);
        }
        return _groupPlayerDao;
      }
    }
  }

  @Override
  public PlayerDao playerDao() {
    if (_playerDao != null) {
      return _playerDao;
    } else {
      synchronized(this) {
        if(_playerDao == null) {
          _playerDao = new PlayerDao_Impl(this);
        }
        return _playerDao;
      }
    }
  }

  @Override
  public PremiumInfoDao premiumInfoDao() {
    if (_premiumInfoDao != null) {
      return _premiumInfoDao;
    } else {
      synchronized(this) {
        if(_premiumInfoDao == null) {
          _premiumInfoDao = new PremiumInfoDao_Impl(this);
        }
        return _premiumInfoDao;
      }
    }
  }

  @Override
  public SetMatchDao setMatchDao() {
    if (_setMatchDao != null) {
      return _setMatchDao;
    } else {
      synchronized(this) {
        if(_setMatchDao == null) {
          _setMatchDao = new SetMatchDao_Impl(this);
        }
        return _setMatchDao;
      }
    }
  }

  // Event DAO, created the same way; its implementation's converters are among those listed in
  // getRequiredTypeConverters.
  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public TeamDao teamDao() {
    if (_teamDao != null) {
      return _teamDao;
    } else {
      synchronized(this) {
        if(_teamDao == null) {
          _teamDao = new TeamDao_Impl(this);
        }
        return _teamDao;
      }
    }
  }

  @Override
  public TeamGroupPlayerDao teamGroupPlayerDao() {
    if (_teamGroupPlayerDao != null) {
      return _teamGroupPlayerDao;
    } else {
      synchronized(this) {
        if(_teamGroupPlayerDao == null) {
          _teamGroupPlayerDao = new TeamGroupPlayerDao_Impl(this);
        }
        return _teamGroupPlayerDao;
      }
    }
  }

  @Override
  public NotificationPushDao notificationPushDao() {
    if (_notificationPushDao != null) {
      return _notificationPushDao;
    } else {
      synchronized(this) {
        if(_notificationPushDao == null) {
          _notificationPushDao = new NotificationPushDao_Impl(this);
        }
        return _notificationPushDao;
      }
    }
  }

  @Override
  public PlayerUnregisteredDao playerUnregisteredDao() {
    if (_playerUnregisteredDao != null) {
      return _playerUnregisteredDao;
    } else {
      synchronized(this) {
        if(_playerUnregisteredDao == null) {
          _playerUnregisteredDao = new PlayerUnregisteredDao_Impl(this);
        }
        return _playerUnregisteredDao;
      }
    }
  }

  @Override
  public ObjectTypeDao objectTypeDao() {
    if (_objectTypeDao != null) {
      return _objectTypeDao;
    } else {
      synchronized(this) {
        if(_objectTypeDao == null) {
          _objectTypeDao = new ObjectTypeDao_Impl(this);
        }
        return _objectTypeDao;
      }
    }
  }

  @Override
  public ClubDao clubDao() {
    if (_clubDao != null) {
      return _clubDao;
    } else {
      synchronized(this) {
        if(_clubDao == null) {
          _clubDao = new ClubDao_Impl(this);
        }
        return _clubDao;
      }
    }
  }

  // Last of the lazily built DAOs. A new entity table needs its DAO field and accessor, a
  // converter entry, create, drop and delete statements, a validation block and a tracker entry,
  // all added together.
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }
}
