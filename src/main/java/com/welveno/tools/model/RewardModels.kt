package com.welveno.tools.model

/**
 * Status of a meal today: 0 not yet open, 1 open to claim, 2 claimed, 3 missed. Times are "HH:mm";
 * coins are the account's gold coins.
 */
data class LunchBean(
    val type: String, val name: String, val startTime: String, val endTime: String, val coin: Int, val status: Int
)

/** Today's meals and the account's coins. */
data class LunchBeans(val list: List<LunchBean>, val totalCoin: Int)

/** A claimed reward; [doublePointSecret] doubles it once. */
data class RewardBeans(val type: String, val coin: Int, val totalCoin: Int, val doublePointSecret: String)

/** The meal open now ([type] empty when none) and the seconds until its window ends or the next opens. */
data class LunchRewardBean(val type: String, val name: String, val status: Int, val countDown: Long)

/** A night's sleep check-in reward. */
data class SleepRewardBean(val coin: Int, val totalCoin: Int, val doublePointSecret: String)

/** The points (and as many coins) one carve-up tap or video gave, today's points and taps left. */
data class CarveUpPointInfo(
    val point: Int, val todayPoint: Int, val leftTimes: Int, val totalCoin: Int, val doublePointSecret: String
)

/** The coins a doubling added and the account's coins after it. */
data class RedPacketCoinData(val coin: Int, val totalCoin: Int)

/** Yesterday's carve-up points, whether they qualified for the share and the coins won. */
data class YesterdayWiningData(val point: Int, val qualified: Boolean, val coin: Int)
