/*
 * Wraps a list of PushItem entries, empty by default.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject	data class	PushList (
	var		pushList			:			List<PushItem>		= emptyList()
)
