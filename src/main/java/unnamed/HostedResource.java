package unnamed;

/** The capability of a sample resource that lives in a host (a library or a plug-in) rather than in the project. */
public interface HostedResource
{
}
