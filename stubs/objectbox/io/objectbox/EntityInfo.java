/*
 * Stand-in for ObjectBox's EntityInfo (part of the in-memory ObjectBox replacement in
 * stubs/objectbox): what a generated *_ file tells the store about its entity.
 */
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {

    Class<T> getEntityClass();

    String getEntityName();

    String getDbName();

    Property[] getAllProperties();

    Property getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();

    int getEntityId();
}
