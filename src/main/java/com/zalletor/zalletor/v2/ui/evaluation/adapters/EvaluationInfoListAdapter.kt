/*
 * Renders each Question of a test as a data-bound row and sends row clicks to the hosting
 * EvaluationActivity as selectResponse(test id, row position). The adapter passes its test id to
 * every holder it creates. The diff callback identifies rows by question text and compares their
 * contents by equality.
 */
package com.zalletor.zalletor.v2.ui.evaluation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.databinding.ItemQuestionEvaluatorBinding
import com.zalletor.zalletor.v2.data.model.Question
import com.zalletor.zalletor.v2.ui.evaluation.activity.EvaluationActivity
import javax.inject.Singleton

@Singleton
class EvaluationInfoListAdapter(private val questionTestId: Long) : ListAdapter<Question, RecyclerView.ViewHolder>(
    QuestionListDiffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemQuestionEvaluatorBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Each holder keeps its own copy of the test id so its click listener can report it
        // without asking the adapter.
        return QuestionInfoViewHolder(binding,questionTestId)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as QuestionInfoViewHolder).bind(item, position)
    }

    class QuestionInfoViewHolder(private val binding: ItemQuestionEvaluatorBinding,private val questionTestId: Long) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Question, position: Int) {
            binding.question = item
            // The click is dropped when the view's context is not an EvaluationActivity. The
            // position passed on is the one captured at bind time.
            binding.clickListener = View.OnClickListener { view ->
                (view.context as? EvaluationActivity)?.let { activity ->
                    activity.selectResponse(questionTestId, position)
                }
            }
            // Applies the question and listener at once, so the row is laid out with its data in
            // the current frame.
            binding.executePendingBindings()
        }
    }

    private class QuestionListDiffCallback : DiffUtil.ItemCallback<Question>() {
        override fun areItemsTheSame(oldItem: Question, newItem: Question): Boolean {
            // Two questions with equal text count as the same row, so DiffUtil updates that row in
            // place rather than replacing it.
            return oldItem.text == newItem.text
        }

        override fun areContentsTheSame(oldItem: Question, newItem: Question): Boolean {
            return oldItem == newItem
        }
    }
}
