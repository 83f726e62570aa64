/*
 * Describes the LiveCategoryUi entity to ObjectBox through the EntityInfo getters. These return
 * the entity's names, its numeric entity id, the property list, the id property, an id getter and
 * a cursor factory. Each getter returns a static constant, so the shared __INSTANCE and any new
 * instance answer alike.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LiveCategoryUi_ implements EntityInfo<LiveCategoryUi> {

    public static final String __DB_NAME = "LiveCategoryUi";

    /**
     * Entity id 3 here, while LiveEpgUi_ uses 1 and LiveUi_ uses 2, so each entity in this
     * document has a distinct id.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "LiveCategoryUi";

    public static final Class<LiveCategoryUi> __ENTITY_CLASS = LiveCategoryUi.class;

    public static final CursorFactory<LiveCategoryUi> __CURSOR_FACTORY = new LiveCategoryUiCursor.Factory();

    @Internal
    static final LiveCategoryUiIdGetter __ID_GETTER = new LiveCategoryUiIdGetter();

    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    /**
     * The first argument is the position in __ALL_PROPERTIES (1) and the second is the property id
     * (4), and the two need not match. Cursors address properties by the id, as LiveUiCursor does
     * with LiveUi_.name.id.
     */
    public final static Property order = new Property(1, 4, int.class, "order");

    public final static Property name = new Property(2, 2, String.class, "name");

    public final static Property isLocked = new Property(3, 3, boolean.class, "isLocked");

    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            order,
            name,
            isLocked
    };

    public final static Property __ID_PROPERTY = id;

    public final static LiveCategoryUi_ __INSTANCE = new LiveCategoryUi_();

    @Override
    public Class<LiveCategoryUi> getEntityClass() {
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
    public IdGetter<LiveCategoryUi> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LiveCategoryUi> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class LiveCategoryUiIdGetter implements IdGetter<LiveCategoryUi> {
        /**
         * Reads the id straight from the entity, so the result is whatever the entity holds at the
         * moment, including before it is stored.
         */
        @Override
        public long getId(LiveCategoryUi object) {
            return object.getId();
        }
    }

}
