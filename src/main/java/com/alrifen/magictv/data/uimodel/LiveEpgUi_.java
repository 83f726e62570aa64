/*
 * Describes the LiveEpgUi entity to ObjectBox. It holds the entity's names, entity id 1, six
 * properties, the id property, an id getter and a cursor factory. The EntityInfo getters return
 * these static constants, so all instances, including __INSTANCE, report the same metadata.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LiveEpgUi_ implements EntityInfo<LiveEpgUi> {

    public static final String __DB_NAME = "LiveEpgUi";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "LiveEpgUi";

    public static final Class<LiveEpgUi> __ENTITY_CLASS = LiveEpgUi.class;

    public static final CursorFactory<LiveEpgUi> __CURSOR_FACTORY = new LiveEpgUiCursor.Factory();

    @Internal
    static final LiveEpgUiIdGetter __ID_GETTER = new LiveEpgUiIdGetter();

    /**
     * Every property here has a property id one above its ordinal, e.g. startTime is ordinal 4
     * with id 5.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property liveEpgId = new Property(1, 2, String.class, "liveEpgId");

    public final static Property programmeTitle = new Property(2, 3, String.class, "programmeTitle");

    public final static Property programmeDescription = new Property(3, 4, String.class, "programmeDescription");

    /**
     * Start and end times are kept as String properties, and nothing here parses them into time
     * values.
     */
    public final static Property startTime = new Property(4, 5, String.class, "startTime");

    public final static Property endTime = new Property(5, 6, String.class, "endTime");

    /**
     * The array order matches each property's ordinal, 0 through 5.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            liveEpgId,
            programmeTitle,
            programmeDescription,
            startTime,
            endTime
    };

    public final static Property __ID_PROPERTY = id;

    public final static LiveEpgUi_ __INSTANCE = new LiveEpgUi_();

    @Override
    public Class<LiveEpgUi> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LiveEpgUi> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LiveEpgUi> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class LiveEpgUiIdGetter implements IdGetter<LiveEpgUi> {
        /**
         * Reads the id from the entity, as the store needs it for puts and lookups.
         */
        @Override
        public long getId(LiveEpgUi object) {
            return object.getId();
        }
    }

}
