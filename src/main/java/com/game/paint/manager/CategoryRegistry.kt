/*
 * Keeps an in-memory map from a source key to the set of categories recorded for it. addCategory
 * builds the sets, hasCategory queries them and clearCategories empties everything.
 */
package com.game.paint.manager

object CategoryRegistry{
    private val categories: MutableMap<String, HashSet<String>> = HashMap()

    fun clearCategories() {
        categories.clear()
    }

    fun hasCategory(from: String, category: String): Boolean {
        if (!categories.containsKey(from)) {
            return false
        }
        return categories[from]?.contains(category) ?: false
    }

    fun addCategory(from: String, category: String) {
        val categoryList = categories[from]
        if (categoryList == null) {
            // A key's first category creates its set, and repeated categories are ignored.
            categories[from] = hashSetOf(category)
        } else if (!categoryList.contains(category)) {
            categoryList.add(category)
        }
    }
}
