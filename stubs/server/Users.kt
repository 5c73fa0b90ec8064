// Stand-in backend (see Server.kt): the signed-in users, kept while the server runs.
package server

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class User(val id: Int, var mobile: String) {
    var birth = ""
    var gender = ""
    var constellation = ""
    var password = ""
}

object Users {
    private val byMobile = ConcurrentHashMap<String, User>()
    private val sessions = ConcurrentHashMap<String, User>()
    private val nextId = AtomicInteger(1)

    /** Signs the mobile's user in (making the user on first sign-in) and returns a new token. */
    fun signIn(mobile: String): String {
        val user = byMobile.computeIfAbsent(mobile) { User(nextId.getAndIncrement(), it) }
        return UUID.randomUUID().toString().also { sessions[it] = user }
    }

    fun byToken(token: String): User? = sessions[token]

    // ─── Account ───
    fun byMobile(mobile: String): User? = byMobile[mobile]

    fun signOut(token: String) {
        sessions.remove(token)
    }

    /** Removes the user with all its sessions; the mobile may sign up again as a new user. */
    fun remove(user: User) {
        byMobile.remove(user.mobile, user)
        sessions.values.removeIf { it === user }
    }

    /** Moves the user to another mobile number, refused (false) when that number has a user. */
    fun changeMobile(user: User, mobile: String): Boolean {
        if (byMobile.putIfAbsent(mobile, user) != null) return false
        byMobile.remove(user.mobile, user)
        user.mobile = mobile
        return true
    }
}
