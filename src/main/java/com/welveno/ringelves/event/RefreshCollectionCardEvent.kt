package com.welveno.ringelves.event

/**
 * 刷新收藏卡片事件
 */
class RefreshCollectionCardEvent
