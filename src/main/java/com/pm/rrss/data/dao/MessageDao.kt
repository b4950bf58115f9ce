/*
 * Room access to the message table: inserts that replace on conflict, deletes by group or by
 * object, unread lookups and read-marking, paged chat lists ordered by createAt, and unread
 * counts. Several counts join messages to the event table through idmatchrss, so a match's
 * messages count only while its row exists in event. Blocking methods return lists or nullable
 * counts on the calling thread. The LiveData counts re-emit when either table changes.
 */
package com.pm.rrss.data.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pm.rrss.data.model.Message

/**
 * Group chat messages have no match (idmatchrss null, "" or "0"); match and challenge chat
 * messages carry the match id in idmatchrss; public/private match chats carry idObjectType and
 * idObject. read is 1 once read.
 */
@Dao
interface MessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(message: Message)

    @Query("DELETE FROM message")
    suspend fun deleteAll()

    /**
     * Removes every message carrying this group id, whether it belongs to the group chat or to one
     * of its matches.
     */
    @Query("DELETE FROM message WHERE idgroup = :idGroup")
    fun deleteAllFromGroup(idGroup: Int)

    @Query("DELETE FROM message WHERE idObject = :idMatch AND idObjectType = :idObjectType")
    fun deleteAllFromPublicMatch(idMatch: Int, idObjectType: Int)

    @Query("SELECT * FROM message WHERE id = :id LIMIT 1")
    fun getMessage(id: String): Message?

    @Query("SELECT * FROM message WHERE idgroup = :idGroup AND (idmatchrss IS NULL OR idmatchrss IN ('', '0')) AND read = 0")
    fun getMessagesOfGroupUnread(idGroup: Int): List<Message>

    /**
     * Unlike the group query, this needs an exact idmatchrss value, so messages stored with null,
     * '' or '0' never appear here.
     */
    @Query("SELECT * FROM message WHERE idgroup = :idGroup AND idmatchrss = :idEvent AND read = 0")
    fun getMessagesOfEventUnread(idGroup: Int, idEvent: Int): List<Message>

    /**
     * Marks only the group chat as read; match and challenge messages in the same group keep read
     * = 0.
     */
    @Query("UPDATE message SET read = 1 WHERE idgroup = :idGroup AND (idmatchrss IS NULL OR idmatchrss IN ('', '0'))")
    fun setMessagesOfGroupRead(idGroup: Int)

    /**
     * Marks one match chat of the group as read and leaves the group chat and other matches
     * untouched.
     */
    @Query("UPDATE message SET read = 1 WHERE idgroup = :idGroup AND idmatchrss = :idEvent")
    fun setMessagesOfEventRead(idGroup: Int, idEvent: Int)

    /** idMatch 0 gives the group chat. */
    @Query("SELECT * FROM message WHERE idgroup = :idGroup AND ((:idMatch = 0 AND (idmatchrss IS NULL OR idmatchrss IN ('', '0'))) OR idmatchrss = :idMatch) ORDER BY createAt")
    fun getMessagesOfGroupPagginated(idGroup: Int, idMatch: Int): DataSource.Factory<Int, Message>

    /**
     * Sorted oldest first by createAt. The DataSource.Factory lets a paged list load rows in pages
     * and rebuild its source when the message table changes.
     */
    @Query("SELECT * FROM message WHERE idObject = :idMatch AND idObjectType = :idObjectType ORDER BY createAt")
    fun getMessagesOfPrivateMatchPagginated(idMatch: Int, idObjectType: Int): DataSource.Factory<Int, Message>

    /** Unread messages of the user's matches written by others. */
    @Query("SELECT COUNT(*) FROM message WHERE read = 0 AND (idPlayer IS NULL OR idPlayer != :idPlayer) AND idmatchrss IN (SELECT idMatchRSS FROM event WHERE mine = 1)")
    fun getCountMyEventsMessagesUnread(idPlayer: Int): LiveData<Int>

    /**
     * The match and challenger variants run identical SQL, so a challenge id is counted exactly
     * like a match id.
     */
    @Query("SELECT COUNT(*) FROM message WHERE read = 0 AND idgroup = :idGroup AND idmatchrss = :idMatch")
    fun getCountMatcheMessagesUnreadLiveData(idGroup: Int, idMatch: String): LiveData<Int>

    @Query("SELECT COUNT(*) FROM message WHERE read = 0 AND idgroup = :idGroup AND idmatchrss = :idChallenger")
    fun getCountChallengerMessagesUnreadLiveData(idGroup: Int, idChallenger: String): LiveData<Int>

    /**
     * Events of type 2 are excluded here and counted by the challengers variant. The two counts
     * split a group's event chats by type without overlap, and messages whose idmatchrss has no
     * event row count in neither.
     */
    @Query("SELECT COUNT(*) FROM message WHERE read = 0 AND idgroup = :idGroup AND idmatchrss IN (SELECT idMatchRSS FROM event WHERE idGroupRSS = :idGroup AND type != 2)")
    fun getCountMatchesMessagesUnreadLiveData(idGroup: Int): LiveData<Int>

    @Query("SELECT COUNT(*) FROM message WHERE read = 0 AND idgroup = :idGroup AND idmatchrss IN (SELECT idMatchRSS FROM event WHERE idGroupRSS = :idGroup AND type = 2)")
    fun getCountChallengersMessagesUnreadLiveData(idGroup: Int): LiveData<Int>

    /**
     * COUNT(*) always produces one row, so a group with no unread match messages gets 0 rather
     * than null.
     */
    @Query("SELECT COUNT(*) FROM message WHERE read = 0 AND idgroup = :idGroup AND idmatchrss IN (SELECT idMatchRSS FROM event WHERE idGroupRSS = :idGroup AND type != 2)")
    fun getCountMatchesMessagesUnread(idGroup: Int): Int?

    @Query("SELECT COUNT(*) FROM message WHERE read = 0 AND idgroup = :idGroup AND idmatchrss IN (SELECT idMatchRSS FROM event WHERE idGroupRSS = :idGroup AND type = 2)")
    fun getCountChallengerMessagesUnread(idGroup: Int): Int?
}
