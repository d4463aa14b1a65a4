package unnamed;

/** A pane that shows a track presenter, and so stands for its selection. */
public interface PresenterPane
{
   AbstractTrackPresenter getPresenter();
}
