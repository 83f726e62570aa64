/*
 * Writes SeriesCategoryUi objects into an ObjectBox store. put flattens one object's fields into a
 * single native collect call, tagging each value with a property id cached from SeriesCategoryUi_.
 * It then stores the returned id back on the object. The nested Factory is what SeriesCategoryUi_
 * exposes, so the store can build a cursor for a given transaction and native handle.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "SeriesCategoryUi".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class SeriesCategoryUiCursor extends Cursor<SeriesCategoryUi> {
  private static final SeriesCategoryUi_.SeriesCategoryUiIdGetter ID_GETTER = SeriesCategoryUi_.__ID_GETTER;

  /**
   * These property ids are copied once, at class load, from the generated properties:
   * mainCategoryId resolves to 5, order to 2, name to 3 and isLocked to 4.
   */
  private final static int __ID_mainCategoryId = SeriesCategoryUi_.mainCategoryId.id;
  private final static int __ID_order = SeriesCategoryUi_.order.id;
  private final static int __ID_name = SeriesCategoryUi_.name.id;
  private final static int __ID_isLocked = SeriesCategoryUi_.isLocked.id;

  public SeriesCategoryUiCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, SeriesCategoryUi_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(SeriesCategoryUi entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(SeriesCategoryUi entity) {
    String name = entity.getName();
    // A null name is sent with property id 0, which marks the string slot as unused so nothing is
    // stored for it. A non-null name goes under id 3.
    int __id3 = name != null ? __ID_name : 0;

    // Four string slots come first, and only the first holds name. Three id/value pairs follow,
    // carrying mainCategoryId, order and isLocked, with true sent as 1 and false as 0. Every
    // remaining slot is zero-filled. The flags mark this single call as both the first and the
    // complete part of the put.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id3, name, 0, null, 0, null, 0, null,
        __ID_mainCategoryId, entity.getMainCategoryId(), __ID_order, entity.getOrder(), __ID_isLocked, entity.isLocked() ? 1 : 0,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0);
    // Writing the assigned id back onto the object means a later put of the same object updates
    // that record instead of adding a new one.
    entity.setId(__assignedId);
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<SeriesCategoryUi> {
    @Override
    public Cursor<SeriesCategoryUi> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new SeriesCategoryUiCursor(tx, cursor, boxStore);
    }
  }
}
