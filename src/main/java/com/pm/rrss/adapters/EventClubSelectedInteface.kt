package com.pm.rrss.adapters

import com.pm.rrss.data.dto.ClubEvents

/**
 * Receives the club tapped in EventClubsListAdapter.
 */
interface EventClubSelectedInteface {
    fun didSelectedClub(club: ClubEvents)
}
