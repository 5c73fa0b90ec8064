/*
 * A bottom-sheet dialog lets the user pick one of four timer rows and applies the choice through
 * the player view model. ThemeManager checks decide whether the window is widened and centered,
 * whether the list gets dividers and margins, and whether tapping a row applies it at once or
 * waits for confirm. They also decide when the row is saved to MMKV: on confirm for the
 * blue-accent theme, on every dismiss otherwise. The adapter's selection index is the shared
 * state: taps write it, while confirm and dismiss read it and pass it to applyTimer. A status
 * label follows the serviceStarted LiveData and switches to a remaining-time observer when it is
 * true.
 */
package com.welveno.ringelves.ui.play.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welveno.base.util.MMKVUtil
import com.welveno.base.util.ToastUtil
import com.welveno.ringelves.databinding.FragmentDialogSetTimerBinding
import com.welveno.ringelves.ui.play.adapter.SetTimerAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import snow.player.SleepTimer
import snow.player.lifecycle.PlayerViewModel
import unnamed.ColorHelper
import unnamed.ThemeManager
import unnamed.divider
import unnamed.dp2px
import unnamed.initPlayerViewModel

@SuppressLint("SetTextI18n")
class BottomSetTimerDialog(private val restorePosition: Boolean = false) :
    BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; the click and observer lambdas read it, so they rely on the view
     * having been inflated first.
     */
    private lateinit var binding: FragmentDialogSetTimerBinding
    /**
     * Holds the selected row index that onItemSelected, onConfirmClick and onDismiss all share.
     */
    private val timerAdapter by lazy { SetTimerAdapter() }
    /**
     * Scoped to this fragment through ViewModelProvider(this), so each dialog instance gets its
     * own view model; initPlayerViewModel is called on it before any other use.
     */
    private val playerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }
    /**
     * Reads storage on every access, defaulting to 0 when nothing is saved, so it always reflects
     * the latest savePosition.
     */
    private val savedPosition: Int get() = MMKVUtil.get(KEY_POSITION, 0)
    /**
     * Receives false after row 0 is applied and true after rows 1 to 3; the default does nothing.
     */
    var onTimerSetCallback: ((Boolean) -> Unit) = {}

    override fun getTheme(): Int {
        return com.welveno.base.R.style.DialogFragmentStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only when none of these five themes is active is the dialog made full width and
        // centered; the listed themes keep the default sheet layout.
        if (!ThemeManager.isDividerListTheme() && !ThemeManager.isMarginListTheme() && !ThemeManager.isCenterDialogTheme() && !ThemeManager.isFloatDialogTheme() && !ThemeManager.isBlueAccentTheme()) {
            dialog.setOnShowListener { setFullWidthOnShow(dialog, it) }
            dialog.window?.setGravity(Gravity.CENTER)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initPlayerViewModel(requireContext(), playerViewModel)
        binding = FragmentDialogSetTimerBinding.inflate(LayoutInflater.from(requireContext()))

        binding.rvTimer.apply {
            layoutManager = LinearLayoutManager(requireContext())
            //特定主题下设置分割线和左右边距
            if (ThemeManager.isDividerListTheme() || ThemeManager.isMarginListTheme()) {
                divider {
                    setDivider(1, true)
                    setColor(ColorHelper.parseColor("#EEEEEE"))
                    setStartVisible(true)
                    setEndVisible(true)
                }
                // The cast depends on the RecyclerView's parent supplying MarginLayoutParams; any
                // other type throws here.
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = dp2px(24)
                layoutParams.rightMargin = dp2px(24)
                setLayoutParams(layoutParams)
            }
            adapter = timerAdapter
        }
        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
        // Positions 0 to 3 correspond to the branches in applyTimer; a fifth entry would be
        // selectable but applyTimer would do nothing for it.
        timerAdapter.setList(mutableListOf("关闭", "15分钟", "30分钟", "45分钟"))
        timerAdapter.setOnItemClickListener(::onItemSelected)

        //监听定时关闭是否开启
        val serviceStarted: LiveData<Boolean> = playerViewModel.S()
        // Observing with the fragment as owner, instead of viewLifecycleOwner, keeps the observer
        // until the fragment is destroyed. Each time this emits true the remaining-time observer
        // replaces the earlier one.
        serviceStarted.observe(this) {
            if (it) {
                val leftTime = playerViewModel.V()
                leftTime.removeObservers(this)
                //更新剩余时间
                leftTime.observe(this) { time ->
                    if (ThemeManager.isBlueAccentTheme()) {
                        binding.tvTimerState.setTextColor(ColorHelper.parseColor("#2972F4"))
                    }
                    // The label is the emitted time value followed by a fixed suffix.
                    binding.tvTimerState.text = "$time" + "后将停止播放"
                }

            } else {
                if (ThemeManager.isBlueAccentTheme()) {
                    binding.tvTimerState.setTextColor(ColorHelper.parseColor("#666666"))
                }
                binding.tvTimerState.text = "定时关闭功能未开启"
            }
        }

        //设置默认选中位置
        if (ThemeManager.isBlueAccentTheme()) {
            if (restorePosition) {
                timerAdapter.setSelectPosition(savedPosition)
            } else {
                timerAdapter.setSelectPosition(0)
            }
        } else {
            timerAdapter.setSelectPosition(savedPosition)
        }
        return binding.root
    }

    /**
     * 设置宽度充满屏幕
     */
    private fun setFullWidthOnShow(dialog: Dialog, it: DialogInterface) {
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * 点击确认按钮
     */
    private fun onConfirmClick(view: View) {
        // Confirm applies whatever row is selected, even if it is the same one already in effect.
        val position = timerAdapter.getSelectPosition()
        applyTimer(position)
        if (ThemeManager.isBlueAccentTheme()) {
            // The blue-accent theme saves only here, so cancelling leaves its stored row
            // unchanged; other themes save in onDismiss instead.
            savePosition(position)
        }
        dismiss()
    }

    /**
     * 点击取消按钮
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * 若点击的的是[关闭、15分钟、30分钟、45分钟]则根据[ThemeManager]判断是否关闭弹窗
     */
    private fun onItemSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The selection is updated in every theme, but only these five themes apply the timer and
        // close on tap; the others wait for the confirm button.
        timerAdapter.setSelectPosition(position)
        if (ThemeManager.isDividerListTheme() || ThemeManager.isMarginListTheme() || ThemeManager.isCenterDialogTheme() || ThemeManager.isFloatDialogTheme() || ThemeManager.isTapSelectTheme()) {
            applyTimer(position)
            dismiss()
        }
    }

    /**
     * 设置定时器
     */
    private fun applyTimer(position: Int) {
        // Any position outside 0 to 3 matches no branch, so nothing is called, no toast is shown
        // and the callback does not fire.
        when (position) {
            0 -> {
                playerViewModel.H()
                ToastUtil.showShort("设置成功，已经关闭定时")
                onTimerSetCallback(false)
            }

            1 -> {
                // 15 * 60 * 1000L = 900000; the later branches pass 1800000 and 2700000 in the
                // same way.
                playerViewModel.v0(15 * 60 * 1000L, SleepTimer.b.PAUSE)
                ToastUtil.showShort("设置成功，将于15分钟后自动关闭")
                onTimerSetCallback(true)
            }

            2 -> {
                playerViewModel.v0(30 * 60 * 1000L, SleepTimer.b.PAUSE)
                ToastUtil.showShort("设置成功，将于30分钟后自动关闭")
                onTimerSetCallback(true)
            }

            3 -> {
                playerViewModel.v0(45 * 60 * 1000L, SleepTimer.b.PAUSE)
                ToastUtil.showShort("设置成功，将于45分钟后自动关闭")
                onTimerSetCallback(true)
            }
        }

    }

    private fun savePosition(position: Int) {
        MMKVUtil.save(KEY_POSITION, position)
    }

    /**
     * 对话框消失时保存用户选择
     */
    override fun onDismiss(dialog: DialogInterface) {
        // For non-blue-accent themes, every dismissal saves the current row, whether it came from
        // confirm, cancel, a tap or back. That includes a row that was never applied.
        if (!ThemeManager.isBlueAccentTheme()) {
            savePosition(timerAdapter.getSelectPosition())
        }
        // The base call must still run so the fragment finishes its own dismissal handling.
        super.onDismiss(dialog)
    }

    companion object {
        private const val KEY_POSITION = "SetTimerDialog_Position"
    }
}
