/*
 * Property set that also supplies a display name string.
 */
package unnamed;

public interface NamedProperties extends PropertySet {
    String getDisplayName();

}
