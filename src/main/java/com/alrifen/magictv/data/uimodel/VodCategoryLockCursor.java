package com.alrifen.magictv.data.uimodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "VodCategoryLock".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class VodCategoryLockCursor extends Cursor<VodCategoryLock> {
  /**
   * Held once here, so getId does not go through VodCategoryLock_ on every call.
   */
  private static final VodCategoryLock_.VodCategoryLockIdGetter ID_GETTER = VodCategoryLock_.__ID_GETTER;

  /**
   * The only value written besides the id: categoryName, property id 2.
   */
  private final static int __ID_categoryName = VodCategoryLock_.categoryName.id;

  public VodCategoryLockCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, VodCategoryLock_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(VodCategoryLock entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(VodCategoryLock entity) {
    String categoryName = entity.getCategoryName();
    // A null name is passed with property id 0, so that slot is skipped.
    int __id2 = categoryName != null ? __ID_categoryName : 0;

    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id2, categoryName, 0, null, 0, null, 0, null,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0);
    // The id returned by the store is written back onto the entity and also returned.
    entity.setId(__assignedId);
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<VodCategoryLock> {
    @Override
    public Cursor<VodCategoryLock> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new VodCategoryLockCursor(tx, cursor, boxStore);
    }
  }
}
