/*
 * Shows the tutorial categories fetched from the API and opens a tutorial's detail screen once a
 * language is chosen. onCreate binds the list to a shared Groupie adapter, then fetches on the IO
 * dispatcher inside a lifecycle coroutine. On success the loading view is hidden and updateList
 * fills the adapter. On failure the loading view is hidden and a toast is shown. Each item's click
 * runs openLanguageDialog with that category's languages and id, and picking one starts
 * ActivityTutorialDetail.
 */
package com.zalletor.zalletor.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.adapter.recyclerview.TutorialCategoryItem
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.LanguageTutorial
import com.zalletor.zalletor.model.TutorialData
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.android.synthetic.main.activity_tutorial_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.jetbrains.anko.startActivity

class ActivityTutorialList : ActivityBase() {
    /**
     * Created once per activity and attached in onCreate, so updateList adds to the same adapter
     * the RecyclerView shows.
     */
    val adapter = GroupAdapter<GroupieViewHolder>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial_list)
        enableFonts = false
        setToolbarBackVisible(true)
        rv_tutorials.adapter = adapter

        lifecycleScope.launch {
            showLoadingView(true, null)

            flow {
                val data = API.endpoints.getTutorials(API.DEFAULT_PARAMS).data
                emit(data)
            }.catch {
                withContext(Dispatchers.Main) {
                    showLoadingView(false, "")
                }
                ToastUtils.showLong(R.string.generic_trying_latter)
            }.flowOn(Dispatchers.IO).collect { data ->
                withContext(Dispatchers.Main) {
                    showLoadingView(false, "")
                    updateList(data)
                }
            }
        }
    }

    /**
     * addAll appends rather than replaces, so calling this a second time would show every category
     * twice.
     */
    private fun updateList(tutorials: List<TutorialData>) {
        val items = tutorials.map {
            TutorialCategoryItem(
                { openLanguageDialog(it.languages, it.id) },
                it
            )
        }
        adapter.addAll(items)
        rv_tutorials.scheduleLayoutAnimation()
    }

    private fun openLanguageDialog(languages: List<LanguageTutorial>, id: String) {
        val dialog = MaterialDialog.Builder(this)
        dialog.title(R.string.language)
        // Labels are mapped in list order, so a dialog position is also a valid index into
        // languages.
        dialog.items(languages.map { it.description })
        // Passing -1 opens the dialog with no language preselected.
        dialog.itemsCallbackSingleChoice(-1) { _, _, position, _ ->
            startActivity<ActivityTutorialDetail>("ID" to id, "T_LANGUAGE" to languages[position].code)
            true
        }
        dialog.build().show()
    }
}
