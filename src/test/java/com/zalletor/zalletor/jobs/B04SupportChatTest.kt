/*
 * Robolectric tests of the support chat in both homes. From the settings screen, the chat opens a
 * section host that hands it to the browser and finishes. The drawer home instead loads the chat
 * into its own WebView with JavaScript on. Only the second test needs a server and a ConfigApp, so
 * it sets them up itself and stops the server in a finally block.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import com.zalletor.zalletor.activity.NewSettingsActivity
import com.zalletor.zalletor.ApplicationBase
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityMain
import com.zalletor.zalletor.model.ConfigApp
import com.zalletor.zalletor.model.MenuOptions
import com.zalletor.zalletor.waitUntil
import org.robolectric.RuntimeEnvironment
import com.zalletor.zalletor.startProviders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class B04SupportChatTest {
    @Before fun setUp() = startProviders()

    @Test fun settingsSupportChatOpensTheChatInTheBrowserAndCloses() {
        val settings = Robolectric.buildActivity(NewSettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.supportChatLayout).performClick()
        val section = shadowOf(settings).nextStartedActivity
        // The settings row starts the section host with SupportChatFragment as its target.
        assertEquals("SupportChatFragment", section.getStringExtra(NewSectionsDetailActivity.targetSelectedKey))

        // The section intent from the settings tap is passed on, so the host sees the
        // SupportChatFragment target.
        val host = Robolectric.buildActivity(NewSectionsDetailActivity::class.java, section).setup().get()
        val browser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://support.example/chat", browser.dataString)
        // The host does not stay open: it is already finishing once the browser intent is out.
        assertTrue(host.isFinishing)
    }

    @Test fun legacyDrawerChatLoadsTheWidgetInItsWebView() {
        val server = StandInServer()
        try {
            mainApiAnswersOnMainThread()
            (RuntimeEnvironment.getApplication() as ApplicationBase).configApp = ConfigApp().apply { menuOptions = MenuOptions() }
            val main = Robolectric.buildActivity(ActivityMain::class.java,
                Intent(RuntimeEnvironment.getApplication(), ActivityMain::class.java)).setup().get()
            main.findViewById<View>(R.id.drawer_menu_ll_support_chat).performClick()
            // The condition never holds; this waits out the limit so the WebView's load can run
            // before its URL is read.
            waitUntil(1) { false }
            val web = main.findViewById<WebView>(R.id.webview)
            assertEquals("https://support-chat.example/chat#mobile-widget", shadowOf(web).lastLoadedUrl)
            assertTrue(web.settings.javaScriptEnabled)
        } finally { server.stop() }
    }
}
