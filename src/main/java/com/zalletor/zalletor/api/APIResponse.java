/*
 * Holds the fields of a server reply envelope: a success flag, a message, an error code, a typed
 * payload and an advertisement, each read through a getter only.
 */
package com.zalletor.zalletor.api;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zalletor.zalletor.model.Advertisement;

import java.lang.reflect.Type;

public class APIResponse<T> implements JsonDeserializer<APIResponse<T>>{

    private boolean success;
    private String message;
    private Integer errorCode;
    private T data;
    private Advertisement advertisement;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public T getData() {
        return data;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    @Override
    public APIResponse<T> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if(json != null)
            Log.e(APIResponse.class.getSimpleName(), json.toString());
        else
            Log.e(APIResponse.class.getSimpleName(), "jsonElement is null");
        return null;

    }

}
