package com.pm.rrss.viewmodels

import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that removes the shown events of one day.
 */
internal fun RemoveEventsOfDay(viewModel: EventsListViewModel, day: Date?): suspend CoroutineScope.() -> Unit =
    { RemoveEventsOfDayCoroutine(viewModel, day).run() }
