/*
 * Offers WeChat, Moments and copy-link actions for the RingtoneBean a caller assigns to ringtone,
 * and reports each tap to onShareAction as 0, 1 or 2. Copy dismisses at once. The two WeChat
 * actions leave the sheet open until an EventBus WeChatAuthEvent with errCode 0 and type 2
 * arrives, which the dialog receives only between onStart and onStop.
 */
package com.welveno.ringelves.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.welveno.base.util.ToastUtil
import com.welveno.ringelves.databinding.DialogShareBinding
import com.welveno.ringelves.event.WeChatAuthEvent
import com.welveno.ringelves.ui.home.viewmodel.RingtoneBean
import com.welveno.ringelves.util.WXWrapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ClipboardUtils
import unnamed.singleClick

class ShareDialog(context: Context) : MyBottomSheetDialog(context){
    /**
     * The binding is inflated as a field so it already exists when the init block wires up the
     * clicks.
     */
    private val binding = DialogShareBinding.inflate(LayoutInflater.from(context))

    var ringtone: RingtoneBean? = null
    var onShareAction: (action: Int) -> Unit = {}

    init {
        binding.ivWechat.singleClick {
            ringtone?.let {
                WXWrapper(context).shareToWeChat(it, context)
            }
            // The action is reported even when ringtone is null, in which case nothing is shared.
            onShareAction(0)
        }

        binding.ivMoment.singleClick {
            ringtone?.let {
                WXWrapper(context).shareToMoments(it, context)
            }
            onShareAction(1)
        }

        binding.ivCopy.singleClick {
            ringtone?.let {
                ClipboardUtils.copyText(context, it.url)
                ToastUtil.showShort("已复制到剪切板")
            }
            onShareAction(2)
            dismiss()
        }

        binding.btCancel.singleClick {
            dismiss()
        }


        setContentView(binding.root)
        window?.findViewById<View>(com.welveno.ad.R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onStart() {
        super.onStart()
        // Registered while shown: onStart and onStop run on every show and dismiss.
        EventBus.getDefault().register(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        if (event.errCode == 0 && event.type == 2) dismiss()
    }

    override fun onStop() {
        // This balances the register in onStart; EventBus throws if an already registered
        // subscriber registers again, which would happen on the next show.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }


}
