/*
 * Runs a paged questionnaire where each question test is one ViewPager2 page and a final page
 * shows the result. loadQuestions must fill evaluations before the adapter receives them. Answer
 * taps come back through selectQuestion, which updates the flags in evaluations and passes the
 * whole list to the adapter again. Page scrolls store the average score and refresh the isFinished
 * binding.
 */
package com.zalletor.zalletor.v2.ui.evaluation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.zalletor.zalletor.R
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.databinding.ActivityEvaluationBinding
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.v2.data.model.Question
import com.zalletor.zalletor.v2.data.model.QuestionTest

class EvaluationActivity : FragmentActivity() {
    lateinit var binding : ActivityEvaluationBinding
    var index = 0
    private lateinit var evaluationAdapter: EvaluationCollectionAdapter
    /**
     * Working list of tests whose selected flags record the user's answers. The adapter only ever
     * receives it through setItems.
     */
    var evaluations:ArrayList<QuestionTest> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_evaluation)
        val application = SharedPreferences(this)
        application.setTutorialShowed(true)
        application.setTutorialLogin(true)

        loadQuestions()
        evaluationAdapter = EvaluationCollectionAdapter(this)
        evaluationAdapter.setItems(evaluations)
        binding.pager.adapter = evaluationAdapter
        binding.setNextListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                showNext()
            }
        })

        binding.setPreviousListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                showPrevious()
            }
        })

        binding.setFinishListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                goToLogin()
            }
        })

        binding.setSkipListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                goToLogin()
            }
        })

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Runs on every scroll callback, so the stored average and the finished flag
                // follow the page and the selections as the user swipes.
                savePoints()
                cntFinish()
            }
        })
        binding.setIsFinished(false)
        binding.executePendingBindings()
    }

    private fun goToLogin(){
        val intent = Intent(this, ActivityLogin::class.java)
        this.startActivity(intent)
        this.finish()
    }

    private fun savePoints(){
        var totalPoints = 0F
        // Each test adds the points of its first selected answer, or 0 if none is selected. For
        // example, two tests with selected answers worth 2 and 4 give 6 / 2 = 3.0.
        evaluations.forEach {
            var selected = it.questions.firstOrNull{ it.selected }
            totalPoints += selected?.points ?: 0
        }
        // Average of the selected answers' points over all tests
        val averagePoints = (totalPoints / evaluations.size)
        val application = SharedPreferences(this)
        application.setCategoryTest(averagePoints)
    }

    private fun loadQuestions() {
        val questionsTest = QuestionTest.getQuestionsTests(this)
        evaluations.clear()
        questionsTest.forEach {
            val questionsCopy = arrayListOf<Question>()
            var auxActive = true
            it.questions.forEach {
                val newQ = it.copy()
                // Only the first answer of each test starts selected, so a test with answers a, b,
                // c begins with a chosen. Every test therefore has a default answer counted by
                // savePoints.
                newQ.selected = auxActive
                auxActive = false
                questionsCopy.add(newQ)
            }
            evaluations.add(it.copy(id = it.id, title = it.title, questions = questionsCopy))
        }
    }

    private fun showNext(){
        binding.pager.currentItem = binding.pager.currentItem + 1
        cntFinish()
    }

    fun showPrevious(){
        if(binding.pager.currentItem > 0){
            binding.pager.currentItem = binding.pager.currentItem - 1
        }
        cntFinish()

    }

    fun selectQuestion(questionTestId: Long, index: Int) {
        // Clears every flag in the matching test before setting the one at index, so at most one
        // answer per test stays selected. An unknown id changes nothing, but the adapter is still
        // refreshed.
        evaluations.find{it.id == questionTestId}?.apply {
            questions.forEach {
                it.selected = false
            }
            questions[index].selected = true
        }
        evaluationAdapter.setItems(evaluations)
    }

    fun selectResponse(questionTestId: Long, index: Int) {
        selectQuestion(questionTestId, index)
    }

    fun cntFinish(){
        // The result page sits at index evaluations.size, one past the last test. With 3 tests the
        // pages are 0 to 3, and only page 3 sets isFinished.
        binding.setIsFinished(binding.pager.currentItem == evaluations.size)
        binding.executePendingBindings()
    }
}
