package unnamed;

/**
 * The listeners of the value of one {@link IntValueObject}, told of each change as a {@link ValueContext}.
 */
public class IntValueListeners extends ChangeNotifier {
}
