package unnamed;

public class LookupContext {
}
