package com.library.ad_system

/**
 * What an ad space or an ad unit reports to the hub: loading, loaded, failed, shown or closed.
 */
enum class State {
    Loading,
    Loaded,
    Failed,
    Shown,
    Close
}
