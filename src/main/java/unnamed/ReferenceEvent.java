package unnamed;

/**
 * The kind of events that event clipboard content holds (copied from a note editor, an automation editor, a
 * marker lane, an audio editor): pasting it needs a target that takes events of that kind.
 */
public enum ReferenceEvent
{
   NOTE,
   AUTOMATION_POINT,
   MARKER,
   AUDIO_EVENT,
   EXPRESSION_POINT;

   /** The kind of the given event class's events, by the class's simple name; null when it is none of them. */
   public static ReferenceEvent forEventClass(final Class<?> eventClass)
   {
      final String name = eventClass.getSimpleName().toLowerCase(java.util.Locale.ROOT);
      if (name.contains("note"))
         return NOTE;
      if (name.contains("marker"))
         return MARKER;
      if (name.contains("expression"))
         return EXPRESSION_POINT;
      if (name.contains("audio") || name.contains("clip"))
         return AUDIO_EVENT;
      if (name.contains("point") || name.contains("automation"))
         return AUTOMATION_POINT;
      return null;
   }
}
