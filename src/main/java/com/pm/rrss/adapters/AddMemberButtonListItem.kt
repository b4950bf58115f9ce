/*
 * Row carrying a Group, built as an EditGroupListItem with argument 1.
 */
package com.pm.rrss.adapters

import com.pm.rrss.data.model.Group

data class AddMemberButtonListItem(val group: Group) : EditGroupListItem(1)
