/*
 * Shows a paged grid of either videos or wallpapers loaded from a wallpaper API, with the mode set
 * by the isWallpaper and type arguments. newInstance puts the arguments in a Bundle and onCreate
 * reads them back. initView then builds the grid, its column count and its adapter for that mode.
 * lazyLoadData starts an automatic refresh, and the refresh listener calls postData. postData runs
 * the request on an IO coroutine and switches to Main to update pageIndex, wallpaperRecords, the
 * adapter and the empty-state view. A refresh asks for page 1, while load-more asks for the page
 * after pageIndex.
 */
package com.welveno.tools.wallpaper

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welveno.tools.R
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.util.AriaDownloadManagement
import com.welveno.base.util.LogUtil
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DensityUtil

/**
 * 视频壁纸页面
 *
 */
class WallpaperVideoFragment : BaseLazyFragment<BaseViewModel<*>>(), OnRefreshListener, OnLoadMoreListener {
    /**
     * newInstance writes these Bundle keys and onCreate reads them, so both sides must use the
     * same constant.
     */
    companion object {
        private const val classId_key = "classId"
        private const val type_key = "type"
        private const val isWallpaper_key = "isWallpaper"
        @JvmStatic
        fun newInstance(classId: Int, isWallpaper: Boolean = false, type: Int = 1): WallpaperVideoFragment {
            // All three values go in the Bundle, so they come back after the fragment is recreated.
            val fragment = WallpaperVideoFragment()
            val bundle = Bundle()
            bundle.putInt(classId_key, classId)
            bundle.putInt(type_key, type)
            bundle.putBoolean(isWallpaper_key, isWallpaper)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Chooses the request path and adapter: true uses the wallpaper adapters and wallpaperRecords,
     * false uses the video adapter.
     */
    private var isWallpaper: Boolean = false
    /**
     * Set only in video mode, where it is the grid's adapter and receives every page postData
     * loads.
     */
    var adapter: VideoAdAdapter? = null

    /**
     * 壁纸分类
     */
    var wallpaperAdapter: BaseWallpaperFragment.BaseWallpaperAdapter? = null

    /**
     * 壁纸加载广告
     */
    private var adAdapter: WallpaperAdAdapter? = null

    /**
     * A type of 3 gives a three-column grid and any other value gives two. In wallpaper mode, type
     * also picks the adapter and how response records are read; in video mode, 2 picks the
     * wallpaper list endpoint and other values pick the video list.
     */
    var type: Int = 2

    /**
     * The value -1 makes postData stop with a toast. Bundle.getInt returns 0 for a missing key, so
     * -1 remains only when the fragment has no arguments at all.
     */
    private var classId: Int? = -1
    /**
     * Sent as pageSize with every request, and also the number of placeholder items shown before
     * the first response.
     */
    private val pageCount: Int = 20
    /**
     * The last page that loaded successfully. Refresh sets it to 1, and only a successful
     * load-more raises it.
     */
    var pageIndex: Int = 1
    /**
     * Wallpaper-mode records, changed in place by postData and read by the click handlers to build
     * preview lists. For type 3 the same list is given to wallpaperAdapter, and
     * notifyDataSetChanged follows each change.
     */
    var wallpaperRecords = mutableListOf<BaseWallpaperModel>()

    override fun appFromBackground() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper_video
    }

    /**
     * All view lookups in loadView go through view?, so they only take effect once the fragment's
     * view exists.
     */
    override fun initView() {
        loadView()
        if (PackageUtils.isThemeWallpaper(requireContext())) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .init()
        }
        AriaDownloadManagement.getInstance().initDownload(requireContext())
    }

    override fun initDataObserver() {
    }

    /**
     * autoRefresh fires the OnRefreshListener registered in loadView, so the first load goes
     * through onRefresh and page 1.
     */
    override fun lazyLoadData() {
        LogUtil.e("加载当前壁纸-----》" + type)
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_video_smart)?.autoRefresh()
    }

    override fun manualClick() {
    }

    /**
     * The fragment lifecycle runs onCreate before the view is created, so loadView sees the real
     * type and isWallpaper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            classId = it.getInt(classId_key)
            // A Bundle without the type key keeps the field's current value of 2.
            type = it.getInt(type_key, type)
            isWallpaper = it.getBoolean(isWallpaper_key)
        }
    }

    /**
     * 加载更多数据
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The next page is pageIndex + 1. pageIndex only changes when the response succeeds, so a
        // failed page is asked for again on the next load-more. For example, if pageIndex is 1 and
        // page 2 fails, the next request is still for page 2.
        postData(pageIndex + 1, true)
        // The indicator stops after 2000 ms whether or not the response has arrived.
        refreshLayout.finishLoadMore(2000)
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The reset happens before the response, so a load-more started after a failed refresh
        // asks for page 2.
        pageIndex = 1
        postData(1, false)
        refreshLayout.finishRefresh(2000)
    }

    /**
     * 加载页面初始化
     */
    private fun loadView() {
        // Registers this fragment for both refresh and load-more, which lazyLoadData's autoRefresh
        // depends on.
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_video_smart)?.setEnableLoadMore(true)
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_video_smart)?.setOnRefreshListener(this)
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_video_smart)?.setOnLoadMoreListener(this)
        val gridLayoutManager = GridLayoutManager(
            requireContext(),
            if (type == 3) 3
            else 2
        )
        view?.findViewById<RecyclerView>(R.id.fragment_video_recycler)?.layoutManager = gridLayoutManager
        if (!isWallpaper) {
            //视频壁纸
            //默认加载假数据
            val videoBeans = mutableListOf<VideoItemBean>()
            // Placeholders with id -1 and empty strings fill one page of cells so the grid is not
            // blank before the first response.
            for (i in 0 until pageCount) {
                videoBeans.add(VideoItemBean("", -1, "", "", "", ""))
            }
            // Sets the recycled-pool size for view type 1 to 0. Holders of that type are not kept
            // for reuse and are created again each time.
            view?.findViewById<RecyclerView>(R.id.fragment_video_recycler)?.recycledViewPool?.setMaxRecycledViews(1, 0)
            adapter = VideoAdAdapter(this)
            view?.findViewById<RecyclerView>(R.id.fragment_video_recycler)?.adapter = adapter
            // The 5 dp gap is converted to pixels for the current screen density.
            view?.findViewById<RecyclerView>(R.id.fragment_video_recycler)?.addItemDecoration(GridSpaceItemDecoration(DensityUtil.dp2px(5, requireContext())))
            adapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View, data: VideoItemBean, position: Int) {
                    // Only VideoItemBean entries are collected, so the preview index is counted
                    // among videos alone. For example, a tap at adapter position 5 with one other
                    // kind of item before it opens the preview at index 4.
                    val items = adapter!!.getData()
                    val item = items[position]
                    val videos = mutableListOf<VideoItemBean>()
                    val videosList = mutableListOf<PreviewImageModel>()
                    items.forEach {
                        if (it is VideoItemBean) {
                            videos.add(it)
                        }
                    }
                    val index = videos.indexOf(item)
                    videos.forEach {
                        videosList.add(PreviewImageModel(it.id, 2, it.coverUrl))
                    }
                    // Each video goes to the preview as its id, type 2 and cover URL.
                    CommonUtil.toImageViewPreviewActivity(requireActivity(), videosList, true, index, 2, false)
                }
            })
            // 视图类型为 1 的条目占两列
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // In the two-column grid a span of 2 fills a whole row. In the type 3 grid it
                    // covers two of three columns.
                    return if (adapter?.getItemViewType(position) == 1) 2 else 1
                }
            }
            // Fills the grid with the placeholders built above.
            adapter?.addData(videoBeans, true)
        } else {
            if (type == 3) {
                // No span lookup is set for this branch, so every item takes one of the three
                // columns.
                wallpaperAdapter = BaseWallpaperFragment.BaseWallpaperAdapter(wallpaperRecords, 3, true, true, activity = requireActivity())
                view?.findViewById<RecyclerView>(R.id.fragment_video_recycler)?.adapter = wallpaperAdapter
            } else if (type == 2) {
                // Turns the records already held into adapter items. Each item carries its index
                // in wallpaperRecords as its position.
                val wallpaperItems = mutableListOf<VideoItemBean>()
                wallpaperRecords.forEach {
                    wallpaperItems.add(VideoItemBean("", it.id.toInt(), "", it.url, "", "", wallpaperRecords.indexOf(it)))
                }
                adAdapter = WallpaperAdAdapter(this)
                adAdapter!!.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(view: View, data: VideoItemBean, position: Int) {
                        //大图预览
                        val wallpaperModels = mutableListOf<PreviewImageModel>()
                        wallpaperRecords.forEach {
                            // The preview gets every record in wallpaperRecords, not only the
                            // items visible in the grid.
                            wallpaperModels.add(PreviewImageModel(it.id.toInt(), 2, it.url))
                        }
                        // Opens at the tapped wallpaper: the item carries its index in wallpaperRecords.
                        CommonUtil.toImageViewPreviewActivity(requireActivity(), wallpaperModels, true, data.position, 2, true)
                    }

                })
                // The flag true is also what postData passes when it reloads this adapter.
                adAdapter?.addData(wallpaperItems, true)
                view?.findViewById<RecyclerView>(R.id.fragment_video_recycler)?.adapter = adAdapter
                // 视图类型为 1 的条目占两列
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (adAdapter?.getItemViewType(position) == 1) 2 else 1
                    }
                }
                // As in video mode, holders of view type 1 are not kept in the recycled pool.
                view?.findViewById<RecyclerView>(R.id.fragment_video_recycler)?.recycledViewPool?.setMaxRecycledViews(1, 0)
            }
            wallpaperAdapter?.setOnItemClickListener { _, view, position ->
                val wallpaperImage = mutableListOf<PreviewImageModel>()
                wallpaperRecords.forEach {
                    // An empty id, or one that cannot be parsed as an Int, becomes 0 and the
                    // preview list is still built.
                    val id = if (!TextUtils.isEmpty(it.id))
                        try {
                            it.id.toInt()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0
                        } else 0
                    wallpaperImage.add(PreviewImageModel(id, type, it.url))
                }
                //大图预览
                if (type == 1) {
                    // Type 1 opens the preview with the third argument true. Other types open it
                    // with false, except type 3, which opens nothing here.
                    CommonUtil.toImageViewPreviewActivity(requireActivity(), wallpaperImage, true, position, type, false)
                } else if (type != 3) {
                    CommonUtil.toImageViewPreviewActivity(requireActivity(), wallpaperImage, false, position, type, false)
                }
            }
        }
    }

    /**
     * 空数据处理
     * @param show 标记 是显示还是隐藏数据为空的图标
     */
    fun nullDataView(show: Boolean) {
        // Shows or hides the empty-state layout, and only sets visibility when it differs from the
        // current value. When shown, its icon and text depend on the network: connected shows the
        // no-data text, offline shows the network-error text.
        if (show) {
            val nullDataLayout = view?.findViewById<View>(R.id.fragment_video_null_data)
            if (nullDataLayout?.visibility != View.VISIBLE) {
                nullDataLayout?.visibility = View.VISIBLE
            }
            if (NetworkUtils.isConnected(requireContext())) {
                //有网络
                view?.findViewById<View>(R.id.fragment_video_null_data)?.findViewById<ImageView>(R.id.null_data_image)?.setImageResource(R.mipmap.ic_null_data)
                val tvNullData = nullDataLayout?.findViewById<TextView>(R.id.tv_null_data)
                tvNullData?.text = nullDataLayout?.context?.getText(R.string.null_data_txt)
            } else {
                //没有网络
                val tvNullData = nullDataLayout?.findViewById<TextView>(R.id.tv_null_data)
                tvNullData?.text = nullDataLayout?.context?.getText(R.string.null_data_network)
                view?.findViewById<View>(R.id.fragment_video_null_data)?.findViewById<ImageView>(R.id.null_data_image)?.setImageResource(R.mipmap.icon_error_network)
            }
        } else {
            val nullDataLayout = view?.findViewById<View>(R.id.fragment_video_null_data)
            if (nullDataLayout?.visibility != View.GONE) {
                nullDataLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Stops with a toast when classId is -1. Otherwise it sends classId, pageNo and pageSize as a
     * string map on one of three paths. Wallpaper mode calls getWallpaperList and reads records by
     * type. Video mode with type 2 calls getWallpaperList and wraps records as VideoItemBean. Any
     * other video type calls getVideoList.
     */
    private fun postData(pageNo: Int, loadMore: Boolean) {
        if (classId == -1) {
            ToastUtils.showLong("classId 传递失败！")
            return
        }
        if (isWallpaper) {
            // The request runs on Dispatchers.IO, and every view or field update goes through a
            // nested launch on Dispatchers.Main.
            launch(Dispatchers.IO) {
                // Any exception from building or running the request goes to onFailure instead of
                // ending the coroutine.
                val runCatching = runCatching {
                    val data = hashMapOf<String, String>()
                    data["classId"] = classId.toString()
                    data["pageNo"] = pageNo.toString()
                    data["pageSize"] = pageCount.toString()
                    getApiWallpaper().getWallpaperList(data)
                }
                runCatching.onSuccess { it ->
                    launch(Dispatchers.Main) {
                        // Only code 200 is success. Otherwise the server's msg is shown, or a
                        // generic message with the code when msg is empty.
                        if (it.code == 200) {
                            if (loadMore) {
                                pageIndex += 1
                            }
                            if (type == 2) {
                                val model = it.data
                                // Page 1 replaces wallpaperRecords only when it has records. An
                                // empty first page keeps the previous records and shows the
                                // empty-state view.
                                if (pageNo == 1) {
                                    if (model.records.isNotEmpty()) {
                                        wallpaperRecords.clear()
                                        model.records.forEach {
                                            val img = it.url
                                            val id = it.id.toString()
                                            val wallpaper = BaseWallpaperModel(img, isWallpaper = true, id = id)
                                            wallpaperRecords.add(wallpaper)
                                        }
                                        nullDataView(false)
                                    } else {
                                        //显示空数据界面
                                        nullDataView(true)
                                    }
                                } else {
                                    model.records.forEach {
                                        val img = it.url
                                        val id = it.id.toString()
                                        val wallpaper = BaseWallpaperModel(img, id = id)
                                        wallpaperRecords.add(wallpaper)
                                    }
                                }
                                // Logs wallpaperAdapter, although the type 2 path displays
                                // adAdapter.
                                LogUtil.e("111111111" + wallpaperAdapter.toString())
                                // The grid shows adAdapter's copy of wallpaperRecords, rebuilt here.
                                adAdapter?.addData(wallpaperRecords.mapIndexed { index, record ->
                                    VideoItemBean("", record.id.toInt(), "", record.url, "", "", index)
                                }, true)
                            } else if (type == 3) {
                                // Each record becomes a wallpaper model. Its name becomes the
                                // title, picNum becomes the size, and its id fills both classId
                                // and id.
                                val model = it.data
                                LogUtil.e("tag", model.toString())
                                // Same replace-or-empty rule as type 2: a non-empty first page
                                // replaces the list, and later pages append.
                                if (pageNo == 1) {
                                    if (model.records.isNotEmpty()) {
                                        wallpaperRecords.clear()
                                        model.records.forEach {
                                            val image = it.url
                                            val title = it.name
                                            val id = it.id.toString()
                                            val size = it.picNum.toString()
                                            val wallpaper =
                                                BaseWallpaperModel(image, size = size, title = title, classId = id, id = it.id.toString())
                                            wallpaperRecords.add(wallpaper)
                                        }
                                        nullDataView(false)
                                    } else {
                                        //显示空数据界面
                                        nullDataView(true)
                                    }
                                } else {
                                    model.records.forEach {
                                        val image = it.url
                                        val title = it.name
                                        val id = it.id.toString()
                                        val size = it.picNum.toString()
                                        val wallpaper =
                                            BaseWallpaperModel(image, size = size, title = title, classId = id, id = it.id.toString())
                                        wallpaperRecords.add(wallpaper)
                                    }
                                }
                                // The list was changed in place, so the whole adapter is told to
                                // redraw.
                                wallpaperAdapter?.notifyDataSetChanged()
                            }
                        } else {
                            if (!TextUtils.isEmpty(it.msg)) {
                                ToastUtils.showLong(it.msg)
                            } else {
                                ToastUtils.showLong("请求服务失败！" + it.code)
                            }
                        }
                    }
                }
                // A failed load-more only shows the toast and keeps the loaded items on screen. A
                // failed first page also shows the empty state.
                runCatching.onFailure {
                    launch(Dispatchers.Main) {
                        ToastUtils.showLong("网络请求失败！")
                        if (pageNo == 1) nullDataView(true)
                    }
                }
            }
        } else {
            // In video mode, type 2 still calls the wallpaper list endpoint and shows the results
            // in the video adapter.
            if (type == 2) {
                launch(Dispatchers.IO) {
                    val runCatching = runCatching {
                        val data = hashMapOf<String, String>()
                        data["classId"] = classId.toString()
                        data["pageNo"] = pageNo.toString()
                        data["pageSize"] = pageCount.toString()
                        getApiWallpaper().getWallpaperList(data)
                    }
                    runCatching.onSuccess { it ->
                        launch(Dispatchers.Main) {
                            if (it.code == 200) {
                                if (loadMore) {
                                    pageIndex += 1
                                }
                                // The empty state is decided only on refresh, so an empty later
                                // page appends nothing and leaves the view as it is.
                                if (!loadMore) {
                                    if (it.data.records.isNotEmpty()) {
                                        nullDataView(false)
                                    } else {
                                        nullDataView(true)
                                    }
                                }
                                val videos = mutableListOf<VideoItemBean>()
                                it.data.records.forEach {
                                    // The record's wallpaperClassId, as text, is the first
                                    // VideoItemBean argument. The URL and id come from the record.
                                    videos.add(VideoItemBean(it.wallpaperClassId.toString(), it.id, "", it.url, "", ""))
                                }
                                // loadMore is passed on, so a refresh and a load-more call the
                                // adapter differently.
                                adapter?.addData(videos, loadMore)
                            } else {
                                if (!TextUtils.isEmpty(it.msg)) {
                                    ToastUtils.showLong(it.msg)
                                } else {
                                    ToastUtils.showLong("请求服务失败！" + it.code)
                                }
                            }
                        }
                    }
                    runCatching.onFailure {
                        launch(Dispatchers.Main) {
                            ToastUtils.showLong("网络请求失败！")
                            if (pageNo == 1) nullDataView(true)
                        }
                    }
                }
            } else {
                // Any type other than 2 in video mode uses the video list endpoint.
                launch(Dispatchers.IO) {
                    val runCatching = runCatching {
                        val data = hashMapOf<String, String>()
                        data["classId"] = classId.toString()
                        data["pageNo"] = pageNo.toString()
                        data["pageSize"] = pageCount.toString()
                        getApiWallpaper().getVideoList(data)
                    }
                    runCatching.onSuccess { it ->
                        launch(Dispatchers.Main) {
                            if (it.code == 200) {
                                if (loadMore) {
                                    pageIndex += 1
                                }
                                if (!loadMore) {
                                    if (it.data.records.isNotEmpty()) {
                                        nullDataView(false)
                                    } else {
                                        nullDataView(true)
                                    }
                                }
                                // The records go to the adapter exactly as the response returns
                                // them.
                                adapter?.addData(it.data.records, loadMore)
                            } else {
                                if (!TextUtils.isEmpty(it.msg)) {
                                    ToastUtils.showLong(it.msg)
                                } else {
                                    ToastUtils.showLong("请求服务失败！" + it.code)
                                }
                            }
                        }
                    }
                    // Same failure handling as the other paths: always a toast, and the empty
                    // state only for page 1.
                    runCatching.onFailure {
                        launch(Dispatchers.Main) {
                            ToastUtils.showLong("网络请求失败！")
                            if (pageNo == 1) nullDataView(true)
                        }
                    }
                }
            }
        }
    }
}
