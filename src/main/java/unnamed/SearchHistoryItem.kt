package unnamed

/** A query of the media search's history. */
data class SearchHistoryItem(val query: String)
