package com.pm.rrss.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceUtil {
    /** The device's ANDROID_ID, or "" when the system has none. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
