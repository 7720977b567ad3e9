/*
 * Declares a lookup by formTemplateId on top of the shared EntityDao operations.
 */
package app.dao;

import app.model.AutoAdvanceTemplate;

public abstract class AutoAdvanceTemplateDaoBase implements EntityDao {
  public abstract AutoAdvanceTemplate findByFormTemplateId(int formTemplateId);
}
