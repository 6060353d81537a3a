/*
 * Holds an error code, an error message and a PushList, with defaults.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject	data class	PushMsgItem (
	var		errorCode		:			Int					= 0,
	var		errorMsg		:			String				= "",
	var		data			:			PushList			= PushList()
)
