/*
 * Holds the insert, update and delete that each repository here forwards to the EntityDao it was
 * built with.
 */
package app.repository

import app.dao.EntityDao

abstract class BaseRepository(private val dao: EntityDao) {

  fun delete(entity: Any?) = dao.delete(entity)
  fun insert(entity: Any?): Int = dao.insert(entity).toInt()
  fun update(entity: Any?) = dao.update(entity)

}
