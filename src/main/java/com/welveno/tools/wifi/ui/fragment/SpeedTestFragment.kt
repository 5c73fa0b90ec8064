/*
 * Runs a network speed test page and launches related network tools. The start button plays a
 * reward ad and checks storage permission, then starts the TestSpeed singleton, whose callback
 * sends typed events that move the gauge and fill the peak download, peak upload and delay labels.
 * isStartSpeed is shared state: a run sets it, a failure or completion clears it, and the scan,
 * ping and network-test buttons refuse to open while it is set. On completion the results are
 * saved through the view model and the history is reloaded, and the LiveData observer pushes it
 * into the adapter. Per-app delay checks run independently and ping a fixed host for each
 * category.
 */
package com.welveno.tools.wifi.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.welveno.ad.rewardvideo.toColor
import com.welveno.tools.R
import com.welveno.tools.activity.NetWorkLibActivity
import com.welveno.tools.activity.PingLibActivity
import com.welveno.tools.activity.ScanningInternetLibActivity
import com.welveno.tools.ad_new.LibAdBridgeInterface
import com.welveno.tools.base.BaseFragment
import com.welveno.tools.customview.dashboard.ArcProgressView
import com.welveno.tools.dialog.DialogUtils
import com.welveno.tools.extension.getDp
import com.welveno.tools.extension.setDrawableLeft
import com.welveno.tools.extension.setDrawableNull
import com.welveno.tools.model.NetWorkTestSpeedBean
import com.welveno.tools.util.AppUtil
import com.welveno.tools.util.LocationUtil
import com.welveno.tools.util.LogUtil
import com.welveno.tools.util.NetworkUtil
import com.welveno.tools.util.TestSpeed
import com.welveno.tools.util.WifiUtils
import com.welveno.tools.wifi.ui.activity.NetAccelerationActivity
import com.welveno.tools.wifi.ui.adapter.SpeedTestFragmentHistoryAdapter
import com.welveno.tools.wifi.ui.adapter.SptFHHistoryModel
import com.welveno.tools.wifi.vm.SpeedTestFragmentViewModel
import com.didichuxing.doraemonkit.util.ConvertUtils
import com.gyf.immersionbar.ImmersionBar
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.PermissionHelper
import unnamed.ToastHelper

/**
 * 测网速的Fragment
 */
class SpeedTestFragment : BaseFragment<SpeedTestFragmentViewModel>() {
    /**
     * The first four tags pick the destination in startJump or the row in appPing; SCANNING and
     * NETWORK are also passed through isHavePermission so a grant that arrives later can still
     * open the right page.
     */
    companion object {

        const val NETWORK = "NETWORK"
        const val GAME = "GAME"
        const val SOCIAL = "SOCIAL"
        const val VIDEO = "VIDEO"

        const val SCANNING = "SCANNING"

        /**
         * The flag is passed through arguments under "darkID", so it survives fragment
         * re-creation.
         */
        fun newInstance(isDarkFront: Boolean = true): SpeedTestFragment {
            val fragment = SpeedTestFragment()
            val args = Bundle()
            args.putBoolean("darkID", isDarkFront)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * True from startTestSpeed until a failure or completion event; it blocks a second start and
     * the other tool buttons, and onDestroy reads it to decide whether to stop the singleton.
     */
    private var isStartSpeed = false

    /**
     * 历史测速的数据
     */
    private var mAdapter: SpeedTestFragmentHistoryAdapter? = null

    /**
     * Formatted peaks shown as the result and saved to history; they read "--" until the first
     * sample of a run overwrites them.
     */
    private var maxDownloadSpeedStr = "--"
    private var maxUploadSpeedStr = "--"

    /**
     * Raw peak samples in the unit TestSpeed reports, passed to ConvertUtils.byte2FitMemorySize
     * for display; startTestSpeed resets both to 0 so each run finds its own maximum.
     */
    private var maxDownloadSpeed = 0L
    private var maxUploadSpeed = 0L
    /**
     * Kept as text because it is shown directly; it starts at "0", so a run that ends without a
     * delay event saves a delay of 0.
     */
    private var networkDelay = "0"


    override fun initView() {

        ImmersionBar.with(this).statusBarDarkFont(darkFront).statusBarView(R.id.stateBar)
            .init()

        // The adapter is created here, before getHistoryList is called below, so the first history
        // result finds mAdapter set; if the list view is missing, mAdapter stays null and history
        // results are ignored.
        view?.findViewById<RecyclerView>(R.id.must_spt_rcv)?.let { historyRcv ->

            historyRcv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            historyRcv.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(getDp(10)).color(0)
                    .build()
            )

            mAdapter = SpeedTestFragmentHistoryAdapter()
            historyRcv.adapter = mAdapter
        }

        initListener()
        // Loads saved results once on start; saving after a finished test calls it again.
        mViewModel.getHistoryList()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_speed_test
    }

    override fun initDataObserver() {

        // An empty result installs the empty layout and does not call setList; a non-empty one
        // replaces the adapter's items.
        mViewModel.historyListLiveData.observe(this, Observer {
            mAdapter?.let { adapter ->
                if (it.isEmpty()) {
                    adapter.setEmptyView(R.layout.empty_spt_fragment)
                } else {
                    adapter.setList(it)
                }
            }
        })
    }

    override fun loadData() {
        // The ad container is filled before the base class loads its own data.
        view?.findViewById<FrameLayout>(R.id.must_ad_any)?.let {
            adStartFeed(it)
        }
        super.loadData()
    }


    @SuppressLint("MissingPermission")
    private fun initListener() {

        val startSptTv = view?.findViewById<TextView>(R.id.must_start_spt_tv)
        // 开始测速
        view?.findViewById<View>(R.id.must_start_spt_rl)?.setOnClickListener {

            if (!NetworkUtil.isConnected()) {
                ToastHelper.show("请开启网络")
                return@setOnClickListener
            }

            // The button's label doubles as its state: after a completed run it reads "网络检测", and
            // the next tap opens the acceleration page after the ad instead of starting a new
            // test, then restores the start label.
            if (startSptTv?.text == "网络检测") {
                startRewardVideoAD(success = {
                    NetAccelerationActivity.startActivity(requireContext(), darkFront)
                    startSptTv?.text = "开始测速"
                })
                return@setOnClickListener
            }

            if (isStartSpeed) {
                ToastHelper.show("网络测速中，请耐心等候")
                return@setOnClickListener
            }

            // When storage permission is missing, isReadAndWrite returns false here and its own
            // request callback starts the test once permission is granted.
            startRewardVideoAD(success = {
                if (isReadAndWrite())
                    startTestSpeed()
            })
        }
        // App测延迟
        view?.findViewById<View>(R.id.must_spt_game_ll)?.setOnClickListener {
            appPing(GAME)
        }

        view?.findViewById<View>(R.id.must_spt_socializ_ll)?.setOnClickListener {
            appPing(SOCIAL)
        }

        view?.findViewById<View>(R.id.must_spt_video_ll)?.setOnClickListener {
            appPing(VIDEO)
        }

        //扫描上网
        view?.findViewById<View>(R.id.must_scanning_test_tv)?.setOnClickListener {

            if (isStartSpeed) {
                ToastHelper.show("正在网络测速中，请耐心等候")
                return@setOnClickListener
            }

            // The same pattern as the start button: a missing location permission returns false
            // and the grant callback calls startJump itself.
            startRewardVideoAD(success = {
                if (isHavePermission(SCANNING))
                    startJump(SCANNING)
            })
        }

        view?.findViewById<View>(R.id.must_ping_test_tv)?.setOnClickListener {

            if (isStartSpeed) {
                ToastHelper.show("正在网络测速中，请耐心等候")
                return@setOnClickListener
            }

            // Ping needs no permission, so the page opens straight after the ad.
            startRewardVideoAD(success = {
                PingLibActivity.startActivity(requireContext(), R.layout.activity_ping_fspt, 0, true)
            })
        }

        //网络测试
        view?.findViewById<View>(R.id.must_net_test_tv)?.setOnClickListener {

            if (isStartSpeed) {
                ToastHelper.show("正在网络测速中，请耐心等候")
                return@setOnClickListener

            }

            startRewardVideoAD(success = {
                if (isHavePermission(NETWORK))
                    startJump(NETWORK)
            })
        }
    }

    /**
     * 权限状态
     */
    private fun isHavePermission(from: String): Boolean {

        val permissionList = arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // Only the fine location permission is checked, though both fine and coarse are requested
        // below; true means the caller opens the page at once.
        return if (PermissionHelper.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            true
        } else {
            // A tip dialog stays on screen while the system request is pending and is dismissed in
            // the callback, whatever the outcome.
            val dialog = DialogUtils.showLocationTipsDialog(requireActivity())
            // 需要请求权限
            PermissionHelper.init(requireActivity())
                .permissions(permissionList)
                .request { allGranted: Boolean, _: List<String>, deniedList: List<String> ->
                    dialog.dismiss()
                    // A grant opens the page from here, because the caller already got false and
                    // did nothing; a denial where the system will no longer show rationale sends
                    // the user to the app's settings page.
                    if (allGranted) {
                        startJump(from)
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        // never ask again 状态
                        AppUtil.toSelfSettingActivity(requireContext())
                    }
                }
            false
        }
    }

    private fun isReadAndWrite(): Boolean {

        val permissionList = arrayListOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )


        // Both storage permissions must already be granted for true; otherwise both are requested
        // and the grant callback calls startTestSpeed, so the test never starts twice.
        return (PermissionHelper.isGranted(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) &&
            PermissionHelper.isGranted(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
            .also {
                if (!it) {
                    PermissionHelper.init(requireActivity())
                        .permissions(permissionList)
                        .request { allGranted: Boolean, _: List<String>, _: List<String> ->
                            if (allGranted) {
                                startTestSpeed()
                            } else {
                                ToastHelper.show("请授予存储权限")
                            }
                        }
                }
            }
    }


    /**
     * 计算角度
     */
    private fun calculateDashboardAngle(speedMBSec: Float): Float {
        // Maps a speed in MB/s to the gauge value: 5 gives 5, 20 gives 40, and anything above 30,
        // such as 50, gives 100. A value of exactly 10 matches the first range first, so it gives
        // 10, not 20.
        return when (speedMBSec.toDouble()) {
            in 0.0..10.0               -> speedMBSec
            in 10.0..30.0              -> speedMBSec * 2
            else                       -> 100F
        }.also { LogUtil.d("zl", "speed = $speedMBSec    angle = $it") }
    }

    /**
     * 开始测试网速
     */
    private fun startTestSpeed() {
        ToastHelper.show("开始测网速")

        // The flag and the raw peaks are reset before the singleton is started, because its first
        // sample compares against them.
        isStartSpeed = true
        maxDownloadSpeed = 0L
        maxUploadSpeed = 0L
        TestSpeed.getInstance()
            .startTestSpeed { speedBean: NetWorkTestSpeedBean, type ->
                //是否销毁了Activity (or the fragment has left it: a late sample is dropped)
                if (activity?.isDestroyed != false) {
                    return@startTestSpeed
                }

                // Event codes handled: 1 is a download sample, 4 an upload sample, 8 the delay, 3
                // and 6 download and upload failures, and 9 completion; any other code is ignored.
                when (type) {
                    1 -> {

                        // The button loses its ad icon while samples arrive, since a tap now only
                        // shows the busy toast.
                        view?.findViewById<TextView>(R.id.must_start_spt_tv)?.text = "网络测速中"
                        setStartBtmAdIcon(false)


                        // The gauge shows the newest sample, the last element; maxDownloadSpeed
                        // keeps the largest sample so far, shown as the result and saved.
                        val downloadSpeed =
                            speedBean.listDownloadingSpeed[speedBean.listDownloadingSpeed.size - 1]

                        if (downloadSpeed > maxDownloadSpeed) {
                            maxDownloadSpeed =
                                downloadSpeed
                        }

                        maxDownloadSpeedStr =
                            ConvertUtils.byte2FitMemorySize(maxDownloadSpeed, 2)

                        view?.findViewById<TextView>(R.id.must_speed_tv)?.text =
                            ConvertUtils.byte2FitMemorySize(downloadSpeed, 2)

                        view?.findViewById<TextView>(R.id.must_spt_dl_tv)?.text =
                            maxDownloadSpeedStr

                        // 计算角度
                        val downloadSpeedMBSec =
                            downloadSpeed.toFloat() / 1024F / 1024F

                        view
                            ?.findViewById<ArcProgressView>(R.id.must_dash_board_view)
                            ?.setAngle(calculateDashboardAngle(downloadSpeedMBSec))
                    }

                    4 -> {

                        // Upload follows the same steps as download: the newest sample drives the
                        // gauge and the big number, and the peak fills the upload label.
                        val uploadSpeed =
                            speedBean.listUploadSpeed[speedBean.listUploadSpeed.size - 1]

                        if (uploadSpeed > maxUploadSpeed) {
                            maxUploadSpeed = uploadSpeed
                        }

                        maxUploadSpeedStr =
                            ConvertUtils.byte2FitMemorySize(maxUploadSpeed, 2)


                        view?.findViewById<TextView>(R.id.must_speed_tv)?.text =
                            ConvertUtils.byte2FitMemorySize(uploadSpeed, 2)

                        view?.findViewById<TextView>(R.id.must_spt_up_tv)?.text =
                            maxUploadSpeedStr

                        // 计算角度
                        val uploadSpeedMBSec =
                            uploadSpeed.toFloat() / 1024F / 1024F

                        view
                            ?.findViewById<ArcProgressView>(R.id.must_dash_board_view)
                            ?.setAngle(calculateDashboardAngle(uploadSpeedMBSec))
                    }

                    8 -> {

                        networkDelay = speedBean.netDelay.toString()
                        view?.findViewById<TextView>(R.id.must_spt_ping_tv)?.text =
                            networkDelay
                    }

                    3 -> {
                        LogUtil.e("测试下载速度: 失败")
                        ToastHelper.show("网络超时，请重试")

                        // A failure stops the singleton and returns the page to its idle state:
                        // start label, ad icon, zero reading and needle at 0.
                        TestSpeed.getInstance().stopTestSpeed()

                        isStartSpeed = false
                        view?.findViewById<TextView>(R.id.must_start_spt_tv)?.text =
                            "开始测速"
                        setStartBtmAdIcon(true)

                        view?.findViewById<TextView>(R.id.must_speed_tv)?.text =
                            "0"

                        view
                            ?.findViewById<ArcProgressView>(R.id.must_dash_board_view)
                            ?.setAngle(0F)

                    }

                    6 -> {
                        LogUtil.e("测试上传速度: 失败")
                        ToastHelper.show("网络超时，请重试")

                        TestSpeed.getInstance().stopTestSpeed()
                        isStartSpeed = false
                        view?.findViewById<TextView>(R.id.must_start_spt_tv)?.text =
                            "开始测速"
                        setStartBtmAdIcon(true)

                        view?.findViewById<TextView>(R.id.must_speed_tv)?.text =
                            "0"

                        view
                            ?.findViewById<ArcProgressView>(R.id.must_dash_board_view)
                            ?.setAngle(0F)

                    }

                    9 -> {

                        LogUtil.e("网络测速完成: $speedBean")

                        // Only a run still marked as running is finished and saved, so a
                        // completion event that follows a failure, which has already cleared the
                        // flag, saves nothing.
                        if (isStartSpeed) {
                            ToastHelper.show("测速已完成，您可点击立即进行网络检测")

                            isStartSpeed = false

                            view?.findViewById<TextView>(R.id.must_start_spt_tv)?.text =
                                "网络检测"

                            setStartBtmAdIcon(true)

                            view?.findViewById<TextView>(R.id.must_speed_tv)?.text =
                                "0"

                            view
                                ?.findViewById<ArcProgressView>(R.id.must_dash_board_view)
                                ?.setAngle(0F)

                            //一次测速完成
                            mViewModel.saveHistoryList(
                                SptFHHistoryModel(
                                    System.currentTimeMillis(),
                                    maxUploadSpeedStr, maxDownloadSpeedStr,
                                    networkDelay.toInt()
                                )
                            )
                            // Reloading makes the observer refresh the list with the new entry.
                            mViewModel.getHistoryList()
                        }
                    }

                }
            }
    }

    override fun onDestroy() {
        // A running test is stopped, so the singleton no longer calls into this destroyed page.
        if (isStartSpeed) TestSpeed.getInstance().stopTestSpeed()
        super.onDestroy()
    }

    /**
     * True puts the ad icon at the left of the start label to show that a tap plays an ad; false
     * removes it during a test.
     */
    private fun setStartBtmAdIcon(isOpen: Boolean) {
        if (isOpen) {
            view?.findViewById<TextView>(R.id.must_start_spt_tv)
                ?.setDrawableLeft(R.drawable.ic_spt_ad)
        } else {
            view?.findViewById<TextView>(R.id.must_start_spt_tv)
                ?.setDrawableNull()
        }
    }

    @SuppressLint("MissingPermission")
    private fun startJump(from: String) {

        // Both tools need Wi-Fi data and GPS on; otherwise only a toast is shown, even after
        // permission was just granted.
        if (!NetworkUtil.isWifiData() || !LocationUtil.isGpsEnabled()) {
            ToastHelper.show("请检查WiFi、GPS是否打开")
            return
        }

        if (from == SCANNING) {
            ScanningInternetLibActivity.startActivity(
                requireContext(),
                R.layout.activity_scanning_internet_fspt,
                R.layout.item_scanning_internet_fspt,
                0,
                true,
                1,
                R.drawable.scanning_myself,
                statusBarColor = "#2962FF".toColor(),
                myDeviceName = "当前设备"
            )
        } else if (from == NETWORK) {
            // A tag that is neither SCANNING nor NETWORK opens nothing.
            NetWorkLibActivity.startActivity(requireContext(), R.layout.activity_net_work_new_fspt, 0, true)
        }
    }

    private fun appPing(type: String) {
        var appWebsite = ""
        var lav: LottieAnimationView? = null
        var mustPingTv: TextView? = null


        // Each category gets its own animation view, result label and host to ping; a tag outside
        // the three leaves the host empty and both views null.
        when (type) {
            GAME       -> {
                lav = view?.findViewById(R.id.must_lottie_animation_view)
                mustPingTv = view?.findViewById(R.id.must_spt_game_tv)
                appWebsite = "pvp.qq.com"
            }
            SOCIAL     -> {
                lav = view?.findViewById(R.id.must_lottie_animation_view2)
                mustPingTv = view?.findViewById(R.id.must_spt_socializ_tv)
                appWebsite = "zhihu.com"
            }
            VIDEO      -> {
                lav = view?.findViewById(R.id.must_lottie_animation_view3)
                mustPingTv = view?.findViewById(R.id.must_spt_video_tv)
                appWebsite = "iqiyi.com"
            }
        }

        // The looping animation hides the old result until the delay arrives.
        lav?.visibility = View.VISIBLE
        lav?.repeatCount = LottieDrawable.INFINITE
        lav?.playAnimation()
        mustPingTv?.visibility = View.INVISIBLE

        WifiUtils.getDelayedNet(appWebsite, 1) {

            // A result of -1 is shown as "80+" instead of a number; for example 35 becomes "35ms"
            // and -1 becomes "80+ms".
            val delay = if (it.toInt() == -1) "80+" else it.toString()
            mustPingTv?.text = "${delay}ms"

            lav?.pauseAnimation()
            lav?.visibility = View.GONE
            mustPingTv?.visibility = View.VISIBLE

        }
    }

}
