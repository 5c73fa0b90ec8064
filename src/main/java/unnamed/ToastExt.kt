package unnamed

import android.os.Handler
import android.os.Looper
import com.welveno.base.util.ToastUtil

/** Shows this text as a short toast; callable from any thread (the ad loads run on background threads). */
fun String.toast() {
    // Posted even when called on the main thread, so the toast shows after the current work.
    Handler(Looper.getMainLooper()).post { ToastUtil.show(this) }
}
