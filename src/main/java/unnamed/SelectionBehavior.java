package unnamed;

/**
 * How a kit device treats the selection of its slots, as it chooses from the state of the kit
 * ({@link DeviceDefinition#selectBehavior(DrumKit)}).
 */
public interface SelectionBehavior
{
}
