/*
 * Abstract, empty base that makes its subclasses EntityDao implementations without adding
 * behaviour.
 */
package app.dao;

public abstract class EntityDaoBase implements EntityDao {

}
