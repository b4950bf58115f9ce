/*
 * Holds a group description text as an AddGroupListItem tagged with type 2.
 */
package com.pm.rrss.adapters

data class DescriptionGroupListItem(
        val text:String
)
    :AddGroupListItem(2) {
}
