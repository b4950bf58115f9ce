/*
 * Shows a player's competition history as three line charts: efficiency, score, and won versus
 * lost matches. Once the view exists, loadData requests the history and hides the progress dialog
 * when the reply arrives. On success it refills the shared data list in reversed order and calls
 * syncModelWithView. That method builds presenters over the list for each DataChartValueType and
 * passes their entries to presentData, which configures and draws the matching LineChart. Player
 * id and uuid come from the arguments bundle that newInstance fills and onCreate reads.
 */
package com.zalletor.zalletor.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zalletor.zalletor.FragmentBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.model.CompetitionHistoric
import com.zalletor.zalletor.presenters.DataChartPresenters.DataChartValuePresenter
import com.zalletor.zalletor.presenters.DataChartPresenters.DataChartValueType
import com.zalletor.zalletor.presenters.DataChartPresenters.EfficiencyChartValuePresenter
import com.zalletor.zalletor.presenters.DataChartPresenters.LostMatchesChartValuePresenter
import com.zalletor.zalletor.presenters.DataChartPresenters.ScoreChartValuePresenter
import com.zalletor.zalletor.presenters.DataChartPresenters.WonMatchesChartValuePresenter
import retrofit2.Call
import retrofit2.Response

class GraphicHistoricFragment : FragmentBase() {

    /**
     * Shared by every presenter built in presentDataFor; each successful response clears and
     * refills it before any chart is redrawn.
     */
    private val data: MutableList<CompetitionHistoric> = mutableListOf()
    var playerId1: Long? = null
    var uuid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            playerId1 = args.getLong(PLAYER_ID)
            // The !! throws if the bundle has no string under EXTRA_USER_ID; newInstance always
            // stores one.
            uuid = args.getString(EXTRA_USER_ID)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_graphic_historic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only after the view exists, because the callback looks up chart views
        // through requireView.
        loadData()
    }

    override fun onStart() {
        super.onStart()

        sendScreenName("GRAPHIC_EVOLUTION")
    }

    private fun loadData() {
        showProgressDialog(true, getString(R.string.generic_please_wait))
        // Prefers a non-zero numeric id, then a non-empty uuid, then "0". For example, playerId1 =
        // 42 gives "42", while playerId1 = 0 with uuid "abc" gives "abc".
        val playerIdOrPlayerIdUUID =
            if (playerId1 != null && playerId1 != 0L) playerId1.toString() else if (uuid.isNotEmpty()) uuid else "0"
        API.getPlayerHistoric(
            playerIdOrPlayerIdUUID,
            0,
            50,
            object : BaseCallback<List<CompetitionHistoric>?>() {
                override fun onResponse(call: Call<APIResponse<List<CompetitionHistoric>?>>, response: Response<APIResponse<List<CompetitionHistoric>?>>) {
                    super.onResponse(call, response)
                    showProgressDialog(false, "")
                    // The reply can arrive after the fragment is detached or its view destroyed.
                    // Returning here keeps getString and requireView from throwing.
                    if (!isAdded || view == null) return
                    response.body()?.also {
                        if (it.isSuccess) {
                            val newData = it.data ?: emptyList()
                            data.clear()
                            // The stored order is the reverse of the response, so a reply [A, B,
                            // C] becomes [C, B, A], and chart x index 0 is the reply's last item.
                            data += newData.reversed()

                            // Runs even for an empty list, so charts from an earlier load are
                            // replaced by empty data sets before the empty view is shown.
                            syncModelWithView()

                            if (newData.isEmpty()) {
                                showEmptyView(
                                    true,
                                    getString(R.string.historic_text_empty_historic), R.drawable.ic_empty_230dp
                                )
                                val layoutInfoMenu = requireView().findViewById<LinearLayout>(R.id.graphicsInfoLayout)
                                layoutInfoMenu.visibility = View.GONE
                            }
                        } else {
                            // A body with isSuccess false shows the server's message. A null body
                            // falls through silently.
                            showToastInfo(it.message)
                        }
                    }
                }

                override fun onFailure(call: Call<APIResponse<List<CompetitionHistoric>?>>, throwable: Throwable) {
                    super.onFailure(call, throwable)
                    showProgressDialog(false, "")
                    // Network or parsing failure: only a generic error toast is shown, and the
                    // charts keep whatever they last showed.
                    showToastError()
                }
            }
        )
    }

    private fun syncModelWithView() {
        // Each enum value maps to one chart, and every chart is rebuilt from the same shared list.
        for (type in DataChartValueType.values()) {
            presentDataFor(type = type)
        }
    }

    private fun presentDataFor(type: DataChartValueType) {
        when (type) {
            DataChartValueType.Efficiency -> {
                val presenter = EfficiencyChartValuePresenter(data = data)
                presentData(
                    presenter = presenter,
                    label = getString(R.string.generic_efficiency),
                    chart = requireView().findViewById<LineChart>(R.id.efficiencyLineChart),
                    lineColor = Color.BLUE
                )
            }
            DataChartValueType.Score -> {
                val presenter = ScoreChartValuePresenter(data = data)
                presentData(
                    presenter = presenter,
                    label = getString(R.string.generic_punctuation),
                    chart = requireView().findViewById<LineChart>(R.id.scoreLineChart),
                    lineColor = Color.parseColor("#ff9800")
                )
            }
            DataChartValueType.Matches -> {
                // Both presenters draw on one chart. Their positions must line up with titles and
                // lineColors, because presentData pairs them by index.
                val presenters = listOf(
                    WonMatchesChartValuePresenter(data = data),
                    LostMatchesChartValuePresenter(data = data)
                )
                val titles = listOf(
                    getString(R.string.generic_won_matches),
                    getString(R.string.generic_lost_matches)
                            )
                presentData(
                    presenters = presenters,
                    labels = titles,
                    chart = requireView().findViewById<LineChart>(R.id.resultsLineChart),
                    lineColors = listOf(Color.GREEN, Color.RED)
                )
            }
        }
    }

    /**
     * Wraps a single presenter into one-element lists for the list-based overload.
     */
    private fun presentData(
        presenter: DataChartValuePresenter,
        label: String,
        chart: LineChart,
        lineColor: Int
    ) {
        presentData(
            presenters = listOf(presenter),
            labels = listOf(label),
            chart = chart,
            lineColors = listOf(lineColor)
        )
    }

    /**
     * labels and lineColors are read by presenter index, so each must have at least as many items
     * as presenters, or labels[index] throws.
     */
    private fun presentData(
        presenters: List<DataChartValuePresenter>,
        labels: List<String>,
        chart: LineChart,
        lineColors: List<Int>
    ) {
        val dataSets = mutableListOf<LineDataSet>()
        presenters.forEachIndexed { index, presenter ->
            val entries = presenter.present()

            // Create a dataset for each set of entries.
            val dataSet = LineDataSet(entries, labels[index]).also { set ->
                dataSets.add(set)
                set.setDrawIcons(false)
                set.mode = LineDataSet.Mode.CUBIC_BEZIER

                // Customize the line's appearance (color, fill, etc.).
                set.setDrawCircles(false)
                set.setDrawValues(false)
                set.setDrawFilled(true)
                set.color = lineColors[index]
                set.setFillColor(lineColors[index])
                set.disableDashedLine()
            }

            // Set the values for the X-axis (the labels for the points).
            chart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    return presenter.axisText.getOrNull(value.toInt()) ?: ""
                }
            }
            chart.axisRight.setDrawLabels(false)
        }

        // Create a data object with all the data sets.
        val data = LineData(dataSets.toList())

        // Set the data to the chart.
        chart.data = data

        // Customize the appearance of the chart (description, axis granularity).
        chart.description.isEnabled = false
        // A step of 1 keeps x labels on whole values, which are the only values that map to
        // axisText indices.
        chart.xAxis.granularity = 1f

        // Refresh the chart to draw the new data.
        chart.invalidate()
        chart.animate()
    }

    companion object {
        const val PLAYER_ID = "com.zalletor.zalletor.EXTRA_PLAYER_ID"
        const val EXTRA_USER_ID: String = "com.zalletor.zalletor.intent.EXTRA_USER_ID"

        @JvmStatic
        fun newInstance(playerId: Long, uuid: String) =
            GraphicHistoricFragment().apply {
                arguments = Bundle().apply {
                    // Both values are always stored, which is what lets onCreate read the uuid
                    // with !!.
                    putLong(PLAYER_ID, playerId)
                    putString(EXTRA_USER_ID, uuid)
                }
            }
    }
}
