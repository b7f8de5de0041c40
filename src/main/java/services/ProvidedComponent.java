/*
 * An empty class with no members, so its instances carry no state.
 */
package services;

public class ProvidedComponent {
}
