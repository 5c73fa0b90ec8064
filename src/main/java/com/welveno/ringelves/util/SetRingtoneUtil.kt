/*
 * Downloads a ring and sets it as the ringtone, notification or alarm sound, optionally only after
 * a rewarded video ad. setRingtoneWithAd leads to downloadAndSetRingtone. That method either
 * starts the permission flow and stops, or shows a loading dialog and hands a DownloadCallback to
 * DownLoadManager. The callback stores the file path and calls saveRingtoneSettings, which copies
 * the file into the app's audio folder, applies it and reports the result. permissionDialogs is
 * shared state: requestPermissions fills it and onPermissionResult dismisses and empties it.
 */
package com.welveno.ringelves.util

import android.app.Dialog
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.welveno.base.base.AdBaseActivity
import com.welveno.base.util.LoadingUtils
import com.welveno.base.util.LogUtil
import com.welveno.base.util.MMKVUtil
import com.welveno.base.util.Utils
import com.welveno.ringelves.db.table.RingDownloadEntity
import com.welveno.ringelves.repository.bean.FreeRingsBean
import com.welveno.ringelves.repository.bean.SaveRingBean
import com.didichuxing.doraemonkit.util.GsonUtils
import kotlinx.coroutines.launch
import unnamed.DialogHelper
import unnamed.DownloadRingStore
import unnamed.FileUtils
import unnamed.PermissionUtil
import unnamed.RingtoneRepository
import unnamed.RingtoneUtils
import unnamed.ThemeManager
import java.io.File

object SetRingtoneUtil {

    /**
     * Lives as long as the object. It holds every explanation dialog shown for the current
     * permission request until the result callback clears it.
     */
    private val permissionDialogs = mutableListOf<Dialog>()

    /**
     * 请求权限
     */
    private fun requestPermissions(activity: AdBaseActivity<*, *>) {
        if (ThemeManager.needsPhoneState()) {
            permissionDialogs += DialogHelper.showDialog(activity)
        }

        // Each of these checks adds its dialog to permissionDialogs when it applies, so every
        // dialog shown is tracked.
        if (ThemeManager.needsNetworkInfo()) {
            permissionDialogs += DialogHelper.showInfoDialog(
                "读取通话状态和移动网络信息说明：",
                "为您提供个性化来电铃声服务",
                activity
            )
        }

        // A single combined explanation dialog covers all of these checks, so at most one is added
        // here however many are true.
        if (ThemeManager.needsStorage() ||
            ThemeManager.usesFileName() ||
            ThemeManager.needsCamera() ||
            ThemeManager.needsLocation() ||
            ThemeManager.needsContacts() ||
            ThemeManager.needsCalendar() ||
            ThemeManager.needsSms() ||
            ThemeManager.needsAudio() ||
            ThemeManager.needsNotification() ||
            ThemeManager.needsMediaRead() ||
            ThemeManager.needsBodySensors() ||
            ThemeManager.needsActivityRecognition()
        ) {
            permissionDialogs += DialogHelper.showInfoDialog(
                "存储权限和设备信息权限使用说明：",
                "为您提供设置铃声服务",
                activity
            )
        }

        // The explanation dialogs stay on screen while the system prompt runs; the result is
        // routed to onPermissionResult.
        PermissionUtil.request(activity) { allGranted, grantedPermissions, deniedPermissions ->
            onPermissionResult(activity, allGranted, grantedPermissions, deniedPermissions)
        }
    }

    /**
     * 权限回调处理
     */
    private fun onPermissionResult(
        activity: AdBaseActivity<*, *>,
        allGranted: Boolean,
        grantedPermissions: List<*>,
        deniedPermissions: List<*>
    ) {
        // The explanation dialogs are closed whatever the result is, every one that
        // requestPermissions showed.
        permissionDialogs.forEach { it.dismiss() }
        permissionDialogs.clear()
        if (allGranted) {
            // Even with every requested permission granted, a missing broader permission sends the
            // user to settings through action dialog 1.
            if (!PermissionUtil.hasFullPermissions()) {
                DialogHelper.showActionDialog(activity, 1) {
                    PermissionUtil.openSettings(activity)
                }
            }
        } else {
            // Only the first denied permission decides the next step. This relies on the denied
            // list being non-empty, and holding Strings, whenever allGranted is false.
            val deniedPermission = deniedPermissions[0] as String
            DialogHelper.showActionDialog(activity, 2) {
                // On Android a false rationale after a denial means the system will not show the
                // prompt again, so only app settings can grant it. Otherwise the whole request,
                // dialogs included, is repeated.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, deniedPermission)) {
                    PermissionUtil.openAppSettings(activity)
                } else {
                    requestPermissions(activity)
                }
            }
        }
    }

    /**
     * 保存铃声设置
     */
    fun saveRingtoneSettings(
        activity: AdBaseActivity<*, *>,
        name: String,
        type: Int,
        ringId: String,
        filePath: String,
        callback: (Boolean) -> Unit = {}
    ) {
        activity.lifecycleScope.launch {
            // Exceptions thrown inside this block, including from copyTo and from the non-file
            // branch, are caught here and end in the onFailure branch, so the caller is told false
            // exactly once.
            val result = runCatching {
                val ringsFile = Utils.getApp().getExternalFilesDir("/audio/")
                // Every file already in the audio folder is deleted first, so only the latest ring
                // is kept there. The safe calls skip this when the folder is unavailable.
                ringsFile?.listFiles()?.forEach { it.delete() }

                LogUtil.d("dev", "videoCachePath:$filePath")
                val file = File(filePath)
                if (file.isFile) {
                    LogUtil.d("dev", "是文件")
                    // For example, ringId "42" with a clock of 1000 gives "421000.aac"; with
                    // usesFileName the ring name is used unchanged.
                    val destFileName = if (ThemeManager.usesFileName()) name else ringId + System.currentTimeMillis() + ".aac"
                    val destFile = File(ringsFile, destFileName)
                    // Kotlin's copyTo does not overwrite by default and throws if the target
                    // exists, so the old file is removed first.
                    if (destFile.exists()) {
                        destFile.delete()
                    }

                    file.copyTo(destFile)

                    RingtoneUtils.applyRingtone(destFile, type)
                    // The saved record keeps the downloaded source path, not the copy in the audio
                    // folder.
                    RingtoneRepository.saveRing(SaveRingBean(name, type, ringId, filePath))

                } else {
                    error("not a file: $filePath")
                }
            }

            // Both branches close the loading dialog opened in downloadAndSetRingtone and call the
            // callback before the toast.
            result.fold(
                onSuccess = {
                    callback(true)
                    LoadingUtils.closeDialog()
                    Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show()
                },
                onFailure = {
                    LogUtil.e(it.message ?: "")
                    callback(false)
                    LoadingUtils.closeDialog()
                    Toast.makeText(activity, "设置失败", Toast.LENGTH_SHORT).show()
                }
            )
        }
    }


    /**
     * 设置铃声（可先展示激励视频广告）
     */
    fun setRingtoneWithAd(
        type: Int,
        name: String,
        ringId: String,
        ringUrl: String,
        activity: AdBaseActivity<*, *>,
        showAd: Boolean = true
    ) {
        // With showAd set, the download starts only from onRewarded; without a reward nothing
        // further happens here.
        if (showAd) {
            activity.startRewardVideoAD(
                onRewarded = {
                    downloadAndSetRingtone(type, name, ringId, ringUrl, activity)
                }
            )
        } else {
            downloadAndSetRingtone(type, name, ringId, ringUrl, activity)
        }
    }

    /**
     * 下载并设置铃声
     */
    private fun downloadAndSetRingtone(
        type: Int,
        ringName: String,
        ringId: String,
        ringUrl: String,
        activity: AdBaseActivity<*, *>
    ) {
        // onPermissionResult never calls back into this method, so once permissions are granted
        // the user has to start the action again.
        if (!PermissionUtil.hasPermissions()) {
            requestPermissions(activity)
            return
        }
        LoadingUtils.showLoadingDialog(activity, "设置中")

        val dir = FileUtils.getRingtoneDir()
        // For example, name "Rain" with id "7" gives "Rain_7.aac".
        val fileName = if (ThemeManager.usesFileName()) ringName else ringName + "_" + ringId + ".aac"

        val listener = DownloadCallback(
            activity = activity,
            type = type,
            ringName = ringName,
            ringId = ringId
        )

        // With isReplace false, both onSuccess and onDownloaded end in saveRingtoneSettings with
        // the local path.
        DownLoadManager.download(
            activity = activity,
            url = ringUrl,
            fileName = fileName,
            dirPath = dir.absolutePath,
            isReplace = false,
            listener = listener
        )
    }

    /**
     * 下载回调
     */
    class DownloadCallback(
        private val activity: AdBaseActivity<*, *>,
        private val type: Int,
        private val ringName: String,
        private val ringId: String
    ) : DownLoadManager.Listener {

        /**
         * Only this path adds a DownloadRingStore entry. Type 2 stores the ring under
         * "notification" and type 3 under "alarm"; any other type stores nothing in MMKV.
         * saveRingtoneSettings gets the default no-op callback.
         */
        override fun onSuccess(filePath: String, fileUrl: String) {
            LoadingUtils.closeDialog()
            DownloadRingStore.add(RingDownloadEntity(ringId, ringName, filePath))
            if (type == 2) {
                MMKVUtil.save("notification", GsonUtils.toJson(FreeRingsBean(filePath, ringName)))
            } else if (type == 3) {
                MMKVUtil.save("alarm", GsonUtils.toJson(FreeRingsBean(filePath, ringName)))
            }
            saveRingtoneSettings(activity, ringName, type, ringId, filePath)
        }

        /**
         * A failed download only closes the dialog and shows a toast; no retry is started.
         */
        override fun onFailed(filePath: String, fileUrl: String) {
            LoadingUtils.closeDialog()
            Toast.makeText(activity, "下载失败，请重试", Toast.LENGTH_SHORT).show()
        }

        override fun onDownloaded(filePath: String, fileUrl: String) {
            LoadingUtils.closeDialog()
            if (type == 2) {
                MMKVUtil.save("notification", GsonUtils.toJson(FreeRingsBean(filePath, ringName)))
            } else if (type == 3) {
                MMKVUtil.save("alarm", GsonUtils.toJson(FreeRingsBean(filePath, ringName)))
            }
            saveRingtoneSettings(activity, ringName, type, ringId, filePath)
        }

        /**
         * Cancelling only closes the loading dialog; nothing is saved or applied.
         */
        override fun cancel() {
            LoadingUtils.closeDialog()
        }
    }
}
