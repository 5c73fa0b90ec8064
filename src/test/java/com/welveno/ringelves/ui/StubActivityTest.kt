/*
 * Tests StubActivity, which hosts a fragment named by class in its start intent, and the lazy
 * loading of AdBaseLazyFragment. launch() starts StubActivity from a plain Activity with
 * DemoFragment's name and a songId extra. It then builds the recorded intent into a live activity.
 * The checks cover the fragment's tag and arguments, its data binding, the view model's default
 * BaseRepository, closing on request, and recreation.
 */
package com.welveno.ringelves.ui

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commitNow
import com.welveno.base.base.AdBaseLazyFragment
import com.welveno.base.base.BaseRepository
import com.welveno.base.base.BaseViewModel
import com.welveno.ringbox.R
import com.welveno.ringelves.databinding.FragmentDemoBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StubActivityTest {
    /**
     * Both the class name passed to start and the tag the fragment is looked up by.
     */
    private val name = DemoFragment::class.java.name

    /**
     * The block fills the intent's extras, which reach the fragment's arguments together with the
     * class name under "clazz"; nextStartedActivity is the intent start() sent, recorded by
     * Robolectric rather than launched.
     */
    private fun launch() = Robolectric.buildActivity(Activity::class.java).setup().get().let { from ->
        StubActivity.start(from, name) { it.putString("songId", "42") }
        Robolectric.buildActivity(StubActivity::class.java, shadowOf(from).nextStartedActivity).setup()
    }

    @Test fun hostsNamedFragmentWithExtrasAndClosesOnRequest() {
        val activity = launch().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag(name) as DemoFragment
        assertEquals("42", fragment.requireArguments().getString("songId"))
        assertEquals(name, fragment.requireArguments().getString("clazz"))
        assertSame(fragment.view, fragment.mDataBinding.root)
        assertSame(activity.mViewModel.repository, activity.mViewModel.getRepository())
        assertEquals(BaseRepository::class.java, activity.mViewModel.repository.javaClass)

        // The idle lets any work close() posts to the main looper run before isFinishing is
        // checked.
        activity.mViewModel.close()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test fun recreatedActivityKeepsItsRestoredFragment() {
        val controller = launch()
        // Marks the live fragment's argument bundle; seeing the mark after recreate shows the
        // fragment came back from saved state rather than being built anew from the intent.
        controller.get().supportFragmentManager.findFragmentByTag(name)!!.requireArguments().putBoolean("restored", true)
        val fragments = controller.recreate().get().supportFragmentManager.fragments
        // Exactly one fragment with the tag: recreation must not add a second copy.
        assertEquals(listOf(name), fragments.map { it.tag })
        assertTrue(fragments[0].requireArguments().getBoolean("restored"))
    }

    class CountingFragment : AdBaseLazyFragment<BaseViewModel<BaseRepository>, FragmentDemoBinding>() {
        var loads = 0
        override fun getLayoutId() = R.layout.fragment_demo
        override fun initView() {}
        override fun initDataObserver() {}
        /**
         * Counts lazy loads; the test expects exactly one however often the fragment is shown.
         */
        override fun lazyLoadData() { loads++ }
    }

    @Test fun lazyLoadRunsOnceWhenFirstShown() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CountingFragment()
        // Added and hidden in one commit, so the fragment never becomes visible and must not load
        // yet.
        activity.supportFragmentManager.commitNow { add(android.R.id.content, fragment).hide(fragment) }
        assertEquals(0, fragment.loads)
        // Show, hide, show: only the first show triggers lazyLoadData, leaving loads at 1.
        activity.supportFragmentManager.commitNow { show(fragment) }
        activity.supportFragmentManager.commitNow { hide(fragment) }
        activity.supportFragmentManager.commitNow { show(fragment) }
        assertEquals(1, fragment.loads)
    }
}
