/*
 * Declares dictionary-response lookups by id, by id list, by field template, and by form, subject
 * and field type, with a static helper that supplies a default field type before delegating.
 */
package app.dao;

import app.model.DictionaryResponse;
import app.model.FieldType;

import java.util.List;

public abstract class AbstractDictionaryResponseDao implements EntityDao {
  // Default-argument entry point: bit 2 of the mask selects the default field type.
  public static List getAvailableMedicationsForSubject$default(AbstractDictionaryResponseDao dao,
      String formOid, int subjectId, FieldType fieldType, int mask, Object marker) {
    if (marker != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAvailableMedicationsForSubject");
    }
    // A mask of 4 swaps in DynamicListEntry and ignores the passed fieldType, while a mask of 0
    // forwards fieldType unchanged.
    return dao.getAvailableMedicationsForSubject(formOid, subjectId,
        (mask & 4) != 0 ? FieldType.DynamicListEntry : fieldType);
  }

  public abstract List<DictionaryResponse> getAvailableMedicationsForSubject(String formOid, int subjectId,
      FieldType fieldType);

  public abstract DictionaryResponse findById(int id);

  public abstract List<DictionaryResponse> findByIds(List ids);

  public abstract List<DictionaryResponse> findByFieldTemplateId(int fieldTemplateId);
}
