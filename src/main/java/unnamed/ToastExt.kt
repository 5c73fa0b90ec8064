package unnamed

import com.welveno.base.util.ToastUtil

/** Shows this text as a short toast. */
fun String.toast() = ToastUtil.show(this)
