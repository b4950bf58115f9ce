/*
 * Loads tutorial detail entries for the ID and language passed in the launching intent and lists
 * them, so that tapping an entry opens ActivityYouTubePlayer with that entry's url. onCreate
 * attaches the shared adapter to the recycler view and fetches the data on the IO dispatcher
 * inside a flow. On success, the list goes to updateList on the main thread; on failure, a toast
 * appears and the loading view is hidden.
 */
package com.zalletor.zalletor.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.adapter.recyclerview.TutorialDetailDataItem
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.TutorialDetailData
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.jetbrains.anko.intentFor

class ActivityTutorialDetail : ActivityBase() {

    /**
     * The adapter is only ever appended to, so each updateList call adds rows after any that are
     * already shown.
     */
    val adapter: GroupAdapter<GroupieViewHolder> = GroupAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial_detail)
        enableFonts = false
        setToolbarBackVisible(true)
        findViewById<RecyclerView>(R.id.rv_tutorials).adapter = adapter

        lifecycleScope.launch {
            showLoadingView(true, null)
            flow {
                // A missing extra becomes an empty string, so the request is still sent rather
                // than failing on null.
                val response = API.endpoints.getTutorialDetail(
                    intent.getStringExtra("ID") ?: "",
                    intent.getStringExtra("T_LANGUAGE") ?: "",
                    API.DEFAULT_PARAMS
                )
                emit(response.data)
            }.catch {
                ToastUtils.showLong(R.string.generic_trying_latter)
                // The catch sits upstream of flowOn, so this handler runs on the IO dispatcher,
                // and the loading view must be hidden back on the main thread.
                withContext(Dispatchers.Main) { showLoadingView(false, "") }
            }.flowOn(Dispatchers.IO)
                .collect {
                    withContext(Dispatchers.Main) {
                        showLoadingView(false, "")
                        updateList(it)
                    }
                }
        }
    }

    fun updateList(list: List<TutorialDetailData>) {
        adapter.addAll(list.map {
            TutorialDetailDataItem({
                // Each item's click callback captures its own entry and passes that entry's url
                // under the "yurl" extra.
                startActivity(
                    intentFor<ActivityYouTubePlayer>("yurl" to it.url)
                )
            }, it)
        })
        // Replays the layout animation so that the newly added rows animate in.
        findViewById<RecyclerView>(R.id.rv_tutorials).scheduleLayoutAnimation()
    }
}
