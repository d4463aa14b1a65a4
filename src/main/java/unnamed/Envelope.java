package unnamed;

/** The envelope of a document element, as DocumentElement names it: an automation section's envelope. */
public interface Envelope extends com.drarovan.flt.document.core.master.Envelope, EnvelopeOwner
{
}
