// Stand-in for ActiveAndroid's From: builds a SELECT on one model table, with where arguments
// bound as SQL parameters, and reads the rows back into new model objects.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class From {
    private final TableInfo table;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<>();
    private String groupBy;
    private String orderBy;

    From(Class<? extends Model> table) {
        this.table = TableInfo.of(table);
    }

    public From where(String clause, Object... args) {
        if (where.length() > 0) where.append(" AND ");
        where.append('(').append(clause).append(')');
        if (args != null) this.args.addAll(Arrays.asList(args));
        return this;
    }

    public From groupBy(String group) {
        groupBy = group;
        return this;
    }

    public From orderBy(String order) {
        orderBy = order;
        return this;
    }

    public <T extends Model> List<T> execute() {
        return query(false);
    }

    public <T extends Model> T executeSingle() {
        List<T> rows = query(true);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T extends Model> List<T> query(boolean single) {
        // This stub always runs SELECT * on the table, whereas ActiveAndroid's From builds the
        // statement from its Select or Delete query base and, for a delete, runs it and returns
        // null.
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table.getName());
        if (where.length() > 0) sql.append(" WHERE ").append(where);
        if (groupBy != null) sql.append(" GROUP BY ").append(groupBy);
        if (orderBy != null) sql.append(" ORDER BY ").append(orderBy);
        if (single) sql.append(" LIMIT 1");
        final Object[] bound = args.toArray();
        SQLiteDatabase db = table.open();
        Cursor cursor = db.rawQueryWithFactory((database, driver, editTable, query) -> {
            for (int i = 0; i < bound.length; i++) {
                TableInfo.bind(query, i + 1, bound[i]);
            }
            return new SQLiteCursor(driver, editTable, query);
        }, sql.toString(), null, null);
        List<T> rows = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                rows.add(table.<T>read(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
