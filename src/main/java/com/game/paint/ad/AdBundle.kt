/*
 * Holds the placement name that InterstitialAdController adds to its log lines.
 */
package com.game.paint.ad

data class AdBundle(var adName: String)
