/*
 * Maps a home-screen target name to the drawable shown for it in the menu.
 */
package com.zalletor.zalletor.utils

import com.zalletor.zalletor.R

class MenuUtils {
    companion object {

        fun resolveTargetIcon(target: String): Int {
            // Any name without a case, including "topMessages" from
            // Constants.HOME_RECOGNIZED_NODES, falls back to ic_ligas instead of failing.
            return when (target) {
                "organizations" -> R.drawable.ic_org
                "tournaments" -> R.drawable.ic_torneos
                "inscriptions" -> R.drawable.ic_competiciones
                "leagues" -> R.drawable.ic_ligas
                "tours" -> R.drawable.ic_circuitos
                "my-groups" -> R.drawable.ic_group
                else -> R.drawable.ic_ligas
            }
        }
    }
}
