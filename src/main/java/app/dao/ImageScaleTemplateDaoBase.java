/*
 * Adds nothing to EntityDao; ImageScaleTemplateDao supplies all of its operations.
 */
package app.dao;

public abstract class ImageScaleTemplateDaoBase implements EntityDao {
}
