/*
 * Feeds the evaluation ViewPager2 one EvaluationInfoFragment per question test plus a trailing
 * EvaluationResultFragment. setItems diffs the new list against the snapshot held in itemsQ. Pages
 * that changed are refreshed in place through the payload path of onBindViewHolder. Item ids are
 * the test ids, and the result page keeps the default position id.
 */
package com.zalletor.zalletor.v2.ui.evaluation.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.zalletor.zalletor.v2.data.model.Question
import com.zalletor.zalletor.v2.data.model.QuestionTest
import com.zalletor.zalletor.v2.ui.evaluation.fragment.EvaluationInfoFragment
import com.zalletor.zalletor.v2.ui.evaluation.fragment.EvaluationResultFragment

class EvaluationCollectionAdapter (var parent: EvaluationActivity) : FragmentStateAdapter(parent) {


    private var itemsQ = arrayListOf<QuestionTest>()

    override fun getItemId(position: Int): Long {
        // Positions past the tests, which means the result page, fall back to the default id, the
        // position itself.
        if(position >= itemsQ.size) return super.getItemId(position)
        return itemsQ[position].id
    }

    override fun containsItem(itemId: Long): Boolean {
        // The result page's id is the default id of position itemsQ.size, so it counts as present
        // alongside every test id.
        if(itemId == super.getItemId(itemsQ.size)) return true
        itemsQ.forEach {
            if(it.id ==  itemId) return true
        }
        return false
    }

    // One extra page at the end for the result
    override fun getItemCount(): Int = itemsQ.size + 1

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // FragmentStateAdapter tags its fragments "f" plus the item id, which locates the live
            // fragment for this page. Its test is replaced only when it differs from the new one.
            val fragment: Fragment? = parent.supportFragmentManager.findFragmentByTag("f" + holder.itemId)
            if (fragment != null) {
                if(itemsQ[position] != (fragment as EvaluationInfoFragment).getQuestionTest())
                    fragment.setQuestionTest(itemsQ[position])
            }
            else super.onBindViewHolder(holder, position, payloads)
        } else super.onBindViewHolder(holder, position, payloads)
    }

    fun setItems(newItems: List<QuestionTest>){
        // The diff must be computed against the old itemsQ before it is cleared, and dispatched
        // only after the new snapshot is in place.
        val diffResult = DiffUtil.calculateDiff(PagerEvaluationDiffUtil(itemsQ,newItems))
        this.itemsQ.clear()
        newItems.forEach {
            val qList = arrayListOf<Question>()
            it.questions.forEach { q->
                qList.add(q.copy())
            }
            this.itemsQ.add(it.copy(it.id,it.title,qList))
        }
        diffResult.dispatchUpdatesTo(this)
    }
    override fun createFragment(position: Int): Fragment {
        val fragment : Fragment
        // Index itemsQ.size is the extra result page counted by getItemCount.
        if(position == itemsQ.size) fragment = EvaluationResultFragment()
        else {
            fragment = EvaluationInfoFragment()
            val bundle = Bundle()
            val testCopy = itemsQ[position]
            val qList = arrayListOf<Question>()
            testCopy.questions.forEach { q ->
                qList.add(q.copy())
            }
            bundle.putSerializable("QUESTION_TEST", testCopy.copy(testCopy.id, testCopy.title, qList))
            fragment.arguments = bundle
        }
        return fragment
    }

}
