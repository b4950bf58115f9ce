package com.pm.rrss.data.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.util.Log
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.util.ncr.E
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Nested broadcast receivers and the background task that refresh event, match and challenger
// data from the service.
@Singleton
class EventRepository {
    class BroadcastUpdatePublicPrivateMatch(private val eventRepository: EventRepository) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val uuidMatch = intent?.getStringExtra("uuid_match")
            if (!uuidMatch.isNullOrEmpty() && context != null) {
                val user = PlayerDevice.getLoggedUser(context)
                // An empty playerUuid means nobody is logged in, so the broadcast is ignored.
                if (user.playerUuid.length > 0) {
                    val authValue = E(user, context).ncr()
                    val userValue = user
                    // onReceive runs on the main thread, so the service call is moved to the IO
                    // dispatcher.
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            eventRepository.refreshPublicPrivateMatchesFromService(authValue, uuidMatch, userValue)
                        } catch (e: Exception) {
                            // Failures are only logged; the coroutine is not restarted and the
                            // broadcast is not retried.
                            Log.e("javaClass", "Error al procesar el refresco del evento", e)
                        }
                    }
                }
            }
        }
    }
    class BroadcastUpdateGroupsMatches(private val eventRepository: EventRepository) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val idGroup = intent?.getStringExtra("idGroup")
            val eventId = intent?.getStringExtra("eventId")
            if (!idGroup.isNullOrEmpty() && context != null) {
                val user = PlayerDevice.getLoggedUser(context)
                if (user.playerUuid.length > 0) {
                    val authValue = E(user, context).ncr()
                    val userValue = user
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            // A missing eventId or "0" means no specific event, so the whole
                            // group's matches are refreshed instead.
                            if (eventId != null && eventId != "0") {
                                eventRepository.refreshEventFromService(idGroup, eventId, context, userValue)
                            } else {
                                eventRepository.refreshMatchesFromService(authValue, idGroup, device = userValue)
                            }
                        } catch (e: Exception) {
                            Log.e("javaClass", "Error al procesar el refresco del evento", e)
                        }
                    }
                }
            }
        }
    }

    class BroadcastUpdateGroupsChallengers(private val eventRepository: EventRepository) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // goAsync keeps the broadcast active after onReceive returns, until finish is called
            // in onPostExecute; finish must run exactly once per received broadcast.
            val pendingResult: PendingResult = goAsync()
            val asyncTask = Task(eventRepository, pendingResult, intent, context)

            asyncTask.execute()
        }

        private class Task(
            private val eventRepository: EventRepository, private val pendingResult: PendingResult, private val intent: Intent?, private val context: Context?
        ) : AsyncTask<String, Int, String>() {
            override fun doInBackground(vararg params: String?): String {
                val idGroup = intent?.getStringExtra("idGroup")
                val eventId = intent?.getStringExtra("eventId")
                if (!idGroup.isNullOrEmpty() && context != null) {
                    val user = PlayerDevice.getLoggedUser(context)
                    if (user.playerUuid.length > 0) {
                        val authValue = E(user, context).ncr()
                        val userValue = user
                        GlobalScope.launch(Dispatchers.IO) {
                            try {
                                // Same rule as the matches receiver: a missing eventId or "0"
                                // refreshes the group's challengers.
                                if (eventId != null && eventId != "0") {
                                    eventRepository.refreshEventFromService(idGroup, eventId, context, userValue)
                                } else {
                                    eventRepository.refreshChallengersFromService(authValue, idGroup, device = userValue)
                                }
                            } catch (e: Exception) {
                                Log.e("javaClass", "Error al procesar el refresco del evento", e)
                            }
                        }
                    }
                }

                // The action and URI are logged whether or not a refresh was launched; the
                // returned string only reaches onPostExecute.
                val sb = StringBuilder()
                sb.append("Action: ${intent?.action}\n")
                sb.append("URI: ${intent?.toUri(Intent.URI_INTENT_SCHEME)}\n")
                val log = sb.toString()
                Log.d("javaClass", log)
                return log
            }

            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
                // Releases the broadcast taken by goAsync; this runs on the main thread once
                // doInBackground has returned.
                pendingResult.finish()
            }
        }
    }
}
