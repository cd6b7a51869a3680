// Stand-in for LitePal, which no registry serves: a query over one model's table.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    private final String orderBy;

    FluentQuery(String orderBy) {
        this.orderBy = orderBy;
    }

    /** Every row of the model's table, in this query's order. */
    public <T> List<T> find(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        String table = LitePalSupport.createTable(modelClass);
        try (Cursor cursor = LitePal.getDatabase().query(table, null, null, null, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                // Only String, long, int and double fields are filled here; LitePal itself also
                // maps types such as boolean, float and Date.
                for (Field field : LitePalSupport.columns(modelClass)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(model, cursor.getString(index));
                    } else if (type == long.class) {
                        field.setLong(model, cursor.getLong(index));
                    } else if (type == int.class) {
                        field.setInt(model, cursor.getInt(index));
                    } else if (type == double.class) {
                        field.setDouble(model, cursor.getDouble(index));
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return result;
    }
}
