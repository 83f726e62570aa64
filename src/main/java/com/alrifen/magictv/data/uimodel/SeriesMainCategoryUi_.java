/*
 * Holds the static metadata ObjectBox needs for SeriesMainCategoryUi: entity id 8, its name and
 * class, four Property descriptors, the id getter and the cursor factory, all reached through the
 * __INSTANCE that MyObjectBox registers. Each Property's first argument is its position and the
 * second is its model id. Here every model id is the position plus one, matching the order of the
 * property lines in getModel.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties for "SeriesMainCategoryUi".
 * Note that you should not reference things annotated with @Internal.
 */
public final class SeriesMainCategoryUi_ implements EntityInfo<SeriesMainCategoryUi> {

  public static final String __DB_NAME = "SeriesMainCategoryUi";
  /**
   * Must equal the entity id 8 that MyObjectBox.getModel gives SeriesMainCategoryUi.
   */
  public static final int __ENTITY_ID = 8;
  public static final String __ENTITY_NAME = "SeriesMainCategoryUi";
  public static final Class<SeriesMainCategoryUi> __ENTITY_CLASS = SeriesMainCategoryUi.class;

  // Leave initializing properties here, on top, so that "id" is usable below
  public static final Property id = new Property(0, 1, long.class, "id", true, "id");
  /**
   * Model ids 2, 3 and 4 for order, name and isLocked match the ids getModel assigns. The entity's
   * lastPropertyId of 4 there points at isLocked.
   */
  public static final Property order = new Property(1, 2, int.class, "order");
  public static final Property name = new Property(2, 3, String.class, "name");
  public static final Property isLocked = new Property(3, 4, boolean.class, "isLocked");

  /**
   * Listed in position order, id first, the same order as each Property's first argument.
   */
  public static final Property[] __ALL_PROPERTIES = new Property[]{
      id,
      order,
      name,
      isLocked
  };
  public static final Property __ID_PROPERTY = id;
  public static final SeriesMainCategoryUi_ __INSTANCE = new SeriesMainCategoryUi_();

  @Override
  public Class<SeriesMainCategoryUi> getEntityClass() {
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
   * The id getter and the cursor factory are fields declared further down. They are set during
   * class initialization, before any caller can reach these methods through __INSTANCE.
   */
  @Override
  public IdGetter<SeriesMainCategoryUi> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<SeriesMainCategoryUi> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Reads the id directly from the object, giving the store a way to read an entity's id without
   * reflection.
   */
  @Internal
  static final class SeriesMainCategoryUiIdGetter implements IdGetter<SeriesMainCategoryUi> {
    @Override
    public long getId(SeriesMainCategoryUi object) {
      return object.getId();
    }
  }

  @Internal
  static final SeriesMainCategoryUiIdGetter __ID_GETTER = new SeriesMainCategoryUiIdGetter();

  /**
   * Hands the store a factory that builds this entity's cursors for each transaction.
   */
  public static final CursorFactory<SeriesMainCategoryUi> __CURSOR_FACTORY = new SeriesMainCategoryUiCursor.Factory();
}
