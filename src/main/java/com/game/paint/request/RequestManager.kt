package com.game.paint.request

import com.color.by.numbers.focus.color.R
import com.game.paint.utils.AppContextHolder
import retrofit2.Retrofit

/**
 * Holds the one Retrofit client of the game server. The base URL is the string resource
 * game_server_base_url (res/values/server.xml), read on first use.
 */
class RequestManager {
    companion object {
        private val api: CommonApi by lazy {
            Retrofit.Builder()
                .baseUrl(AppContextHolder.getContext().getString(R.string.game_server_base_url))
                .addConverterFactory(LoganSquareConverterFactory.create())
                .build()
                .create(CommonApi::class.java)
        }

        fun getCommonApi(): CommonApi = api
    }
}
