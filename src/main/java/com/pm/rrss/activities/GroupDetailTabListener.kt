/*
 * Keeps a tab bar and a ViewPager in step while restyling each tab's custom view. The superclass
 * calls move the pager to the chosen tab. Each callback then compares the tab's position with the
 * activity's TAB_MESSAGES, TAB_MATCHES and TAB_CHALLENGES values to pick the matching icon.
 * Selecting a tab also rebinds the toolbar title's click handler, and the messages handler is
 * given this listener itself.
 */
package com.pm.rrss.activities

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pm.rrss.R

// Switches the tab icons and label colours between their on and off states
class GroupDetailTabListener(
    internal val activity: GroupDetailActivity,
    pager: ViewPager
) : TabLayout.ViewPagerOnTabSelectedListener(pager) {

    override fun onTabReselected(tab: TabLayout.Tab?) {
        super.onTabReselected(tab)
        // tab!! throws if a null tab arrives here; only the icon is refreshed, and the label keeps
        // the colour onTabSelected gave it.
        val tabLabel = tab!!.position
        if (tabLabel == activity.TAB_MESSAGES) {
            tab.customView?.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(
                activity.getDrawableFromId(R.drawable.ic_chat_on)
            )
        } else if (tabLabel == activity.TAB_MATCHES) {
            tab.customView?.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(
                activity.getDrawableFromId(R.drawable.ic_matches_on)
            )
        } else if (tabLabel == activity.TAB_CHALLENGES) {
            tab.customView?.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(
                activity.getDrawableFromId(R.drawable.ic_challengers_on)
            )
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        super.onTabUnselected(tab)
        // A null tab gives a null position, which equals none of the tab constants, so nothing is
        // restyled.
        val tabLabel = tab?.position
        if (tabLabel == activity.TAB_MESSAGES)
            tab?.customView?.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(
                activity.getDrawableFromId(R.drawable.ic_chat_off)
            )
        else if (tabLabel == activity.TAB_MATCHES)
            tab?.customView?.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(
                activity.getDrawableFromId(R.drawable.ic_matches_off)
            )
        else if (tabLabel == activity.TAB_CHALLENGES)
            tab?.customView?.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(
                activity.getDrawableFromId(R.drawable.ic_challengers_off)
            )
        // Runs for every position, even one outside the three constants, so any deselected label
        // takes the unselected colour.
        tab?.customView?.findViewById<TextView>(R.id.tvLabel)?.setTextColor(
            ContextCompat.getColor(activity, R.color.navigation_icon_unselected)
        )
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        super.onTabSelected(tab)
        val tabLabel = tab.position
        if (tabLabel == activity.TAB_MESSAGES) {
            tab.customView?.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(
                activity.getDrawableFromId(R.drawable.ic_chat_on)
            )
            // The title listener is replaced on each selection, so the tab chosen last decides
            // what a title click does; a position outside the three constants keeps the previous
            // listener.
            activity.findViewById<TextView>(R.id.tvToolbarTitle)
                .setOnClickListener(MessagesTitleClickListener(this))
        } else if (tabLabel == activity.TAB_MATCHES) {
            tab.customView?.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(
                activity.getDrawableFromId(R.drawable.ic_matches_on)
            )
            activity.findViewById<TextView>(R.id.tvToolbarTitle)
                .setOnClickListener(MatchesTitleClickListener)
        } else if (tabLabel == activity.TAB_CHALLENGES) {
            tab.customView?.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(
                activity.getDrawableFromId(R.drawable.ic_challengers_on)
            )
            activity.findViewById<TextView>(R.id.tvToolbarTitle)
                .setOnClickListener(ChallengesTitleClickListener)
        }
        // Counterpart of the colour reset in onTabUnselected, applied to whichever tab is now
        // selected.
        tab.customView?.findViewById<TextView>(R.id.tvLabel)?.setTextColor(
            ContextCompat.getColor(activity, R.color.green)
        )
    }
}
