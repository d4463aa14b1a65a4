package unnamed;

/** A panel that follows the licence state (the activation screens): it is told of trial updates. */
public interface PanelListener {
}
