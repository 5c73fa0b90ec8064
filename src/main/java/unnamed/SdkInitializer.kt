package unnamed

import android.content.Context
import com.welveno.base.util.MMKVUtil

/**
 * Starts the libraries the app needs before its first screen: the key-value store.
 */
object SdkInitializer {
    fun init(context: Context) {
        MMKVUtil.init(context)
    }
}
