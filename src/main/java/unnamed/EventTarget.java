package unnamed;

/** What an event popup edits: the event (or the part of an event) the user picked. */
public interface EventTarget
{
}
