/*
 * Writes VodUi objects into ObjectBox with two native calls on one cursor. The four string fields
 * go first, then the two nullable integers and the favorite flag. The factory builds a cursor
 * bound to a transaction. The property ids come from VodUi_, so both classes must describe the
 * same layout, and put stores the returned id back into the entity.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for {@link VodUi}.
 */
public final class VodUiCursor extends Cursor<VodUi> {

    @Internal
    static final class Factory implements CursorFactory<VodUi> {
        @SuppressWarnings("unchecked")
        @Override
        public Cursor<VodUi> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new VodUiCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final VodUi_.VodUiIdGetter ID_GETTER = VodUi_.__ID_GETTER;

    private static final int __ID_categoryKey = VodUi_.categoryKey.id;
    private static final int __ID_name = VodUi_.name.id;
    private static final int __ID_imageUrl = VodUi_.imageUrl.id;
    private static final int __ID_streamId = VodUi_.streamId.id;
    private static final int __ID_streamType = VodUi_.streamType.id;
    private static final int __ID_containerExtension = VodUi_.containerExtension.id;
    private static final int __ID_inFavorite = VodUi_.inFavorite.id;


    public VodUiCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VodUi_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VodUi entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(VodUi entity) {
        int __id2;
        String imageUrl = entity.getImageUrl();
        // A property id of 0 tells the collect call to skip that slot, so a null string is left
        // out of the record rather than stored.
        __id2 = imageUrl != null ? __ID_imageUrl : 0;
        String streamType = entity.getStreamType();
        int __id3 = streamType != null ? __ID_streamType : 0;
        String containerExtension = entity.getContainerExtension();
        int __id7 = containerExtension != null ? __ID_containerExtension : 0;

        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;

        // PUT_FLAG_FIRST opens the record and PUT_FLAG_COMPLETE on the second call closes it, so
        // these two calls must stay in this order.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, name, __id2, imageUrl, __id3, streamType, __id7, containerExtension);

        Integer categoryKey = entity.getCategoryKey();
        int __id5 = categoryKey != null ? __ID_categoryKey : 0;
        Integer streamId = entity.getStreamId();
        int __id6 = streamId != null ? __ID_streamId : 0;
        // An entity id of 0 gets a new id. A null Integer passes id 0 and value 0, so that field
        // is skipped, and the trailing 0, 0 is an unused slot. For example, with categoryKey 3,
        // streamId null and inFavorite true, only categoryKey=3 and inFavorite=1 are written.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, __id5 != 0 ? categoryKey : 0,
                __id6, __id6 != 0 ? streamId : 0,
                __ID_inFavorite, entity.isInFavorite() ? 1 : 0,
                0, 0);
        entity.setId(__assignedId);

        return __assignedId;
    }
}
