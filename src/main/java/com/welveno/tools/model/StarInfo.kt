package com.welveno.tools.model

/** One constellation of the star list: its name, date range, ruling planet and element. */
data class StarInfo(val name: String, val date: String, val manage: String, val attr: String)

/** A constellation's fortune for one period: ratings and short texts, then the longer texts. */
data class StarFateInfo(val up: StarFateUp, val down: StarFateDown)

/**
 * The four ratings are numbers; the other fields are display text.
 */
data class StarFateUp(
    val synthesis: Float,
    val love: Float,
    val work: Float,
    val treasure: Float,
    val health: String,
    val mate: String,
    val color: String,
    val number: String,
    val summary: String
)

/**
 * Any section may be null, so readers must handle a missing text.
 */
data class StarFateDown(
    val synthesis: String?,
    val work: String?,
    val treasure: String?,
    val health: String?
)

/** The chat list ([article]) and reading list ([article2]) about a constellation. */
data class StarChatRead(val article: List<StarArticle>, val article2: List<StarArticle>)

/** A text about a constellation; [type] is one of the codes ZodiacTextDetailActivity names. */
data class StarArticle(val type: String, val title: String, val date: String, val content: String)

/** A constellation's tip of one kind (男生, 女生, 爱情, 优缺点, 事业). */
data class StarTips(val title: String, val content: String)
