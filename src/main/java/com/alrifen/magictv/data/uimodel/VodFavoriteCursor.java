package com.alrifen.magictv.data.uimodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for {@link VodFavorite}.
 */
public final class VodFavoriteCursor extends Cursor<VodFavorite> {

    @Internal
    static final class Factory implements CursorFactory<VodFavorite> {
        @Override
        public Cursor<VodFavorite> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new VodFavoriteCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final VodFavorite_.VodFavoriteIdGetter ID_GETTER = VodFavorite_.__ID_GETTER;

    /**
     * The id comes from VodFavorite_, so this cursor and the metadata agree on where vodName is
     * stored.
     */
    private static final int __ID_vodName = VodFavorite_.vodName.id;


    public VodFavoriteCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VodFavorite_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VodFavorite entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(VodFavorite entity) {
        String vodName = entity.getVodName();
        int __id2 = vodName != null ? __ID_vodName : 0;

        // The name is the only value besides the id; a null name goes in with property id 0 and is
        // skipped.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, vodName, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // A new entity with id 0 carries its assigned id after the put.
        entity.setId(__assignedId);

        return __assignedId;
    }
}
