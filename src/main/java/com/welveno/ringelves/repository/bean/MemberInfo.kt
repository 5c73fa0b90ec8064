package com.welveno.ringelves.repository.bean

/** The user's membership as the server reports it: isVip is 1 for a member, endTime when it ends. */
data class MemberInfo(val isVip: Int = 0, val endTime: String = "")
