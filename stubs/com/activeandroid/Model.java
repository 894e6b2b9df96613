// Stand-in for ActiveAndroid's Model: a row of the class's @Table, with one column per @Column
// field plus an auto-numbered "Id" primary key owned by this class.
package com.activeandroid;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public abstract class Model {
    Long id;

    public Long save() {
        TableInfo info = TableInfo.of(getClass());
        SQLiteDatabase db = info.open();
        Object[] values = info.values(this);
        if (id != null) {
            SQLiteStatement update = db.compileStatement(info.updateSql());
            try {
                bindAll(update, values, id);
                if (update.executeUpdateDelete() > 0) {
                    return id;
                }
            } finally {
                update.close();
            }
        }
        SQLiteStatement insert = db.compileStatement(info.insertSql(id != null));
        try {
            bindAll(insert, values, id);
            long row = insert.executeInsert();
            if (row == -1) {
                throw new SQLException("Insert into " + info.getName() + " failed");
            }
            id = row;
        } finally {
            insert.close();
        }
        return id;
    }

    public void delete() {
        if (id == null) return;
        TableInfo info = TableInfo.of(getClass());
        SQLiteStatement delete = info.open().compileStatement(info.deleteSql());
        try {
            TableInfo.bind(delete, 1, id);
            delete.executeUpdateDelete();
        } finally {
            delete.close();
        }
        id = null;
    }

    private static void bindAll(SQLiteStatement statement, Object[] values, Long id) {
        for (int i = 0; i < values.length; i++) {
            TableInfo.bind(statement, i + 1, values[i]);
        }
        if (id != null) {
            TableInfo.bind(statement, values.length + 1, id);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != getClass()) return false;
        return id != null && id.equals(((Model) obj).id);
    }

    @Override
    public int hashCode() {
        if (id == null) return super.hashCode();
        return 31 * getClass().getName().hashCode() + id.hashCode();
    }
}
