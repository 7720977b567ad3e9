/*
 * Abstract EntityDao base that adds no members; concrete subclasses implement its operations.
 */
package app.dao;

public abstract class CommonDao implements EntityDao {
}
