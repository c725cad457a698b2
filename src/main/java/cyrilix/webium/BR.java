/*
 * Holds data-binding variable ids for this package; it declares none.
 */
package cyrilix.webium;

public class BR {
}
