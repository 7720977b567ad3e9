/*
 * Declares Room access to FormTemplate rows: lookup by id, lookup by configuration version plus
 * formOID, and delete by id. The Object-typed EntityDao methods cast their argument and forward it
 * to the typed abstract methods that the generated class implements.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.model.FormTemplate;

@Dao
public abstract class FormTemplateDao implements EntityDao {
    
    @Query("SELECT * FROM FormTemplate WHERE id = :id")
    public abstract FormTemplate findById(int id);
    
    /**
     * Both conditions must match; the single-object return means at most one matching row is
     * mapped.
     */
    @Query("SELECT * FROM FormTemplate WHERE studyConfigurationVersionId = :studyConfigurationVersionId AND formOID = :formOID")
    public abstract FormTemplate findByVersionAndOid(int studyConfigurationVersionId, String formOID);
    
    @Query("DELETE FROM FormTemplate WHERE id = :id")
    public abstract void deleteById(int id);

  public abstract long insert(FormTemplate entity);

  public abstract void update(FormTemplate entity);

  public abstract void delete(FormTemplate entity);

  @Override
  public long insert(Object entity) {
    return insert((FormTemplate) entity);
  }

  @Override
  public void update(Object entity) {
    update((FormTemplate) entity);
  }

  @Override
  public void delete(Object entity) {
    delete((FormTemplate) entity);
  }
}
