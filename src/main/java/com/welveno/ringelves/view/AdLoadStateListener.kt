/*
 * Records the result of a feed ad request on its list item: state 2 after a failed load, state 1
 * once an ad view arrives.
 */
package com.welveno.ringelves.view

import android.view.View
import com.welveno.base.listener.SQFeedAdListener
import com.welveno.ringelves.repository.bean.BaseAdMultiItem

class AdLoadStateListener (val item: BaseAdMultiItem): SQFeedAdListener{
    override fun onAdLoadedFail() {
        super.onAdLoadedFail()
        item.loadingState = 2
    }

    override fun onSingleLoaded(ad: View) {
        super.onSingleLoaded(ad)
        item.loadingState = 1
    }
}
