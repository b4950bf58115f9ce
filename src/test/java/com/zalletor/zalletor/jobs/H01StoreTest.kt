package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.widget.AbsListView
import com.zalletor.zalletor.model.ShopItem
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import com.zalletor.zalletor.jobs.BookingFlow.texts
import com.zalletor.zalletor.jobs.BookingFlow.views
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** H01: the store lists its categories; a category lists its products; a product opens its page; a favourite stays one, mine only. */
@RunWith(RobolectricTestRunner::class)
class H01StoreTest {
    /**
     * Nullable because the server is only started inside the test; tearDown stops it only if it
     * was started.
     */
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        // Switched here and undone in tearDown, so other test classes get the usual replies back.
        BookingFlow.repliesOnMainThread()
        C06MyReservationsTest.login()
    }

    @After fun tearDown() {
        BookingFlow.restoreReplies()
        server?.stop()
    }

    @Test fun categoryListsProductsWhichOpenTheirPage() {
        server = StandInServer()
        ClubScreens.started()
        val categories = ClubScreens.start("FragmentCategoriesStore")
        val list = categories.findViewById<AbsListView>(R.id.fragment_categories_store_list)
        assertTrue(waitUntil { texts(list).contains("Rackets") })
        // Taps the first category row; the click only starts an intent, which is built into the
        // store screen by hand.
        list.performItemClick(list.getChildAt(0), 0, 0)
        val next: Intent = shadowOf(categories).nextStartedActivity
        val store = Robolectric.buildActivity(NewSectionsDetailActivity::class.java, next).setup().get()
        val items = store.findViewById<AbsListView>(R.id.fragment_store_listview)
        assertTrue(waitUntil { texts(items).contains("Carbon racket") })
        items.performItemClick(items.getChildAt(0), 0, 0)
        val open = shadowOf(store).nextStartedActivity
        // A product opens its page outside the app, through a VIEW intent carrying the product's
        // link.
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("http://shop.test/1", open.dataString)

        items.getChildAt(0).findViewById<View>(R.id.item_list_store_iv_favourite).performClick()   // a favourite now
        assertTrue(waitUntil { (items.adapter.getItem(0) as ShopItem).favourite == 1 })
        // Built anew from the same intent, the screen loads the products again, so the favourite
        // shows only if it was stored.
        val againScreen = Robolectric.buildActivity(NewSectionsDetailActivity::class.java, next).setup().get()
        val again = againScreen.findViewById<AbsListView>(R.id.fragment_store_listview)
        // A lambda, so each poll of waitUntil reads the adapter afresh as title and favourite
        // pairs.
        val shown = { (0 until again.adapter.count).map { (again.adapter.getItem(it) as ShopItem).run { title to favourite } } }
        assertTrue(waitUntil { shown() == listOf("Carbon racket" to 1, "Pro racket" to 0) })   // Pro racket: another user's favourite

        shadowOf(againScreen).clickMenuItem(R.id.menu_show_fav_offers)   // my favourites only
        assertTrue(waitUntil { shown() == listOf("Carbon racket" to 1) })
        searchInToolbar(againScreen, "Zzz")   // no product's title holds it: the screen says so
        assertTrue(waitUntil { shownEmptyMessage(againScreen) == againScreen.getString(R.string.shop_text_empty_items) })
    }
}
