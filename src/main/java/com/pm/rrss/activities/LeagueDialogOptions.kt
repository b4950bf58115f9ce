package com.pm.rrss.activities

import android.content.Context
import android.content.DialogInterface
import com.pm.rrss.data.model.EventEx

/** What the league confirmation needs: the clicked dialog and button, the event and its start. */
class LeagueDialogOptions {
    var dialogClicked: DialogInterface? = null
    var dialogWhich: Int = 0
    var eventEx: EventEx? = null
    var context: Context? = null
    var confirmEvent: String = ""
}
