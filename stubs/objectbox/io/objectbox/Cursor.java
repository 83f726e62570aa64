/*
 * Stand-in for ObjectBox's Cursor (part of the in-memory ObjectBox replacement in
 * stubs/objectbox). The generated cursors' put() hands the values over in collect calls, as
 * (property id, value) pairs; a property id 0 marks a slot to skip. The values gather from the
 * call with PUT_FLAG_FIRST on and are written as one row by the call with PUT_FLAG_COMPLETE,
 * under the given key, or if that is 0 under the highest stored key + 1. Numbers and booleans
 * (1/0) are kept as Long.
 */
package io.objectbox;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class Cursor<T> {

    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    /** The handle of the entity's table: its entity id. */
    protected final long cursor;
    private final EntityInfo<T> entityInfo;
    private final BoxStore boxStore;
    private Map<Integer, Object> pending;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    /** Three strings, a byte array, three longs, three ints, a float and a double. */
    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idString1, String valueString1, int idString2, String valueString2,
                                 int idString3, String valueString3, int idBytes, byte[] valueBytes,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3,
                                 int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
                                 int idFloat, float valueFloat, int idDouble, double valueDouble) {
        begin(flags);
        add(idString1, valueString1);
        add(idString2, valueString2);
        add(idString3, valueString3);
        add(idBytes, valueBytes);
        add(idLong1, valueLong1);
        add(idLong2, valueLong2);
        add(idLong3, valueLong3);
        add(idInt1, (long) valueInt1);
        add(idInt2, (long) valueInt2);
        add(idInt3, (long) valueInt3);
        add(idFloat, valueFloat);
        add(idDouble, valueDouble);
        return finish(cursor, keyIfComplete, flags);
    }

    /** Four strings. */
    protected long collect400000(long cursor, long keyIfComplete, int flags,
                                 int idString1, String valueString1, int idString2, String valueString2,
                                 int idString3, String valueString3, int idString4, String valueString4) {
        begin(flags);
        add(idString1, valueString1);
        add(idString2, valueString2);
        add(idString3, valueString3);
        add(idString4, valueString4);
        return finish(cursor, keyIfComplete, flags);
    }

    /** Four longs. */
    protected long collect004000(long cursor, long keyIfComplete, int flags,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idLong4, long valueLong4) {
        begin(flags);
        add(idLong1, valueLong1);
        add(idLong2, valueLong2);
        add(idLong3, valueLong3);
        add(idLong4, valueLong4);
        return finish(cursor, keyIfComplete, flags);
    }

    private void begin(int flags) {
        if ((flags & PUT_FLAG_FIRST) != 0) {
            pending = new HashMap<>();
        } else if (pending == null) {
            throw new IllegalStateException("A put must start with PUT_FLAG_FIRST");
        }
    }

    private void add(int propertyId, Object value) {
        if (propertyId != 0 && value != null) {
            pending.put(propertyId, value);
        }
    }

    /** Writes the gathered row if flags say the put is complete and returns its key, else 0. */
    private long finish(long cursorHandle, long keyIfComplete, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        synchronized (boxStore) {
            TreeMap<Long, Map<Integer, Object>> table = boxStore.table(cursorHandle);
            long key = keyIfComplete;
            if (key == 0) {
                key = table.isEmpty() ? 1 : table.lastKey() + 1;
            }
            // The key is kept with the values under the id property, so it is read back like them.
            pending.put(entityInfo.getIdProperty().id, key);
            table.put(key, Collections.unmodifiableMap(pending));
            pending = null;
            return key;
        }
    }
}
