/*
 * Shows a control panel for one monitor. The Monitor arrives as a Parcelable extra under
 * EXTRA_MONITOR, and without it the activity finishes at once. A bottom navigation bar swaps one
 * of three fragments (schedule, pupils, availability) into a single frame, each built from
 * mMonitor, and the schedule is shown first. Each enable method stops if the activity is
 * finishing, sets the toolbar title, and skips the replace when the frame already holds that
 * fragment type, so reselecting a tab keeps the current instance.
 */
package com.zalletor.zalletor.activity

import android.os.Bundle

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.fragment.FragmentMonitorPCAvailability
import com.zalletor.zalletor.fragment.FragmentMonitorPCPupil
import com.zalletor.zalletor.fragment.FragmentMonitorPCSchedule
import com.zalletor.zalletor.model.Monitor

class ActivityMonitorPanelControl : ActivityBase() {

    companion object {
        const val EXTRA_MONITOR = "com.zalletor.zalletor.intent.EXTRA_MONITOR"
    }

    /**
     * Set in onCreate from the intent and passed to every fragment; a missing extra finishes the
     * activity before any fragment is created.
     */
    var mMonitor: Monitor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_panel_control)
        setToolbarBackVisible(true)

        val intent = intent
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey(EXTRA_MONITOR)) {
            mMonitor = bundle.getParcelable(EXTRA_MONITOR)
        }

        if (mMonitor == null) {
            finish()
            return
        }

        val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_nav)
        // Any item id other than the two matched goes to availability; returning true marks the
        // tapped item as selected.
        bottomNav.setOnNavigationItemSelectedListener { item ->
            when(item.itemId) {
                R.id.activity_monitor_panel_control_btn_pupils -> enablePupils()
                R.id.activity_monitor_panel_control_iv_schedule -> enableSchedule()
                else -> enableAvailability()
            }
            true
        }

            // The listener is not called for the initial item, so the first fragment is placed
            // here explicitly.
            enableSchedule()
    }

    private fun enableAvailability() {
        if (isFinishing) return
        toolbar?.title = getString(R.string.generic_ctrl_pane_availability)
        val fragment = supportFragmentManager.findFragmentById(R.id.activity_monitor_panel_control_frame_content)
        // With an availability fragment already in the frame nothing is replaced, though the title
        // is still set; the other two enable methods work the same way.
        if (fragment != null && fragment is FragmentMonitorPCAvailability) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.activity_monitor_panel_control_frame_content, FragmentMonitorPCAvailability.newInstance(mMonitor), FragmentMonitorPCAvailability::class.java.simpleName)
        transaction.commit()
    }

    private fun enableSchedule() {
        if (isFinishing) return
        toolbar?.title = getString(R.string.generic_ctrl_pane_diary)
        val fragment = supportFragmentManager.findFragmentById(R.id.activity_monitor_panel_control_frame_content)
        if (fragment != null && fragment is FragmentMonitorPCSchedule) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.activity_monitor_panel_control_frame_content, FragmentMonitorPCSchedule.newInstance(mMonitor), FragmentMonitorPCSchedule::class.java.simpleName)
        transaction.commit()
    }

    private fun enablePupils() {
        if (isFinishing) return
        toolbar?.title = getString(R.string.generic_ctrl_pane_students)
        val fragment = supportFragmentManager.findFragmentById(R.id.activity_monitor_panel_control_frame_content)
        if (fragment != null && fragment is FragmentMonitorPCPupil) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.activity_monitor_panel_control_frame_content, FragmentMonitorPCPupil.newInstance(mMonitor), FragmentMonitorPCPupil::class.java.simpleName)
        transaction.commit()
    }
}
