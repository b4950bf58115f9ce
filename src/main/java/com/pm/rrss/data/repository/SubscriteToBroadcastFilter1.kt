package com.pm.rrss.data.repository

import android.content.IntentFilter

/**
 * Filter for the group chat refresh that NotificationModule.sendUpdateGroupMessageInformation
 * broadcasts; MessageRepository registers BroadcastUpdateGroupsMessages with it.
 */
class SubscriteToBroadcastFilter1 : IntentFilter("BROADCAST_UPDATE_GROUP_MESSAGES")
