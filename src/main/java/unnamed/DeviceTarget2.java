package unnamed;

/** A model object that device actions are applied to (the object whose devices an action changes). */
public interface DeviceTarget2 {
}
