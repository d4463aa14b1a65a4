package unnamed;

/** Clipboard content as a visitor of insertion points: it answers each visit with the paste to do there. */
public interface PasteHandler extends InsertionVisitor
{
}
