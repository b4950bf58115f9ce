package com.zalletor.zalletor.api;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of every server request: the reply comes wrapped in APIResponse. Both methods may be
 * left out; a failure that nobody handles is logged.
 */
public abstract class BaseCallback<T> implements Callback<APIResponse<T>> {

    @Override
    public void onResponse(Call<APIResponse<T>> call, Response<APIResponse<T>> response) {
    }

    @Override
    public void onFailure(Call<APIResponse<T>> call, Throwable t) {
        Log.e(BaseCallback.class.getSimpleName(), "Request failed: " + call.request().url(), t);
    }
}
