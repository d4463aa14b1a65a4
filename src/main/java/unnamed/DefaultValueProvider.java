/*
 * Shared singleton value model that reports every value as a default, writes new values directly
 * into the holder's raw value, and returns an empty value source when asked for a default.
 */
package unnamed;

/**
 * Singleton value model whose values count as defaults.
 */
public class DefaultValueProvider extends ValueModel {

    /**
     * Created eagerly, and the constructor is private, so getInstance always hands out this one
     * instance.
     */
    private static final DefaultValueProvider INSTANCE = new DefaultValueProvider();

    public static DefaultValueProvider getInstance() {
        return INSTANCE;
    }

    private DefaultValueProvider() {
    }

    @Override
    public boolean isDefault() {
        return true;
    }

    @Override
    public void setValue(ValueHolder valueHolder, double newValue) {
        valueHolder.setRawValue(newValue);
    }

    @Override
    public ValueSource createDefault(EventSink donor) {
        return ValueSources.none();
    }
}
