package com.library.popviewcontroller

class PopLock(var locked: Boolean)
