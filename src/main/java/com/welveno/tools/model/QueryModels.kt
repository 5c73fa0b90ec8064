package com.welveno.tools.model

/** The personality of people born on one day of the year. */
data class BirthPersonal(val title: String, val content: String)

/** How two blood types (male, female) match. */
data class BloodMatch(val title: String, val content: String)

/** A Chinese zodiac sign's record. */
data class ZodiacInfo(
    val name: String,
    val fw: String,
    val sz: String,
    val xyh: String,
    val sc: String,
    val ys: String,
    val sy: String,
    val aq: String
)

/** The addresses found for a postcode. */
data class PostCodeData(val list: List<PostCodeBean>?)

/**
 * One address for a postcode, from province down to the street address.
 */
data class PostCodeBean(
    val postNumber: String,
    val province: String,
    val city: String,
    val district: String,
    val address: String
)
