/*
 * Empty interface that extends Settings and adds no members of its own.
 */
package unnamed;

public interface ViewSettings extends Settings {
}
