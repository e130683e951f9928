// Stand-in for a library value store (created empty; nothing reads it).
package store;

public final class ValueStore {
}
