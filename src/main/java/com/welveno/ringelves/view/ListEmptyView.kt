/*
 * A LinearLayout that fills itself with the inflated empty-list layout, stretched to its own size.
 * The attribute and view setup steps run after inflation and have empty bodies.
 */
package com.welveno.ringelves.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.welveno.ringelves.databinding.LayoutListEmptyViewBinding

class ListEmptyView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null
) :
    LinearLayout(context, set) {
    private lateinit var binding: LayoutListEmptyViewBinding

    init {
        removeAllViews()
        // The layout is inflated without a parent, so its size comes from the params passed to
        // addView.
        binding = LayoutListEmptyViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        applyAttributes(set)
        initViews()
    }

    private fun applyAttributes(set: AttributeSet?) {

    }

    private fun initViews() {

    }

}
