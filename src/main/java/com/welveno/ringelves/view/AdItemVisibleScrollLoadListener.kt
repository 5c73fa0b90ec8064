/*
 * Starts feed ad loads for the ad rows that are actually on screen, either when the RecyclerView
 * comes to rest or when scheduleVisibleCheck is called. checkVisibleItems reads the visible
 * position range from a grid or linear layout manager. loadVisibleAds narrows that range to rows
 * whose views show on screen and requests an ad for each idle ad row whose container is empty. The
 * item's loadingState is shared with AdLoadStateListener, which moves it on after the request. The
 * context must be an AdBaseActivity, because the request goes through its adStartFeed.
 */
package com.welveno.ringelves.view

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.welveno.base.base.AdBaseActivity
import com.welveno.ringbox.R
import com.welveno.ringelves.repository.bean.BaseAdMultiItem

class AdItemVisibleScrollLoadListener(
    private val context: Context,
    private val adapter: BaseMultiItemQuickAdapter<out BaseAdMultiItem, *>?
) : RecyclerView.OnScrollListener() {

    private fun loadVisibleAds(
        visibleRange: IntArray, layoutManager: RecyclerView.LayoutManager
    ) {
        val visibleIndexes = mutableListOf<Int>()
        // With an empty list both ends of the range are RecyclerView.NO_POSITION, so the loop only
        // looks up position -1 and finds no view.
        for (i in visibleRange[0]..visibleRange[1]) {
            layoutManager.findViewByPosition(i)?.let { view ->
                if (view.getGlobalVisibleRect(Rect())) {
                    visibleIndexes.add(i)
                }
            }
        }
        if (visibleIndexes.isEmpty()) return
        // The second pass covers every position from the first to the last truly visible row,
        // including any in between that failed the rect test.
        for (i in visibleIndexes.first()..visibleIndexes.last()) {
            layoutManager.findViewByPosition(i)?.let { view ->
                adapter?.data?.getOrNull(i)?.let { item ->
                    // item type 2 is an ad slot; loading state 0 = idle, 3 = loading
                    if (item.itemType == 2) {
                        // If the row's layout has no fl_ad, only this row is skipped.
                        val fl = view.findViewById<ViewGroup>(R.id.fl_ad) ?: return@let
                        // An item that is loading, loaded or failed, or a container that already
                        // holds an ad view, is left alone.
                        if (fl.childCount < 1 && item.loadingState == 0) {
                            // The state is set before the request, so a second check that runs
                            // before the callback does not start another load for the same slot.
                            item.loadingState = 3
                            (context as AdBaseActivity<*, *>).adStartFeed(fl, AdLoadStateListener(item))
                        }
                    }
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Loads start only when scrolling stops, not for rows that pass by during a fling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkVisibleItems(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }

    private fun checkVisibleItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be matched first. Any
        // other layout manager loads no ads.
        when (layoutManager) {
            is GridLayoutManager -> {
                val visibleRange = getGridVisibleRange(layoutManager)
                loadVisibleAds(visibleRange, layoutManager)
            }
            is LinearLayoutManager -> {
                val visibleRange = getLinearVisibleRange(layoutManager)
                loadVisibleAds(visibleRange, layoutManager)
            }
            else -> {}
        }
    }

    private fun getGridVisibleRange(layoutManager: GridLayoutManager): IntArray {
        return intArrayOf(
            layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition()
        )
    }

    private fun getLinearVisibleRange(layoutManager: LinearLayoutManager): IntArray {
        return intArrayOf(
            layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition()
        )
    }

    fun scheduleVisibleCheck() {
        // Posting to the RecyclerView lets pending layout finish first, so the rows exist when the
        // check runs. Nothing happens when the adapter is null or not attached.
        adapter?.recyclerViewOrNull?.let { rv -> rv.post { checkVisibleItems(rv) } }
    }
}
