// Stand-in for ActiveAndroid's Model: a row of the class's @Table, with one column per @Column
// field plus an auto-numbered "Id" primary key owned by this class.
package com.activeandroid;

import android.database.sqlite.SQLiteStatement;

public abstract class Model {
    /**
     * The key is package-private here, with no getId as ActiveAndroid's Model has, so code outside
     * this package cannot read it.
     */
    Long id;

    public Long save() {
        TableInfo info = TableInfo.of(getClass());
        SQLiteStatement statement = info.open().compileStatement(id == null ? info.insertSql() : info.updateSql());
        try {
            int next = info.bindValues(statement, this);
            if (id == null) {
                id = statement.executeInsert();
            } else {
                TableInfo.bind(statement, next, id);
                statement.executeUpdateDelete();
            }
        } finally {
            statement.close();
        }
        return id;
    }

    public void delete() {
        if (id == null) return;
        TableInfo info = TableInfo.of(getClass());
        SQLiteStatement statement = info.open().compileStatement(info.deleteSql());
        try {
            TableInfo.bind(statement, 1, id);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
        id = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != getClass()) return false;
        return id != null && id.equals(((Model) obj).id);
    }

    @Override
    public int hashCode() {
        return id == null ? super.hashCode() : id.hashCode();
    }
}
