/*
 * Declares the REST API of the backend as a Retrofit service interface. Retrofit generates the
 * implementation, and each method becomes one HTTP request to a path relative to the base URL. The
 * endpoints cover accounts, bookings, shop, competitions (tournaments, leagues, pulls, clashes),
 * notifications, payments and monitors. Most methods also take a defaultParams map, which Retrofit
 * merges into the query string or the form body next to the named arguments. Methods that return
 * Call build the request but send it only when the caller executes or enqueues it; suspend methods
 * send it at once and return the parsed body.
 */
package com.zalletor.zalletor.api

import com.google.gson.JsonElement
import com.zalletor.zalletor.model.APIAvailableCategories
import com.zalletor.zalletor.model.APIClashMatches
import com.zalletor.zalletor.model.APIClashSchedule
import com.zalletor.zalletor.model.APIInscription
import com.zalletor.zalletor.model.APIMatchLineUpConfig
import com.zalletor.zalletor.model.APIMonitorAssistance
import com.zalletor.zalletor.model.Appearance
import com.zalletor.zalletor.model.Availability
import com.zalletor.zalletor.model.AvailabilityHour
import com.zalletor.zalletor.model.BlockCourtResponse
import com.zalletor.zalletor.model.BookingDetailResponse
import com.zalletor.zalletor.model.BrainTreeTokenResponse
import com.zalletor.zalletor.model.BrainTreeTransactionResponse
import com.zalletor.zalletor.model.Category
import com.zalletor.zalletor.model.City
import com.zalletor.zalletor.model.Club
import com.zalletor.zalletor.model.ClubFilterResponse
import com.zalletor.zalletor.model.Comment
import com.zalletor.zalletor.model.Competition
import com.zalletor.zalletor.model.CompetitionHistoric
import com.zalletor.zalletor.model.ComplaintType
import com.zalletor.zalletor.model.ConfigApp
import com.zalletor.zalletor.model.ConfigurableNotificationSetting
import com.zalletor.zalletor.model.Country
import com.zalletor.zalletor.model.CouplePayment
import com.zalletor.zalletor.model.CreateQuery
import com.zalletor.zalletor.model.FederateProfile
import com.zalletor.zalletor.model.Finalist
import com.zalletor.zalletor.model.GroupTeam
import com.zalletor.zalletor.model.League
import com.zalletor.zalletor.model.LeagueClassification
import com.zalletor.zalletor.model.LeagueGroupClash
import com.zalletor.zalletor.model.LeagueGroupMatch
import com.zalletor.zalletor.model.LiveScore
import com.zalletor.zalletor.model.Match
import com.zalletor.zalletor.model.MenuItem
import com.zalletor.zalletor.model.Monitor
import com.zalletor.zalletor.model.Nationality
import com.zalletor.zalletor.model.NotificationItem
import com.zalletor.zalletor.model.NotificationSetting
import com.zalletor.zalletor.model.PaymentAmount
import com.zalletor.zalletor.model.PaymentCompetitionResponse
import com.zalletor.zalletor.model.PaymentDataResponse
import com.zalletor.zalletor.model.PhoneCode
import com.zalletor.zalletor.model.PreRegisterUser
import com.zalletor.zalletor.model.Pull
import com.zalletor.zalletor.model.PullInscriptions
import com.zalletor.zalletor.model.Purchase
import com.zalletor.zalletor.model.Reservation
import com.zalletor.zalletor.model.ReservationDate
import com.zalletor.zalletor.model.Schedule
import com.zalletor.zalletor.model.Settings
import com.zalletor.zalletor.model.ShopConfig
import com.zalletor.zalletor.model.ShopItem
import com.zalletor.zalletor.model.Stage
import com.zalletor.zalletor.model.Suscription
import com.zalletor.zalletor.model.Team
import com.zalletor.zalletor.model.Tour
import com.zalletor.zalletor.model.TourDetails
import com.zalletor.zalletor.model.Town
import com.zalletor.zalletor.model.Transaction
import com.zalletor.zalletor.model.TutorialData
import com.zalletor.zalletor.model.TutorialDetailData
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.model.UserBookingHistory
import com.zalletor.zalletor.model.UserPaymentData
import com.zalletor.zalletor.model.UserValidateResponse
import com.zalletor.zalletor.model.WeatherResponse

import okhttp3.RequestBody

import org.json.JSONArray

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface APIEndpoints {
    /**
     * Posts to the same path as bookingUnlinkMatch, and the two methods differ only in the default
     * value of action. Kotlin fills the default at the call site before Retrofit's proxy sees the
     * arguments, so the server receives action=create unless the caller passes another value.
     * Every value travels as a query parameter, so the POST body is empty.
     */
    @POST("v3/booking/v1/social/assign")
    fun bookingLinkMatchCreate(@Query("hash") hash:String?,
                               @Query("uuid") uuid:String,
                               @Query("social_match_uuid") uuidMatch:String,
                               @Query("action") action:String? = "create",
                               @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<Any?>>

    /**
     * Same request shape as bookingLinkMatchCreate, but action defaults to "delete". Passing
     * action explicitly overrides the default, so the method name alone does not fix which action
     * is sent.
     */
    @POST("v3/booking/v1/social/assign")
    fun bookingUnlinkMatch(@Query("hash") hash:String?,
                               @Query("uuid") uuid:String,
                               @Query("social_match_uuid") uuidMatch:String,
                               @Query("action") action:String? = "delete",
                               @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<Any?>>

    /**
     * The values are const so they can be concatenated inside annotation arguments, which must be
     * compile-time constants. For example, currentVersion + federativePath + "ranking" becomes
     * "v2/federation/v2/devices/ranking". Changing either constant moves every endpoint built from
     * it, but not the paths written with a literal "v1/", "v2/" or "v3/" prefix.
     */
    companion object {
        const val currentVersion = "v2/"
        // The trailing slash lets later segments be appended directly, for example +
        // "profile/{id}" gives "v2/federation/v2/devices/profile/{id}".
        const val federativePath = "federation/v2/devices/"
    }

    /**
     * Nullable filters (age_level, federation, genre, year, name) are dropped from the URL when
     * null. init and limit are non-null, so the paging window is always sent.
     */
    @GET(currentVersion + federativePath + "ranking")
    fun federationRanking(@Query("age_level") categoryId:String?,
                       @Query("federation") federationId:Long?,
                       @Query("genre") gender: String?,
                       @Query("year") year:Int?,
                       @Query("init") init:Int,
                       @Query("limit") limit:Int,
                       @Query("name") query:String?,
                       @QueryMap defaultParams: Map<String, String>): Call<APIResponse<List<User>?>?>

    /**
     * The path uses a literal "v2/" instead of currentVersion, so it does not follow changes to
     * that constant. The value passed as idTour is sent under the key club_id.
     */
    @GET("v2/organization/ranking")
    fun getOrganizationRanking(@Query("club_id") idTour: Long,
                               @Query("category") idCategory: Long,
                               @Query("init") init: Int,
                               @Query("limit") limit: Int,
                               @Query("q") query : String?,
                               @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<User>?>?>

    /**
     * Form post in which any null among hash, license and email leaves that field out of the body,
     * while federation_id is always present. defaultParams are form-encoded into the same body.
     */
    @FormUrlEncoded
    @POST(currentVersion + federativePath + "sync-profile-federate-user")
    fun syncProfileFederateUser(@Field("hash") hash:String?,
                                @Field("license") federateLicense:String?,
                                @Field("email") federateEmail:String?,
                                @Field("federation_id") federationId:Long,
                                @FieldMap defaultParams: Map<String, String>): Call<APIResponse<User?>?>

    /**
     * Lookup keyed by federation_id plus an optional license. If license is null only the
     * federation id and the shared parameters are sent.
     */
    @GET("v1/search-federate-user")
    fun searchFederateUser(@Query("federation_id") federationId:Long,
                           @Query("license") license:String?,
                           @QueryMap defaultParams: Map<String, String>): Call<APIResponse<List<PreRegisterUser>>?>

    /**
     * Unlike most paged endpoints here, init and limit are typed String, so callers must convert
     * the numbers themselves before calling.
     */
    @GET("v1/searchuser")
    fun searchUser(@Query("hash") hash:String?, @Query("q") name:String?,
                   @Query("init") init:String, @Query("limit") limit:String,
                           @QueryMap defaultParams: Map<String, String>): Call<APIResponse<List<User>>>

    /**
     * Sends no hash, only the optional q text and the shared parameters. A null name therefore
     * produces a query that carries only defaultParams.
     */
    @GET(currentVersion + federativePath + "get-federated-players")
    fun getFederativePlayerSearch(@Query("q") name: String?,
                                  @QueryMap defaultParams: Map<String, String>): Call<APIResponse<List<User>?>?>

    /*************************************************************************************************
     * SHOP
     */

    @GET("v2/shop/config")
    fun getShopConfig(@Query("locale") locale: String?,
                      @Query("hash") hash:String?,
                      @QueryMap defaultParams: Map<String, String>): Call<APIResponse<ShopConfig?>?>

    /**
     * The filters use single-letter keys (q, b, c, e, f). Each is left out of the URL when null,
     * and the same holds for offset and limit, so a call with every argument null returns the
     * server's unfiltered default page.
     */
    @GET("v2/shop/items")
    fun getShopItems(@Query("q") textFilter:String?,
                     @Query("b") idBrand:String?,
                     @Query("c") idCategory:String?,
                     @Query("e") expirationFilter: String?,
                     @Query("f") filterFavourites:String?,
                     @Query("tz") userTimezone:String?,
                     @Query("offset") offset:Int?,
                     @Query("limit") limit:Int?,
                     @Query("hash") hash:String?,
                     @Query("locale") locale:String?,
                     @QueryMap defaultParams: Map<String, String>): Call<APIResponse<List<ShopItem>?>?>

    /**
     * Toggles an item's favourite state through the action field. item is an Int here, while most
     * other ids in this interface are Long, and a null item leaves the field out of the body.
     */
    @FormUrlEncoded
    @POST("v2/shop/favourite")
    fun changeFavouriteState(@Field("action") action: String?,
                                      @Field("hash") hash: String?,
                                      @Field("item") item: Int?,
                                      @FieldMap defaultParams: Map<String, String>): Call<APIResponse<Boolean?>>

    /**
     * Multipart request whose avatar part name embeds quotes. Retrofit writes it into the
     * Content-Disposition header, so the header reads name="avatar"; filename="avatar.png" and the
     * part is sent as a file upload. Null parts (name, players_ids, avatar) are skipped, while
     * hash and captain_id must be given. defaultParams go in the URL query, not in the parts.
     */
    @Multipart
    @POST("v2/team/{id_team}/edit")
    fun updateTeam(@Path("id_team") teamId: Long,
                   @Part("hash") hash: RequestBody,
                   @Part("name") teamName: RequestBody?,
                   @Part("players_ids") playersIds: RequestBody?,
                   @Part("captain_id") captainId: RequestBody,
                   @Part("avatar\"; filename=\"avatar.png\" ") avatar: RequestBody?,
                   @QueryMap defaultParams: Map<String, String>): Call<APIResponse<Boolean?>?>

    /**
     * Resolves to "v2/team/{team_id}/appearances"; idTeam is converted to its decimal text for the
     * path segment.
     */
    @GET(currentVersion + "team/{team_id}/appearances")
    fun getTeamAppearances(@Path("team_id") idTeam: Long,
                           @Query("hash") hash: String?,
                           @QueryMap defaultParams: Map<String, String>): Call<APIResponse<List<Appearance>?>?>

    @GET(currentVersion + "team/{id_team}/profile")
    fun getTeamProfile(@Path("id_team") idTeam: Long,
                       @Query("hash") hash: String?,
                       @QueryMap defaultParams: Map<String, String>): Call<APIResponse<Team?>?>

    /**
     * Both ids fill path segments, so both must be given. Only hash and the shared parameters go
     * in the query.
     */
    @GET(currentVersion + "competitions/league/{id_league}/teams/{id_category}")
    fun getLeagueTeams(@Path("id_league") idLeague: Long,
                       @Path("id_category") idCategory: Long,
                       @Query("hash") hash: String?,
                       @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<GroupTeam>?>?>

    /**
     * round is optional; when null it is left out of the URL entirely rather than sent empty.
     */
    @GET(currentVersion + "competitions/league/{id_league}/results/{id_category}")
    fun getLeagueResult(@Path("id_league") idLeague: Long,
                        @Path("id_category") idCategory: Long,
                        @Query("hash") hash: String?,
                        @Query("round") idRound: Int?,
                        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<LeagueGroupMatch?>?>

    /**
     * Same two-id path pattern as getLeagueTeams and getLeagueResult, ending in standings.
     */
    @GET(currentVersion + "competitions/league/{id_league}/standings/{id_category}")
    fun getLeagueClassification(@Path("id_league") idLeague: Long,
                                @Path("id_category") idCategory: Long,
                                @Query("hash") hash: String?,
                                @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<LeagueClassification?>?>

    /**
     * The path placeholders are id and category_id, unlike the id_league/id_category names of the
     * neighbouring league endpoints. A null round is left out of the URL.
     */
    @GET(currentVersion + "competitions/{id}/clashes-results/{category_id}")
    fun getLeagueClashes(@Path("id") competitionId: Long,
                                     @Path("category_id") categoryId: Long,
                                     @Query("hash") hash: String?,
                                     @Query("round") roundId: Int?,
                                     @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<LeagueGroupClash?>?>

    /**
     * Shares its path with getLeaguesByOrganization. This variant filters by country_id instead of
     * club_id, and both send init and limit on every call.
     */
    @GET(currentVersion + "competitions/leagues")
    fun getLeagues(@Query("hash")  hash: String?,
                   @Query("q")  query: String?,
                   @Query("status")  status: Int?,
                   @Query("init")  init: Int,
                   @Query("limit")  limit: Int,
                   @Query("country_id") countryId: Long?,
                   @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<League>?>?>

    /**
     * Same endpoint as getLeagues, filtered by club_id. A null clubId makes the request differ
     * from getLeagues only by lacking country_id.
     */
    @GET(currentVersion + "competitions/leagues")
    fun getLeaguesByOrganization(@Query("hash")  hash: String?,
                   @Query("q")  query: String?,
                   @Query("status")  status: Int?,
                   @Query("club_id")  clubId: Long?,
                   @Query("init")  init: Int,
                   @Query("limit")  limit: Int,
                   @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<League>?>?>

    /**
     * Paged comment list; init and limit are always sent as integers in the query.
     */
    @GET(currentVersion + "competitions/league/{id_league}/comments")
    fun getLeagueComments(@Path("id_league") idLeague: Long,
                       @Query("hash") hash: String?,
                       @Query("init") init: Int,
                       @Query("limit") limit: Int,
                       @QueryMap defaultParams: Map<String, String>

    ): Call<APIResponse<List<Comment>?>?>

    /**
     * The path keeps a trailing slash after the id, for example "v2/competitions/league/42/".
     */
    @GET(currentVersion + "competitions/league/{id}/")
    fun getLeague(@Path("id") id: Long, @Query("hash") hash: String?,
                          @QueryMap defaultParams: Map<String, String>): Call<APIResponse<League?>?>

    /**
     * Suspend endpoint that returns the parsed body directly instead of a Call. Retrofit throws an
     * HttpException for non-2xx responses and rethrows network failures, so callers must catch
     * them inside their coroutine.
     */
    @GET("v3/tutorial/sections")
    suspend fun getTutorials(
        @QueryMap defaultParams: Map<String, String>
    ): APIResponse<List<TutorialData>>

    /**
     * Suspend variant in which id and language are non-null and therefore always present in the
     * query.
     */
    @GET("v3/tutorial/section/tutorials")
    suspend fun getTutorialDetail(
        @Query("id") id: String,
        @Query("language") language: String,
        @QueryMap defaultParams: Map<String, String>
    ): APIResponse<List<TutorialDetailData>>

    /*************************************************************************************************
     * SOCIAL
     */

    @GET(currentVersion + "competitions/{competition_id}/clashes/{clash_id}")
    fun getClashMatches(@Path("competition_id") competitionId: Long,
                        @Path("clash_id") clashId: Long,
                        @Query("hash") hash: String?,
                        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<APIClashMatches?>?>

    /**
     * Sets the two players of one match inside a clash. A null player id leaves that field out of
     * the form body, and all three ids must be given for the path.
     */
    @FormUrlEncoded
    @POST(currentVersion + "competitions/{id}/clashes/{clash_id}/matches/{match_id}/line-up")
    fun updateMatchLineUp(@Path("id") idCompetition: Long,
                          @Path("clash_id") idClash: Long,
                          @Path("match_id") idMatch: Long,
                          @Field("hash") hash: String?,
                          @Field("player1_id") idPlayer1: Long?,
                          @Field("player2_id") idPlayer2: Long?,
                          @FieldMap defaultParams: Map<String, String>): Call<APIResponse<Boolean?>?>

    /**
     * Reads the line-up configuration for the same competition/clash/match path that
     * updateMatchLineUp posts to. The first path value is named idLeague here and idCompetition
     * there.
     */
    @GET(currentVersion + "competitions/{id}/clashes/{clash_id}/matches/{match_id}/config")
    fun getMatchLineUpConfig(@Path("id") idLeague: Long,
                             @Path("clash_id") idClash: Long,
                             @Path("match_id") idMatch: Long,
                             @Query("hash") hash: String?,
                             @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<APIMatchLineUpConfig?>?>

    /**
     * Multipart comment on a clash. The image part uses the quoted-name trick to get
     * filename="image.png" in its header. A null text or image part is skipped, and defaultParams
     * go into the URL.
     */
    @Multipart
    @POST(currentVersion + "clash/{id}/add-comment")
    fun addClashComment(
                        @Path("id") idClash: Long,
                        @Part("hash") hash: RequestBody?,
                        @Part("text") text: RequestBody?,
                        @Part("image\"; filename=\"image.png\" ") image: RequestBody?,
                        @QueryMap defaultParams: Map<String, String>): Call<APIResponse<Comment?>?>

    /**
     * GET on the same path that updateClashScheduleProposals posts to, so reading and writing
     * proposals share one resource URL.
     */
    @GET(currentVersion + "clash/{clash_id}/schedule-proposal")
    fun getClashScheduleProposals(@Path("clash_id") idClash: Long,
                                  @Query("hash") hash: String?,
                                  @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<APIClashSchedule?>?>

    /**
     * Form post; scheduleValidated is sent as "true" or "false" when given and left out when null,
     * and the same applies to my_schedule_proposal.
     */
    @FormUrlEncoded
    @POST(currentVersion + "clash/{clash_id}/schedule-proposal")
    fun updateClashScheduleProposals(@Path("clash_id") idClash: Long,
                                     @Field("hash") hash: String?,
                                     @Field("my_schedule_proposal") myScheduleProposal: String?,
                                     @Field("schedule_validated") scheduleValidated: Boolean?,
                                     @FieldMap defaultParams: Map<String, String>): Call<APIResponse<Boolean?>?>

    /**
     * Paged wall for a clash under a competition. Both path ids must be given, and init/limit are
     * always sent.
     */
    @GET(currentVersion + "competitions/{id}/clashes/{clash_id}/wall")
    fun getClashWall(@Path("id") idLeague: Long, @Path("clash_id") idClash: Long,
                           @Query("hash") hash: String?,
                           @Query("init") init: Int,
                           @Query("limit") limit: Int,
                           @QueryMap defaultParams: Map<String, String>): Call<APIResponse<List<Comment>?>?>

    /**
     * match_id and clash_id are both optional query values; each is left out when null, so the
     * caller picks which context the types are requested for.
     */
    @GET(currentVersion + "complaints/types")
    fun getComplaintTypes(@Query("hash") hash: String?,
                          @Query("match_id") matchId: Long?,
                          @Query("clash_id") clashId: Long?,
                          @QueryMap defaultParams: Map<String, String>
                                        ):
            Call<APIResponse<List<ComplaintType>>?>

    /**
     * Multipart complaint in which type is the only non-null part besides the path-free shared
     * parameters. The other parts are skipped when null.
     */
    @Multipart
    @POST(currentVersion + "add-complaint")
    fun sendComplaint(@Part("hash") hash: RequestBody?,
                      @Part("match_id") matchId: RequestBody?,
                      @Part("clash_id") clashId: RequestBody?,
                      @Part("comment") complaint: RequestBody?,
                      @Part("date_proposal") dateProposal: RequestBody?,
                      @Part("type") type: RequestBody,
                      @QueryMap defaultParams: Map<String, String>
                                ): Call<APIResponse<Boolean?>?>
    /*************************************************************************************************
     * BOOKING
     */

    @GET("v1/booking/clubs/")
    fun getClubsForReservation(@Query("hash")  hash: String,
                           @Query("date")  date: String,
                           @Query("hour")  hour: String,
                           @Query("lat")  lat: Double?,
                           @Query("lon")  lon: Double?,
                           @Query("fav") fav: Boolean?,
                           @Query("court_type") courtType: Int?,
                           @Query("wall_type") wallType: Int?,
                           @Query("province_id") idCity: Long?,
                           @QueryMap defaultParams: Map<String, String>
                        ): Call<APIResponse<List<Club>>>

    /**
     * Detail of one booking by numeric id, with a trailing slash kept in the path.
     */
    @GET("v1/booking/{id}/")
    fun reservationsDetails(
        @Path("id") id: Long,
        @Query("hash") hash: String?,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<Reservation?>>


    /**
     * Slots of a single club for a date and hour. interval is always sent, while court_type and
     * wall_type are dropped when null.
     */
    @GET("v1/booking/club/{id}/")
    fun getClubDatesForReservation(@Path("id") id: Long,
        @Query("hash")  hash: String?,
                               @Query("date")  date: String,
                                @Query("hour")  hour: String,
                                @Query("court_type") courtType: Int?,
                                @Query("wall_type") wallType: Int?,
                                @Query("interval") interval: Int,
                                @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<ReservationDate>?>>

    /**
     * Form post; price is a Float written in its string form, for example 12.5f becomes "12.5".
     * court_type and wall_type are left out of the body when null.
     */
    @FormUrlEncoded
    @POST("v1/book/")
    fun setReservation(    @Field("hash")  hash: String?,
                           @Field("club_id")  idClub: Long,
                           @Field("date")  date: String,
                           @Field("start_date") startTime: String,
                           @Field("end_date")  endTime: String,
                           @Field("court_type") courtType: Int?,
                           @Field("wall_type") wallType: Int?,
                           @Field("price")  price: Float,
                               @FieldMap defaultParams: Map<String, String>
    ): Call<APIResponse<Reservation?>>

    /**
     * Shares "v1/bookings/" with reservationsOld; this variant never sends old, so the server's
     * default list is returned.
     */
    @GET("v1/bookings/")
    fun reservationsNext( @Query("hash") hash: String?,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<Reservation>?>>

    /**
     * Same path as reservationsNext with old added as "true" or "false"; it is non-null, so it is
     * always present.
     */
    @GET("v1/bookings/")
    fun reservationsOld( @Query("hash") hash: String?,  @Query("old") old: Boolean,
                         @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<Reservation>?>>

    /**
     * hash is non-null here, so it is always in the form body.
     */
    @FormUrlEncoded
    @POST("v3/booking/v1/get-user-info")
    fun getUserBookingHistory(
        @Field("hash") hash: String,
        @FieldMap defaultParams: Map<String, String>
    ): Call<APIResponse<UserBookingHistory?>>
    /**
     * Sends only the booking uuid plus the shared parameters, with no user hash.
     */
    @FormUrlEncoded
    @POST("v3/booking/v1/get-booking-info")
    fun getBookDetail(
        @Field("uuid") uuid:String,
        @FieldMap defaultParams: Map<String, String>
    ): Call<APIResponse<BookingDetailResponse?>>
    /**
     * The cancellation_reason field is left out of the body when reason is null; uuid is always
     * sent.
     */
    @FormUrlEncoded
    @POST("v3/booking/v1/cancel")
    fun cancelReservation(
        @Field("uuid") uuid:String,
        @Field("hash") hash: String?,
        @Field("cancellation_reason") reason:String?,
        @FieldMap defaultParams: Map<String, String>
    ): Call<APIResponse<Any?>>

    /**
     * Paged club list. The location, province, country and text filters are each left out when
     * null, and init/limit are always sent.
     */
    @GET("v3/clubs")
    fun clubs( @Query("hash") hash: String?,
               @Query("lat") latitude: Double?,
                  @Query("lon") longitude: Double?,
                  @Query("province") provinceId: Long?,
                  @Query("country") countryId: Long?,
                  @Query("q") query: String?,
                  @Query("init") init: Int,
                  @Query("limit") limit: Int,
                  @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<Club>>>

    /**
     * Suspend counterpart on the same "v3/clubs" path, with hash required and no paging values.
     * Non-2xx responses surface as an HttpException thrown to the coroutine.
     */
    @GET("v3/clubs")
    suspend fun clubsFlow( @Query("hash") hash: String,
              @Query("country") countryId: Long?,
              @QueryMap defaultParams: Map<String, String>
    ): APIResponse<List<Club>>

    /**
     * Club detail by numeric id; a null hash leaves only the shared parameters in the query.
     */
    @GET("v1/club/{id}")
    fun clubDetails(@Path("id") idClub: Long, @Query("hash") hash: String?,
                       @QueryMap defaultParams: Map<String, String>
    ):
        Call<APIResponse<Club?>>

    /**
     * Adds a favourite with a form POST. Its counterpart removeClubFavorite uses DELETE with the
     * same values in the query string instead.
     */
    @FormUrlEncoded
    @POST("v1/club/{id}/add-favorite")
    fun addClubFavorite(@Path("id") idClub: Long,
                        @Field("token") token: String?,
                        @Field("hash") hash: String?,
                        @FieldMap defaultParams: Map<String, String>
    ): Call<APIResponse<Boolean>>

    /**
     * DELETE requests here carry no body, so token and hash travel as query parameters.
     */
    @DELETE("v1/club/{id}/delete-favorite")
    fun removeClubFavorite(@Path("id") idClub: Long,
                           @Query("token") token: String?,
                           @Query("hash") hash: String?,
                           @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<Boolean>>

    /**
     * Unlike most endpoints it takes no defaultParams map, so only api_key, lat, lon and date are
     * sent. lat and lon are written in their Double string form.
     */
    @GET("v3/getWeather")
    fun getWeather(
        @Query("api_key") apiKey:String="YOUR_WEATHER_API_KEY",
        @Query("lat") lat:Double,
        @Query("lon") lon:Double,
        @Query("date") date:String
        ): Call<APIResponse<WeatherResponse>>

    @GET("v1/player/{id}")
    fun getPublicProfile(@Path("id") id: String?, @Query("hash") hash: String?,
                          @QueryMap defaultParams: Map<String, String>
    ):
        Call<APIResponse<User?>?>

    /**
     * Paged ranking for a tour and category; countable is optional and left out when null.
     */
    @GET("v1/ranking")
    fun getTourRanking(@Query("tour") idTour: Long,
                              @Query("category") idCategory: Long,
                              @Query("init") init: Int,
                              @Query("limit") limit: Int,
                              @Query("q") query : String?,
                              @Query("countable") countable : Int?,
                              @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<User>?>?>

    /**
     * Shares "v2/tours" with getTours; this variant filters by club_id.
     */
    @GET(currentVersion + "tours")
    fun getToursByOrganization(@Query("hash") hash: String?,
                               @Query("q") query : String?,
                               @Query("status") status : Int?,
                               @Query("club_id") clubId: Long?,
                               @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<Tour>?>?>

    /**
     * Same path as getToursByOrganization, filtered by country_id. No paging values are sent, so
     * the server decides the size of the list.
     */
    @GET(currentVersion + "tours")
    fun getTours(@Query("hash") hash: String?,
                 @Query("q") query : String?,
                 @Query("status") status : Int?,
                 @Query ("country_id") countryId: Long?,
                 @QueryMap defaultParams: Map<String, String>
                ): Call<APIResponse<List<Tour>?>?>

    /**
     * Tour detail; lat and lon are optional and left out when null.
     */
    @GET(currentVersion + "tour/{id}")
    fun getTour(@Path("id") id: Long, @Query("hash") hash: String?,
                    @Query("lat") latitude: Double?, @Query("lon") longitude: Double?,
                    @QueryMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<TourDetails?>?>

    /**
     * uid is non-null and always in the body, while token and hash are left out when null.
     */
    @FormUrlEncoded
    @POST("v1/token")
    fun tokenSync(@Field("token") token: String?,
                  @Field("hash") hash: String?,
                  @Field("uid") uid: String,
                  @FieldMap defaultParams: Map<String, String>
    ): Call<APIResponse<Boolean>>

    /**
     * The distance filter is sent under the key radio. Each nullable filter is left out of the URL
     * when null.
     */
    @GET("v3/booking/v1/get-clubs-info")
    fun getClubsInfo( @Query("hash") hash : String?,
                      @Query("lat") latitude : Double?,
                      @Query("lon") longitude : Double?,
                      @Query("radio") radio : Int?,
                      @Query("favorites") favorites : Boolean?,
                      @QueryMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<List<Suscription>?>>

    /**
     * Takes no defaultParams. The clubs_id field is the JSONArray's toString() text, for example
     * [3,7]. sport_id defaults to 1 and favorites to false (sent as "false") unless the caller
     * overrides them, and latitude, longitude, radius and hash are left out when null.
     */
    @FormUrlEncoded
    @POST("v3/booking/v1/create-query")
    fun createQuery(
                @Field("hash") hash : String?,
                @Field("latitude") latitude : Double?,
                @Field("longitude") longitude : Double?,
                @Field("radius") radius : Int?,
                @Field("surface_id") surface_id : Int,
                @Field("cover_id") cover_id : Int,
                @Field("wall_type_id") wall_type_id : Int,
                @Field("start_date") start_date: String,
                @Field("end_date") end_date: String,
                @Field("min_price") min_price : Int,
                @Field("max_price") max_price : Int,
                @Field("flexible_search_time") flexible_search_time : Int,
                @Field("sport_id") sportId : Int = 1,
                @Field("clubs_id") cubs : JSONArray,
                @Field("favorites") favorites :Boolean = false
                    ):
            Call<APIResponse<CreateQuery?>>

    /**
     * lat and lon are Strings here, unlike the Double coordinates elsewhere, so the caller
     * controls their exact text. All five named fields are non-null and always sent.
     */
    @FormUrlEncoded
    @POST("v3/booking/v1/stream")
    fun getFilteredClubs(
                @Field("favorites") fav : Boolean,
                         @Field("hash") hash : String,
                         @Field("lat") lat : String,
                         @Field("lon") lon : String,
                         @Field("search_id") search_id : String,
                         @FieldMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<ClubFilterResponse?>>

    /**
     * Takes no defaultParams. related_products is a JSONArray and is sent as its toString() JSON
     * text.
     */
    @FormUrlEncoded
    @POST("v3/booking/v1/block")
    fun blockCourt(
        @Field("hash") hash : String,
        @Field("search_id") search_id : String,
        @Field("provider_court_id") provider_court_id : String,
        @Field("related_products") related_products : JSONArray
    ): Call<APIResponse<BlockCourtResponse?>>

    /**
     * Same identifiers as blockCourt, but related_products is already a String, so the caller must
     * serialise it before calling. Unlike blockCourt, the shared parameters are included here.
     */
    @FormUrlEncoded
    @POST("v3/booking/v1/book")
    fun makeReservation(
        @Field("hash") hash : String,
        @Field("search_id") search_id : String,
        @Field("provider_court_id") provider_court_id : String,
        @Field("related_products") related_products : String,
        @FieldMap defaultParams: Map<String, String>
    ): Call<APIResponse<BlockCourtResponse?>>

    /**
     * Only the block uuid and the shared parameters are sent.
     */
    @FormUrlEncoded
    @POST("v3/booking/v1/cancel-block")
    fun cancelBlocking(
        @Field("uuid") uuid:String,
        @FieldMap defaultParams: Map<String, String>
    ): Call<APIResponse<Any?>>

    /*************************************************************************************************
     * ACCOUNT
     */

    @GET("v1/login")
    fun login(@Query("email") email: String?, @Query("password") password: String?,
              @Query("token") token: String?,
              @QueryMap defaultParams: Map<String, String>
    ):
        Call<APIResponse<User?>?>

    /**
     * The path ends in login/facebook, while the network name is passed separately as platform.
     * email is non-null and always sent, and platform_id and token are dropped when null.
     */
    @GET(currentVersion + "login/facebook")
    fun loginSocial(@Query("platform") platform: String, @Query("platform_id") platform_id: String?,
                    @Query("email") email: String, @Query("token") token: String?,
              @QueryMap defaultParams: Map<String, String>
    ):
        Call<APIResponse<User?>?>

    /**
     * Non-null String fields such as license, dni, phone and the tutor fields are always sent,
     * even when empty. Nullable ones (password, token, phone_code, dob, federate_email, the
     * consent flags) are left out when null. The consent Booleans are sent as "true" or "false".
     */
    @FormUrlEncoded
    @POST("v1/register")
    fun register(   @Field("email") email: String,
                    @Field("name") name: String,
                    @Field("surname") surname: String,
                    @Field("username_social") username_social: String,
                    @Field("genre") gender: String,
                    @Field("category_id") idCategory: Long,
                    @Field("country_id") idCountry: Long,
                    @Field("city_id") idCity: Long,
                    @Field("password") password: String?,
                    @Field("token") token: String?,
                    @Field("license") license: String,
                    @Field("dni") dni: String,
                    @Field("phone_code") idPhoneCode: Long?,
                    @Field("phone") phone: String,
                    @Field("tutor_name") tutorName: String,
                    @Field("tutor_email") tutorEmail: String,
                    @Field("dob") dob: String?,
                    @Field("side") side: String,
                    @Field("federate_email") federateEmail: String?,
                    @Field("data_protect_general") acceptDpg: Boolean?,
                    @Field("data_protect_marketing") acceptDpgm: Boolean?,
                    @Field("data_protect_multimedia") acceptDpgmm: Boolean?,
                    @Field("data_protect_contact") acceptDpgn: Boolean?,
                    @FieldMap defaultParams: Map<String, String>
    ): Call<APIResponse<User?>?>

    /**
     * Shorter registration form; token is the only field left out when null.
     */
    @FormUrlEncoded
    @POST(currentVersion + "register")
    fun registerFacebook(   @Field("email") email: String,
                            @Field("name") name: String,
                            @Field("surname") surname: String,
                            @Field("genre") gender: String,
                            @Field("category_id") idCategory: Long,
                            @Field("city_id") idCity: Long,
                            @Field("token") token: String?,
                    @FieldMap defaultParams: Map<String, String>
    ): Call<APIResponse<User?>?>

    /**
     * Every named field is nullable, so any field passed as null is left out of the body and the
     * server sees only what was given.
     */
    @FormUrlEncoded
    @POST(currentVersion + "send-email")
    fun sendEmail(@Field("hash") hash: String?, @Field("type") type: String?,
                  @Field("id") id: String?, @Field("message") message: String?,
              @FieldMap defaultParams: Map<String, String>

    ):
        Call<APIResponse<Boolean?>?>

    /**
     * Own profile, identified only by hash and the shared parameters.
     */
    @GET("v1/my-profile")
    fun getProfile( @Query("hash") hash: String?,
                   @QueryMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<User?>?>

    /**
     * Paged inscriptions; the coordinates are optional, and init/limit are always sent.
     */
    @GET(currentVersion + "my-inscriptions")
    fun getInscriptions( @Query("hash") hash: String?,
                                  @Query("lat") latitude: Double?, @Query("lon") longitude: Double?,
                                  @Query("init") init: Int, @Query("limit") limit: Int,
                         @QueryMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<APIInscription?>?>

    /**
     * pull_id and player_id are both required Long values, so they always appear in the query.
     */
    @GET("v1/private-profile/")
    fun getPrivateProfile( @Query("hash") hash: String?,
                                  @Query("pull_id") idPull: Long,
                                  @Query("player_id") idPlayer: Long,
                           @QueryMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<User?>?>

    /**
     * Multipart profile update in which only hash is required. Each null part is skipped, so
     * passing null leaves that profile attribute out of the request. The avatar part uses the
     * quoted-name trick to become an avatar.png file upload, and defaultParams go in the URL.
     */
    @Multipart
    @POST("v1/my-profile/update")
    fun update(@Part("hash") hash: RequestBody,
                   @Part("name") name: RequestBody?,
                   @Part("surname") surname: RequestBody?,
                   @Part("genre") genre: RequestBody?,
                   @Part("phone") phone: RequestBody?,
                   @Part("dni") dni: RequestBody?,
                   @Part("federation_id") idFederation: RequestBody?,
                   @Part("license") license: RequestBody?,
                   @Part("phone_code_id") idPhoneCode: RequestBody?,
                   @Part("category_id") idCategory: RequestBody?,
                   @Part("city_id") idCity: RequestBody?,
                   @Part("country_id") idCountry: RequestBody?,
                   @Part("nationality_id") idNationality: RequestBody?,
                   @Part("dob") birthDate: RequestBody?,
                   @Part("zipcode") postalCode: RequestBody?,
                   @Part("tshirt_size") shirtSize: RequestBody?,
                   @Part("side") side: RequestBody?,
                   @Part("username_social") username_social: RequestBody?,
                   @Part("avatar\"; filename=\"avatar.png\" ") avatar: RequestBody?,
                   @QueryMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<User?>?>


    /**
     * Checks the user identified by hash and token; null values are left out of the query.
     */
    @GET("v1/checkuser")
    fun checkUser(@Query("hash") hash: String?, @Query("token") token: String?,
                  @QueryMap defaultParams: Map<String, String>): Call<APIResponse<User?>?>

    /**
     * Every string value is optional and left out when null. competitionCategoryId is always sent
     * under the camel-case key competitionCategoryId.
     */
    @GET(currentVersion + "payment/tpv/amount/")
    fun getPrices(    @Query("hash") userHash: String?,
                      @Query("players_string") userList: String?,
                      @Query("membership_string") whosMembership: String?,
                      @Query("paids_string") whosGoingToPay: String?,
                      @Query("is_cc_selected") isCcSelected: String?,
                      @Query("competitionCategoryId") competitionCategoryId: Long,
                      @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<PaymentAmount?>?>

    /**
     * Form post in which competition_team_id is always present and hash/membership are left out
     * when null.
     */
    @FormUrlEncoded
    @POST("v2/payment/tpv/generate-order-league-team")
    fun generateTPVOrderForTeam(
                                @Field("hash") userHash: String?,
                                @Field("competition_team_id") competitionTeamId: Long,
                                @Field("membership") membership: String?,
                            @FieldMap defaultParams: Map<String, String>
    ):
           Call<APIResponse<Transaction?>?>

    /**
     * Both competition_category_id and competition_team_id are required Long values, while player
     * and membership fields are left out when null.
     */
    @FormUrlEncoded
    @POST("v2/payment/tpv/generate-order-solo/")
    @Deprecated(message = "Old sistem of payments")
    fun generateTPVOrderSolo(   @Field("hash") userHash: String?,
                                @Field("player_id") playerId: String?,
                                @Field("membership") isMembership: String?,
                                @Field("competition_category_id") competitionCategoryId: Long,
                                @Field("competition_team_id") competitionTeamId: Long,
                            @FieldMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<Transaction?>?>

    /**
     * payment is serialised as the request body by the registered converter. Because this is not a
     * form post, defaultParams go into the query string.
     */
    @POST(currentVersion + federativePath + "competition/{competition_id}/post-inscription")
    fun generateFEPPayment( @Path("competition_id") competitionId: Long,
                                @Body payment: CouplePayment,
                                @QueryMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<Transaction?>?>

    /**
     * No hash is sent; partner_id is optional and competition_id is always present.
     */
    @GET(currentVersion + federativePath + "inscription/get-available-categories")
    fun getFederativeAvailableCategories(   @Query("partner_id") idCouple: Long?,
                                            @Query("competition_id") idCompetition: Long,
                                            @QueryMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<List<Category>?>?>

    /**
     * Multipart wall comment in which player must be given and text/image are skipped when null.
     * The image part is sent as image.png through the quoted-name trick.
     */
    @Multipart
    @POST("v1/competitions/tournament/{id}/add-comment")
    fun addCommentWall(@Path("id") idCompetition: Long,
                       @Part("hash") hash: RequestBody?,
                       @Part("player") idPlayer: RequestBody,
                       @Part("text") text: RequestBody?,
                       @Part("image\"; filename=\"image.png\" ") image: RequestBody?,
                       @QueryMap defaultParams: Map<String, String>): Call<APIResponse<Comment?>?>

    /**
     * Same part layout as addCommentWall, posted under the league path with a literal "v2/"
     * prefix.
     */
    @Multipart
    @POST("v2/competitions/league/{id}/add-comment")
    fun addCommentWallLeague(@Path("id") idCompetition: Long,
                       @Part("hash") hash: RequestBody?,
                       @Part("player") idPlayer: RequestBody,
                       @Part("text") text: RequestBody?,
                       @Part("image\"; filename=\"image.png\" ") image: RequestBody?,
                       @QueryMap defaultParams: Map<String, String>): Call<APIResponse<Comment?>?>

    @Multipart
    @POST("v1/match/{id}/add-comment")
    fun addComment(@Path("id") idMatch: Long?,
                   @Part("hash") hash: RequestBody?,
                   @Part("player") idPlayer: RequestBody,
                   @Part("text") text: RequestBody?,
                   @Part("image\"; filename=\"image.png\" ") image: RequestBody?,
                   @QueryMap defaultParams: Map<String, String>): Call<APIResponse<Comment?>?>

    /**
     * DELETE without a body; hash goes in the query next to the shared parameters.
     */
    @DELETE("v1/comment/{id}")
    fun deleteComment(@Path("id") idComment: Long,
                      @Query("hash") hash: String?,
                      @QueryMap defaultParams: Map<String, String>): Call<APIResponse<Boolean?>?>

    /**
     * Retrofit binds by annotation, not by argument position, so having hash before the path id
     * does not change the request.
     */
    @FormUrlEncoded
    @POST("v1/comment/{id}/report")
    fun reportComment(@Field("hash") hash: String?,
                      @Path("id") idComment: Long,
                      @FieldMap defaultParams: Map<String, String>): Call<APIResponse<Boolean?>?>

    /**
     * Same comment part layout as addCommentWall, posted to the pull path.
     */
    @Multipart
    @POST("v1/competitions/pull/{id}/add-comment")
    fun addCommentWallPull(@Path("id") idCompetition: Long,
                       @Part("hash") hash: RequestBody?,
                       @Part("player") idPlayer: RequestBody,
                       @Part("text") text: RequestBody?,
                       @Part("image\"; filename=\"image.png\" ") image: RequestBody?,
                       @QueryMap defaultParams: Map<String, String>): Call<APIResponse<Comment?>?>

    /**
     * Call-based ranking; country, province and q are left out when null, and category, init and
     * limit are always sent.
     */
    @GET(currentVersion + "ranking")
    fun ranking(   @Query("hash") hash: String?, @Query("category") idCategory: Long,
                   @Query("init") init: Int, @Query("limit") limit: Int,
                   @Query("country") idCountry: Long?, @Query("province") idCity: Long?,
                   @Query("q") query: String?,
                   @QueryMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<List<User>>>

    /**
     * Suspend twin of ranking on the same path with identical parameters; errors arrive as thrown
     * exceptions instead of through a Call callback.
     */
    @GET(currentVersion + "ranking")
    suspend fun rankingV2(   @Query("hash") hash: String?, @Query("category") idCategory: Long,
                   @Query("init") init: Int, @Query("limit") limit: Int,
                   @Query("country") idCountry: Long?, @Query("province") idCity: Long?,
                   @Query("q") query: String?,
                   @QueryMap defaultParams: Map<String, String>
    ):
            APIResponse<List<User>>

    /**
     * Fetches the notification list for hash plus the shared parameters.
     */
    @GET("v1/notifications")
    fun notifications(@Query("hash") hash: String?,
                      @QueryMap defaultParams: Map<String, String>
                      ): Call<APIResponse<List<NotificationItem>?>?>

    /**
     * The path is add-province even though the method name says city; hash and token are left out
     * when null.
     */
    @FormUrlEncoded
    @POST("v1/add-province")
    fun notificationsAddCity(@Field("hash") hash: String?,
                             @Field("token") token: String?,
                             @FieldMap defaultParams: Map<String, String>
                             ): Call<APIResponse<Boolean?>?>

    /**
     * DELETE counterpart of notificationsAddCity, with the same two values carried in the query.
     */
    @DELETE("v1/delete-province")
    fun notificationsDeleteCity(@Query("hash") hash: String?,
                                @Query("token") token: String?,
                                @QueryMap defaultParams: Map<String, String>
                                ): Call<APIResponse<Boolean?>?>

    /**
     * ids is a single String, so callers must join several notification ids into one value before
     * sending. The response is typed as User.
     */
    @FormUrlEncoded
    @POST("v1/notifications/received")
    fun setNotificationsReceived(@Field("id_notifications") ids: String,
                                 @Field("hash") hash: String?,
                                 @FieldMap defaultParams: Map<String, String>
                                 ): Call<APIResponse<User?>?>

    /**
     * Same shape as setNotificationsReceived but posted to the read path.
     */
    @FormUrlEncoded
    @POST("v1/notifications/read")
    fun setNotificationsRead(@Field("id_notifications") ids: String,
                     @Field("hash") hash: String?,
                     @FieldMap defaultParams: Map<String, String>
                            ): Call<APIResponse<User?>?>

    /**
     * The response payload is kept as an untyped JsonElement, so callers inspect its structure
     * themselves.
     */
    @DELETE("v1/notifications/delete")
    fun deleteNotification(@Query("id_notifications") ids: String,
                             @Query("hash") hash: String?,
                         @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<JsonElement?>?>

    /**
     * Fetches the editable notification configuration for the user identified by hash.
     */
    @GET(currentVersion + "notifications/edit-settings/")
    fun getConfigurableForNotificationSettings(
        @Query("hash") hash: String?,
        @QueryMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<ConfigurableNotificationSetting?>?>

    /**
     * typeId fills the path as a decimal integer.
     */
    @GET(currentVersion + "notifications/edit-settings/{type_id}")
    fun getNotificationSetting(
        @Path("type_id") typeId: Int,
        @Query("hash") hash: String?,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<NotificationSetting?>?>


    @FormUrlEncoded
    @POST(currentVersion + "notifications/restore-settings/{type_id}")
    fun restoreNotificationSetting(
        @Path("type_id") typeId: Int,
        @Field("hash") hash: String?,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<NotificationSetting?>?>

    /**
     * Same body/query split as restoreNotificationSetting. The payload type is Void, so callers
     * can rely only on the outer response.
     */
    @FormUrlEncoded
    @POST(currentVersion + "notifications/edit-settings/{type_id}/change-status")
    fun notificationSettingsChangeStatus(
        @Path("type_id") typeId: Int,
        @Field("hash") hash: String?,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<Void?>?>

    /**
     * data is serialised as the JSON body by the registered converter, and the shared parameters
     * travel in the query.
     */
    @POST(currentVersion + "notifications/store-settings/")
    fun storeNotificationSettings(
        @Body data: NotificationSetting,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<NotificationSetting?>?>

    /**
     * Takes only the shared parameters; no user hash is sent.
     */
    @GET("v1/cities")
    fun cities(@QueryMap defaultParams: Map<String, String>): Call<APIResponse<List<City>?>?>

    /**
     * The search text is posted under the key name, and it is left out of the body when null.
     */
    @FormUrlEncoded
    @POST(currentVersion + "settings/search-cities")
    fun searchCities(        @Field("hash") hash: String?,
                             @Field("name") query: String?,
                             @FieldMap defaultParams: Map<String, String>
                    ): Call<APIResponse<List<City>?>?>

    /**
     * City id is required and sent as city_id.
     */
    @GET("v1/towns")
    fun towns(@Query("city_id") idCity: Long,
              @QueryMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<List<Town>?>?>

    /**
     * Returns an ArrayList rather than a List, so callers get a mutable list type directly.
     */
    @GET(currentVersion + "settings/countries")
    fun getCountries(@QueryMap defaultParams: Map<String, String>): Call<APIResponse<ArrayList<Country>?>?>

    /**
     * Same pattern as getCountries for phone codes.
     */
    @GET(currentVersion + "settings/phone-codes")
    fun getPhoneCodes(@QueryMap defaultParams: Map<String, String>): Call<APIResponse<ArrayList<PhoneCode>?>?>

    /**
     * Same pattern as getCountries for nationalities.
     */
    @GET(currentVersion + "settings/nationalities")
    fun getNationalities(@QueryMap defaultParams: Map<String, String>): Call<APIResponse<ArrayList<Nationality>?>?>

    /**
     * Form-encoded with hash as the only field, while the shared parameters go to the query. A
     * null hash leaves the body empty.
     */
    @FormUrlEncoded
    @POST("v1/match/{id}/startEditing")
    fun startEditing(@Path("id") idMatch: Long, @Field("hash") hash: String?,
                     @QueryMap defaultParams: Map<String, String>): Call<APIResponse<Match?>?>

    /**
     * Each set score is a separate field pair. For example, 6-4, 3-6 with no third set sends
     * team1_set1=6, team2_set1=4, team1_set2=3, team2_set2=6, and the null third-set fields are
     * left out. Here defaultParams join the form body, unlike startEditing.
     */
    @FormUrlEncoded
    @POST("v1/match/{id}/endEditing")
    fun endEditing(@Path("id") idMatch: Long, @Field("hash") hash: String?,
        @Field("court") court: Int?,
        @Field("team1_set1") team1Set1: Int?,
        @Field("team2_set1") team2Set1: Int?,
        @Field("team1_set2") team1Set2: Int?,
        @Field("team2_set2") team2Set2: Int?,
        @Field("team1_set3") team1Set3: Int?,
        @Field("team2_set3") team2Set3: Int?,
        @FieldMap defaultParams: Map<String, String>
                   ): Call<APIResponse<Match?>?>

    /**
     * The fields are listed all team-1 sets then all team-2 sets, which is the order they appear
     * in the body; the server reads them by name. wo_1 and wo_2 are left out when null.
     */
    @FormUrlEncoded
    @POST(currentVersion + "match/{id_match}/edit-result")
    fun editMatchResult(@Path("id_match") idMatch: Long, @Field("hash") hash: String?,
                        @Field("team1_set1") team1Set1: Int?,
                        @Field("team1_set2") team1Set2: Int?,
                        @Field("team1_set3") team1Set3: Int?,
                        @Field("team2_set1") team2Set1: Int?,
                        @Field("team2_set2") team2Set2: Int?,
                        @Field("team2_set3") team2Set3: Int?,
                        @Field("wo_1") wo1: Int?,
                        @Field("wo_2") wo2: Int?,
                        @FieldMap defaultParams: Map<String, String>
                   ): Call<APIResponse<Match?>?>
    /**
     * Same score fields as editMatchResult plus a required team_id identifying the validating
     * side.
     */
    @FormUrlEncoded
    @POST(currentVersion + "match/{id_match}/validate")
    fun validateMatch(@Path("id_match") idMatch: Long, @Field("hash") hash: String?,
                        @Field("team_id") idTeam: Long,
                        @Field("team1_set1") team1Set1: Int?,
                        @Field("team1_set2") team1Set2: Int?,
                        @Field("team1_set3") team1Set3: Int?,
                        @Field("team2_set1") team2Set1: Int?,
                        @Field("team2_set2") team2Set2: Int?,
                        @Field("team2_set3") team2Set3: Int?,
                        @Field("wo_1") wo1: Int?,
                        @Field("wo_2") wo2: Int?,
                        @FieldMap defaultParams: Map<String, String>
                   ): Call<APIResponse<Match?>?>

    /**
     * Sends only the three optional consent flags, each as "true"/"false" or left out when null;
     * data_protect_general is not part of this request.
     */
    @FormUrlEncoded
    @POST(currentVersion+"update-policy")
    fun updateTermsAndConditionsOfUse(@Field("hash") hash: String?,
                                      @Field("data_protect_marketing") acceptDpgm: Boolean?,
                                      @Field("data_protect_multimedia") acceptDpgmm: Boolean?,
                                      @Field("data_protect_contact") acceptDpgn: Boolean?,
                                      @FieldMap defaultParams: Map<String, String>): Call<APIResponse<Boolean?>?>

    /**
     * Form post carrying only hash and the shared parameters.
     */
    @FormUrlEncoded
    @POST("v3/send-validation")
    fun activeEmail(@Field("hash") hash: String?,
                    @FieldMap defaultParams: Map<String, String>): Call<APIResponse<Any?>>

    /**
     * category_id is always sent, and reason is left out when null.
     */
    @FormUrlEncoded
    @POST(currentVersion + "request-category-change")
    fun requestCategoryChange(@Field("hash") hash: String?, @Field("category_id") idCategory: Long,
                           @Field("reason") message: String?,
                              @FieldMap defaultParams: Map<String, String>): Call<APIResponse<Boolean?>?>

    /**
     * No visibility value is sent, only hash and the shared parameters.
     */
    @FormUrlEncoded
    @POST(currentVersion+"player/change-visibility")
    fun changeProfileVisibility(@Field("hash") hash: String?,
                                @FieldMap defaultParams: Map<String, String>): Call<APIResponse<Boolean?>?>

    /**
     * Only hash and the shared parameters are posted.
     */
    @FormUrlEncoded
    @POST("v3/check-user-validated")
    fun checkUserValidated(@Field("hash") hash: String?,
                           @FieldMap defaultParams: Map<String, String>): Call<APIResponse<UserValidateResponse?>>

    /**
     * idAd is nullable in the signature, but a null path value makes Retrofit throw. type is a
     * required Long.
     */
    @FormUrlEncoded
    @POST(currentVersion+"advertisement/{id}/report")
    fun reportAd(@Path("id") idAd: Long?,
                 @Field("hash") hash: String?,
                 @Field("type") reportType: Long,
                 @FieldMap defaultParams: Map<String, String>): Call<APIResponse<Boolean?>?>

    /**
     * This overload reads a schedule by tournament id in the path. The other
     * getCategoriesAvailable overload is told apart by its parameter list and hits a different
     * path.
     */
    @GET("v1/competitions/tournament/{id}/schedule")
    fun getCategoriesAvailable(@Path("id") idCompetition: Long,
                                   @Query("hash") hash: String?,
                                   @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<Schedule?>?>

    /********************** ENROLL *********************/

    @GET("v1/inscription/get-available-categories")
    fun getCategoriesAvailable(@Query("hash") hash: String?,
                                   @Query("partner_id") idCouple: Long?,
                                   @Query("competition_id") idCompetition: Long,
                                   @QueryMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<List<Category>>?>

    /**
     * players_ids is one String, so a multi-player selection must be pre-joined by the caller.
     */
    @GET(currentVersion + "inscription/get-team-available-categories")
    fun getCategoriesAvailableForTeams( @Query("hash") hash: String?,
                                        @Query("competition_id") idCompetition: Long,
                               @Query("players_ids") idsPlayer: String?,
                               @QueryMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<APIAvailableCategories?>?>

    /**
     * Paged match comments; init and limit are always sent.
     */
    @GET("v1/match/{id}/comments")
    fun getComments(@Path("id") idMatch: Long, @Query("hash") hash: String?,
                    @Query("init") init: Int, @Query("limit") limit: Int,
                    @QueryMap defaultParams: Map<String, String>): Call<APIResponse<List<Comment>?>?>

    /**
     * countable is the only optional filter besides hash and is left out when null.
     */
    @GET("v1/competitions/tournament/{id}/comments")
    fun getWall(@Path("id") idCompetition: Long,
                    @Query("hash") hash: String?,
                    @Query("init") init: Int,
                    @Query("limit") limit: Int,
                    @Query("countable") countable: Int?,
                    @QueryMap defaultParams: Map<String, String>): Call<APIResponse<List<Comment>?>?>

    /**
     * Paged pull wall with the same paging rules as getComments.
     */
    @GET("v1/competitions/pull/{id}/comments")
    fun getPullWall(@Path("id") idCompetition: Long, @Query("hash") hash: String?,
                    @Query("init") init: Int, @Query("limit") limit: Int,
                    @QueryMap defaultParams: Map<String, String>): Call<APIResponse<List<Comment>?>?>

    /**
     * Tournament counterpart of getLeagueClassification with the same path placeholders, under a
     * literal "v2/" prefix.
     */
    @GET("v2/competitions/tournament/{id_league}/standings/{id_category}")
    fun getTournamentLeagueClassification(@Path("id_league") idLeague: Long,
                                @Path("id_category") idCategory: Long,
                                @Query("hash") hash: String?,
                                @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<LeagueClassification?>?>

    /**
     * Tournament counterpart of getLeagueResult; a null round is left out.
     */
    @GET("v2/competitions/tournament/{id_league}/results/{id_category}")
    fun getTournamentLeagueResult(@Path("id_league") idLeague: Long,
                        @Path("id_category") idCategory: Long,
                        @Query("hash") hash: String?,
                        @Query("round") idRound: Int?,
                        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<LeagueGroupMatch?>?>

    /**
     * Every filter is nullable and dropped when null. federation is a Boolean sent as
     * "true"/"false", and init and limit are always present.
     */
    @GET("v1/competitions/tournaments")
    fun tournament(@Query("hash") hash: String?,
                   @Query("lat") latitude: Double?,
                   @Query("lon") longitude: Double?,
                   @Query("q") query: String?,
                   @Query("club_id") clubId: Long?,
                   @Query("federation") federationMode: Boolean?,
                   @Query("province") provinceId: Long?,
                   @Query("country_id") countryId: Long?,
                   @Query("status") status: Int?,
                   @Query("init") init: Int,
                   @Query("limit") limit: Int,
                   @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<Competition>>?>

    /**
     * Sends no hash; paging is always included, and federation_id, status and q are optional.
     */
    @GET(currentVersion + federativePath + "competitions/tournaments")
    fun getFederativeTournaments(
        @Query("federation_id") federationId: Long?,
        @Query("status") status: Int?,
        @Query("q") query: String?,
        @Query("init") init: Int,
        @Query("limit") limit: Int,
        @QueryMap defaultParams: Map<String, String>): Call<APIResponse<List<Competition>?>?>

    /**
     * Paged list under "v1/clubs/federations/" returning Club entries.
     */
    @GET("v1/clubs/federations/")
    fun federations(@Query("hash") hash: String?, @Query("init") init: Int,
                    @Query("limit") limit: Int, @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<Club>?>>

    /**
     * Paged pull search; location, province, radius and category filters are each left out when
     * null.
     */
    @GET("v1/competitions/pulls")
    fun getPulls(@Query("hash") hash: String?,
                 @Query("lat") latitude: Double?,
                 @Query("lon") longitude: Double?,
                 @Query("province") idProvince: Long?,
                 @Query("radius") radius: Int?,
                 @Query("category_id") idCategory: Long?,
                 @Query("init") init: Int,
                 @Query("limit") limit: Int,
                 @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<Pull>>?>

    /**
     * idPull is nullable, but a null path value makes Retrofit throw. The argument named query is
     * sent under the key hash.
     */
    @GET("v1/competitions/pull/{id}/inscriptions")
    fun getPullInscriptions(@Path("id") idPull: Long?,
                            @Query("hash") query: String?,
                            @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<PullInscriptions?>?>

    /**
     * Shares its DELETE path with pullDisEnroll but adds a required player query value to target a
     * specific player.
     */
    @DELETE("v1/competitions/pull/{id}/cancel-inscription")
    fun cancelPullInscription(@Path("id") idPull: Long,
                        @Query("hash") hash: String?,
                        @Query("player") idPlayer: Long,
                        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<Pull?>?>

    /**
     * Same path as cancelPullInscription without a player value, so only hash and the shared
     * parameters identify who is removed.
     */
    @DELETE("v1/competitions/pull/{id}/cancel-inscription")
    fun pullDisEnroll(@Path("id") id: Long, @Query("hash") hash: String?,
                        @QueryMap defaultParams: Map<String, String>): Call<APIResponse<Pull?>?>

    /**
     * Form post that sends only hash and the shared parameters.
     */
    @FormUrlEncoded
    @POST("v1/competitions/pull/{id}/enroll")
    fun pullEnroll(@Path("id") id: Long, @Field("hash") hash: String?,
                    @FieldMap defaultParams: Map<String, String>): Call<APIResponse<Pull?>?>

    /**
     * Form post with a currentVersion prefix, unlike the other "v1/" pull endpoints.
     */
    @FormUrlEncoded
    @POST(currentVersion + "competitions/pull/{id}/finalize")
    fun finalizePull(@Path("id") idPull: Long, @Field("hash") hash: String?,
                   @FieldMap defaultParams: Map<String, String>): Call<APIResponse<Boolean?>?>

    /**
     * Pull detail by id; the response type matches pullEnroll and pullDisEnroll.
     */
    @GET("v1/competitions/pull/{id}")
    fun getPullDetail(@Path("id") id: Long, @Query("hash") hash: String?,
                    @QueryMap defaultParams: Map<String, String>): Call<APIResponse<Pull?>?>

    /**
     * player is a required Long and is always in the body.
     */
    @FormUrlEncoded
    @POST("v1/competitions/pull/{id}/inscription/wait-to-list")
    fun movePullInscription(@Path("id") idPull: Long, @Field("hash") hash: String?,
                            @Field("player") idPlayer: Long,
                            @FieldMap defaultParams: Map<String, String>): Call<APIResponse<Boolean?>?>

    /**
     * No hash is sent, only the id in the path and the shared parameters.
     */
    @GET("v1/competitions/tournament/{id}/")
    fun tournamentDetails(@Path("id") id: Long,
                   @QueryMap defaultParams: Map<String, String>): Call<APIResponse<Competition?>?>

    /**
     * The path is assembled from three constants into
     * "v2/competitions/{competition_id}/team/search-player". players_ids and q are left out when
     * null.
     */
    @GET(currentVersion + "competitions/" + "{competition_id}/team/search-player")
    fun searchPlayerForTeam(@Path("competition_id") idCompetition: Long,
                               @Query("hash") hash: String?,
                               @Query("players_ids") idsPlayer: String?,
                               @Query("q") name: String?,
                               @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<User>?>?>


    /**
     * category and countable are optional and left out when null.
     */
    @GET(currentVersion + "competitions/tournament/{id}/livescore")
    fun liveScore(@Path("id") idCompetition: Long,
                  @Query("category") idCategory: Long?,
                  @Query("hash") hash: String?,
                  @Query("countable") countable: Int?,
                  @QueryMap defaultParams: Map<String, String>
                  ): Call<APIResponse<List<LiveScore>?>?>

    /**
     * Same match id path family as getMatch but ending in results.
     */
    @GET("v1/match/{id}/results")
    fun getMatchResults(@Path("id") idMatch: Long,
                        @Query("hash") hash: String?,
                        @QueryMap defaultParams: Map<String, String>
                        ): Call<APIResponse<Match?>?>

    /**
     * countable is optional and left out when null. The path keeps a trailing slash.
     */
    @GET("v1/match/{id}/")
    fun getMatch(@Path("id") idMatch: Long,
                 @Query("countable")countable: Int?,
                        @Query("hash") hash: String?,
                        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<Match?>?>


    /**
     * consolation is optional; when null it is left out, otherwise it is sent as "true" or
     * "false".
     */
    @GET("v1/bracket")
    fun bracket(@Query("category_id") idCategoryCompetition: Long,
                @Query("consolation") consolation: Boolean?,
                @QueryMap defaultParams: Map<String, String>): Call<APIResponse<List<Stage>>?>

    /**
     * Finalists for a tournament id under the currentVersion prefix.
     */
    @GET(currentVersion + "competitions/tournament/{id}/finalists")
    fun finalist(@Path("id") idCompetition: Long,
                 @Query("hash") hash: String?,
                 @QueryMap defaultParams: Map<String, String>
                 ): Call<APIResponse<List<Finalist>?>?>

    /**
     * Multipart enrolment in which only hash and category_id must be given, and the other parts
     * are skipped when null. idCompetition is nullable, but Retrofit throws on a null path value.
     * The image part is sent as an upload named avatar with filename image.png.
     */
    @Multipart
    @POST("v1/competitions/tournament/{id}/enroll")
    fun enroll(@Path("id") idCompetition: Long?,
               @Part("hash") hash: RequestBody,
               @Part("partner_id") partnerId: RequestBody?,
               @Part("players_ids") playersIds: RequestBody?,
               @Part("players_string") userlist: RequestBody?,
               @Part("payers_string") whosGoingToPay: RequestBody?,
               @Part("membership_string") areMemberships: RequestBody?,
               @Part("availability") availability: RequestBody?,
               @Part("name") teamName: RequestBody?,
               @Part("avatar\"; filename=\"image.png\" ") image: RequestBody?,
               @Part("category_id") idCategory: RequestBody,
               @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<Boolean?>?>

    /**
     * isClubMember is a Short sent in its decimal form, for example 1 becomes "1". other_players
     * is the JSONArray's toString() text, and team_name is left out when null.
     */
    @FormUrlEncoded
    @POST("v3/payment/competition")
    fun payIncriptionCompetition(
                      @Field("competition_id") competitionId: Int,
                      @Field("user_host") userHost: String,
                      @Field("host_membership") isClubMember: Short,
                      @Field("other_players") otherPlayers: JSONArray,
                      @Field("no_available_time") noAvailable: String,
                      @Field("category_id") categoryId: Int,
                      @Field("team_name") teamName: String?,
                      @FieldMap defaultParams: Map<String, String>
    ): Call<APIResponse<PaymentCompetitionResponse>?>

    /**
     * POST whose values all travel as query parameters, so the body is empty. is_club_membership
     * is a Short sent in decimal.
     */
    @POST("v3/payment/competition/secondary")
    fun payIncriptionCompetitionInvited(
        @Query("hash") userHash: String,
        @Query("team_id") idTeam: Long,
        @Query("is_club_membership") isClubMember: Short,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<PaymentCompetitionResponse>?>

    /**
     * The argument named user is sent as the hash field.
     */
    @FormUrlEncoded
    @POST(currentVersion + "payment/tpv/delete-payment-data")
    fun deletePaymentData(      @Field("hash") user: String?,
                                    @FieldMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<Boolean?>?>

    /**
     * player and competition_team are required Long fields, and hash is left out when null.
     */
    @FormUrlEncoded
    @POST(currentVersion + "payment/tpv/update-payment-method-to-cash")
    fun sendPayedWithCash(         @Field("hash") userHash: String?,
                                   @Field("player") playerId: Long,
                                   @Field("competition_team") competitionTeamId: Long,
                                      @FieldMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<Boolean?>?>

    /**
     * deviceData, nonce and booking_uuid are all non-null and always present in the form body.
     */
    @FormUrlEncoded
    @POST("v3/payment/v1/brainTree/transaction")
    fun brainTreeTransaction(@Field("deviceData") deviceData:String,
                   @Field("nonce") nonce:String,
                   @Field("booking_uuid") bookingUuid:String,
                   @FieldMap defaultParams: Map<String, String>): Call<APIResponse<BrainTreeTransactionResponse?>>

    /**
     * The first argument, despite its name, is sent as the card_id field.
     */
    @FormUrlEncoded
    @POST("v3/payment/v1/card/delete")
    fun deletePaymentCard(@Field("card_id") hash:String,
                          @Field("user_uuid") uuid:String = "5d9c39ee8785c",
                          @FieldMap defaultParams: Map<String, String>): Call<APIResponse<Any?>>

    /**
     * hash is required and always sent alongside user_uuid and the shared parameters.
     */
    @FormUrlEncoded
    @POST("v3/payment/v1/user/cards")
    fun getPaymentCards(@Field("hash") hash:String,
                          @Field("user_uuid") uuid:String = "5d9c39ee8785c",
                          @FieldMap defaultParams: Map<String, String>): Call<APIResponse<PaymentDataResponse?>>

    /**
     * Form post with no named fields, so the body consists only of the shared parameters.
     */
    @FormUrlEncoded
    @POST("v3/payment/v1/brainTree/token")
    fun getBrainTreeToken(@FieldMap defaultParams: Map<String, String>): Call<APIResponse<BrainTreeTokenResponse?>>

    /**
     * Takes only the shared parameters and returns a Boolean payload.
     */
    @GET("v3/device/check")
    fun socialStatus(
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<Boolean?>?>

    /**
     * Settings for the user identified by hash under the currentVersion prefix.
     */
    @GET(currentVersion + "settings")
    fun settings(
        @Query("hash") hash: String?,
        @QueryMap defaultParams: Map<String, String>
                   ): Call<APIResponse<Settings?>?>

    /**
     * Returns the app configuration payload; hash is left out when null.
     */
    @GET("v3/appconfig")
    fun getConfigApp(
        @Query("hash") hash: String?,
        @QueryMap defaultParams: Map<String, String>
                    ): Call<APIResponse<ConfigApp?>>

    /**
     * limit is the only named query value; no hash is sent.
     */
    @GET("v3/home")
    fun getHomeData(
        @Query("limit") limit: Int,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<ArrayList<MenuItem>?>?>

    /**
     * id is nullable in the signature, but a null path value makes Retrofit throw when it builds
     * the request.
     */
    @GET("v3/player/historic/{id}")
    fun getPlayerHistoric(@Path("id") idPlayer: String?,
                          @Query("init") init: Int,
                          @Query("limit") limit: Int,
                          @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<CompetitionHistoric>?>?>

    /**
     * Both the list and its items are nullable, so callers must handle null entries.
     */
    @GET(currentVersion + "payment-historic")
    fun getPaymentHistoric(
        @Query("hash") userHash: String?,
        @QueryMap defaultParams: Map<String, String>
        ): Call<APIResponse<List<Purchase?>?>?>

    /**
     * The inscription id is sent as the id query parameter of a DELETE with no body.
     */
    @DELETE("v1/delete-inscription")
    fun cancelInscription(
        @Query("hash") hash: String?,
        @Query("id") idInscription: Long,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<Boolean?>?>

    /**
     * No hash is sent; the inscription is identified only by the path id.
     */
    @DELETE(currentVersion + federativePath + "inscription/{competition_team_id}/cancel")
    fun cancelFederativeInscription(
        @Path("competition_team_id" ) idInscription: Long,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<Boolean?>?>

    /**
     * The argument named user is sent under the key hash.
     */
    @GET(currentVersion + "payment/tpv/payment-data-info")
    fun getPaymentDataInfo( @Query("hash") user: String?,
                            @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<UserPaymentData?>?>

    /**
     * Federate profile by numeric id; the response is nullable only at the payload level.
     */
    @GET(currentVersion + federativePath + "profile/{id}")
    fun getFederateProfile(
        @Path("id") id: Long,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<FederateProfile?>>



    //************************************* Monitor *****************************************************
    @GET(currentVersion + "monitors")
    fun monitors(
        @Query("hash") hash: String?,
        @Query("province") idCity: Long?,
        @Query("q") query: String?,
        @Query("levels") levels: String?,
        @Query("ages") ages: String?,
        @Query("init") init: Int,
        @Query("limit") limit: Int,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<Monitor>?>?>

    /**
     * Paged player search scoped to one monitor; q is left out when null.
     */
    @GET(currentVersion + "monitor/{id}/search-players")
    fun monitorSearchPupil(
        @Path("id") idMonitor: Long,
        @Query("hash") hash: String?,
        @Query("q") name: String?,
        @Query("init") init: Int,
        @Query("limit") limit: Int,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<User>?>?>

    /**
     * hours is a single String, so the caller formats it before sending.
     */
    @FormUrlEncoded
    @POST(currentVersion + "monitor/{id_monitor}/store-player-assistance")
    fun storePlayerAssistance(
        @Path("id_monitor") idMonitor: Long,
        @Field("hash") hash: String?,
        @Field("player") idPlayer: Long,
        @Field("hours") hours: String?,
        @FieldMap defaultParams: Map<String, String>
    ): Call<APIResponse<Boolean?>?>

    /**
     * Monitor detail by id, with hash and the shared parameters in the query.
     */
    @GET(currentVersion + "monitor/{id}")
    fun monitor(
        @Path("id") idMonitor: Long,
        @Query("hash") hash: String?,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<Monitor?>?>

    /**
     * Paged list of a monitor's players; init and limit are always sent.
     */
    @GET(currentVersion + "monitor/{id}/players")
    fun monitorPlayers(
        @Path("id") idMonitor: Long,
        @Query("hash") hash: String?,
        @Query("init") init: Int,
        @Query("limit") limit: Int,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<User>?>?>

    /**
     * Each setting is optional and left out when null. days is a single pre-formatted String.
     */
    @FormUrlEncoded
    @POST(currentVersion + "monitor/{id_monitor}/store-availability")
    fun monitorStoreAvailability(
        @Path("id_monitor") idMonitor: Long,
        @Field("hash") hash: String?,
        @Field("duration") duration: Int?,
        @Field("max_players") maxPlayers: Int?,
        @Field("age") age: Int?,
        @Field("level") level: Int?,
        @Field("start_hour") startHour: String?,
        @Field("days") days: String?,
        @FieldMap defaultParams: Map<String, String>
    ): Call<APIResponse<Boolean?>?>

    /**
     * Same fields as monitorStoreAvailability except days, so an update cannot change the days
     * through this request.
     */
    @FormUrlEncoded
    @POST(currentVersion + "monitor/{id_monitor}/update-availability/{id_availability}")
    fun monitorUpdateAvailability(
        @Path("id_monitor") idMonitor: Long,
        @Path("id_availability") idAvailability: Long,
        @Field("hash") hash: String?,
        @Field("duration") duration: Int?,
        @Field("max_players") maxPlayers: Int?,
        @Field("age") age: Int?,
        @Field("level") level: Int?,
        @Field("start_hour") startHour: String?,
        @FieldMap defaultParams: Map<String, String>
    ): Call<APIResponse<Boolean?>?>

    /**
     * Shares its path with monitorPlayerAvailability, which adds an optional player filter.
     */
    @GET(currentVersion + "monitor/{id}/availability")
    fun monitorAvailability(
        @Path("id") idMonitor: Long,
        @Query("hash") hash: String?,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<Availability>?>?>

    /**
     * date and start_hour are optional and left out when null.
     */
    @GET(currentVersion + "monitor/{id}/assistance")
    fun monitorAssistance(
        @Path("id") idMonitor: Long,
        @Query("hash") hash: String?,
        @Query("date") date: String?,
        @Query("start_hour") startHour: String?,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<APIMonitorAssistance?>?>

    /**
     * Retrofit fills path placeholders by name, so listing idAssistance before idMonitor does not
     * swap them in the URL. assisted is a required Int.
     */
    @FormUrlEncoded
    @POST(currentVersion + "monitor/{id_monitor}/confirm-assistance/{id_assistance}")
    fun confirmAssistance(
        @Path("id_assistance") idAssistance: Long,
        @Path("id_monitor") idMonitor: Long, @Field("hash") hash: String?,
        @Field("assisted") assisted: Int, @FieldMap defaultParams: Map<String, String>
    ):
            Call<APIResponse<Boolean?>?>

    /**
     * DELETE with both ids in the path and hash in the query.
     */
    @DELETE(currentVersion + "monitor/{id}/delete-availability/{id_availability}")
    fun monitorDeleteAvailability(
        @Path("id") idMonitor: Long,
        @Path("id_availability") idAvailability: Long,
        @Query("hash") hash: String?,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<Boolean?>?>

    /**
     * Same path as monitorAvailability. When idPlayer is null the player value is left out and the
     * request matches monitorAvailability exactly.
     */
    @GET(currentVersion + "monitor/{id}/availability")
    fun monitorPlayerAvailability(
        @Path("id") idMonitor: Long,
        @Query("hash") hash: String?,
        @Query("player") idPlayer: Long?,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<Availability>?>?>

    /**
     * date is optional and left out when null.
     */
    @GET(currentVersion + "monitor/{id}/schedule")
    fun monitorSchedule(
        @Path("id") idMonitor: Long,
        @Query("hash") hash: String?,
        @Query("date") date: String?,
        @QueryMap defaultParams: Map<String, String>
    ): Call<APIResponse<List<AvailabilityHour>?>?>
}
