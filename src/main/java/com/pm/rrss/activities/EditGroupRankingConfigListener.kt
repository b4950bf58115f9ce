/*
 * Opens MatchRankingConfigActivity on click, passing the group id and the current group's ranking
 * indicator.
 */
package com.pm.rrss.activities

import android.content.Intent
import android.view.View

class EditGroupRankingConfigListener(private val observer: EditGroupObserver<*>) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(observer.activity, MatchRankingConfigActivity::class.java).apply {
            putExtra(
                "idGroup", observer.activity.intent.getIntExtra("idGroup", 0)
            )
            // Throws if currentGroup or its group is null at click time.
            putExtra("rkGroup", observer.activity.currentGroup?.group!!.indRanking)
        }
        observer.activity.startActivity(intent)
    }
}
