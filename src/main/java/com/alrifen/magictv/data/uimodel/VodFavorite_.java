/*
 * Describes the VodFavorite entity to ObjectBox as a two-property record: an id key and a vodName
 * string. Every EntityInfo getter hands back a static constant, so callers share one property
 * array, one id getter and one cursor factory. Cursors for this entity are created through
 * VodFavoriteCursor.Factory, and ids are read with getId on the object.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class VodFavorite_ implements EntityInfo<VodFavorite> {

    public static final String __DB_NAME = "VodFavorite";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "VodFavorite";

    public static final Class<VodFavorite> __ENTITY_CLASS = VodFavorite.class;

    public static final CursorFactory<VodFavorite> __CURSOR_FACTORY = new VodFavoriteCursor.Factory();

    @Internal
    static final VodFavoriteIdGetter __ID_GETTER = new VodFavoriteIdGetter();

    public final static VodFavorite_ __INSTANCE = new VodFavorite_();

    /**
     * The true flag marks id as the key property, at position 0 with property id 1.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property vodName = new Property(1, 2, String.class, "vodName");

    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            vodName
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<VodFavorite> getEntityClass() {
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
    public IdGetter<VodFavorite> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VodFavorite> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class VodFavoriteIdGetter implements IdGetter<VodFavorite> {
        @Override
        public long getId(VodFavorite object) {
            // Reads the key straight from the entity; ObjectBox treats an id of 0 as an object
            // that has not been stored yet.
            return object.getId();
        }
    }

}
