package com.zalletor.zalletor.presenters

import com.github.mikephil.charting.data.Entry
import com.zalletor.zalletor.model.CompetitionHistoric

/**
 * Values of the player's historic charts: one point per competition, x = its index in data, and an
 * axis label (the competition name) for each index.
 */
object DataChartPresenters {

    enum class DataChartValueType { Efficiency, Score, Matches }

    abstract class DataChartValuePresenter(val data: List<CompetitionHistoric>) {

        val axisText: List<String> get() = data.map { it.competition?.name ?: "" }

        fun present(): List<Entry> = data.mapIndexed { index, item -> Entry(index.toFloat(), valueOf(item)) }

        protected abstract fun valueOf(item: CompetitionHistoric): Float
    }

    class EfficiencyChartValuePresenter(data: List<CompetitionHistoric>) : DataChartValuePresenter(data) {
        override fun valueOf(item: CompetitionHistoric) = item.efficiency ?: 0f
    }

    /** The points of the competition; points that are not a number count as 0. */
    class ScoreChartValuePresenter(data: List<CompetitionHistoric>) : DataChartValuePresenter(data) {
        override fun valueOf(item: CompetitionHistoric) = item.points?.toFloatOrNull() ?: 0f
    }

    class WonMatchesChartValuePresenter(data: List<CompetitionHistoric>) : DataChartValuePresenter(data) {
        override fun valueOf(item: CompetitionHistoric) = (item.wonMatches ?: 0).toFloat()
    }

    class LostMatchesChartValuePresenter(data: List<CompetitionHistoric>) : DataChartValuePresenter(data) {
        override fun valueOf(item: CompetitionHistoric) = (item.lostMatches ?: 0).toFloat()
    }
}
