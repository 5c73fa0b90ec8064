package unnamed

/** What an entry of a ring's "more" sheet does. */
enum class MoreSheetType {
    /**
     * Declared in the order the sheet entries list them.
     */
    RINGTONE,
    NOTIFICATION,
    ALARM
}
