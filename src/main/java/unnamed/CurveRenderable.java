/*
 * Marker subtype of Renderable that declares no methods of its own.
 */
package unnamed;

public interface CurveRenderable extends Renderable {
}
