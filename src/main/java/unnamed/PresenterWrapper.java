package unnamed;

/** A panel that shows a track presenter: the presenter and the window of its content. */
public interface PresenterWrapper
{
   AbstractTrackPresenter asPresenter();

   /** The window that shows the presenter's content. */
   ChildWindow getContent();
}
