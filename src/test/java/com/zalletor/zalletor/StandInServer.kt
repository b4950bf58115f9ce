package com.zalletor.zalletor

import com.facebook.internal.FacebookInitProvider
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.net.Socket
import java.util.concurrent.TimeUnit

/**
 * The server stand-in (stubs/server) with its seed, run as its own process on the port that the build's server
 * settings name (pom.xml), so that the app's own API classes talk to it. Started fresh by each test that uses it.
 */
class StandInServer(seed: String = "stubs/server/seed.json") {
    private val process = ProcessBuilder("stubs/server/run.sh", PORT.toString(), seed)
        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start()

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

/** What Android does before the app runs and Robolectric leaves out: start the manifest's content providers. */
fun startProviders() {
    Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.zalletor.zalletor.FacebookInitProvider")
}
