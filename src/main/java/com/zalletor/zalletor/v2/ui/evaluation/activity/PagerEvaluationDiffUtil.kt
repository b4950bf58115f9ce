package com.zalletor.zalletor.v2.ui.evaluation.activity

import androidx.recyclerview.widget.DiffUtil
import com.zalletor.zalletor.v2.data.model.QuestionTest

/**
 * Diff of the evaluation pages: a test is the same page when its id matches, and unchanged when
 * it is equal (data class equality, answers included).
 */
class PagerEvaluationDiffUtil(
    private val oldItems: List<QuestionTest>,
    private val newItems: List<QuestionTest>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    // A non-null payload makes the adapter update the live page instead of recreating it.
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
        newItems[newItemPosition]
}
