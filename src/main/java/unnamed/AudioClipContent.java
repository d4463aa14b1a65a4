package unnamed;

/** The content of an audio clip: the events it plays, and where they are edited. */
public interface AudioClipContent
{
   EventSource getEventSource();

   /** The events of a clip's content, lane by lane. */
   interface EventSource
   {
      /** The editor of the events of the first lane; with create a lane is made when there is none, else null then. */
      ClipEditor getEditor(boolean create);
   }
}
