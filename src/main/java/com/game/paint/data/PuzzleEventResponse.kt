/*
 * Response holding one optional PuzzleEventInfo under the JSON key "event", null by default.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject	data class	PuzzleEventResponse (
	@JsonField(name=["event"])
	var		puzzleEventInfo		:			PuzzleEventInfo?	= null
)
