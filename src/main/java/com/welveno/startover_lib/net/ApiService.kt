package com.welveno.startover_lib.net

/** The app API's Retrofit service, declared in unnamed. */
typealias ApiService = unnamed.ApiService
