package com.pm.rrss.activities

import android.app.Activity

/**
 * Holds the screen whose toolbar avatar ToolbarImageRequestListener fills.
 */
class SuscribeUiObserver(val activity: Activity)
