/*
 * Turns incoming push payloads into in-app broadcasts and local notifications for the social
 * screens. didReceiveRemoteNotification parses the push into a Notification through
 * createNotificationFromData and getNotificationText, reads the group from AppDatabase when it
 * exists, then switches on the notification type. Most types send broadcasts so open screens can
 * refresh, and the chat-like types also decide whether to show a system notification.
 * showNotification and createSingleNotification build one item plus one group summary sharing the
 * same group key, and record each shown item in the notificationPush table. All work runs in
 * GlobalScope IO coroutines; only the notify calls move to Main.
 */
package com.pm.rrss.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.pm.rrss.R
import com.pm.rrss.activities.MainRRSSSocialActivity
import com.pm.rrss.data.AppDatabase
import com.pm.rrss.data.dto.Notification
import com.pm.rrss.data.model.GroupEx
import com.pm.rrss.data.model.Message
import com.pm.rrss.data.model.NotificationPush
import com.pm.rrss.notifications.AbsPushMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Keeps no per-call state; the only field is a constant, and all data flows through method
 * parameters and the database.
 */
class NotificationModule {

    /**
     * Passed to each NotificationCompat.Builder, but both builders then call
     * setChannelId("default"), which replaces it, so posted notifications use the "default"
     * channel.
     */
    private val channelName = "rsspm"

    /**
     * Returns at once; parsing, database reads and broadcasts happen in a fire-and-forget IO
     * coroutine, so the caller gets no result or error back.
     */
    fun didReceiveRemoteNotification(context: Context, pushMessage: AbsPushMessage) {
        GlobalScope.launch(Dispatchers.IO) {
            // A non-numeric idObject or idObjectType, or a bad dateMatch, is logged and the push
            // is dropped.
            val notification = try {
                createNotificationFromData(pushMessage)
            } catch (e: Exception) {
                Log.e("javaClass", "Error al procesar notificación. ", e)
                return@launch
            }

            // Only the mute flags of TYPE_NOTIFICATION_MESSAGE read this; it stays null when
            // groupId is empty or the group has no row, and a null groupEx means no mute rule
            // applies.
            var groupEx: GroupEx? = null
            val db = AppDatabase.getInstance(context)
            try {
                if (notification.groupId.isNotEmpty()) {
                    // A non-numeric groupId makes toInt throw here, and the outer catch logs it
                    // and skips the whole type switch, so no broadcast or notification is sent;
                    // the count check keeps getGroupExIncludeDeleted from being asked for an
                    // absent row.
                    if ((db.groupDao().getGroupCount(notification.groupId.toInt()) ?: 0) > 0) {
                        groupEx = db.groupDao().getGroupExIncludeDeleted(notification.groupId.toInt())
                    }
                }
                // Types not listed fall through the when and do nothing.
                when (notification.type) {
                    Notification.TYPE_NOTIFICATION_GROUP_REQUEST -> sendUpdateGroupInformation(notification.groupId, context)
                    Notification.TYPE_NOTIFICATION_MATCH_REQUEST -> sendUpdateGroupMatchesInformation(notification.groupId, notification.matchId, context)
                    Notification.TYPE_NOTIFICATION_CHALLENGER_REQUEST -> sendUpdateGroupChallengersInformation(notification.groupId, notification.matchId, context)
                    Notification.TYPE_NOTIFICATION_PUBLIC_PRIVATE_MATCH -> {
                        // The match view is refreshed only when a uuid arrived; a null or empty
                        // uuidObject skips this broadcast but not the notification.
                        notification.uuIdObject?.takeIf { it.isNotEmpty() }?.let { sendUpdatePublicPrivateMatch(it, context) }
                        // Both text types "1" and "2" count as messages here, while the
                        // group-message branch accepts only "1"; the flag becomes the isMessage
                        // extra of the tap intent.
                        val isMessage = notification.textMessageType == "1" || notification.textMessageType == "2"
                        val mustNotify = try {
                            // Suppresses the notification when the event chat on screen, stored in
                            // the current_event_chat preference with -1 for none, has the same id
                            // as idObject; e.g. preference 17 and idObject 17 shows nothing.
                            if (notification.idObject != null) {
                                //Me tengo que fijar donde estoy
                                val currentEventChat = context.getIntPreference("current_event_chat", -1)
                                currentEventChat != notification.idObject
                            } else {
                                true
                            }
                        } catch (e: Exception) {
                            Log.e("javaClass", "Error al consultar sobre si tengo que mostrar la notificación", e)
                            true
                        }

                        if (mustNotify) {
                            //Si estoy viendo el chat no quiero notificar nada.
                            val imagePath = if (notification.smallImagePath.isNotEmpty()) {
                                Message.getImagePath(notification.smallImagePath, notification.uid, context)
                            } else {
                                ""
                            }
                            // A null idObject becomes "0", which showNotification treats as no
                            // match, so the group key and summary fall back to groupId.
                            showNotification(
                                notification.title,
                                notification.text,
                                notification.groupId,
                                (notification.idObject ?: 0).toString(),//En teoria tiene siempre un idobject
                                notification.challengeId,
                                isMessage,
                                imagePath,
                                notification.uuIdObject,
                                notification.isPublicPrivateMatch,
                                context
                            )
                        }
                    }
                    // Same visibility check as the previous branch, but a message for the chat
                    // being viewed is handed to the open screen as a broadcast instead of being
                    // dropped.
                    Notification.TYPE_NOTIFICATION_MESSAGE_PUBLIC_PRIVATE_MATCH -> {
                        notification.uuIdObject?.takeIf { it.isNotEmpty() }?.let { sendUpdatePublicPrivateMatch(it, context) }
                        val mustNotify = try {
                            if (notification.idObject != null) {
                                //Me tengo que fijar donde estoy
                                val currentEventChat = context.getIntPreference("current_event_chat", -1)
                                currentEventChat != notification.idObject
                            } else {
                                true
                            }
                        } catch (e: Exception) {
                            Log.e("javaClass", "Error al consultar sobre si tengo que mostrar la notificación", e)
                            true
                        }

                        // isMessage is passed as true here whatever textMessageType holds.
                        if (mustNotify) {
                            val imagePath = if (notification.smallImagePath.isNotEmpty()) {
                                Message.getImagePath(notification.smallImagePath, notification.uid, context)
                            } else {
                                ""
                            }
                            //notifico Normalmente (con un beep)
                            showNotification(
                                notification.title,
                                notification.text,
                                notification.groupId,
                                (notification.idObject ?: 0).toString(),//En teoria tiene siempre un idobject
                                notification.challengeId,
                                true,
                                imagePath,
                                notification.uuIdObject,
                                notification.isPublicPrivateMatch,
                                context
                            )
                        } else {
                            //Envio a la vista el mensaje.
                            sendUpdateMessagePublicPrivateMatch(notification.uid, context)
                        }
                    }
                    // The refresh broadcasts go out before the notify decision, so open screens
                    // update even when the notification is suppressed or the decision throws.
                    Notification.TYPE_NOTIFICATION_MESSAGE -> {
                        // Match or challenge lists are refreshed only for a real event id;
                        // typeEvent 2, set by createNotificationFromData for challenges, picks the
                        // challengers broadcast.
                        if (notification.groupId.isNotEmpty() && notification.groupId != "0" && notification.matchId.isNotEmpty() && notification.matchId != "0") {
                            if (notification.typeEvent == 2)
                                sendUpdateGroupChallengersInformation(notification.groupId, notification.matchId, context)
                            else
                                sendUpdateGroupMatchesInformation(notification.groupId, notification.matchId, context)
                        }
                        //siempre actualizo el grupo
                        sendUpdateGroupInformation(notification.groupId, context)
                        //Y envio un mensaje a la vista para que buzque el nuevo mensaje.
                        sendUpdateGroupMessageInformation(notification.groupId, context)

                        val isMessage = notification.textMessageType == "1"
                        // Starts true so that an empty groupId still shows the notification.
                        var mustNotify = true
                        // The three checks run in order and each one that matches reassigns
                        // mustNotify: group-only chat compares current_group_chat with groupId and
                        // honours muteGroup, event chat compares current_event_chat with matchId
                        // and muteMatch, challenge chat compares it with challengeId and
                        // muteChallenge.
                        try {
                            //Me fijo si la configuración me permite
                            if (notification.groupId.isNotEmpty() &&
                                (notification.matchId.isEmpty() || notification.matchId == "0") &&
                                (notification.challengeId.isEmpty() || notification.challengeId == "0" || notification.challengeId == "-1")
                            ) {

                                //Solo chat de grupo
                                //Obtengo el chat de grupo abierto.
                                val currentGroupChat = context.getIntPreference("current_group_chat", -1)

                                //Chequeo la configuración del grupo
                                mustNotify = currentGroupChat != notification.groupId.toInt()

                                //Si está muteado.
                                if (groupEx?.group?.muteGroup == 1) {
                                    mustNotify = false
                                }
                            }
                            // Because createNotificationFromData copies a valid challengeId into
                            // matchId, a challenge message skips this block and is decided only by
                            // the next one; e.g. challengeId "42" gives matchId "42" and only the
                            // challenge check applies.
                            if (notification.groupId.isNotEmpty() && notification.matchId.isNotEmpty() && notification.matchId != "0" && (notification.challengeId.isEmpty() || notification.challengeId == "0" || notification.challengeId == "-1")) {
                                //Me tengo que fijar donde estoy

                                val currentEventChat = context.getIntPreference("current_event_chat", -1)
                                mustNotify = currentEventChat != notification.matchId.toInt()
                                //Me tengo que fijar si está muteado el partido
                                if (groupEx?.group?.muteMatch == 1) {
                                    mustNotify = false
                                }
                            }
                            if (notification.groupId.isNotEmpty() && notification.challengeId.isNotEmpty() && notification.challengeId != "0" && notification.challengeId != "-1") {

                                //Me tengo que fijar donde estoy
                                val currentEventChat = context.getIntPreference("current_event_chat", -1)
                                mustNotify = currentEventChat != notification.challengeId.toInt()
                                //Me tengo que fijar si está muteado el challenge
                                if (groupEx?.group?.muteChallenge == 1) {
                                    mustNotify = false
                                }
                            }
                        } catch (e: Exception) {
                            // Only logged; mustNotify keeps its last value, e.g. a non-numeric
                            // matchId throws at toInt while mustNotify is still true, so the
                            // notification is shown.
                            Log.e("javaClass", "Error al consultar sobre si tengo que mostrar la notificación", e)
                        }
                        // Unlike the public/private branches, matchId is passed unchanged, so an
                        // event message groups under its match id and gets the event title prefix.
                        if (mustNotify) {
                            //Si estoy viendo el chat no quiero notificar nada.
                            val imagePath = if (notification.smallImagePath.isNotEmpty()) {
                                Message.getImagePath(notification.smallImagePath, notification.uid, context)
                            } else {
                                ""
                            }
                            //notifico Normalmente (con un beep)
                            showNotification(
                                notification.title, notification.text, notification.groupId, notification.matchId, notification.challengeId, isMessage, imagePath,
                                notification.uuIdObject, notification.isPublicPrivateMatch, context
                            )
                        }
                    }
                    // These types only trigger a refresh broadcast and never show a system
                    // notification.
                    Notification.TYPE_NOTIFICATION_NO_CONTENT -> sendUpdateGroupMessageInformation(notification.groupId, context)
                    Notification.TYPE_NOTIFICATION_UPDATE_MATCHES -> sendUpdateGroupMatchesInformation(notification.groupId, notification.matchId, context)
                    Notification.TYPE_NOTIFICATION_UPDATE_CHELLENGES -> sendUpdateGroupChallengersInformation(notification.groupId, notification.matchId, context)
                }
            } catch (e: Exception) {
                Log.e("javaClass", "Error al procesar notificación. ", e)
            }
        }
    }

    /**
     * Broadcasts are implicit intents identified only by their action string; any receiver
     * registered for that action gets them, with ids carried as strings.
     */
    private fun sendUpdateGroupInformation(idGroup: String, context: Context) {
        val i = Intent()
        i.action = "BROADCAST_UPDATE_GROUP"
        i.putExtra("idGroup", idGroup)
        context.sendBroadcast(i)
    }


    /**
     * The uuid goes under uuid_match, the same key the tap intent uses.
     */
    private fun sendUpdatePublicPrivateMatch(uuidMatch: String, context: Context) {
        val i = Intent()
        i.action = "BROADCAST_UPDATE_PRIVATE_PUBLIC_MATCH"
        i.putExtra("uuid_match", uuidMatch)
        context.sendBroadcast(i)
    }

    /**
     * Carries the message uid so a screen already showing that chat can load the message itself.
     */
    private fun sendUpdateMessagePublicPrivateMatch(idMessage: String, context: Context) {
        val i = Intent()
        i.action = "BROADCAST_UPDATE_MESSAGE_PRIVATE_PUBLIC_MATCH"
        i.putExtra("idMessage", idMessage)
        context.sendBroadcast(i)
    }

    /**
     * With a null Context the intent is built but nothing is sent.
     */
    fun sendUpdateGroupMessageInformation(idGroup: String, context: Context?) {
        val i = Intent()
        i.action = "BROADCAST_UPDATE_GROUP_MESSAGES"
        i.putExtra("idGroup", idGroup)
        context?.sendBroadcast(i)
    }

    /**
     * The match id travels under eventId, the same key the tap intent uses for it.
     */
    fun sendUpdateGroupMatchesInformation(idGroup: String, idMatch: String, context: Context?) {
        val i = Intent()
        i.action = "BROADCAST_UPDATE_GROUP_MATCHES"
        i.putExtra("idGroup", idGroup)
        i.putExtra("eventId", idMatch)
        context?.sendBroadcast(i)
    }

    /**
     * The dispatcher passes notification.matchId, which for challenges already equals challengeId,
     * so eventId then holds the challenge id.
     */
    fun sendUpdateGroupChallengersInformation(idGroup: String, idMatch: String, context: Context?) {
        val i = Intent()
        i.action = "BROADCAST_UPDATE_GROUP_CHALLENGERS"
        i.putExtra("idGroup", idGroup)
        i.putExtra("eventId", idMatch)
        context?.sendBroadcast(i)
    }

    /**
     * For matchId and challengeId, the values "", "0" and "-1" all mean absent.
     */
    private fun showNotification(
        title: String,
        text: String,
        groupId: String,
        matchId: String = "",
        challengeId: String = "",
        isMessage: Boolean?,
        imageUrl: String = "",
        uuidMatch: String? = "",
        isPublicPrivateMatch: Boolean, context: Context
    ) {
        // A separate IO coroutine because the database insert and the Glide get() in
        // createSingleNotification block.
        GlobalScope.launch(Dispatchers.IO) {
            // Must follow the same rule as summaryId in createSingleNotification so item and
            // summary bundle together; e.g. matchId "15" with groupId "3" gives key "15", while
            // matchId "-1" gives "3".
            val notificationGroupId = if (matchId.isNotEmpty() && matchId != "0" && matchId != "-1") {
                matchId
            } else {
                groupId
            }

            // A challenge takes precedence over an event for the title prefix; plain group items
            // keep the raw title.
            val summaryTitle = if (challengeId.isNotEmpty() && challengeId != "0" && challengeId != "-1") {
                context.getString(R.string.challenge_match_title) + ": " + title
            } else if (matchId.isNotEmpty() && matchId != "0" && matchId != "-1") {
                context.getString(R.string.event_match_title) + ": " + title
            } else {
                title
            }
            context.let {

                val notificationManager = NotificationManagerCompat.from(it)
                // A row is stored for every notification shown, holding the same ids, title and
                // text.
                val notificationPush = NotificationPush(0, groupId, matchId, challengeId, title, text, 0, 1)

                val notification = createSingleNotification(title, text, groupId, matchId, challengeId, isMessage, isPublicPrivateMatch, uuidMatch, imageUrl, it)
                val summary = createSummary(summaryTitle, context.getString(R.string.social),notificationGroupId , it)
                val db = AppDatabase.getInstance(it)
                // The generated row id becomes the Android notification id, so successive items
                // stay separate instead of replacing each other; toInt truncates the Long.
                val idNotification = db.notificationPushDao().insert(notificationPush)
                val notificationGroupIdInt = try {
                    // A non-numeric group key maps to summary id 0.
                    notificationGroupId.toIntOrNull() ?: 0
                } catch (e: Exception) {
                    0
                }
                // Only posting switches to the Main dispatcher; building and the insert stay on
                // IO.
                GlobalScope.launch(Dispatchers.Main) {
                    notificationManager.notify(idNotification.toInt(), notification)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The summary is posted under tag "summary" with the group key as id, so
                        // each later item of the same group replaces the earlier summary instead
                        // of adding one; before N no summary is posted.
                        notificationManager.notify("summary", notificationGroupIdInt, summary)
                    }
                }

            }


        }
    }


    /**
     * setGroupSummary makes this the parent of items sharing notificationGroupId; its text is the
     * R.string.social string passed by showNotification.
     */
    private fun createSummary(summaryTitle: String, title: String, notificationGroupId: String, it: Context): android.app.Notification {
        return NotificationCompat.Builder(it, channelName)
            .setContentTitle(summaryTitle)
            .setContentText(title)
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setGroup(notificationGroupId)
            .setChannelId("default")
            .setGroupSummary(true)
            .build()
    }

    /**
     * A NumberFormatException from idObjectType or idObject, or any failure in
     * getNotificationText, propagates to the caller, which drops the push; a broken extra JSON is
     * only logged.
     */
    private fun createNotificationFromData(pushMessage: AbsPushMessage): Notification {
        val idObjectType = if (pushMessage.contains("idObjectType")) pushMessage.getData("idObjectType").toInt() else null
        val idObject = if (pushMessage.contains("idObject")) pushMessage.getData("idObject").toInt() else null
        val uuIdObject = if (pushMessage.contains("uuidObject")) pushMessage.getData("uuidObject") else null

        // Arguments are positional and must follow the Notification constructor's parameter order.
        val notification = Notification(pushMessage.getData("id"),
            pushMessage.getData("title"),
            getNotificationText(pushMessage),
            pushMessage.getData("notificationtype"),
            pushMessage.getData("path"),
            pushMessage.getData("pathmin"),
            pushMessage.getData("idplayerDevice"),
            pushMessage.getData("idgroupPlayer"),
            pushMessage.getData("idmatchrss"),
            pushMessage.getData("idgroup"),
            pushMessage.getData("type"),
            pushMessage.getData("idchallenge"),
            pushMessage.getData("extra"),
            1,
            idObjectType,
            idObject,
            uuIdObject)

        // Event pushes may carry the match id only inside extra; e.g. idmatchrss "0" with extra
        // {"idMatchRSS":"8","type":1} yields matchId "8" and typeEvent 1.
        if ((notification.matchId.isEmpty() || notification.matchId == "0" || notification.matchId == "-1") && pushMessage.contains("extra")) {
            //Hago un parche rápido para el tema de los eventos.
            try {
                if (pushMessage.getData("extra").isNotEmpty()) {
                    val json = JSONObject(pushMessage.getData("extra"))
                    if (json.has("idMatchRSS")) {
                        notification.matchId = json.getString("idMatchRSS")
                    }
                    if (json.has("type")) {
                        notification.typeEvent = json.getInt("type")
                    }
                }
            } catch (e: Exception) {
                Log.e(this.javaClass.name, "Error en el parseo del extra ", e)
            }
        }

        // Runs after the extra fallback, so a valid challengeId overrides any match id found there
        // and sets typeEvent 2, which routes message refreshes to the challengers broadcast.
        if (notification.challengeId.isNotEmpty() && notification.challengeId != "0" && notification.challengeId != "-1") {
            notification.typeEvent = 2
            notification.matchId = notification.challengeId
        }
        return notification
    }

    /**
     * Only the {{hour}} placeholder is filled; other {{...}} markers stay in the text.
     */
    private fun getNotificationText(pushMessage: AbsPushMessage): String {
        var textMessage = pushMessage.getData("textmessage")
        // The dateMatch test is a substring check on the raw extra, so a missing dateMatch field
        // or malformed JSON still reaches the parse and throws to the caller.
        if (textMessage.contains("{{") && pushMessage.getData("extra").contains("dateMatch")) {
            var dateMatch = JSONObject(pushMessage.getData("extra")).getString("dateMatch")
            // Keeps only the time: a dateMatch whose time part is 18:30:00, read with the
            // yyyy-MM-dd HH:mm:ss pattern, becomes "18:30".
            dateMatch = dateMatch.toDate(format = "yyyy-MM-dd HH:mm:ss").formatTo(format = "HH:mm")
            textMessage = textMessage.replace("{{hour}}", dateMatch)
        }
        return textMessage
    }

    /**
     * Builds the visible item; the ids, isMessage and isPublicPrivateMatch only shape the group
     * key and the tap intent.
     */
    private fun createSingleNotification(
        title: String, text: String, groupId: String, matchId: String, challengeId: String, isMessage: Boolean? = false, isPublicPrivateMatch: Boolean, uuidMatch: String?,
        imageUrl: String = "", it: Context
    ): android.app.Notification {
        val largeIcon = R.drawable.ic_notification
        // Vibration has no delay and then buzzes 500 ms; the LED set below is red, 3000 ms on and
        // 3000 ms off.
        val pattern = longArrayOf(0, 500)
        val notifUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Changing this rule without the matching one in showNotification splits items from their
        // summary.
        var summaryId = if (matchId.isNotEmpty() && matchId != "0" && matchId != "-1") {
            matchId
        } else {
            groupId
        }
        val notificationBuilder = NotificationCompat.Builder(it, channelName)
            .setSmallIcon(largeIcon)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setGroup(summaryId)
            .setSound(notifUri)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setChannelId("default")
            .setVibrate(pattern)
            .setLights(Color.RED, 3000, 3000)

        if (imageUrl.isNotEmpty()) {
            // get() blocks until Glide finishes, so this must run off the main thread; the callers
            // reach it from an IO coroutine. A failed load throws out of get() and the
            // notification is then shown without the image.
            try {
                val futureTarget = Glide.with(it).asBitmap().load(imageUrl).submit()
                val bitmap = futureTarget.get()
                // When the image loads, BigPictureStyle replaces the BigTextStyle set above, so
                // the expanded view shows the picture instead of the full text, and
                // bigLargeIcon(null) hides the large icon there.
                notificationBuilder
                    .setLargeIcon(bitmap)
                    .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null))
            } catch (e: Exception) {
                Log.e(this.javaClass.name, "Error al cargar la imagen de la notificación ", e)
            }
        }
        // Wear devices get the app icon as their background.
        val background = BitmapFactory.decodeResource(it.resources, largeIcon);
        notificationBuilder.extend(NotificationCompat.WearableExtender()
            .setBackground(background))

        // The extras mirror the notification's ids so MainRRSSSocialActivity can open the matching
        // screen; a null uuid becomes "" and a null isMessage false.
        val intent = Intent(it, MainRRSSSocialActivity::class.java)
        // CLEAR_TOP reuses an existing instance of the activity in the task and finishes the
        // activities above it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("idGroup", groupId)
        intent.putExtra("eventId", matchId)
        intent.putExtra("challengeId", challengeId)
        intent.putExtra("isMatchPublic", isPublicPrivateMatch)
        intent.putExtra("uuid_match", uuidMatch ?: "")
        intent.putExtra("isMessage", isMessage ?: false)

        // Each call uses its own request code, so every notification keeps its own PendingIntent
        // and delivers its own extras.
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists only from API 23; CANCEL_CURRENT drops any earlier
            // PendingIntent with the same request code before creating the new one.
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(it, System.currentTimeMillis().toInt(), intent, pendingFlags)
        notificationBuilder.setContentIntent(pendingIntent)
        return notificationBuilder.build()
    }
}
