package com.zalletor.zalletor.jobs

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pm.rrss.RRSSAplication
import com.pm.rrss.activities.MainRRSSSocialActivity
import com.pm.rrss.data.AppDatabase
import com.pm.rrss.fragments.EventsHomeFragment
import com.zalletor.zalletor.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/**
 * What the social jobs' tests share: the social user as the module leaves it after its first entry (rrss prefs
 * user_json/pmId), an empty rrss-db (the Room singleton outlives a test), the visible texts of a screen and
 * direct reads of the stand-in server (to see what the app stored there).
 */
object SocialStart {
    val ANA = """{"idPlayerDevice":1,"idPlayer":"1","name":"Ana","lastname":"Garcia","playerUuid":"u-ana-0001"}"""
    val LUIS = """{"idPlayerDevice":2,"idPlayer":"2","name":"Luis","lastname":"Martin","playerUuid":"u-luis-0002"}"""
    val MARTA = """{"idPlayerDevice":3,"idPlayer":"3","name":"Marta","lastname":"Lopez","playerUuid":"u-marta-0003"}"""

    /** Empties rrss-db and the rrss prefs; with [userJson] the social user is the one a former entry cached. */
    fun reset(context: Context, userJson: String? = ANA) {
        // statics that a former test's Application would otherwise stay in (a device has one Application)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        RRSSAplication.setContext(context.applicationContext)
        Thread { AppDatabase.getInstance(context).clearAllTables() }.apply { start(); join() }
        val prefs = context.getSharedPreferences("rrss", Context.MODE_PRIVATE).edit().clear()
        if (userJson != null) prefs.putString("user_json", userJson).putString("pmId", userJson.substringAfter("\"playerUuid\":\"").substringBefore('"'))
        prefs.commit()
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Page [tag] of the social screen's events tab ("f0" my events, "f1" public matches), once it is there. */
    fun eventsPage(social: MainRRSSSocialActivity, tag: String): Fragment? =
        social.supportFragmentManager.fragments.filterIsInstance<EventsHomeFragment>().firstOrNull()?.childFragmentManager?.findFragmentByTag(tag)

    /** Every view under [v] (itself included). */
    fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** A social call made straight to the stand-in, as [userJson]'s user: the raw answer. */
    fun ask(path: String, form: String, userJson: String = ANA): String {
        val user = org.json.JSONObject(userJson)
        val code = Base64.getUrlEncoder().withoutPadding().encodeToString(
            """{"uuid":"${user.getString("playerUuid")}","idPlayer":"${user.getString("idPlayer")}","deviceId":""}""".toByteArray())
        val c = URL("http://127.0.0.1:${StandInServer.PORT}/mobile/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write("code=$code&$form".toByteArray()) }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
