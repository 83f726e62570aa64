/*
 * Stand-in for ObjectBox's BoxStore (part of the in-memory ObjectBox replacement in
 * stubs/objectbox). It holds one table per entity in memory (rows by key, each row the stored
 * values by property id) and one Box per entity class. All boxes lock on the store.
 */
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BoxStore {

    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Long, TreeMap<Long, Map<Integer, Object>>> tables = new HashMap<>();

    /**
     * Every registered entity must be in the model under its name and entity id, and every
     * entity of the model must be registered.
     */
    BoxStore(byte[] model, List<EntityInfo<?>> entities) {
        Map<String, Integer> modelEntities = new HashMap<>();
        for (String line : new String(model, StandardCharsets.UTF_8).split("\n")) {
            String[] words = line.split(" ");
            if (words[0].equals("entity")) {
                modelEntities.put(words[1], Integer.valueOf(words[3]));
            }
        }
        for (EntityInfo<?> info : entities) {
            Integer modelId = modelEntities.remove(info.getEntityName());
            if (modelId == null) {
                throw new IllegalStateException("Entity " + info.getEntityName() + " is registered but not in the model");
            }
            if (modelId != info.getEntityId()) {
                throw new IllegalStateException("Entity " + info.getEntityName() + " has id " + info.getEntityId()
                        + " but the model gives it " + modelId);
            }
            tables.put((long) info.getEntityId(), new TreeMap<Long, Map<Integer, Object>>());
            addBox(info);
        }
        if (!modelEntities.isEmpty()) {
            throw new IllegalStateException("Entities in the model but not registered: " + modelEntities.keySet());
        }
    }

    private <T> void addBox(EntityInfo<T> info) {
        boxes.put(info.getEntityClass(), new Box<>(this, info));
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            throw new IllegalArgumentException(entityClass + " is not an entity of this store");
        }
        return box;
    }

    /** The table of the entity whose id is the cursor handle; callers hold the store's lock. */
    TreeMap<Long, Map<Integer, Object>> table(long cursorHandle) {
        return tables.get(cursorHandle);
    }
}
