/*
 * Abstract EntityDao contract for reading User records, all at once or by id or owner, plus study
 * protocol details per owner.
 */
package app.dao;

import form.field.UserStudyProtocolsDetails;
import app.model.User;

import java.util.List;

public abstract class ItemDao implements EntityDao {
    public abstract List<User> listAll();

    public abstract User findById(int id);

    public abstract User findByOwnerId(int ownerId);

    public abstract List<UserStudyProtocolsDetails> listByOwnerId(int ownerId);


}
