package com.zalletor.zalletor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.User
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The program's start, run by start.sh (not a test: its name keeps it out of `mvn test`): the Application from
 * the manifest, then the launcher; each screen that a screen starts is opened in turn, as Android would,
 * until one starts no other. Prints that screen's visible texts and saves a picture of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test fun start() {
        val app = RuntimeEnvironment.getApplication()
        val userId = System.getProperty("start.user").orEmpty()
        startProviders(pastFirstRun = userId.isNotEmpty())   // with no user, a fresh install
        firebaseWithToken("start-device-token")   // a phone holds its push token
        val server = StandInServer()
        if (userId.isNotEmpty()) {
            // a user who logged in before: past the first run, the stored user record and its login id, as the login leaves them
            val users = JSONObject("""{"u":${File(System.getProperty("start.seed")).readText()}}""")
                .getJSONObject("u").getJSONArray("users")
            val seed = (0 until users.length()).map { users.getJSONObject(it) }.first { it.getLong("id") == userId.toLong() }
            User().apply { id = seed.getLong("id"); name = seed.getString("name"); hash = seed.getString("hash") }.save()
            SharedPreferences(app).setUserLogin(true).setUserLoginId(userId.toLong())
        }
        var activity: Activity = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        while (true) {
            val next = waitForNext(activity) ?: break
            println("-> ${next.component?.className}")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        settle()
        println("Screen: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d -> println("Dialog:"); texts(d.window!!.decorView).forEach { println("  $it") } }
        picture(activity.window.decorView, File(System.getProperty("start.screen", "target/start-screen.png")))
        server.stop()
    }

    private fun settle() = repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }

    private fun waitForNext(activity: Activity): Intent? {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        return null
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun picture(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: $file")
    }
}
