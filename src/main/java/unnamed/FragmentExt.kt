package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** A new instance of the fragment class named [className], made by this activity's fragment factory. */
fun FragmentActivity.instantiateFragment(className: String): Fragment =
    supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
