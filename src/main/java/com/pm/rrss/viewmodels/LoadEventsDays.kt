package com.pm.rrss.viewmodels

import com.pm.rrss.data.model.QueryEventsParam
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that loads the days with events matching queryParam.
 */
internal fun LoadEventsDays(queryParam: QueryEventsParam, viewModel: EventsListViewModel): suspend CoroutineScope.() -> Unit =
    { LoadEventsDaysCoroutine(queryParam, viewModel).run() }
