/*
 * Describes the VodUi entity to ObjectBox: eight properties, from a long id key through nullable
 * Integer and String fields to a boolean inFavorite. VodUiCursor reads the id field of these
 * Property constants to address values when storing. The EntityInfo getters return the static
 * array, id getter and cursor factory, so all callers share them, and ids are read with getId on
 * each object.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class VodUi_ implements EntityInfo<VodUi> {

    public static final String __DB_NAME = "VodUi";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "VodUi";

    public static final Class<VodUi> __ENTITY_CLASS = VodUi.class;

    public static final CursorFactory<VodUi> __CURSOR_FACTORY = new VodUiCursor.Factory();

    @Internal
    static final VodUiIdGetter __ID_GETTER = new VodUiIdGetter();

    public final static VodUi_ __INSTANCE = new VodUi_();

    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property categoryKey = new Property(1, 2, Integer.class, "categoryKey");

    public final static Property name = new Property(2, 3, String.class, "name");

    public final static Property imageUrl = new Property(3, 4, String.class, "imageUrl");

    public final static Property streamId = new Property(4, 5, Integer.class, "streamId");

    public final static Property streamType = new Property(5, 6, String.class, "streamType");

    /**
     * Position and property id differ here. containerExtension sits at position 6 but has id 8,
     * while inFavorite at position 7 has id 7. Code that writes values must therefore use .id, as
     * VodUiCursor does, and not the array index.
     */
    public final static Property containerExtension = new Property(6, 8, String.class, "containerExtension");

    public final static Property inFavorite = new Property(7, 7, boolean.class, "inFavorite");

    /**
     * The order here follows each Property's first argument, 0 to 7.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            categoryKey,
            name,
            imageUrl,
            streamId,
            streamType,
            containerExtension,
            inFavorite
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<VodUi> getEntityClass() {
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
    public IdGetter<VodUi> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VodUi> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class VodUiIdGetter implements IdGetter<VodUi> {
        @Override
        public long getId(VodUi object) {
            return object.getId();
        }
    }

}
