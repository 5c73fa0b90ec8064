package com.welveno.tools.wallpaper

import com.welveno.tools.base.BaseFragment
import com.welveno.tools.base.BaseViewModel

/**
 * A module fragment whose data loads the first time it is shown (resumed and not hidden), so the
 * pages of a pager load only when the user reaches them.
 */
abstract class BaseLazyFragment<VM : BaseViewModel<*>> : BaseFragment<VM>() {
    /**
     * This is reset when the view is destroyed, so a recreated view loads its data again.
     */
    private var loaded = false

    abstract fun lazyLoadData()

    /** The app came back from the background while this page was shown. */
    abstract fun appFromBackground()

    /** The user acted on the page (not a lazy load). */
    abstract fun manualClick()

    override fun onResume() {
        super.onResume()
        loadIfShown()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        loadIfShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }

    private fun loadIfShown() {
        // Both onResume and onHiddenChanged call this. The flag stops a page that passes both
        // checks from loading twice.
        if (!loaded && isResumed && !isHidden) {
            loaded = true
            lazyLoadData()
        }
    }
}
