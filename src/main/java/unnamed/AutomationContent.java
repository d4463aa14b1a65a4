package unnamed;

/** The automation of a clip or track as a stretch of time, as the clipboard writes it. */
public interface AutomationContent extends ClipContent
{
}
