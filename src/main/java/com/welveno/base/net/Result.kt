package com.welveno.base.net

/** The base layer's name for the network layer's Result. */
typealias Result<T> = com.welveno.startover_lib.net.Result<T>
