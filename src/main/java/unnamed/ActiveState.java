/*
 * Adds to the shared state properties a single flag telling whether the state is active.
 */
package unnamed;

public interface ActiveState extends StateProperties {

    boolean isActive();
   
}
