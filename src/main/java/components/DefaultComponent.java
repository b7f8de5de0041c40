/*
 * Empty concrete class with no fields, constructor logic or methods.
 */
package components;

public class DefaultComponent {
}
