package unnamed;

import java.util.EnumSet;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import com.drarovan.base.platform.IntValueHolder;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.iface.NamedComponent;
import com.drarovan.flt.document.core.master.device.TargetListener;
import com.drarovan.ramona.core.IntegerParameter;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.UndoableObject;

/**
 * A parameter whose value is one of a finite domain of int values (the options of a choice). It keeps the value that
 * is set (the base value, stored as the {@link #VALUE} member so that changes are recorded for undo and heard by
 * member listeners), the target value it moves to, the value as modulation leaves it ({@link #MODULATED_VALUE}), the
 * chosen option with its index and the default value. Subclasses map values to options ({@link ChoiceParameter}).
 */
public abstract class DiscreteParameter extends LookupContext implements NamedComponent, TargetSource, Copyable {

   /** The class descriptor of discrete parameters: their members are stored by id. */
   public static final class Type extends ContextAccess {
      public static final Type INSTANCE = new Type();

      private Type() {
         super("discrete_parameter", 7391);
      }

      @Override
      public Class getEntityClass() {
         return DiscreteParameter.class;
      }
   }

   /** The value that is set. */
   public static final IntParameter VALUE =
      new IntParameter("value", 1, Type.INSTANCE, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);

   /** The value as modulation leaves it. */
   public static final IntParameter MODULATED_VALUE =
      new IntParameter("modulated_value", 2, Type.INSTANCE, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);

   /** Runs a value update inside the transaction of a scope (the object tree the update changes). */
   public static final class Updater {
      public void run(final Object scope, final Runnable update) {
         if (scope instanceof final MetadataHolder holder) {
            holder.beginTransaction();
            try {
               update.run();
            } finally {
               holder.endTransaction();
            }
         } else {
            update.run();
         }
      }
   }

   /** The context a parameter lives in: the object it stands for (its owner, or itself when it has none). */
   public final class OwnerContext {
      public Object getSource() {
         final MetadataHolder parent = getParent();
         return parent != null ? parent : DiscreteParameter.this;
      }
   }

   /** The keys a parameter resolves parts of itself under. */
   public final class ResolveKeys {
      public ResolveKey getValueKey() {
         return new ResolveKey(getId() + "/value");
      }

      public ResolveKey getChoicesKey() {
         return new ResolveKey(getId() + "/choices");
      }
   }

   protected DiscreteParameter() {
      addMemberListener(VALUE.getId(), event -> onStoredValueChanged());
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Name, domain

   @Override
   public String getName() {
      return name;
   }

   public void setName(final String name) {
      this.name = name;
   }

   protected void setDomain(final ValueDomain domain) {
      assert Checks.check(domain != null);
      this.domain = domain;
      isAnalyzedBpmAvailable = domain.getDefaultValue();
   }

   public ValueDomain getDomain() {
      return domain;
   }

   /** The options of the parameter (the domain as a list of choices). */
   public ChoiceList getChoices() {
      return (ChoiceList) domain;
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Values

   /** The value that is set. */
   public int getBaseValue() {
      return sampleReferenceHandle;
   }

   /** The value the parameter moves to (equal to the base value once a change is done). */
   public int getCurrentValue() {
      return targetIndex;
   }

   /** The value as modulation leaves it (the base value when nothing modulates it). */
   public int getEffectiveValue() {
      return hasStoredValue(MODULATED_VALUE.getId()) ? MODULATED_VALUE.getIntValue(this) : sampleReferenceHandle;
   }

   public int getDefaultValue() {
      return isAnalyzedBpmAvailable;
   }

   /** The value member (the value that is set) as an int value of this parameter. */
   public IntegerParameter useAnalyzedRootF0() {
      return valueState;
   }

   /** The modulated value member as an int value of this parameter. */
   public IntegerParameter getModulatedParameter() {
      return modulatedState;
   }

   public ModulatedValue getModulatedValue() {
      return getModulatedParameter();
   }

   /** The chosen option, read when asked. */
   protected Supplier<ChoiceOption> getOptionValue() {
      return () -> sampleAnalysisUpdated;
   }

   public ChoiceOption getCurrentOption() {
      return sampleAnalysisUpdated;
   }

   protected void setCurrentOption(final ChoiceOption option) {
      sampleAnalysisUpdated = option;
      if (option != null && getChoices() != null) {
         useAnalyzedBpm = getChoices().indexOf(option);
      }
   }

   public int getCurrentIndex() {
      return useAnalyzedBpm;
   }

   protected void setSelectedIndex(final int index) {
      useAnalyzedBpm = index;
   }

   protected void setTarget(final int value) {
      targetIndex = value;
   }

   /** Sets the value (as one undoable change). */
   public void setValue(final int value) {
      if (isLocked()) {
         return;
      }
      setIndexWithUndo(VALUE.getId(), value, null);
   }

   /** Sets the value without an undo step of its own (the caller's change holds it). */
   protected void applyValue(final int value) {
      setTarget(value);
      updateValue(value);
   }

   /** Makes the value the one that is set: records it for undo, stores it and tells {@link #onValueSet}. */
   protected void updateValue(final int value) {
      final boolean changed = value != sampleReferenceHandle || !hasStoredValue(VALUE.getId());
      if (changed) {
         recordChange(VALUE, this, value);
      }
      sampleReferenceHandle = value;
      if (changed) {
         updatingStored = true;
         try {
            VALUE.setIntValue(this, value);
         } finally {
            updatingStored = false;
         }
      }
      onValueSet(value);
   }

   /** A change of the stored value from elsewhere (a control writing the value member): the parameter follows it. */
   private void onStoredValueChanged() {
      if (updatingStored) {
         return;
      }
      final int stored = VALUE.getIntValue(this);
      if (stored != sampleReferenceHandle) {
         setTarget(stored);
         sampleReferenceHandle = stored;
         onValueSet(stored);
      }
   }

   /** Sets the value, telling the undo step (when given) before and after; subclasses record the change. */
   protected void setIndexWithUndo(final int index, final int value, final UndoToken token) {
      if (token instanceof final UndoContext context) {
         context.before(this, index);
      }
      applyValue(value);
      if (token instanceof final UndoContext context) {
         context.after(this, index);
      }
   }

   protected void setIndex(final int index) {
      setSelectedIndex(index);
      onIndexChanged(index);
   }

   /** Called once the chosen index changed: the shown state is outdated. */
   protected void onIndexChanged(final int index) {
      updateDisplay();
   }

   public void setValueIndex(final int value) {
      setTarget(value);
   }

   /** Called once the value that is set changed: the target and the chosen option follow it. */
   protected void onValueSet(final int value) {
      setTarget(value);
      selectOptionOf(value);
   }

   /** Makes the option with the value (when the domain has one) the chosen option. */
   private void selectOptionOf(final int value) {
      final ChoiceList choices = domain instanceof final ChoiceList list ? list : null;
      final int index = choices != null ? choices.indexOfValue(value) : -1;
      if (index >= 0) {
         useAnalyzedBpm = index;
         sampleAnalysisUpdated = choices.get(index);
      }
   }

   /** Called once the value was loaded (read or restored). */
   protected void onIndexLoaded(final int value) {
      setTarget(value);
   }

   protected void selectIndex(final int index) {
      setIndex(index);
   }

   protected void selectNext() {
      selectIndex(getCurrentIndex() + 1);
   }

   protected void selectPrevious() {
      selectIndex(getCurrentIndex() - 1);
   }

   protected void selectNextWrapping() {
      selectNext();
   }

   protected void selectPreviousWrapping() {
      selectPrevious();
   }

   public void selectItem(final ChoiceHandle handle) {
      setValue(handle.getValue());
   }

   /** Brings the target and the chosen option in line with the value that is set. */
   public void refresh() {
      targetIndex = sampleReferenceHandle;
      selectOptionOf(sampleReferenceHandle);
   }

   public void refreshAll() {
      refresh();
   }

   /** Sets the value to the one it moves to. */
   public void setToCurrent() {
      applyValue(getCurrentValue());
   }

   public void resetToDefault() {
      setValue(getDefaultValue());
   }

   /** Marks the shown state of the parameter as outdated; it is built again when next shown. */
   public void invalidate() {
      menu = null;
      ++displayVersion;
   }

   protected void updateDisplay() {
      ++displayVersion;
   }

   public boolean isConsistent() {
      return domain == null || domain.size() == 0 || domain.contains(sampleReferenceHandle);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Locking, linking, changes

   public boolean isLocked() {
      return false;
   }

   /** Whether the parameter is linked to others that follow its target value. */
   public boolean isLinked() {
      return !linked.isEmpty();
   }

   public void link(final DiscreteParameter other) {
      assert Checks.check(other != null && other != this);
      linked.add(other);
   }

   protected void propagateTarget(final int value) {
      for (final DiscreteParameter other : linked) {
         if (other.getCurrentValue() != value && other.getDomain() != null && other.getDomain().contains(value)) {
            other.setValue(value);
         }
      }
   }

   /** The name of the undo step of a value change. */
   public String getActionName() {
      return "Change " + (name != null ? name : "value");
   }

   /** Begins an undoable action of the parameter's tree; {@link #endAction()} ends it. */
   public void beginAction(final String actionName, final UndoableObject... objects) {
      beginTransaction();
      actionNames.push(actionName);
   }

   /** Begins a change of the scope for the reason; {@link #endAction()} ends it. */
   public void beginChange(final Object scope, final DiscreteParameter source, final ChangeReason reason) {
      assert Checks.check(source == this);
      beginTransaction();
      actionNames.push(reason.name());
   }

   public void endAction() {
      assert Checks.check(!actionNames.isEmpty());
      if (!actionNames.isEmpty()) {
         actionNames.pop();
         endTransaction();
      }
   }

   /** The object tree that value changes are made in. */
   public Object getChangeScope() {
      return getRoot();
   }

   public Object getUpdateScope() {
      return getRoot();
   }

   public Updater getUpdater() {
      return UPDATER;
   }

   protected void fireValueChanged() {
      fireMemberChanged(VALUE.getId(), new ValueContext(this, VALUE, sampleReferenceHandle, sampleReferenceHandle));
   }

   public void registerListener(final ValueListener3 listener) {
      addMemberListener(VALUE.getId(), listener);
   }

   public void unregisterListener(final ValueListener3 listener) {
      removeMemberListener(VALUE.getId(), listener);
   }

   public TargetListener getTargetListener() {
      return null;
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Reading, copying

   public void deserialize(final DocumentReader reader) throws InvalidDocumentException {
      deserializing = true;
      try {
         if (hasStoredValue(VALUE.getId())) {
            sampleReferenceHandle = VALUE.getIntValue(this);
         }
      } finally {
         deserializing = false;
      }
      onIndexLoaded(sampleReferenceHandle);
   }

   /** Takes the state over from a snapshot of this parameter. */
   public void restoreState(final MetadataHolder metadata) {
      if (metadata instanceof final DiscreteParameter state) {
         sampleReferenceHandle = state.sampleReferenceHandle;
         updatingStored = true;
         try {
            VALUE.setIntValue(this, sampleReferenceHandle);
         } finally {
            updatingStored = false;
         }
      }
      onIndexLoaded(sampleReferenceHandle);
   }

   public boolean isDeserializing() {
      return deserializing;
   }

   @Override
   public void copyFrom(final Copyable other) {
      if (other instanceof final DiscreteParameter source) {
         applyValue(source.getBaseValue());
      }
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Views

   public OwnerContext getOwnerContext() {
      return new OwnerContext();
   }

   public ResolveKeys getResolveKeys() {
      return new ResolveKeys();
   }

   public ResolvedTarget resolveTarget(final ResolveKey key) {
      return key.equals(getResolveKeys().getChoicesKey()) ? getChoices() : null;
   }

   public abstract ParameterPresenter createPresenter();

   public abstract ParameterView createHandle();

   public ValuePresenter getPresenter() {
      return createPresenter();
   }

   public ValueHandle getHandle() {
      return createHandle();
   }

   public abstract ParameterView getValueSpec();

   public abstract ValueBinding createValueBinding(EnumSet options);

   public abstract String getDisplayText();

   public abstract DisplayText getValueText();

   public abstract DisplayText getDefaultText();

   public abstract SerialValue resolveWith(ValueResolver resolver);

   public abstract void readFromStream(SerialValue serialValue, StreamContext context) throws InvalidDocumentException;

   public abstract void writeToStream(SerialValue serialValue, StreamContext context);

   public ChoiceMenu.Style getMenuStyle() {
      return ChoiceMenu.Style.LIST;
   }

   /** Builds the menu of the parameter's values. */
   protected abstract void buildMenu();

   protected void prepareMenu(final ChoiceMenu newMenu) {
      menu = newMenu;
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Normalized values, steps

   public abstract double getNormalizedValue();

   public abstract double getNormalizedTarget();

   public abstract double getNormalizedDefault();

   protected abstract void setNormalizedValue(double normalized);

   protected abstract void setValueAt(double value);

   protected abstract void stepBy(double delta);

   protected abstract void adjustBy(double delta);

   /** Moves the value by a step (positive: up, negative: down). */
   public void step(final double delta) {
      stepBy(delta);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Targets, values of the parameter

   /** Gives the targets that can be made for the parameter (automation, modulation). */
   public void collectTargets(final Consumer consumer) {
   }

   /** Gives the values of the parameter by key (its value, its text, its modulated value). */
   public abstract void forEachValue(boolean modulated, BiConsumer consumer);

   /** The kind of source the parameter is for a host (4: a list of choices). */
   public abstract int getSourceKind();

   public abstract int getDefaultKind();

   public abstract void setFromPlatform(IntValueHolder holder);

   public abstract void writeToPlatform(IntValueHolder holder);

   private static final Updater UPDATER = new Updater();

   /** The value that is set. */
   protected int sampleReferenceHandle;
   /** The value the parameter moves to. */
   protected int targetIndex;
   /** The chosen option. */
   protected ChoiceOption sampleAnalysisUpdated;
   /** The index of the chosen option. */
   protected int useAnalyzedBpm;
   /** The default value. */
   protected int isAnalyzedBpmAvailable;
   /** The value member, the state that listeners observe. */
   protected final IntegerParameter valueState = new IntegerParameter(this, VALUE);
   private final IntegerParameter modulatedState = new IntegerParameter(this, MODULATED_VALUE);

   private String name;
   private ValueDomain domain;
   private boolean deserializing;
   private boolean updatingStored;
   private int displayVersion;
   private ChoiceMenu menu;
   private final java.util.List<DiscreteParameter> linked = new java.util.ArrayList<>();
   private final java.util.ArrayDeque<String> actionNames = new java.util.ArrayDeque<>();
}
