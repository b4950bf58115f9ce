package com.pm.rrss.viewmodels

import com.pm.rrss.data.model.QueryEventsParam
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that loads the events of one day matching queryParam.
 */
internal fun LoadEventsOfDay(queryParam: QueryEventsParam, viewModel: EventsListViewModel, day: String?): suspend CoroutineScope.() -> Unit =
    { LoadEventsOfDayCoroutine(queryParam, viewModel, day).run() }
