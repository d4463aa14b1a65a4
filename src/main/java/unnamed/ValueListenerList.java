package unnamed;

/**
 * Another name for {@link ChangeNotifier}: the listeners of one value of one object, told of each change as a
 * {@link ValueContext}.
 */
public class ValueListenerList extends ChangeNotifier {
}
