/*
 * Writes LiveCategoryUi entities into an ObjectBox store. put sends the name, the order and the
 * lock flag in a single native collect call and stores the returned id on the entity. The Factory
 * lets the store create this cursor inside a transaction, and getId reads an entity's id through
 * the generated id getter.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class LiveCategoryUiCursor extends Cursor<LiveCategoryUi> {

    private final static LiveCategoryUi_.LiveCategoryUiIdGetter ID_GETTER = LiveCategoryUi_.__ID_GETTER;

    private final static int __ID_order = LiveCategoryUi_.order.id;

    private final static int __ID_name = LiveCategoryUi_.name.id;

    private final static int __ID_isLocked = LiveCategoryUi_.isLocked.id;

    @Override
    public long getId(LiveCategoryUi entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LiveCategoryUi entity) {
        String name = entity.getName();
        // A null name gets property id 0, so its slot is skipped rather than written.
        int __id2 = name != null ? __ID_name : 0;

        // One call flagged both FIRST and COMPLETE writes the whole entity. isLocked goes in as 1
        // for true and 0 for false, and the zero pairs fill unused slots.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, name, 0, null, 0, null, 0, null,
                __ID_order, entity.getOrder(), __ID_isLocked, entity.isLocked() ? 1 : 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // Written back so that a new entity, put with id 0, carries the id the store assigned.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public LiveCategoryUiCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LiveCategoryUi_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<LiveCategoryUi> {
        @Override
        public Cursor<LiveCategoryUi> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LiveCategoryUiCursor(tx, cursor, boxStore);
        }
    }

}
