package r1;

import androidx.room.util.TableInfo;

import java.util.Map;
import java.util.Set;

/** Room's TableInfo under the generated code's name: a reads a table's shape from the database; a_2 is a column. */
public class c_2 extends TableInfo {
    public c_2(String name, Map<String, TableInfo.Column> columns, Set<TableInfo.ForeignKey> foreignKeys, Set<TableInfo.Index> indices) {
        super(name, columns, foreignKeys, indices);
    }

    public static c_2 a(s1.b_2 db, String tableName) {
        TableInfo info = TableInfo.read(db.db, tableName);
        return new c_2(info.name, info.columns, info.foreignKeys, info.indices);
    }

    public static class a_2 extends TableInfo.Column {
        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            super(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }
}
