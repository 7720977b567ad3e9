package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.convert.ModelConverters;
import app.model.EcoaModality;
import app.model.StudyEnvironmentSite;

import java.util.ArrayList;
import java.util.List;

import m0.a_2;
import m0.b_2;
import m0.d_2;
import q0.f_2;

/**
 * Data Access Object-Interface for Study Environment Sites
 */
public final class StudyEnvironmentSiteDaoImpl extends StudyEnvironmentSiteDao {
  private final RoomDatabase __db;

  private final b_2 __insertionAdapterOfStudyEnvironmentSite;

  private final a_2 __deletionAdapterOfStudyEnvironmentSite;

  private final a_2 __updateAdapterOfStudyEnvironmentSite;

  /**
   * The insert and update binders must stay in step with each other and with the read methods
   * below.
   */
  public StudyEnvironmentSiteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudyEnvironmentSite = new b_2(__db) {
      @Override
      public String d() {
        // OR REPLACE replaces a conflicting row. nullif turns an id of 0 into NULL, so 0 is never
        // written as the key.
        return "INSERT OR REPLACE INTO `StudyEnvironmentSite` (`id`,`name`,`phone`,`address`,`uuid`,`studyEnvironmentSiteUUID`,`modality`,`studyId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, Object value) {
        bind(stmt, (StudyEnvironmentSite) value);
      }

      // Positions 1 to 8 follow the INSERT column list.
      public void bind(f_2 stmt, StudyEnvironmentSite value) {
        stmt.k(1, value.getId());
        final byte[] _tmp;
        // The name column holds the bytes from encryptToBytes, not text; every read turns them
        // back with decryptToString, so both sides must change together. A null result is stored
        // as NULL.
        _tmp = ModelConverters.encryptToBytes(value.getName());
        if (_tmp == null) {
          stmt.A(2);
        } else {
          stmt.o(2, _tmp);
        }
        // Phone, address and both uuid columns are bound as plain strings.
        if (value.getPhone() == null) {
          stmt.A(3);
        } else {
          stmt.f(3, value.getPhone());
        }
        if (value.getAddress() == null) {
          stmt.A(4);
        } else {
          stmt.f(4, value.getAddress());
        }
        if (value.getUuid() == null) {
          stmt.A(5);
        } else {
          stmt.f(5, value.getUuid());
        }
        if (value.getStudyEnvironmentSiteUUID() == null) {
          stmt.A(6);
        } else {
          stmt.f(6, value.getStudyEnvironmentSiteUUID());
        }
        final String _tmp_1;
        // Modality is stored as the string from studyEnvironmentSiteModalityToString and read back
        // with toStudyEnvironmentSiteModality; changing one mapping without the other leaves
        // stored rows unreadable as the same value.
        _tmp_1 = ModelConverters.studyEnvironmentSiteModalityToString(value.getModality());
        if (_tmp_1 == null) {
          stmt.A(7);
        } else {
          stmt.f(7, _tmp_1);
        }
        // studyId is an int and is always bound, 0 included.
        stmt.k(8, value.getStudyId());
      }
    };
    this.__deletionAdapterOfStudyEnvironmentSite = new a_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM `StudyEnvironmentSite` WHERE `id` = ?";
      }

      @Override
      public void g(f_2 stmt, Object value) {
        bind(stmt, (StudyEnvironmentSite) value);
      }

      // Deletes by id only; the other fields are ignored.
      public void bind(f_2 stmt, StudyEnvironmentSite value) {
        stmt.k(1, value.getId());
      }
    };
    this.__updateAdapterOfStudyEnvironmentSite = new a_2(__db) {
      @Override
      public String d() {
        // OR ABORT: a constraint violation cancels the update instead of replacing rows.
        return "UPDATE OR ABORT `StudyEnvironmentSite` SET `id` = ?,`name` = ?,`phone` = ?,`address` = ?,`uuid` = ?,`studyEnvironmentSiteUUID` = ?,`modality` = ?,`studyId` = ? WHERE `id` = ?";
      }

      @Override
      public void g(f_2 stmt, Object value) {
        bind(stmt, (StudyEnvironmentSite) value);
      }

      public void bind(f_2 stmt, StudyEnvironmentSite value) {
        // Positions 1 to 8 match the insert binder, including the encrypted name.
        stmt.k(1, value.getId());
        final byte[] _tmp;
        _tmp = ModelConverters.encryptToBytes(value.getName());
        if (_tmp == null) {
          stmt.A(2);
        } else {
          stmt.o(2, _tmp);
        }
        if (value.getPhone() == null) {
          stmt.A(3);
        } else {
          stmt.f(3, value.getPhone());
        }
        if (value.getAddress() == null) {
          stmt.A(4);
        } else {
          stmt.f(4, value.getAddress());
        }
        if (value.getUuid() == null) {
          stmt.A(5);
        } else {
          stmt.f(5, value.getUuid());
        }
        if (value.getStudyEnvironmentSiteUUID() == null) {
          stmt.A(6);
        } else {
          stmt.f(6, value.getStudyEnvironmentSiteUUID());
        }
        final String _tmp_1;
        _tmp_1 = ModelConverters.studyEnvironmentSiteModalityToString(value.getModality());
        if (_tmp_1 == null) {
          stmt.A(7);
        } else {
          stmt.f(7, _tmp_1);
        }
        stmt.k(8, value.getStudyId());
        // Position 9 is the WHERE id; position 1 writes the same id back, so the key never
        // changes. An id with no row updates nothing.
        stmt.k(9, value.getId());
      }
    };
  }

  @Override
  public long insert(Object o) {
    return insertEntity((StudyEnvironmentSite) o);
  }

  @Override
  public void update(Object o) {
    updateEntity((StudyEnvironmentSite) o);
  }

  /**
   * Returns null when no row has this id.
   */
  @Override
  public StudyEnvironmentSite getById(int id) {
    final String _sql = "SELECT * FROM StudyEnvironmentSite WHERE id = ?";
    final d_2 _statement = d_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.k(_argIndex, id);
    __db.b();
    final Cursor _cursor = o0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = o0.b_2.c(_cursor, "id");
      final int _cursorIndexOfName = o0.b_2.c(_cursor, "name");
      final int _cursorIndexOfPhone = o0.b_2.c(_cursor, "phone");
      final int _cursorIndexOfAddress = o0.b_2.c(_cursor, "address");
      final int _cursorIndexOfUuid = o0.b_2.c(_cursor, "uuid");
      final int _cursorIndexOfStudyEnvironmentSiteUUID = o0.b_2.c(_cursor, "studyEnvironmentSiteUUID");
      final int _cursorIndexOfModality = o0.b_2.c(_cursor, "modality");
      final int _cursorIndexOfStudyId = o0.b_2.c(_cursor, "studyId");
      final StudyEnvironmentSite _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        final byte[] _tmp;
        // Read as a blob, because the binders store the name as bytes.
        _tmp = _cursor.getBlob(_cursorIndexOfName);
        _tmpName = ModelConverters.decryptToString(_tmp);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpStudyEnvironmentSiteUUID;
        _tmpStudyEnvironmentSiteUUID = _cursor.getString(_cursorIndexOfStudyEnvironmentSiteUUID);
        final EcoaModality _tmpModality;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModality);
        // The modality column goes through the same converter pair as the binders, in reverse.
        _tmpModality = ModelConverters.toStudyEnvironmentSiteModality(_tmp_1);
        final int _tmpStudyId;
        _tmpStudyId = _cursor.getInt(_cursorIndexOfStudyId);
        _result = new StudyEnvironmentSite(_tmpId,_tmpName,_tmpPhone,_tmpAddress,_tmpUuid,_tmpStudyEnvironmentSiteUUID,_tmpModality,_tmpStudyId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.n();
    }
  }

  /**
   * A null argument binds NULL, which no = comparison matches, so the result is null. If several
   * rows share the value, only the first is returned.
   */
  @Override
  public StudyEnvironmentSite getByStudyEnvironmentSiteUuid(String studyEnvironmetSiteUUID) {
    final String _sql = "SELECT * FROM StudyEnvironmentSite WHERE studyEnvironmentSiteUUID = ?";
    final d_2 _statement = d_2.c(_sql, 1);
    int _argIndex = 1;
    if (studyEnvironmetSiteUUID == null) {
      _statement.A(_argIndex);
    } else {
      _statement.f(_argIndex, studyEnvironmetSiteUUID);
    }
    __db.b();
    final Cursor _cursor = o0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = o0.b_2.c(_cursor, "id");
      final int _cursorIndexOfName = o0.b_2.c(_cursor, "name");
      final int _cursorIndexOfPhone = o0.b_2.c(_cursor, "phone");
      final int _cursorIndexOfAddress = o0.b_2.c(_cursor, "address");
      final int _cursorIndexOfUuid = o0.b_2.c(_cursor, "uuid");
      final int _cursorIndexOfStudyEnvironmentSiteUUID = o0.b_2.c(_cursor, "studyEnvironmentSiteUUID");
      final int _cursorIndexOfModality = o0.b_2.c(_cursor, "modality");
      final int _cursorIndexOfStudyId = o0.b_2.c(_cursor, "studyId");
      final StudyEnvironmentSite _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        final byte[] _tmp;
        _tmp = _cursor.getBlob(_cursorIndexOfName);
        _tmpName = ModelConverters.decryptToString(_tmp);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpStudyEnvironmentSiteUUID;
        _tmpStudyEnvironmentSiteUUID = _cursor.getString(_cursorIndexOfStudyEnvironmentSiteUUID);
        final EcoaModality _tmpModality;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModality);
        _tmpModality = ModelConverters.toStudyEnvironmentSiteModality(_tmp_1);
        final int _tmpStudyId;
        _tmpStudyId = _cursor.getInt(_cursorIndexOfStudyId);
        _result = new StudyEnvironmentSite(_tmpId,_tmpName,_tmpPhone,_tmpAddress,_tmpUuid,_tmpStudyEnvironmentSiteUUID,_tmpModality,_tmpStudyId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.n();
    }
  }

  @Override
  public void delete(Object o) { deleteEntity((StudyEnvironmentSite) o); }

  /**
   * Matches the uuid column, not studyEnvironmentSiteUUID. A null argument returns null; with
   * duplicates only the first row comes back.
   */
  @Override
  public StudyEnvironmentSite getByUuid(String uuid) {
    final String _sql = "SELECT * FROM StudyEnvironmentSite WHERE uuid = ?";
    final d_2 _statement = d_2.c(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.A(_argIndex);
    } else {
      _statement.f(_argIndex, uuid);
    }
    __db.b();
    final Cursor _cursor = o0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = o0.b_2.c(_cursor, "id");
      final int _cursorIndexOfName = o0.b_2.c(_cursor, "name");
      final int _cursorIndexOfPhone = o0.b_2.c(_cursor, "phone");
      final int _cursorIndexOfAddress = o0.b_2.c(_cursor, "address");
      final int _cursorIndexOfUuid = o0.b_2.c(_cursor, "uuid");
      final int _cursorIndexOfStudyEnvironmentSiteUUID = o0.b_2.c(_cursor, "studyEnvironmentSiteUUID");
      final int _cursorIndexOfModality = o0.b_2.c(_cursor, "modality");
      final int _cursorIndexOfStudyId = o0.b_2.c(_cursor, "studyId");
      final StudyEnvironmentSite _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        final byte[] _tmp;
        _tmp = _cursor.getBlob(_cursorIndexOfName);
        _tmpName = ModelConverters.decryptToString(_tmp);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpStudyEnvironmentSiteUUID;
        _tmpStudyEnvironmentSiteUUID = _cursor.getString(_cursorIndexOfStudyEnvironmentSiteUUID);
        final EcoaModality _tmpModality;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModality);
        _tmpModality = ModelConverters.toStudyEnvironmentSiteModality(_tmp_1);
        final int _tmpStudyId;
        _tmpStudyId = _cursor.getInt(_cursorIndexOfStudyId);
        _result = new StudyEnvironmentSite(_tmpId,_tmpName,_tmpPhone,_tmpAddress,_tmpUuid,_tmpStudyEnvironmentSiteUUID,_tmpModality,_tmpStudyId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.n();
    }
  }

  /**
   * Returns every site of the study, an empty list when there are none; each name is decrypted
   * while reading.
   */
  @Override
  public List<StudyEnvironmentSite> getByStudyId(int studyId) {
    final String _sql = "SELECT * FROM StudyEnvironmentSite WHERE studyId = ?";
    final d_2 _statement = d_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.k(_argIndex, studyId);
    __db.b();
    final Cursor _cursor = o0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = o0.b_2.c(_cursor, "id");
      final int _cursorIndexOfName = o0.b_2.c(_cursor, "name");
      final int _cursorIndexOfPhone = o0.b_2.c(_cursor, "phone");
      final int _cursorIndexOfAddress = o0.b_2.c(_cursor, "address");
      final int _cursorIndexOfUuid = o0.b_2.c(_cursor, "uuid");
      final int _cursorIndexOfStudyEnvironmentSiteUUID = o0.b_2.c(_cursor, "studyEnvironmentSiteUUID");
      final int _cursorIndexOfModality = o0.b_2.c(_cursor, "modality");
      final int _cursorIndexOfStudyId = o0.b_2.c(_cursor, "studyId");
      // Sized from the row count so the list does not grow while filling.
      final List<StudyEnvironmentSite> _result = new ArrayList<StudyEnvironmentSite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudyEnvironmentSite _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        final byte[] _tmp;
        _tmp = _cursor.getBlob(_cursorIndexOfName);
        _tmpName = ModelConverters.decryptToString(_tmp);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpStudyEnvironmentSiteUUID;
        _tmpStudyEnvironmentSiteUUID = _cursor.getString(_cursorIndexOfStudyEnvironmentSiteUUID);
        final EcoaModality _tmpModality;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModality);
        _tmpModality = ModelConverters.toStudyEnvironmentSiteModality(_tmp_1);
        final int _tmpStudyId;
        _tmpStudyId = _cursor.getInt(_cursorIndexOfStudyId);
        _item = new StudyEnvironmentSite(_tmpId,_tmpName,_tmpPhone,_tmpAddress,_tmpUuid,_tmpStudyEnvironmentSiteUUID,_tmpModality,_tmpStudyId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.n();
    }
  }

  public void deleteEntity(StudyEnvironmentSite studyEnvironmentSite) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfStudyEnvironmentSite.h(studyEnvironmentSite);
      __db.t();
    } finally {
      __db.h();
    }
  }

  public long insertEntity(StudyEnvironmentSite studyEnvironment) {
    __db.b();
    __db.c();
    try {
      // The long result is returned as is; the entity's int id is not updated.
      long _result = __insertionAdapterOfStudyEnvironmentSite.h(studyEnvironment);
      __db.t();
      return _result;
    } finally {
      __db.h();
    }
  }

  public void updateEntity(StudyEnvironmentSite studyEnvironment) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfStudyEnvironmentSite.h(studyEnvironment);
      __db.t();
    } finally {
      __db.h();
    }
  }
}
