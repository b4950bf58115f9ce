package com.pm.rrss.data.repository

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.pm.rrss.data.PostApi
import com.pm.rrss.data.dto.ClubEvents
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Category
import com.pm.rrss.data.model.ClubQuery
import com.pm.rrss.data.model.ClubQueryParam
import com.pm.rrss.data.model.Country
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.Province
import com.pm.rrss.data.model.ProvincesQuery
import com.pm.rrss.data.model.ProvincesQueryParam
import com.pm.rrss.data.model.QueryEvents
import com.pm.rrss.data.model.QueryEventsParam
import com.pm.rrss.data.model.SimplyQuery
import com.pm.rrss.util.ncr.E
import javax.inject.Singleton

/**
 * Each query returns an empty list on failure, so callers cannot tell an exception or unsuccessful
 * response apart from a server that simply has no data.
 */
@Singleton
class EventRepository(
    private val webservice: PostApi
) {

    suspend fun getCountries(
        user: PlayerDevice,
        context: Context
    ): List<Country> {
        // Built outside the try, so an exception from ncr() reaches the caller instead of turning
        // into an empty list.
        val ncr = E(user, context).ncr()
        try {
            val packageName = AppUtils.getAppPackageName()

            val responseApi =
                webservice.getCountries(SimplyQuery(ncr, packageName))

            if (responseApi.isSuccesful()) {

                // A successful response with null data counts as no countries.
                return responseApi.data ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e(javaClass.name, "Error get categories", e)
        }

        return emptyList()
    }

    suspend fun getCategories(
        user: PlayerDevice,
        context: Context
    ): List<Category> {
        val ncr = E(user, context).ncr()
        try {
            val packageName = AppUtils.getAppPackageName()

            val responseApi =
                webservice.getCategories(SimplyQuery(ncr, packageName))

            if (responseApi.isSuccesful()) {

                return responseApi.data ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e(javaClass.name, "Error get categories", e)
        }

        return emptyList()
    }

    suspend fun getProvinces(idCountry: Int, user: PlayerDevice, context: Context): List<Province> {
        val ncr = E(user, context).ncr()
        try {
            val packageName = AppUtils.getAppPackageName()

            val responseApi =
                webservice.getProvinces(
                    ProvincesQuery(ncr, packageName, ProvincesQueryParam(idCountry))
                )

            if (responseApi.isSuccesful()) {

                return responseApi.data ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e(javaClass.name, "Error get provinces", e)
        }

        return emptyList()
    }

    suspend fun getClubs(
        latitude: String,
        longitude: String,
        name: String,
        user: PlayerDevice,
        context: Context
    ): List<ClubEvents> {
        val ncr = E(user, context).ncr()
        try {
            val packageName = AppUtils.getAppPackageName()

            val responseApi =
                webservice.getClubs(
                    ClubQuery(
                        ncr,
                        packageName,
                        ClubQueryParam(latitude, longitude, name)
                    )
                )

            if (responseApi.isSuccesful()) {

                return responseApi.data ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e(javaClass.name, "Error get clubs", e)
        }

        return emptyList()
    }




    suspend fun getEventsOfDay(
        params: QueryEventsParam,
        user: PlayerDevice,
        context: Context
    ): List<EventEx> {
        val ncr = E(user, context).ncr()
        // Here the package name and query are also built outside the try, so their exceptions
        // reach the caller too.
        val packageName = AppUtils.getAppPackageName()
        val query = QueryEvents(ncr, packageName, params)
        try {
            val responseApi =
                webservice.getEventsOfDay(query)

            if (responseApi.isSuccesful()) {
                val newEventExs = mutableListOf<EventEx>()

                // An exception on any event throws away the events already collected, and the
                // method returns an empty list.
                responseApi.data?.forEach { event ->
                    processEvents(event, user)
                    // Looked up only after processEvents has run for this event. An event with no
                    // EventEx is left out of the result.
                    val eventEx = getEventEx(event.uuid)
                    if (eventEx != null) {
                        eventEx.loadPlayerIntoTeamEvent()
                        loadPlayer(eventEx)
                        loadGroup(eventEx, user, context)
                        loadSets(eventEx)
                        newEventExs.add(eventEx)
                    }
                }
                return newEventExs
            }
        } catch (e: Exception) {
            Log.e(javaClass.name, "Error get Events Of Days", e)
        }

        return emptyList()
    }




}
