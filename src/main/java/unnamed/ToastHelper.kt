package unnamed

import com.welveno.base.util.ToastUtil

/** Short toasts, under the name the tools screens use. */
object ToastHelper {
    /**
     * Unlike String.toast, this runs on the caller's thread without posting.
     */
    fun show(msg: String?) = ToastUtil.showShort(msg)
}
