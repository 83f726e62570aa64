/*
 * Stand-in for ObjectBox's Property (part of the in-memory ObjectBox replacement in
 * stubs/objectbox): one property of an entity, as the generated *_ files declare it. The store
 * keeps values by id; rebuilt objects get them in the field called name, of type type.
 */
package io.objectbox;

public class Property {

    public final int id;
    public final Class<?> type;
    public final String name;

    public Property(int ordinal, int id, Class<?> type, String name) {
        this(ordinal, id, type, name, false, name);
    }

    public Property(int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.id = id;
        this.type = type;
        this.name = name;
    }
}
