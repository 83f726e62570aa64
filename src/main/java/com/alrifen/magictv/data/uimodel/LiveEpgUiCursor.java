/*
 * Writes LiveEpgUi entities into an ObjectBox store. Each collect400000 call carries four string
 * slots and the entity has five strings, so put splits the write into two calls. The first,
 * flagged PUT_FLAG_FIRST with id 0, sends liveEpgId, the title, the description and the start
 * time. The second, flagged PUT_FLAG_COMPLETE, sends the end time with the entity's id and returns
 * the id the store assigned.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class LiveEpgUiCursor extends Cursor<LiveEpgUi> {

    private final static LiveEpgUi_.LiveEpgUiIdGetter ID_GETTER = LiveEpgUi_.__ID_GETTER;

    private final static int __ID_liveEpgId = LiveEpgUi_.liveEpgId.id;

    private final static int __ID_programmeTitle = LiveEpgUi_.programmeTitle.id;

    private final static int __ID_programmeDescription = LiveEpgUi_.programmeDescription.id;

    private final static int __ID_startTime = LiveEpgUi_.startTime.id;

    private final static int __ID_endTime = LiveEpgUi_.endTime.id;

    @Override
    public long getId(LiveEpgUi entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LiveEpgUi entity) {
        String liveEpgId = entity.getLiveEpgId();
        // Each null string gets property id 0, so the store skips that slot instead of writing it.
        int __id2 = liveEpgId != null ? __ID_liveEpgId : 0;
        String programmeTitle = entity.getProgrammeTitle();
        int __id3 = programmeTitle != null ? __ID_programmeTitle : 0;
        String programmeDescription = entity.getProgrammeDescription();
        int __id4 = programmeDescription != null ? __ID_programmeDescription : 0;
        String startTime = entity.getStartTime();
        int __id5 = startTime != null ? __ID_startTime : 0;

        // The calls must run in this order: FIRST opens the record and COMPLETE closes it. Only
        // the final call carries the entity's id.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, liveEpgId, __id3, programmeTitle,
                __id4, programmeDescription, __id5, startTime);

        String endTime = entity.getEndTime();
        int __id6 = endTime != null ? __ID_endTime : 0;

        // The three unused string slots are passed as 0 and null.
        long __assignedId = collect400000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id6, endTime, 0, null, 0, null, 0, null);
        // Stored back on the entity, so a new entry knows its id after the put.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public LiveEpgUiCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LiveEpgUi_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<LiveEpgUi> {
        @Override
        public Cursor<LiveEpgUi> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LiveEpgUiCursor(tx, cursor, boxStore);
        }
    }

}
