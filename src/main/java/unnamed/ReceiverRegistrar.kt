/*
 * Holds one receiver for the phone-state broadcast and turns each change into an
 * IncomingPhoneEvent on the default EventBus.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import com.welveno.ringelves.event.IncomingPhoneEvent
import org.greenrobot.eventbus.EventBus

/**
 * Registers the phone-state receiver that posts [IncomingPhoneEvent] for each call state change.
 */
object ReceiverRegistrar {
    private val phoneStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the ringing state counts as incoming; idle, off-hook or a missing state all
            // post false.
            val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
            // A missing number becomes an empty string, so subscribers never get null.
            val number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER) ?: ""
            EventBus.getDefault().post(IncomingPhoneEvent(state == TelephonyManager.EXTRA_STATE_RINGING, number))
        }
    }

    fun registerReceiver(context: Context) {
        // The same receiver instance is registered on each call, so every call adds another
        // registration with the given context.
        context.registerReceiver(phoneStateReceiver, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
    }
}
