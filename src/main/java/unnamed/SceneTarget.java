package unnamed;

/** The scene that a detail editor shows: the names and values bound to it, shown in the editor's header and body. */
public interface SceneTarget extends Preferred
{
   Bindings getBindings();
}
