// Stand-in for LitePal (not served): where(conditions...).find(Class) over SQLite, the table and columns taken from the class's fields.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class LitePal {
    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }

    /**
     * conditions[0] is the WHERE clause with ? placeholders, the rest are the values bound to them.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static final class FluentQuery {
        private final String[] conditions;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            List<Field> fields = new ArrayList<>();
            StringBuilder columns = new StringBuilder();
            for (Field field : modelClass.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                    columns.append(columns.length() == 0 ? "" : ", ").append(field.getName());
                }
            }
            String table = modelClass.getSimpleName().toLowerCase();
            String[] args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
            List<T> rows = new ArrayList<>();
            try (SQLiteDatabase db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null)) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
                try (Cursor cursor = db.query(table, null, conditions[0], args, null, null, null)) {
                    while (cursor.moveToNext()) {
                        T row = modelClass.getDeclaredConstructor().newInstance();
                        for (Field field : fields) {
                            // the model classes here hold text columns only
                            field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                        }
                        rows.add(row);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot read " + modelClass.getName(), e);
            }
            return rows;
        }
    }
}
