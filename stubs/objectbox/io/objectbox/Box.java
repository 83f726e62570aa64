/*
 * Stand-in for ObjectBox's Box (part of the in-memory ObjectBox replacement in stubs/objectbox).
 * put goes through the entity's generated cursor. get, getAll and queries return fresh objects
 * rebuilt from the stored values: made with the no-arg constructor, each field set from the
 * property of the same name (stored Longs turned into int, Integer, long, Long or boolean);
 * a value that was not stored leaves its field at its default.
 */
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Box<T> {

    private final BoxStore store;
    private final EntityInfo<T> info;
    private final Constructor<T> constructor;
    private final Property[] properties;
    private final Field[] fields;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
        properties = info.getAllProperties();
        fields = new Field[properties.length];
        try {
            constructor = info.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            for (int i = 0; i < properties.length; i++) {
                fields[i] = info.getEntityClass().getDeclaredField(properties[i].name);
                fields[i].setAccessible(true);
                if (fields[i].getType() != properties[i].type) {
                    throw new IllegalStateException(info.getEntityName() + "." + properties[i].name + " is a "
                            + fields[i].getType() + " but its property a " + properties[i].type);
                }
            }
        } catch (NoSuchMethodException | NoSuchFieldException e) {
            throw new IllegalStateException("Entity " + info.getEntityName() + " does not match its properties", e);
        }
    }

    /** Stores the object under its id, or under a new id if that is 0; the object gets the id. */
    public long put(T entity) {
        synchronized (store) {
            return newCursor().put(entity);
        }
    }

    public void put(Collection<T> entities) {
        synchronized (store) {
            Cursor<T> cursor = newCursor();
            for (T entity : entities) {
                cursor.put(entity);
            }
        }
    }

    /** A fresh object with the values stored under id, or null. */
    public T get(long id) {
        Map<Integer, Object> row;
        synchronized (store) {
            row = table().get(id);
        }
        return row == null ? null : internalRebuild(row);
    }

    public List<T> getAll() {
        List<T> all = new ArrayList<>();
        for (Map<Integer, Object> row : internalRows()) {
            all.add(internalRebuild(row));
        }
        return all;
    }

    public void remove(long id) {
        synchronized (store) {
            table().remove(id);
        }
    }

    public void removeAll() {
        synchronized (store) {
            table().clear();
        }
    }

    public long count() {
        synchronized (store) {
            return table().size();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** The stored rows in key order, each the values by property id (the key under the id's). */
    @Internal
    public List<Map<Integer, Object>> internalRows() {
        synchronized (store) {
            return new ArrayList<>(table().values());
        }
    }

    /** A new object of the entity class holding the values of row. */
    @Internal
    public T internalRebuild(Map<Integer, Object> row) {
        try {
            T entity = constructor.newInstance();
            for (int i = 0; i < properties.length; i++) {
                Object value = row.get(properties[i].id);
                if (value != null) {
                    fields[i].set(entity, toFieldType(value, properties[i].type));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot rebuild a " + info.getEntityName(), e);
        }
    }

    private static Object toFieldType(Object value, Class<?> type) {
        if (value instanceof Long) {
            long number = (Long) value;
            if (type == int.class || type == Integer.class) {
                return (int) number;
            }
            if (type == boolean.class || type == Boolean.class) {
                return number != 0;
            }
        }
        return value;
    }

    private Cursor<T> newCursor() {
        return info.getCursorFactory().createCursor(new Transaction(), info.getEntityId(), store);
    }

    private TreeMap<Long, Map<Integer, Object>> table() {
        return store.table(info.getEntityId());
    }
}
