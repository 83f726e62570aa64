/*
 * Writes SeriesEpisodeUi objects into an ObjectBox store. put gathers the three string fields and
 * three scalar fields into one native collect call, tagged with property ids cached from
 * SeriesEpisodeUi_. It then puts the id the store assigns back onto the object. The nested Factory
 * is handed out by SeriesEpisodeUi_ so the store can create a cursor for a transaction and native
 * handle.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "SeriesEpisodeUi".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class SeriesEpisodeUiCursor extends Cursor<SeriesEpisodeUi> {
  private static final SeriesEpisodeUi_.SeriesEpisodeUiIdGetter ID_GETTER = SeriesEpisodeUi_.__ID_GETTER;

  /**
   * Copied once from the generated properties: seriesId is 2, order 3, name 4, link 5, coverLink 7
   * and isLocked 6.
   */
  private final static int __ID_seriesId = SeriesEpisodeUi_.seriesId.id;
  private final static int __ID_order = SeriesEpisodeUi_.order.id;
  private final static int __ID_name = SeriesEpisodeUi_.name.id;
  private final static int __ID_link = SeriesEpisodeUi_.link.id;
  private final static int __ID_coverLink = SeriesEpisodeUi_.coverLink.id;
  private final static int __ID_isLocked = SeriesEpisodeUi_.isLocked.id;

  public SeriesEpisodeUiCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, SeriesEpisodeUi_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(SeriesEpisodeUi entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(SeriesEpisodeUi entity) {
    // Each string gets its real property id only when it is non-null. A null one is passed with id
    // 0 so its slot is skipped; for example, a null coverLink sends 0 instead of 7.
    String name = entity.getName();
    int __id3 = name != null ? __ID_name : 0;
    String link = entity.getLink();
    int __id4 = link != null ? __ID_link : 0;
    String coverLink = entity.getCoverLink();
    int __id5 = coverLink != null ? __ID_coverLink : 0;

    // name, link and coverLink fill three of the four string slots, in that order. seriesId, order
    // and isLocked (sent as 1 or 0) fill the numeric pairs, and all remaining slots are zeros. The
    // object's current id goes in alongside them.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id3, name, __id4, link, __id5, coverLink, 0, null,
        __ID_seriesId, entity.getSeriesId(), __ID_order, entity.getOrder(), __ID_isLocked, entity.isLocked() ? 1 : 0,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0);
    // Storing the assigned id on the object makes the next put of it update the same record.
    entity.setId(__assignedId);
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<SeriesEpisodeUi> {
    @Override
    public Cursor<SeriesEpisodeUi> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new SeriesEpisodeUiCursor(tx, cursor, boxStore);
    }
  }
}
