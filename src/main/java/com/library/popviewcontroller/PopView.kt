/*
 * Pairs one container with one of its conditions, as PopViewController stores them.
 */
package com.library.popviewcontroller

import app.popview.PopViewsContainer

data class PopView(val popViewsContainer: PopViewsContainer, val popViewCondition: PopViewCondition)
