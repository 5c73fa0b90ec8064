/*
 * Shows a horoscope screen for one zodiac sign. When its view is created it binds the views,
 * fetches the sign list, picks the stored sign or the first one, and requests that sign's fortune
 * for the selected period plus the chat and reading lists. Each network call runs on the IO
 * dispatcher inside runCatching and switches to the main thread to touch views, so a failed
 * request leaves the screen as it was. The selected period lives in fateType, which the tab
 * handlers, the dialog listener and the period check in loadFateInfo all share. Sign details are
 * kept in UserInfoPreference, and later loads read them back. Four ad slots are filled: one at
 * once, the other three as scrolling brings them near.
 */
package com.welveno.tools.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welveno.tools.R
import com.welveno.tools.activity.TipsDetailActivity
import com.welveno.tools.adapter.StarChatAdapter
import com.welveno.tools.adapter.StarReadAdapter
import com.welveno.tools.base.BaseFragment
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.constants.Constants
import com.welveno.tools.dialog.ConstellationCheckDialog
import com.welveno.tools.extension.dp2px
import com.welveno.tools.model.StarInfo
import com.welveno.tools.net.getApiLib
import com.welveno.tools.util.clickDelay
import com.welveno.tools.util.storage.UserInfoPreference
import com.welveno.tools.view.rating.BaseRatingBar
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds its views in lateinit fields that initView fills. Every method that touches those fields
 * must run after initView, which holds for the coroutine replies because only initView starts the
 * loading chain.
 */
class YunShiFragment : BaseFragment<BaseViewModel<*>>() {
    private lateinit var scrollView: NestedScrollView

    /**
     * Resets all four period tabs, hiding each background and deselecting its text and container,
     * then highlights the one named by s. A value other than the four keys leaves every tab
     * unhighlighted. Example: "month" shows ivMonthBg and selects stvMonth and layoutMonth.
     */
    private fun changeFateTypeBg(s: String) {
        ivTodayBg.visibility = View.INVISIBLE
        ivWeekBg.visibility = View.INVISIBLE
        ivMonthBg.visibility = View.INVISIBLE
        ivYearBg.visibility = View.INVISIBLE
        stvToday.isSelected = false
        stvWeek.isSelected = false
        stvMonth.isSelected = false
        stvYear.isSelected = false
        layoutToday.isSelected = false
        layoutWeek.isSelected = false
        layoutMonth.isSelected = false
        layoutYear.isSelected = false
        when (s) {
            "today" -> {
                ivTodayBg.visibility = View.VISIBLE
                stvToday.isSelected = true
                layoutToday.isSelected = true
            }
            "week" -> {
                ivWeekBg.visibility = View.VISIBLE
                stvWeek.isSelected = true
                layoutWeek.isSelected = true
            }
            "month" -> {
                ivMonthBg.visibility = View.VISIBLE
                stvMonth.isSelected = true
                layoutMonth.isSelected = true
            }
            "year" -> {
                ivYearBg.visibility = View.VISIBLE
                stvYear.isSelected = true
                layoutYear.isSelected = true
            }
        }
    }

    private lateinit var stvMonth: TextView
    private lateinit var stvWeek: TextView
    private lateinit var stvYear: TextView
    private lateinit var rvStarChat: RecyclerView
    private lateinit var rvStarRead: RecyclerView
    private lateinit var stvSwitchConstellation: View
    private lateinit var layoutToday: View
    private lateinit var layoutWeek: View
    private lateinit var layoutMonth: View
    private lateinit var layoutYear: View
    /**
     * Period key sent as type to the fate request and compared there against each reply. It is a
     * field of the fragment, so it keeps its value when only the view is rebuilt. Only the four
     * tab handlers change it.
     */
    internal var fateType = "today"
    private lateinit var tvTipMale: View
    private lateinit var tvTipFemale: View
    private lateinit var tvTipTrait: View
    private lateinit var tvTipLove: View
    private lateinit var tvTipMerit: View
    private lateinit var tvTipWork: View
    private lateinit var ivTodayBg: View
    private lateinit var ivWeekBg: View
    private lateinit var ivMonthBg: View
    private lateinit var ivYearBg: View
    private lateinit var adViewSummary: FrameLayout
    private lateinit var adViewBlood: FrameLayout
    private lateinit var adViewReadTop: FrameLayout
    private lateinit var adViewReadBelow: FrameLayout
    /**
     * Each flag is set once its ad slot has been asked to load, so the scroll listener starts each
     * slot at most once per fragment instance. adViewSummary has no flag because initView loads it
     * unconditionally.
     */
    private var adBloodLoad = false
    private var adReadTopLoad = false
    private var adReadBelowLoad = false

    companion object {
        private const val KEY_DARK = "darkID"

        /**
         * Stores isDark under KEY_DARK in the arguments. The tip handlers read it back, with false
         * as the default when the arguments are missing.
         */
        fun getInstance(isDark: Boolean = false): YunShiFragment {
            val yunShiFragment = YunShiFragment()
            val bundle = Bundle()
            bundle.putBoolean(KEY_DARK, isDark)
            yunShiFragment.arguments = bundle
            return yunShiFragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_yun_shi

    override fun initDataObserver() {
    }

    internal lateinit var tvStarName: TextView
    internal lateinit var tvStarTips: TextView
    internal lateinit var tvStarDate: TextView
    internal lateinit var tvStarManager: TextView
    internal lateinit var tvStarAttr: TextView
    internal lateinit var ivConstellationIcon: ImageView

    /**
     * Created on first access. This needs the fragment attached because of requireContext, and
     * initView reaches it first when it attaches the adapter to rvStarChat.
     */
    internal val chatAdapter: StarChatAdapter by lazy {
        StarChatAdapter(
            requireContext(), arrayListOf()
        )
    }

    internal val readAdapter: StarReadAdapter by lazy {
        StarReadAdapter(arrayListOf())
    }


    /**
     * Filled by loadStarData and handed to the switch dialog each time it opens. Until the list
     * request succeeds it stays empty, so the dialog gets an empty list.
     */
    private val constellationData: ArrayList<StarInfo> by lazy { arrayListOf<StarInfo>() }
    /**
     * Built on the first tap of the switch button. Picking a sign saves its attr, date, manage and
     * name, reloads fate for the current fateType, reloads the chat and reading lists, and
     * refreshes the header before those replies arrive.
     */
    private val choiceDialog: ConstellationCheckDialog by lazy {
        ConstellationCheckDialog(requireContext()).apply {
            //选中星座
            setListener(object : ConstellationCheckDialog.ConfirmActionListener {
                override fun onCheckStarInfo(info: StarInfo) {
                    UserInfoPreference.getInstance().attr = info.attr
                    UserInfoPreference.getInstance().date = info.date
                    UserInfoPreference.getInstance().manage = info.manage
                    UserInfoPreference.getInstance().constellation = info.name
                    UserInfoPreference.getInstance().date = info.date
                    //请求星座详情
                    loadFateInfo(info.name, fateType)
                    loadChatRead(info.name)
                    tvStarName.text = info.name
                    tvStarTips.text = info.name + "的小知识"
                    tvStarDate.text = info.date
                    tvStarManager.text = "主宰行星：" + info.manage
                    tvStarAttr.text = "属性：" + info.attr
                    // A sign with no entry in constellationIcon keeps whatever icon was shown
                    // before.
                    Constants.constellationIcon[info.name]?.let {
                        ivConstellationIcon.setImageResource(it) }
                }
            })
        }
    }

    internal lateinit var ratingWork: BaseRatingBar
    internal lateinit var ratingLove: BaseRatingBar
    internal lateinit var ratingSynthetical: BaseRatingBar
    internal lateinit var ratingWealth: BaseRatingBar
    internal lateinit var tvHealth: TextView
    internal lateinit var tvConstellation: TextView
    internal lateinit var tvLuckColor: TextView
    internal lateinit var tvLuckNum: TextView
    private lateinit var stvToday: View
    internal lateinit var layoutSynthetical: View
    internal lateinit var layoutWork: View
    internal lateinit var layoutTreasure: View
    internal lateinit var layoutHealth: View
    internal lateinit var tvSyntheticalDesc: TextView
    internal lateinit var stvSummary: TextView
    internal lateinit var tvWorkDesc: TextView
    internal lateinit var tvWealthDesc: TextView

    /**
     * Fetches articles for keyword off the main thread. On success both adapters get their lists
     * plus the sign name stored in preferences, which is read when the reply lands rather than
     * taken from keyword. A thrown failure is caught by runCatching and nothing changes.
     */
    internal fun loadChatRead(keyword: String) {
        launch(Dispatchers.IO) {
            runCatching {
                val params = hashMapOf("keyword" to keyword)
                getApiLib().getStarChatRead(params)
            }.onSuccess {
                withContext(Dispatchers.Main) {
                    val selected = UserInfoPreference.getInstance().constellation
                    // article fills the chat list and article2 fills the reading list.
                    chatAdapter.updateData(it.data.article, selected)
                    readAdapter.updateData(it.data.article2, selected)
                }
            }
        }
    }

    //请求运势详情
    internal fun loadFateInfo(consName: String, type: String) {
        // The type argument is captured here, so the check on arrival compares the period this
        // reply was asked for against fateType at that moment. Example: tap week, then month
        // quickly; if the week reply lands after fateType has become month, it is discarded.
        launch(Dispatchers.IO) {
            runCatching {
                val params = hashMapOf(
                    "consName" to consName,
                    "type" to type
                )
                getApiLib().getStarFate(params)
            }.onSuccess {
                withContext(Dispatchers.Main) {
                    // A reply for a period other than the selected tab is stale and dropped.
                    if (type != fateType) return@withContext
                    // up holds the ratings and short fields shown for every period. The four bars
                    // take its synthesis, love, work and treasure values.
                    val fateInfo = it.data.up
                    ratingSynthetical.setRating(fateInfo.synthesis)
                    ratingLove.setRating(fateInfo.love)
                    ratingWork.setRating(fateInfo.work)
                    ratingWealth.setRating(fateInfo.treasure)
                    tvHealth.text = fateInfo.health
                    tvConstellation.text = fateInfo.mate
                    tvLuckColor.text = fateInfo.color
                    tvLuckNum.text = fateInfo.number
                    stvSummary.text = fateInfo.summary

                    // Each down section is shown only when its text is non-empty. So a reply that
                    // lacks, say, work hides the work block instead of leaving the previous
                    // period's text on screen.
                    val downInfo = it.data.down
                    if (downInfo.synthesis.isNullOrEmpty()) {
                        layoutSynthetical.visibility = View.GONE
                    } else {
                        tvSyntheticalDesc.text = downInfo.synthesis
                        layoutSynthetical.visibility = View.VISIBLE
                    }
                    if (downInfo.work.isNullOrEmpty()) {
                        layoutWork.visibility = View.GONE
                    } else {
                        tvWorkDesc.text = downInfo.work
                        layoutWork.visibility = View.VISIBLE
                    }
                    if (downInfo.treasure.isNullOrEmpty()) {
                        layoutTreasure.visibility = View.GONE
                    } else {
                        tvWealthDesc.text = downInfo.treasure
                        layoutTreasure.visibility = View.VISIBLE
                    }
                    // The health block is hidden whatever the reply holds; the short health text
                    // already went to tvHealth above.
                    layoutHealth.visibility = View.GONE
                }
            }
        }
    }

    //请求星座列表
    private fun loadStarData() {
        // Asks for all signs with empty parameters. This starts the loading chain: fate and chat
        // requests begin here only after this call succeeds.
        launch(Dispatchers.IO) {
            runCatching {
                getApiLib().getStarList(hashMapOf())
            }.onSuccess { starList ->
                // The list is replaced, not appended to, on the main thread, where the dialog reads
                // it when it opens; a recreated view loads it again.
                withContext(Dispatchers.Main) {
                    //供切换星座弹窗使用
                    constellationData.clear()
                    constellationData.addAll(starList.data)
                    //列表不为空
                    if (starList.data.isNotEmpty()) {
                        // The whole list is saved as JSON in preferences, replacing any earlier
                        // copy.
                        UserInfoPreference.getInstance().constellationList =
                            Gson().toJson(starList.data)
                        UserInfoPreference.getInstance().constellation.let {
                            //没有选择星座
                            if (it.isEmpty()) {
                                //没有替换过星座，拿第一个
                                starList.data[0].let { info ->
                                    tvStarName.text = info.name
                                    tvStarTips.text = info.name + "的小知识"
                                    tvStarDate.text = info.date
                                    tvStarManager.text = "主宰行星：" + info.manage
                                    tvStarAttr.text = "属性：" + info.attr
                                    // The first sign in the reply becomes the default and is
                                    // saved, so later loads take the else branch.
                                    UserInfoPreference.getInstance().constellation = info.name
                                    UserInfoPreference.getInstance().date = info.date
                                    UserInfoPreference.getInstance().manage = info.manage
                                    UserInfoPreference.getInstance().attr = info.attr
                                    Constants.constellationIcon[info.name]?.let { icon ->
                                        ivConstellationIcon.setImageResource(icon)
                                    }
                                    //请求运势详情
                                    loadFateInfo(info.name, fateType)
                                    //请求聊天与阅读
                                    loadChatRead(info.name)
                                }
                            } else {      //有过选择星座
                                // The header is rebuilt from the stored date, manage and attr
                                // rather than from the fresh list, so it shows what was saved when
                                // that sign was picked.
                                tvStarName.text = it
                                tvStarTips.text = it + "的小知识"
                                tvStarDate.text = UserInfoPreference.getInstance().date
                                tvStarManager.text =
                                    "主宰行星：" + UserInfoPreference.getInstance().manage
                                tvStarAttr.text = "属性：" + UserInfoPreference.getInstance().attr
                                Constants.constellationIcon[it]?.let { icon ->
                                    ivConstellationIcon.setImageResource(icon)
                                }
                                //请求运势详情
                                loadFateInfo(it, fateType)
                                //请求聊天与阅读
                                loadChatRead(it)
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Wires every click handler through clickDelay. initView calls it once, after all view fields
     * are bound, because the handlers read those fields.
     */
    fun initEvent() {
        //切换星座
        stvSwitchConstellation.clickDelay {
            // The dialog receives the live constellationData list, so it sees whatever the latest
            // list load put there.
            choiceDialog.showDialog(data = constellationData)
        }
        //今日
        layoutToday.clickDelay {
            // A tap on the tab that is already selected does nothing, so no duplicate request is
            // made.
            if (fateType != "today") {
                fateType = "today"
                changeFateTypeBg(fateType)
                // The sign name comes from the header text, so it is whatever the last list load
                // or dialog pick wrote there. Before loadStarData succeeds, it is the layout's own
                // text.
                val consName = tvStarName.text.toString()
                loadFateInfo(consName, fateType)
            }
        }
        //本周
        layoutWeek.clickDelay {
            if (fateType != "week") {
                fateType = "week"
                changeFateTypeBg(fateType)
                val consName = tvStarName.text.toString()
                loadFateInfo(consName, fateType)
            }
        }
        //本月
        layoutMonth.clickDelay {
            if (fateType != "month") {
                fateType = "month"
                changeFateTypeBg(fateType)
                val consName = tvStarName.text.toString()
                loadFateInfo(consName, fateType)
            }
        }
        //本年
        layoutYear.clickDelay {
            if (fateType != "year") {
                fateType = "year"
                changeFateTypeBg(fateType)
                val consName = tvStarName.text.toString()
                loadFateInfo(consName, fateType)
            }
        }
        //男生提示
        tvTipMale.clickDelay {
            // Each tip opens TipsDetailActivity with its topic label and the dark flag from the
            // arguments.
            TipsDetailActivity.launchTips(
                requireContext(), "男生", arguments?.getBoolean(KEY_DARK)
                    ?: false
            )
        }
        //女生提示
        tvTipFemale.clickDelay {
            TipsDetailActivity.launchTips(
                requireContext(), "女生", arguments?.getBoolean(KEY_DARK)
                    ?: false
            )
        }

        //爱情提示
        tvTipLove.clickDelay {
            TipsDetailActivity.launchTips(
                requireContext(), "爱情", arguments?.getBoolean(KEY_DARK)
                    ?: false
            )
        }

        //优缺点提示
        tvTipMerit.clickDelay {
            TipsDetailActivity.launchTips(
                requireContext(), "优缺点", arguments?.getBoolean(KEY_DARK)
                    ?: false
            )
        }

        //事业提示
        tvTipWork.clickDelay {
            TipsDetailActivity.launchTips(
                requireContext(), "事业", arguments?.getBoolean(KEY_DARK)
                    ?: false
            )
        }

    }

    /**
     * Binds every view from the inflated layout through requireView, so it must run after the view
     * exists. The order below matters because initEvent and loadStarData use the fields bound
     * above them.
     */
    override fun initView() {
        scrollView = requireView().findViewById(R.id.must_scrollView_nsv)
        tvStarName = requireView().findViewById(R.id.must_star_name_tv)
        tvStarTips = requireView().findViewById(R.id.must_star_tips_tv)
        tvStarDate = requireView().findViewById(R.id.must_star_date_tv)
        tvStarManager = requireView().findViewById(R.id.must_star_manager_tv)
        tvStarAttr = requireView().findViewById(R.id.must_star_attr_tv)
        ivConstellationIcon = requireView().findViewById(R.id.must_constellation_icon_iv)

        stvToday = requireView().findViewById(R.id.must_today_any)
        stvWeek = requireView().findViewById(R.id.must_week_any)
        stvMonth = requireView().findViewById(R.id.must_month_any)
        stvYear = requireView().findViewById(R.id.must_year_any)

        rvStarChat = requireView().findViewById(R.id.must_star_chat_rv)
        rvStarRead = requireView().findViewById(R.id.must_star_read_rv)

        //切换星座
        stvSwitchConstellation = requireView().findViewById(R.id.must_switch_constellation_any)

        //今日
        layoutToday = requireView().findViewById(R.id.must_layout_today_any)
        //本周
        layoutWeek = requireView().findViewById(R.id.must_layout_week_any)
        //本月
        layoutMonth = requireView().findViewById(R.id.must_layout_month_any)
        //本年
        layoutYear = requireView().findViewById(R.id.must_layout_year_any)


        //男生提示
        tvTipMale = requireView().findViewById(R.id.must_tip_male_any)
        //女生提示
        tvTipFemale = requireView().findViewById(R.id.must_tip_female_any)
        //特质
        tvTipTrait = requireView().findViewById(R.id.must_tip_trait_any)
        //爱情提示
        tvTipLove = requireView().findViewById(R.id.must_tip_love_any)
        //优缺点提示
        tvTipMerit = requireView().findViewById(R.id.must_tip_merit_any)
        //事业提示
        tvTipWork = requireView().findViewById(R.id.must_tip_work_any)

        ivTodayBg = requireView().findViewById(R.id.must_today_bg_any)
        ivWeekBg = requireView().findViewById(R.id.must_week_bg_iv)
        ivMonthBg = requireView().findViewById(R.id.must_month_bg_any)
        ivYearBg = requireView().findViewById(R.id.must_year_bg_any)

        //综合评分
        ratingSynthetical = requireView().findViewById(R.id.must_synthetical_rating)
        //爱情评分
        ratingLove = requireView().findViewById(R.id.must_love_rating)
        //事业评分
        ratingWork = requireView().findViewById(R.id.must_work_rating)
        //财富评分
        ratingWealth = requireView().findViewById(R.id.must_wealth_rating)
        //健康
        tvHealth = requireView().findViewById(R.id.must_health_tv)
        //速配星座
        tvConstellation = requireView().findViewById(R.id.must_constellation_tv)
        //幸运色
        tvLuckColor = requireView().findViewById(R.id.must_luck_color_tv)
        //幸运数
        tvLuckNum = requireView().findViewById(R.id.must_luck_num_tv)
        //综述
        stvSummary = requireView().findViewById(R.id.must_summary_tv)
        //综合运势
        layoutSynthetical = requireView().findViewById(R.id.must_layout_synthetical_any)
        //事业运势
        layoutWork = requireView().findViewById(R.id.must_layout_work_any)
        //财运运势
        layoutTreasure = requireView().findViewById(R.id.layout_treasure)
        //综合说明
        tvSyntheticalDesc = requireView().findViewById(R.id.must_synthetical_desc_tv)
        //事业描述
        tvWorkDesc = requireView().findViewById(R.id.must_work_desc_tv)
        //财富描述
        tvWealthDesc = requireView().findViewById(R.id.must_wealth_desc_tv)
        //健康
        layoutHealth = requireView().findViewById(R.id.must_layout_health_any)

        //第一个广告位
        adViewSummary = requireView().findViewById(R.id.must_ad_view_summary_fl)
        //第2个广告位
        adViewBlood = requireView().findViewById(R.id.must_ad_view_blood_fl)
        //第3个广告位
        adViewReadTop = requireView().findViewById(R.id.must_ad_view_read_top_fl)
        //第4个广告位
        adViewReadBelow = requireView().findViewById(R.id.must_ad_view_read_below_fl)

        // Sets the starting highlight directly; a view made again (back from the back stack)
        // then marks the tab of the period still selected, which loadStarData loads.
        stvToday.isSelected = true
        layoutToday.isSelected = true
        changeFateTypeBg(fateType)

        // Both lists scroll vertically. Attaching the lazy adapters here creates them the first
        // time the view is built.
        rvStarChat.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
        rvStarChat.adapter = chatAdapter
        rvStarRead.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
        rvStarRead.adapter = readAdapter

        initEvent()
        // Starts the network chain last, after the tabs show fateType, so the first fate reply
        // passes the period check.
        loadStarData()

        // All four ad containers are made visible at the start, whether or not their content has
        // loaded.
        adViewSummary.visibility = View.VISIBLE
        adViewBlood.visibility = View.VISIBLE
        adViewReadTop.visibility = View.VISIBLE
        adViewReadBelow.visibility = View.VISIBLE

        // The summary slot loads at once; the three slots below it wait for the scroll listener.
        adStartFeed(adViewSummary)
        // 广告位接近可视区域时再加载
        scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (!adBloodLoad) {
                // The slot loads once its top, measured from its parent, is within dp2px(300f)
                // pixels below the current scroll position. Example: if dp2px gives 900, a slot at
                // top 2000 loads when scrollY reaches 1100, since 2000 - 1100 = 900.
                if (adViewBlood.top - scrollY <= dp2px(300f)) {
                    adBloodLoad = true
                    adStartFeed(adViewBlood)
                }
            }
            // Same rule as the blood slot, checked on its own, so one scroll event can start
            // several slots.
            if (!adReadTopLoad) {
                if (adViewReadTop.top - scrollY <= dp2px(300f)) {
                    adReadTopLoad = true
                    adStartFeed(adViewReadTop)
                }
            }
            if (!adReadBelowLoad) {
                // Distance in pixels from the bottom of the visible window to the bottom of the
                // scroll content, since this slot sits near the end. Example: content 5000 high,
                // scrollY 3900 and a window 800 high leave 300.
                val offset =
                    scrollView.getChildAt(0).measuredHeight - (scrollY + scrollView.height)
                if (offset <= dp2px(300f)) {
                    // Each flag is set before adStartFeed is called, so later scroll events skip
                    // the slot even while it is still loading.
                    adReadBelowLoad = true
                    adStartFeed(adViewReadBelow)
                }
            }
        }

    }
}
