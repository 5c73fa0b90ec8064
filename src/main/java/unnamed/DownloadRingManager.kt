package unnamed

/** The mine screen's name for the download table's store. */
typealias DownloadRingManager = DownloadRingStore
