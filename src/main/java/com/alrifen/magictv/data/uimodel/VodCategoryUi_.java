/*
 * Describes the VodCategoryUi entity to ObjectBox: its names, entity id, four properties and the
 * objects that read ids and build cursors. Each EntityInfo getter returns one of the static
 * constants, so every caller shares the same instances. Queries can name fields through the public
 * Property constants. Ids are read with getId on the object, and cursors come from
 * VodCategoryUiCursor.Factory.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class VodCategoryUi_ implements EntityInfo<VodCategoryUi> {

    public static final String __DB_NAME = "VodCategoryUi";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "VodCategoryUi";

    public static final Class<VodCategoryUi> __ENTITY_CLASS = VodCategoryUi.class;

    public static final CursorFactory<VodCategoryUi> __CURSOR_FACTORY = new VodCategoryUiCursor.Factory();

    @Internal
    static final VodCategoryUiIdGetter __ID_GETTER = new VodCategoryUiIdGetter();

    public final static VodCategoryUi_ __INSTANCE = new VodCategoryUi_();

    /**
     * The Property arguments are the position in __ALL_PROPERTIES, the property id used in storage
     * calls, the Java type and the name. The extra true marks id as the key and gives its database
     * name.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property order = new Property(1, 2, int.class, "order");

    public final static Property name = new Property(2, 3, String.class, "name");

    public final static Property isLocked = new Property(3, 4, boolean.class, "isLocked");

    /**
     * The order here must match each Property's first argument, 0 to 3.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            order,
            name,
            isLocked
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<VodCategoryUi> getEntityClass() {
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
    public IdGetter<VodCategoryUi> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VodCategoryUi> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class VodCategoryUiIdGetter implements IdGetter<VodCategoryUi> {
        @Override
        public long getId(VodCategoryUi object) {
            return object.getId();
        }
    }

}
