package com.pm.rrss.data.repository

import android.content.IntentFilter

/**
 * Filter for the group chat refresh that NotificationModule.sendUpdateGroupMessageInformation
 * broadcasts; MessageRepository registers BroadcastUpdateGroupsMessages with it.
 */
class GroupMessagesBroadcastFilter : IntentFilter("BROADCAST_UPDATE_GROUP_MESSAGES")
