/*
 * Hilt module in the singleton component that provides a chain of objects: a Gson, then a
 * Retrofit.Builder built with that Gson and a NetworkResponseAdapterFactory, then the ApiRest
 * built from that builder. Each provider is marked @Singleton, and each one's parameters are
 * filled from the provider before it.
 */
package com.zalletor.zalletor.api

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zalletor.zalletor.ApplicationBase
import com.zalletor.zalletor.api.transformer.ConfigAppJSONParser
import com.zalletor.zalletor.api.transformer.DateJSONParser
import com.zalletor.zalletor.api.transformer.UserJSONParser
import com.zalletor.zalletor.model.ConfigApp
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.v2.rest.ApiRest
import com.zalletor.zalletor.v2.rest.networkadapter.NetworkResponseAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import javax.inject.Singleton

/**
 * Retrofit for the v2 ApiRest: same server (ApplicationBase.API_URL) and the same JSON reading of
 * the types it returns as RestAdapterSingleton.
 */
@Module
@InstallIn(SingletonComponent::class)
object RetrofitModule {

    /**
     * LOWER_CASE_WITH_UNDERSCORES maps a field startDate to the key "start_date". ConfigApp, Date
     * and User go through their own parsers, while other types are read by reflection.
     */
    @Singleton
    @Provides
    fun provideGsonBuilder(): Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(ConfigApp::class.java, ConfigAppJSONParser())
        .registerTypeAdapter(Date::class.java, DateJSONParser())
        .registerTypeAdapter(User::class.java, UserJSONParser())
        .create()

    @Singleton
    @Provides
    fun provideNetworkResponseAdapterFactory(): NetworkResponseAdapterFactory = NetworkResponseAdapterFactory()

    /**
     * Provides the builder rather than a built Retrofit; the build happens in provideApiRest.
     */
    @Singleton
    @Provides
    fun provideRetrofit(gson: Gson, networkResponseAdapterFactory: NetworkResponseAdapterFactory): Retrofit.Builder =
        Retrofit.Builder()
            .baseUrl(ApplicationBase.API_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(networkResponseAdapterFactory)

    /**
     * create returns a proxy for ApiRest's annotated methods, whose calls go through the call
     * adapter factory and the Gson converter set above.
     */
    @Singleton
    @Provides
    fun provideApiRest(retrofit: Retrofit.Builder): ApiRest = retrofit.build().create(ApiRest::class.java)
}
