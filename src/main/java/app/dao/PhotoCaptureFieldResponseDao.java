/*
 * Abstract DAO for PhotoCaptureFieldResponse rows, adding insertForm, listings, deletes and a
 * count to EntityDao; in PhotoCaptureFieldResponseDaoImpl the ByStudyId methods and countById
 * filter on the fieldId column.
 */
package app.dao;

import app.model.PhotoCaptureFieldResponse;

import java.util.List;

public abstract class PhotoCaptureFieldResponseDao implements EntityDao {
  public abstract long insertForm(PhotoCaptureFieldResponse response);

  public abstract List<PhotoCaptureFieldResponse> findAll();

  public abstract List<PhotoCaptureFieldResponse> findAllByStudyId(int studyId);

  public abstract List<PhotoCaptureFieldResponse> findAllBySubjectId(int subjectId);

  /**
   * Bulk removal keyed on study. deleteById removes one template by its own key.
   */
  public abstract void deleteByStudyId(int studyId);

  public abstract void deleteById(int templateId);

  public abstract int countById(int templateId);
}
