// Stand-in for the Groupie library (com.xwray.groupie), not the library: a small adapter written
// from the app's calls that flattens groups into RecyclerView rows, inflates each item's layout and
// binds it.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Told when the rows of a group change. */
interface GroupDataObserver {
    fun onChanged(group: Group)
}

/** A run of rows: a single item or a collection of groups. */
interface Group {
    fun getItemCount(): Int
    fun getItem(position: Int): Item<*>
    fun setGroupDataObserver(observer: GroupDataObserver?)
}

open class GroupieViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)

/** One row: its layout id is also its view type. */
abstract class Item<VH : GroupieViewHolder> : Group {
    abstract fun getLayout(): Int
    abstract fun bind(viewHolder: VH, position: Int)

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH

    override fun getItemCount() = 1
    override fun getItem(position: Int): Item<*> =
        if (position == 0) this else throw IndexOutOfBoundsException("Item has one row, asked for $position")
    override fun setGroupDataObserver(observer: GroupDataObserver?) {}
}

/** Items that head an ExpandableGroup are handed their group. */
interface ExpandableItem {
    fun setExpandableGroup(onToggleListener: ExpandableGroup)
}

/** Groups made of other groups; a change in a child is passed on to the observer. */
abstract class NestedGroup : Group, GroupDataObserver {
    private var observer: GroupDataObserver? = null
    protected val children = mutableListOf<Group>()

    override fun setGroupDataObserver(observer: GroupDataObserver?) { this.observer = observer }
    override fun onChanged(group: Group) = notifyChanged()
    protected fun notifyChanged() { observer?.onChanged(this) }

    protected fun countOf(groups: List<Group>) = groups.sumOf { it.getItemCount() }
    protected fun itemIn(groups: List<Group>, position: Int): Item<*> {
        var p = position
        for (g in groups) {
            if (p < g.getItemCount()) return g.getItem(p)
            p -= g.getItemCount()
        }
        throw IndexOutOfBoundsException("No row $position in ${countOf(groups)}")
    }

    open fun add(group: Group) {
        group.setGroupDataObserver(this)
        children.add(group)
        notifyChanged()
    }

    open fun addAll(groups: Collection<Group>) {
        groups.forEach { it.setGroupDataObserver(this) }
        children.addAll(groups)
        notifyChanged()
    }

    internal fun replaceAll(groups: Collection<Group>) {
        val copy = groups.toList()
        children.forEach { it.setGroupDataObserver(null) }
        children.clear()
        addAll(copy)
    }
}

open class Section : NestedGroup() {
    override fun getItemCount() = countOf(children)
    override fun getItem(position: Int) = itemIn(children, position)
}

/** A header row that shows or hides the groups added after it. */
class ExpandableGroup(private val expandableItem: Group, isExpanded: Boolean) : NestedGroup() {
    var isExpanded: Boolean = isExpanded
        private set

    init {
        (expandableItem as ExpandableItem).setExpandableGroup(this)
    }

    private fun rows() = if (isExpanded) listOf(expandableItem) + children else listOf(expandableItem)
    override fun getItemCount() = countOf(rows())
    override fun getItem(position: Int) = itemIn(rows(), position)

    fun onToggleExpanded() {
        isExpanded = !isExpanded
        notifyChanged()
    }
}

/** RecyclerView adapter over a list of groups, flattened into rows. */
open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>(), GroupDataObserver {
    private val groups = Section().also { it.setGroupDataObserver(this) }

    override fun onChanged(group: Group) = notifyDataSetChanged()

    override fun getItemCount() = groups.getItemCount()
    fun getItem(position: Int): Item<*> = groups.getItem(position)
    override fun getItemViewType(position: Int) = getItem(position).getLayout()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val item = (0 until itemCount).map { getItem(it) }.first { it.getLayout() == viewType }
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return item.createViewHolder(view) as VH
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        (getItem(position) as Item<VH>).bind(holder, position)
    }

    fun add(group: Group) = groups.add(group)
    fun addAll(groups: Collection<Group>) = this.groups.addAll(groups)
    fun clear() = update(emptyList())

    /** Replaces all groups with the given ones. */
    fun update(newGroups: Collection<Group>) = groups.replaceAll(newGroups)

    /** Replaces all groups; the rows are redrawn on the next layout pass. */
    fun updateAsync(newGroups: List<Group>) = update(newGroups)

}
