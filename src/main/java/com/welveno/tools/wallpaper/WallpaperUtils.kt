/*
 * Applies images and videos fetched from a URL as wallpapers. setDesktopImage and
 * setDynamicPicturesImage each hash the URL with md5 to get a file name and pass the download to
 * AriaDownloadManagement. When the download completes they copy the file from the download
 * directory into a selected-file directory. That copy is skipped when an MMKV key already holds
 * the same hash and the target file exists. Static images are then decoded with Glide on an IO
 * thread and handed to setWallpaperImage, which scales them and applies them through
 * WallpaperManager or a theme manager activity. Results reach the caller as text on the main
 * thread, and an empty string means success.
 */
package com.welveno.tools.wallpaper

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.service.wallpaper.WallpaperService
import android.text.TextUtils
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.welveno.tools.util.AriaDownloadCallback
import com.welveno.tools.util.AriaDownloadManagement
import com.welveno.base.util.MMKVUtil
import com.didichuxing.doraemonkit.util.ScreenUtils as ScreenUtil
import java.io.File
import java.io.IOException
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no mutable fields of its own; the state that lasts between calls lives in the MMKV keys
 * SAVE_DESKTOP_MD5, SAVE_LOCK_MD5, SAVE_VIDEO_MD5 and VOICE_WALLPAPER_KEY.
 */
object WallpaperUtils {
    /**
     * Request code passed to startActivityForResult in setDynamicPicturesImage, so the activity's
     * result handler can pick out the live-wallpaper picker's result.
     */
    const val DynamicVideo_CODE = 1102

    // 缩放 Bitmap 以适配屏幕
    private fun scaleBitmapToContainScreen(bitmap: Bitmap, metrics: DisplayMetrics): Bitmap {
        // 计算目标宽度和高度
        val targetWidth = metrics.widthPixels
        // Width and height are set independently, so the aspect ratio is not kept: a 1000x2000
        // bitmap on a 1080x2400 screen is stretched by 1.08 horizontally and 1.2 vertically, with
        // filtering on.
        val targetHeight = metrics.heightPixels

        // 缩放 Bitmap 以适配屏幕
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
    }

    /**
     * Scales the bitmap to the screen, then applies it by type: DesktopWallpaper sets only the
     * home screen, LockWallpaper sets only the lock screen, and any other type tries both.
     * imageFile is read only on the RomUtil.isMiui paths, where it becomes a content URI for the
     * theme manager activity. Errors from setBitmap and from the activity launch are caught and
     * turned into the returned code rather than thrown. setDesktopImage calls this on
     * Dispatchers.IO.
     */
    @SuppressLint("MissingPermission")
    internal fun setWallpaperImage(
        context: AppCompatActivity,
        bitmap: Bitmap,
        imageFile: File,
        type: WallpaperType
    ): Int {
        var r = 0 //0完全失败   1完全成功   2部分成功
        // Only the two size fields are filled; the other DisplayMetrics fields keep their
        // defaults, which is enough because scaleBitmapToContainScreen reads nothing else.
        val displayMetrics = DisplayMetrics().apply {
            widthPixels = ScreenUtil.getScreenWidth()
            heightPixels = ScreenUtil.getScreenHeight()
        }
        val scaledBitmap = scaleBitmapToContainScreen(bitmap, displayMetrics)
        val wallMgr = WallpaperManager.getInstance(context)
        if (type == WallpaperType.DesktopWallpaper) {
            try {
                // A null visible-crop rectangle uses the whole bitmap, and FLAG_SYSTEM limits the
                // change to the home screen.
                wallMgr.setBitmap(
                    scaledBitmap,
                    null,
                    true,
                    WallpaperManager.FLAG_SYSTEM
                )
                r = 1
            } catch (e: Exception) {
                r = 0
            }
        } else if (type == WallpaperType.LockWallpaper) {
            // On this branch the lock wallpaper goes through the theme manager's detail activity
            // instead of WallpaperManager.
            if (RomUtil.isMiui) {
                try {
                    val componentName = ComponentName(
                        "com.android.thememanager",
                        "com.android.thememanager.activity.WallpaperDetailActivity"
                    )
                    val intent = Intent("miui.intent.action.START_WALLPAPER_DETAIL").apply {
                        // The read grant lets the receiving activity open the content URI without
                        // its own storage access.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // getUriForFile throws IllegalArgumentException when no provider with this
                        // authority covers imageFile; that is not an ActivityNotFoundException, so
                        // r stays 0 with no fallback.
                        setDataAndType(
                            FileProvider.getUriForFile(
                                context,
                                context.packageName + ".fileProvider",
                                imageFile
                            ), "image/*"
                        )
                        putExtra("mimeType", "image/*")
                        setComponent(componentName)
                    }
                    context.startActivity(intent)
                    // Starting the activity is counted as full success; the code does not wait for
                    // the wallpaper to actually change.
                    r = 1
                } catch (e: Exception) {
                    // Only ActivityNotFoundException falls back to WallpaperManager; any other
                    // exception leaves r at 0.
                    when (e) {
                        //ActivityNotFoundException 方式打开小米壁纸设置失败，会执行Android传统的壁纸设置方式
                        is ActivityNotFoundException -> {
                            try {
                                wallMgr.setBitmap(
                                    scaledBitmap,
                                    null,
                                    true,
                                    WallpaperManager.FLAG_LOCK
                                )
                                r = 1
                            } catch (e: Exception) {
                                //所有方式都失败则放弃
                                r = 0
                            }
                        }
                    }

                }
            } else {
                try {
                    wallMgr.setBitmap(
                        scaledBitmap,
                        null,
                        true,
                        WallpaperManager.FLAG_LOCK
                    )
                    r = 1
                } catch (e: Exception) {
                    //所有方式都失败则放弃
                    r = 0
                }
            }


        } else {
            // Covers every type other than the two above, which in setDesktopImage means
            // DesktopAndLockWallpaper.
            if (RomUtil.isMiui) {
                try {
                    val componentName = ComponentName(
                        "com.android.thememanager",
                        "com.android.thememanager.activity.WallpaperDetailActivity"
                    )
                    val intent = Intent("miui.intent.action.START_WALLPAPER_DETAIL").apply {
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        setDataAndType(
                            FileProvider.getUriForFile(
                                context,
                                context.packageName + ".fileProvider",
                                imageFile
                            ), "image/*"
                        )
                        putExtra("mimeType", "image/*")
                        setComponent(componentName)
                    }
                    context.startActivity(intent)
                    r = 1
                } catch (e: Exception) {
                    when (e) {
                        //ActivityNotFoundException 方式打开小米壁纸设置失败，会执行Android传统的壁纸设置方式
                        is ActivityNotFoundException -> {
                            try {
                                wallMgr.setBitmap(
                                    scaledBitmap,
                                    null,
                                    true,
                                    WallpaperManager.FLAG_SYSTEM
                                )
                                // The home screen is set first, and r only moves from 2 to 1 if
                                // the lock screen also succeeds. For example, home succeeds and
                                // lock throws gives 2, while home throws gives 0 without trying
                                // lock.
                                r = 2
                                try {
                                    wallMgr.setBitmap(
                                        scaledBitmap,
                                        null,
                                        true,
                                        WallpaperManager.FLAG_LOCK
                                    )
                                    r = 1
                                } catch (_: Exception) {

                                }
                            } catch (e: Exception) {
                                //所有方式都失败则放弃
                                r = 0
                            }
                        }
                    }

                }
            } else {
                // Same two-step order as the fallback above: 2 after the home screen, 1 once the
                // lock screen also takes the bitmap.
                try {
                    wallMgr.setBitmap(
                        scaledBitmap,
                        null,
                        true,
                        WallpaperManager.FLAG_SYSTEM
                    )
                    r = 2
                    try {
                        wallMgr.setBitmap(
                            scaledBitmap,
                            null,
                            true,
                            WallpaperManager.FLAG_LOCK
                        )
                        r = 1
                    } catch (_: Exception) {

                    }
                } catch (e: Exception) {
                    //所有方式都失败则放弃
                    r = 0
                }
            }
        }
        return r
    }


    /**
     * Returns false for an empty path or a missing source, without touching the target. Otherwise
     * it replaces outFile with a copy of inFile.
     */
    fun copyFile(inFile: String, outFile: String): Boolean {
        if (TextUtils.isEmpty(inFile) || TextUtils.isEmpty(outFile)) {
            return false
        }

        val input = File(inFile)
        if (!input.exists()) {
            return false
        }

        // 如果保存的文件存在则进行删除
        val tempFile = File(outFile)
        // The target is removed first because copyTo without overwrite throws if the target
        // already exists.
        if (tempFile.exists()) {
            tempFile.delete()
        }

        // copyTo can still throw, for example on an I/O error (disk full) or when the delete above
        // fails; that is reported as a failed copy.
        val output = try {
            input.copyTo(tempFile)
        } catch (e: IOException) {
            return false
        }
        // copyTo returns the target file, so success means the file is present after the copy.
        return output.exists()
    }

    /**
     * Returns the digest of the string's bytes (platform default charset) as 32 lowercase hex
     * characters, two per byte.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun md5(content: String): String {
        val algorithm: MessageDigest = MessageDigest.getInstance("MD5")
        val messageDigest = algorithm.digest(content.toByteArray())
        val hexString = StringBuilder(messageDigest.size * 2)
        for (aMessageDigest in messageDigest) {
            // Bytes are signed, so toInt sign-extends: byte -1 gives "ffffffff", byte 5 gives "5".
            var h = Integer.toHexString(aMessageDigest.toInt())
            // Pads any value below 0x10, negatives included, so the substring below always has at
            // least two characters: "5" becomes "05", and "ffffffff" becomes "0ffffffff".
            if (aMessageDigest < 0x10) h = "0$h"
            // 取hex的最后两位
            h = h.substring(h.length - 2)
            hexString.append(h)
        }
        return hexString.toString()
    }

    /**
     * Downloads an image and applies it as desktop, lock, or both. Each target gets its own cached
     * copy named from the URL hash. backResult is called exactly once per path with an empty
     * string on success or a short error text.
     */
    @Throws(NoSuchAlgorithmException::class)
    @SuppressLint("MissingPermission")
    fun setDesktopImage(
        context: AppCompatActivity,
        url: String,
        type: WallpaperType,
        backResult: (text: String) -> Unit
    ) {
        // An empty URL is reported at once and nothing is downloaded.
        if (TextUtils.isEmpty(url)) {
            backResult("壁纸URL为空")
            return
        }

        // Kept when the URL is malformed or the last segment has no dot, because the catch below
        // swallows both.
        var fileSuffix = ".jpg"
        val fileName: String
        val md5: String
        try {
            val uri = URL(url)
            val path = uri.path
            // The suffix starts at the first dot of the last path segment, so "/v1.2/a.jpg" gives
            // ".jpg". A name with no dot makes indexOf return -1, substring throws, and the ".jpg"
            // default set above is kept.
            val name = path.substringAfterLast('/')
            fileSuffix = name.substring(name.indexOf("."))
        } catch (_: Exception) {
        }
        // The same URL always yields the same file name, which is what lets the cache checks below
        // recognise a repeat request.
        md5 = md5(url)
        fileName = "$md5$fileSuffix"

        // Progress is ignored; all the work happens in onDownloadComplete.
        AriaDownloadManagement.getInstance()
            .startDownloadFile(url, fileName, object : AriaDownloadCallback {
                override fun onDownloadProgress(progress: Int, speed: Long) {
                }

                override fun onDownloadComplete(isOK: Boolean) {
                    // Moves to the main thread so backResult is called there. Blocking file and
                    // decode work is pushed to Dispatchers.IO with async and awaited, which
                    // suspends this coroutine without blocking the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        if (isOK) {
                            val saveFile: File
                            val savePath: String
                            // 将从临时文件夹复制到指定文件夹
                            val downloadPath =
                                AriaDownloadManagement.getInstance().getDOWNLOAD_DIR_PATH() + "/" + fileName
                            when (type) {
                                WallpaperType.DesktopWallpaper -> {
                                    // Suffixing "_desktop" keeps the desktop copy apart from the
                                    // "_lock" copy of the same image.
                                    savePath =
                                        AriaDownloadManagement.getInstance().getDOWNLOAD_SELECT_DIR_PATH() + "/" + md5 + "_desktop" + fileSuffix
                                    saveFile = File(savePath)

                                    val oldMD5 = MMKVUtil.get("SAVE_DESKTOP_MD5", "")
                                    // The copy is skipped only when both hold. For example, if the
                                    // file exists but SAVE_DESKTOP_MD5 holds another hash, the old
                                    // copy is deleted and a fresh one is made.
                                    if (!(saveFile.exists() && oldMD5 == md5)) {
                                        // The previous desktop copy is found from the stored hash
                                        // plus the current suffix, then the new file is copied in.
                                        val result = async(Dispatchers.IO) {
                                            // 删除旧的文件
                                            val desktopTemp =
                                                AriaDownloadManagement.getInstance().getDOWNLOAD_SELECT_DIR_PATH() + "/" + oldMD5 + "_desktop" + fileSuffix
                                            val tempFile = File(desktopTemp)
                                            if (tempFile.exists()) {
                                                tempFile.delete()
                                            }
                                            copyFile(downloadPath, savePath)
                                        }.await()

                                        // The hash is recorded only after a successful copy; on
                                        // failure the caller is told and the whole coroutine ends.
                                        if (result) {
                                            MMKVUtil.save("SAVE_DESKTOP_MD5", md5)
                                        } else {
                                            backResult("文件操作失败！")
                                            return@launch
                                        }
                                    }
                                    // 设置桌面壁纸
                                    val bitmap = async(Dispatchers.IO) {
                                        // submit().get() blocks until Glide finishes decoding,
                                        // which is why it runs on IO; any failure becomes null and
                                        // leads to the "获取失败" message.
                                        try {
                                            Glide.with(context).asBitmap().load(savePath)
                                                .submit().get()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            null
                                        }
                                    }.await()

                                    if (bitmap != null) {
                                        // Not awaited: the result code is turned into text inside
                                        // the block, back on Main.
                                        async(Dispatchers.IO) {
                                            val result = setWallpaperImage(
                                                context,
                                                bitmap,
                                                saveFile,
                                                WallpaperType.DesktopWallpaper
                                            )
                                            withContext(Dispatchers.Main) {
                                                // Code 1 falls to else and is reported as the empty
                                                // success string.
                                                when (result) {
                                                    0 -> {
                                                        backResult("桌面壁纸设置失败！")
                                                    }

                                                    2 -> {
                                                        backResult("桌面壁纸部分设置成功")
                                                    }

                                                    else -> {
                                                        backResult("")
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        backResult("桌面壁纸获取失败")
                                    }
                                }

                                // Same steps as the desktop branch, using the "_lock" name and the
                                // SAVE_LOCK_MD5 key.
                                WallpaperType.LockWallpaper -> {
                                    savePath =
                                        AriaDownloadManagement.getInstance().getDOWNLOAD_SELECT_DIR_PATH() + "/" + md5 + "_lock" + fileSuffix
                                    saveFile = File(savePath)
                                    val oldMD5 = MMKVUtil.get("SAVE_LOCK_MD5", "")
                                    if (!(saveFile.exists() && oldMD5 == md5)) {
                                        val result = async(Dispatchers.IO) {
                                            // 删除旧的文件
                                            val lockTemp =
                                                AriaDownloadManagement.getInstance().getDOWNLOAD_SELECT_DIR_PATH() + "/" + oldMD5 + "_lock" + fileSuffix
                                            val tempFile = File(lockTemp)
                                            if (tempFile.exists()) {
                                                tempFile.delete()
                                            }
                                            copyFile(downloadPath, savePath)
                                        }.await()

                                        if (result) {
                                            MMKVUtil.save("SAVE_LOCK_MD5", md5)
                                        } else {
                                            backResult("文件操作失败！")
                                            return@launch
                                        }
                                    }
                                    // 设置锁屏壁纸
                                    val bitmap = async(Dispatchers.IO) {
                                        try {
                                            Glide.with(context).asBitmap().load(savePath)
                                                .submit().get()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            null
                                        }
                                    }.await()

                                    if (bitmap != null) {
                                        async(Dispatchers.IO) {

                                            val result = setWallpaperImage(
                                                context,
                                                bitmap,
                                                saveFile,
                                                WallpaperType.LockWallpaper
                                            )
                                            withContext(Dispatchers.Main) {
                                                when (result) {
                                                    0 -> {
                                                        backResult("锁屏壁纸设置失败！")
                                                    }

                                                    2 -> {
                                                        backResult("锁屏壁纸部分设置成功")
                                                    }

                                                    else -> {
                                                        backResult("")
                                                    }
                                                }

                                            }
                                        }
                                    } else {
                                        backResult("锁屏壁纸获取失败")
                                    }
                                }

                                // Keeps both a desktop copy and a lock copy, each checked against
                                // its own key. Only the desktop copy is decoded and passed on, and
                                // setWallpaperImage applies it to both screens.
                                WallpaperType.DesktopAndLockWallpaper -> {
                                    savePath =
                                        AriaDownloadManagement.getInstance().getDOWNLOAD_SELECT_DIR_PATH() + "/" + md5 + "_desktop" + fileSuffix
                                    val locksavePath =
                                        AriaDownloadManagement.getInstance().getDOWNLOAD_SELECT_DIR_PATH() + "/" + md5 + "_lock" + fileSuffix
                                    saveFile = File(savePath)
                                    val oldMD5 = MMKVUtil.get("SAVE_DESKTOP_MD5", "")
                                    if (!(saveFile.exists() && oldMD5 == md5)) {
                                        val result = async(Dispatchers.IO) {
                                            // 删除旧的文件
                                            val desktopTemp =
                                                AriaDownloadManagement.getInstance().getDOWNLOAD_SELECT_DIR_PATH() + "/" + oldMD5 + "_desktop" + fileSuffix
                                            val tempFile = File(desktopTemp)
                                            if (tempFile.exists()) {
                                                tempFile.delete()
                                            }
                                            copyFile(downloadPath, savePath)
                                        }.await()
                                        if (result) {
                                            MMKVUtil.save("SAVE_DESKTOP_MD5", md5)
                                        } else {
                                            backResult("文件操作失败！")
                                            return@launch
                                        }
                                    }


                                    val lockSaveFile = File(locksavePath)
                                    val oldMD5Lock = MMKVUtil.get("SAVE_LOCK_MD5", "")
                                    // The lock copy is checked separately, so a matching desktop
                                    // record does not stop a missing lock copy from being
                                    // recreated.
                                    if (!(lockSaveFile.exists() && oldMD5Lock == md5)) {
                                        val result = async(Dispatchers.IO) {
                                            // 删除旧的文件
                                            val lockTemp =
                                                AriaDownloadManagement.getInstance().getDOWNLOAD_SELECT_DIR_PATH() + "/" + oldMD5Lock + "_lock" + fileSuffix
                                            val tempFile = File(lockTemp)
                                            if (tempFile.exists()) {
                                                tempFile.delete()
                                            }
                                            // lockSaveFile.path is the same string as
                                            // locksavePath.
                                            copyFile(downloadPath, lockSaveFile.path)
                                        }.await()
                                        if (result) {
                                            MMKVUtil.save("SAVE_LOCK_MD5", md5)
                                        } else {
                                            backResult("文件操作失败！")
                                            return@launch
                                        }
                                    }


                                    // 设置桌面和锁屏壁纸
                                    val bitmap = async(Dispatchers.IO) {
                                        try {
                                            Glide.with(context).asBitmap().load(savePath)
                                                .submit().get()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            null
                                        }
                                    }.await()


                                    if (bitmap != null) {
                                        async(Dispatchers.IO) {
                                            val result = setWallpaperImage(
                                                context,
                                                bitmap,
                                                saveFile,
                                                WallpaperType.DesktopAndLockWallpaper
                                            )
                                            withContext(Dispatchers.Main) {
                                                when (result) {
                                                    0 -> {
                                                        backResult("壁纸壁纸设置失败！")
                                                    }

                                                    2 -> {
                                                        backResult("壁纸壁纸部分设置成功")
                                                    }

                                                    else -> {
                                                        backResult("")
                                                    }
                                                }

                                            }
                                        }
                                    } else {
                                        backResult("壁纸获取失败")
                                    }
                                }
                            }
                        } else {
                            // A failed download skips all file work and only reports the error.
                            backResult("下载失败！")
                        }
                    }
                }
            })

    }

    /**
     * Downloads a video, copies it to the single live-wallpaper file, and opens the system
     * live-wallpaper picker preselected on VideoWallpaperService.
     */
    @SuppressLint("MissingPermission")
    @Throws(NoSuchAlgorithmException::class)
    fun setDynamicPicturesImage(
        context: AppCompatActivity,
        url: String,
        isVoice: Boolean,
        backErrorResult: (text: String) -> Unit
    ) {
        if (TextUtils.isEmpty(url)) {
            backErrorResult("壁纸URL为空")
            return
        }

        val md5 = md5(url)
        // The name always ends in .mp4, whatever the URL's own suffix is.
        val fileName = "$md5.mp4"
        AriaDownloadManagement.getInstance()
            .startDownloadFile(url, fileName, object : AriaDownloadCallback {
                override fun onDownloadProgress(progress: Int, speed: Long) {
                }

                override fun onDownloadComplete(isOK: Boolean) {
                    CoroutineScope(Dispatchers.Main).launch {
                        if (isOK) {
                            val saveFile: File
                            val savePath: String
                            // 将从临时文件夹复制到指定文件夹
                            val downloadPath =
                                AriaDownloadManagement.getInstance().getDOWNLOAD_DIR_PATH() + "/" + fileName
                            // The name is fixed, so only one video is kept and each new one
                            // replaces it; SAVE_VIDEO_MD5 records which URL that file came from.
                            savePath =
                                AriaDownloadManagement.getInstance()
                                    .getDOWNLOAD_SELECT_DYNAMIC_DIR_PATH() + "/video.mp4"
                            saveFile = File(savePath)
                            val oldMD5 = MMKVUtil.get("SAVE_VIDEO_MD5", "")
                            // copyFile deletes the old video.mp4 itself, so unlike setDesktopImage
                            // no separate delete is needed here.
                            if (!(saveFile.exists() && oldMD5 == md5)) {
                                val result = async(Dispatchers.IO) {
                                    copyFile(downloadPath, savePath)
                                }.await()

                                if (result) {
                                    MMKVUtil.save("SAVE_VIDEO_MD5", md5)
                                } else {
                                    backErrorResult("文件操作失败！")
                                    return@launch
                                }
                            }

                            // Stored under this key before the picker opens.
                            MMKVUtil.save("VOICE_WALLPAPER_KEY", isVoice)
                            // Reported before the picker is shown, so an empty message here means
                            // the file is in place, not that the user picked the live wallpaper.
                            backErrorResult("")
                            try {
                                val wallpaperManager = WallpaperManager.getInstance(context)
                                // Resets the current wallpaper before the picker opens; any
                                // Throwable from it is ignored, so the picker still opens.
                                wallpaperManager.clear()
                            } catch (_: Throwable) {
                            }
                            // The action and extra key are the literal strings of
                            // WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER and
                            // EXTRA_LIVE_WALLPAPER_COMPONENT.
                            val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                            intent.putExtra(
                                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                ComponentName(context, VideoWallpaperService::class.java)
                            )
                            // The picker's result comes back to this activity's onActivityResult
                            // tagged with DynamicVideo_CODE.
                            context.startActivityForResult(intent, DynamicVideo_CODE)
                        } else {
                            backErrorResult("下载失败！")
                        }
                    }
                }
            })

    }

}
