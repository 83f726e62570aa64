/*
 * Holds the static metadata ObjectBox needs for SeriesCategoryUi: the entity id and name, one
 * Property per field, the id getter and the cursor factory. All of it is published through the
 * single __INSTANCE that MyObjectBox registers. In each Property, the first argument follows
 * declaration order from 0 to 4, and the second is the model property id. That second number has
 * to match the id MyObjectBox.getModel gives the same field.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties for "SeriesCategoryUi".
 * Note that you should not reference things annotated with @Internal.
 */
public final class SeriesCategoryUi_ implements EntityInfo<SeriesCategoryUi> {

  public static final String __DB_NAME = "SeriesCategoryUi";
  /**
   * Must equal the entity id 9 that MyObjectBox.getModel gives SeriesCategoryUi.
   */
  public static final int __ENTITY_ID = 9;
  public static final String __ENTITY_NAME = "SeriesCategoryUi";
  public static final Class<SeriesCategoryUi> __ENTITY_CLASS = SeriesCategoryUi.class;

  // Leave initializing properties here, on top, so that "id" is usable below
  public static final Property id = new Property(0, 1, long.class, "id", true, "id");
  /**
   * Position 1 but model id 5, matching mainCategoryId in getModel. SeriesCategoryUiCursor caches
   * this id and tags the value with it on every put.
   */
  public static final Property mainCategoryId = new Property(1, 5, long.class, "mainCategoryId");
  public static final Property order = new Property(2, 2, int.class, "order");
  public static final Property name = new Property(3, 3, String.class, "name");
  public static final Property isLocked = new Property(4, 4, boolean.class, "isLocked");

  /**
   * Listed in the same order as each Property's first argument, with id first.
   */
  public static final Property[] __ALL_PROPERTIES = new Property[]{
      id,
      mainCategoryId,
      order,
      name,
      isLocked
  };
  public static final Property __ID_PROPERTY = id;
  public static final SeriesCategoryUi_ __INSTANCE = new SeriesCategoryUi_();

  @Override
  public Class<SeriesCategoryUi> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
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
  public Property getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  /**
   * This getter and getCursorFactory return fields declared further down. They are read at call
   * time, after class initialization has already set them.
   */
  @Override
  public IdGetter<SeriesCategoryUi> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<SeriesCategoryUi> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Reads the id straight off the object. SeriesCategoryUiCursor.getId reaches this through its
   * own cached reference to __ID_GETTER.
   */
  @Internal
  static final class SeriesCategoryUiIdGetter implements IdGetter<SeriesCategoryUi> {
    @Override
    public long getId(SeriesCategoryUi object) {
      return object.getId();
    }
  }

  @Internal
  static final SeriesCategoryUiIdGetter __ID_GETTER = new SeriesCategoryUiIdGetter();

  /**
   * Supplies the store with cursors of type SeriesCategoryUiCursor for writing this entity.
   */
  public static final CursorFactory<SeriesCategoryUi> __CURSOR_FACTORY = new SeriesCategoryUiCursor.Factory();
}
