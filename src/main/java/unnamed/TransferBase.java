package unnamed;

/** A routing of audio from a source to a destination (port ids), with its flags. */
public interface TransferBase
{
   String getSource();

   String getDestination();

   int getFlags();
}
