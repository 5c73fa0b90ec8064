package com.welveno.ringelves.db.table

/** One search the user made, as kept in the search_history table; id grows with each search. */
data class SearchHistoryEntity(val name: String, val id: Int = 0)
