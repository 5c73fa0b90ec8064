// Stand-in for the snow player library (not served by any registry): one playable item.
package snow.player.audio

/** A ring the player can load: its id on the app's server and the address of its audio. */
class MusicItem(val musicId: String?, val uri: String)
