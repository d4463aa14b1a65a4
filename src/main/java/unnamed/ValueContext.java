package unnamed;

public class ValueContext {
}
