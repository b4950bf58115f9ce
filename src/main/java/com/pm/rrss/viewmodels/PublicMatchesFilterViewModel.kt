/*
 * Holds the state of a filter screen for public matches as observable LiveData: a date range, an
 * only-mine flag, a player name, a location type and four lookup lists (categories, countries,
 * provinces, clubs), each with a loading flag and a selection. Each suspend load method raises its
 * loading flag, fetches the list from the repository with the logged user and the application
 * context, publishes the list, and for countries and provinces also a default selection, then
 * lowers the flag. All writes use postValue, so they may run off the main thread but reach
 * observers only after a later main-thread dispatch. eventRepository must be injected before any
 * load call.
 */
package com.pm.rrss.viewmodels

import android.app.Application

import androidx.lifecycle.MediatorLiveData

import com.pm.rrss.data.dto.ClubEvents
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.dto.TYPE_LOCATION
import com.pm.rrss.data.model.Category
import com.pm.rrss.data.model.Country
import com.pm.rrss.data.model.Province
import com.pm.rrss.data.repository.EventRepository

import javax.inject.Inject

class PublicMatchesFilterViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Being lateinit, reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var eventRepository: EventRepository

    val state = MediatorLiveData<Int>()
    val fromDate = MediatorLiveData<String>()
    val toDate = MediatorLiveData<String>()
    val onlyMine = MediatorLiveData<Boolean>()
    val playerName = MediatorLiveData<String>()
    val typLocFilter = MediatorLiveData<TYPE_LOCATION>()

    /**
     * Category
     */
    val isLoadingCategories = MediatorLiveData<Boolean>()
    val categories = MediatorLiveData<List<Category>>()
    val categorySel = MediatorLiveData<Category?>()

    /**
     * Country
     */
    val isLoadingCountries = MediatorLiveData<Boolean>()
    val countries = MediatorLiveData<List<Country>>()
    val countrySel = MediatorLiveData<Country?>()

    /**
     * Province
     */
    val isLoadingProvinces = MediatorLiveData<Boolean>()
    val provinces = MediatorLiveData<List<Province>>()
    val provinceSel = MediatorLiveData<Province?>()
    val textFilter = MediatorLiveData<String?>()

    /**
     * Clubs
     */
    val isLoadingClubs = MediatorLiveData<Boolean>()
    val clubs = MediatorLiveData<List<ClubEvents>>()
    val clubSel = MediatorLiveData<ClubEvents?>()

    /**
     * state, the dates and playerName get no start value here and stay null until set elsewhere.
     */
    init {
        onlyMine.postValue(false)
        typLocFilter.postValue(TYPE_LOCATION.city)

        isLoadingCategories.postValue(false)
        categories.postValue(emptyList())
        categorySel.postValue(null)

        isLoadingCountries.postValue(false)
        countries.postValue(emptyList())
        countrySel.postValue(null)

        isLoadingProvinces.postValue(false)
        provinces.postValue(emptyList())
        provinceSel.postValue(null)

        isLoadingClubs.postValue(false)
        clubs.postValue(emptyList())
        clubSel.postValue(null)

        textFilter.postValue(null)
    }

    suspend fun loadCountries() {
        isLoadingCountries.postValue(true)
        val loggedUser = PlayerDevice.getLoggedUser(getApplication())
        val context = getApplication<Application>()
        val countries = eventRepository.getCountries(loggedUser, context)
        this.countries.postValue(countries)
        // Only a country with isDefault equal to 1 is preselected; if none matches, the selection
        // becomes null.
        countrySel.postValue(countries.find { it.isDefault == 1 })
        isLoadingCountries.postValue(false)
    }

    suspend fun loadCategories() {
        isLoadingCategories.postValue(true)
        val loggedUser = PlayerDevice.getLoggedUser(getApplication())
        val context = getApplication<Application>()
        val list = eventRepository.getCategories(loggedUser, context)
        categories.postValue(list)
        isLoadingCategories.postValue(false)
    }

    suspend fun loadProvinces(idCountry: Int) {
        isLoadingProvinces.postValue(true)
        val loggedUser = PlayerDevice.getLoggedUser(getApplication())
        val context = getApplication<Application>()
        val provinces = eventRepository.getProvinces(idCountry, loggedUser, context)
        this.provinces.postValue(provinces)
        // Falls back to the first province, and to null when the list is empty.
        provinceSel.postValue(provinces.find { it.isDefault == 1 } ?: provinces.firstOrNull())
        isLoadingProvinces.postValue(false)
    }

    suspend fun loadClubs(latitude: String?, longitude: String?) {
        isLoadingClubs.postValue(true)
        // Clearing the selection first stops a club from an earlier search from staying selected.
        clubSel.postValue(null)
        // Reads the current value directly, so a text that was posted but not yet dispatched is
        // not seen.
        val text = textFilter.value
        // Null or empty text clears the list without calling the repository.
        if (text.isNullOrEmpty()) {
            clubs.postValue(emptyList())
        } else {
            val loggedUser = PlayerDevice.getLoggedUser(getApplication())
            val context = getApplication<Application>()
            val clubs = eventRepository.getClubs(latitude, longitude, text, loggedUser, context)
            this.clubs.postValue(clubs)
        }
        // If the repository call throws, this line is not reached and the flag stays true.
        isLoadingClubs.postValue(false)
    }
}
