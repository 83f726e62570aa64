/*
 * Stand-in for ObjectBox's Transaction (part of the in-memory ObjectBox replacement in
 * stubs/objectbox). The stand-in has no transactions: every box call runs under the store's
 * lock. This only exists because the generated cursors pass one along.
 */
package io.objectbox;

public final class Transaction {

    Transaction() {
    }
}
