// Stand-in for ActiveAndroid's table mapping: reads the @Table and @Column annotations of a Model
// class, builds its SQL and copies values between fields and rows.
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {
    public static final String ID = "Id";

    private static final Map<Class<?>, TableInfo> CACHE = new HashMap<>();

    private final Class<? extends Model> type;
    private final String name;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> columns = new ArrayList<>();

    public static synchronized TableInfo of(Class<? extends Model> type) {
        TableInfo info = CACHE.get(type);
        if (info == null) {
            info = new TableInfo(type);
            CACHE.put(type, info);
        }
        return info;
    }

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        name = type.getAnnotation(Table.class).name();
        for (Field f : type.getDeclaredFields()) {
            Column column = f.getAnnotation(Column.class);
            if (column == null) continue;
            f.setAccessible(true);
            fields.add(f);
            columns.add(column.name());
        }
    }

    public String getName() {
        return name;
    }

    public SQLiteDatabase open() {
        return ActiveAndroid.open(this);
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (" + ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 0; i < fields.size(); i++) {
            // Every field that is not a String gets INTEGER here, while ActiveAndroid maps float
            // and double to REAL and byte arrays to BLOB.
            sql.append(", ").append(columns.get(i))
                    .append(fields.get(i).getType() == String.class ? " TEXT" : " INTEGER");
        }
        return sql.append(')').toString();
    }

    String insertSql() {
        return "INSERT INTO " + name + " (" + String.join(", ", columns) + ") VALUES ("
                + "?, ".repeat(columns.size() - 1) + "?)";
    }

    String updateSql() {
        return "UPDATE " + name + " SET " + String.join("=?, ", columns) + "=? WHERE " + ID + "=?";
    }

    String deleteSql() {
        return "DELETE FROM " + name + " WHERE " + ID + "=?";
    }

    /** Binds the model's column values from parameter 1 on and returns the next parameter's index. */
    int bindValues(SQLiteProgram program, Model model) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                bind(program, i + 1, fields.get(i).get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return fields.size() + 1;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> T read(Cursor cursor) {
        try {
            Model model = type.getDeclaredConstructor().newInstance();
            for (int i = 0; i < fields.size(); i++) {
                int index = cursor.getColumnIndex(columns.get(i));
                Field f = fields.get(i);
                Class<?> t = f.getType();
                // Only String, int, long, char and boolean fields are filled; fields of any other
                // type keep their default values, though ActiveAndroid also reads types such as
                // double, byte arrays and related models.
                if (t == String.class) {
                    f.set(model, cursor.getString(index));
                } else if (t == int.class) {
                    f.setInt(model, cursor.getInt(index));
                } else if (t == long.class) {
                    f.setLong(model, cursor.getLong(index));
                } else if (t == char.class) {
                    f.setChar(model, (char) cursor.getInt(index));
                } else if (t == boolean.class) {
                    f.setBoolean(model, cursor.getInt(index) != 0);
                }
            }
            model.id = cursor.getLong(cursor.getColumnIndex(ID));
            return (T) model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void bind(SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Boolean) {
            program.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Character) {
            program.bindLong(index, (Character) value);
        } else if (value instanceof Number) {
            program.bindLong(index, ((Number) value).longValue());
        } else {
            program.bindString(index, value.toString());
        }
    }
}
