// Stands in for LitePal 1.x org.litepal.crud.DataSupport (the library is served by no registry): a
// model class extending it is stored in a table of its own (named after the class) in Connector's
// database, one column per field of a storable type (numbers, boolean, char, String, Date, byte[]); a
// field named id or _id is the table's id column. Values always go to SQLite as bound parameters.
// update(id) writes every field (LitePal skips fields that hold their type's default value).
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Only findAll, deleteAll, save and update exist here; LitePal's DataSupport also offers chained
 * where-queries, counting, single-row deletes and association handling.
 */
public class DataSupport {

    private static final Map<Class<?>, Table> TABLES = new HashMap<Class<?>, Table>();
    private static final Set<String> CREATED = new HashSet<String>();

    /** The id of this object's row, 0 while it is not saved. */
    private long baseObjId;

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        synchronized (DataSupport.class) {
            Table table = table(modelClass);
            SQLiteDatabase db = open(table);
            StringBuilder sql = new StringBuilder("select * from ").append(quote(table.name));
            String[] args = new String[ids.length];
            if (ids.length > 0) {
                sql.append(" where id in (");
                for (int i = 0; i < ids.length; i++) {
                    sql.append(i == 0 ? "?" : ", ?");
                    args[i] = String.valueOf(ids[i]);
                }
                sql.append(')');
            }
            sql.append(" order by id");
            List<T> list = new ArrayList<T>();
            Cursor cursor = db.rawQuery(sql.toString(), args);
            try {
                while (cursor.moveToNext()) {
                    list.add(read(modelClass, table, cursor));
                }
            } finally {
                cursor.close();
            }
            return list;
        }
    }

    /** conditions[0] is the where clause with ? placeholders, the rest its values; none deletes all rows. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (DataSupport.class) {
            Table table = table(modelClass);
            SQLiteDatabase db = open(table);
            String sql = "delete from " + quote(table.name);
            if (conditions.length > 0 && conditions[0] != null && conditions[0].length() > 0) {
                sql += " where " + conditions[0];
            }
            SQLiteStatement statement = db.compileStatement(sql);
            try {
                for (int i = 1; i < conditions.length; i++) {
                    if (conditions[i] == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindString(i, conditions[i]);
                    }
                }
                return statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        }
    }

    /** Inserts this object, or updates its row once it has one; false when SQLite refuses. */
    public boolean save() {
        synchronized (DataSupport.class) {
            try {
                if (baseObjId > 0) {
                    write(baseObjId);
                    return true;
                }
                Table table = table(getClass());
                SQLiteDatabase db = open(table);
                StringBuilder sql = new StringBuilder("insert into ").append(quote(table.name));
                if (table.columns.isEmpty()) {
                    sql.append(" default values");
                } else {
                    StringBuilder marks = new StringBuilder();
                    sql.append(" (");
                    for (int i = 0; i < table.columns.size(); i++) {
                        sql.append(i == 0 ? "" : ", ").append(quote(column(table.columns.get(i))));
                        marks.append(i == 0 ? "?" : ", ?");
                    }
                    sql.append(") values (").append(marks).append(')');
                }
                SQLiteStatement statement = db.compileStatement(sql.toString());
                long id;
                try {
                    bindFields(statement, table);
                    id = statement.executeInsert();
                } finally {
                    statement.close();
                }
                if (id == -1) {
                    return false;
                }
                baseObjId = id;
                if (table.idField != null) {
                    Class<?> type = table.idField.getType();
                    table.idField.set(this, type == int.class || type == Integer.class ? (Object) (int) id : (Object) id);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /** Writes this object's fields into the row with the given id; returns how many rows changed. */
    public int update(long id) {
        synchronized (DataSupport.class) {
            try {
                return write(id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private int write(long id) throws IllegalAccessException {
        Table table = table(getClass());
        if (table.columns.isEmpty()) {
            return 0;
        }
        SQLiteDatabase db = open(table);
        StringBuilder sql = new StringBuilder("update ").append(quote(table.name)).append(" set ");
        for (int i = 0; i < table.columns.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(quote(column(table.columns.get(i)))).append(" = ?");
        }
        sql.append(" where id = ?");
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            bindFields(statement, table);
            statement.bindLong(table.columns.size() + 1, id);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private void bindFields(SQLiteStatement statement, Table table) throws IllegalAccessException {
        for (int i = 0; i < table.columns.size(); i++) {
            Object value = table.columns.get(i).get(this);
            int index = i + 1;
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof Boolean) {
                statement.bindLong(index, (Boolean) value ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                statement.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                statement.bindLong(index, ((Number) value).longValue());
            } else if (value instanceof Date) {
                statement.bindLong(index, ((Date) value).getTime());
            } else if (value instanceof byte[]) {
                statement.bindBlob(index, (byte[]) value);
            } else {
                statement.bindString(index, value.toString());
            }
        }
    }

    private static <T> T read(Class<T> modelClass, Table table, Cursor cursor) {
        try {
            T model = newInstance(modelClass);
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            ((DataSupport) model).baseObjId = id;
            if (table.idField != null) {
                Class<?> type = table.idField.getType();
                table.idField.set(model, type == int.class || type == Integer.class ? (Object) (int) id : (Object) id);
            }
            for (Field field : table.columns) {
                int index = cursor.getColumnIndex(column(field));
                if (index < 0) {
                    continue;
                }
                if (cursor.isNull(index)) {
                    if (!field.getType().isPrimitive()) {
                        field.set(model, null);
                    }
                    continue;
                }
                field.set(model, value(field.getType(), cursor, index));
            }
            return model;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read a " + modelClass.getSimpleName() + " row", e);
        }
    }

    private static Object value(Class<?> type, Cursor cursor, int index) {
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            return text.isEmpty() ? '\0' : text.charAt(0);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        }
        return cursor.getString(index);
    }

    /** Like LitePal, builds the model through its constructor with the fewest parameters, given defaults. */
    private static <T> T newInstance(Class<T> modelClass) throws Exception {
        Constructor<?> best = null;
        for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
            if (best == null || constructor.getParameterTypes().length < best.getParameterTypes().length) {
                best = constructor;
            }
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = defaultValue(types[i]);
        }
        best.setAccessible(true);
        return modelClass.cast(best.newInstance(args));
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == char.class) {
            return '\0';
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        } else if (type == String.class) {
            return "";
        }
        return null;
    }

    private static Table table(Class<?> modelClass) {
        Table table = TABLES.get(modelClass);
        if (table == null) {
            table = new Table(modelClass);
            TABLES.put(modelClass, table);
        }
        return table;
    }

    /** The database, with this table made (or given the columns of fields added since). */
    private static SQLiteDatabase open(Table table) {
        SQLiteDatabase db = Connector.getDatabase();
        // Here any model class gets its table on first use, and each newly added field gets a
        // column, while existing columns are never dropped; LitePal instead creates only the
        // tables named in litepal.xml, and when that file's version goes up it also removes the
        // columns of fields taken out of a model.
        if (!CREATED.contains(table.name)) {
            StringBuilder sql = new StringBuilder("create table if not exists ").append(quote(table.name))
                    .append(" (id integer primary key autoincrement");
            for (Field field : table.columns) {
                sql.append(", ").append(quote(column(field))).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
            Set<String> existing = new HashSet<String>();
            Cursor cursor = db.rawQuery("pragma table_info(" + quote(table.name) + ")", null);
            try {
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.US));
                }
            } finally {
                cursor.close();
            }
            for (Field field : table.columns) {
                if (!existing.contains(column(field))) {
                    db.execSQL("alter table " + quote(table.name) + " add column " + quote(column(field))
                            + " " + sqlType(field.getType()));
                }
            }
            CREATED.add(table.name);
        }
        return db;
    }

    private static String sqlType(Class<?> type) {
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        } else if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        } else if (type == byte[].class) {
            return "blob";
        }
        return "integer";
    }

    private static boolean storable(Class<?> type) {
        return type.isPrimitive() || type == Boolean.class || type == Character.class || type == Byte.class
                || type == Short.class || type == Integer.class || type == Long.class || type == Float.class
                || type == Double.class || type == String.class || type == Date.class || type == byte[].class;
    }

    private static String column(Field field) {
        return field.getName().toLowerCase(Locale.US);
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    /** The table of one model class: its id field (if it declares one) and the fields stored as columns. */
    private static final class Table {
        final String name;
        Field idField;
        final List<Field> columns = new ArrayList<Field>();

        Table(Class<?> modelClass) {
            name = modelClass.getSimpleName().toLowerCase(Locale.US);
            for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Fields whose type is another model class or a collection are not storable,
                    // so they are skipped and get no foreign key column or join table; LitePal
                    // maps such fields to associations between tables.
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || !storable(field.getType())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    boolean idType = type == int.class || type == Integer.class || type == long.class || type == Long.class;
                    if (idType && idField == null
                            && (field.getName().equalsIgnoreCase("id") || field.getName().equals("_id"))) {
                        idField = field;
                    } else {
                        columns.add(field);
                    }
                }
            }
        }
    }
}
