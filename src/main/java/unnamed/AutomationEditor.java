package unnamed;

/**
 * An edit on automation points: the document it works in, the kind of selection it edits, and the access to the
 * document it makes its changes through.
 */
public interface AutomationEditor
{
   DocumentBase getDocument();

   DocumentSelectionKind getSelectionKind();

   DocumentAccess getDocumentAccess();
}
