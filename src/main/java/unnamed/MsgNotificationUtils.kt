package unnamed

/** Whether this build is the message-notification edition (feature msg_notification). */
object MsgNotificationUtils {
    /**
     * The feature name is checked without the flavor_ prefix used by FlavorUtils' own checks.
     */
    fun isMsgNotification() = FlavorUtils.has("msg_notification")
}
