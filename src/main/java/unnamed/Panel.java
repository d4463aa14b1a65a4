package unnamed;

/**
 * A panel, as the resource, mixer and device code names it: a widget that keeps its own keyboard focus
 * ({@link PanelBase} is one).
 */
public interface Panel {
}
