/*
 * Declares one method, create, which returns an Object; each implementer decides what it builds.
 */
package supply;

public interface ObjectSupplier {

    Object create();
}
