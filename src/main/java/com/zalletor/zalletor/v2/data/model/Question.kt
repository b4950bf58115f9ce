/*
 * Question text and point value; only the selected flag can change afterwards.
 */
package com.zalletor.zalletor.v2.data.model

import java.io.Serializable

data class Question constructor(val text: String, val points: Int, var selected: Boolean) : Serializable
