package unnamed;

import com.drarovan.flt.document.core.master.NamedParameterDescriptor;
import com.drarovan.flt.document.core.master.ProjectTrackGroup;
import com.drarovan.flt.document.core.master.TextParameter;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ModelRoot;

/**
 * The root of a project's model object hierarchy: a named object that holds the project's name and its root track
 * group (so the project's tracks lie below it), attached to the project's object engine, whose member changes go into
 * the project's undo history (see {@link EventSink#getDocumentState()}).
 */
public final class ProjectModel extends TextParameter implements ModelRoot
{
   /** The class of project roots: a named entry that holds the root track group. */
   public static final NamedParameterDescriptor TYPE = new NamedParameterDescriptor("project", -29001)
   {
      {
         setSuperClass(NamedParameterDescriptor.INSTANCE);
      }

      @Override
      public Class getInstanceClass()
      {
         return ProjectModel.class;
      }

      /** The name and flags are the super class's members. */
      @Override
      protected void collectFields(final java.util.List fields)
      {
      }
   };
   /** The project's root track group, or none while the project has no tracks. */
   public static final FileItemParameter ROOT_GROUP = new FileItemParameter("root_group", -29002, TYPE,
      ProjectTrackGroup.TYPE, ReferenceStrength.STRONG, "root_group", true, 0);
   /** The project's tempo (beats per minute), as {@link AudioRecorder#getTempo} gives it. */
   public static final DoubleDescriptor TEMPO = new DoubleDescriptor("tempo", -29014, TYPE, null, 0, null, null)
   {
      @Override
      public Object getValue(final MetadataTarget object)
      {
         return AudioRecorder.getTempo(((ProjectModel) object).document);
      }
   };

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
   public ContextAccess getContextAccess()
   {
      return TYPE;
   }

   @Override
   public EventSink getUndoHistory()
   {
      return document;
   }

   private final EventSink document;
}
