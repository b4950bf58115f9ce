/*
 * Declares the Retrofit contract for the app's backend: each method maps to one HTTP POST, and its
 * relative path is resolved against the base URL of the Retrofit instance that builds the
 * implementation. Requests use three encodings: form fields, multipart parts for images and
 * messages, and JSON bodies built from query model objects. Most methods send the caller's code
 * plus an id_app field that defaults to the app's package name, read again on every call. Suspend
 * methods return the parsed reply directly, while methods returning Call send nothing until the
 * caller executes or enqueues them.
 */
package com.pm.rrss.data

import com.blankj.utilcode.util.AppUtils
import com.pm.rrss.data.model.ClubQuery
import com.pm.rrss.data.model.ProvincesQuery
import com.pm.rrss.data.model.QueryEvents
import com.pm.rrss.data.model.SimplyQuery
import com.pm.rrss.data.response.AddChallengeApiResponse
import com.pm.rrss.data.response.AddContactApiResponse
import com.pm.rrss.data.response.AddEventApiResponse
import com.pm.rrss.data.response.BanUserFromGroupApiResponse
import com.pm.rrss.data.response.ChallengeRankingRulesResponse
import com.pm.rrss.data.response.ChangeGroupRoleApiResponse
import com.pm.rrss.data.response.ConfirmChallengeApiResponse
import com.pm.rrss.data.response.ConfirmEventApiResponse
import com.pm.rrss.data.response.CreateGroupApiResponse
import com.pm.rrss.data.response.CreateUserApiResponse
import com.pm.rrss.data.response.EditGroupImageApiResponse
import com.pm.rrss.data.response.GenericApiResponse
import com.pm.rrss.data.response.GetCategoriesApiResponse
import com.pm.rrss.data.response.GetChallengesApiResponse
import com.pm.rrss.data.response.GetClubsApiResponse
import com.pm.rrss.data.response.GetCountriesApiResponse
import com.pm.rrss.data.response.GetEventByIdApiResponse
import com.pm.rrss.data.response.GetEventsApiResponse
import com.pm.rrss.data.response.GetEventsDaysApiResponse
import com.pm.rrss.data.response.GetEventsOfDayApiResponse
import com.pm.rrss.data.response.GetGroupApiResponse
import com.pm.rrss.data.response.GetGroupsApiResponse
import com.pm.rrss.data.response.GetMessagePublicPrivateMatchApiResponse
import com.pm.rrss.data.response.GetMessagesApiResponse
import com.pm.rrss.data.response.GetMessagesPaginatedApiResponse
import com.pm.rrss.data.response.GetMyEventsApiResponse
import com.pm.rrss.data.response.GetProvincesApiResponse
import com.pm.rrss.data.response.GetPublicMatchesApiResponse
import com.pm.rrss.data.response.IsPremiumApiResponse
import com.pm.rrss.data.response.JoinGroupApiResponse
import com.pm.rrss.data.response.LeaveGroupApiResponse
import com.pm.rrss.data.response.MatchRankingConfigurationApiResponse
import com.pm.rrss.data.response.MatchRankingResponse
import com.pm.rrss.data.response.ObjectTypeApiResponse
import com.pm.rrss.data.response.PlayerSuggestedApiResponse
import com.pm.rrss.data.response.PrivateMatchApiResponse
import com.pm.rrss.data.response.ReadMessagesApiResponse
import com.pm.rrss.data.response.SearchUsersApiResponse
import com.pm.rrss.data.response.SendMessageApiResponse
import com.pm.rrss.data.response.SendPrivateEventMessageApiResponse
import com.pm.rrss.data.response.UpdateGroupFieldsApiResponse

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface PostApi {

    /**
     * Posts code and id_app as form fields and parses the reply as the generic response. Because
     * the method suspends, a non-2xx status is thrown as an HttpException instead of being
     * returned as a parsed body.
     */
    @FormUrlEncoded
    @POST("get-home-data/")
    suspend fun socialHomeData(
        @Field("code") code: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): GenericApiResponse

    /**
     * Sends the SimplyQuery object as the request body, serialized by the Retrofit converter,
     * instead of as form fields. getCountries takes the same query type.
     */
    @Headers("Content-Type: application/json")
    @POST("shared/list/category")
    suspend fun getCategories(@Body categoriesQuery: SimplyQuery): GetCategoriesApiResponse

    /**
     * Uses the same two-field form as socialHomeData against a different path. Callers normally
     * pass only code and let id_app fall back to the package name.
     */
    @FormUrlEncoded
    @POST("log-out/")
    suspend fun logOut(
        @Field("code") code: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): GenericApiResponse

    /**
     * The Kotlin name userCode is sent under the key code; the annotation, not the parameter name,
     * fixes the form key.
     */
    @FormUrlEncoded
    @POST("is-premium/")
    suspend fun isPremium(
        @Field("code") userCode: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): IsPremiumApiResponse

    /**
     * languageCode sits between code and id_app, so positional callers supply it second. id_app
     * still defaults when it is left out.
     */
    @FormUrlEncoded
    @POST("change-language/")
    suspend fun changeLanguage(
        @Field("code") userCode: String,
        @Field("languageCode") languageCode: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): GenericApiResponse

    /**
     * Returns a Call instead of suspending. The request goes out only on execute() or enqueue(),
     * and one Call instance can run once, so repeated polling needs clone() or a fresh call to
     * this method. The token field is sent as well.
     */
    @FormUrlEncoded
    @POST("unread-messages/")
    fun getUnreadMessages(@Field("code") userCode: String,
                          @Field("token") token: String,
                          @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): Call<GetMessagesApiResponse>

    /**
     * Suspend variant scoped to one group through idGroup. Its reply is parsed into the same
     * response type as getUnreadMessages.
     */
    @FormUrlEncoded
    @POST("unread-messages-group/")
    suspend fun getUnreadMessagesGroup(@Field("code") userCode: String,
                          @Field("idGroup") idGroup: String,
                          @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): GetMessagesApiResponse

    /**
     * massiveUpdate is an Int sent under the form key masiveupdate. Retrofit converts it with
     * toString, so passing 1 sends masiveupdate=1.
     */
    @FormUrlEncoded
    @POST("my-groups/")
    fun getGroups(
        @Field("code") userCode: String,
        @Field("masiveupdate") massiveUpdate: Int,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): Call<GetGroupsApiResponse>

    /**
     * Fetches one group by idGroup as a String field, unlike the ranking calls, which take idGroup
     * as an Int.
     */
    @FormUrlEncoded
    @POST("get-group/")
    suspend fun getGroup(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): GetGroupApiResponse

    /**
     * Ten form fields, none optional. Every filter is sent on each call, and the Int filters type,
     * state and own are written as decimal strings. The unexecuted Call must be run by the caller.
     */
    @FormUrlEncoded
    @POST("get-challenges/")
    fun getChallenges(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("page") page: Int,
        @Field("idGroupPlayer") idGroupPlayer: String,
        @Field("text") text: String,
        @Field("date") date: String,
        @Field("type") type: Int,
        @Field("state") state: Int,
        @Field("own") own: Int,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): Call<GetChallengesApiResponse>

    /**
     * This call has no idGroup, idGroupPlayer or own field, unlike getChallenges and getEvents. It
     * also suspends instead of returning a Call.
     */
    @FormUrlEncoded
    @POST("get-matchs-challenge/")
    suspend fun getMyMatchsAndEvents(
        @Field("code") userCode: String,
        @Field("page") page: Int,
        @Field("text") text: String,
        @Field("date") date: String,
        @Field("type") type: Int,
        @Field("state") state: Int,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): GetMyEventsApiResponse

    /**
     * The parameter idMatchRRSS is sent under the key idMatchRSS. Renaming the parameter does not
     * change the request.
     */
    @FormUrlEncoded
    @POST("get-event/")
    suspend fun getEventById(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("idMatchRSS") idMatchRRSS: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): GetEventByIdApiResponse

    /**
     * Returns an unexecuted Call, so the user is only created once the caller runs it.
     * languageCode is sent with the code.
     */
    @FormUrlEncoded
    @POST("add-user/")
    fun createUser(
        @Field("code") userCode: String,
        @Field("languageCode") languageCode: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): Call<CreateUserApiResponse>

    /**
     * team is sent as a decimal Int alongside idTeamGroupPlayer. leaveEvent posts the same
     * identifiers without team.
     */
    @FormUrlEncoded
    @POST("signup-event/")
    suspend fun joinEvent(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("idMatchRSS") idMatch: String,
        @Field("team") team: Int,
        @Field("idTeamGroupPlayer") idTeamGroupPlayer: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ConfirmEventApiResponse

    /**
     * Has no team field, unlike leaveChallenge, which sends one for the same kind of identifiers.
     */
    @FormUrlEncoded
    @POST("signout-event/")
    suspend fun leaveEvent(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("idMatchRSS") idMatch: String,
        @Field("idTeamGroupPlayer") idTeamGroupPlayer: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ConfirmEventApiResponse

    /**
     * The Kotlin names groupId and eventId map to idGroup and idMatchRSS. The confirmed flag is an
     * Int, so callers convert a boolean, for example true to 1, before calling.
     */
    @FormUrlEncoded
    @POST("confirmed-event/")
    suspend fun confirmEvent(
        @Field("code") userCode: String,
        @Field("idGroup") groupId: String,
        @Field("idMatchRSS") eventId: String,
        @Field("idTeamGroupPlayer") idTeamGroupPlayer: String,
        @Field("confirmed") isConfirmedInt: Int,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ConfirmEventApiResponse

    /**
     * Sends ClubQuery as a JSON body through the converter. No code or id_app fields are added
     * here, so anything like that must be inside the query object.
     */
    @Headers("Content-Type: application/json")
    @POST("shared/list/club")
    suspend fun getClubs(@Body query: ClubQuery): GetClubsApiResponse

    /**
     * One path serves both joining and declining. The confirm field carries confirmOrDiscardGroup
     * as an Int, and the reply is parsed as JoinGroupApiResponse either way.
     */
    @FormUrlEncoded
    @POST("confirm-group/")
    suspend fun joinGroup(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("confirm") confirmOrDiscardGroup: Int,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): JoinGroupApiResponse

    /**
     * Sends only code, idGroup and id_app.
     */
    @FormUrlEncoded
    @POST("leave-group/")
    suspend fun leaveGroup(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): LeaveGroupApiResponse

    /**
     * Multipart request. The text values arrive as RequestBody, so the caller chooses their media
     * type. imagePart is a list of prebuilt parts in which Retrofit skips null entries, so a list
     * holding only null sends no image. Each playersIdsMap entry becomes its own part, named by
     * its key.
     */
    @Multipart
    @POST("add-group/")
    suspend fun createGroup(
        @Part("code") userCode: RequestBody,
        @Part("nameGroup") nameGroup: RequestBody,
        @Part("descriptionGroup") descriptionGroup: RequestBody,
        @Part imagePart: List<MultipartBody.Part?>,
        @PartMap playersIdsMap: HashMap<String, RequestBody>,
        @Part("id_app") idApp: String = AppUtils.getAppPackageName()
    ): CreateGroupApiResponse

    /**
     * Replaces the image of the group named by idGroup. Null entries in imagePart are skipped,
     * just as in createGroup.
     */
    @Multipart
    @POST("edit-group-image/")
    suspend fun editGroupImage(
        @Part("code") userCode: RequestBody,
        @Part("idGroup") idGroup: RequestBody,
        @Part imagePart: List<MultipartBody.Part?>,
        @Part("id_app") idApp: String = AppUtils.getAppPackageName()
    ): EditGroupImageApiResponse

    /**
     * nameGroup and descriptionGroup are both sent on every call, together with type, so a caller
     * that changes one of them still has to pass the other.
     */
    @FormUrlEncoded
    @POST("edit-group/")
    suspend fun updateGroupFields(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("type") type: Int,
        @Field("nameGroup") nameGroup: String,
        @Field("descriptionGroup") descriptionGroup: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): UpdateGroupFieldsApiResponse

    /**
     * Multipart without files: the member ids come through the PartMap, one part per map key. The
     * reply reuses UpdateGroupFieldsApiResponse.
     */
    @Multipart
    @POST("add-players-group/")
    suspend fun addMembersToGroup(
        @Part("code") userCode: RequestBody,
        @Part("idGroup") idGroup: RequestBody,
        @PartMap playersIds: HashMap<String, RequestBody>,
        @Part("id_app") idApp: String = AppUtils.getAppPackageName()
    ): UpdateGroupFieldsApiResponse

    /**
     * Names the target only through codeconfig. No idGroup field is sent, unlike leaveGroup.
     */
    @FormUrlEncoded
    @POST("remove-group-player/")
    suspend fun banUserFromGroup(
        @Field("code") userCode: String,
        @Field("codeconfig") codeConfig: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): BanUserFromGroupApiResponse

    /**
     * Sends the same fields as banUserFromGroup; only the path and the response type differ.
     */
    @FormUrlEncoded
    @POST("change-group-role/")
    suspend fun changeGroupRole(
        @Field("code") userCode: String,
        @Field("codeconfig") codeConfig: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ChangeGroupRoleApiResponse

    /**
     * Three separate Int flags cover group, challenge and match sounds in one request. All three
     * are sent on every call, and none has a default. The reply is parsed as
     * ChangeGroupRoleApiResponse.
     */
    @FormUrlEncoded
    @POST("sounds-group/")
    suspend fun muteGroupNotifications(
        @Field("code") userCode: String,
        @Field("idGroupRSSPlayer") idGroupRSSPlayer: String,
        @Field("muteGroup") muteGroup: Int,
        @Field("muteChallenge") muteChallenge: Int,
        @Field("muteMatch") muteMatch: Int,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ChangeGroupRoleApiResponse

    /**
     * The search term goes out under the key text; the parameter is named searchText.
     */
    @FormUrlEncoded
    @POST("find-players/")
    suspend fun searchUsers(
        @Field("code") userCode: String,
        @Field("text") searchText: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): SearchUsersApiResponse

    @FormUrlEncoded
    @POST("new-event/")
    suspend fun createNewEvent(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("datematch") dateAsString: String,
        @Field("idGroupRSSPlayer1") idGroupRSSPlayer1: String,
        @Field("idGroupRSSPlayer2") idGroupRSSPlayer2: String,
        @Field("idGroupRSSPlayer3") idGroupRSSPlayer3: String,
        @Field("idGroupRSSPlayer4") idGroupRSSPlayer4: String,
        @Field("address") address: String,
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
        @Field("uuidBooking") uuidBooking: String,
        @Field("idClub") idClub: Int?,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): AddEventApiResponse

    /**
     * Sends team as well as idTeamGroupPlayer, unlike leaveEvent, which has no team field.
     */
    @FormUrlEncoded
    @POST("signout-challenge/")
    suspend fun leaveChallenge(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("idMatchRSS") idMatch: String,
        @Field("team") team: Int,
        @Field("idTeamGroupPlayer") idTeamGroupPlayer: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ConfirmChallengeApiResponse

    /**
     * Uses the same fields as leaveChallenge on a different path.
     */
    @FormUrlEncoded
    @POST("refuse-challenge/")
    suspend fun refuseChallenge(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("idMatchRSS") idMatch: String,
        @Field("team") team: Int,
        @Field("idTeamGroupPlayer") idTeamGroupPlayer: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ConfirmChallengeApiResponse

    /**
     * Event counterpart of refuseChallenge: the same fields, posted to refuse-event/ and parsed as
     * ConfirmEventApiResponse.
     */
    @FormUrlEncoded
    @POST("refuse-event/")
    suspend fun refuseMatch(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("idMatchRSS") idMatch: String,
        @Field("team") team: Int,
        @Field("idTeamGroupPlayer") idTeamGroupPlayer: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ConfirmEventApiResponse

    /**
     * Like confirmEvent, but adds team. groupId and eventId are again sent as idGroup and
     * idMatchRSS.
     */
    @FormUrlEncoded
    @POST("confirmed-challenge/")
    suspend fun confirmChallenge(
        @Field("code") userCode: String,
        @Field("idGroup") groupId: String,
        @Field("idMatchRSS") eventId: String,
        @Field("team") team: Int,
        @Field("idTeamGroupPlayer") idTeamGroupPlayer: String,
        @Field("confirmed") isConfirmedInt: Int,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ConfirmChallengeApiResponse

    /**
     * Sends only player slots 2 to 4; there is no idGroupRSSPlayer1 field. It also has no idClub
     * or uuidBooking, unlike createNewEvent.
     */
    @FormUrlEncoded
    @POST("new-challenge/")
    suspend fun createNewChallenge(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("datematch") dateAsString: String,
        @Field("idGroupRSSPlayer2") idGroupRSSPlayer2: String,
        @Field("idGroupRSSPlayer3") idGroupRSSPlayer3: String,
        @Field("idGroupRSSPlayer4") idGroupRSSPlayer4: String,
        @Field("address") address: String,
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): AddChallengeApiResponse

    /**
     * idGroup is an Int here, and no id_app field is sent at all. Only these two fields form the
     * body.
     */
    @FormUrlEncoded
    @POST("matches-ranking-positions/")
    suspend fun matchRankingPosition(
        @Field("idGroup") idGroup: Int,
        @Field("code") userCode: String
    ): MatchRankingResponse

    /**
     * Has the same two-field body as matchRankingPosition, also without id_app.
     */
    @FormUrlEncoded
    @POST("match-ranking-configuration/")
    suspend fun getMatchRankingConfig(
        @Field("idGroup") idGroup: Int,
        @Field("code") userCode: String
    ): MatchRankingConfigurationApiResponse

    /**
     * numPointsWO defaults to 0, so a call that omits it still sends ptnMatchWO=0. The other point
     * values have no default. Like the other ranking calls, it sends no id_app.
     */
    @FormUrlEncoded
    @POST("configure-match-ranking/")
    suspend fun saveMatchRankingConfig(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: Int,
        @Field("indRanking") ruleId: Int,
        @Field("ptnMatchWon") numPointsWin: Int,
        @Field("ptnMatchTied") numPointsDraw: Int,
        @Field("ptnMatchLost") numPointsLost: Int,
        @Field("ptnMatchWO") numPointsWO: Int = 0
    ): GenericApiResponse

    /**
     * eventId is sent as idMatchRSS. The reply reuses ConfirmEventApiResponse.
     */
    @FormUrlEncoded
    @POST("delete-event/")
    suspend fun deleteEvent(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("idMatchRSS") eventId: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ConfirmEventApiResponse


    /**
     * Like createNewEvent, but adds idMatchRSS to pick the event and sends no uuidBooking or
     * idClub.
     */
    @FormUrlEncoded
    @POST("edit-event/")
    suspend fun editEvent(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("datematch") dateAsString: String,
        @Field("idMatchRSS") idMatchRSS: String,
        @Field("idGroupRSSPlayer1") idGroupRSSPlayer1: String,
        @Field("idGroupRSSPlayer2") idGroupRSSPlayer2: String,
        @Field("idGroupRSSPlayer3") idGroupRSSPlayer3: String,
        @Field("idGroupRSSPlayer4") idGroupRSSPlayer4: String,
        @Field("address") address: String,
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): AddEventApiResponse

    /**
     * Sends only player slots 2 and 3, one fewer than createNewChallenge, which also sends slot 4.
     */
    @FormUrlEncoded
    @POST("edit-challenge/")
    suspend fun editChallenge(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("datematch") dateAsString: String,
        @Field("idMatchRSS") idMatchRSS: String,
        @Field("idGroupRSSPlayer2") idGroupRSSPlayer2: String,
        @Field("idGroupRSSPlayer3") idGroupRSSPlayer3: String,
        @Field("address") address: String,
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): AddChallengeApiResponse

    /**
     * The partner id goes under the all-lowercase key idgrouprsspartner. The exact spelling
     * matters, because form keys are case-sensitive strings.
     */
    @FormUrlEncoded
    @POST("addpartner-challenge/")
    suspend fun addPartnerChallenge(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("idMatchRSS") idMatch: String,
        @Field("team") team: Int,
        @Field("idgrouprsspartner") idGroupRSSPartner: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ConfirmChallengeApiResponse

    @FormUrlEncoded
    @POST("set-result-challenge/")
    suspend fun setResultChallenge(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("idMatchRSS") idMatch: String,
        @Field("idTeamGroupPlayer") idTeamGroupPlayer: String,
        @Field("presentedTeam1") presentedTeam1: Int,
        @Field("presentedTeam2") presentedTeam2: Int,
        @Field("numsets") numSet: Int,
        @FieldMap setResults: HashMap<String, String>,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ConfirmChallengeApiResponse

    /**
     * Sends only identifiers; groupId and eventId go out as idGroup and idMatchRSS.
     */
    @FormUrlEncoded
    @POST("delete-event-result/")
    suspend fun deleteMatchResult(
        @Field("code") userCode: String,
        @Field("idGroup") groupId: String,
        @Field("idMatchRSS") eventId: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ConfirmEventApiResponse

    /**
     * Has the same field layout as setResultChallenge, posted to set-result/ and parsed as
     * ConfirmEventApiResponse. The FieldMap keys are sent exactly as the caller builds them.
     */
    @FormUrlEncoded
    @POST("set-result/")
    suspend fun setResultEvent(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("idMatchRSS") idMatch: String,
        @Field("idTeamGroupPlayer") idTeamGroupPlayer: String,
        @Field("presentedTeam1") presentedTeam1: Int,
        @Field("presentedTeam2") presentedTeam2: Int,
        @Field("numsets") numSet: Int,
        @FieldMap setResults: HashMap<String, String>,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ConfirmEventApiResponse

    /**
     * Sends the identifiers without any scores; the result itself is not part of this request.
     */
    @FormUrlEncoded
    @POST("validate-result/")
    suspend fun validateResultEvent(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("idMatchRSS") idMatch: String,
        @Field("idTeamGroupPlayer") idTeamGroupPlayer: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ConfirmEventApiResponse

    /**
     * The parameters mirror getChallenges field for field, with own filled from owns. This also
     * returns an unexecuted Call.
     */
    @FormUrlEncoded
    @POST("get-events/")
    fun getEvents(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("page") page: Int,
        @Field("idGroupPlayer") idGroupPlayer: String,
        @Field("text") text: String,
        @Field("date") date: String,
        @Field("type") type: Int,
        @Field("state") state: Int,
        @Field("own") owns: Int,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): Call<GetEventsApiResponse>

    /**
     * Challenge counterpart of validateResultEvent, with the same four identifying fields.
     */
    @FormUrlEncoded
    @POST("validate-result-challenge/")
    suspend fun validateResultChallenge(
        @Field("code") userCode: String,
        @Field("idGroup") idGroup: String,
        @Field("idMatchRSS") idMatch: String,
        @Field("idTeamGroupPlayer") idTeamGroupPlayer: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ConfirmChallengeApiResponse

    /**
     * Sends only code, with no id_app.
     */
    @FormUrlEncoded
    @POST("get-url-ranking-rules/")
    suspend fun getChallengeRankingRules(
        @Field("code") userCode: String
    ): ChallengeRankingRulesResponse

    /**
     * Multipart although no file is attached: the caller must wrap every value, including the
     * date, as a RequestBody, and all five are sent each time.
     */
    @Multipart
    @POST("read-messages-group/")
    suspend fun readMessages(
        @Part("code") userCode: RequestBody,
        @Part("idGroup") idGroup: RequestBody,
        @Part("idMatch") idMatch: RequestBody,
        @Part("idChallenge") idChallenge: RequestBody,
        @Part("date") date: RequestBody,
        @Part("id_app") idApp: String = AppUtils.getAppPackageName()
    ): ReadMessagesApiResponse

    /**
     * Paging is driven by page and pageSize, both sent as decimal Ints, so page 2 with size 20
     * sends page=2 and pageSize=20. idObjectType and idObject select the conversation.
     */
    @FormUrlEncoded
    @POST("chat/message/list")
    suspend fun getMessagesChatsPaginates(
        @Field("code") userCode: String,
        @Field("idObjectType") idObjectType: Int,
        @Field("idObject") idObject: Int,
        @Field("page") page: Int,
        @Field("pageSize") size: Int,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): GetMessagesPaginatedApiResponse

    /**
     * text and type are RequestBody parts, and attachments go in data. Null entries there are
     * skipped, so a text-only message can pass a list with no real parts.
     */
    @Multipart
    @POST("chat/message/add")
    suspend fun sendMessagePublicPrivateMatch(
        @Part("code") userCode: RequestBody,
        @Part("idObjectType") idObjectType: RequestBody,
        @Part("idObject") idObject: RequestBody,
        @Part("text") text: RequestBody,
        @Part("type") type: RequestBody,
        @Part data: List<MultipartBody.Part?>,
        @Part("id_app") idApp: String = AppUtils.getAppPackageName()
    ): SendPrivateEventMessageApiResponse

    /**
     * Returns an unexecuted Call. Group, match and challenge ids are separate parts, all required,
     * and extra files travel in parts.
     */
    @Multipart
    @POST("send-message/")
    fun sendMessage(
        @Part("code") userCode: RequestBody,
        @Part("textmessage") textmessage: RequestBody,
        @Part("idGroup") groupId: RequestBody,
        @Part("idMatchRSS") matchId: RequestBody,
        @Part("idChallenge") idChallenge: RequestBody,
        @Part("idinternal") idInternal: RequestBody,
        @Part parts: List<MultipartBody.Part?>,
        @Part("id_app") idApp: String = AppUtils.getAppPackageName()
    ): Call<SendMessageApiResponse>

    /**
     * Fetches one message by idMessage as a String.
     */
    @FormUrlEncoded
    @POST("chat/message/get")
    suspend fun getMessagePublicPrivateMatch(
        @Field("code") userCode: String,
        @Field("idMessage") idMessage: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): GetMessagePublicPrivateMatchApiResponse

    /**
     * Form call with only code and id_app.
     */
    @FormUrlEncoded
    @POST("object/list")
    suspend fun getObjectTypes(@Field("code") userCode: String,
                               @Field("id_app") idApp: String = AppUtils.getAppPackageName()): ObjectTypeApiResponse

    /**
     * Reuses SimplyQuery as its JSON body, like getCategories.
     */
    @Headers("Content-Type: application/json")
    @POST("shared/list/country")
    suspend fun getCountries(@Body countriesQuery: SimplyQuery): GetCountriesApiResponse

    /**
     * The ProvincesQuery parameter is named page, but the whole object is serialized as the body.
     */
    @Headers("Content-Type: application/json")
    @POST("shared/list/province")
    suspend fun getProvinces(@Body page: ProvincesQuery): GetProvincesApiResponse

    /**
     * Sends no filters, only code and id_app.
     */
    @FormUrlEncoded
    @POST("match/public/list")
    suspend fun getPublicMatches(@Field("code") userCode: String,
                                 @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): GetPublicMatchesApiResponse

    /**
     * Takes a QueryEvents JSON body, the same model getEventsOfDay uses.
     */
    @Headers("Content-Type: application/json")
    @POST("match/list/days")
    suspend fun getEventsDays(@Body queryEvents: QueryEvents): GetEventsDaysApiResponse

    /**
     * Takes the same QueryEvents body type as getEventsDays, posted to the single-day path.
     */
    @Headers("Content-Type: application/json")
    @POST("match/list/day")
    suspend fun getEventsOfDay(@Body page: QueryEvents): GetEventsOfDayApiResponse

    /**
     * type has a default placed before idClub, which has none. Kotlin therefore needs idClub
     * passed by name whenever type is left out. periodBooking is sent as dateMatch.
     */
    @FormUrlEncoded
    @POST("match/create")
    suspend fun createPublicMatchBooking(@Field("code") userCode: String,
                                         @Field("uuidBooking") uuidBooking: String,
                                         @Field("dateMatch") periodBooking: String,
                                         @Field("type") typeTicket: String = "4",
                                         @Field("idClub") idClub: Int,
                                         @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse

    /**
     * The request carries only uuidMatch and no target state, so calling it twice sends the same
     * body twice.
     */
    @FormUrlEncoded
    @POST("match/toggle-auto-accept")
    suspend fun toggleAutoAcceptMatchBooking(@Field("code") userCode: String,
                                             @Field("uuidMatch") uuidMatch: String,
                                             @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse



    /**
     * Sends uuidMatch to the booking unlink path and parses the reply as PrivateMatchApiResponse.
     */
    @FormUrlEncoded
    @POST("match/booking/unlink")
    suspend fun unlinkMatch(@Field("code") userCode: String,
                            @Field("uuidMatch") uuidMatch: String,
                            @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse

    //api PRIVATE MATCH
    @FormUrlEncoded
    @POST("match/get")
    suspend fun refreshMatchBooking(@Field("code") userCode: String,
                                    @Field("uuid") uuidMatch: String,
                                    @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse

    /**
     * Posts the same path and fields as refreshMatchBooking, so both build identical requests. The
     * key is uuid, not uuidMatch.
     */
    @FormUrlEncoded
    @POST("match/get")
    suspend fun refreshPublicPrivateMatch(@Field("code") userCode: String,
                                          @Field("uuid") uuidMatch: String,
                                          @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse

    /**
     * Sends only code and id_app; no match details go with the creation.
     */
    @FormUrlEncoded
    @POST("private-match-create/")
    suspend fun createPrivateMatch(@Field("code") userCode: String,
                                   @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse

    /**
     * Uses the camel-case key dateMatch, unlike the datematch key of editEvent. idMatch names the
     * match being edited.
     */
    @FormUrlEncoded
    @POST("private-match-edit/")
    suspend fun editPrivateMatch(@Field("code") userCode: String,
                                 @Field("idMatch") idMatch: String,
                                 @Field("address") address: String,
                                 @Field("dateMatch") dateAsString: String,
                                 @Field("latitude") latitude: Double,
                                 @Field("longitude") longitude: Double,
                                 @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse

    /**
     * The parameter idChallenge is sent under the key idMatch.
     */
    @FormUrlEncoded
    @POST("private-match-cancel/")
    suspend fun deletePrivateMatch(@Field("code") userCode: String,
                                   @Field("idMatch") idChallenge: String,
                                   @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse

    /**
     * Posts the same path and fields as addPlayerPublicPrivateMatch, so the two build identical
     * requests.
     */
    @FormUrlEncoded
    @POST("match/player/add")
    suspend fun addPlayerMatch(@Field("code") userCode: String,
                               @Field("uuidTeam") uuidTeam: String,
                               @Field("uuidPlayer") uuidPlayer: String,
                               @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse

    /**
     * Places uuidPlayer on the team named by uuidTeam.
     */
    @FormUrlEncoded
    @POST("match/player/add")
    suspend fun addPlayerPublicPrivateMatch(@Field("code") userCode: String,
                                            @Field("uuidTeam") uuidTeam: String,
                                            @Field("uuidPlayer") uuidPlayer: String,
                                            @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse

    /**
     * Identifies the match by uuidMatch; the leaving player is not named in the request.
     */
    @FormUrlEncoded
    @POST("match/player/leave")
    suspend fun leavePublicPrivateMatch(@Field("code") userCode: String,
                                        @Field("uuidMatch") uuidMatch: String,
                                        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse

    /**
     * The parameter uuidPlayer is sent under the key uuidTeamGroupPlayer.
     */
    @FormUrlEncoded
    @POST("match/player/accept")
    suspend fun acceptPlayerFromPublicPrivateMatch(@Field("code") userCode: String,
                                                   @Field("uuidTeamGroupPlayer") uuidPlayer: String,
                                                   @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse

    /**
     * Uses the same field mapping as acceptPlayerFromPublicPrivateMatch on the reject path.
     */
    @FormUrlEncoded
    @POST("match/player/reject")
    suspend fun rejectPlayerPublicPrivateMatch(@Field("code") userCode: String,
                                               @Field("uuidTeamGroupPlayer") uuidPlayer: String,
                                               @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse

    /**
     * Carries no group or match ids; uuidTeamGroupPlayer alone locates the match. setResults adds
     * one form field per entry, as in setResultChallenge.
     */
    @FormUrlEncoded
    @POST("match/result/set")
    suspend fun setResultPublicPrivateMatch(@Field("code") userCode: String,
                                            @Field("uuidTeamGroupPlayer") uuidTeamGroupPlayer: String,
                                            @Field("presentedTeam1") presentedTeam1: Int,
                                            @Field("presentedTeam2") presentedTeam2: Int,
                                            @Field("numsets") numSet: Int,
                                            @FieldMap setResults: HashMap<String, String>,
                                            @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse

    /**
     * Sends only uuidTeamGroupPlayer to validate, with no scores.
     */
    @FormUrlEncoded
    @POST("match/result/validate")
    suspend fun setValidateResultPublicPrivateMatch(@Field("code") userCode: String,
                                            @Field("uuidTeamGroupPlayer") uuidTeamGroupPlayer: String,
                                            @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse

    /**
     * Clears the result located through uuidTeamGroupPlayer.
     */
    @FormUrlEncoded
    @POST("match/result/delete")
    suspend fun deleteResultPublicPrivateMatch(@Field("code") userCode: String,
                                               @Field("uuidTeamGroupPlayer") uuidTeamGroupPlayer: String,
                                               @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse


    /**
     * Sends the unregistered player's id under uuidPlayerUnregistered instead of uuidPlayer.
     */
    @FormUrlEncoded
    @POST("match/unregistered-player/add")
    suspend fun addUnregisterPlayerPublicPrivateMatch(
        @Field("code") userCode: String,
        @Field("uuidTeam") uuidTeam: String,
        @Field("uuidPlayerUnregistered") uuidPlayerUnregistered: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse

    /**
     * The parameter uuidPlayer is sent under the key uuidMatch.
     */
    @FormUrlEncoded
    @POST("match/player/suggested")
    suspend fun getPlayerSuggested(
        @Field("code") userCode: String,
        @Field("uuidMatch") uuidPlayer: String,
        @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PlayerSuggestedApiResponse


    /**
     * Removes the entry named by uuidTeamGroupPlayer, which is passed as uuidPlayer.
     */
    @FormUrlEncoded
    @POST("match/player/remove")
    suspend fun removePlayerFromPublicPrivateMatch(@Field("code") userCode: String,
                                                   @Field("uuidTeamGroupPlayer") uuidPlayer: String,
                                                   @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): PrivateMatchApiResponse

    /**
     * Posts name, email and phone to unregistered-player/add. All three are non-null Strings and
     * are sent on every call.
     */
    @FormUrlEncoded
    @POST("unregistered-player/add")
    suspend fun addContact(@Field("code") userCode: String,
                           @Field("name") name: String,
                           @Field("email") email: String,
                           @Field("phone") phone: String,
                           @Field("id_app") idApp: String = AppUtils.getAppPackageName()
    ): AddContactApiResponse
}
