/*
 * Holds the report server's root address as a compile-time constant.
 */
package com.welveno.ad.net

object API {

    const val BASE_URL = "https://report-api.example/"
}
