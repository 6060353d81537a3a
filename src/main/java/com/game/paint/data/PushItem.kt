/*
 * Holds a message item, a time-to-live and a list of registration ids; only the last two have JSON
 * field names.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject	data class	PushItem (
	var		data			:			MsgItem				= MsgItem(),
	@JsonField(name=["time_to_live"])
	var		timeToLive		:			Long				= 0L,
	@JsonField(name=["registration_ids"])
	var		registrationIds	:			List<String>		= emptyList()
)
