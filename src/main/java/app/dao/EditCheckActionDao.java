/*
 * Abstract DAO declaring one lookup: the EditCheckAction list for an id.
 */
package app.dao;

import app.model.EditCheckAction;

import java.util.List;

public abstract class EditCheckActionDao implements EntityDao {
  public abstract List<EditCheckAction> getActions(int id);
}
