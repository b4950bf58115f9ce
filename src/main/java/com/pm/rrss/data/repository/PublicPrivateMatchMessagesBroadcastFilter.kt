package com.pm.rrss.data.repository

import android.content.IntentFilter

/**
 * Filter for the public/private match message refresh that NotificationModule broadcasts;
 * MessageRepository registers BroadcastUpdateMessagesPublicPrivateMatch with it.
 */
class PublicPrivateMatchMessagesBroadcastFilter : IntentFilter("BROADCAST_UPDATE_MESSAGE_PRIVATE_PUBLIC_MATCH")
