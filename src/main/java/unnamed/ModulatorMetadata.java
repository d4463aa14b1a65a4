package unnamed;

/** Metadata of a modulator file: such files belong to the program or a package, and are not renamed by the user. */
public interface ModulatorMetadata
{
}
