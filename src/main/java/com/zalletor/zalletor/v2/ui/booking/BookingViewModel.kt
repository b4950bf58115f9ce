/*
 * Holds the state of the court-booking screens as LiveData and runs the network calls that change
 * it. Search filters are read from shared preferences by loadInitialInfo, then generateQuery turns
 * them into a server search whose results launchQuery fetches in batches until the server marks
 * the search terminated. A selected club and slot lead to blockCourt, then Braintree token and
 * payment calls, and cancelBlock releases the hold. Booking history, detail, cancellation,
 * favourites, weather and public-match avatars follow the same pattern. Most calls set the shared
 * isExecutingQuery flag first and clear it in their callbacks, while currentQuery keeps results
 * from an older search out of the list.
 */
package com.zalletor.zalletor.v2.ui.booking

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.location.Location
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.zalletor.zalletor.ApplicationBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.adapter.OnValueRangeliderChangeListener
import com.zalletor.zalletor.adapter.OnValueSliderChangeListener
import com.zalletor.zalletor.adapter.listview.WeatherItem
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.model.AvailabilityCourt
import com.zalletor.zalletor.model.BlockCourtResponse
import com.zalletor.zalletor.model.BookingDetailResponse
import com.zalletor.zalletor.model.BrainTreeTokenResponse
import com.zalletor.zalletor.model.BrainTreeTransactionResponse
import com.zalletor.zalletor.model.Club
import com.zalletor.zalletor.model.ClubFilterData
import com.zalletor.zalletor.model.ClubFilterResponse
import com.zalletor.zalletor.model.ClubSuscription
import com.zalletor.zalletor.model.Court
import com.zalletor.zalletor.model.CreateQuery
import com.zalletor.zalletor.model.History
import com.zalletor.zalletor.model.RelatedProductToInclude
import com.zalletor.zalletor.model.UserBookingHistory
import com.zalletor.zalletor.model.UserValidateResponse
import com.zalletor.zalletor.model.WeatherResponse
import com.zalletor.zalletor.utils.formatTo
import com.zalletor.zalletor.v2.data.enums.LocationFilter
import com.zalletor.zalletor.v2.data.enums.TimeFilter
import com.zalletor.zalletor.v2.data.enums.TypeCourt
import com.zalletor.zalletor.v2.data.enums.TypeCover
import com.zalletor.zalletor.v2.data.model.ClubAppConfig
import com.zalletor.zalletor.v2.data.model.Sport
import com.zalletor.zalletor.v2.data.repository.BookingRepository
import com.zalletor.zalletor.v2.data.repository.ClubAppConfigRepository
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.TeamGroupPlayer
import com.pm.rrss.util.toBoolean
import com.pm.rrss.viewmodels.RRSSCoreViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Response

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Also serves as the slider listener: the one-value slider moves radioText and the range slider
 * moves the two price filters.
 */
class BookingViewModel(
    val app: Application,
    val bookingRepository: BookingRepository,
    private val appConfigRepository: ClubAppConfigRepository,
    val rrssCoreViewModel: RRSSCoreViewModel
) : AndroidViewModel(app), OnValueSliderChangeListener,
    OnValueRangeliderChangeListener {
    /**
     * One busy flag shared by most network operations, so a call that finishes can clear it while
     * another operation is still waiting for its reply.
     */
    var isExecutingQuery: MediatorLiveData<Boolean> = MediatorLiveData()
    /**
     * Device position that launchQuery sends with each stream request; a missing value is sent as
     * 0.0 for both coordinates.
     */
    val lastLocation = MediatorLiveData<Location?>()

    //Lista de clubes asociados a la suscripción
    val clubs = MediatorLiveData<List<ClubSuscription>>()

    //Filtros
    val sportFilter = MediatorLiveData<Sport>()
    /**
     * Compared with the type field of the weather reply to decide whether each item carries
     * datetime or timestamp_utc.
     */
    private val WEATHER_DAILY = "forecast/daily"
    /**
     * Read and written only through getSportDefault and setSportDefault.
     */
    internal var sportDefault = "padel"
    val typeDateFilter = MediatorLiveData<TimeFilter>()
    val dateFilter = MediatorLiveData<Date?>()
    val hourFilter = MediatorLiveData<Date?>()
    /**
     * Flexible-time flag from preferences; generateQuery sends it as 1 when true and 0 when false
     * or unset.
     */
    val indFlex = MediatorLiveData<Boolean>()
    val typeLocFilter = MediatorLiveData<LocationFilter>()
    var addressFilter = MediatorLiveData<String>()
    /**
     * Search radius in kilometres used by generateQuery (default 20) and getClubsNoBooking
     * (default 0).
     */
    val radio = MediatorLiveData<Int>()
    /**
     * Follows the radius slider while it moves; generateQuery and getClubsNoBooking read radio,
     * not this value.
     */
    val radioText = MediatorLiveData<Int>()
    /**
     * Chosen search point; its lat and long are strings, converted to doubles when a query or
     * distance is computed.
     */
    var location = MediatorLiveData<com.zalletor.zalletor.v2.data.model.Location>()
    val isSearching = MediatorLiveData<Boolean>() //Indica si se esta buscando
    var isLoadingInitialData = MediatorLiveData<Boolean>()
    var isLoadingClubs = MediatorLiveData<Boolean>() //Indica si se está cargando la lista de clubs
    var clubsResults = MediatorLiveData<List<ClubFilterData>>() //Lista de clubs devueltos por la query
    val durationFilter = MediatorLiveData<Int>()
    val courtFilter = MediatorLiveData<TypeCourt>()
    /**
     * Index sent to the server as typeCourtId; it differs from the stored preference code, see the
     * mapping in loadSystemFilters.
     */
    val courtFilterIdx = MediatorLiveData<Int>()
    val coverFilter = MediatorLiveData<TypeCover>()
    /**
     * Index sent as typeCoverId; preference code 4 maps to index 1, see loadSystemFilters.
     */
    val coverFilterIdx = MediatorLiveData<Int>()
    /**
     * Price bounds in whole units; generateQuery multiplies each by 100 before sending, so 15
     * becomes 1500.
     */
    val minPriceFilter = MediatorLiveData<Int>()
    val maxPriceFilter = MediatorLiveData<Int>()
    /**
     * Clubs without online booking, filled by a background coroutine in loadSystemFilters; stays
     * empty until that load ends, so getClubsNoBooking returns nothing before then.
     */
    var clubsNoBooking: List<ClubAppConfig> = emptyList()

    val shouldShowEmptyResult = MediatorLiveData<Boolean>()
    /**
     * Club the user picked from the results; its uuidSearch goes to blockCourt, its idClub narrows
     * generateQuery and its location drives loadWeather.
     */
    var clubSelected = MediatorLiveData<ClubFilterData>()
    var courtSelected = MediatorLiveData<Court>()
    /**
     * Slot chosen inside the selected club; blockCourt reads its provider_court_id and related
     * products, getPartialPayment its minimum payment.
     */
    var availableSelected = MediatorLiveData<AvailabilityCourt>()
    var weather = MediatorLiveData<List<WeatherItem>>()

    /**
     * search_id of the newest search; launchQuery keeps fetching only while its id equals this, so
     * starting a new search ends the older fetch loop.
     */
    internal var currentQuery: String? = null
    /**
     * Club picked as a search filter, kept as a plain field rather than LiveData; its uuidBooking
     * is added to the clubs sent by generateQuery and it is saved to preferences.
     */
    internal var clubFilterSelected: Club? = null //Club filtrado
    var totalPrice = MediatorLiveData<String>()
    var amountCurrency = MediatorLiveData<String>()
    /**
     * Null until validateUser answers, then true or false, so observers can tell "not checked yet"
     * apart from "not validated".
     */
    var isEmailValidated = MediatorLiveData<Boolean?>()
    /**
     * Result of blockCourt; a non-null value means a court is held, and cancelBlock needs its
     * block_uuid.
     */
    var blockedResponse = MediatorLiveData<BlockCourtResponse?>()
    var cancelError = MediatorLiveData<Boolean>()
    var messageError = MediatorLiveData<String>()
    /**
     * Braintree client token from generatePaypalToken; stays null until a successful reply.
     */
    var paypalToken = MediatorLiveData<String?>()
    /**
     * Null until a transaction reply arrives, then the server's success flag, which can be false
     * for a declined payment.
     */
    var payByBrainTreeDone = MediatorLiveData<Boolean?>()

    /**
     * Past bookings from the history call; newBooked below holds the incoming ones.
     */
    var oldBooked = MediatorLiveData<List<History>>()
    var newBooked = MediatorLiveData<List<History>>()

    //Seleccion de siguiente booking
    var isNextBooking = MediatorLiveData<Boolean>()

    var bookSelected = MediatorLiveData<BookingDetailResponse?>()
    /**
     * Uuid last passed to selectBooked, kept even when the detail request fails.
     */
    var uuidBooking: String = ""

    /**
     * Fetches one booking's detail and posts it only when the HTTP call succeeded, the body exists
     * and its isSuccess is true; otherwise the previous detail stays shown. The busy flag is
     * cleared on every reply and on failure.
     */
    fun selectBooked(uuid: String, context: Context) {
        isExecutingQuery.postValue(true)
        uuidBooking = uuid
        API.getBookingDetail(uuid, object : BaseCallback<BookingDetailResponse>() {
            override fun onResponse(
                call: Call<APIResponse<BookingDetailResponse>>,
                response: Response<APIResponse<BookingDetailResponse>>
            ) {
                super.onResponse(call, response)
                val r = response.body()
                if (response.isSuccessful && r != null && r.isSuccess) {
                    bookSelected.postValue(r.data)
                }
                isExecutingQuery.postValue(false)
            }

            override fun onFailure(call: Call<APIResponse<BookingDetailResponse>>, throwable: Throwable) {
                super.onFailure(call, throwable)
                isExecutingQuery.postValue(false)
            }
        })
    }

    /** Successful booking-detail reply of [SelectBookedCallback]: shows the detail. */
    internal fun selectBookedResponse(callback: SelectBookedCallback, response: APIResponse<BookingDetailResponse>) {
        // Posts the detail and then clears the busy flag, the same steps as the success branch of
        // selectBooked.
        bookSelected.postValue(response.data)
        isExecutingQuery.postValue(false)
    }

    /**
     * Match linked to the selected booking; tooglePublicMatch refreshes it, unlinkMatch clears it
     * and the avatar colour getters read it.
     */
    var publicMatch = MediatorLiveData<EventEx?>()
    /**
     * Loaded from preferences; savePreferencesLocation forces it to true when neither location
     * search nor a club filter is set.
     */
    var isSearchingByLocation = MediatorLiveData<Boolean>()

    /**
     * Cancels a booking and reports the outcome through cancelError. On success the busy flag
     * stays on because loadBooked sets it again and clears it only once the refreshed history
     * arrives.
     */
    fun cancelReservation(hash: String, uuid: String) {
        isExecutingQuery.postValue(true)
        API.cancelReservation(hash, uuid, "resason", object : BaseCallback<Any>() {
            override fun onResponse(
                call: Call<APIResponse<Any>>,
                response: Response<APIResponse<Any>>
            ) {
                val r = response.body()
                if (response.isSuccessful && r != null) {
                    if (r.isSuccess) {
                        cancelError.postValue(false)
                        // Reloads history so the cancelled booking moves out of the incoming list.
                        loadBooked(hash)
                    } else {
                        //Hubo un error y se muestra el mensaje
                        cancelError.postValue(true)
                        isExecutingQuery.postValue(false)
                    }
                } else {
                    cancelError.postValue(true)
                    isExecutingQuery.postValue(false)
                }
            }

            override fun onFailure(call: Call<APIResponse<Any>>, throwable: Throwable) {
                cancelError.postValue(true)
                isExecutingQuery.postValue(false)
            }
        })
    }

    /**
     * Reloads the user's bookings. Both lists are emptied first, so stale entries are not shown
     * while loading and stay empty if the call fails.
     */
    fun loadBooked(hash: String) {
        isExecutingQuery.postValue(true)
        oldBooked.postValue(emptyList())
        newBooked.postValue(emptyList())
        API.getBookingHistory(hash, object : BaseCallback<UserBookingHistory>() {
            override fun onResponse(
                call: Call<APIResponse<UserBookingHistory>>,
                response: Response<APIResponse<UserBookingHistory>>
            ) {
                val r = response.body()
                // A reply with null data is treated like a failure and leaves both lists empty.
                if (response.isSuccessful && r != null && r.isSuccess && r.data != null) {
                    oldBooked.postValue(r.data.history)
                    newBooked.postValue(r.data.incoming)
                }
                isExecutingQuery.postValue(false)
            }

            override fun onFailure(call: Call<APIResponse<UserBookingHistory>>, throwable: Throwable) {
                isExecutingQuery.postValue(false)
            }
        })
    }

    /**
     * Flips the favourite state of the selected club: the current favorites flag chooses between
     * the add and the remove call. Nothing happens when no club is selected or its
     * consumer_club_id is null.
     */
    fun changeClubFavorite(token: String, hash: String) {
        val club = clubSelected.value
        val clubID = club?.consumer_club_id?.toLong()

        if (club != null && clubID != null) {
            if (!club.favorites) {
                isExecutingQuery.postValue(true)
                API.addClubFavorite(
                    clubID,
                    token,
                    hash,
                    object : BaseCallback<Boolean>() {
                        override fun onResponse(call: Call<APIResponse<Boolean>>, response: Response<APIResponse<Boolean>>) {
                            super.onResponse(call, response)
                            if (response.isSuccessful && response.body()?.isSuccess == true) {
                                // Changes the club object in place and posts the same instance so
                                // observers of clubSelected redraw the favourite state.
                                club.favorites = true
                                clubSelected.postValue(club)
                            }
                            isExecutingQuery.postValue(false)
                        }

                        override fun onFailure(call: Call<APIResponse<Boolean>>, throwable: Throwable) {
                            super.onFailure(call, throwable)
                            isExecutingQuery.postValue(false)
                        }
                    }
                )
            } else {
                isExecutingQuery.postValue(true)
                API.removeClubFavorite(
                    clubID,
                    token,
                    hash,
                    object : BaseCallback<Boolean>() {
                        override fun onResponse(call: Call<APIResponse<Boolean>>, response: Response<APIResponse<Boolean>>) {
                            super.onResponse(call, response)
                            if (response.isSuccessful && response.body()?.isSuccess == true) {
                                club.favorites = false
                                clubSelected.postValue(club)
                            }
                            isExecutingQuery.postValue(false)
                        }

                        override fun onFailure(call: Call<APIResponse<Boolean>>, throwable: Throwable) {
                            super.onFailure(call, throwable)
                            isExecutingQuery.postValue(false)
                        }
                    }
                )
            }
        }
    }

    /**
     * Requests a Braintree client token; the token is posted only when the wrapper reports success
     * and carries data.
     */
    fun generatePaypalToken() {
        isExecutingQuery.postValue(true)
        API.getBrainTreeToken(object : BaseCallback<BrainTreeTokenResponse>() {
            override fun onResponse(
                call: Call<APIResponse<BrainTreeTokenResponse>>,
                response: Response<APIResponse<BrainTreeTokenResponse>>
            ) {
                super.onResponse(call, response)
                val data = response.body()?.data
                if (response.isSuccessful && response.body() != null && response.body()!!.isSuccess && data != null) {
                    paypalToken.postValue(data.token)
                }
                isExecutingQuery.postValue(false)
            }

            override fun onFailure(call: Call<APIResponse<BrainTreeTokenResponse>>, throwable: Throwable) {
                super.onFailure(call, throwable)
                isExecutingQuery.postValue(false)
            }
        })
    }

    /**
     * Sends the device data and payment nonce for a booking to the server; payByBrainTreeDone
     * keeps its old value if the wrapper reply is unsuccessful or the call fails.
     */
    fun payByBrainTree(deviceData: String, nonce: String, bookingUuid: String) {
        isExecutingQuery.postValue(true)
        API.brainTreeTransaction(deviceData, nonce, bookingUuid, object : BaseCallback<BrainTreeTransactionResponse>() {
            override fun onResponse(
                call: Call<APIResponse<BrainTreeTransactionResponse>>,
                response: Response<APIResponse<BrainTreeTransactionResponse>>
            ) {
                super.onResponse(call, response)
                val data = response.body()?.data
                if (response.isSuccessful && response.body() != null && response.body()!!.isSuccess && data != null) {
                    payByBrainTreeDone.postValue(data.success)
                }
                isExecutingQuery.postValue(false)
            }

            override fun onFailure(call: Call<APIResponse<BrainTreeTransactionResponse>>, throwable: Throwable) {
                super.onFailure(call, throwable)
                isExecutingQuery.postValue(false)
            }
        })
    }

    /**
     * Releases the held court, if any. blockedResponse is cleared whether the server accepts or
     * the call fails, so the screen always treats the hold as gone afterwards.
     */
    fun cancelBlock() {
        blockedResponse.value?.let { block ->
            isExecutingQuery.postValue(true)
            API.cancelBlock(block.block_uuid, object : BaseCallback<Any>() {
                override fun onResponse(call: Call<APIResponse<Any>>, response: Response<APIResponse<Any>>) {
                    super.onResponse(call, response)
                    isExecutingQuery.postValue(false)
                    blockedResponse.postValue(null)
                    blockedResponse.value = null
                }

                override fun onFailure(call: Call<APIResponse<Any>>, throwable: Throwable) {
                    super.onFailure(call, throwable)
                    isExecutingQuery.postValue(false)
                    blockedResponse.postValue(null)
                    blockedResponse.value = null
                }
            })
        }
    }

    /**
     * Holds the selected slot for the user before payment. The search uuid comes from the selected
     * club (tagged in launchQuery) and the court id from the selected slot, both sent as "" when
     * missing. On success the block is posted; on a server error its message goes to messageError.
     */
    fun blockCourt(userHash: String) {
        val uuidSearch = clubSelected.value?.uuidSearch ?: ""
        val providerCourtId = availableSelected.value?.provider_court_id ?: ""
        // Clears any earlier error so a message left from a previous attempt is not shown during
        // this one.
        messageError.postValue("")
        // Keeps only extras the user actually added: related products with counts 2, 0 and 1 give
        // two entries, and no slot or no products give an empty list.
        val products = availableSelected.value?.let { available ->
            available.related_products
                ?.filter { it.count > 0 }
                ?.map { relatedProduct ->
                    RelatedProductToInclude(relatedProduct.count, relatedProduct.provider_product_id)
                } ?: emptyList()
        } ?: emptyList()
        // Copies the products into an ArrayList for API.blockCourt.
        val productsToSend = ArrayList<RelatedProductToInclude>().apply {
            addAll(products)
        }

        isExecutingQuery.postValue(true)
        API.blockCourt(userHash, uuidSearch, providerCourtId, productsToSend, object : BaseCallback<BlockCourtResponse>() {
            override fun onResponse(call: Call<APIResponse<BlockCourtResponse>>, response: Response<APIResponse<BlockCourtResponse>>) {
                super.onResponse(call, response)
                if (response.isSuccessful && response.body() != null && response.body()!!.isSuccess) {
                    val responseSucc = response.body()
                    var data = responseSucc?.data
                    blockedResponse.postValue(data)
                    messageError.postValue("")
                } else {
                    isExecutingQuery.postValue(false)
                    messageError.postValue(response.body()?.message ?: "")
                }
            }

            override fun onFailure(call: Call<APIResponse<BlockCourtResponse>>, throwable: Throwable) {
                super.onFailure(call, throwable)
                blockedResponse.postValue(null)
                isExecutingQuery.postValue(false)
            }
        })
    }

    /**
     * Starts the screen: loading flags are set at once so observers see the loading state before
     * any posted value, then saved filters are read and default date, hour and address are applied
     * in that order.
     */
    fun loadInitialInfo(typeDate: TimeFilter = TimeFilter.TODAY) {
        isSearching.postValue(false)
        isLoadingClubs.value = true
        isLoadingInitialData.value = true
        isLoadingInitialData.postValue(true)
        loadSystemFilters()
        loadInitialFilters(typeDate)
    }

    /**
     * Loads the forecast for the selected club. The list is emptied first so an old club's
     * forecast is not shown; nothing is requested when the club has no coordinates or no date can
     * be found.
     */
    fun loadWeather() {
        weather.postValue(emptyList())
        val lat = clubSelected.value?.location?.latitude
        val lon = clubSelected.value?.location?.longitude
        var date: String? = null
        // The date filter is formatted in the device time zone; without one, the first court's
        // start date is used.
        dateFilter.value?.let { td ->
            date = td.formatTo(TimeZone.getDefault(), "yyyy-MM-dd HH:mm")
        } ?: run {
            date = clubSelected.value?.courts?.firstOrNull()?.getStartDate()
        }

        if (lat != null && lon != null && date != null) {
            API.getWeather(lat.toDouble(), lon.toDouble(), date!!, object : BaseCallback<WeatherResponse>() {
                override fun onResponse(call: Call<APIResponse<WeatherResponse>>, response: Response<APIResponse<WeatherResponse>>) {
                    if (response.isSuccessful) {
                        val data = response.body()?.data
                        data?.let {
                            val items = ArrayList<WeatherItem>()
                            // Daily forecasts carry a datetime and other types a timestamp_utc, so
                            // the type picks which field becomes the item's time.
                            it.data.forEach { weatherdata ->
                                if (it.type == WEATHER_DAILY) {
                                    items.add(WeatherItem(weatherdata.weather.icon, weatherdata.temp, weatherdata.datetime, it.type))
                                } else {
                                    items.add(WeatherItem(weatherdata.weather.icon, weatherdata.temp, weatherdata.timestamp_utc, it.type))
                                }
                            }
                            weather.postValue(items)
                        }
                    } else {
                        weather.postValue(emptyList())
                    }
                }

                override fun onFailure(call: Call<APIResponse<WeatherResponse>>, throwable: Throwable) {
                    super.onFailure(call, throwable)
                    weather.postValue(emptyList())
                }
            })
        }
    }

    var clubsPM = MediatorLiveData<List<Club>>()
    var showSearchClubName = MediatorLiveData<Boolean>()

    /**
     * Marks the club list as loading and runs the two-argument loadClubsRadio with this ViewModel
     * inside viewModelScope, so the work is cancelled when the ViewModel is cleared.
     */
    fun loadClubsRadio(userHash: String) {
        isLoadingClubs.postValue(true)
        viewModelScope.launch {
            loadClubsRadio(this@BookingViewModel, userHash)
        }
    }

    var query = MediatorLiveData<String?>()

    /**
     * Gives the LiveData starting values so observers and the ?: defaults meet known values.
     * Kotlin runs property initializers and init blocks in source order, so each property used
     * here must be declared above this block.
     */
    init {
        totalPrice.value = ""
        amountCurrency.value = ""
        isExecutingQuery.value = false
        isEmailValidated.value = null
        blockedResponse.value = null
        paypalToken.value = null
        payByBrainTreeDone.value = null
        // Matches the 100 that generateQuery uses when maxPriceFilter is null.
        maxPriceFilter.value = 100
        isNextBooking.value = true
        oldBooked.value = emptyList()
        newBooked.value = emptyList()
        bookSelected.value = null
        clubsNoBooking = emptyList()
        query.value = ""
        clubsPM.value = emptyList()
        showSearchClubName.value = true
        cancelError.value = false
        publicMatch.value = null
        messageError.value = ""
        shouldShowEmptyResult.value = false
    }

    /**
     * Builds a search from the filters and asks the server to create it; the returned search_id
     * becomes currentQuery and launchQuery fetches its results. The search stops early without an
     * hour, with the CLUB filter but no club, or with no latitude for a location search.
     */
    fun generateQuery(hash: String, selectResult: Boolean = false) {
        isSearching.postValue(true)
        // Results are cleared before the checks, so even a search that stops early leaves an empty
        // list.
        clubsResults.postValue(emptyList())
        val hFilter = hourFilter.value
        if (hFilter == null) {
            isSearching.postValue(false)
            return
        }

        val calFinish = Calendar.getInstance()
        val calFilter = Calendar.getInstance()
        calFilter.time = hFilter ?: Date()
        // TODAY and any other type keep today; TOMORROW adds one day and DATE takes the chosen
        // day, or today when none is set.
        when (typeDateFilter.value) {
            TimeFilter.TOMORROW -> {
                calFinish.add(Calendar.DATE, 1)
            }
            TimeFilter.DATE -> {
                calFinish.time = dateFilter.value ?: Date()
            }
            else -> {
                //NOTHING
            }
        }
        // Only the time of day comes from hourFilter. Example: TOMORROW with hour 18:30 and
        // duration 90 gives start 18:30 tomorrow and end 20:00 tomorrow.
        calFinish[Calendar.HOUR_OF_DAY] = calFilter[Calendar.HOUR_OF_DAY]
        calFinish[Calendar.MINUTE] = calFilter[Calendar.MINUTE]
        calFinish[Calendar.SECOND] = 0
        calFinish[Calendar.MILLISECOND] = 0
        val startDate = calFinish.time
        calFinish.add(Calendar.MINUTE, durationFilter.value ?: 0)
        val endDate = calFinish.time
        // A missing location becomes 0.0, which the latitude check below treats as no location.
        val latLon = LatLng(location.value?.lat?.toDouble() ?: 0.0, location.value?.long?.toDouble() ?: 0.0)
        val typeCourtId = courtFilterIdx.value ?: 0
        val typeCoverId = coverFilterIdx.value ?: 0
        val minPrice = (minPriceFilter.value ?: 0) * 100
        val maxPrice = (maxPriceFilter.value ?: 100) * 100
        val flexible = if (indFlex.value ?: false) 1 else 0
        val radioKm = radio.value ?: 20
        // Falls back to sport id 1 when no sport filter is set.
        val consumerSportId = sportFilter.value?.id ?: 1
        val clubsToSearch = ArrayList<String>()
        // Both the picked result club and the club filter can be added, so the list may hold two
        // ids.
        clubSelected.value?.idClub?.let {
            clubsToSearch.add(it)
        }
        clubFilterSelected?.uuidBooking?.let {
            clubsToSearch.add(it)
        }

        // A club search with no club to search for returns an empty result instead of searching
        // everywhere.
        if ((typeLocFilter.value == LocationFilter.CLUB && clubsToSearch.isEmpty())) {
            clubsResults.postValue(emptyList())
            isSearching.postValue(false)
            return
        }

        // Only MY_CLUBS and CLUB searches may run without coordinates; every other type needs a
        // non-zero latitude.
        if (latLon.latitude == 0.0 && typeLocFilter.value != LocationFilter.MY_CLUBS && typeLocFilter.value != LocationFilter.CLUB) {
            isSearching.postValue(false)
            return
        }

        API.createQuery(
            hash,
            startDate.formatTo(dateFormat = "yyyy-MM-dd HH:mm"),
            endDate.formatTo(dateFormat = "yyyy-MM-dd HH:mm"),
            latLon,
            typeCourtId,
            typeCoverId,
            minPrice,
            maxPrice,
            flexible,
            radioKm,
            clubsToSearch,
            typeLocFilter.value == LocationFilter.MY_CLUBS,
            consumerSportId,
            object : BaseCallback<CreateQuery>() {
                override fun onResponse(call: Call<APIResponse<CreateQuery>>, response: Response<APIResponse<CreateQuery>>) {
                    super.onResponse(call, response)
                    val searchId = response.body()?.data?.search_id
                    if (response.isSuccessful && searchId != null) {
                        // Set before fetching starts so launchQuery accepts this id and any older
                        // loop stops at its next reply.
                        currentQuery = searchId
                        launchQuery(searchId, hash, selectResult)
                    } else {
                        isSearching.postValue(false)
                    }
                }

                override fun onFailure(call: Call<APIResponse<CreateQuery>>, throwable: Throwable) {
                    super.onFailure(call, throwable)
                    isSearching.postValue(false)
                }
            }
        )
    }

    /**
     * Fetches one batch of the search and calls itself until the server sets terminated. Each
     * batch is appended to the current clubsResults, so three batches of 4, 2 and 0 clubs give a
     * list of 6. The call does nothing once currentQuery names a different search.
     */
    fun launchQuery(searchId: String, hash: String, selectResult: Boolean) {
        currentQuery?.let { curQuery ->
            if (searchId == curQuery) {
                Log.d(javaClass.name, "Se lanza la siguiente query: $searchId")
                val isMyClubs = typeLocFilter.value === LocationFilter.MY_CLUBS
                // Distances are sent from the device position in lastLocation, not from the search
                // point in location.
                val latLon = LatLng(
                    lastLocation.value?.latitude ?: 0.0,
                    lastLocation.value?.longitude ?: 0.0
                )
                API.streamClubs(
                    isMyClubs, searchId, latLon.latitude.toString(),
                    latLon.longitude.toString(), hash, object : BaseCallback<ClubFilterResponse>() {
                        override fun onResponse(
                            call: Call<APIResponse<ClubFilterResponse>>,
                            response: Response<APIResponse<ClubFilterResponse>>
                        ) {
                            super.onResponse(call, response)
                            // Any errorCode ends the search and keeps the clubs already shown.
                            if (response.isSuccessful && response.body() != null && response.body()?.errorCode == null) {
                                val clubsToAdd =
                                    clubsResults.value?.toMutableList() ?: ArrayList()
                                response.body()?.data?.response?.forEach { resp ->
                                    resp.clubFilterData.forEach { c ->
                                        c.uuidSearch = resp.uuid
                                        clubsToAdd.add(c)
                                    }
                                }
                                Log.d(
                                    this@BookingViewModel.javaClass.name,
                                    "---- Devueltos:  ${response.body()?.data?.response?.size}"
                                )
                                if (response.body()?.data?.terminated == true) {
                                    isSearching.value = false
                                    isSearching.postValue(false)

                                    // Picks the first club of the final batch only; an empty final
                                    // batch leaves the selection unchanged.
                                    if (selectResult) {
                                        //Se selecciona el primer club de la lista recibida
                                        val selected = response.body()?.data?.response?.firstOrNull()?.clubFilterData?.firstOrNull()
                                        selected?.let { club ->
                                            clubSelected.value = club
                                            clubSelected.postValue(club)
                                        }
                                    }
                                } else {
                                    // The next batch is requested before this one is posted;
                                    // nothing waits between requests.
                                    launchQuery(searchId, hash, selectResult)
                                }
                                // Checked again because a new search may have replaced
                                // currentQuery while this reply was on its way.
                                if (searchId == currentQuery) {
                                    clubsResults.postValue(clubsToAdd)
                                }
                            } else {
                                isSearching.value = false
                                isSearching.postValue(false)
                            }
                        }

                        override fun onFailure(
                            call: Call<APIResponse<ClubFilterResponse>>,
                            throwable: Throwable
                        ) {
                            super.onFailure(call, throwable)
                            isSearching.value = false
                            isSearching.postValue(false)
                        }
                    })
            }
        }
    }

    /**
     * Builds the partial-payment message: min_payment is in cents, so 1250 becomes 12.50 (0 when
     * unset). %.2f uses the default locale, so the decimal separator may be a comma.
     */
    fun getPartialPayment(): String {
        val payment = getApplication<ApplicationBase>().getString(R.string.parcial_payment_msg)
        return String.format(
            payment,
            String.format("%.2f", (this.availableSelected.value?.amount?.min_payment?:0) / 100f)
        )
    }

    /**
     * Copies the saved booking filters into the LiveData. A preference code that matches no branch
     * leaves that filter as it was, and an exception while reading is logged and skips the
     * remaining filters.
     */
    fun loadSystemFilters() {
        //Se cargan los clubes que no tienen booking
        viewModelScope.launch(Dispatchers.IO) {
            //Cargamos los clubes que no tienen reservas
            clubsNoBooking = appConfigRepository.getClubsNoBookingValue() ?: emptyList()
        }
        try {
            val mPrefs = com.zalletor.zalletor.manager.SharedPreferences(app)

            //Indicador de flexibilidad
            indFlex.value = mPrefs.bookingFlexTime
            indFlex.postValue(mPrefs.bookingFlexTime)

            //Precio mínimo
            minPriceFilter.value = mPrefs.bookingMinPrice
            minPriceFilter.postValue(mPrefs.bookingMinPrice)

            //Precio máximo
            maxPriceFilter.value = mPrefs.bookingMaxPrice
            maxPriceFilter.postValue(mPrefs.bookingMaxPrice)

            //Duracion
            durationFilter.postValue(mPrefs.bookingDuration)

            //Pista
            when (mPrefs.bookingTypeCourt) {
                0 -> {
                    courtFilter.postValue(TypeCourt.NO_FILTER)
                    courtFilterIdx.postValue(0)
                }
                2 -> {
                    courtFilter.postValue(TypeCourt.CONCRETE)
                    courtFilterIdx.postValue(2)
                }
                3 -> {
                    courtFilter.postValue(TypeCourt.GLASS)
                    courtFilterIdx.postValue(1)
                }
            }

            //Cobertura
            when (mPrefs.bookingTypeCover) {
                0 -> {
                    coverFilter.postValue(TypeCover.NO_FILTER)
                    coverFilterIdx.postValue(0)
                }
                2 -> {
                    coverFilter.postValue(TypeCover.OUTDOOR)
                    coverFilterIdx.postValue(2)
                }
                3 -> {
                    coverFilter.postValue(TypeCover.SEMI)
                    coverFilterIdx.postValue(3)
                }
                4 -> {
                    coverFilter.postValue(TypeCover.INDOOR)
                    coverFilterIdx.postValue(1)
                }
            }

            //Flag que indica si se está buscando por localización
            isSearchingByLocation.value = mPrefs.bookingSearchByTypeLocation
            isSearchingByLocation.postValue(mPrefs.bookingSearchByTypeLocation)

            //Radio de busqueda
            radio.value = mPrefs.bookingRadio
            radio.postValue(mPrefs.bookingRadio)
            radioText.value = mPrefs.bookingRadio
            radioText.postValue(mPrefs.bookingRadio)

            //Club seleccionado
            clubFilterSelected = mPrefs.bookingClubFilter

            //Tipo de Localización seleccionada
            typeLocFilter.value = mPrefs.bookingLocationFilter
            typeLocFilter.postValue(mPrefs.bookingLocationFilter)

            //Localización seleccionada
            mPrefs.bookingLocation?.let { loc ->
                this.location.value = loc
                this.location.postValue(loc)
            }
        } catch (e: Exception) {
            Log.e(javaClass.name, "Error al obtener las preferencias", e)
        }
    }

    //Carga los filtros iniciales por defecto
    private fun loadInitialFilters(typeDate: TimeFilter) {
        typeDateFilter.value = typeDate
        typeDateFilter.postValue(typeDate)

        Calendar.getInstance().let { filterCal ->
            filterCal.add(Calendar.HOUR_OF_DAY, 1)
            filterCal.set(Calendar.MINUTE, 0)
            hourFilter.value = filterCal.time
            hourFilter.postValue(filterCal.time)
        }
        addressFilter.value = ""
        addressFilter.postValue("")

        // Runs after loadSystemFilters, so radioText shows 20 even when the saved radius differs;
        // radio keeps the saved value.
        radioText.value = 20
        radioText.postValue(20)

        // Posted from a coroutine, so the flag clears after the values set above;
        // checkShouldShowEmptyResult needs it to be false.
        viewModelScope.launch(Dispatchers.IO) {
            isLoadingInitialData.postValue(false)
        }
    }

    //Cambia el tipo de filtro de fecha
    fun changeTypeFilter(filter: TimeFilter) {
        typeDateFilter.postValue(filter)
        if (filter != TimeFilter.DATE) {
            dateFilter.postValue(null)
        }
    }

    /**
     * Clearing the date falls back to the TODAY filter type.
     */
    fun setDateFilter(date: Date?) {
        dateFilter.value = date
        date ?: run { changeTypeFilter(TimeFilter.TODAY) }
    }

    fun setHourFilter(date: Date?) {
        hourFilter.postValue(date)
    }

    /**
     * Uses GlobalScope so the write goes on even after this ViewModel is cleared.
     */
    fun updateSports(sports: List<Sport>) {
        GlobalScope.launch (Dispatchers.IO) {
            bookingRepository.updateSports(sports)
        }
    }

    fun setLocationFilter(location: LocationFilter) {
        typeLocFilter.postValue(location)
    }

    fun getSports(): LiveData<List<Sport>> = bookingRepository.getSports()

    override fun onValueSliderChanged(value: Float) {
        radioText.postValue(value.toInt())
    }

    /**
     * Posts a bound only when it changed or was never set, so repeated slider events with the same
     * values do not retrigger observers.
     */
    override fun onValueSliderChanged(minValue: Int, maxValue: Int) {
        if (minPriceFilter.value == null || minValue != minPriceFilter.value) {
            minPriceFilter.postValue(minValue)
        }
        if (maxPriceFilter.value == null || maxValue != maxPriceFilter.value) {
            maxPriceFilter.postValue(maxValue)
        }
    }

    /**
     * Gives "cover / court" text for the booking detail, or "" when no detail is loaded.
     */
    fun getDesPistaHistory(): String {
        if (bookSelected.value == null) return ""
        return "${bookSelected.value?.transactions?.court?.getCover(app)} / ${bookSelected.value?.transactions?.court?.getCourt(app)}"
    }

    /**
     * Same text for the court picked during booking, or "" when none is picked.
     */
    fun getDesPista(): String {
        courtSelected.value ?: return ""
        return "${courtSelected.value?.getCover(app)} / ${courtSelected.value?.getCourt(app)}"
    }

    /**
     * Asks the server whether the user's email is validated; an unsuccessful reply, a missing body
     * or a failed call all count as not validated.
     */
    fun validateUser(hash: String) {
        isExecutingQuery.postValue(true)
        API.checkValidateUser(hash, object : BaseCallback<UserValidateResponse>() {
            override fun onResponse(
                call: Call<APIResponse<UserValidateResponse>>,
                response: Response<APIResponse<UserValidateResponse>>
            ) {
                val r = response.body()
                if (response.isSuccessful && r != null) {
                    if (r.data.email_validated) {
                        isEmailValidated.postValue(true)
                    } else {
                        isEmailValidated.postValue(false)
                    }
                } else {
                    isEmailValidated.postValue(false)
                }
                isExecutingQuery.postValue(true)
            }

            override fun onFailure(
                call: Call<APIResponse<UserValidateResponse>>,
                throwable: Throwable
            ) {
                isExecutingQuery.postValue(true)
                isEmailValidated.postValue(false)
            }
        })
    }

    /**
     * Lists clubs without online booking within the radius of the search point. It is empty for
     * MY_CLUBS, CLUB or no location type, and when the sport filter's name does not contain
     * sportName (ignoring case). Clubs whose coordinates do not parse are left out.
     */
    fun getClubsNoBooking(sportName: String): List<ClubAppConfig> {
        typeLocFilter.value?.let { typeLc ->
            if (typeLc == LocationFilter.MY_CLUBS || typeLc == LocationFilter.CLUB) {
                return emptyList()
            } else {
                val list = ArrayList<ClubAppConfig>()
                val radioKm = radio.value ?: 0
                // Without a sport filter the name compared is sportName itself, so the check
                // always passes.
                if ((sportFilter.value?.desSport ?: sportName).contains(sportName, true)) {
                    list.addAll(clubsNoBooking.filter { clubApp ->
                        if (clubApp.latitude.toDoubleOrNull() != null && clubApp.longitude.toDoubleOrNull() != null) {
                            val latLon = LatLng(clubApp.latitude.toDouble(), clubApp.longitude.toDouble())
                            val locAppConfig = Location("LocationOne").apply {
                                latitude = this@BookingViewModel.location.value?.lat?.toDoubleOrNull() ?: 0.0
                                longitude = this@BookingViewModel.location.value?.long?.toDoubleOrNull() ?: 0.0
                            }
                            val locClub = Location("LocationTwo").apply {
                                latitude = latLon.latitude
                                longitude = latLon.longitude
                            }
                            // Distance is cut to whole kilometres: 20,999 m counts as 20 km and
                            // passes a radius of 20. A missing search point is measured from 0,0.
                            val distance = locAppConfig.distanceTo(locClub).toInt() / 1000
                            if (distance <= radioKm) {
                                true
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    })
                }
                return list
            }
        } ?: run { return emptyList() }
    }

    /**
     * Saves the location filters. With neither location search nor a club filter, it switches to
     * NEAR and location search first, so at least one is saved.
     */
    fun savePreferencesLocation() {
        try {
            val mPrefs = com.zalletor.zalletor.manager.SharedPreferences(app)
            //Si no se está buscando por localización ni hay club seleccionado se busca por cercanía
            if (isSearchingByLocation.value == false && clubFilterSelected == null) {
                isSearchingByLocation.let {
                    it.value = true
                }
                typeLocFilter.value = LocationFilter.NEAR
            }
            mPrefs.bookingSearchByTypeLocation = isSearchingByLocation.value ?: true
            // A location search stores no club, so an old club filter is not restored on the next
            // load.
            if (isSearchingByLocation.value == true) {
                mPrefs.bookingClubFilter = null
            } else {
                mPrefs.bookingClubFilter = clubFilterSelected
            }
            mPrefs.bookingLocationFilter = typeLocFilter.value
            mPrefs.bookingRadio = radio.value ?: 20
            mPrefs.bookingLocation = location.value
        } catch (e: Exception) {
            Log.e(javaClass.name, "Error al escribir las preferencias", e)
        }
    }

    /**
     * Detaches the booking's linked match; it needs a loaded detail with a non-empty matchId. The
     * unlink runs on the IO dispatcher and publicMatch is cleared afterwards.
     */
    fun unlinkMatch(userHash: String) {
        val bookDetailResponse = bookSelected.value
        val matchId = bookDetailResponse?.booking?.matchId ?: ""
        if (bookDetailResponse != null && matchId.isNotEmpty()) {
            isExecutingQuery.postValue(true)
            viewModelScope.launch(Dispatchers.IO) {
                unlinkMatchAction(matchId, bookDetailResponse, userHash)
                publicMatch.postValue(null)
                isExecutingQuery.postValue(false)
            }
        }
    }

    /**
     * Toggles the linked match's public state on the IO dispatcher, then reloads the match so
     * publicMatch shows the new state.
     */
    fun tooglePublicMatch(context: Context) {
        val matchUuid = publicMatch.value?.event?.uuid
        if (!matchUuid.isNullOrEmpty()) {
            isExecutingQuery.postValue(true)
            viewModelScope.launch(Dispatchers.IO) {
                togglePublicMatchAction(matchUuid, context)
                publicMatch.postValue(getMatch(matchUuid))
                isExecutingQuery.postValue(false)
            }
        }
    }

    /**
     * Colour for the second player of team 1, taken as index 1 among players whose idTeam matches
     * the team; with fewer than two players the default colour is returned.
     */
    fun getTeam1SecondAvatarColor(): Int {
        publicMatch.value?.let { eventEx ->
            val team1 = eventEx.event?.team1
            val team1AlJ = eventEx.teamGroupPlayer.filter { it.idTeam == team1?.idTeam }
            if (team1AlJ.size > 1) {
                return getColorInTeam(team1AlJ[1])
            }
        }
        return Color.parseColor("#91C024")
    }

    /**
     * Colour for the first player of team 2, or the default when no match is loaded.
     */
    fun getTeam2AvatarColor(): Int {
        publicMatch.value?.let { eventEx ->
            val team2 = eventEx.event?.team2
            val t2Al = eventEx.teamGroupPlayer.firstOrNull { it.idTeam == team2?.idTeam }
            return getColorInTeam(t2Al)
        }
        return Color.parseColor("#91C024")
    }
    fun getTeam2SecondAvatarColor(): Int {
        publicMatch.value?.let { eventEx ->
            val team2 = eventEx.event?.team2
            val t2Al = eventEx.teamGroupPlayer.filter { it.idTeam == team2?.idTeam }
            if (t2Al.size > 1) {
                return getColorInTeam(t2Al[1])
            }
        }
        return Color.parseColor("#91C024")
    }

    /**
     * Colour for the first player of team 1; a team with no matching player gets the default
     * colour through getColorInTeam.
     */
    fun getTeam1AvatarColor(): Int {
        publicMatch.value?.let { eventEx ->
            val team1 = eventEx.event?.team1
            val t1Al = eventEx.teamGroupPlayer.firstOrNull { it.idTeam == team1?.idTeam }
            return getColorInTeam(t1Al)
        }
        return Color.parseColor("#91C024")
    }

    /**
     * A confirmed player gets one colour; a missing or unconfirmed player gets the default colour
     * that the getters above also return.
     */
    private fun getColorInTeam(team1AlJ: TeamGroupPlayer?): Int {
        return if (team1AlJ != null && team1AlJ.confirmed.toBoolean()) {
            Color.parseColor("#2aa5eb")
        } else Color.parseColor("#91C024")
    }

    /**
     * Suspends until rrssCoreViewModel returns the match for this uuid.
     */
    suspend fun getMatch(uuidMath: String): EventEx? {
        return rrssCoreViewModel.getMatch(uuidMath)
    }

    //Filtro de club seleccionado
    fun getClubFilterSelected(): Club? {
        return clubFilterSelected
    }

    //Filtro de club seleccionado
    fun setClubFilterSelected(club: Club?) {
        this.clubFilterSelected = club
    }

    fun getSportDefault(): String {
        return sportDefault
    }

    fun setSportDefault(sportDefault: String) {
        this.sportDefault = sportDefault
    }

    fun getCurrentQuery(): String? {
        return currentQuery
    }

    fun setCurrentQuery(currentQuery: String?) {
        this.currentQuery = currentQuery
    }

    /**
     * True only when the results list is set and empty and both isSearching and
     * isLoadingInitialData are explicitly false; an unset flag gives false.
     */
    fun checkShouldShowEmptyResult(): Boolean {
        if (clubsResults.value?.isEmpty() == true && isSearching.value == false && isLoadingInitialData.value == false) {
            return true
        }
        return false
    }
}
