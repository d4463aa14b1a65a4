package unnamed;

/** Something that takes the input for a track presenter, and so stands for its selection. */
public interface PresenterInputReceiver
{
   AbstractTrackPresenter getPresenter();
}
