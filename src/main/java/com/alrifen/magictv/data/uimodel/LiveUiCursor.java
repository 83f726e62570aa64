/*
 * Writes LiveUi entities into an ObjectBox store. put sends the nullable string properties in a
 * first native collect call, then sends the numeric and flag values with the entity id in a second
 * call, and writes the returned id back into the entity. Property ids are copied from LiveUi_ into
 * static fields. The nested Factory lets ObjectBox build a cursor for a transaction.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class LiveUiCursor extends Cursor<LiveUi> {

    private final static LiveUi_.LiveUiIdGetter ID_GETTER = LiveUi_.__ID_GETTER;

    private final static int __ID_categoryKey = LiveUi_.categoryKey.id;

    private final static int __ID_name = LiveUi_.name.id;

    private final static int __ID_imageUrl = LiveUi_.imageUrl.id;

    private final static int __ID_streamId = LiveUi_.streamId.id;

    private final static int __ID_streamType = LiveUi_.streamType.id;

    private final static int __ID_egpId = LiveUi_.egpId.id;

    private final static int __ID_inFavorite = LiveUi_.inFavorite.id;

    @Override
    public long getId(LiveUi entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LiveUi entity) {
        String name = entity.getName();
        // A property id of 0 is passed in place of the real one when the value is null, so that
        // slot is left unset.
        int __id5 = name != null ? __ID_name : 0;
        String imageUrl = entity.getImageUrl();
        int __id6 = imageUrl != null ? __ID_imageUrl : 0;
        String streamType = entity.getStreamType();
        int __id8 = streamType != null ? __ID_streamType : 0;
        String egpId = entity.getEgpId();
        int __id9 = egpId != null ? __ID_egpId : 0;

        // Flag 1 opens the put with id 0 and the four strings. The following call, with flag 2,
        // finishes it.
        collect400000(cursor, 0, 1, __id5, name, __id6, imageUrl, __id8, streamType, __id9, egpId);

        Integer categoryKey = entity.getCategoryKey();
        int __id2 = categoryKey != null ? __ID_categoryKey : 0;
        Integer streamId = entity.getStreamId();
        int __id7 = streamId != null ? __ID_streamId : 0;

        // The Integers use the same 0-id rule, e.g. a null streamId gives __id7 = 0 and value 0.
        // inFavorite is always written, as 1 or 0, and the last pair is an empty slot.
        long __assignedId = collect004000(cursor, entity.getId(), 2,
                __id2, __id2 != 0 ? categoryKey : 0,
                __id7, __id7 != 0 ? streamId : 0,
                __ID_inFavorite, entity.isInFavorite() ? 1 : 0,
                0, 0);
        // Written back so the entity carries the id the store returned.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public LiveUiCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LiveUi_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<LiveUi> {
        @Override
        public Cursor<LiveUi> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LiveUiCursor(tx, cursor, boxStore);
        }
    }

}
