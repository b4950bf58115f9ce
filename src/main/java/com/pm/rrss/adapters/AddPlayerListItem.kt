/*
 * Wraps a single text as an AddGroupListItem, always built with the value 3.
 */
package com.pm.rrss.adapters

data class AddPlayerListItem (val text: String) : AddGroupListItem(3)
