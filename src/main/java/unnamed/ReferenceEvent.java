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
}
