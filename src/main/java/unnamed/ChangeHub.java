package unnamed;

/** {@link ChangeNotifier} under another name: the listeners of a value and the notification of its changes. */
public class ChangeHub extends ChangeNotifier
{
}
