package com.alrifen.magictv.data.uimodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "SeriesMainCategoryUi".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class SeriesMainCategoryUiCursor extends Cursor<SeriesMainCategoryUi> {
  /**
   * Held once here, so getId does not go through SeriesMainCategoryUi_ on every call.
   */
  private static final SeriesMainCategoryUi_.SeriesMainCategoryUiIdGetter ID_GETTER = SeriesMainCategoryUi_.__ID_GETTER;

  /**
   * Model property ids written with each put: order resolves to 2, name to 3 and isLocked to 4.
   */
  private final static int __ID_order = SeriesMainCategoryUi_.order.id;
  private final static int __ID_name = SeriesMainCategoryUi_.name.id;
  private final static int __ID_isLocked = SeriesMainCategoryUi_.isLocked.id;

  public SeriesMainCategoryUiCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, SeriesMainCategoryUi_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(SeriesMainCategoryUi entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(SeriesMainCategoryUi entity) {
    String name = entity.getName();
    // A null name is passed with property id 0, so that slot is skipped.
    int __id3 = name != null ? __ID_name : 0;

    // One string and two numbers; isLocked is stored as 1 for true and 0 for false.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id3, name, 0, null, 0, null, 0, null,
        __ID_order, entity.getOrder(), __ID_isLocked, entity.isLocked() ? 1 : 0, 0, 0,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0);
    // The id returned by the store is written back onto the entity and also returned.
    entity.setId(__assignedId);
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<SeriesMainCategoryUi> {
    @Override
    public Cursor<SeriesMainCategoryUi> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new SeriesMainCategoryUiCursor(tx, cursor, boxStore);
    }
  }
}
