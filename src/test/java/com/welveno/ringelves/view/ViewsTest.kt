/*
 * Robolectric tests that measure the app's custom views and drive the ad-slot scroll listener. The
 * two view tests build their attributes with Robolectric.buildAttributeSet and call measure
 * directly, so no activity or window is involved. The listener test runs inside a set-up
 * MainActivity with a real RecyclerView, so the list can be attached, laid out and given
 * main-looper time before its rows are checked.
 */
package com.welveno.ringelves.view

import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.LinearLayout.LayoutParams
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welveno.ringbox.R
import com.welveno.ringelves.repository.bean.BaseAdMultiItem
import com.welveno.ringelves.ui.awaitUntil
import com.welveno.ringelves.ui.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    /**
     * One application object serves every view built here; the view tests need only a plain
     * Context.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Wraps a pixel size in an EXACTLY spec, the mode in which the parent fixes that dimension.
     */
    private fun exactly(px: Int) = MeasureSpec.makeMeasureSpec(px, MeasureSpec.EXACTLY)

    @Test fun aspectRatioViewTakesItsHeightFromItsWidth() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.widthRatio, "2").addAttribute(R.attr.heightRatio, "1").build()
        val view = AspectRatioRadiusImageView(context, attrs)
        // The height spec is UNSPECIFIED, so the expected 150 can only come from the ratio: 300
        // wide times 1 over 2.
        view.measure(exactly(300), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(300, view.measuredWidth)
        assertEquals(150, view.measuredHeight)
    }

    @Test fun maxHeightLayoutCapsATallEmptyViewAndKeepsAShortOne() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.max_height, "100px").build()
        val layout = MaxHeightLayout(context, attrs)
        val empty = ListEmptyView(context)
        layout.addView(empty, LayoutParams(LayoutParams.MATCH_PARENT, 300))
        // The layout is offered 500 px and the child asks for 300, so a measured 100 is the
        // max_height cap; the second pass with a 50 px child shows the cap does not act as a
        // minimum.
        layout.measure(exactly(200), exactly(500))
        assertEquals(100, layout.measuredHeight)
        empty.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 50)
        layout.measure(exactly(200), exactly(500))
        assertEquals(50, layout.measuredHeight)
        layout.layout(0, 0, 200, 50)
        // ListEmptyView's first child is a ViewGroup whose second child is the message TextView;
        // the casts fail fast if that structure changes.
        val text = (empty.getChildAt(0) as ViewGroup).getChildAt(1) as TextView
        assertEquals(context.getString(R.string.list_empty), text.text.toString())
    }

    /**
     * Only itemType is set here; loadingState is inherited from BaseAdMultiItem and is what the
     * test reads to see which row started a load.
     */
    private class Item(override val itemType: Int) : BaseAdMultiItem()

    @Test fun scrollListenerStartsTheAdSlotsLoadOnceTheListIsAttached() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val items = mutableListOf(Item(1), Item(2))
        val adapter = object : BaseMultiItemQuickAdapter<Item, BaseViewHolder>(items) {
            // Each row is a 120 px frame holding an fl_ad child, so both rows fit on screen and
            // each carries that container id.
            override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(FrameLayout(main).apply {
                layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 120)
                addView(FrameLayout(main).apply { id = R.id.fl_ad })
            })

            override fun convert(holder: BaseViewHolder, item: Item) {}
        }
        val listener = AdItemVisibleScrollLoadListener(main, adapter)
        /**
         * This first check is scheduled before the RecyclerView is set as content, while the list
         * has no window yet.
         */
        listener.scheduleVisibleCheck()
        main.setContentView(RecyclerView(main).apply {
            layoutManager = LinearLayoutManager(main)
            this.adapter = adapter
        })
        /**
         * Advancing the main looper by 100 ms runs posted work, letting the list attach and lay
         * out its two rows before the second check.
         */
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        listener.scheduleVisibleCheck()
        // 3 while loading, then 1 or 2 as the ad stand-in answers.
        awaitUntil("ad load started") { items[1].loadingState.takeIf { it != 0 } }
        /**
         * Only the type-2 row is expected to load; the type-1 row must still read 0.
         */
        assertEquals(0, items[0].loadingState)
    }
}
