package com.alrifen.magictv.data.uimodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for {@link VodCategoryUi}.
 */
public final class VodCategoryUiCursor extends Cursor<VodCategoryUi> {

    @Internal
    static final class Factory implements CursorFactory<VodCategoryUi> {
        @Override
        public Cursor<VodCategoryUi> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new VodCategoryUiCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final VodCategoryUi_.VodCategoryUiIdGetter ID_GETTER = VodCategoryUi_.__ID_GETTER;

    /**
     * Ids come from VodCategoryUi_, so this cursor and the metadata agree on where each field is
     * stored.
     */
    private static final int __ID_order = VodCategoryUi_.order.id;
    private static final int __ID_name = VodCategoryUi_.name.id;
    private static final int __ID_isLocked = VodCategoryUi_.isLocked.id;


    public VodCategoryUiCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VodCategoryUi_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VodCategoryUi entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(VodCategoryUi entity) {
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;

        // One call writes everything: the name in the first string slot, order and isLocked (1 or
        // 0) in the long slots. Every other slot has property id 0 and is skipped.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, name, 0, null, 0, null, 0, null,
                __ID_order, entity.getOrder(), __ID_isLocked, entity.isLocked() ? 1 : 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // A new entity with id 0 carries its assigned id after the put.
        entity.setId(__assignedId);

        return __assignedId;
    }
}
