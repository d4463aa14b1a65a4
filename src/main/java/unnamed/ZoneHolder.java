/*
 * Exposes the Zone that an implementing object refers to.
 */
package unnamed;

public interface ZoneHolder {

    Zone getZone();
}
