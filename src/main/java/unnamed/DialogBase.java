package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ReferenceHolder;
import com.drarovan.ramona.expression.eval.EvalContext;

/**
 * The base of the generated dialog widgets (save an audio loop, save an automation clip): a widget that others may
 * reference once its creation is complete, and whose expressions are evaluated in a context that names what the
 * dialog edits ({@link #fillEvalContext(EvalContext)}; a subclass keeps the context it made until
 * {@link #clearEvalContext()}).
 */
public abstract class DialogBase extends Widget
{
   protected DialogBase()
   {
   }

   /**
    * Runs once the dialog's factory has set it up: completes its creation and creates the fields of its form
    * ({@link #createFields()}; subclasses then load what they show).
    */
   public void afterInit()
   {
      if (!isInitialized())
         completeInit();
      if (!fieldsCreated)
      {
         fieldsCreated = true;
         createFields();
      }
   }

   // ---- the form: labelled fields, one under the other

   /** A field of the dialog's form: its label, what it edits, the values offered for it, and its height in rows. */
   public record FormField(String labelKey, String label, Object value, java.util.List<String> choices, int rows)
   {
   }

   /** The hook where a dialog adds the fields of its form (a dialog without a form adds none). */
   protected void createFields()
   {
   }

   /** Adds a text field with the label (a resource key) that edits the value. */
   protected void addTextField(final String labelKey, final ParamSource value)
   {
      addField(new FormField(labelKey, ActionRegistry.getString(labelKey), value, java.util.List.of(), 1), value);
   }

   /**
    * Adds a field of tags with the label (a resource key) that edits the tags: the given tags and those the provider
    * knows are offered ({@code filter}: only the offered tags containing it, null for all), in a box of the rows.
    */
   protected void addTagsField(final String labelKey, final TagsParameter tags, final String[] offered,
                               final String filter, final int rows, final TagProvider provider)
   {
      assert Invariants.check(tags != null && rows > 0);
      final java.util.List<String> choices = new java.util.ArrayList<>();
      if (offered != null)
         java.util.Collections.addAll(choices, offered);
      if (provider != null)
         for (final String tag : provider.getTags())
            if (!choices.contains(tag))
               choices.add(tag);
      if (filter != null)
         choices.removeIf(tag -> !tag.contains(filter));
      addField(new FormField(labelKey, ActionRegistry.getString(labelKey), tags, choices, rows), null);
   }

   /**
    * Adds a field with the label (a resource key) where the category is chosen among the offered categories
    * ({@code otherAllowed}: whether one outside them may be entered).
    */
   protected void addCategoryField(final String labelKey, final CategoryParameter category, final String[] offered,
                                   final boolean otherAllowed)
   {
      assert Invariants.check(category != null);
      if (category instanceof final CategoryList list)
         list.setCategories(offered, otherAllowed);
      final java.util.List<String> choices = new java.util.ArrayList<>();
      if (offered != null)
         java.util.Collections.addAll(choices, offered);
      addField(new FormField(labelKey, ActionRegistry.getString(labelKey), category, choices, 1), category);
   }

   /** Adds the field to the form: its label, and the value's widget when the value is one. */
   private void addField(final FormField field, final Object widget)
   {
      fields.add(field);
      addChild(new TextLabel(field.label()));
      if (widget instanceof final ChildWindow child && child.getParent() == null)
         addChild(child);
   }

   /** Shows the dialog over the window of the given widget. */
   public void show(final ChildWindow parent)
   {
      showRelativeTo(parent);
   }

   /** Whether the dialog's invariants hold. */
   public boolean isConsistent()
   {
      return invariantsHold();
   }

   private final java.util.List<FormField> fields = new java.util.ArrayList<>();
   private boolean fieldsCreated;

   // ---- the members of a dialog by id, as its generated type reads them (the value stored for the member, when it is
   // ---- an object of the model; null while none is)

   public com.drarovan.ramona.core.MetadataHolder getTitleProperty()
   {
      return storedObject(7598);
   }

   public com.drarovan.ramona.core.MetadataHolder getIconProperty()
   {
      return storedObject(7605);
   }

   public com.drarovan.ramona.core.MetadataHolder getParentProperty()
   {
      return storedObject(7661);
   }

   public com.drarovan.ramona.core.MetadataHolder getContentProperty()
   {
      return storedObject(7716);
   }

   public com.drarovan.ramona.core.MetadataHolder getFieldsProperty()
   {
      return storedObject(7717);
   }

   public com.drarovan.ramona.core.MetadataHolder getButtonsProperty()
   {
      return storedObject(7718);
   }

   public com.drarovan.ramona.core.MetadataHolder getFocusProperty()
   {
      return storedObject(7719);
   }

   public com.drarovan.ramona.core.MetadataHolder getStyleProperty()
   {
      return storedObject(7722);
   }

   private com.drarovan.ramona.core.MetadataHolder storedObject(final int memberId)
   {
      return getStoredValue(memberId) instanceof final com.drarovan.ramona.core.MetadataHolder holder ? holder : null;
   }

   /** Whether the dialog is not disposed of. */
   public boolean isAlive()
   {
      return !isDisposed();
   }

   /** Whether a reference to the dialog may be made: its creation is complete and it is alive. */
   public boolean canBeReferenced()
   {
      return isInitialized() && isAlive();
   }

   /** A reference to the dialog, as expressions and bindings hold it. */
   public abstract ReferenceHolder getReferenceHolder();

   /** Whether the dialog's expressions have a context of their own (the base has none). */
   public boolean hasEvalContext()
   {
      return false;
   }

   /** The context of the dialog's expressions: a new one, filled, each time (subclasses keep theirs). */
   public EvalContext getEvalContext()
   {
      assert Invariants.check(hasEvalContext());
      return createEvalContext();
   }

   /** Makes a context and fills it with the names the dialog defines. */
   protected EvalContext createEvalContext()
   {
      final EvalContext context = new EvalContext();
      fillEvalContext(context);
      return context;
   }

   /** Defines the dialog's names in the context: the dialog itself as "dialog" (subclasses add what they edit). */
   protected void fillEvalContext(final EvalContext context)
   {
      assert Invariants.check(context != null);
      context.define("dialog", this);
   }

   /** Forgets the context made (subclasses drop theirs): what shows expression values is painted again. */
   protected void clearEvalContext()
   {
      invalidate();
   }

   /** Checks the dialog's invariants (those of the widget). */
   public void checkInvariants() throws InvariantFailedException
   {
      validate();
   }
}
