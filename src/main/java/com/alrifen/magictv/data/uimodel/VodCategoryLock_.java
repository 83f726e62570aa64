/*
 * Holds the static metadata ObjectBox needs for VodCategoryLock: entity id 7, its name and class,
 * an id property and one string property, the id getter and the cursor factory. All of it is
 * reached through the __INSTANCE that MyObjectBox registers. Each Property pairs its position with
 * the model property id from getModel, where categoryName is id 2.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties for "VodCategoryLock".
 * Note that you should not reference things annotated with @Internal.
 */
public final class VodCategoryLock_ implements EntityInfo<VodCategoryLock> {

  public static final String __DB_NAME = "VodCategoryLock";
  /**
   * Must equal the entity id 7 that MyObjectBox.getModel gives VodCategoryLock.
   */
  public static final int __ENTITY_ID = 7;
  public static final String __ENTITY_NAME = "VodCategoryLock";
  public static final Class<VodCategoryLock> __ENTITY_CLASS = VodCategoryLock.class;

  // Leave initializing properties here, on top, so that "id" is usable below
  public static final Property id = new Property(0, 1, long.class, "id", true, "id");
  /**
   * The only field besides id: position 1, model id 2, the same id that getModel lists as this
   * entity's lastPropertyId.
   */
  public static final Property categoryName = new Property(1, 2, String.class, "categoryName");

  /**
   * Lists id first, then categoryName, matching each Property's first argument.
   */
  public static final Property[] __ALL_PROPERTIES = new Property[]{
      id,
      categoryName
  };
  public static final Property __ID_PROPERTY = id;
  public static final VodCategoryLock_ __INSTANCE = new VodCategoryLock_();

  @Override
  public Class<VodCategoryLock> getEntityClass() {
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
   * Returns the getter instance created below, which reads the id straight off the object.
   */
  @Override
  public IdGetter<VodCategoryLock> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<VodCategoryLock> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Reads the id directly from the object, which the store uses to tell whether an object already
   * has an id.
   */
  @Internal
  static final class VodCategoryLockIdGetter implements IdGetter<VodCategoryLock> {
    @Override
    public long getId(VodCategoryLock object) {
      return object.getId();
    }
  }

  @Internal
  static final VodCategoryLockIdGetter __ID_GETTER = new VodCategoryLockIdGetter();

  /**
   * Supplies the cursors that write VodCategoryLock objects; the store obtains it through
   * getCursorFactory.
   */
  public static final CursorFactory<VodCategoryLock> __CURSOR_FACTORY = new VodCategoryLockCursor.Factory();
}
