/*
 * Base for dialog fragments whose content comes from a view binding: onCreateView stores the
 * subclass's binding and returns its root, and onViewCreated then runs the two subclass hooks in a
 * fixed order.
 */
package com.welveno.ringelves.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A dialog whose content is the binding from [inflateBinding]; [initView] and then [initData] run
 * once the view exists.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    /**
     * Must not attach the view to container, because the fragment adds the returned root itself.
     */
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView always runs before initData, so data code can rely on views that are already
        // set up.
        initView()
        initData()
    }
}
