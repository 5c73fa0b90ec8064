package unnamed

import android.content.Context
import com.welveno.ringelves.event.LoadLisenerImpl
import snow.player.PlayerClient
import snow.player.lifecycle.PlayerViewModel

/**
 * One client for the process, kept between calls.
 */
private var player: PlayerClient? = null

/**
 * Joins the view model to the app's one player, which is made on first use (again for a new
 * application) with the load hook that reports each loaded ring to the server.
 */
fun initPlayerViewModel(context: Context, playerViewModel: PlayerViewModel) {
    val app = context.applicationContext
    // Reused only for the very same application context object. Otherwise a new client replaces
    // the stored one.
    val client = player?.takeIf { it.context === app }
        ?: PlayerClient(app).apply { loadListener = LoadLisenerImpl() }.also { player = it }
    playerViewModel.init(client)
}
