/*
 * Describes the LiveUi entity to ObjectBox. It holds the entity's names, entity id 2, eight
 * properties, the id property, an id getter and a factory for LiveUiCursor. LiveUiCursor reads
 * each property's id from the static fields here when writing entities. The EntityInfo getters
 * return static constants, so every instance reports the same values.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LiveUi_ implements EntityInfo<LiveUi> {

    public static final String __DB_NAME = "LiveUi";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "LiveUi";

    public static final Class<LiveUi> __ENTITY_CLASS = LiveUi.class;

    /**
     * LiveUiCursor's put reads the id of these properties to address each value it writes.
     */
    public static final CursorFactory<LiveUi> __CURSOR_FACTORY = new LiveUiCursor.Factory();

    @Internal
    static final LiveUiIdGetter __ID_GETTER = new LiveUiIdGetter();

    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    /**
     * Boxed Integer, so the value can be null, and LiveUiCursor writes it only when it is
     * non-null. The same holds for streamId.
     */
    public final static Property categoryKey = new Property(1, 2, Integer.class, "categoryKey");

    public final static Property name = new Property(2, 3, String.class, "name");

    public final static Property imageUrl = new Property(3, 4, String.class, "imageUrl");

    public final static Property streamId = new Property(4, 5, Integer.class, "streamId");

    public final static Property streamType = new Property(5, 6, String.class, "streamType");

    public final static Property egpId = new Property(6, 7, String.class, "egpId");

    /**
     * Primitive boolean, so it has no null case and is always written as 1 or 0.
     */
    public final static Property inFavorite = new Property(7, 8, boolean.class, "inFavorite");

    /**
     * The array order follows the ordinals 0 through 7.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            categoryKey,
            name,
            imageUrl,
            streamId,
            streamType,
            egpId,
            inFavorite
    };

    public final static Property __ID_PROPERTY = id;

    public final static LiveUi_ __INSTANCE = new LiveUi_();

    @Override
    public Class<LiveUi> getEntityClass() {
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
    public IdGetter<LiveUi> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LiveUi> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Package-private so LiveUiCursor can hold it as ID_GETTER, and its getId delegates here.
     */
    @Internal
    static final class LiveUiIdGetter implements IdGetter<LiveUi> {
        @Override
        public long getId(LiveUi object) {
            return object.getId();
        }
    }

}
