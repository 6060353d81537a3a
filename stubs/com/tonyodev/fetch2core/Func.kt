// Stand-in for Fetch2's fetch2core Func (com.tonyodev.fetch2core), which no registry here serves:
// a callback that receives one result.
package com.tonyodev.fetch2core

fun interface Func<R> {
    fun call(result: R)
}
