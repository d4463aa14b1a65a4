package unnamed;

import com.drarovan.base.io.DataStream;

/** A sample resource that plays one sample as it is (neither sliced nor a multisample), from its sample file. */
public abstract class SingleSampleResource extends Sample
{
   protected SingleSampleResource()
   {
   }

   /** The sample file of the resource. */
   public abstract SampleFileEntry getSampleFile();

   /** The sample file as the resource holds it: its content. */
   public interface SampleFileEntry
   {
      Payload getPayload();
   }

   /** The content of a sample file: the stream it is read from (null while the file is missing). */
   public interface Payload
   {
      DataStream getFile();
   }
}
