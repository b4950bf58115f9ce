package com.zalletor.zalletor.jobs

import android.os.Handler
import android.os.Looper
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIEndpoints
import com.zalletor.zalletor.api.RestAdapterSingleton
import org.robolectric.RuntimeEnvironment

/** Steps shared by the tests of jobs E17-E23, F01-F04 and G01-G03. */
object PlayerSteps {
    /**
     * What Android's Retrofit does and the JVM's does not (it tells Android by java.vm.name): hand the main API's
     * replies to the main thread, where the app's callbacks touch the views.
     */
    fun answersOnMainThread() {
        val main = Handler(Looper.getMainLooper())
        API.endpoints = RestAdapterSingleton.getInstance(RuntimeEnvironment.getApplication()).newBuilder()
            .callbackExecutor { main.post(it) }.build().create(APIEndpoints::class.java)
    }
}
