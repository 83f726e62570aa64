/*
 * Stand-in for ObjectBox's BoxStoreBuilder (part of the in-memory ObjectBox replacement in
 * stubs/objectbox): collects the model bytes and the entity infos that MyObjectBox registers.
 */
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {

    private final byte[] model;
    private final List<EntityInfo<?>> entities = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    /** A new, empty store; fails if the registered entities and the model are not in step. */
    public BoxStore build() {
        return new BoxStore(model, entities);
    }
}
