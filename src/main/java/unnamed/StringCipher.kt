package unnamed

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES/ECB/PKCS5 over Base64 text: the encryption of the server's non-JSON responses.
 */
object StringCipher {
    fun decrypt(text: String, key: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // The key's bytes are cut or zero-padded to 16, for AES-128: a 10-byte key gets 6 zero
        // bytes, a 20-byte key loses its last 4.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray().copyOf(16), "AES"))
        // The plain bytes are read as UTF-8.
        return String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)))
    }
}
