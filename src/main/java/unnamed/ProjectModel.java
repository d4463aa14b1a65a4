package unnamed;

import com.drarovan.flt.document.core.master.TextParameter;
import com.drarovan.ramona.core.ModelRoot;

/**
 * The root of a project's model object hierarchy: a named object that holds the project's name, attached to the
 * project's object engine, whose member changes go into the project's undo history (see
 * {@link EventSink#getDocumentState()}).
 */
public final class ProjectModel extends TextParameter implements ModelRoot
{
   private ProjectModel(final EventSink document)
   {
      this.document = document;
   }

   /** A root for the document, with the document's name, set up and not yet attached. */
   static ProjectModel create(final EventSink document, final String name)
   {
      final ProjectModel root = new ProjectModel(document);
      root.init(name, 0);
      root.finishSetup();
      return root;
   }

   @Override
   public EventSink getUndoHistory()
   {
      return document;
   }

   private final EventSink document;
}
