package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** The app's small confirmation dialogs. */
object DialogHelper {
    /** Asks before logging out; [onResult] gets true for 确定 and false for 取消. */
    fun confirmLogout(activity: Activity, onResult: (Boolean) -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage("确定退出登录吗？")
            .setPositiveButton("确定") { _, _ -> onResult(true) }
            .setNegativeButton("取消") { _, _ -> onResult(false) }
            .show()
    }
}
