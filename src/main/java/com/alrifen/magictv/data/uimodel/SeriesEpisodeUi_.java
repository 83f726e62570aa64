/*
 * Holds the static metadata ObjectBox needs for SeriesEpisodeUi: entity id 10, its name and class,
 * seven Property descriptors, the id getter and the cursor factory, exposed through the __INSTANCE
 * that MyObjectBox registers. Each Property pairs its position in declaration order with the model
 * property id from getModel. SeriesEpisodeUiCursor reads those ids to tag the values it writes.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties for "SeriesEpisodeUi".
 * Note that you should not reference things annotated with @Internal.
 */
public final class SeriesEpisodeUi_ implements EntityInfo<SeriesEpisodeUi> {

  public static final String __DB_NAME = "SeriesEpisodeUi";
  /**
   * Entity id 10 is also the last entity id that MyObjectBox.getModel records, together with the
   * same uid.
   */
  public static final int __ENTITY_ID = 10;
  public static final String __ENTITY_NAME = "SeriesEpisodeUi";
  public static final Class<SeriesEpisodeUi> __ENTITY_CLASS = SeriesEpisodeUi.class;

  // Leave initializing properties here, on top, so that "id" is usable below
  public static final Property id = new Property(0, 1, long.class, "id", true, "id");
  /**
   * From here the model ids run one ahead of the positions, until coverLink and isLocked break the
   * pattern below.
   */
  public static final Property seriesId = new Property(1, 2, long.class, "seriesId");
  public static final Property order = new Property(2, 3, int.class, "order");
  public static final Property name = new Property(3, 4, String.class, "name");
  public static final Property link = new Property(4, 5, String.class, "link");
  /**
   * coverLink is at position 5 with model id 7, and isLocked is at position 6 with model id 6.
   * Swapping either number would tag values under another field's id.
   */
  public static final Property coverLink = new Property(5, 7, String.class, "coverLink");
  public static final Property isLocked = new Property(6, 6, boolean.class, "isLocked");

  /**
   * Listed in position order, so coverLink comes before isLocked even though its model id is
   * higher.
   */
  public static final Property[] __ALL_PROPERTIES = new Property[]{
      id,
      seriesId,
      order,
      name,
      link,
      coverLink,
      isLocked
  };
  public static final Property __ID_PROPERTY = id;
  public static final SeriesEpisodeUi_ __INSTANCE = new SeriesEpisodeUi_();

  @Override
  public Class<SeriesEpisodeUi> getEntityClass() {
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

  @Override
  public IdGetter<SeriesEpisodeUi> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<SeriesEpisodeUi> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Returns the object's own id. SeriesEpisodeUiCursor.getId calls this through its cached
   * reference to __ID_GETTER.
   */
  @Internal
  static final class SeriesEpisodeUiIdGetter implements IdGetter<SeriesEpisodeUi> {
    @Override
    public long getId(SeriesEpisodeUi object) {
      return object.getId();
    }
  }

  @Internal
  static final SeriesEpisodeUiIdGetter __ID_GETTER = new SeriesEpisodeUiIdGetter();

  /**
   * Supplies the store with cursors of type SeriesEpisodeUiCursor, which perform this entity's
   * puts.
   */
  public static final CursorFactory<SeriesEpisodeUi> __CURSOR_FACTORY = new SeriesEpisodeUiCursor.Factory();
}
