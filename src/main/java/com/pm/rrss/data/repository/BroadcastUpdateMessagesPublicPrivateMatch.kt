/*
 * Receives a broadcast with an "idMessage" extra and refreshes that message for the logged-in
 * player. The refresh runs in a GlobalScope coroutine on Dispatchers.IO, so onReceive returns
 * before the work finishes.
 */
package com.pm.rrss.data.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.pm.rrss.data.dto.PlayerDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BroadcastUpdateMessagesPublicPrivateMatch(private val messageRepository: MessageRepository) : BroadcastReceiver()  {

    override fun onReceive(context: Context?, intent: Intent?) {
        val idMessage = intent?.getStringExtra("idMessage")

        // A missing or empty id, or a null context, ends the call with nothing done.
        if (!idMessage.isNullOrEmpty() && context != null) {
            val player = PlayerDevice.getLoggedUser(context)
            if (player.playerUuid.isNotEmpty()) {
                GlobalScope.launch (Dispatchers.IO) {
                    try {
                        messageRepository.refreshMessagePublicPrivateMatch(idMessage, player, context)
                    }
                    catch(e: Exception) {
                        // Failures are only logged and are not rethrown.
                        Log.e("javaClass", "Error al procesar el refresco del evento", e)
                    }
                }

            }
        }
    }

}
