package unnamed

import android.view.View

/**
 * One time for every view, so a click on one view is dropped within the interval after a click
 * taken on any other.
 */
private var lastClickTime = 0L

/**
 * A click listener that drops clicks coming within [interval] ms of the last one taken; a missing
 * view is passed over.
 */
fun View?.clickNoRepeat(interval: Long = 500, onClick: (View) -> Unit) {
    this?.setOnClickListener {
        val now = System.currentTimeMillis()
        // Measured from the last click taken: with 500 ms, clicks at 0, 300 and 600 ms run the
        // first and the third.
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            onClick(it)
        }
    }
}

/** A click listener that drops repeated clicks (see [clickNoRepeat]). */
fun View.singleClick(onClick: (View) -> Unit) = clickNoRepeat(onClick = onClick)
