/*
 * Marker interface declaring no methods; implementing it requires nothing.
 */
package core;

public interface Holder {
}
