/*
 * Derives cosine and sine through Math from the single angle an implementer supplies.
 */
package unnamed;

public interface CosSinProvider {

    double angle();

    default double cos() {
        return Math.cos(angle());
    }

    default double sin() {
        return Math.sin(angle());
    }

}
