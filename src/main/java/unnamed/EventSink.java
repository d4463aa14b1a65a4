package unnamed;

import com.drarovan.ramona.core.Engine;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.Msg;
import com.drarovan.ramona.core.SyncedObject;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The project document with undo: its name and file, its saving / recording / unsaved-changes state, its message
 * queue (the thread on which its work towards the engine runs), and its undo history. Changes are made inside
 * {@link #performUndoable}; each change made there is recorded (through {@link #recordChange}) in one
 * {@link UndoStep}, which {@link #undo} takes back and {@link #redo} makes again.
 *
 * <p>Known to the code under several names: {@code com.drarovan.flt.document.core.master.EventSink},
 * {@code com.drarovan.flt.document.core.master.Document}, {@link DocumentBase} and {@link ProjectDocument}, the
 * concrete project document.</p>
 */
public abstract class EventSink implements SyncedObject, Document2, Flags2
{
   protected EventSink()
   {
      // The engine and root fields are set by their initializers, declared below, before this body
      // runs. The recorder is in place before the root is attached.
      engine.setDocument(this);
      engine.setChangeRecorder(new Engine.ChangeRecorder()
      {
         @Override
         public void memberChanging(final MetadataHolder object, final MemberDescriptor member, final Object newValue)
         {
            if(member instanceof AttributeDescriptor attribute)
            {
               // The value the member holds when it is told of the change is the one undo puts
               // back.
               final Object oldValue = attribute.getValue(object);
               recordChange(() -> attribute.setValue(object, oldValue), () -> attribute.setValue(object, newValue));
               // Every slot hears the new value. A copy is walked so a slot released meanwhile
               // does not break the loop. Objects that are not synced are sent as the document.
               for(final SendSlot slot : new ArrayList<>(slots.values()))
                  slot.send(attribute, object instanceof SyncedObject synced ? synced : EventSink.this, newValue);
            }
            else
               markChanged();
         }

         @Override
         public void listChanging(final MetadataHolder owner, final MemberDescriptor list, final MetadataHolder item,
            final int index, final boolean inserting)
         {
            // the project's model holds no lists yet that could be restored: the change counts, not undoable
            markChanged();
         }
      });
      engine.attach(root);
   }

   private final EventSelection selection = com.drarovan.flt.app.Selections.newSelection("document_object");

   /** What is selected in the document: the objects that edits made last (an inserted automation point, say). */
   public EventSelection getSelection()
   {
      return selection;
   }

   private final DocumentTimeline timeline = new DocumentTimeline();

   /** The document's arrangement timeline: where insertions go in time, and into which lanes. */
   public DocumentTimeline getTimeline()
   {
      return timeline;
   }

   private final Cursor cursor = new Cursor();

   /** The document's edit cursor: where the user works now, after which new tracks and devices are placed. */
   public Cursor getCursor()
   {
      return cursor;
   }

   private final ClipRegistry clipRegistry = new ClipRegistry();

   /** The document's clip slots by their targets, with the clip each holds. */
   public ClipRegistry getClipRegistry()
   {
      return clipRegistry;
   }

   // --- name, file, state ---

   @Override
   public String getName()
   {
      return root.getName();
   }

   /** Names the project (its model root's name); naming it so is not an edit that undo takes back. */
   public void setName(final String name)
   {
      // The flag is saved and restored, not cleared, so a rename made inside undo or redo also
      // stays unrecorded.
      final boolean wasReplaying = replaying;
      replaying = true;
      try
      {
         root.setName(name == null ? "" : name);
      }
      finally
      {
         replaying = wasReplaying;
      }
      fireStateChanged();
   }

   public File getFile()
   {
      return file;
   }

   public void setFile(final File file)
   {
      this.file = file;
      fireStateChanged();
   }

   public boolean isOpen()
   {
      return open;
   }

   public void setOpen(final boolean open)
   {
      this.open = open;
   }

   public boolean isSaving()
   {
      return saving;
   }

   public void setSaving(final boolean saving)
   {
      this.saving = saving;
      fireStateChanged();
   }

   public boolean isRecording()
   {
      return recording;
   }

   public void setRecording(final boolean recording)
   {
      this.recording = recording;
      fireStateChanged();
   }

   /** True when changes were made since the document was last saved or opened. */
   public boolean hasUnsavedChanges()
   {
      // Undo counts down and redo counts up, so returning to the saved step reads as saved. Saved
      // at 3, one change makes 4, and undo makes 3 again.
      return changeCount != savedChangeCount;
   }

   /** Marks the document's present state as the one saved in its file. */
   public void markSaved()
   {
      savedChangeCount = changeCount;
      fireStateChanged();
   }

   /** Marks the document as changed outside the undo history. */
   public void markChanged()
   {
      // Saved at 5, undo twice to 3, then a new change makes 4. Without the reset, one more change
      // would reach 5 and read as saved.
      if(savedChangeCount > changeCount)
         savedChangeCount = Integer.MIN_VALUE; // the saved state can no longer be reached by redo
      ++changeCount;
      fireStateChanged();
   }

   /** Simulates the loss of this document's connection to the engine, as a crash of its engine process does. */
   public void simulateEngineCrash()
   {
      engineCrashed = true;
      // Slots are dropped without being disconnected.
      slots.clear();
      fireStateChanged();
   }

   /** The engine that holds the objects of the document. */
   public Engine getContext()
   {
      return engine;
   }

   private final DefaultTempoLane tempoLane = DefaultTempoLane.createDefault();

   /** The project's tempo lane: its range of tempos and its default tempo. */
   public DefaultTempoLane getTempoLane()
   {
      return tempoLane;
   }

   /** The root of the project's model object hierarchy (what the debug agent reads, watches and undoes). */
   public ProjectModel getDocumentState()
   {
      return root;
   }

   /** A snapshot of the document's state, for reports. */
   public Map<String, Object> getStateSummary()
   {
      final Map<String, Object> state = new LinkedHashMap<>();
      state.put("name", getName());
      state.put("file", file == null ? null : file.getPath());
      state.put("is_open", open);
      state.put("is_saving", saving);
      state.put("is_recording", recording);
      state.put("has_unsaved_changes", hasUnsavedChanges());
      state.put("can_undo", canUndo());
      state.put("can_redo", canRedo());
      state.put("undo_label", canUndo() ? undoStack.peek().getTitle() : null);
      state.put("redo_label", canRedo() ? redoStack.peek().getTitle() : null);
      state.put("is_engine_crashed", engineCrashed);
      return state;
   }

   public void addStateListener(final Runnable listener)
   {
      stateListeners.add(listener);
   }

   public void removeStateListener(final Runnable listener)
   {
      stateListeners.remove(listener);
   }

   protected void fireStateChanged()
   {
      // A copy is walked, so a listener may add or remove listeners while it runs.
      for(final Runnable listener : new ArrayList<>(stateListeners))
         listener.run();
   }

   // --- busy state, edits ---

   /** True while changes are being made in an undo step: changes then go through the open transaction. */
   public boolean isDispatching()
   {
      return undoDepth > 0;
   }

   /** Notes that work on the document has started (the document is busy until it is released). */
   public synchronized void acquire()
   {
      ++busyCount;
   }

   public synchronized void release()
   {
      assert busyCount > 0 : "release without acquire";
      // With assertions off, an extra release does not take the count below zero.
      if(busyCount > 0)
         --busyCount;
   }

   public synchronized boolean isBusy()
   {
      return busyCount > 0;
   }

   /** Queues an edit to be made by {@link #flushPendingEdits} (edits that are gathered, then made at once). */
   public synchronized void addPendingEdit(final Runnable edit)
   {
      pendingEdits.add(edit);
   }

   /** Makes the queued edits now, in order. */
   public void flushPendingEdits()
   {
      while(true)
      {
         final List<Runnable> edits;
         // Edits run outside the lock so they may queue more. Those run in the same call, which
         // returns only once the queue is empty.
         synchronized(this)
         {
            if(pendingEdits.isEmpty())
               return;
            edits = new ArrayList<>(pendingEdits);
            pendingEdits.clear();
         }
         for(final Runnable edit : edits)
            edit.run();
      }
   }

   public void flush()
   {
      flushPendingEdits();
   }

   /** Opens an undo step without a label of its own (ended by {@link #endUndoStep}). */
   public void beginTransaction()
   {
      beginUndoStep("Edit");
   }

   /** True when the user may change the document: it is open, loaded, not locked and not being recorded into. */
   public boolean isEditable()
   {
      return open && !locked && !isReadOnly();
   }

   /** True when the document may not be changed (its file is read-only). */
   public boolean isReadOnly()
   {
      return false;
   }

   public boolean isLocked()
   {
      return locked;
   }

   public void setLocked(final boolean locked)
   {
      this.locked = locked;
      fireStateChanged();
   }

   public boolean isLoaded()
   {
      return true;
   }

   public boolean isLoading()
   {
      return false;
   }

   public boolean isDisposed()
   {
      return !open;
   }

   // --- content ---

   /** The value of a property of the project, or null. */
   public synchronized Object getProperty(final String key)
   {
      return properties.get(key);
   }

   /** The properties of the project, in the order they were first set. */
   public synchronized Map<String, Object> getProperties()
   {
      return new LinkedHashMap<>(properties);
   }

   /** Sets a property of the project (null removes it); the change is recorded for undo. */
   public void setProperty(final String key, final Object value)
   {
      final Object old;
      synchronized(this)
      {
         old = value == null ? properties.remove(key) : properties.put(key, value);
      }
      // An equal value records nothing. A null old value means the undo removes the property.
      if(java.util.Objects.equals(old, value))
         return;
      recordChange(() -> putProperty(key, old), () -> putProperty(key, value));
   }

   private synchronized void putProperty(final String key, final Object value)
   {
      if(value == null)
         properties.remove(key);
      else
         properties.put(key, value);
   }

   // --- message queue ---

   /** Runs the command on the document's message queue and returns at once. */
   public Future<?> execute(final Runnable command)
   {
      return messageQueue().submit(command);
   }

   /** The message queue as a message for this document: work posted to it runs on the queue, the poster waiting. */
   public Msg getMessageQueue()
   {
      return new Msg(getName(), root)
      {
         @Override
         public void post(final Runnable work)
         {
            // Work posted from the queue thread runs at once, because waiting on the single-thread
            // queue from itself would never end.
            if(Thread.currentThread() == queueThread)
            {
               handle(work);
               return;
            }
            try
            {
               execute(() -> handle(work)).get();
            }
            catch(InterruptedException e)
            {
               Thread.currentThread().interrupt();
               throw new IllegalStateException(e);
            }
            catch(ExecutionException e)
            {
               // Runtime exceptions of the work reach the poster unchanged, and anything else is
               // wrapped.
               throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
            }
         }
      };
   }

   private synchronized ExecutorService messageQueue()
   {
      if(queue == null)
         queue = Executors.newSingleThreadExecutor(r -> {
            final Thread t = new Thread(r, "Message queue of " + getName());
            t.setDaemon(true);
            queueThread = t;
            return t;
         });
      return queue;
   }

   /** Ends the message queue; work already posted runs first. */
   public synchronized void shutdownMessageQueue()
   {
      if(queue != null)
         queue.shutdown();
      // The next execute makes a new queue and thread.
      queue = null;
   }

   // --- engine connections (send slots) ---

   /** The send slot that connects this document to the engine behind the connection, or null. */
   public SendSlot getSlot(final Object connection)
   {
      return slots.get(connection);
   }

   public SendSlot acquireSlot(final Object connection)
   {
      // There is at most one slot per connection.
      return slots.computeIfAbsent(connection, c -> new SendSlot(this, c));
   }

   public void releaseSlot(final SendSlot slot, final boolean disconnect)
   {
      // Removes every entry that maps to the slot.
      slots.values().remove(slot);
      if(disconnect)
         slot.disconnect();
   }

   /** How long the notes made in the document are (a beat until set otherwise). */
   public LengthInterpolator getLengthInterpolator()
   {
      return lengthInterpolator;
   }

   // --- undo ---

   /** Makes the changes of the runnable as one undoable step with the given label. */
   public void performUndoable(final Object label, final Runnable changes)
   {
      beginUndoStep(String.valueOf(label));
      try
      {
         changes.run();
      }
      finally
      {
         // The step is closed even when a change throws, and changes made before the throw stay in
         // it.
         endUndoStep();
      }
   }

   /**
    * Makes the change, as one undoable step of the document with the label (undo runs {@code undo}, redo the change
    * again), or directly when there is no document.
    */
   public static void performUndoable(final EventSink document, final Object label, final Runnable change,
      final Runnable undo)
   {
      if(document == null)
         change.run();
      else
         document.performUndoable(label, () -> {
            // The undo is recorded after the change has run, with the change itself as the redo.
            change.run();
            document.recordChange(undo, change);
         });
   }

   /** {@link #performUndoable} under the name the document operations use; the label may be an {@link UndoStep}. */
   public void runUndoable(final Object label, final Runnable changes)
   {
      performUndoable(label instanceof UndoStep step ? step.getTitle() : label, changes);
   }

   public void beginUndoStep(final String title)
   {
      // Nested steps join the outermost one, whose title is the one kept.
      if(undoDepth++ == 0)
         openStep = new UndoStep(title);
   }

   public void endUndoStep()
   {
      assert undoDepth > 0 : "endUndoStep without beginUndoStep";
      if(--undoDepth > 0)
         return;
      final UndoStep step = openStep;
      openStep = null;
      // An empty step leaves no trace. A new step clears the redo history.
      if(!step.isEmpty())
      {
         undoStack.push(step);
         redoStack.clear();
         if(savedChangeCount > changeCount)
            savedChangeCount = Integer.MIN_VALUE; // the saved state can no longer be reached by redo
         ++changeCount;
         fireStateChanged();
      }
   }

   /** Ends the open undo step leaving no step: what was made in it was taken back already (an edit cancelled). */
   public void discardUndoStep()
   {
      // The depth goes to zero whatever the nesting.
      undoDepth = 0;
      openStep = null;
   }

   public boolean isInUndoStep()
   {
      return undoDepth > 0;
   }

   /**
    * Records a change that was just made: how to take it back and make it again. Outside an undo step the change
    * is a step of its own.
    */
   public void recordChange(final Runnable undo, final Runnable redo)
   {
      // Changes that undo, redo or a silent rename make are not recorded again.
      if(replaying)
         return;
      if(openStep != null)
         openStep.addChange(undo, redo);
      else
      {
         final UndoStep step = new UndoStep("Change");
         step.addChange(undo, redo);
         undoStack.push(step);
         redoStack.clear();
         if(savedChangeCount > changeCount)
            savedChangeCount = Integer.MIN_VALUE; // the saved state can no longer be reached by redo
         ++changeCount;
         fireStateChanged();
      }
   }

   public boolean canUndo()
   {
      return !undoStack.isEmpty();
   }

   public boolean canRedo()
   {
      return !redoStack.isEmpty();
   }

   /** The step that undo would take back, or null. */
   public UndoStep current()
   {
      return undoStack.peek();
   }

   public void undo()
   {
      if(undoStack.isEmpty())
         return;
      final UndoStep step = undoStack.pop();
      // The flag is reset to false afterwards, not to the value it had before.
      replaying = true;
      try
      {
         step.undo();
      }
      finally
      {
         replaying = false;
      }
      redoStack.push(step);
      // The inverse of the count taken when the step was made, so the unsaved state follows undo
      // and redo.
      --changeCount;
      cursor.moveTo(cursor.getPosition()); // its object may have gone from the project, or come back
      fireStateChanged();
   }

   public void redo()
   {
      if(redoStack.isEmpty())
         return;
      final UndoStep step = redoStack.pop();
      replaying = true;
      try
      {
         step.redo();
      }
      finally
      {
         replaying = false;
      }
      undoStack.push(step);
      ++changeCount;
      cursor.moveTo(cursor.getPosition());
      fireStateChanged();
   }

   /** Forgets the undo and redo history (after loading, say). */
   public void clearUndoHistory()
   {
      // The change counts are kept, so the unsaved state does not change.
      undoStack.clear();
      redoStack.clear();
      fireStateChanged();
   }

   public List<UndoStep> getUndoSteps()
   {
      // The most recent step comes first.
      return new ArrayList<>(undoStack);
   }

   /** The document's undo history as its editors use it. */
   @Override
   public synchronized Undoable getUndoable()
   {
      if(undoHistory == null)
         undoHistory = new UndoHistory(this);
      return undoHistory;
   }

   /** Content copied from a track goes into the document itself. */
   @Override
   public Object getCopyTarget()
   {
      return this;
   }

   /** The copy of a track's content goes into the document itself. */
   @Override
   public Object getDuplicateTarget()
   {
      return this;
   }

   @Override
   public Object getClipKey()
   {
      return "clip";
   }

   @Override
   public Object getTrackKey()
   {
      return "track";
   }

   @Override
   public Object getDeviceKey()
   {
      return "device";
   }

   /** Closes the document: its message queue ends and its engine connections are released. */
   public void close()
   {
      open = false;
      // Walks a copy, because releasing a slot removes it from the map.
      for(final SendSlot slot : new ArrayList<>(slots.values()))
         releaseSlot(slot, true);
      shutdownMessageQueue();
      fireStateChanged();
   }

   private final Engine engine = new Engine(ActionRegistry.instance());
   private final ProjectModel root = ProjectModel.create(this, "");
   private File file;
   private volatile boolean open = true;
   private volatile boolean saving;
   private volatile boolean recording;
   private volatile boolean engineCrashed;
   /**
    * Both counts start at 0, so a new document has no unsaved changes. Integer.MIN_VALUE in
    * savedChangeCount means the saved state cannot be reached again.
    */
   private int changeCount;
   private int savedChangeCount;
   private ExecutorService queue;
   private volatile Thread queueThread;
   /**
    * Kept in insertion order, which is the order in which slots are sent changes.
    */
   private final Map<Object, SendSlot> slots = new LinkedHashMap<>();
   private final Deque<UndoStep> undoStack = new ArrayDeque<>();
   private final Deque<UndoStep> redoStack = new ArrayDeque<>();
   private UndoStep openStep;
   private int undoDepth;
   /**
    * While this is set, recordChange ignores changes.
    */
   private boolean replaying;
   private final Map<String, Object> properties = new LinkedHashMap<>();
   private final List<Runnable> pendingEdits = new ArrayList<>();
   private int busyCount;
   private volatile boolean locked;
   private final List<Runnable> stateListeners = new ArrayList<>();
   private LengthInterpolator lengthInterpolator = LengthInterpolator.fixed(1.0);
   private UndoHistory undoHistory;
}
