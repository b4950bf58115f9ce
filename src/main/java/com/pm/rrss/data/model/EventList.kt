/*
 * Root of a sealed list-item hierarchy where each item reports its type and idList; cloneEE builds
 * a new item per subtype.
 */
package com.pm.rrss.data.model

sealed class EventList(val typeList: TypeListEvent) {
    abstract val idList:String

    fun cloneEE():EventList{
        return when(this){
            is EventListHeader ->this.copy()
            is EventEx -> {
                val xx = EventEx()
                with(xx){
                    xx.event = this@EventList.event?.copy()
                    xx.isOpen = this@EventList.isOpen
                    // Unlike event, messages, setsMatch and teamGroupPlayer are assigned directly
                    // without a copy call.
                    xx.messages = this@EventList.messages
                    xx.setsMatch = this@EventList.setsMatch
                    xx.teamGroupPlayer = this@EventList.teamGroupPlayer
                }
                xx
            }
        }
    }

}
