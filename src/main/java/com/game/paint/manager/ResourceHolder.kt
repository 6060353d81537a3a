/*
 * Holds two LibraryTaskListResource instances, both built with an empty string when the companion
 * loads. refresh passes the context and runOnUi flag to the default resource, with its third
 * argument set to true.
 */
package com.game.paint.manager

import android.content.Context
import com.game.paint.manager.resource.LibraryTaskListResource

class ResourceHolder {
    companion object {
        private val defaultResource: LibraryTaskListResource
        private val secondaryResource: LibraryTaskListResource
        init {
            defaultResource = LibraryTaskListResource("")
            secondaryResource = LibraryTaskListResource("")
        }
        fun getDefaultResource() = defaultResource

        fun refresh(context: Context, runOnUi: Boolean) {
            getDefaultResource().refreshTaskCategoryList(context, runOnUi, true)
        }
    }
}
