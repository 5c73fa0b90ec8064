package unnamed

import com.google.gson.Gson
import com.welveno.base.util.MMKVUtil
import com.welveno.ringelves.repository.bean.SaveRingBean

/** The ring last set for each slot (1 ringtone, 2 notification, 3 alarm), kept on the device. */
object RingtoneRepository {
    /**
     * One key per slot, for example type 2 gives saved_ring_2.
     */
    private fun key(type: Int) = "saved_ring_$type"

    fun saveRing(bean: SaveRingBean) = MMKVUtil.save(key(bean.type), Gson().toJson(bean))

    /**
     * Nothing saved for the slot gives null; a new save for it replaces the old one.
     */
    fun getRing(type: Int): SaveRingBean? =
        MMKVUtil.get(key(type), "").takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, SaveRingBean::class.java) }
}
