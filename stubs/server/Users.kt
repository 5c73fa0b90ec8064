// Stand-in backend (see Server.kt): the signed-in users, kept while the server runs.
package server

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class User(val id: Int, val mobile: String)

object Users {
    private val byMobile = ConcurrentHashMap<String, User>()
    private val sessions = ConcurrentHashMap<String, User>()

    /** Signs the mobile's user in (making the user on first sign-in) and returns a new token. */
    fun signIn(mobile: String): String {
        val user = byMobile.computeIfAbsent(mobile) { User(byMobile.size + 1, it) }
        return UUID.randomUUID().toString().also { sessions[it] = user }
    }

    fun byToken(token: String): User? = sessions[token]
}
