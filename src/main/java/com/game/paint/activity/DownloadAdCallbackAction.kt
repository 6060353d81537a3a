/*
 * A private top-level lambda taking no input, whose body is empty.
 */
package com.game.paint.activity

private val DownloadAdCallbackAction: () -> Unit = {}
