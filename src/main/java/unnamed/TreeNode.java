package unnamed;

/**
 * A node of the window tree that shows a selection: its presenter and the selection's properties.
 */
public interface TreeNode
{
    AbstractTrackPresenter getPresenter();

    SelectionTarget getProperties();

    boolean isVisible();
}
