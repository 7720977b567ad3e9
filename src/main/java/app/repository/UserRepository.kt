/*
 * Reads users through an ItemDao from AquilaDB: by id, by name, by owner id, by site, or all of
 * them.
 */
package app.repository

import app.dao.ItemDao
import app.model.User
import com.qualedex.mitosis.database.AquilaDB

class UserRepository(private val userDao: ItemDao) : BaseRepository(userDao) {
    fun findUser(userId: Int): User = userDao.findById(userId)
    /**
     * Alias that calls findUser.
     */
    fun getUserById(userId: Int) = findUser(userId)

    /**
     * A null name gives null; otherwise every user is loaded and scanned in memory, and the first
     * whose name matches ignoring case wins, so "ADMIN" finds "admin".
     */
    fun findUserByName(username: String?): User? {
        return username?.let { name ->
            userDao.listAll().find { it.userName.equals(name, ignoreCase = true) }
        }
    }

    /**
     * Goes through findByOwnerId, not findById as findUser does.
     */
    fun findUserById(id: Int) = userDao.findByOwnerId(id)

    fun findUsersBySite(siteId: Int) = userDao.listByOwnerId(siteId)

    fun findAllUsers() = userDao.listAll()

    companion object {
        fun getInstance() = create()
        fun get() = create()
        @get:JvmName("instance") val instance get() = create()
        fun create(): UserRepository {
            return UserRepository(AquilaDB.getInstance().userDao())
        }
    }
}
