/*
 * Stand-in for ObjectBox's ModelBuilder (part of the in-memory ObjectBox replacement in
 * stubs/objectbox). It records the model calls MyObjectBox makes and build() writes them out as
 * UTF-8 text, one line per call target, e.g.
 *   entity LiveUi id 2 8680022724049566964 lastPropertyId 8 944739512389994761 flags 1
 *   property categoryKey type 5 id 2 6170708681056454847 flags 10 indexId 2 3083566123643731746
 * BoxStore reads the entity lines back to check them against the registered entities.
 */
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ModelBuilder {

    private final List<EntityBuilder> entities = new ArrayList<>();
    private String lastEntityId = "0 0";
    private String lastIndexId = "0 0";
    private String lastRelationId = "0 0";

    public ModelBuilder lastEntityId(int id, long uid) {
        lastEntityId = id + " " + uid;
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        lastIndexId = id + " " + uid;
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        lastRelationId = id + " " + uid;
        return this;
    }

    public EntityBuilder entity(String name) {
        EntityBuilder entity = new EntityBuilder(this, name);
        entities.add(entity);
        return entity;
    }

    /** The recorded model as text; fails if an entity was left without entityDone(). */
    public byte[] build() {
        StringBuilder out = new StringBuilder();
        out.append("lastEntityId ").append(lastEntityId).append('\n');
        out.append("lastIndexId ").append(lastIndexId).append('\n');
        out.append("lastRelationId ").append(lastRelationId).append('\n');
        for (EntityBuilder entity : entities) {
            if (!entity.done) {
                throw new IllegalStateException("Entity " + entity.name + " was not finished with entityDone()");
            }
            out.append("entity ").append(entity.name).append(" id ").append(entity.id)
                    .append(" lastPropertyId ").append(entity.lastPropertyId)
                    .append(" flags ").append(entity.flags).append('\n');
            for (PropertyBuilder property : entity.properties) {
                out.append("property ").append(property.name).append(" type ").append(property.type)
                        .append(" id ").append(property.id).append(" flags ").append(property.flags);
                if (property.indexId != null) {
                    out.append(" indexId ").append(property.indexId);
                }
                out.append('\n');
            }
        }
        // The real ObjectBox ModelBuilder encodes the model as a FlatBuffers buffer for its native
        // library, while this one returns the lines built above as plain UTF-8 text, so the bytes
        // only make sense to this package's BoxStore.
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static class EntityBuilder {
        private final ModelBuilder model;
        private final String name;
        private final List<PropertyBuilder> properties = new ArrayList<>();
        private String id = "0 0";
        private String lastPropertyId = "0 0";
        private int flags;
        private boolean done;

        EntityBuilder(ModelBuilder model, String name) {
            this.model = model;
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id + " " + uid;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            lastPropertyId = id + " " + uid;
            return this;
        }

        public EntityBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            PropertyBuilder property = new PropertyBuilder(name, type);
            properties.add(property);
            return property;
        }

        public ModelBuilder entityDone() {
            done = true;
            return model;
        }
    }

    public static class PropertyBuilder {
        private final String name;
        private final int type;
        private String id = "0 0";
        private int flags;
        private String indexId;

        PropertyBuilder(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id + " " + uid;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            indexId = id + " " + uid;
            return this;
        }
    }
}
