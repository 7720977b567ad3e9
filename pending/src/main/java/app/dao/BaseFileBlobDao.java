package app.dao;

import app.model.FileBlob;

public abstract class BaseFileBlobDao implements EntityDao {

    /**
     * FileBlobDao returns null when no row has this id.
     */
    public abstract FileBlob getFileBlob(int fileId);
}
