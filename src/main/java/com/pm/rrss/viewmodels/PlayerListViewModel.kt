/*
 * Loads the players whose names match a search string for the logged-in user through the injected
 * PlayerRepository, which must be injected before getAllPlayers runs.
 */
package com.pm.rrss.viewmodels

import android.app.Application

import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Player
import com.pm.rrss.data.repository.PlayerRepository

import javax.inject.Inject

class PlayerListViewModel(application: Application): BaseViewModel(application) {

    @Inject
    lateinit var playerRepository: PlayerRepository

    suspend fun getAllPlayers(name: String): List<Player>{
        return playerRepository.findAllPlayers(PlayerDevice.getLoggedUser(getApplication()), name, getApplication())
    }

}
