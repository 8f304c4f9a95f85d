package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the LitePal stand-in: how objects map to SQLite. Each stored class has a table named after it
 * with an "id" row-id column and one column for each of its own and inherited fields of a simple type
 * (text, numbers, booleans). Static, transient and other fields are not stored, and a field named id is
 * not a column of its own: a whole-number one mirrors the row id. Missing tables and columns are added
 * when a class is first used.
 */
public final class LitePalStore {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> READY = new HashSet<>();

    private LitePalStore() {
    }

    static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (app != LitePalStore.context) {
            LitePalStore.context = app;
            database = null;
        }
    }

    static synchronized <T> List<T> find(Class<T> type, String[] conditions) {
        List<T> result = new ArrayList<>();
        List<Field> fields = fields(type);
        try (Cursor cursor = db(type).query(type.getSimpleName(), null, where(conditions), args(conditions),
                null, null, "id")) {
            while (cursor.moveToNext()) {
                T object = newInstance(type);
                for (Field field : fields) {
                    read(cursor, field, object);
                }
                ((LitePalSupport) object).assignBaseObjId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                result.add(object);
            }
        }
        return result;
    }

    static synchronized int delete(Class<?> type, String[] conditions) {
        return db(type).delete(type.getSimpleName(), where(conditions), args(conditions));
    }

    public static synchronized int deleteRow(Class<?> type, long id) {
        return db(type).delete(type.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Writes all stored fields: into row id when it exists, else into a new row. Returns the row id. */
    public static synchronized long save(LitePalSupport object, long id) {
        Class<?> type = object.getClass();
        ContentValues values = values(object, true);
        if (id > 0 && db(type).update(type.getSimpleName(), values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
            return id;
        }
        long newId = db(type).insertOrThrow(type.getSimpleName(), null, values);
        mirrorId(object, newId);
        return newId;
    }

    public static synchronized int updateAll(LitePalSupport object, String[] conditions) {
        Class<?> type = object.getClass();
        ContentValues values = values(object, false);
        if (values.size() == 0) {
            return 0;
        }
        return db(type).update(type.getSimpleName(), values, where(conditions), args(conditions));
    }

    /** Sets the object's whole-number field named id, if it has one, to the row id. */
    public static void mirrorId(Object object, long id) {
        for (Class<?> c = object.getClass(); c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (isIdField(field) && !Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        Class<?> t = field.getType();
                        if (t == long.class || t == Long.class) {
                            field.set(object, id);
                        } else if (t == int.class || t == Integer.class) {
                            field.set(object, (int) id);
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }
    }

    private static SQLiteDatabase db(Class<?> type) {
        if (database == null || !database.isOpen()) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) has not run");
            }
            // The database name is fixed here; LitePal takes the name, version and mapped classes
            // from the app's litepal.xml and upgrades the tables when the version rises.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            READY.clear();
        }
        if (READY.add(type)) {
            String table = type.getSimpleName();
            database.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> columns = new HashSet<>();
            try (Cursor cursor = database.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase());
                }
            }
            for (Field field : fields(type)) {
                if (!columns.contains(field.getName().toLowerCase())) {
                    database.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + " " + sqlType(field.getType()));
                }
            }
        }
        return database;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && !isIdField(field) && sqlType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static boolean isIdField(Field field) {
        return field.getName().equalsIgnoreCase("id");
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        // Any other type, java.util.Date among them, gives null, so such fields get no column and
        // are never saved or read back; LitePal does store Date fields.
        return null;
    }

    /** The stored fields' values; without defaults, only those that differ from their type's default. */
    private static ContentValues values(Object object, boolean withDefaults) {
        ContentValues values = new ContentValues();
        for (Field field : fields(object.getClass())) {
            Object value;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // No field can be written back to its default through updateAll, since there is no
            // setToDefault, which LitePal offers for that.
            if (!withDefaults && isDefault(field.getType(), value)) {
                continue;
            }
            String name = field.getName();
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Number) {
                if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            } else {
                values.put(name, value.toString());
            }
        }
        return values;
    }

    private static boolean isDefault(Class<?> type, Object value) {
        if (value == null) {
            return true;
        }
        if (!type.isPrimitive()) {
            return false;
        }
        if (value instanceof Boolean) {
            return !(Boolean) value;
        }
        if (value instanceof Character) {
            return (Character) value == 0;
        }
        return ((Number) value).doubleValue() == 0;
    }

    private static void read(Cursor cursor, Field field, Object object) {
        int column = cursor.getColumnIndex(field.getName());
        if (column < 0 || cursor.isNull(column)) {
            return;
        }
        Class<?> t = field.getType();
        Object value;
        if (t == String.class) {
            value = cursor.getString(column);
        } else if (t == char.class || t == Character.class) {
            String s = cursor.getString(column);
            value = s.isEmpty() ? (char) 0 : s.charAt(0);
        } else if (t == boolean.class || t == Boolean.class) {
            value = cursor.getLong(column) != 0;
        } else if (t == int.class || t == Integer.class) {
            value = cursor.getInt(column);
        } else if (t == long.class || t == Long.class) {
            value = cursor.getLong(column);
        } else if (t == short.class || t == Short.class) {
            value = cursor.getShort(column);
        } else if (t == byte.class || t == Byte.class) {
            value = (byte) cursor.getInt(column);
        } else if (t == float.class || t == Float.class) {
            value = cursor.getFloat(column);
        } else {
            value = cursor.getDouble(column);
        }
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type + " needs a constructor without parameters", e);
        }
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
