/*
 * Sits between event screens and the event, player, group and message repositories. Most methods
 * read the logged user, hand it with the application context to EventRepository, and for group
 * events send a group update through NotificationModule once the repository call is done.
 * Observable state lives in MediatorLiveData fields. The event field is fed by the one repository
 * source that loadEvent attaches, or by refreshPublicEvent posting directly. challengeRules is fed
 * by its own repository source. The events-for-day loaders do nothing until eventsFilter holds a
 * value. country and province stay null until loadMyLocationFilters finds defaults.
 */
package com.pm.rrss.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.pm.rrss.data.dto.PlayerDevice.Companion.getLoggedUser
import com.pm.rrss.data.model.Country
import com.pm.rrss.data.model.Event
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.GroupEx
import com.pm.rrss.data.model.Player
import com.pm.rrss.data.model.PlayerUnregistered
import com.pm.rrss.data.model.Province
import com.pm.rrss.data.model.QueryEventsParam
import com.pm.rrss.data.model.SetMatch
import com.pm.rrss.data.repository.EventRepository
import com.pm.rrss.data.repository.GroupRepository
import com.pm.rrss.data.repository.MessageRepository
import com.pm.rrss.data.repository.PlayerRepository
import com.pm.rrss.data.response.EventsDays
import com.pm.rrss.util.NotificationModule
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The repositories are lateinit fields filled by injection, so calling any method before injection
 * throws UninitializedPropertyAccessException on the first repository access.
 */
class EventsListViewModel (application: Application): BaseViewModel(application) {

    @Inject
    lateinit var eventRepository: EventRepository

    @Inject
    lateinit var playerRepository: PlayerRepository

    @Inject
    lateinit var groupRepository: GroupRepository

    @Inject
    lateinit var messageRepository: MessageRepository

    /**
     * All observable fields are MediatorLiveData, so they can be set directly or fed from
     * repository sources added with addSource.
     */
    val loadingContacts                   = MediatorLiveData<Boolean>()
    val challengeRules                    = MediatorLiveData<String>()
    val event                             = MediatorLiveData<EventEx>()
    val sugPlayers                        = MediatorLiveData<List<Player>>()
    /**
     * This is a var, so assigning a new instance leaves existing observers on the old one. The day
     * loaders read only eventsFilter.value at call time.
     */
    var eventsFilter                      = MediatorLiveData<QueryEventsParam>()
    val eventsDays                        = MediatorLiveData<List<EventsDays>>()
    val eventsOfDays                      = MediatorLiveData<List<EventEx>>()
    val isLoading                         = MediatorLiveData<Boolean>()
    /**
     * These are plain properties, not LiveData. Observers get no change notice when
     * loadMyLocationFilters sets them.
     */
    var country: Country?                 = null
    var province: Province?               = null
    val closeEvents                       = MediatorLiveData<Date>()
    val isPreLoading                      = MediatorLiveData<Boolean>()
    /**
     * Remembers the source last attached to event so that loadEvent can remove it before attaching
     * the next one.
     */
    private var currentEventSource: LiveData<*>? = null
    /**
     * isPreLoading is posted true on entry and false on both exit paths. postValue is used because
     * this suspend function may run off the main thread.
     */
    suspend fun loadMyLocationFilters(){
        isPreLoading.postValue(true)
        val loggedUser = getLoggedUser(getApplication())
        // find returns the first country whose isDefault is 1. If none matches, country becomes
        // null and province keeps whatever value it had before.
        country = eventRepository.getCountries(loggedUser, getApplication()).find { it.isDefault == 1 }
        if (country == null) {
            isPreLoading.postValue(false)
            return
        }
        // country was checked just above. Being a var, it is read again here with !!. province
        // ends up null when no province is marked default.
        province = eventRepository.getProvinces(country!!.id, loggedUser, getApplication()).find { it.isDefault == 1 }
        isPreLoading.postValue(false)
    }

    suspend fun getGroup(idGroup: Int): GroupEx? {
        return groupRepository.getGroupEx(idGroup, getLoggedUser(getApplication()), getApplication())
    }


    suspend fun getEvent(idEvent: Int) : Event? {
        return eventRepository.getEvent(idEvent)
    }

    /**
     * groupId defaults to null and is passed through unchanged.
     */
    suspend fun getEventEx(idEvent: Int, groupId: String? = null): EventEx? {
        return eventRepository.getEventEx(idEvent, groupId, getApplication(),getLoggedUser(getApplication()))
    }

    suspend fun loadSuggestedPlayers(uuidPlayer: String) {
        val players = eventRepository.getSuggestedPlayersService(uuidPlayer, getApplication())
        // postValue lets this run on a background dispatcher. If several posts happen before the
        // main thread runs, only the last list is delivered.
        sugPlayers.postValue(players)
    }

    fun loadEvent(idEvent: Int) {
        val eventSource = eventRepository.getEventLiveData(idEvent)
        // Each call detaches the previous source before attaching the new one, so only the latest
        // event feeds event while it has an active observer.
        currentEventSource?.let { event.removeSource(it) }
        currentEventSource = eventSource
        // Removing the old source first matters when the repository hands back the same LiveData
        // instance. MediatorLiveData throws IllegalArgumentException if one source is added again
        // with a different observer.
        event.addSource(eventSource, LoadEventObserver<EventEx>(this))
    }

    suspend fun createChallenger(event: Event) : Event? {
        val loggedUser = getLoggedUser(getApplication())


        val newEvent = eventRepository.createChallenger(event, loggedUser, getApplication())
        // A null idGroupRSS counts as 0, so only events with a positive group id trigger the
        // update. For example, idGroupRSS 5 sends "5". The notice is sent whether or not newEvent
        // is null.
        if ((event.idGroupRSS ?: 0) > 0) {
            val notificModule     = NotificationModule()
            notificModule.sendUpdateGroupMessageInformation(event.idGroupRSS.toString(), getApplication())
        }
        return newEvent
    }

    suspend fun createMatch(event: Event) : Event? {
        val loggedUser = getLoggedUser(getApplication())


        val newEvent = eventRepository.createMatch(event, loggedUser, getApplication())
        // Same rule as createChallenger: a positive idGroupRSS sends the group update regardless
        // of the repository result.
        if ((event.idGroupRSS ?: 0) > 0) {
            val notificModule     = NotificationModule()
            notificModule.sendUpdateGroupMessageInformation(event.idGroupRSS.toString(), getApplication())
        }
        return newEvent
    }


    /**
     * Needs no event argument and sends no group notification.
     */
    suspend fun createPrivateMatch() : EventEx? {
        val loggedUser = getLoggedUser(getApplication())

        return eventRepository.createPrivateMatch(loggedUser, getApplication())

    }


     suspend fun editMatch(event: Event) : Boolean {
        val loggedUser = getLoggedUser(getApplication())


        val success =  eventRepository.editMatch(event, loggedUser, getApplication())
        // The notification depends only on idGroupRSS, not on success. A failed edit of a group
        // event still sends it.
        if ((event.idGroupRSS ?: 0) > 0) {
            val notificModule     = NotificationModule()
            notificModule.sendUpdateGroupMessageInformation(event.idGroupRSS.toString(), getApplication())
        }
        return success
    }


    suspend fun deleteMatch(idGroup: Int?, idEvent: Int, typeEvent: Int) {
        // idGroup is nullable, and Int?.toString() on null yields the text "null". That text is
        // then passed as groupId and used in the notifications.
        val groupId = idGroup.toString()
        val loggedUser = getLoggedUser(getApplication())

        val success = eventRepository.deleteMatch(groupId, idEvent, typeEvent,loggedUser, getApplication())
        if (success) {
            val notificModule     = NotificationModule()
            notificModule.sendUpdateGroupMessageInformation(idGroup.toString(), getApplication())

            // typeEvent 2 selects the challengers update. Every other value selects the matches
            // update. Both follow the general group message update.
            if (typeEvent == 2){
                notificModule.sendUpdateGroupChallengersInformation(idGroup.toString(), idEvent.toString(), getApplication())
            }
            else {
                notificModule.sendUpdateGroupMatchesInformation(idGroup.toString(), idEvent.toString(), getApplication())
            }

        }
    }

    suspend fun joinToMatch(idGroup: Int, idEvent: Int, team: Int, idGroupPlayer: String) {
        val groupId = idGroup.toString()
        val loggedUser = getLoggedUser(getApplication())

        // The repository result is ignored and no notification is sent.
        eventRepository.joinToMatch(groupId, idEvent, team, idGroupPlayer, loggedUser, getApplication())

    }

    suspend fun leaveFromMatch(idGroup: Int, idEvent: Int, teamPlayerId: String) {
        val groupId = idGroup.toString()
        val loggedUser = getLoggedUser(getApplication())
        // The group message update is sent only when the repository reports success.
        val success = eventRepository.leaveFromMatch(groupId, idEvent, teamPlayerId, loggedUser, getApplication())
        if (success) {
            val notificModule     = NotificationModule()
            notificModule.sendUpdateGroupMessageInformation(idGroup.toString(), getApplication())
        }
    }

    suspend fun refuseMatch(idGroup: Int, idEvent: Int, team: Int, teamPlayerId: String) {
        val groupId = idGroup.toString()
        val loggedUser = getLoggedUser(getApplication())
        // The repository takes teamPlayerId before team, the reverse of this method's parameter
        // order. No notification follows.
        eventRepository.refuseMatch(groupId, idEvent, teamPlayerId, team, loggedUser, getApplication())
    }

    suspend fun leaveFromChallenger(idGroup: Int, idEvent: Int, team: Int, teamPlayerId: String) {
        val groupId = idGroup.toString()
        val loggedUser = getLoggedUser(getApplication())
        val success = eventRepository.leaveFromChallenger(groupId, idEvent, teamPlayerId, team, loggedUser, getApplication())
        if (success) {
            val notificModule     = NotificationModule()
            notificModule.sendUpdateGroupMessageInformation(idGroup.toString(), getApplication())
        }
    }

    /**
     * The public/private match methods are keyed by uuid strings and send no group notification.
     */
    suspend fun removePlayerFromPublicPrivateMatch(uuidTeamGroupPlayer: String) {
        val loggedUser = getLoggedUser(getApplication())
        eventRepository.removePlayerFromPublicPrivateMatch(uuidTeamGroupPlayer, loggedUser, getApplication())
    }

    suspend fun rejectPlayerFromPublicPrivateMatch(uuidTeamGroupPlayer: String) {
        val loggedUser = getLoggedUser(getApplication())
        eventRepository.rejectPlayerFromPublicPrivateMatch(uuidTeamGroupPlayer, loggedUser, getApplication())
    }


    suspend fun acceptPlayerFromPublicPrivateMatch(uuidTeamGroupPlayer: String) {
        val loggedUser = getLoggedUser(getApplication())
        eventRepository.acceptPlayerFromPublicPrivateMatch(uuidTeamGroupPlayer, loggedUser, getApplication())
    }

    suspend fun leaveFromPublicPrivateMatch(uuidMatch: String) {
        val loggedUser = getLoggedUser(getApplication())
        eventRepository.leaveFromPublicPrivateMatch(uuidMatch, loggedUser, getApplication())
    }

    suspend fun refuseChallenger(idGroup: Int, idEvent: Int, team: Int, teamPlayerId: String) {
        val groupId = idGroup.toString()
        val loggedUser = getLoggedUser(getApplication())
        // Notifies the group only when the refusal succeeded.
        val success = eventRepository.refuseChallenger(groupId, idEvent, teamPlayerId, team, loggedUser, getApplication())
        if (success) {
            val notificModule     = NotificationModule()
            notificModule.sendUpdateGroupMessageInformation(idGroup.toString(), getApplication())
        }
    }

    suspend fun confirmInMatch(idGroup: Int, idEvent: Int, teamPlayerId: String) {
        val groupId = idGroup.toString()
        val loggedUser = getLoggedUser(getApplication())
         // Delegates to confirmMatch. Nothing is returned and no notification is sent.
         eventRepository.confirmMatch(groupId, idEvent, teamPlayerId, loggedUser, getApplication())

    }

    suspend fun addUnregisterContact(name: String, email: String, phone: String) : PlayerUnregistered?{
        val loggedUser = getLoggedUser(getApplication())
        // The repository's nullable result is returned as is.
        return eventRepository.addContact(name, email, phone, loggedUser, getApplication())
    }

    suspend fun addUnregisteredPlayerMatch(uuidTeam: String, uuidPlayerUnregistered: String) : String {
        val loggedUser = getLoggedUser(getApplication())
        // A null from the repository becomes an empty string, so callers test for emptiness rather
        // than null.
        return eventRepository.addUnregisterPlayerToPublicPrivateMatch(uuidTeam, uuidPlayerUnregistered, loggedUser, getApplication()) ?: ""
    }

    suspend fun addPlayerPublicPrivateMatch(uuidTeam: String, uuidPlayer: String) : String {
        val loggedUser = getLoggedUser(getApplication())
        // Null becomes an empty string here too.
        return eventRepository.addPlayerToPublicPrivateMatch(uuidTeam, uuidPlayer, loggedUser, getApplication()) ?: ""
    }

    suspend fun deleteMatchResult(idGroup: Int, idEvent: Int) {
        val groupId = idGroup.toString()
        // Unlike the other group calls, the event id is also converted to a String for this
        // repository method.
        val eventId = idEvent.toString()
        val loggedUser = getLoggedUser(getApplication())
         eventRepository.deleteMatchResult(groupId, eventId, loggedUser, getApplication())
    }

    suspend fun deletePublicPrivateMatchResult(uuidTeamGroupPlayer: String) {

        val loggedUser = getLoggedUser(getApplication())

        eventRepository.deletePublicPrivateMatchResult(uuidTeamGroupPlayer, loggedUser, getApplication())
    }

    /**
     * Returns the repository's Boolean to the caller and sends no group notification, even on
     * success.
     */
    suspend fun confirmInChallenger(idGroup: Int, idEvent: Int, team: Int, teamPlayerId: String) : Boolean {
        val groupId = idGroup.toString()
        val loggedUser = getLoggedUser(getApplication())
        val res = eventRepository.confirmChallenger(groupId, idEvent, teamPlayerId, team, loggedUser, getApplication())
        return res
    }

    suspend fun setResultMatch(idGroup: Int, idEvent: Int, teamPlayerId: String, sets: List<SetMatch>) {
        val groupId = idGroup.toString()
        val loggedUser = getLoggedUser(getApplication())

        // Notifies the group only when the result was stored successfully.
        val success = eventRepository.setResultMatch(groupId, idEvent, teamPlayerId, sets, loggedUser, getApplication())
        if (success) {
            val notificModule     = NotificationModule()
            notificModule.sendUpdateGroupMessageInformation(idGroup.toString(), getApplication())
        }
    }

    suspend fun validateResultMatch(idGroup: Int, idEvent: Int, teamPlayerId: String) {
        val groupId = idGroup.toString()
        val loggedUser = getLoggedUser(getApplication())

        // Notifies the group only after a successful validation.
        val success = eventRepository.validateResultMatch(groupId, idEvent, teamPlayerId, loggedUser, getApplication())
        if (success) {
            val notificModule     = NotificationModule()
            notificModule.sendUpdateGroupMessageInformation(idGroup.toString(), getApplication())
        }
    }

    /**
     * Not a suspend function. It returns the repository result directly on the calling thread.
     */
    fun getPlayer(idPlayer: Int): Player? {

        return playerRepository.getPlayerById(idPlayer)
    }


    suspend fun validateResultChallenge(idGroup: Int, idChallenge: Int, teamPlayerId: String) {
        val groupId = idGroup.toString()
        val loggedUser = getLoggedUser(getApplication())
        // Notifies the group only after a successful validation of the challenge result.
        val success =    eventRepository.validateResultChallenge(groupId, idChallenge, teamPlayerId, loggedUser, getApplication())
        if (success) {
            val notificModule     = NotificationModule()
            notificModule.sendUpdateGroupMessageInformation(idGroup.toString(), getApplication())
        }

    }


    suspend fun  setResultPublicPrivateMatch(uuidTeamGroupPlayer: String, sets: List<SetMatch>) {
        val loggedUser = getLoggedUser(getApplication())

        // No success value is read and no notification is sent.
        eventRepository.setResultPublicPrivateMatch(uuidTeamGroupPlayer, sets, loggedUser, getApplication())
    }

    suspend fun setResultChallenge(idGroup: Int, idChallenge: Int, teamPlayerId: String, sets: List<SetMatch>) {
        val groupId = idGroup.toString()
        val loggedUser = getLoggedUser(getApplication())

        // Notifies the group only when storing the challenge result succeeded.
        val success = eventRepository.setResultChallenger(groupId, idChallenge, teamPlayerId, sets, loggedUser, getApplication())
        if (success) {
            val notificModule     = NotificationModule()
            notificModule.sendUpdateGroupMessageInformation(idGroup.toString(), getApplication())
        }
    }

    fun loadChallengeRankingRules() {
        val loggedUser = getLoggedUser(getApplication())
        val live = eventRepository.loadChallengeRankingRules(loggedUser, getApplication())
        // The observer copies each emitted string into challengeRules. setValue works here because
        // MediatorLiveData delivers source changes on the main thread. No earlier source is
        // removed, unlike in loadEvent.
        challengeRules.addSource(live, object : Observer<String> {
            override fun onChanged(rules: String) {
                challengeRules.value = rules
            }
        })
    }

    suspend fun addPlayerPublicMatch(uuidTeam: String, uuidPlayer: String) : String {
        val loggedUser = getLoggedUser(getApplication())

        // The repository takes the logged user first, before the two uuids.
        return eventRepository.addPlayerPublicMatch(loggedUser, uuidTeam, uuidPlayer, getApplication()) ?: ""

    }

    // region events for day functions
    fun removeEventsOfDay(day: Date?) {
        // isLoading is posted before the job starts. The block gets this view model and the
        // possibly null day.
        isLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO, block = RemoveEventsOfDay(this, day))

    }

    fun loadEventsOfDay(day: String?) {
        // Without a current filter the method returns before touching isLoading, so nothing is
        // loaded.
        val currentFilter = eventsFilter.value ?: return
        isLoading.postValue(true)
        // The filter captured here is fixed for the launched job. Changing eventsFilter later does
        // not affect a job already running.
        viewModelScope.launch(Dispatchers.IO,
                              block = LoadEventsOfDay(currentFilter, this, day))
    }

    fun loadEventsDays() {
        // Same guard as loadEventsOfDay: no filter means no job and no loading flag.
        val filter = eventsFilter.value ?: return
        isLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO,
                              block = LoadEventsDays(filter,this ))
    }
    // endregion

    suspend fun addPartnerToChallenger(event: Event, team: Int, groupPlayerId: String) {
        // Adds the partner through the repository with no notification.
        val loggedUser = getLoggedUser(getApplication())
        eventRepository.addPartnerToChallenger(event, team, groupPlayerId, loggedUser, getApplication())
    }

    suspend fun validateResultPublicPrivateMatch(uuidTeamGroupPlayer: String) {
        val loggedUser = getLoggedUser(getApplication())

        // Validation result is not read and no group notification follows.
        eventRepository.validateResultPublicPrivateMatch(uuidTeamGroupPlayer, loggedUser, getApplication())
    }


    fun refreshPublicEvent(uuidMatch: String) {
        // Launched on the IO dispatcher and not awaited. Callers get no completion signal apart
        // from the later post to event.
        viewModelScope.launch (Dispatchers.IO){
            val loggedUser = getLoggedUser(getApplication())
            eventRepository.refreshPublicPrivateMatch(uuidMatch, loggedUser, getApplication())
            // The match is first refreshed from the repository, then read back by uuid. Player,
            // group and sets are then loaded into that same object before it is posted.
            val event = eventRepository.getEventEx(uuidMatch)
            eventRepository.loadPlayer(event)
            eventRepository.loadGroup(event, getLoggedUser(getApplication()), getApplication())
            eventRepository.loadSets(event)
            // The qualified this is needed because the local val event shadows the property. The
            // post goes around the source attached by loadEvent. That source stays attached, so a
            // later emission from it can replace this value.
            this@EventsListViewModel.event.postValue(event)
         }

    }

    suspend fun refreshPublicEvents() {
        val loggedUser = getLoggedUser(getApplication())
        // Nothing is posted to any field here.
        eventRepository.refreshPublicMatches(loggedUser, getApplication())
     }


    fun getUnreadMatchesMessages(idGroup: Int, idEvent: String) : LiveData<Int> {
        // Returns the repository LiveData directly instead of a mediator, so the caller observes
        // it itself.
        return messageRepository.getMatchUnreadMessagesCount(idGroup, idEvent)
    }

    fun getUnreadChallengerMessages(idGroup: Int, idEvent: String) : LiveData<Int> {
         // Same as getUnreadMatchesMessages, but for the challengers' unread count.
         return messageRepository.getChallengersUnreadMessagesCount(idGroup, idEvent)
     }


}
