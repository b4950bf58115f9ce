/*
 * Plain data record holding a player id and two Short flags. It is not Parcelable.
 */
package com.zalletor.zalletor.model

data class PlayerInscription (var idPlayer : Long, var isClubMember: Short, var isGoingToPay: Short)
