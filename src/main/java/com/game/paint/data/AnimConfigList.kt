/*
 * Describes an animation canvas with a version, a size that defaults to 2048 by 2048, and its
 * layers, and picks out the indexes of finished layers.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class AnimConfigList(
    @JsonField(name = ["version"]) var version: Int = 1,
    @JsonField(name = ["width"]) var width: Int = 2048,
    @JsonField(name = ["height"]) var height: Int = 2048,
    @JsonField(name = ["layers"]) var layers: List<com.game.paint.data.AnimConfig?> = emptyList()
) {
    // Layers whose sections have all been executed; a layer without sections always counts
    fun filterLayerIds(executedSectionList: List<Int>) =
        layers.asSequence().filter {
            // A null layer, or one whose section is null, fails both checks and is filtered out,
            // so the it!! below only sees non-null layers; with sections [1,2] and [] and executed
            // [1], only the second index is returned.
            if (it?.section?.isEmpty() == true) {
                return@filter true
            }
            it?.section?.all { sectionId -> sectionId in executedSectionList } == true

        }.map { it!!.index }.toList()
}
