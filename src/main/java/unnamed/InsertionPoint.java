package unnamed;

import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A place where content can be inserted: by a paste, or by a drop of dragged data. A point is visited by a drop
 * target of its visitor kind ({@link #visitorClass()}); the target answers with the action that inserts there
 * ({@link #createAction}). Performing the action runs the point's hooks ({@link #onPrepare} ... {@link #onComplete}).
 * Points are values: two points of the same class are equal when every level of the class finds them the same.
 * <p>
 * The machine-renamed subclasses use several names for the same steps; each name here hands on to the next one,
 * so that a subclass may override whichever its code uses.
 */
public abstract class InsertionPoint extends InsertionPointBase implements DropTarget
{
   protected InsertionPoint()
   {
   }

   // -- the kind of visitor that inserts here ------------------------------------------------------------------

   /** The kind (interface) of drop target that can insert at this point. */
   public Class visitorClass()
   {
      return visitorType();
   }

   public Class visitorType()
   {
      return getTargetClass();
   }

   public Class getTargetClass()
   {
      return InsertionVisitor.class;
   }

   /** Whether the drop target is of the kind that inserts here. */
   public boolean isDroppable(final DropTarget dropTarget)
   {
      return dropTarget != null && visitorClass().isInstance(dropTarget);
   }

   // -- making the action ------------------------------------------------------------------------------------

   /**
    * Inserts the content here: performs the action that the content makes for this point; the listener hears of
    * the end (a failure when the content can't be inserted here).
    */
   public final void insertContent(final DropTarget content, final ModifierSet modifiers,
      final com.drarovan.base.async.ResultListener listener)
   {
      final InsertAction action = createAction(content, modifiers);
      if (action == null)
      {
         listener.onFailure(new IllegalStateException("The content can't be inserted at " + this));
         return;
      }
      action.perform(listener);
   }

   /**
    * Inserts the file here, as files dropped at a document point are: the track of the point takes it (as a clip or a
    * device, by its kind). False (and the listener, when given, hears of the failure) when the point has no track
    * or its track takes no edits.
    */
   public boolean insert(final com.drarovan.base.io.DataStream file, final ModifierSet modifiers,
      final com.drarovan.base.async.ResultListener listener)
   {
      final com.drarovan.flt.document.core.iface.TrackContext target =
         com.drarovan.flt.document.core.iface.clipboard.DocumentInsertionPoint.targetOf(this);
      if (file == null || target == null || target.isReadOnly() || target.isEditLocked() || !isDropAllowed())
      {
         if (listener != null)
            listener.onFailure(new IllegalStateException("The file can't be inserted at " + this));
         return false;
      }
      target.addFiles(new String[] { file.getFile().getPath() });
      if (listener != null)
         listener.onSuccess(file);
      return true;
   }

   /**
    * The action that the drop target does at this point with the modifiers, or null when it can't insert here.
    * The target may first move the insertion elsewhere ({@link InsertionVisitor#adaptPoint}).
    */
   public final InsertAction createAction(final DropTarget dropTarget, final ModifierSet modifiers)
   {
      InsertionPoint point = this;
      if (dropTarget instanceof InsertionVisitor visitor)
      {
         point = visitor.adaptPoint(this);
         if (point == null)
            return null;
         if (point != this)
            return point.createAction(dropTarget, modifiers);
      }
      if (dropTarget instanceof InsertionVisitor visitor)
      {
         final InsertionPoint redirected = adaptForModulatorGrid(visitor);
         if (redirected == null)
            return null;
         if (redirected != this)
            return redirected.createAction(dropTarget, modifiers);
         if (!canAccept(visitor))
            return null;
      }
      if (!isDropAllowed() || !isDroppable(dropTarget))
         return null;
      final ModifierSet flags = dropTarget instanceof InsertionVisitor visitor
         ? modifiers.plus(modifyFlags(visitor)) : modifiers;
      final Object result = acceptTarget(dropTarget, flags);
      return result instanceof InsertAction action ? action : null;
   }

   /** The action for a data source that is itself the drop target (clipboard content), or null. */
   public InsertAction createInsertAction(final DataSource source, final ModifierSet modifiers)
   {
      return source instanceof DropTarget target ? createAction(target, modifiers) : null;
   }

   /** Whether the data source can insert at this point at all. */
   public boolean acceptsSource(final DataSource source)
   {
      return source != null && source.isEnabled() && isDropAllowed()
         && (!(source instanceof DropTarget target) || isDroppable(target) || target instanceof InsertionVisitor);
   }

   /** Whether the data source may be inserted here (it was checked with {@link #acceptsSource}). */
   public boolean supports(final DataSource source)
   {
      return acceptsSource(source);
   }

   /** The flags the point adds to the modifiers of the visit by the visitor. */
   public ModifierSet modifyFlags(final InsertionVisitor visitor)
   {
      return ModifierSet.NONE;
   }

   /** Asks the target for its action here; the result is an {@link InsertAction}, or null. */
   protected Object acceptTarget(final DropTarget target, final ModifierSet modifiers)
   {
      return dispatchTo(target, modifiers);
   }

   protected DropOutcome dispatchTo(final DropTarget target, final ModifierSet modifiers)
   {
      return target instanceof InsertionVisitor visitor ? dispatch(visitor, modifiers) : null;
   }

   /** Calls the visit method of the visitor's kind for this point; a point of no kind has none. */
   protected InsertionAction dispatch(final InsertionVisitor visitor, final ModifierSet modifiers)
   {
      return null;
   }

   /** Whether a drop may happen here at all (the target is not locked or read-only). */
   public boolean isDropAllowed()
   {
      return true;
   }

   /** Whether inserting here is possible at all (a point that lost its target is not). */
   public boolean isAcceptable()
   {
      return isDropAllowed();
   }

   public boolean isValid()
   {
      return isAcceptable();
   }

   /** Whether the visitor may insert here (the point's target takes its kind of content now). */
   protected boolean canAccept(final InsertionVisitor visitor)
   {
      return isDroppable(visitor);
   }

   /**
    * The point that a visitor of another kind inserts at instead (e.g. modulators dropped onto a device go to the
    * device's modulator grid); this point when there is none.
    */
   protected InsertionPoint adaptForModulatorGrid(final InsertionVisitor visitor)
   {
      return this;
   }

   /** Whether the content of the other point may go here (e.g. into a parent of its place). */
   public boolean canAccept(final InsertionPoint other)
   {
      return isAcceptable() && other != null;
   }

   /** Whether the drop at this point must still go ahead on the target (false: it was handled otherwise). */
   public boolean tryDropOn(final DropTarget dropTarget)
   {
      return isDroppable(dropTarget);
   }

   /** Whether the point only takes content within the bounds of its target (e.g. existing take lanes). */
   public boolean isLimited()
   {
      return false;
   }

   /** Whether dropping here lands onto the item at the point (instead of beside it). */
   public boolean shouldDropOnto()
   {
      return false;
   }

   /** Whether the insertion goes onto the item at the point (it replaces it, or goes into it). */
   public boolean isDropOnto()
   {
      return shouldDropOnto();
   }

   /** Whether there is an item at the point that the insertion goes onto (a track, a chain, a device). */
   public boolean hasTargetItem()
   {
      return isDropOnto();
   }

   /** The point the data source is really inserted at (a point may send it elsewhere); this one by default. */
   public InsertionPoint redirect(final DataSource source)
   {
      return this;
   }

   /** The point as used while the drag only hovers (no changes); this one by default. */
   public InsertionPoint toPreview()
   {
      return this;
   }

   /** The point to indicate for an insertion that goes to the actual point; the actual one by default. */
   public InsertionPoint indicatorFor(final InsertionPoint actual)
   {
      return actual;
   }

   // -- the model objects at the point ------------------------------------------------------------------------

   /** The model object the point inserts into, or null. */
   public MetadataTarget getMetadataTarget()
   {
      return null;
   }

   /** The model object that the insertion targets (a track, a device), or null. */
   public CoreObject getTargetObject()
   {
      final MetadataTarget target = getMetadataTarget();
      return target instanceof CoreObject object ? object : null;
   }

   /** The lane the point inserts into: its target object when that is a lane (an automation lane), else null. */
   public Lane getTargetLane()
   {
      return getTargetObject() instanceof Lane lane ? lane : null;
   }

   // -- indication ------------------------------------------------------------------------------------------

   /** Shows (or stops showing) that a drag is over this point. */
   public void setDragOver(final boolean dragOver)
   {
      this.dragOver = dragOver;
   }

   /** Shows (or stops showing) the point as where the dragged data will go. */
   public void setIndicated(final boolean indicated)
   {
      this.indicated = indicated;
      setDragOver(indicated);
   }

   // -- hooks around performing an action ---------------------------------------------------------------------

   protected void onPrepare(final DropOutcome outcome)
   {
      setIndicated(false);
   }

   protected void onBegin(final DropOutcome outcome)
   {
      activeActions++;
   }

   protected void onEnd(final DropOutcome outcome)
   {
      activeActions--;
   }

   protected void onFinish(final DropOutcome outcome)
   {
      finishVisit(outcome instanceof VisitResult result ? result : null);
   }

   protected void onComplete(final DropOutcome outcome)
   {
      completedActions++;
   }

   /** Called when the action of a clip visit has finished (the point may drop what it kept for it). */
   protected void finishVisit(final VisitResult result)
   {
      lastResult = result;
   }

   // -- identity ------------------------------------------------------------------------------------------------

   protected boolean isEquivalentTo(final InsertionPoint other)
   {
      return true;
   }

   protected boolean matches(final InsertionPoint other)
   {
      return true;
   }

   protected boolean isSameAs(final InsertionPoint other)
   {
      return true;
   }

   @Override
   protected final boolean isSamePlace(final InsertionPointBase other)
   {
      final InsertionPoint point = (InsertionPoint)other;
      return isEquivalentTo(point) && matches(point) && isSameAs(point) && matchesPoint(point);
   }

   // -- description -----------------------------------------------------------------------------------------

   /** The point's parameters for messages and logs. */
   protected String describe()
   {
      return "";
   }

   /** The description of inserting the data source here, for the interaction hint (a JSON object). */
   public Map<String, Object> describe(final DataSource source, final Object style)
   {
      final Map<String, Object> description = new LinkedHashMap<>();
      description.put("point", getClass().getSimpleName());
      description.put("at", describe());
      if (source != null)
         description.put("source", source.getDisplayName());
      if (style != null)
         description.put("style", String.valueOf(style));
      return description;
   }

   @Override
   public String toString()
   {
      return getClass().getSimpleName() + "[" + describe() + "]";
   }

   private boolean dragOver;
   private boolean indicated;
   private int activeActions;
   private int completedActions;
   private VisitResult lastResult;
}
