package unnamed;

/**
 * The data of the sample that a sampler plays and its views show: how it is stretched, and its parts (found by their
 * type, e.g. the {@link ParamLookup} of its parameters).
 */
public interface SampleData
{
   StretchMode getStretchMode();

   /** The part of the data of the type, or null when it has none. */
   <T> T getComponent(Class<T> type);
}
