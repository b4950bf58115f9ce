/*
 * Builds quiz tests from string resources looked up by name at runtime, giving three tests of five
 * questions each.
 */
package com.zalletor.zalletor.v2.data.model

import android.content.Context

import java.io.Serializable
import java.util.ArrayList

data class QuestionTest(
    val id: Long,
    val title: String,
    val questions: ArrayList<Question>
) : Serializable {

    companion object {
        /**
         * Test ids run 0 to 2 while resource names use 1 to 3, so test id 0 reads
         * "question.1.title" and "question.1.1" through "question.1.5".
         */
        fun getQuestionsTests(context: Context) : ArrayList<QuestionTest> {
           return ArrayList<QuestionTest>().apply {
               for (i in 0 until 3) {
                   val questionNum = i+1
                   // getIdentifier returns 0 for a missing name, and getString(0) then throws
                   // Resources.NotFoundException.
                   var titleString = context.resources.getIdentifier("question.$questionNum.title", "string", context.packageName)
                   var title = context.getString(titleString)
                   var questions = getQuestions(questionNum, 5, context)
                   add(QuestionTest(i.toLong(),title, questions))
               }
           }
        }

        private fun getQuestions(index: Int, count: Int, context: Context) : ArrayList<Question> {
            return ArrayList<Question>().apply {
                for (i in 0 until count) {
                    val questionNum = i+1
                    var questionString = context.resources.getIdentifier("question.$index.$questionNum", "string", context.packageName)
                    var questionTitle =  context.getString(questionString)
                    // Each question's number is its 1-based position within its test.
                    add(Question(questionTitle, questionNum, false))
                }

            }
        }
    }
}
