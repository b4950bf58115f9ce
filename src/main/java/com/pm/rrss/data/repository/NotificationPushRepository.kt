package com.pm.rrss.data.repository

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.pm.rrss.data.dao.NotificationPushDao
import com.pm.rrss.data.model.NotificationPush
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
class NotificationPushRepository @Inject constructor(private val notificationPushDao: NotificationPushDao) {

    fun deleteNotifications(idGroup:String,  idMatch: String = "", idChallenger: String ="", context: Context) {
        // Runs on IO and returns at once, so notifications may still be showing when this returns.
        GlobalScope.launch(Dispatchers.IO) {
            val manager= NotificationManagerCompat.from(context)
            // An empty idMatch is queried as "0".
            val listNotifications= notificationPushDao.getNotifications(idGroup = idGroup, idMatch = if (idMatch=="") "0" else idMatch)
            listNotifications.filterNotNull().forEach { it: NotificationPush ->
                // PARA EL OBTENER EL ID de la notificacion
                manager.cancel(it.id)
                // PARA ENCONTRAR EL ID del partido que puede ser igual tambien al id de la notificacion
                // (the summary is posted under the tag "summary" by NotificationModule)
                val matchNotificationId= idMatch.toIntOrNull()
                // A positive numeric idMatch is cancelled as a notification id; otherwise a
                // numeric idGroup is, e.g. idMatch "" with idGroup "12" cancels 12.
                if (matchNotificationId != null && matchNotificationId > 0) {
                    manager.cancel("summary", matchNotificationId)
                } else {
                    // PARA EL AGRUPADO tambien necesitamos cerrarlo
                    val groupNotificationId= idGroup.toIntOrNull()
                    if (groupNotificationId != null) {
                        manager.cancel("summary", groupNotificationId)
                    }
                }
                // Each row is deleted only after its notifications are cancelled.
                notificationPushDao.delete(it)
            }

        }
    }


}
