/*
 * Pairs a set of collected strings with an optional, nullable map of counts.
 */
package com.game.paint.manager

class CollectResult(
    val collectSet: Set<String>, val collectCounts: Map<String, Int>?)
