package com.pm.rrss.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

/**
 * Choices of the events filter: state index, date range ("dd-MM-yyyy" texts) and whether only the
 * user's own events are shown.
 */
class EventsFilterViewModel : ViewModel() {
    val state = MediatorLiveData<Int>()
    val fromDate = MediatorLiveData<String>()
    val toDate = MediatorLiveData<String>()
    val onlyMine = MediatorLiveData<Boolean>()
}
