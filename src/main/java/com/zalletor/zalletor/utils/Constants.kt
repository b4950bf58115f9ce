/*
 * App-wide fixed values: booking court and cover codes, currency codes, database names, external
 * web addresses, dialog tags and push-notification extra keys. Everything is a compile-time
 * constant except the screen-detection array and the ranking-rules address, which is mutable.
 */
package com.zalletor.zalletor.utils

import com.zalletor.zalletor.ApplicationBase

object Constants {
    const val DEBUG_MODE: Boolean = false

    const val NETWORK_PAGE_SIZE = 30
    const val BOOKING_TYPE_COURT_CONCRETE = 2
    const val BOOKING_TYPE_COURT_GLASS = 3
    /**
     * Court codes and cover codes are separate sets, so the value 3 appears in both. Compare a
     * code only against constants from its own set.
     */
    const val BOOKING_TYPE_COVER_COVERED = 3
    const val BOOKING_TYPE_COVER_OUTDOOR= 2
    const val BOOKING_TYPE_COVER_INDOOR = 4

    const val CURRENCY_BOOKING_EURO = 1
    const val CURRENCY_BOOKING_DOLAR = 2

    const val SPORT = "SPORT"

    const val TIME_DELAY_BOOKING_SEARCHING = 1000L

    const val DATABASE_NAME = "zalletor-db"
    const val DATABASE_FILENAME = "zalletor.json"

    //Array para detectar las diferentes pantallas
    val HOME_RECOGNIZED_NODES = arrayOf("inscriptions", "topMessages", "tournaments", "leagues", "tours", "organizations", "my-groups")

    /**
     * Built once, when the object is first accessed, from ApplicationBase.LANG at that moment. A
     * later language change is not picked up unless this property is reassigned.
     */
    var URL_RANKING_RULES = "https://courtbooking.example/ranking/criterios?lang=" + ApplicationBase.LANG

    const val URL_FORGOT_PASSWORD = "https://courtbooking.example/password/email"

    const val URL_TERMS_AND_CONDITIONS = "https://courtbooking.example/app/privacy"

    const val URL_SUPPORT_CHAT = "https://courtbooking.example/chat#mobile-widget"

    const val URL_CHAT_SUPPORT_OUT = "https://courtbooking.example/chat"

    const val EMAIL_INFO = "soporte@courtbooking.example"

    /**
     * The host and path carry no scheme. The scheme is kept apart in URL_BASE_API_CONNECTION.
     */
    const val URL_BASE_API = "courtbooking.example/api/"
    const val URL_BASE_API_CONNECTION = "https://"

    const val URL_SHARE_DOWNLOAD_APPS = "https://courtbooking.example/app/android"

    const val FORCE_PAY_COMMET = false

    /**
     * HH is the 24-hour clock, so a mid-afternoon time formats as 15:30, not 03:30.
     */
    const val SDF_FORMAT = "yyyy-MM-dd HH:mm"

    const val TIMER_SELECTER_DIALOG = "TIMER_SELECTER_DIALOG"

    const val EVENT_CREATED_DIALOG = "EVENT_CREATED_DIALOG"

    const val BRAINTREE_ID = "braintree"
    const val PUSH_EXTRA = "extra"
    const val PUSH_EXTRA_CHALLENGE_ID = "idchallenge"
    const val PUSH_EXTRA_ID_GROUP = "idgroup"
    const val PUSH_EXTRA_MATCH = "idmatchrss"

    const val PUSH_EXTRA_TYPE = "type"
    const val PUSH_ID_OBJECT_TYPE = "idObjectType"
    const val PUSH_ID_OBJECT = "idObject"
    const val PUSH_UUID_OBJECT = "uuidObject"

    const val EXTRA_IS_MATCH_PUBLIC = "isMatchPublic"
    const val EXTRA_IS_MESSAGE = "isMessage"
}
