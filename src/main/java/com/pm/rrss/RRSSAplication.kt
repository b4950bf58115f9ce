/*
 * Hilt application class that stores itself in a companion field when constructed and, once
 * injection is done, passes itself to the repository's subscriteToBroadcast.
 */
package com.pm.rrss

import android.app.Application
import android.content.Context
import android.util.Log
import com.pm.rrss.data.repository.EventRepository
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class RRSSAplication : Application() {

    @Inject
    lateinit var eventRepository: EventRepository

    init {
        instance = this
        Log.d("javaClass", "++++++ SE CREA EL APPLICATION")
    }

    override fun onCreate() {
        // This must run first because Hilt injects eventRepository here, and reading the lateinit
        // field earlier would throw.
        super.onCreate()
        eventRepository.subscriteToBroadcast(this)
    }

    companion object {
        private var instance: RRSSAplication? = null
        fun setContext(context: Context) {
            this.context = context
        }
        private var context: Context? = null

        /**
         * Prefers a context given to setContext, otherwise uses the stored instance's application
         * context, and returns null if there is neither.
         */
        fun applicationContext() : Context? {
            return context ?: instance?.applicationContext
        }
    }
}
