// Stand-in for the Groupie library's kotlin-android-extensions module
// (com.xwray.groupie.kotlinandroidextensions), not the library: an item whose view holder is a
// LayoutContainer, so synthetic view accessors work on it.
package com.xwray.groupie.kotlinandroidextensions

import android.view.View
import kotlinx.android.extensions.LayoutContainer

class GroupieViewHolder(override val containerView: View) :
    com.xwray.groupie.GroupieViewHolder(containerView), LayoutContainer

abstract class Item : com.xwray.groupie.Item<GroupieViewHolder>() {
    override fun createViewHolder(itemView: View) = GroupieViewHolder(itemView)
}
