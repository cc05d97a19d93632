package ah

/**
 * An activity lifecycle event posted on [sl.EventBus]; [type] is its code (8 resumed, 9 paused).
 */
class ActivityEvent(val type: Int)
