/* Stand-in for Material's selection listener type, which no reachable registry serves. */
package unnamed;

public interface eo<S> {
}
