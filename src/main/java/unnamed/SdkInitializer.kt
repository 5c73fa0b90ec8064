package unnamed

import android.app.Application
import android.content.Context
import com.didichuxing.doraemonkit.util.Utils as DebugKitUtils
import com.welveno.base.util.MMKVUtil
import com.welveno.base.util.Utils

/**
 * Starts the libraries the app needs before its first screen: the key-value store, the
 * application holder and the debug kit's application holder.
 */
object SdkInitializer {
    fun init(context: Context) {
        // The key-value store comes first, so the holders and later readers can use it.
        MMKVUtil.init(context)
        Utils.init(context.applicationContext as Application)
        DebugKitUtils.init(context.applicationContext as Application)
    }
}
