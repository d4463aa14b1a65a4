package unnamed;

/** Something that holds a service that can be started and stopped (the service an expandable item runs). */
public interface ServiceHolder
{
   /** A service that runs between its start and its stop. */
   interface Service
   {
      void start();

      void stop();
   }

   /** The service held. */
   Service getHandle();
}
