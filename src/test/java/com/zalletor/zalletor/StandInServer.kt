package com.zalletor.zalletor

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.startup.InitializationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.zalletor.zalletor.manager.SharedPreferences
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.robolectric.shadows.ShadowLooper
import java.net.Socket
import java.util.concurrent.TimeUnit

/**
 * The server stand-in (stubs/server) with its seed, run as its own process on the port that the build's server
 * settings name (pom.xml), so that the app's own API classes talk to it. Started fresh by each test that uses it.
 */
class StandInServer(seed: String = "stubs/server/seed.json", launcher: Class<*>? = null) {
    private val process = ProcessBuilder("stubs/server/run.sh", PORT.toString(), seed).apply {
        if (launcher != null) environment() += mapOf("STAND_IN_LAUNCHER" to launcher.name,
            "STAND_IN_LAUNCHER_CP" to launcher.name.replace('.', '/').let { launcher.getResource("/$it.class")!!.path.removeSuffix("$it.class") })
    }.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start()

    init {
        val end = System.currentTimeMillis() + 60_000
        while (!answers()) {
            check(process.isAlive && System.currentTimeMillis() < end) { "the stand-in server did not start" }
            Thread.sleep(100)
        }
    }

    private fun answers() = try { Socket("127.0.0.1", PORT).close(); true } catch (e: Exception) { false }

    fun stop() {
        process.destroy()
        process.waitFor()
        while (answers()) Thread.sleep(50)
    }

    companion object {
        val PORT = System.getProperty("stand.in.port", "18765").toInt()
    }
}

/** Runs the main looper (where the app's server replies land) until [done] holds, for at most [seconds]. */
fun waitUntil(seconds: Int = 15, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        if (done()) return true
        Thread.sleep(20)
    }
    return done()
}

/**
 * What Android does before the app runs and Robolectric leaves out: name the app's process after its package (as
 * Android does when the manifest names none; WorkManager runs work only there), start the manifest's content providers.
 * Unless [pastFirstRun] is false (a fresh install), the install has run the first-run wizard: its two flags stored as
 * the wizard leaves them.
 */
fun startProviders(pastFirstRun: Boolean = true) {
    RuntimeEnvironment.getApplication().applicationInfo.run { processName = processName ?: packageName }
    Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.zalletor.zalletor.FacebookInitProvider")
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zalletor.zalletor.androidx-startup")
    if (pastFirstRun) SharedPreferences(RuntimeEnvironment.getApplication()).setTutorialShowed(true).setTutorialLogin(true)
}

/** What a phone holds and Robolectric doesn't: the app's FirebaseApp, and the device's push [token] in Firebase's own store. */
fun firebaseWithToken(token: String) {
    val app = RuntimeEnvironment.getApplication()
    val senderId = "123456789012"
    File(ContextCompat.getNoBackupFilesDir(app), "com.google.android.gms.appid-no-backup").createNewFile()
    val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
    app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit().putString("|T|$senderId|*",
        """{"token":"$token","appVersion":"$version","timestamp":${System.currentTimeMillis()}}""").commit()
    FirebaseApp.clearInstancesForTest()   // one FirebaseApp, for this test's Application
    FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:$senderId:android:0123456789abcdef")
        .setApiKey("A" + "b".repeat(38)).setProjectId("sportsclub-test").setGcmSenderId(senderId).build())
}
