package unnamed;

/**
 * The event thread that a clip being edited on a timeline posts its repaints to (a {@link
 * com.drarovan.base.async.UiDispatcher} under the name the clip editors give it).
 */
public interface EventDispatcher extends com.drarovan.base.async.UiDispatcher
{
}
