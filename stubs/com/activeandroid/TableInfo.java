// Stand-in for ActiveAndroid's table mapping: reads the @Table and @Column annotations of a Model
// class, builds its SQL and copies values between fields and rows.
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TableInfo {
    public static final String ID = "Id";

    private static final Map<Class<? extends Model>, TableInfo> CACHE = new ConcurrentHashMap<>();

    private final Class<? extends Model> type;
    private final String name;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> columns = new ArrayList<>();

    public static TableInfo of(Class<? extends Model> type) {
        return CACHE.computeIfAbsent(type, TableInfo::new);
    }

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field f : c.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(f.getModifiers())) continue;
                if (column.name().equalsIgnoreCase(ID)) {
                    throw new IllegalStateException("Column name " + ID + " is kept for the row id: " + f);
                }
                sqlType(f);
                f.setAccessible(true);
                own.add(f);
            }
            fields.addAll(0, own);
        }
        for (Field f : fields) {
            columns.add(f.getAnnotation(Column.class).name());
        }
    }

    public String getName() {
        return name;
    }

    public SQLiteDatabase open() {
        return ActiveAndroid.open(this);
    }

    public String quotedName() {
        return quote(name);
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name))
                .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 0; i < fields.size(); i++) {
            sql.append(", ").append(quote(columns.get(i))).append(' ').append(sqlType(fields.get(i)));
        }
        return sql.append(')').toString();
    }

    String insertSql(boolean withId) {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (String column : columns) {
            names.append(names.length() > 0 ? ", " : "").append(quote(column));
            marks.append(marks.length() > 0 ? ", ?" : "?");
        }
        if (withId) {
            names.append(names.length() > 0 ? ", " : "").append(quote(ID));
            marks.append(marks.length() > 0 ? ", ?" : "?");
        }
        if (names.length() == 0) {
            return "INSERT INTO " + quote(name) + " DEFAULT VALUES";
        }
        return "INSERT INTO " + quote(name) + " (" + names + ") VALUES (" + marks + ")";
    }

    String updateSql() {
        StringBuilder sets = new StringBuilder();
        for (String column : columns) {
            sets.append(sets.length() > 0 ? ", " : "").append(quote(column)).append("=?");
        }
        if (sets.length() == 0) {
            sets.append(quote(ID)).append('=').append(quote(ID));
        }
        return "UPDATE " + quote(name) + " SET " + sets + " WHERE " + quote(ID) + "=?";
    }

    String deleteSql() {
        return "DELETE FROM " + quote(name) + " WHERE " + quote(ID) + "=?";
    }

    Object[] values(Model model) {
        Object[] values = new Object[fields.size()];
        try {
            for (int i = 0; i < fields.size(); i++) {
                values[i] = fields.get(i).get(model);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> T read(Cursor cursor) {
        Model model;
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            model = constructor.newInstance();
            for (int i = 0; i < fields.size(); i++) {
                int index = cursor.getColumnIndex(columns.get(i));
                if (index < 0) continue;
                Field f = fields.get(i);
                Class<?> t = f.getType();
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) f.set(model, null);
                } else if (t == String.class) {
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read a row into " + type.getName(), e);
        }
        model.id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
        return (T) model;
    }

    public static void bind(SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Boolean) {
            program.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Character) {
            program.bindLong(index, (Character) value);
        } else if (value instanceof Double || value instanceof Float) {
            program.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            program.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            program.bindBlob(index, (byte[]) value);
        } else {
            program.bindString(index, value.toString());
        }
    }

    private static String sqlType(Field f) {
        Class<?> t = f.getType();
        if (t == String.class) return "TEXT";
        if (t == int.class || t == long.class || t == char.class || t == boolean.class) return "INTEGER";
        throw new IllegalArgumentException("Unsupported column type " + t.getName() + " of " + f);
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
