/*
 * Event that carries a single flag to turn ranking on or off.
 */
package com.pm.rrss.data.model.bus

data class EnableRankingEvent(val enable: Boolean)
