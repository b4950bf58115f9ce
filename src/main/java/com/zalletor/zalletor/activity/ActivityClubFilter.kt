/*
 * Shows the clubs of the country named in the launching intent, fetched once from the API, and
 * lets the user narrow them by typing a name. Each text change goes into a conflated channel. That
 * channel is read as a flow, debounced by one second and filtered against the cached clubsList,
 * then pushed to the adapter on Main. Tapping a row hands that club's name and id back to the
 * caller as RESULT_OK and closes the screen. Until the fetch stores clubsList, typing filters an
 * empty list.
 */
package com.zalletor.zalletor.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.adapter.listview.ClubNameItemItem
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.Club
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

@ExperimentalCoroutinesApi
class ActivityClubFilter: ActivityBase() {

    /**
     * A conflated channel keeps only the latest text, so with the debounce only text left
     * unchanged for a second reaches the filter.
     */
    private val changeChannel = ConflatedBroadcastChannel<String>()
    val adapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Holds the fetched clubs, replaced when the API responds; entries are non-null-asserted when
     * filtering and in updateAdapter, so a null entry throws.
     */
    internal var clubsList: List<Club?> = listOf()

    /**
     * These keys are what the caller reads from the result intent built in updateAdapter's click
     * handler.
     */
    val EXTRA_CLUB_NAME = "com.zalletor.zalletor.intent.EXTRA_CLUB_NAME"
    val EXTRA_CLUB_ID = "com.zalletor.zalletor.intent.EXTRA_CLUB_ID"

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_filter)
        setToolbarBackVisible(true)
        enableFonts = false
        val rv = findViewById<RecyclerView>(R.id.rv)


        rv.adapter = adapter

        findViewById<AppCompatEditText>(R.id.et_filter).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Empty text is offered too, so clearing the field shows the full list
                    // again.
                    changeChannel.offer(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Filter the loaded clubs by name once typing has paused
        changeChannel.asFlow()
            .debounce(1000)
            .onEach { text ->
                withContext(Dispatchers.IO) {
                    val list = clubsList.filter {
                        // Both sides are lowercased with the default locale, so typing "unit"
                        // matches "United"; empty text matches every club.
                        it!!.name.toLowerCase(Locale.getDefault()).contains(text.toLowerCase(Locale.getDefault()))
                    }
                    withContext(Dispatchers.Main) {
                        updateAdapter(list)
                    }
                }
            }
            .launchIn(lifecycleScope)

        lifecycleScope.launch {
            showLoadingView(true, null)

            flow {
                // The country id falls back to 1 when the extra is missing; a null user hash or
                // null response data throws here and is handled by catch.
                val response = API.endpoints.clubsFlow(getUserHash()!!, intent.getLongExtra("com.zalletor.zalletor.intent.EXTRA_COUNTRY_ID", 1), API.DEFAULT_PARAMS)
                emit(response.data!!)
            }.catch {
                // On any failure the loading view is hidden and clubsList stays empty.
                ToastUtils.showLong(R.string.generic_trying_latter)
                withContext(Dispatchers.Main) {
                    showLoadingView(false, "")
                }
            }
            .flowOn(Dispatchers.IO)
            .collect{
                it.let {
                    clubsList = it

                    withContext(Dispatchers.Main) {
                        showLoadingView(false, "")
                        updateAdapter(it)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the list with one row per club; each row's click captures its own club for the
     * returned extras.
     */
    internal fun updateAdapter(items: List<Club?>) {
        adapter.update(items.map { ClubNameItemItem(it!!) {
            val data = Intent()
            data.putExtra(EXTRA_CLUB_NAME, it.name)
            data.putExtra(EXTRA_CLUB_ID, it.id)
            setResult(Activity.RESULT_OK, data)
            finish()
        } })
        adapter.notifyDataSetChanged()
    }
}
