package unnamed;

/** Where resource panels are shown (a browser pane, an inspector); panels are created into it. */
public interface PanelContainer {
}
