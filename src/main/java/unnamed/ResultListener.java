package unnamed;

/** Told the result of a dialog when it closes: the event is the {@link DialogResult} (the button that closed it). */
public interface ResultListener extends ValueListener<Object> {
}
