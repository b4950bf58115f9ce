package com.zalletor.zalletor.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.EditText
import android.widget.ListView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.activity.ActivityEnroll
import com.zalletor.zalletor.model.Category
import com.zalletor.zalletor.model.Competition
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalletor.zalletor.ApplicationBase
import com.zalletor.zalletor.api.API
import android.content.DialogInterface
import org.robolectric.shadows.ShadowDialog
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.ConfigApp
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.waitUntil
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Steps shared by the competition jobs' tests (E01-E16): what the start leaves behind before a screen opens. */
object CompetitionSteps {
    /**
     * The remote config, loaded from the stand-in as the splash loads it and kept by the application. First makes
     * the main API answer on the main thread, as Android's Retrofit does (the JVM's calls back on OkHttp's threads).
     */
    fun loadConfig(): ConfigApp {
        val app = RuntimeEnvironment.getApplication()
        API.createEndpoint(app)
        mainApiAnswersOnMainThread()
        var config: ConfigApp? = null
        API.getConfigApp(null, object : BaseCallback<ConfigApp?>() {
            override fun onResponse(call: Call<APIResponse<ConfigApp?>>, response: Response<APIResponse<ConfigApp?>>) {
                config = response.body()?.data
            }
        })
        check(waitUntil { config != null }) { "no config from the stand-in" }
        (RuntimeEnvironment.getApplication() as ApplicationBase).configApp = config
        return config!!
    }

    /** One reply of the stand-in through the app's own API call (what the previous screen holds and passes on). */
    fun <T> fetch(call: (Callback<APIResponse<T?>?>) -> Unit): T {
        var result: T? = null
        call(object : Callback<APIResponse<T?>?> {
            override fun onResponse(c: Call<APIResponse<T?>?>, response: Response<APIResponse<T?>?>) { result = response.body()?.data }
            override fun onFailure(c: Call<APIResponse<T?>?>, t: Throwable) {}
        })
        check(waitUntil { result != null }) { "no reply from the stand-in" }
        return result!!
    }

    /** A user who logged in before (seed users: 1 Ana/hash-ana, 2 Luis/hash-luis). */
    fun login(id: Long, name: String, hash: String) {
        User().apply { this.id = id; this.playerId = id; this.name = name; this.hash = hash; this.visible = 1 }.save()
        SharedPreferences(RuntimeEnvironment.getApplication()).setUserLogin(true).setUserLoginId(id)
    }

    /**
     * E07's wizard as the user walks it: Spring Open's "Enrol" opens ActivityEnroll; search the partner "Marta",
     * pick her, pick "1st Women", confirm the summary. Ends on the payment step (E08).
     */
    fun enrolInSpringOpen(confirm: Boolean = true): ActivityEnroll {
        val tournament = fetch<Competition> { API.getTournamentDetails(Competition().apply { id = 1 }, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityEnroll::class.java).putExtra(ActivityEnroll.EXTRA_COMPETITION, tournament)
        val activity = Robolectric.buildActivity(ActivityEnroll::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.fragment_enroll_couple_et_couple_name).setText("Marta")
        val partners = activity.findViewById<ListView>(R.id.fragment_enroll_couple_listview)
        check(waitUntil { partners.adapter.count == 1 }) { "partner not found" }
        partners.performItemClick(null, 0, 0)
        check(waitUntil { activity.findViewById<ListView>(R.id.fragment_enroll_category_listview)?.adapter?.count == 3 }) { "no categories" }   // Spring Open's own categories
        val categories = activity.findViewById<ListView>(R.id.fragment_enroll_category_listview)
        val women = (0 until categories.adapter.count).first { (categories.adapter.getItem(it) as Category).name == "1st Women" }
        categories.performItemClick(null, women, 0)
        shadowOf(Looper.getMainLooper()).idle()
        if (confirm) {
            activity.findViewById<View>(R.id.fragment_enroll_resume_btn_confirm).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    /** Taps the entry [title] of the popup menu (AppCompat) that the screen has just shown, as the user would. */
    fun clickPopupItem(title: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        val list = roots.reversed().firstNotNullOf { listIn(it, title) }
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as? MenuItem)?.title == title }
        list.performItemClick(null, position, 0)
    }

    private fun listIn(view: View, title: String): AbsListView? = when (view) {
        is AbsListView -> view.takeIf { v -> v.adapter != null && (0 until v.adapter.count).any { (v.adapter.getItem(it) as? MenuItem)?.title == title } }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it), title) }
        else -> null
    }

    /** Presses "yes"/"accept" on the dialog just shown (framework or AppCompat). */
    fun acceptDialog() {
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else -> error("no dialog")
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The visible texts under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)
}

/** Stands in for android-gif-drawable's GifViewUtils (its GifDrawable needs a native library the JVM can't load): GIF views fall back to plain images. */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
class ShadowGifViewUtils {
    companion object {
        @JvmStatic @Implementation fun setResource(view: ImageView, isSrc: Boolean, resId: Int): Boolean = false
    }
}
