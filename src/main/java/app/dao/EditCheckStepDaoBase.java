/*
 * Declares a lookup by editCheckId on top of the shared EntityDao operations.
 */
package app.dao;

import app.model.EditCheckStep;
import java.util.List;

public abstract class EditCheckStepDaoBase implements EntityDao {
  public abstract List<EditCheckStep> findByEditCheckId(int editCheckId);
}
