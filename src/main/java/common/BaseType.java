/*
 * Abstract base class with no members; it adds no state or behavior.
 */
package common;

public abstract class BaseType {
}
