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

/** H01: the store lists its categories; a category lists its products; a product opens its page; a favourite stays one. */
@RunWith(RobolectricTestRunner::class)
class H01StoreTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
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
        list.performItemClick(list.getChildAt(0), 0, 0)
        val next: Intent = shadowOf(categories).nextStartedActivity
        val store = Robolectric.buildActivity(NewSectionsDetailActivity::class.java, next).setup().get()
        val items = store.findViewById<AbsListView>(R.id.fragment_store_listview)
        assertTrue(waitUntil { texts(items).contains("Carbon racket") })
        items.performItemClick(items.getChildAt(0), 0, 0)
        val open = shadowOf(store).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("http://shop.test/1", open.dataString)

        items.getChildAt(0).findViewById<View>(R.id.item_list_store_iv_favourite).performClick()   // a favourite now
        assertTrue(waitUntil { (items.adapter.getItem(0) as ShopItem).favourite == 1 })
        val again = Robolectric.buildActivity(NewSectionsDetailActivity::class.java, next).setup().get()
            .findViewById<AbsListView>(R.id.fragment_store_listview)
        assertTrue(waitUntil { again.adapter.count > 0 && (again.adapter.getItem(0) as ShopItem).favourite == 1 })
    }
}
