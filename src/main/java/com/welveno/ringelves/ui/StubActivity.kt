/*
 * Generic host activity that shows any fragment named by a class string in its launch intent.
 * start puts the class name and optional extras into the intent. onCreate instantiates that
 * fragment, passes it the extras as arguments and also stores them in StubViewModel. The activity
 * finishes whenever the view model emits a close event.
 */
package com.welveno.ringelves.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.welveno.ringbox.R
import com.welveno.ringelves.base.BusinessBaseActivity
import com.welveno.ringelves.databinding.ActivityStubBinding
import kotlinx.coroutines.launch
import unnamed.instantiateFragment

class StubActivity : BusinessBaseActivity<StubViewModel, ActivityStubBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_stub
    }

    override fun initView() {
    }

    override fun initDataObserver() {
        // Collection runs in lifecycleScope, so it ends with the activity; every emitted event
        // calls finish.
        lifecycleScope.launch {
            mViewModel.closeEventsFlow.collect {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val clazz = intent.getStringExtra("clazz").orEmpty()
        // Only on first creation, because after recreation the fragment manager restores the
        // fragment itself; an empty or absent class name leaves the container empty.
        if (savedInstanceState == null && clazz.isNotEmpty()) {
            val extras = intent.extras
            mViewModel.saveInitArgs(extras)
            supportFragmentManager.commit(allowStateLoss = true) {
                // The class name doubles as the fragment tag, so the fragment can be found again
                // by that name.
                replace(com.welveno.base.R.id.fragment_container, instantiateFragment(clazz).apply {
                    extras?.let { arguments = it }
                }, clazz)
            }
        }
    }

    companion object {
        fun start(context: Context, clazzName: String, block: ((Bundle) -> Unit)? = null) {
            context.startActivity(Intent(context, StubActivity::class.java).apply {
                putExtra("clazz", clazzName)
                // A fresh Bundle is filled by the caller's block and merged into the intent;
                // without a block only the class name is sent.
                block?.let {
                    val bun = Bundle()
                    it.invoke(bun)
                    putExtras(bun)
                }
            })
        }
    }
}
