package unnamed;

/**
 * A plug-in value that is identified by a numeric device id (every {@link IntParameterBase} is one).
 */
public interface DeviceIdNode {

   int getValue();
}
