/*
 * Shows a QuestionTest's details and its questions in a vertical list. The test arrives either
 * from the "QUESTION_TEST" serializable argument during onCreateView or later through
 * setQuestionTest. Both paths end in loadInfo, which builds a fresh adapter for the test id, binds
 * the model and submits the questions. Because loadInfo writes to binding, setQuestionTest must
 * not be called before onCreateView.
 */
package com.zalletor.zalletor.v2.ui.evaluation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalletor.zalletor.FragmentBase
import com.zalletor.zalletor.databinding.FragmentEvaluationInfoBinding
import com.zalletor.zalletor.v2.data.model.QuestionTest
import com.zalletor.zalletor.v2.ui.evaluation.adapters.EvaluationInfoListAdapter

class EvaluationInfoFragment : FragmentBase() {

    private var questionTest: QuestionTest? = null
    private lateinit var binding: FragmentEvaluationInfoBinding
    /**
     * Stays null until a test is known. It is replaced on every loadInfo call.
     */
    private var adapterEvaluation: EvaluationInfoListAdapter? = null

    fun getQuestionTest(): QuestionTest? = questionTest

    fun setQuestionTest(questionTest: QuestionTest) {
        this.questionTest = questionTest
        loadInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        enableFonts = false
        binding = FragmentEvaluationInfoBinding.inflate(inflater, container, false)
        // Without arguments the list starts with no adapter until setQuestionTest supplies a test.
        arguments?.let {
            questionTest = it.getSerializable("QUESTION_TEST") as? QuestionTest
            questionTest?.let { question ->
                adapterEvaluation = EvaluationInfoListAdapter(question.id)
            }
        }

        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.apply {
            // Lets LiveData expressions in the layout observe the fragment's view lifecycle.
            lifecycleOwner = viewLifecycleOwner
            questionTestModel = questionTest
            listQuestions.apply {
                hasFixedSize()
                layoutManager = linearLayoutManager
                adapter = adapterEvaluation
            }
        }
        // The guard is needed because loadInfo dereferences questionTest with !!.
        if (questionTest != null) loadInfo()
        return binding.root
    }

    private fun loadInfo() {
        // A new adapter is built on each call, so submitList diffs against an empty list and every
        // question is inserted.
        adapterEvaluation = EvaluationInfoListAdapter(questionTest!!.id)

        binding.questionTestModel = questionTest
        binding.listQuestions.adapter = adapterEvaluation

        // A null question list submits null, which leaves the list empty.
        adapterEvaluation?.submitList(questionTest?.questions)
        adapterEvaluation?.notifyDataSetChanged()
        binding.executePendingBindings()
    }
}
