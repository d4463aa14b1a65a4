package unnamed;

/** A component whose connections go to its endpoint. */
public interface EndpointOwner {
   Endpoint getEndpoint();
}
