/*
 * Sealed base for rows of a group-editing list, where each row carries an integer type. The
 * companion constants give the distinct type values 0 through 10, one for each kind of row.
 */
package com.pm.rrss.adapters

sealed class EditGroupListItem(val type: Int) {
    companion object {
        const val GROUP_MEMBER = 0
        const val ADD_MEMBER_BUTTON = 1
        const val MUTE_GROUP_SWITCH_SETTING = 2
        const val MUTE_CHALLENGES_SWITCH_SETTING = 3
        const val MUTE_MATCHES_SWITCH_SETTING = 4
        const val NUMBER_OF_PLAYERS_LABEL = 5
        const val LEAVE_GROUP_BUTTON =6
        const val GROUP_NAME =7
        const val GROUP_DESCRIPTION =8
        const val GROUP_CREATION_LABEL =9
        const val GROUP_IMAGE =10
    }
}
