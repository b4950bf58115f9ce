package com.zalletor.zalletor.adapter.recyclerview

import android.app.Activity
import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.zalletor.zalletor.R
import com.zalletor.zalletor.model.MenuItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home menu is a Groupie list: its left and right items lay out their rows and report the tapped target. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeMenuItemsTest {
    @Test fun menuItemsShowTheirRowsAndReportTheTarget() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tapped = mutableListOf<String>()
        val items = listOf(MenuItem(target = "clubs", title = "Clubs"), MenuItem(target = "ranking", title = "Ranking"))
        val adapter = GroupAdapter<GroupieViewHolder>()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.update(items.mapIndexed { i, it -> if (i % 2 == 0) MenuItemLeft({ t -> tapped.add(t) }, it) else MenuItemRight({ t -> tapped.add(t) }, it) })
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.childCount)
        assertEquals("Clubs", list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Ranking", list.getChildAt(1).findViewById<TextView>(R.id.tv_title).text.toString())
        list.getChildAt(1).performClick()
        assertEquals(listOf("ranking"), tapped)
    }
}
