/*
 * Write operations for log rows: insert one object and get a long back, or insert a whole list.
 */
package loginfo.db;

import java.util.List;

public interface LogInfoWriter {
    long insert(Object o);
    void insertAll(List<?> list);
}
