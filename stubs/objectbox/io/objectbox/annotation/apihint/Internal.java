/*
 * Stand-in for ObjectBox's @Internal marker (part of the small in-memory ObjectBox replacement in
 * stubs/objectbox): it marks members that only the generated files and the stand-in itself use.
 */
package io.objectbox.annotation.apihint;

public @interface Internal {
}
