/*
 * Wraps a Retrofit endpoint interface in one singleton that turns app-level arguments into request
 * parameters and hands each call to the caller's callback. createEndpoint must run once before any
 * other method, because endpoints is lateinit and every wrapper dereferences it. Most wrappers
 * also pass the shared DEFAULT_PARAMS map, which init fills, apiUpdateParams rebuilds and
 * apiUpdateParam edits one key at a time, so a change there reaches every later request. Before
 * sending, wrappers reshape their input: a Location becomes lat/lon, optional flags become null so
 * they are left out, files and strings become multipart RequestBody parts, and lists become JSON
 * arrays or joined strings. Nearly all calls are enqueued asynchronously; setTokenFCM blocks,
 * rankingv2 suspends, and getHomeData returns its Call unsent.
 */
package com.zalletor.zalletor.api

import android.content.Context
import android.location.Location
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zalletor.zalletor.ApplicationBase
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
import com.zalletor.zalletor.model.Clash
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
import com.zalletor.zalletor.model.Inscription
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
import com.zalletor.zalletor.model.PlayerInscription
import com.zalletor.zalletor.model.PreRegisterUser
import com.zalletor.zalletor.model.Pull
import com.zalletor.zalletor.model.PullInscriptions
import com.zalletor.zalletor.model.Purchase
import com.zalletor.zalletor.model.RelatedProductToInclude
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
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.model.UserBookingHistory
import com.zalletor.zalletor.model.UserPaymentData
import com.zalletor.zalletor.model.UserValidateResponse
import com.zalletor.zalletor.model.WeatherResponse
import com.zalletor.zalletor.utils.DateUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback

/**
 * Holds no per-request state of its own; apart from the Retrofit proxy in endpoints, the only
 * shared state is DEFAULT_PARAMS, which every caller in the app reads through these wrappers.
 */
object API {
    /**
     * Stays unassigned until createEndpoint runs; any wrapper called before that throws
     * UninitializedPropertyAccessException at the endpoints access, before a request is built or a
     * callback is reached.
     */
    lateinit var endpoints: APIEndpoints

    /**
     * The same map instance goes to nearly every endpoint method, so a key added, changed or
     * removed here shows up in all requests sent after the change, and a removed key is simply
     * absent from them.
     */
    var DEFAULT_PARAMS: MutableMap<String, String> = HashMap()

    /**
     * Runs once, on first access to the API object, copying whatever the ApplicationBase values
     * hold at that moment; values that change later only reach requests after apiUpdateParams or
     * apiUpdateParam is called. Here id_app comes from ApplicationBase.APP_ID_BUNDLE, while
     * apiUpdateParams takes it from AppUtils.getAppPackageName().
     */
    init {
        DEFAULT_PARAMS["api_key"] = ApplicationBase.API_KEY
        DEFAULT_PARAMS["device"] = ApplicationBase.DEVICE
        DEFAULT_PARAMS["v_app"] = ApplicationBase.V_APP
        DEFAULT_PARAMS["v_os"] = ApplicationBase.V_OS
        DEFAULT_PARAMS["lang"] = ApplicationBase.LANG
        DEFAULT_PARAMS["tz"] = ApplicationBase.TZ
        DEFAULT_PARAMS["country_code"] = ApplicationBase.COUNTRY_CODE
        DEFAULT_PARAMS["device_model"] = Build.MODEL
        DEFAULT_PARAMS["id_app"] = ApplicationBase.APP_ID_BUNDLE
        DEFAULT_PARAMS["os_app"] = "Android"
    }

    /**
     * Only the first call builds the proxy; later calls keep it and ignore their context argument,
     * so the context given first is the one passed to RestAdapterSingleton.getInstance.
     */
    fun createEndpoint(context: Context?) {
        if (!this::endpoints.isInitialized) {
            endpoints =
                RestAdapterSingleton.getInstance(context).create(
                    APIEndpoints::class.java
                )
        }
    }

    /**
     * Rebuilds the common parameters from the current ApplicationBase values, for example after
     * the language or time zone changes.
     */
    @JvmStatic
    fun apiUpdateParams() {
        // Clearing first means every key set earlier through apiUpdateParam, and any key not
        // listed below, is dropped; such a key must be set again after this call if it is still
        // needed.
        DEFAULT_PARAMS.clear()
        DEFAULT_PARAMS["api_key"] = ApplicationBase.API_KEY
        DEFAULT_PARAMS["device"] = ApplicationBase.DEVICE
        DEFAULT_PARAMS["v_app"] = ApplicationBase.V_APP
        DEFAULT_PARAMS["v_os"] = ApplicationBase.V_OS
        DEFAULT_PARAMS["os_app"] = "Android"
        DEFAULT_PARAMS["lang"] = ApplicationBase.LANG
        DEFAULT_PARAMS["tz"] = ApplicationBase.TZ
        DEFAULT_PARAMS["country_code"] = ApplicationBase.COUNTRY_CODE
        DEFAULT_PARAMS["device_model"] = Build.MODEL
        DEFAULT_PARAMS["id_app"] =
            AppUtils.getAppPackageName()
    }

    /**
     * Sets or removes a single common parameter without touching the others. Example:
     * apiUpdateParam("lang", null) removes lang from all later requests until apiUpdateParams or a
     * non-null apiUpdateParam puts it back.
     */
    @JvmStatic
    fun apiUpdateParam(key: String, value: String?) {
        if (value == null) {
            DEFAULT_PARAMS.remove(key)
        } else {
            DEFAULT_PARAMS[key] = value
        }
    }

    /**
     * Fetches app configuration; the result arrives on the callback, as with every other enqueue
     * in this object.
     */
    fun getConfigApp(hash: String?, callback: BaseCallback<ConfigApp?>?) {
        val call = endpoints.getConfigApp(hash, DEFAULT_PARAMS)
        // The !! throws NullPointerException if the endpoint method returns a null Call; this
        // pattern repeats in most wrappers below, and a null callback is handed to enqueue as is.
        call!!.enqueue(callback)
    }

    /**
     * Lists clubs one page at a time, init being the offset and limit the page size, filtered by
     * text, country and either coordinates or province.
     */
    @JvmStatic
    fun getClubs(
        hash: String?, location: Location?, provinceId: Long?, countryId: Long?, query: String?, init: Int, limit: Int,
        callback: Callback<APIResponse<List<Club>>>?
    ) {
        // Coordinates start empty and are filled only when a location is given, so with no
        // location no lat/lon is sent.
        var lat: Double? = null
        var lon: Double? = null
        if (location != null) {
            lat = location.latitude
            lon = location.longitude
        }
        // A province, even id 0, wins over coordinates. Example: a location of 40.4, -3.7 plus
        // provinceId 28 sends provinceId 28 with lat and lon null; getTournaments and getPull
        // instead treat 0 as no province.
        if (provinceId != null) {
            lat = null
            lon = null
        }
        val call = endpoints.clubs(hash, lat, lon, provinceId, countryId, query, init, limit, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * club.id!! throws before any request if the club has no id; the overloads taking idClub avoid
     * that by receiving the id directly.
     */
    @JvmStatic
    fun getClubDetails(hash: String?, club: Club, callback: BaseCallback<Club?>?) {
        val call = endpoints.clubDetails(club.id!!, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Marks a club as favourite for the user identified by token and hash; the Boolean result
     * comes back through the BaseCallback.
     */
    @JvmStatic
    fun addClubFavorite(club: Club, token: String?, hash: String?, callback: BaseCallback<Boolean>?) {
        val call = endpoints.addClubFavorite(club.id!!, token, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    @JvmStatic
    fun removeClubFavorite(club: Club, token: String?, hash: String?, callback: BaseCallback<Boolean>?) {
        val call = endpoints.removeClubFavorite(club.id!!, token, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Same request as the Club overload above, for callers that hold only the numeric id.
     */
    @JvmStatic
    fun addClubFavorite(idClub: Long, token: String?, hash: String?, callback: BaseCallback<Boolean>?) {
        val call = endpoints.addClubFavorite(idClub, token, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    @JvmStatic
    fun removeClubFavorite(idClub: Long, token: String?, hash: String?, callback: BaseCallback<Boolean>?) {
        val call = endpoints.removeClubFavorite(idClub, token, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Pages through federations with the same init/limit offset scheme as getClubs.
     */
    @JvmStatic
    fun getFederations(hash: String?, init: Int, limit: Int, callback: BaseCallback<List<Club>?>?) {
        val call = endpoints.federations(hash, init, limit, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Lists competitions with optional filters; null filters are passed through unchanged.
     */
    @JvmStatic
    fun getTournaments(
        hash: String?,
        location: Location?,
        query: String?,
        clubId: Long?,
        federationMode: Boolean?,
        provinceId: Long?,
        countryId: Long?,
        statusId: Int?,
        init: Int,
        limit: Int,
        callback: Callback<APIResponse<List<Competition>>?>?
    ) {
        // Same location handling as getClubs, except that a provinceId of 0 does not clear the
        // coordinates.
        var lat: Double? = null
        var lon: Double? = null
        if (location != null) {
            lat = location.latitude
            lon = location.longitude
        }
        // Example: provinceId 0 with a location keeps lat/lon and still sends provinceId 0;
        // provinceId 5 with a location drops lat/lon; a null provinceId keeps lat/lon.
        if (provinceId != null && provinceId.toLong() != 0L) {
            lat = null
            lon = null
        }
        val call = endpoints.tournament(
            hash, lat, lon, query, clubId, federationMode, provinceId, countryId,
            statusId, init, limit, DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * competition.id!! must be set; unlike most wrappers no user hash is sent, only
     * DEFAULT_PARAMS.
     */
    @JvmStatic
    fun getTournamentDetails(competition: Competition, callback: Callback<APIResponse<Competition?>?>?) {
        val call = endpoints.tournamentDetails(competition.id!!, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Requests the finalists of one competition by its id.
     */
    @JvmStatic
    fun getFinalists(hash: String?, idCompetition: Long, callback: Callback<APIResponse<List<Finalist>?>?>?) {
        val call = endpoints.finalist(idCompetition, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Fetches one round of league results inside a tournament; index selects which result set is
     * returned.
     */
    @JvmStatic
    fun getTournamentLeagueResult(
        hash: String?,
        idLeague: Long,
        idCategory: Long?,
        index: Int?,
        callback: Callback<APIResponse<LeagueGroupMatch?>?>?
    ) {
        // idCategory!! throws NullPointerException when the category is null, so callers must
        // resolve a category before calling.
        val call = endpoints.getTournamentLeagueResult(idLeague, idCategory!!, hash, index, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Same category requirement as getTournamentLeagueResult; here the standings are requested
     * instead of results.
     */
    @JvmStatic
    fun getTournamentLeagueClassification(
        hash: String?,
        idLeague: Long,
        idCategory: Long?,
        callback: Callback<APIResponse<LeagueClassification?>?>?
    ) {
        val call = endpoints.getTournamentLeagueClassification(idLeague, idCategory!!, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads the full city list with no paging or user hash.
     */
    fun getCities(callback: Callback<APIResponse<List<City>?>?>?) {
        val call = endpoints.cities(DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads the towns of one city; city.id is forwarded without a null check.
     */
    fun getTowns(city: City, callback: Callback<APIResponse<List<Town>?>?>?) {
        val call = endpoints.towns(city.id, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Runs the request synchronously on the calling thread and returns the parsed body, so it must
     * be called off the Android main thread.
     */
    @JvmStatic
    fun setTokenFCM(token: String?, hash: String?): APIResponse<Boolean>? {
        return try {
            // The third argument is the fixed literal "android_id", sent alongside the token and
            // hash.
            val call = endpoints.tokenSync(token, hash, "android_id", DEFAULT_PARAMS)
            // body() is null when the server answers with a non-success status, so callers get
            // null both for that and for the IOException below; other exceptions are not caught.
            call!!.execute().body()
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Email/password login; the token is forwarded as given, and the resulting User comes back
     * through the callback.
     */
    fun login(email: String?, password: String?, token: String?, callback: Callback<APIResponse<User?>?>?) {
        val call = endpoints.login(email, password, token, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Registers a new user. Missing user, category or city fail locally through onFailure(null,
     * null) with no request, so the callback must handle a null call and a null throwable.
     */
    @JvmStatic
    fun register(
        user: User?, password: String?, token: String?, federateEmail: String?, dpg: Int?, dpgm: Int?, dpgmm: Int?,
        dpgn: Int?, callback: Callback<APIResponse<User?>?>?
    ) {
        if (user == null) {
            callback?.onFailure(null, null)
            return
        }
        if (user.category == null) {
            callback?.onFailure(null, null)
            return
        }
        if (user.city == null) {
            callback?.onFailure(null, null)
            return
        }
        // The birth date is sent as yyyy-MM-dd, e.g. 1990-05-17, while userUpdate sends
        // dd/MM/yyyy.
        val dob: String? = if (user.dob != null) DateUtils.getFormatted(user.dob, "yyyy-MM-dd") else null
        // Each consent flag becomes true when its Int is present, whatever the number, and null
        // otherwise so the parameter is left out. Example: dpg = 0 still sends true.
        val dpgBoolean: Boolean? = if (dpg != null) true else null
        val dpgmBoolean: Boolean? = if (dpgm != null) true else null
        val dpgmmBoolean: Boolean? = if (dpgmm != null) true else null
        val dpgnBoolean: Boolean? = if (dpgn != null) true else null

        // user.category, user.country and user.city ids are dereferenced with !!, so a non-null
        // object whose id is null throws NullPointerException here.
        val call = endpoints.register(
            user.email,
            user.name,
            user.surname,
            user.username_social,
            user.genre,
            user.category!!.id!!,
            user.country.id!!,
            user.city.id!!,
            password,
            token,
            user.license,
            user.dni,
            user.phone_code.id,
            user.phone,
            user.tutorName,
            user.tutorEmail,
            dob,
            user.side,
            federateEmail,
            dpgBoolean,
            dpgmBoolean,
            dpgmmBoolean,
            dpgnBoolean,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Logs in through a social account; only the platform name, platform_id, the user's email and
     * the token are sent.
     */
    fun loginSocial(
        userFacebook: User?, token: String?, platform_id: String?, callback: Callback<APIResponse<User?>?>?,
        platformFaceb: Boolean
    ) {

        if (userFacebook == null) {
            callback?.onFailure(null, null)
            return
        }
        // platformFaceb selects the platform string: true sends "facebook", false sends "google";
        // the request is otherwise identical.
        if (platformFaceb) {
            val call =
                endpoints.loginSocial("facebook", platform_id, userFacebook.email, token, DEFAULT_PARAMS)
            call!!.enqueue(callback)
        } else {
            val call =
                endpoints.loginSocial("google", platform_id, userFacebook.email, token, DEFAULT_PARAMS)
            call!!.enqueue(callback)
        }
    }

    /**
     * Shorter registration for social sign-up, with the same local guards as register and the same
     * onFailure(null, null) convention.
     */
    @JvmStatic
    fun registerFacebook(user: User?, token: String?, callback: Callback<APIResponse<User?>?>?) {
        if (user == null) {
            callback?.onFailure(null, null)
            return
        }
        if (user.category == null) {
            callback?.onFailure(null, null)
            return
        }
        if (user.city == null) {
            callback?.onFailure(null, null)
            return
        }
        // Only email, names, genre, category id, city id and token are sent; category and city ids
        // are dereferenced with !!.
        val call = endpoints.registerFacebook(
            user.email,
            user.name,
            user.surname,
            user.genre,
            user.category!!.id!!,
            user.city.id!!,
            token,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Validates the user session identified by hash and token and returns the current User.
     */
    @JvmStatic
    fun checkUser(hash: String?, token: String?, callback: Callback<APIResponse<User?>?>?) {
        val call = endpoints.checkUser(hash, token, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Searches users by name in pages of a fixed size of 30; init is the offset.
     */
    @JvmStatic
    fun searchUser(hash: String?, name: String?, init: Int, callback: Callback<APIResponse<List<User>>>?) {
        // Offset and page size are sent as strings, e.g. init 60 becomes "60" and returns users 60
        // to 89.
        val call = endpoints.searchUser(
            hash,
            name,
            init.toString(),
            30.toString(),
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Looks up pre-registered players by federation and license number.
     */
    @JvmStatic
    fun searchFederateUser(
        federationId: Long,
        license: String?,
        callback: Callback<APIResponse<List<PreRegisterUser>>?>?
    ) {
        val call = endpoints.searchFederateUser(federationId, license, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Links the logged-in profile to a federation record by license and email.
     */
    @JvmStatic
    fun syncProfileFederateUser(
        hash: String?,
        license: String?,
        email: String?,
        federationId: Long,
        callback: Callback<APIResponse<User?>?>?
    ) {
        val call = endpoints.syncProfileFederateUser(hash, license, email, federationId, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads the logged-in user's own profile.
     */
    @JvmStatic
    fun getProfile(hash: String?, callback: Callback<APIResponse<User?>?>?) {
        val call = endpoints.getProfile(hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads another user's public profile by id; hash identifies the requester.
     */
    @JvmStatic
    fun getPublicProfile(id: String?, hash: String?, callback: Callback<APIResponse<User?>?>?) {
        val call = endpoints.getPublicProfile(id, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Pages through a player's competition history with the usual init/limit offset scheme.
     */
    fun getPlayerHistoric(
        idPlayer: String?, init: Int, limit: Int,
        callback: Callback<APIResponse<List<CompetitionHistoric>?>?>
    ) {
        val call = endpoints.getPlayerHistoric(idPlayer, init, limit, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Sends a multipart profile update; a null user fails locally through onFailure(null, null)
     * without a request.
     */
    @JvmStatic
    fun userUpdate(user: User?, avatar: File?, callback: Callback<APIResponse<User?>?>?) {
        if (user == null) {
            callback?.onFailure(null, null)
            return
        }

        // The avatar is attached only if the file exists on disk; a missing path is skipped rather
        // than failing the request.
        var uploadFile: RequestBody? = null
        if (avatar != null) {
            if (avatar.exists()) {
                uploadFile = avatar.asRequestBody("image/*".toMediaType())
            }
        }

        // hash is the one text part always built; every other field below becomes a part only when
        // its source value is non-null.
        val hash = user.hash.toRequestBody("text/plain".toMediaType())
        var name: RequestBody? = null
        if (user.name != null) {
            name = user.name.toRequestBody("text/plain".toMediaType())
        }
        var surname: RequestBody? = null
        if (user.surname != null) {
            surname = user.surname.toRequestBody("text/plain".toMediaType())
        }
        var username: RequestBody? = null
        if (user.username_social != null) {
            username = user.username_social.toRequestBody("text/plain".toMediaType())
        }
        var genre: RequestBody? = null
        if (user.genre != null) {
            genre = user.genre.toRequestBody("text/plain".toMediaType())
        }
        var phone: RequestBody? = null
        if (user.phone != null) {
            phone = user.phone.toRequestBody("text/plain".toMediaType())
        }
        var dni: RequestBody? = null
        if (user.dni != null) {
            dni = user.dni.toRequestBody("text/plain".toMediaType())
        }
        // Nested objects such as federation, phone code, category, city, country and nationality
        // are sent as the text of their id.
        var federation: RequestBody? = null
        if (user.federation != null) {
            federation = user.federation!!.id.toString().toRequestBody("text/plain".toMediaType())
        }
        var license: RequestBody? = null
        if (user.license != null) {
            license = user.license.toRequestBody("text/plain".toMediaType())
        }
        var phoneCode: RequestBody? = null
        if (user.phone_code != null) {
            phoneCode = user.phone_code!!.id.toString().toRequestBody("text/plain".toMediaType())
        }
        var category: RequestBody? = null
        if (user.category != null) {
            category = user.category!!.id.toString().toRequestBody("text/plain".toMediaType())
        }
        var city: RequestBody? = null
        if (user.city != null) {
            city = user.city!!.id.toString().toRequestBody("text/plain".toMediaType())
        }
        var country: RequestBody? = null
        if (user.country != null) {
            country = user.country!!.id.toString().toRequestBody("text/plain".toMediaType())
        }
        var nationality: RequestBody? = null
        if (user.nationality != null) {
            nationality = user.nationality!!.id.toString().toRequestBody("text/plain".toMediaType())
        }
        // The birth date uses dd/MM/yyyy with the default locale, e.g. 17/05/1990.
        var dob: RequestBody? = null
        if (user.dob != null) {
            dob = SimpleDateFormat(
                "dd/MM/yyyy",
                Locale.getDefault()
            ).format(user.dob!!).toRequestBody("text/plain".toMediaType())
        }
        var zipcode: RequestBody? = null
        if (user.zipcode != null) {
            zipcode = user.zipcode.toRequestBody("text/plain".toMediaType())
        }
        var tshirtSize: RequestBody? = null
        if (user.tshirtSize != null) {
            tshirtSize = user.tshirtSize!!.toRequestBody("text/plain".toMediaType())
        }
        var side: RequestBody? = null
        if (user.side != null) {
            side = user.side!!.toRequestBody("text/plain".toMediaType())
        }

        // The username part, like every other optional part, is simply omitted when null.
        val call = endpoints.update(
            hash,
            name,
            surname,
            genre,
            phone,
            dni,
            federation,
            license,
            phoneCode,
            category,
            city,
            country,
            nationality,
            dob,
            zipcode,
            tshirtSize,
            side,
            username,
            uploadFile,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Asks for a change to the given category, with a free-text reason.
     */
    @JvmStatic
    fun requestCategoryChange(hash: String?, idCategory: Long, reason: String?, callback: Callback<APIResponse<Boolean?>?>?) {
        val call = endpoints.requestCategoryChange(hash, idCategory, reason, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads a team profile by id.
     */
    @JvmStatic
    fun getTeamProfile(hash: String?, idTeam: Long, callback: Callback<APIResponse<Team?>?>?) {
        val call = endpoints.getTeamProfile(idTeam, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Toggles the profile's visibility; no target value is sent, so the server decides the new
     * state.
     */
    @JvmStatic
    fun changeProfileVisibility(hash: String?, callback: Callback<APIResponse<Boolean?>?>?) {
        val call = endpoints.changeProfileVisibility(hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Lists the appearances of one team.
     */
    @JvmStatic
    fun getTeamAppearances(hash: String?, idTeam: Long, callback: Callback<APIResponse<List<Appearance>?>?>?) {
        val call = endpoints.getTeamAppearances(idTeam, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Multipart team update; the avatar is attached only if the file exists.
     */
    @JvmStatic
    fun updateTeam(
        hash: String?, idTeam: Long, name: String?, avatar: File?, playersIds: String?, idCaptain: Long,
        callback: Callback<APIResponse<Boolean?>?>?
    ) {
        var uploadFile: RequestBody? = null
        if (avatar != null) {
            if (avatar.exists()) {
                uploadFile = avatar.asRequestBody("image/*".toMediaType())
            }
        }

        // hash!! throws if null, so a logged-in hash is required here, unlike addComment where
        // hash is optional.
        val hashRequest = hash!!.toRequestBody("text/plain".toMediaType())
        var nameRequest: RequestBody? = null
        if (name != null) {
            nameRequest = name.toRequestBody("text/plain".toMediaType())
        }
        var playersIdList: RequestBody? = null
        if (playersIds != null) {
            playersIdList = playersIds.toRequestBody("text/plain".toMediaType())
        }
        // The captain id is always sent; playersIds is forwarded as one preformatted string.
        val captain = idCaptain.toString().toRequestBody("text/plain".toMediaType())

        val call = endpoints.updateTeam(idTeam, hashRequest, nameRequest, playersIdList, captain, uploadFile, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Lists the categories a couple can enter in a competition.
     */
    @JvmStatic
    fun getCategoriesAvailable(
        hash: String?, idCouple: Long, idCompetition: Long,
        callback: Callback<APIResponse<List<Category>>?>?
    ) {
        val call = endpoints.getCategoriesAvailable(hash, idCouple, idCompetition, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Same question for a team, given the player ids as one preformatted string.
     */
    @JvmStatic
    fun getCategoriesAvailableForTeams(
        hash: String?, idCompetition: Long, idsPlayers: String?,
        callback: Callback<APIResponse<APIAvailableCategories?>?>?
    ) {
        val call = endpoints.getCategoriesAvailableForTeams(hash, idCompetition, idsPlayers, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    @JvmStatic
    fun getSchedule(hash: String?, idCompetition: Long, callback: Callback<APIResponse<Schedule?>?>?) {
        val call = endpoints.getCategoriesAvailable(idCompetition, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Enrolls with cash payment through the shared enroll endpoint; hash, userList,
     * whosGoingToPlay and areMemberships are dereferenced with !! and throw if null.
     */
    @JvmStatic
    fun enrollCash(
        hash: String?, partnerId: Long, idCompetition: Long?, userList: String?,
        whosGoingToPlay: String?, areMemberships: String?, idCategory: Long, teamName: String?, schedule: String?,
        callback: Callback<APIResponse<Boolean?>?>?
    ) {
        val hashRequest = hash!!.toRequestBody("text/plain".toMediaType())
        val id1Request = partnerId.toString().toRequestBody("text/plain".toMediaType())
        val userListRequest = userList!!.toRequestBody("text/plain".toMediaType())
        val whosGoingToPlayRequest = whosGoingToPlay!!.toRequestBody("text/plain".toMediaType())
        val areMembershipsRequest = areMemberships!!.toRequestBody("text/plain".toMediaType())
        // The schedule part is optional and omitted when null.
        var scheduleRequest: RequestBody? = null
        if (schedule != null) {
            scheduleRequest = schedule.toRequestBody("text/plain".toMediaType())
        }
        val categoryRequest = idCategory.toString().toRequestBody("text/plain".toMediaType())

        // The enroll endpoint is positional: this caller fills the partner, user list, who plays,
        // memberships, schedule and category parts and passes null for players, team name and
        // avatar, which enrollLeagueTeam fills instead.
        val call = endpoints.enroll(
            idCompetition,
            hashRequest,
            id1Request,
            null,
            userListRequest,
            whosGoingToPlayRequest,
            areMembershipsRequest,
            scheduleRequest,
            null,
            null,
            categoryRequest,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)

    }

    /**
     * Enrolls a league team through the same enroll endpoint; teamName!! is required, while the
     * player list and avatar are optional.
     */
    @JvmStatic
    fun enrollLeagueTeam(
        hash: String?, idsPlayers: String?, idCategory: Long, idCompetition: Long?,
        teamName: String?, avatar: File?, callback: Callback<APIResponse<Boolean?>?>?
    ) {
        var avatarRequest: RequestBody? = null
        if (avatar != null) {
            if (avatar.exists()) {
                avatarRequest = avatar.asRequestBody("image/*".toMediaType())
            }
        }

        val hashRequest = hash!!.toRequestBody("text/plain".toMediaType())
        var players: RequestBody? = null
        if (idsPlayers != null) {
            players = idsPlayers.toRequestBody("text/plain".toMediaType())
        }
        val teamRequest = teamName!!.toRequestBody("text/plain".toMediaType())
        val categoryRequest = idCategory.toString().toRequestBody("text/plain".toMediaType())

        // Only players, team name, avatar and category are set; the cash-enrolment slots are
        // passed as null.
        val call = endpoints.enroll(
            idCompetition,
            hashRequest,
            null,
            players,
            null,
            null,
            null,
            null,
            teamRequest,
            avatarRequest,
            categoryRequest,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Lists the user's inscriptions, sending coordinates only when a location is given; there is
     * no province override here.
     */
    @JvmStatic
    fun getInscriptions(hash: String?, location: Location?, init: Int, limit: Int, callback: Callback<APIResponse<APIInscription?>?>?) {
        var lat: Double? = null
        var lon: Double? = null
        if (location != null) {
            lat = location.latitude
            lon = location.longitude
        }

        val call = endpoints.getInscriptions(hash, lat, lon, init, limit, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Cancels one inscription by its id.
     */
    @JvmStatic
    fun cancelInscriptions(hash: String?, inscription: Inscription, callback: Callback<APIResponse<Boolean?>?>?) {
        val call = endpoints.cancelInscription(hash, inscription.id, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Fetches a ranking page. Without a category or category id it calls onFailure(null, null) and
     * sends nothing. A blank query becomes null: "   " is omitted, while " ana " is sent
     * untrimmed.
     */
    fun ranking(
        hash: String?, category: Category?, init: Int, limit: Int, country: Country?,
        city: City?, query: String?, callback: Callback<APIResponse<List<User>>>?
    ) {
        //Hay que pasar categoria (obligatoria), pais(opcional), ciudad(opcional)
        if (category == null || category.id == null) {
            callback?.onFailure(null, null)
            return
        }
        val idCountry: Long? = if (city != null && city.id != null) city.id else null
        val idCity: Long? = if (country != null && country.id != null) country.id else null
        val call = endpoints.ranking(
            hash,
            category.id,
            init,
            limit,
            idCity,
            idCountry,
            if (query != null && !query.trim { it <= ' ' }.isEmpty()) query else null,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Coroutine version of ranking: it returns the response directly, so failures are thrown to
     * the calling coroutine instead of reaching a callback. category is non-null, so there is no
     * local guard.
     */
    suspend fun rankingv2(
        hash: String?, category: Category, init: Int, limit: Int, country: Country?,
        city: City?, query: String?
    ) : APIResponse<List<User>>{

        val idCountry: Long? = if (city?.id != null) city.id else null
        val idCity: Long? = if (country?.id != null) country.id else null
        return endpoints.rankingV2(
            hash,
            category.id,
            init,
            limit,
            idCity,
            idCountry,
            if (query != null && !query.trim { it <= ' ' }.isEmpty()) query else null,
            DEFAULT_PARAMS
        )
    }

    /**
     * Ranking within one organization; same category guard and blank-query handling as ranking.
     */
    @JvmStatic
    fun getOrganizationRanking(idClub: Long, category: Category?, init: Int, limit: Int, query: String?, callback: Callback<APIResponse<List<User>?>?>?) {
        if (category == null || category.id == null) {
            callback?.onFailure(null, null)
            return
        }

        val call = endpoints.getOrganizationRanking(idClub, category.id, init, limit,
            if (query != null && !query.trim { it <= ' ' }.isEmpty()) query else null,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Fetches the stages of a category draw.
     */
    @JvmStatic
    fun bracket(
        idCategoryCompetition: Long,
        consolation: Boolean?,
        callback: Callback<APIResponse<List<Stage>>?>?
    ) {
        //Si consolation es false, hay que borrarla porque no nos interesa pasar ese parametro
        var consolationAux: Boolean? = consolation
        // Only true is ever sent; both false and null leave the parameter out.
        if (consolationAux != null && !consolationAux) {
            consolationAux = null
        }
        val call = endpoints.bracket(idCategoryCompetition, consolationAux, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads the user's notification list.
     */
    @JvmStatic
    fun notifications(hash: String?, callback: Callback<APIResponse<List<NotificationItem>?>?>?) {
        val call = endpoints.notifications(hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * enable chooses the endpoint: true subscribes the token to city notifications, false
     * unsubscribes it.
     */
    fun notificationsCity(
        hash: String?,
        token: String?,
        enable: Boolean,
        callback: Callback<APIResponse<Boolean?>?>?
    ) {
        if (enable) {
            val call = endpoints.notificationsAddCity(hash, token, DEFAULT_PARAMS)
            call!!.enqueue(callback)
        } else {
            val call = endpoints.notificationsDeleteCity(hash, token, DEFAULT_PARAMS)
            call!!.enqueue(callback)
        }
    }

    /**
     * Marks one notification as read, wrapping its id in a list string.
     */
    fun setNotificationsRead(id: Long, hash: String?, callback: Callback<APIResponse<User?>?>?) {
        val list = ArrayList<Long>()
        list.add(id)
        // ArrayList.toString yields bracketed text, e.g. id 42 becomes "[42]";
        // setNotificationsReceived uses the same format.
        val strID = list.toString()
        val call = endpoints.setNotificationsRead(strID, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    @JvmStatic
    fun setNotificationsReceived(id: Long, hash: String?, callback: Callback<APIResponse<User?>?>?) {
        val list = ArrayList<Long>()
        list.add(id)
        val strID = list.toString()
        val call = endpoints.setNotificationsReceived(strID, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Deletes one notification; the id is sent as bare text, e.g. "42" with no brackets, unlike
     * the read and received calls.
     */
    fun deleteNotification(idNotification: Int, hash: String?, callback: Callback<APIResponse<JsonElement?>?>?) {
        val strID = idNotification.toString()
        val call = endpoints.deleteNotification(strID, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Deletes several notifications in one request by sending their ids joined with commas.
     */
    fun deleteNotifications(
        notifications: ArrayList<NotificationItem>, hash: String?,
        callback: Callback<APIResponse<JsonElement?>?>?
    ) {
        // Each id is appended with a trailing comma and null entries are skipped, e.g. ids 3 and 7
        // give "3,7,".
        val builder = StringBuilder()
        for (notification in notifications) {
            if (notification != null) {
                builder.append(notification.id).append(",")
            }
        }
        var strIDs = builder.toString()
        // The last comma is removed only when one exists, so "3,7," becomes "3,7" and an empty
        // list sends an empty string.
        if (strIDs.lastIndexOf(",") != -1) {
            strIDs = builder.deleteCharAt(strIDs.lastIndexOf(",")).toString()
        }

        val call = endpoints.deleteNotification(strIDs, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads which notification types the user may configure.
     */
    @JvmStatic
    fun getConfigurableForNotificationSettings(
        hash: String?,
        callback: Callback<APIResponse<ConfigurableNotificationSetting?>?>?
    ) {
        val call = endpoints.getConfigurableForNotificationSettings(hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads the settings for one notification type.
     */
    @JvmStatic
    fun getNotificationSetting(
        hash: String?,
        type: Int,
        callback: Callback<APIResponse<NotificationSetting?>?>?
    ) {
        val call = endpoints.getNotificationSetting(type, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Toggles the status of one notification type; the response carries no payload.
     */
    @JvmStatic
    fun notificationSettingsChangeStatus(
        hash: String?,
        type: Int,
        callback: Callback<APIResponse<Void?>?>?
    ) {
        val call = endpoints.notificationSettingsChangeStatus(type, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Resets one notification type to its defaults and returns the result.
     */
    @JvmStatic
    fun apiDoRestoreNotificationSetting(
        hash: String?, type: Int, callback: Callback<APIResponse<NotificationSetting?>?>?
    ) {
        val call = endpoints.restoreNotificationSetting(type, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Saves a full settings object as the request body.
     */
    @JvmStatic
    fun apiDoStoreNotificationSetting(
        hash: String?, newSettings: NotificationSetting, callback: Callback<APIResponse<NotificationSetting?>?>?
    ) {
        // The caller's settings object is modified: its hash field is overwritten before being
        // sent.
        newSettings.hash = hash
        val call = endpoints.storeNotificationSettings(newSettings, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads the user's settings.
     */
    @JvmStatic
    fun settings(hash: String?, callback: Callback<APIResponse<Settings?>?>?) {
        val call = endpoints.settings(hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Records which optional terms the user accepted.
     */
    @JvmStatic
    fun updateTermsAndConditionsOfUse(
        hash: String?, isDpgmAccept: Boolean,
        isDpgmmAccept: Boolean, isDpgnAccept: Boolean, callback: Callback<APIResponse<Boolean?>?>?
    ) {

        // Accepted terms become true and rejected ones null, so only acceptances are sent and no
        // explicit false ever is.
        val dpgm: Boolean? = if (isDpgmAccept) true else null
        val dpgmm: Boolean? = if (isDpgmmAccept) true else null
        val dpgn: Boolean? = if (isDpgnAccept) true else null

        val call = endpoints.updateTermsAndConditionsOfUse(hash, dpgm, dpgmm, dpgn, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads the country list; the next two wrappers do the same for nationalities and phone codes.
     */
    @JvmStatic
    fun getCountries(callback: Callback<APIResponse<ArrayList<Country>?>?>?) {
        val call = endpoints.getCountries(DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    @JvmStatic
    fun getNationalities(callback: Callback<APIResponse<ArrayList<Nationality>?>?>?) {
        val call = endpoints.getNationalities(DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    @JvmStatic
    fun getPhoneCodes(callback: Callback<APIResponse<ArrayList<PhoneCode>?>?>?) {
        val call = endpoints.getPhoneCodes(DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Searches cities by free text.
     */
    @JvmStatic
    fun searchCities(hash: String?, query: String?, callback: Callback<APIResponse<List<City>?>?>?) {
        val call = endpoints.searchCities(hash, query, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads the results of one match.
     */
    @JvmStatic
    fun getMatchResults(hash: String?, idMatch: Long, callback: Callback<APIResponse<Match?>?>?) {
        val call = endpoints.getMatchResults(idMatch, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Posts a comment on a match as multipart; hash, comment and image are optional parts, while
     * the player id is always sent.
     */
    @JvmStatic
    fun addComment(
        hash: String?,
        match: Match,
        idPlayer: Long,
        comment: String?,
        image: File?,
        callback: Callback<APIResponse<Comment?>?>?
    ) {
        // The image is attached only if the file exists, so a stale path silently posts the
        // comment without it.
        var uploadFile: RequestBody? = null
        if (image != null) {
            if (image.exists()) {
                uploadFile = image.asRequestBody("image/*".toMediaType())
            }
        }
        var hashRequest: RequestBody? = null
        if (hash != null) {
            hashRequest = hash.toRequestBody("text/plain".toMediaType())
        }
        val playerRequest = idPlayer.toString().toRequestBody("text/plain".toMediaType())
        var commentRequest: RequestBody? = null
        if (comment != null) {
            commentRequest = comment.toRequestBody("text/plain".toMediaType())
        }
        val call = endpoints.addComment(match.id, hashRequest, playerRequest, commentRequest, uploadFile, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Pages through a match's comments using match.id as the path key.
     */
    @JvmStatic
    fun getComments(
        hash: String?,
        match: Match,
        init: Int,
        limit: Int,
        callback: Callback<APIResponse<List<Comment>?>?>?
    ) {
        val call = endpoints.getComments(match.id, hash, init, limit, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Reports a comment by its id.
     */
    @JvmStatic
    fun reportComment(hash: String?, idComment: Long, callback: Callback<APIResponse<Boolean?>?>?) {
        val call = endpoints.reportComment(hash, idComment, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Deletes a comment by its id.
     */
    @JvmStatic
    fun deleteComment(hash: String?, idComment: Long, callback: Callback<APIResponse<Boolean?>?>?) {
        val call = endpoints.deleteComment(idComment, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Lists complaint types for a match, a clash, or both; either id may be null.
     */
    @JvmStatic
    fun getComplaintTypes(
        hash: String?,
        idMatch: Long?,
        idClash: Long?,
        callback: Callback<APIResponse<List<ComplaintType>>?>?
    ) {
        val call = endpoints.getComplaintTypes(hash, idMatch, idClash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Sends a complaint as multipart; hash, match, clash, comment and proposed date are optional
     * parts, and the type is always sent.
     */
    @JvmStatic
    fun sendComplaint(
        hash: String?,
        match: Match?,
        clash: Clash?,
        comment: String?,
        dateProposal: Date?,
        type: Long,
        callback: Callback<APIResponse<Boolean?>?>?
    ) {
        var hashRequest: RequestBody? = null
        if (hash != null) {
            hashRequest = hash.toRequestBody("text/plain".toMediaType())
        }
        var matchId: RequestBody? = null
        if (match != null) {
            matchId = match.id.toString().toRequestBody("text/plain".toMediaType())
        }
        var clashId: RequestBody? = null
        if (clash != null) {
            clashId = clash.id.toString().toRequestBody("text/plain".toMediaType())
        }
        var commentRequest: RequestBody? = null
        if (comment != null) {
            commentRequest = comment.toRequestBody("text/plain".toMediaType())
        }
        // The proposed date uses yyyy-MM-dd HH:mm:ss in the default locale and the device time
        // zone, e.g. 2024 style text like 2019-03-08 18:30:00.
        var dateProposalRequest: RequestBody? = null
        if (dateProposal != null) {
            dateProposalRequest = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).format(dateProposal).toRequestBody("text/plain".toMediaType())
        }
        val typeRequest = type.toString().toRequestBody("text/plain".toMediaType())

        val call = endpoints.sendComplaint(
            hashRequest,
            matchId,
            clashId,
            commentRequest,
            dateProposalRequest,
            typeRequest,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Reports an ad; the request carries the ad id, the hash and a numeric type.
     */
    fun reportAd(
        idAd: Long, hash: String?, isInadecuate: Boolean, isNotInterested: Boolean,
        callback: Callback<APIResponse<Boolean?>?>?
    ) {
        // The type is 1 when isNotInterested is true and 2 otherwise.
        val type: Long = if (isNotInterested) 1 else 2
        val call = endpoints.reportAd(idAd, hash, type, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Opens a match for result editing.
     */
    @JvmStatic
    fun startEditing(hash: String?, idMatch: Long, callback: Callback<APIResponse<Match?>?>?) {
        val call = endpoints.startEditing(idMatch, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Closes result editing; court is sent as given.
     */
    @JvmStatic
    fun endEditing(hash: String?, idMatch: Long, court: Int?, results: Array<Int?>?, callback: Callback<APIResponse<Match?>?>?) {
        // A null results array sends all six score slots as null.
        if (results == null) {
            val call = endpoints.endEditing(idMatch, hash, court, null, null, null, null, null, null, DEFAULT_PARAMS)
            call!!.enqueue(callback)
        } else {
            // Indices 0 to 5 are read directly, so a non-null array must hold at least six
            // elements or ArrayIndexOutOfBoundsException is thrown; individual elements may be
            // null.
            val call = endpoints.endEditing(idMatch, hash, court, results[0], results[1], results[2], results[3], results[4],
                results[5], DEFAULT_PARAMS)
            call!!.enqueue(callback)
        }
    }

    /**
     * Loads one match; countable is forwarded unchanged.
     */
    @JvmStatic
    fun getMatch(hash: String?, idMatch: Long, countable: Int?, callback: Callback<APIResponse<Match?>?>?) {
        val call = endpoints.getMatch(idMatch, countable, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads live scores for a competition, optionally narrowed to one category.
     */
    @JvmStatic
    fun getLiveScore(
        hash: String?,
        idCompetition: Long,
        idCategory: Long?,
        countable: Int?,
        callback: Callback<APIResponse<List<LiveScore>?>?>?
    ) {
        val call = endpoints.liveScore(idCompetition, idCategory, hash, countable, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Pages through a competition wall; idCompetition!! throws if it is null.
     */
    @JvmStatic
    fun getWall(
        hash: String?,
        idCompetition: Long?,
        init: Int,
        limit: Int,
        countable: Int?,
        callback: Callback<APIResponse<List<Comment>?>?>?
    ) {
        val call = endpoints.getWall(idCompetition!!, hash, init, limit, countable, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Posts on a competition wall with the same part rules as addComment, keyed by competition id
     * instead of match id.
     */
    @JvmStatic
    fun addCommentWall(
        hash: String?,
        idCompetition: Long,
        idPlayer: Long,
        comment: String?,
        image: File?,
        callback: Callback<APIResponse<Comment?>?>?
    ) {
        var uploadFile: RequestBody? = null
        if (image != null) {
            if (image.exists()) {
                uploadFile = image.asRequestBody("image/*".toMediaType())
            }
        }
        var hashRequest: RequestBody? = null
        if (hash != null) {
            hashRequest = hash.toRequestBody("text/plain".toMediaType())
        }
        val playerRequest = idPlayer.toString().toRequestBody("text/plain".toMediaType())
        var commentRequest: RequestBody? = null
        if (comment != null) {
            commentRequest = comment.toRequestBody("text/plain".toMediaType())
        }
        val call = endpoints.addCommentWall(
            idCompetition,
            hashRequest,
            playerRequest,
            commentRequest,
            uploadFile,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Links a match to a booking; here the endpoint returns a non-null Call, so it is enqueued
     * without !!.
     */
    fun bookingLinkMatch(
        hash: String?,
        uuid: String,
        uuidMatch: String,
        callback: BaseCallback<Any>
    ) {
        // The action is the endpoint's own ("create"; "delete" to unlink).
        val call = endpoints.bookingLinkMatchCreate(hash, uuid, uuidMatch, defaultParams = DEFAULT_PARAMS)
        call.enqueue(callback)
    }

    /**
     * Removes the link between a booking and a match.
     */
    fun bookingUnlinkMatch(
        hash: String?,
        uuid: String,
        uuidMatch: String,
        callback: BaseCallback<Any>
    ) {
        val call = endpoints.bookingUnlinkMatch(hash, uuid, uuidMatch, defaultParams = DEFAULT_PARAMS)
        call.enqueue(callback)
    }

    /**
     * Lists club subscriptions around a point or among favourites; all filters are optional.
     */
    fun getClubsInfo(hash: String?, lat: Double?, lon: Double?, radio: Int?, favorites: Boolean?, callback: BaseCallback<List<Suscription>?>) {
        val call = endpoints.getClubsInfo(hash, lat, lon, radio, favorites, DEFAULT_PARAMS)
        call.enqueue(callback)
    }

    /**
     * Loads the user's reservations, either past or upcoming.
     */
    fun getReservation(hash: String?, old: Boolean, callback: BaseCallback<List<Reservation>?>?) {
        // Past reservations use a separate endpoint that also receives a literal true; upcoming
        // ones take only hash and the common params.
        if (old) {
            val call = endpoints.reservationsOld(hash, true, DEFAULT_PARAMS)
            call!!.enqueue(callback)
        } else {
            val call = endpoints.reservationsNext(hash, DEFAULT_PARAMS)
            call!!.enqueue(callback)
        }
    }

    /**
     * Loads one reservation by id.
     */
    @JvmStatic
    fun getReservationDetails(hash: String?, id: Long, callback: BaseCallback<Reservation>?) {
        val call = endpoints.reservationsDetails(id, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Starts a court search; the fixed 0 passed after radius, and the absence of DEFAULT_PARAMS,
     * are how this call is built.
     */
    fun createQuery(
        hash: String?,
        startDate: String, endDate: String, location: LatLng?, courtType: Int,
        coverType: Int, minPrice: Int, maxPrice: Int, flexibilityHour: Int, radius: Int?,
        clubsId: ArrayList<String>, favorites: Boolean, idSport: Int, callback: BaseCallback<CreateQuery>
    ) {
        // Club ids are serialised with Gson into JSON text, e.g. ["12","30"], and then parsed back
        // into an org.json JSONArray for the endpoint.
        val idClubs = Gson().toJson(clubsId, object : TypeToken<List<String?>?>() {}.type)
        // A null location sends both coordinates as null.
        val lat = location?.latitude
        val lon = location?.longitude
        try {
            val jsonArray = JSONArray(idClubs)
            val call = endpoints.createQuery(hash, lat, lon, radius, 0, coverType, courtType, startDate, endDate, minPrice,
                maxPrice, flexibilityHour, idSport, jsonArray, favorites)
            call.enqueue(callback)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Requests a payment client token.
     */
    fun getBrainTreeToken(callback: BaseCallback<BrainTreeTokenResponse>) {
        endpoints.getBrainTreeToken(DEFAULT_PARAMS).enqueue(callback)
    }

    /**
     * Submits a payment for one booking using the device data and nonce the caller obtained.
     */
    fun brainTreeTransaction(
        deviceData: String, nonce: String, bookingUuid: String,
        callback: BaseCallback<BrainTreeTransactionResponse>
    ) {
        endpoints.brainTreeTransaction(deviceData, nonce, bookingUuid, DEFAULT_PARAMS).enqueue(callback)
    }

    /**
     * Fetches filtered clubs for a search; the endpoint expects the order fav, uuid, lat, lon,
     * searchId, which differs from this method's parameter order.
     */
    fun streamClubs(
        fav: Boolean,
        searchId: String,
        lat: String,
        lon: String,
        uuid: String,
        callback: BaseCallback<ClubFilterResponse>
    ) {
        endpoints.getFilteredClubs(fav, uuid, lat, lon, searchId, DEFAULT_PARAMS).enqueue(callback)
    }

    /**
     * Requests available reservation slots at a club.
     */
    fun getClubDatesForReservation(
        hash: String?, date: Date?, time: Date?, courtType: Int?,
        wallType: Int?, club: Club, interval: Int, callback: BaseCallback<List<ReservationDate>?>?
    ) {
        // Date and time are formatted separately through DateUtils, e.g. 2019-03-08 and 18:30.
        val formattedDate = DateUtils.getFormatted(date, "yyyy-MM-dd")
        val formattedTime = DateUtils.getFormatted(time, "HH:mm")
        val call = endpoints.getClubDatesForReservation(
            club.id,
            hash,
            formattedDate,
            formattedTime,
            courtType,
            wallType,
            interval,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Creates a reservation; a null reservation returns at once without calling the callback.
     */
    fun setReservation(
        hash: String?,
        reservation: Reservation?,
        callback: BaseCallback<Reservation>
    ) {
        reservation ?: return

        // The date and both times come from the reservation's dates: the day is taken from
        // startDate only, and times use HH:mm:ss, e.g. 18:00:00 to 19:30:00.
        val date = DateUtils.getFormatted(reservation.startDate, "yyyy-MM-dd")
        val startTime = DateUtils.getFormatted(reservation.startDate, "HH:mm:ss")
        val endTime = DateUtils.getFormatted(reservation.endDate, "HH:mm:ss")
        val call = endpoints.setReservation(
            hash, reservation.club.id, date, startTime, endTime,
            reservation.courtType, reservation.wallType, reservation.price, DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Books a court; all four identifiers are dereferenced with !!, and related_products must
     * already be a prepared string.
     */
    fun makeReservation(
        hash: String?,
        search_id: String?,
        provider_court_id: String?,
        related_products: String?,
        callback: BaseCallback<BlockCourtResponse>
    ) {
        endpoints.makeReservation(
            hash!!, search_id!!, provider_court_id!!, related_products!!,
            DEFAULT_PARAMS
        ).enqueue(callback)
    }

    /**
     * Blocks a court while related products are chosen; the product list is serialised into a
     * JSONArray as in createQuery, and no DEFAULT_PARAMS are sent.
     */
    fun blockCourt(
        hash: String?, search_id: String?, provider_court_id: String?,
        related_products: ArrayList<RelatedProductToInclude>, callback: BaseCallback<BlockCourtResponse>
    ) {
        val idRelatedProducts = Gson().toJson(related_products, object : TypeToken<List<RelatedProductToInclude?>?>() {}.type)
        try {
            // On JSONException the trace is printed and no request is sent.
            val jsonArray = JSONArray(idRelatedProducts)
            endpoints.blockCourt(hash!!, search_id!!, provider_court_id!!, jsonArray).enqueue(callback)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the booking history; hash!! throws if null.
     */
    fun getBookingHistory(hash: String?, callback: BaseCallback<UserBookingHistory>) {
        endpoints.getUserBookingHistory(hash!!, DEFAULT_PARAMS).enqueue(callback)
    }

    /**
     * Loads one booking's detail by uuid, which must be non-null.
     */
    fun getBookingDetail(uuid: String?, callback: BaseCallback<BookingDetailResponse>) {
        endpoints.getBookDetail(uuid!!, DEFAULT_PARAMS).enqueue(callback)
    }

    /**
     * Releases a court block by uuid.
     */
    fun cancelBlock(uuid: String?, callback: BaseCallback<Any>) {
        endpoints.cancelBlocking(uuid!!, DEFAULT_PARAMS).enqueue(callback)
    }

    /**
     * Cancels a reservation; uuid is required while hash and reason may be null.
     */
    fun cancelReservation(
        hash: String?,
        uuid: String?,
        reason: String?,
        callback: BaseCallback<Any>
    ) {
        endpoints.cancelReservation(uuid!!, hash, reason, DEFAULT_PARAMS).enqueue(callback)
    }

    /**
     * Loads stored payment cards; both hash and uuid must be non-null.
     */
    fun getPaymentCards(hash: String?, uuid: String?, callback: BaseCallback<PaymentDataResponse>) {
        endpoints.getPaymentCards(hash!!, uuid!!, DEFAULT_PARAMS).enqueue(callback)
    }

    /**
     * Deletes one stored card; both ids must be non-null.
     */
    fun deletePaymentCards(cardId: String?, uuid: String?, callback: BaseCallback<Any>) {
        endpoints.deletePaymentCard(cardId!!, uuid!!, DEFAULT_PARAMS).enqueue(callback)
    }

    /**
     * Checks whether the user's account is validated.
     */
    fun checkValidateUser(hash: String?, callback: BaseCallback<UserValidateResponse>) {
        endpoints.checkUserValidated(hash, DEFAULT_PARAMS).enqueue(callback)
    }

    /**
     * Triggers the email activation flow for the user.
     */
    fun activeEmail(hash: String?, callback: BaseCallback<Any>) {
        endpoints.activeEmail(hash, DEFAULT_PARAMS).enqueue(callback)
    }

    /**
     * Pages through pulls near a point or in a province, optionally narrowed by radius and
     * category.
     */
    @JvmStatic
    fun getPull(
        hash: String?,
        location: Location?,
        idProvince: Long?,
        radius: Int?,
        idCategory: Long?,
        init: Int,
        limit: Int,
        callback: Callback<APIResponse<List<Pull>>?>?
    ) {
        var lat: Double? = null
        var lon: Double? = null
        if (location != null) {
            lat = location.latitude
            lon = location.longitude
        }
        // As in getTournaments, a provinceId of 0 is treated as no province, so the coordinates
        // are kept.
        if (idProvince != null && idProvince.toLong() != 0L) {
            lat = null
            lon = null
        }
        val call = endpoints.getPulls(hash, lat, lon, idProvince, radius, idCategory, init, limit, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads one pull by its id.
     */
    @JvmStatic
    fun getPullDetails(hash: String?, competition: Pull, callback: Callback<APIResponse<Pull?>?>?) {
        val call = endpoints.getPullDetail(competition.id, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Enrolls the user in a pull and returns the updated pull.
     */
    @JvmStatic
    fun pullEnroll(pull: Pull, hash: String?, callback: Callback<APIResponse<Pull?>?>?) {
        val call = endpoints.pullEnroll(pull.id, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Leaves a pull; pullId!! throws if null.
     */
    @JvmStatic
    fun pullDisEnroll(pullId: Long?, hash: String?, callback: Callback<APIResponse<Pull?>?>?) {
        val call = endpoints.pullDisEnroll(pullId!!, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads the inscriptions of a pull.
     */
    @JvmStatic
    fun getPullInscriptions(hash: String?, idPull: Long?, callback: Callback<APIResponse<PullInscriptions?>?>?) {
        val call = endpoints.getPullInscriptions(idPull, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Pages through a pull's wall; idCompetition!! throws if null.
     */
    @JvmStatic
    fun getPullWall(hash: String?, idCompetition: Long?, init: Int, limit: Int, callback: Callback<APIResponse<List<Comment>?>?>?) {
        val call = endpoints.getPullWall(idCompetition!!, hash, init, limit, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Posts on a pull wall with the same part rules as addComment.
     */
    @JvmStatic
    fun addCommentWallPull(
        hash: String?,
        idCompetition: Long,
        idPlayer: Long,
        comment: String?,
        image: File?,
        callback: Callback<APIResponse<Comment?>?>?
    ) {
        var uploadFile: RequestBody? = null
        if (image != null) {
            if (image.exists()) {
                uploadFile = image.asRequestBody("image/*".toMediaType())
            }
        }
        var hashRequest: RequestBody? = null
        if (hash != null) {
            hashRequest = hash.toRequestBody("text/plain".toMediaType())
        }
        val playerRequest = idPlayer.toString().toRequestBody("text/plain".toMediaType())
        var commentRequest: RequestBody? = null
        if (comment != null) {
            commentRequest = comment.toRequestBody("text/plain".toMediaType())
        }
        val call = endpoints.addCommentWallPull(
            idCompetition,
            hashRequest,
            playerRequest,
            commentRequest,
            uploadFile,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Loads a player's private profile within the context of one pull.
     */
    @JvmStatic
    fun getPrivateProfile(hash: String?, idPull: Long, idPlayer: Long, callback: Callback<APIResponse<User?>?>?) {
        val call = endpoints.getPrivateProfile(hash, idPull, idPlayer, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Moves a player's pull inscription.
     */
    @JvmStatic
    fun movePullInscription(hash: String?, idPull: Long, idPlayer: Long, callback: Callback<APIResponse<Boolean?>?>?) {
        val call = endpoints.movePullInscription(idPull, hash, idPlayer, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Cancels a player's pull inscription and returns the updated pull.
     */
    @JvmStatic
    fun cancelPullInscription(hash: String?, idPull: Long, idPlayer: Long, callback: Callback<APIResponse<Pull?>?>?) {
        val call = endpoints.cancelPullInscription(idPull, hash, idPlayer, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Finalizes a pull.
     */
    @JvmStatic
    fun finalizePull(hash: String?, idPull: Long, callback: Callback<APIResponse<Boolean?>?>?) {
        val call = endpoints.finalizePull(idPull, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Lists tours with optional text, status and country filters.
     */
    @JvmStatic
    fun getTours(
        hash: String?, query: String?, statusId: Int?, countryId: Long?,
        callback: Callback<APIResponse<List<Tour>?>?>?
    ) {
        val call = endpoints.getTours(hash, query, statusId, countryId, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Lists the tours of one organization.
     */
    @JvmStatic
    fun getToursByOrganization(
        hash: String?, query: String?, statusId: Int?,
        clubId: Long?, callback: Callback<APIResponse<List<Tour>?>?>?
    ) {
        val call = endpoints.getToursByOrganization(hash, query, statusId, clubId, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads a tour's details, adding coordinates only when a location is given.
     */
    @JvmStatic
    fun getTour(hash: String?, id: Long, location: Location?, callback: Callback<APIResponse<TourDetails?>?>?) {
        var lat: Double? = null
        var lon: Double? = null
        if (location != null) {
            lat = location.latitude
            lon = location.longitude
        }

        val call = endpoints.getTour(id, hash, lat, lon, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Tour ranking with the same category guard and blank-query handling as ranking.
     */
    @JvmStatic
    fun getTourRanking(
        idTour: Long, category: Category?, init: Int, limit: Int, query: String?, countable: Int?,
        callback: Callback<APIResponse<List<User>?>?>?
    ) {
        if (category == null || category.id == null) {
            callback?.onFailure(null, null)
            return
        }
        val call = endpoints.getTourRanking(
            idTour,
            category.id,
            init,
            limit,
            if (query != null && !query.trim { it <= ' ' }.isEmpty()) query else null,
            countable,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Lists monitors; levels and ages are forwarded as preformatted strings.
     */
    @JvmStatic
    fun monitors(
        hash: String?, idCity: Long?, query: String?, levels: String?, ages: String?, init: Int, limit: Int,
        callback: Callback<APIResponse<List<Monitor>?>?>?
    ) {
        val call = endpoints.monitors(hash, idCity, query, levels, ages, init, limit, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads one monitor.
     */
    @JvmStatic
    fun monitor(hash: String?, idMonitor: Long, callback: Callback<APIResponse<Monitor?>?>?) {
        val call = endpoints.monitor(idMonitor, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads a monitor's availability.
     */
    @JvmStatic
    fun monitorAvailability(hash: String?, idMonitor: Long, callback: Callback<APIResponse<List<Availability>?>?>?) {
        val call = endpoints.monitorAvailability(idMonitor, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads the hours available for a given schedule value.
     */
    @JvmStatic
    fun monitorSchedule(hash: String?, idMonitor: Long, schedule: String?, callback: Callback<APIResponse<List<AvailabilityHour>?>?>?) {
        val call = endpoints.monitorSchedule(idMonitor, hash, schedule, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads assistance for a monitor on a given date and hour.
     */
    @JvmStatic
    fun monitorAssistance(hash: String?, idMonitor: Long, date: String?, hour: String?, callback: Callback<APIResponse<APIMonitorAssistance?>?>?) {
        val call = endpoints.monitorAssistance(idMonitor, hash, date, hour, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * The endpoint takes the assistance id before the monitor id, the reverse of this method's
     * parameters.
     */
    @JvmStatic
    fun confirmAssistance(hash: String?, idMonitor: Long, idAssistance: Long, assistance: Int, callback: Callback<APIResponse<Boolean?>?>?) {
        val call = endpoints.confirmAssistance(idAssistance, idMonitor, hash, assistance, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Pages through a monitor's players.
     */
    @JvmStatic
    fun monitorPlayers(hash: String?, idMonitor: Long, init: Int, limit: Int, callback: Callback<APIResponse<List<User>?>?>?) {
        val call = endpoints.monitorPlayers(idMonitor, hash, init, limit, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads a player's availability with a monitor; idPlayer may be null.
     */
    @JvmStatic
    fun monitorPlayerAvailability(hash: String?, idMonitor: Long, idPlayer: Long?, callback: Callback<APIResponse<List<Availability>?>?>?) {
        val call = endpoints.monitorPlayerAvailability(idMonitor, hash, idPlayer, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Stores a player's assistance hours as one preformatted string.
     */
    @JvmStatic
    fun storePlayerAssistance(hash: String?, idMonitor: Long, idPlayer: Long, hours: String?, callback: Callback<APIResponse<Boolean?>?>?) {
        val call = endpoints.storePlayerAssistance(idMonitor, hash, idPlayer, hours, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Searches a monitor's pupils by name, paged by init and limit.
     */
    @JvmStatic
    fun monitorSearchPupil(hash: String?, idMonitor: Long, name: String?, init: Int, limit: Int, callback: Callback<APIResponse<List<User>?>?>?) {
        val call = endpoints.monitorSearchPupil(idMonitor, hash, name, init, limit, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Creates availability for a monitor; every option is optional and days is a preformatted
     * string.
     */
    @JvmStatic
    fun monitorStoreAvailability(
        hash: String?, idMonitor: Long, duration: Int?, maxPlayers: Int?, age: Int?, level: Int?, startHour: String?,
        days: String?, callback: Callback<APIResponse<Boolean?>?>?
    ) {
        val call = endpoints.monitorStoreAvailability(idMonitor, hash, duration, maxPlayers, age, level, startHour, days, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Deletes one availability entry.
     */
    @JvmStatic
    fun monitorDeleteAvailability(hash: String?, idMonitor: Long, idAvailability: Long, callback: Callback<APIResponse<Boolean?>?>?) {
        val call = endpoints.monitorDeleteAvailability(idMonitor, idAvailability, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Updates one availability entry with the same optional fields, apart from days.
     */
    @JvmStatic
    fun monitorUpdateAvailability(
        hash: String?, idMonitor: Long, idAvailability: Long, duration: Int?, maxPlayers: Int?, age: Int?, level: Int?,
        startHour: String?, callback: Callback<APIResponse<Boolean?>?>?
    ) {
        val call = endpoints.monitorUpdateAvailability(idMonitor, idAvailability, hash, duration, maxPlayers, age, level, startHour, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Sends an email of the given type about the given id.
     */
    @JvmStatic
    fun sendEmail(hash: String?, type: String?, id: String?, message: String?, callback: Callback<APIResponse<Boolean?>?>?) {
        val call = endpoints.sendEmail(hash, type, id, message, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads one league.
     */
    @JvmStatic
    fun getLeague(hash: String?, idLeague: Long, callback: Callback<APIResponse<League?>?>?) {
        val call = endpoints.getLeague(idLeague, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Lists an organization's leagues, paged by init and limit.
     */
    @JvmStatic
    fun getLeaguesByOrganization(hash: String?, query: String?, statusId: Int?, clubId: Long?, init: Int, limit: Int, callback: Callback<APIResponse<List<League>?>?>?) {
        val call = endpoints.getLeaguesByOrganization(hash, query, statusId, clubId, init, limit, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * The endpoint takes countryId after init and limit, so the arguments are reordered here.
     */
    @JvmStatic
    fun getLeagues(hash: String?, query: String?, countryId: Long?, statusId: Int?, init: Int, limit: Int, callback: Callback<APIResponse<List<League>?>?>?) {
        val call = endpoints.getLeagues(hash, query, statusId, init, limit, countryId, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads a league's results; idCategory!! throws if null, as in the other league wrappers
     * below.
     */
    @JvmStatic
    fun getLeagueResult(hash: String?, idLeague: Long, idCategory: Long?, index: Int?, callback: Callback<APIResponse<LeagueGroupMatch?>?>?) {
        val call = endpoints.getLeagueResult(idLeague, idCategory!!, hash, index, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads a league's clashes for a category and index.
     */
    @JvmStatic
    fun getLeagueClashes(hash: String?, idLeague: Long, idCategory: Long?, index: Int?, callback: Callback<APIResponse<LeagueGroupClash?>?>?) {
        val call = endpoints.getLeagueClashes(idLeague, idCategory!!, hash, index, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads a league's teams for a category.
     */
    @JvmStatic
    fun getLeagueTeams(hash: String?, idLeague: Long, idCategory: Long?, callback: Callback<APIResponse<List<GroupTeam>?>?>?) {
        val call = endpoints.getLeagueTeams(idLeague, idCategory!!, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads the matches inside one clash.
     */
    @JvmStatic
    fun getClashMatches(hash: String?, idLeague: Long, idClash: Long, callback: Callback<APIResponse<APIClashMatches?>?>?) {
        val call = endpoints.getClashMatches(idLeague, idClash, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads a league's standings for a category.
     */
    @JvmStatic
    fun getLeagueClassification(hash: String?, idLeague: Long, idCategory: Long?, callback: Callback<APIResponse<LeagueClassification?>?>?) {
        val call = endpoints.getLeagueClassification(idLeague, idCategory!!, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Pages through a league's comments.
     */
    @JvmStatic
    fun getLeagueWall(hash: String?, idLeague: Long, init: Int, limit: Int, callback: Callback<APIResponse<List<Comment>?>?>?) {
        val call = endpoints.getLeagueComments(idLeague, hash, init, limit, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Pages through the comments of one clash inside a league.
     */
    @JvmStatic
    fun getClashWall(hash: String?, idLeague: Long, idClash: Long, init: Int, limit: Int, callback: Callback<APIResponse<List<Comment>?>?>?) {
        val call = endpoints.getClashWall(idLeague, idClash, hash, init, limit, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Posts on a league wall with the same part rules as addComment.
     */
    @JvmStatic
    fun addCommentWallLeague(
        hash: String?, idCompetition: Long, idPlayer: Long, comment: String?, image: File?,
        callback: Callback<APIResponse<Comment?>?>?
    ) {
        var uploadFile: RequestBody? = null
        if (image != null) {
            if (image.exists()) {
                uploadFile = image.asRequestBody("image/*".toMediaType())
            }
        }
        var hashRequest: RequestBody? = null
        if (hash != null) {
            hashRequest = hash.toRequestBody("text/plain".toMediaType())
        }
        val playerRequest = idPlayer.toString().toRequestBody("text/plain".toMediaType())
        var commentRequest: RequestBody? = null
        if (comment != null) {
            commentRequest = comment.toRequestBody("text/plain".toMediaType())
        }
        val call = endpoints.addCommentWallLeague(
            idCompetition,
            hashRequest,
            playerRequest,
            commentRequest,
            uploadFile,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Validates a match result as a given team; three set scores per team and the two walkover
     * values are forwarded as given, null ones omitted.
     */
    @JvmStatic
    fun validateMatch(
        hash: String?, idMatch: Long, idTeam: Long, team1Set1: Int?, team1Set2: Int?, team1Set3: Int?,
        team2Set1: Int?, team2Set2: Int?, team2Set3: Int?, wo1: Int?, wo2: Int?, callback: Callback<APIResponse<Match?>?>?
    ) {
        val call = endpoints.validateMatch(
            idMatch,
            hash,
            idTeam,
            team1Set1,
            team1Set2,
            team1Set3,
            team2Set1,
            team2Set2,
            team2Set3,
            wo1,
            wo2,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Loads the line-up setup for one match of a clash.
     */
    @JvmStatic
    fun getMatchLineUpConfig(
        hash: String?, idLeague: Long, idClash: Long, idMatch: Long,
        callback: Callback<APIResponse<APIMatchLineUpConfig?>?>?
    ) {
        val call = endpoints.getMatchLineUpConfig(idLeague, idClash, idMatch, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Posts a clash comment; unlike the wall variants, no player id part is sent.
     */
    @JvmStatic
    fun addClashComment(
        hash: String?,
        idClash: Long,
        comment: String?,
        image: File?,
        callback: Callback<APIResponse<Comment?>?>?
    ) {
        var uploadFile: RequestBody? = null
        if (image != null) {
            if (image.exists()) {
                uploadFile = image.asRequestBody("image/*".toMediaType())
            }
        }
        var hashRequest: RequestBody? = null
        if (hash != null) {
            hashRequest = hash.toRequestBody("text/plain".toMediaType())
        }
        var commentRequest: RequestBody? = null
        if (comment != null) {
            commentRequest = comment.toRequestBody("text/plain".toMediaType())
        }
        val call = endpoints.addClashComment(idClash, hashRequest, commentRequest, uploadFile, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Edits a match result with the same score fields as validateMatch, without a team id.
     */
    @JvmStatic
    fun editMatchResult(
        hash: String?, idMatch: Long, team1Set1: Int?, team1Set2: Int?, team1Set3: Int?,
        team2Set1: Int?, team2Set2: Int?, team2Set3: Int?, wo1: Int?, wo2: Int?, callback: Callback<APIResponse<Match?>?>?
    ) {
        val call = endpoints.editMatchResult(
            idMatch,
            hash,
            team1Set1,
            team1Set2,
            team1Set3,
            team2Set1,
            team2Set2,
            team2Set3,
            wo1,
            wo2,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Sets the two players of a match line-up; either may be null.
     */
    @JvmStatic
    fun updateMatchLineUp(
        hash: String?, idCompetition: Long, idClash: Long, idMatch: Long, idPlayer1: Long?,
        idPlayer2: Long?, callback: Callback<APIResponse<Boolean?>?>?
    ) {
        val call = endpoints.updateMatchLineUp(
            idCompetition, idClash, idMatch, hash, idPlayer1,
            idPlayer2, DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Loads schedule proposals for a clash.
     */
    @JvmStatic
    fun getClashScheduleProposals(
        hash: String?, idClash: Long,
        callback: Callback<APIResponse<APIClashSchedule?>?>?
    ) {
        val call = endpoints.getClashScheduleProposals(idClash, hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Sends this side's schedule proposal and whether the schedule is validated.
     */
    @JvmStatic
    fun updateClashScheduleProposals(
        hash: String?, idClash: Long, myProposalSchedule: String?,
        scheduleValidated: Boolean?, callback: Callback<APIResponse<Boolean?>?>?
    ) {
        val call = endpoints.updateClashScheduleProposals(
            idClash, hash, myProposalSchedule, scheduleValidated,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Searches players to add to a team, excluding the given ids; the endpoint takes idsPlayers
     * before name.
     */
    @JvmStatic
    fun searchPlayerForTeam(
        hash: String?, name: String?, idCompetition: Long, idsPlayers: String?,
        callback: Callback<APIResponse<List<User>?>?>?
    ) {
        val call = endpoints.searchPlayerForTeam(idCompetition, hash, idsPlayers, name, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Pages through shop items; the endpoint takes the filters first and offset/limit after them.
     */
    @JvmStatic
    fun getShopItems(
        offset: Int,
        limit: Int,
        text: String?,
        brandID: String?,
        categoryID: String?,
        expiration: String?,
        filterFavourites: String?,
        timezone: String?,
        hash: String?,
        locale: String?,
        callback: Callback<APIResponse<List<ShopItem>?>?>?
    ) {
        val call = endpoints.getShopItems(
            text,
            brandID,
            categoryID,
            expiration,
            filterFavourites,
            timezone,
            offset,
            limit,
            hash,
            locale,
            DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Loads shop configuration for a locale.
     */
    @JvmStatic
    fun getShopConfig(
        locale: String?,
        userHash: String?,
        callback: Callback<APIResponse<ShopConfig?>?>?
    ) {
        val call = endpoints.getShopConfig(locale, userHash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Adds or removes an article from favourites according to the action string.
     */
    @JvmStatic
    fun changeFavouriteState(action: String?, hash: String?, articleID: Int, callback: BaseCallback<Boolean?>?) {
        val call = endpoints.changeFavouriteState(action, hash, articleID, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Records that a player paid a team's fee in cash.
     */
    @JvmStatic
    fun sendPayedWithCash(userHash: String?, playerId: Long, competitionTeamId: Long, callback: Callback<APIResponse<Boolean?>?>?) {
        val call = endpoints.sendPayedWithCash(userHash, playerId, competitionTeamId, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Computes the amount to pay from the player list, memberships, payers and card selection.
     */
    @JvmStatic
    fun getPrices(
        userHash: String?, userList: String?, whosMembership: String?,
        whosGoignToPay: String?, isCcSelected: String?, competitionCategoryId: Long, callback: Callback<APIResponse<PaymentAmount?>?>?
    ) {
        val call = endpoints.getPrices(
            userHash,
            userList, whosMembership, whosGoignToPay, isCcSelected, competitionCategoryId, DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Creates a card-payment order for a single player.
     */
    @Deprecated(message = "Old payment method")
    @JvmStatic
    fun generateTPVOrderSolo(
        userHash: String?,
        playerId: String?,
        isMembership: String?,
        competitionCategoryId: Long,
        competitionTeamId: Long,
        callback: Callback<APIResponse<Transaction?>?>?
    ) {
        val call = endpoints.generateTPVOrderSolo(
            userHash, playerId, isMembership,
            competitionCategoryId, competitionTeamId, DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Deletes the user's stored payment data.
     */
    fun deletePaymentData(hash: String?, callback: Callback<APIResponse<Boolean?>?>?) {
        val call = endpoints.deletePaymentData(hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads the user's stored payment data.
     */
    fun getPaymentDataInfo(hash: String?, callback: Callback<APIResponse<UserPaymentData?>?>?) {
        val call = endpoints.getPaymentDataInfo(hash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Loads the user's purchase history.
     */
    @JvmStatic
    fun getPaymentHistoric(userHash: String?, callback: Callback<APIResponse<List<Purchase?>?>?>?) {
        val call = endpoints.getPaymentHistoric(userHash, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Creates a card-payment order for a whole team.
     */
    @JvmStatic
    fun generateTPVOrderForTeam(
        hash: String?,
        competitionTeamId: Long,
        membership: String?,
        callback: Callback<APIResponse<Transaction?>?>?
    ) {
        val call = endpoints.generateTPVOrderForTeam(hash, competitionTeamId, membership, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Searches federated players by text.
     */
    @JvmStatic
    fun getFederativePlayerSearch(query: String?, callback: Callback<APIResponse<List<User>?>?>?) {
        val call = endpoints.getFederativePlayerSearch(query, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }


    /**
     * Cancels a federative inscription by id.
     */
    @JvmStatic
    fun cancelFederativeInscription(inscriptionId: Long, callback: Callback<APIResponse<Boolean?>?>?) {
        val call = endpoints.cancelFederativeInscription(inscriptionId, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Builds a couple payment body and requests a transaction for it.
     */
    @JvmStatic
    fun generateFEPPayment(
        competitionId: Long, categoryId: Long, player1License: String,
        player2License: String, callback: Callback<APIResponse<Transaction?>?>?
    ) {
        // Licenses are keyed "player1" and "player2" and stored on the CouplePayment together with
        // the category id.
        val licenses: MutableMap<String, String?> = HashMap()
        val payment = CouplePayment()
        licenses["player1"] = player1License
        licenses["player2"] = player2License
        payment.licenses = licenses
        payment.category = categoryId
        val call = endpoints.generateFEPPayment(competitionId, payment, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Lists the categories a federated couple can enter.
     */
    @JvmStatic
    fun getFederativeAvailableCategories(
        coupleId: Long, competitionId: Long, callback:
        Callback<APIResponse<List<Category>?>?>?
    ) {
        val call = endpoints.getFederativeAvailableCategories(coupleId, competitionId, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Federation ranking keyed by category.ageLevel and federation.federationId rather than by
     * their ids.
     */
    @JvmStatic
    fun getFederationRanking(
        category: Category,
        federation: Club,
        gender: String?,
        year: Int?,
        query: String?,
        init: Int,
        limit: Int,
        callback: Callback<APIResponse<List<User>?>?>?
    ) {
        val call = endpoints.federationRanking(
            category.ageLevel,
            federation.federationId,
            gender, year, init, limit,
            query, DEFAULT_PARAMS
        )
        call!!.enqueue(callback)
    }

    /**
     * Loads a federated player's profile.
     */
    @JvmStatic
    fun getFederateProfile(playerId: Long, callback: Callback<APIResponse<FederateProfile?>>) {
        val call = endpoints.getFederateProfile(playerId, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Pages through a federation's tournaments; the endpoint takes status before query.
     */
    @JvmStatic
    fun getFederativeTournaments(
        federationId: Long?,
        query: String?,
        status: Int?,
        init: Int,
        limit: Int,
        callback: Callback<APIResponse<List<Competition>?>?>?
    ) {
        val call = endpoints.getFederativeTournaments(federationId, status, query, init, limit, DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }

    /**
     * Returns the Call without sending it, so the caller must enqueue or execute it; the fixed
     * first argument is always 20.
     */
    fun getHomeData(): Call<APIResponse<ArrayList<MenuItem>?>?> {
        return endpoints.getHomeData(20, DEFAULT_PARAMS)
    }

    /**
     * Loads the social status flag.
     */
    fun socialStatus(callback: Callback<APIResponse<Boolean?>?>?) {
        val call = endpoints.socialStatus(DEFAULT_PARAMS)
        call!!.enqueue(callback)
    }


    /**
     * lat, lon and date are dereferenced with !!, and no DEFAULT_PARAMS are sent with this call.
     */
    fun getWeather(lat: Double?, lon: Double?, date: String?, callback: Callback<APIResponse<WeatherResponse>>) {
        endpoints.getWeather("YOUR_WEATHER_API_KEY", lat!!, lon!!, date!!).enqueue(callback)
    }

    /**
     * Pays a competition inscription for the host and the other players.
     */
    @JvmStatic
    fun payIncriptionCompetition(
        competitionId: Int,
        userHost: String,
        isClubMember: Short,
        otherPlayers: Array<PlayerInscription>,
        noAvailableTime: String,
        categoryId: Int,
        teamName: String?,
        callback: Callback<APIResponse<PaymentCompetitionResponse>?>?
    ) {
        // The other players are serialised with Gson into JSON text and parsed into a JSONArray;
        // unlike createQuery and blockCourt, a JSONException here is not caught and reaches the
        // caller.
        val idRelatedProducts = Gson().toJson(otherPlayers, object : TypeToken<Array<PlayerInscription?>?>() {}.type)
        val jsonArray = JSONArray(idRelatedProducts)
        endpoints.payIncriptionCompetition(
            competitionId,
            userHost,
            isClubMember,
            jsonArray,
            noAvailableTime,
            categoryId,
            teamName,
            DEFAULT_PARAMS
        ).enqueue(callback)
    }

    /**
     * Pays the inscription of an invited player; the endpoint takes userHash before idTeam.
     */
    @JvmStatic
    fun payIncriptionCompetitionInvited(
        idTeam : Long,
        userHash: String,
        isClubMember: Short,
        callback: Callback<APIResponse<PaymentCompetitionResponse>?>?
    ) {
        endpoints.payIncriptionCompetitionInvited(userHash,idTeam,isClubMember,DEFAULT_PARAMS).enqueue(callback)
    }
}
