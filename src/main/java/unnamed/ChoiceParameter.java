/*
 * A discrete parameter whose value must be one of the values in a ChoiceList; it keeps the chosen
 * value, its position in the list and the matching option in step. Selection, normalized,
 * stepping, stream and platform inputs all turn into a value from the list before they are applied
 * through setValue, setTarget, updateValue or applyValue. setIndexWithUndo wraps updateValue in a
 * change scope and sets a thread-local guard, so onValueSet skips its own notification while that
 * update runs. After deserialize or restoreState, the cached fields targetIndex,
 * sampleAnalysisUpdated, useAnalyzedBpm and isAnalyzedBpmAvailable are derived again from
 * sampleReferenceHandle and the base value. When assertions are enabled, checkInvariants verifies
 * how value, option and index relate.
 */
package unnamed;

import com.drarovan.base.platform.IntValueHolder;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.master.device.TargetListener;
import com.drarovan.ramona.core.IntegerParameter;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.UndoableObject;
import unnamed.DocumentReader;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

public class ChoiceParameter extends DiscreteParameter implements ChoiceProvider, StreamedValue, TextValueSource {
   // Set while setIndexWithUndo runs the value update, so onValueSet does not fire a second change notification
   private static final ThreadLocal updateGuard = new ThreadLocal();
   /**
    * True when assertions are off for this class; every assertion branch below is then skipped and
    * only the ordinary path runs.
    */
   static final boolean assertionsDisabled = !ChoiceParameter.class.desiredAssertionStatus();

   /**
    * Builds an unnamed parameter over a two-option list whose values are 0 ("A") and 1 ("B").
    */
   public static ChoiceParameter createDefault() {
      ChoiceList choices = ChoiceList.create(0);
      choices.add(ChoiceOption.of(0, "A"));
      choices.add(ChoiceOption.of(1, "B"));
      return create((String)null, choices);
   }

   public static ChoiceParameter create(String name, ChoiceList choices) {
      ChoiceParameter parameter = new ChoiceParameter();
      // initialize must run first, because setName and refresh rely on the domain being set.
      parameter.initialize(choices);
      if (name != null) {
         parameter.setName(name);
      }

      // refresh caches the option for the base value that initialize just set, so the consistency
      // check that follows sees a matching option.
      parameter.refresh();
      if (!assertionsDisabled && !Assertions6.check(parameter.isConsistent())) {
         throw new AssertionError();
      } else {
         return parameter;
      }
   }

   protected void initialize(ChoiceList choices) {
      // The domain is set before any index or value, so later lookups use this list; a null token
      // makes setIndexWithUndo skip the undo hooks.
      this.setDomain((ValueDomain)choices);
      this.setIndexWithUndo(0, 0, (UndoToken)null);
      this.updateValue(choices.getDefaultValue());
   }

   protected ChoiceParameter() {
   }

   @Override
   public void deserialize(DocumentReader reader) throws InvalidDocumentException {
      super.deserialize(reader);
      // Loading fills only the base fields, so the target, the cached option, its position and the
      // default-tracking field are derived here from sampleReferenceHandle and the base value.
      this.targetIndex = this.sampleReferenceHandle;
      this.sampleAnalysisUpdated = this.getChoices().findByValue(this.getBaseValue());
      this.useAnalyzedBpm = this.getChoices().indexOf((ChoiceHandle)this.sampleAnalysisUpdated);
      this.isAnalyzedBpmAvailable = this.targetIndex;
      // After loading, the base value must match an option whose value equals targetIndex; an
      // unknown stored value fails here when assertions are on.
      if (!assertionsDisabled && !Assertions6.check(this.sampleAnalysisUpdated != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Assertions6.check(this.sampleAnalysisUpdated.getValue() == this.targetIndex)) {
         throw new AssertionError();
      }
   }

   @Override
   public void restoreState(MetadataHolder metadata) {
      // Same derivation as deserialize, for metadata restores; keep the two sequences in step.
      super.restoreState(metadata);
      this.targetIndex = this.sampleReferenceHandle;
      this.sampleAnalysisUpdated = this.getChoices().findByValue(this.getBaseValue());
      this.useAnalyzedBpm = this.getChoices().indexOf((ChoiceHandle)this.sampleAnalysisUpdated);
      this.isAnalyzedBpmAvailable = this.targetIndex;
      if (!assertionsDisabled && !Assertions6.check(this.sampleAnalysisUpdated != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Assertions6.check(this.sampleAnalysisUpdated.getValue() == this.targetIndex)) {
         throw new AssertionError();
      }
   }

   public ChoiceValueDisplay createValueDisplay() {
      return ChoiceValueDisplay.create(this.useAnalyzedRootF0(), this.targetIndex, this.getChoices());
   }

   @Override
   public ParameterPresenter createPresenter() {
      return ChoicePresenters.create(this.useAnalyzedRootF0(), this.getChoices());
   }

   @Override
   public ParameterView createHandle() {
      return ParameterViews.forSource(this.getOwnerContext().getSource());
   }

   public ChoiceList getListFor(ResolveKey key) {
      // Returns the list only for the value key or the choices key and null for any other key;
      // resolveTarget passes this result on unchanged.
      return !key.equals(this.getResolveKeys().getValueKey()) && !key.equals(this.getResolveKeys().getChoicesKey()) ? null : this.getChoices();
   }

   @Override
   protected void selectNext() {
      ChoiceList choices = this.getChoices();
      int size = choices.size();
      // Nothing happens with fewer than two choices. The step stops at the last entry: with size 3
      // and current index 2, index 3 fails the bound and the selection stays.
      if (size > 1) {
         int index = this.getCurrentIndex() + 1;
         if (index < size) {
            this.selectItem((ChoiceHandle)choices.get(index));
         }
      }

   }

   @Override
   protected void selectPrevious() {
      ChoiceList choices = this.getChoices();
      // Stops at the first entry instead of wrapping; index 0 gives -1, which is rejected.
      if (choices.size() > 1) {
         int index = this.getCurrentIndex() - 1;
         if (index >= 0) {
            this.selectItem((ChoiceHandle)choices.get(index));
         }
      }

   }

   @Override
   protected void selectNextWrapping() {
      ChoiceList choices = this.getChoices();
      int size = choices.size();
      if (size > 1) {
         // Wraps past the end: with size 3 and current index 2, (2 + 1) % 3 selects index 0.
         this.selectItem((ChoiceHandle)choices.get((this.getCurrentIndex() + 1) % size));
      }

   }

   @Override
   protected void selectPreviousWrapping() {
      ChoiceList choices = this.getChoices();
      int size = choices.size();
      if (size > 1) {
         // size is added before subtracting, because Java's % keeps the sign: with size 3 at index
         // 0, (3 + 0 - 1) % 3 gives 2 rather than -1.
         this.selectItem((ChoiceHandle)choices.get((size + this.getCurrentIndex() - 1) % size));
      }

   }

   @Override
   public void registerListener(ValueListener3 listener) {
      // The registry entry is added before the listener and removed after it in
      // unregisterListener, so registration and removal happen in mirrored order.
      ListenerRegistry.register(this.valueState);
      super.registerListener(listener);
   }

   @Override
   public void unregisterListener(ValueListener3 listener) {
      super.unregisterListener(listener);
      ListenerRegistry.unregister(this.valueState);
   }

   @Override
   protected void setIndex(int index) {
      // Calls on a locked parameter are ignored. changed is computed before super.setIndex alters
      // state; when the index equals the base value, fireValueChanged is called explicitly after
      // the action closes.
      if (!this.isLocked()) {
         boolean changed = index != this.getBaseValue();
         super.setIndex(index);
         this.beginAction(this.getActionName(), new UndoableObject[0]);
         this.updateValue(index);
         this.endAction();
         if (!changed) {
            this.fireValueChanged();
         }
      }

   }

   @Override
   protected void onIndexChanged(int index) {
      super.onIndexChanged(index);
      // The target is always updated; it is pushed on to linked parameters only when isLinked is
      // true.
      this.setTarget(index);
      if (this.isLinked()) {
         this.propagateTarget(index);
      }

   }

   @Override
   public void setValueIndex(int value) {
      // With assertions off, a value missing from the list is ignored and the target stays
      // unchanged.
      ChoiceOption option = this.getChoices().findByValue(value);
      if (!assertionsDisabled && !Assertions6.check(option != null)) {
         throw new AssertionError();
      } else {
         if (option != null) {
            this.setTarget(value);
         }

      }
   }

   @Override
   protected void setIndexWithUndo(int index, int value, UndoToken token) {
      // The guard must be clear on entry, so this method must not run again on the same thread
      // while its update is in progress.
      if (!assertionsDisabled && !Assertions6.check(updateGuard.get() == null)) {
         throw new AssertionError();
      } else {
         // The token's before and after calls bracket the whole change, including the setTarget
         // that runs even when the value is unchanged.
         if (token != null) {
            ((UndoContext)token).before(this, index);
         }

         this.setTarget(value);
         // When the value already equals sampleReferenceHandle, no change scope is opened and only
         // the target is set.
         if (value != this.sampleReferenceHandle) {
            this.beginChange(this.getChangeScope(), this, ChangeReason.VALUE_CHANGE);
            // The guard is set inside the change scope while updateValue runs, so onValueSet
            // leaves notification to the surrounding change; it is cleared before endAction closes
            // the scope.
            updateGuard.set(Boolean.TRUE);
            this.getUpdater().run(this.getUpdateScope(), () -> {
               this.updateValue(value);
            });
            updateGuard.set(null);
            this.endAction();
         }

         if (token != null) {
            ((UndoContext)token).after(this, index);
         }

      }
   }

   @Override
   public void refresh() {
      super.refresh();
      // Finds the option again from the base value so getValueText reports the current choice.
      this.sampleAnalysisUpdated = this.getChoices().findByValue(this.getBaseValue());
   }

   @Override
   public void selectItem(ChoiceHandle handle) {
      // Preconditions: the handle is non-null, belongs to this list, is present in it, and is the
      // option the list returns for its own value, so values in the list must be unique.
      if (!assertionsDisabled && !Assertions6.check(handle != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Assertions6.verify(this.getChoices() == handle.getList())) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Assertions6.check(this.getChoices().indexOf(handle) >= 0)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Assertions6.verify(this.getChoices().findByValue(handle.getValue()) == handle)) {
         throw new AssertionError();
      } else {
         // The value is applied first and the current option second, so the option always follows
         // the value that was set.
         this.setValue(handle.getValue());
         this.setCurrentOption((ChoiceOption)handle);
      }
   }

   @Override
   protected void selectIndex(int index) {
      // Indices outside 0 to size - 1 are ignored and do not throw.
      if (index >= 0 && index < this.getChoices().size()) {
         this.selectItem((ChoiceHandle)this.getChoices().get(index));
      }

   }

   @Override
   protected void onValueSet(int value) {
      super.onValueSet(value);
      // The display is refreshed before any notification, so listeners read updated text.
      this.updateDisplay();
      // When the guard is set, it must hold TRUE; when it is set, the change notification is
      // skipped.
      if (!assertionsDisabled && !Assertions6.check(updateGuard.get() != null ? (Boolean)updateGuard.get() : true)) {
         throw new AssertionError();
      } else {
         if (updateGuard.get() == null) {
            this.fireValueChanged();
         }

      }
   }

   @Override
   protected void onIndexLoaded(int value) {
      super.onIndexLoaded(value);
      // The selection is restored before the target listener is told, so the normalized target it
      // receives matches the restored position.
      this.restoreSelection();
      TargetListener listener = this.getTargetListener();
      if (listener != null) {
         listener.targetChanged(this, this.getNormalizedTarget());
      }

   }

   private void restoreSelection() {
      ChoiceList choices = this.getChoices();
      // The position is looked up by targetIndex as a value. If no option has that value, the
      // selection and current option keep their previous state.
      int index = choices.indexOfValue(this.targetIndex);
      if (index >= 0) {
         this.setSelectedIndex(index);
         ChoiceOption option = choices.get(index);
         if (!assertionsDisabled && !Assertions6.check(option != null)) {
            throw new AssertionError();
         }

         this.setCurrentOption(option);
      }

   }

   @Override
   public ValueBinding createValueBinding(EnumSet options) {
      // The binding source is the modulated parameter when USE_MODULATED_VALUE is requested.
      // Values map to option names, values missing from the list fall back to their decimal form
      // (7 becomes "7"), and a missing list yields "".
      IntegerParameter source = options.contains(BindingOption.USE_MODULATED_VALUE) ? this.getModulatedParameter() : this.useAnalyzedRootF0();
      return new MappedValueBinding(source, (Function<Integer, String>) (value) -> {
         ChoiceList choices = this.getChoices();
         if (choices != null) {
            ChoiceOption option = choices.findByValue(value);
            if (option != null) {
               return option.getName();
            } else {
               Integer boxedValue = value;
               return boxedValue.toString();
            }
         } else {
            return "";
         }
      });
   }

   @Override
   public String getDisplayText() {
      ChoiceList choices = this.getChoices();
      if (choices != null) {
         // Uses the same name-or-decimal fallback as the binding, applied to
         // sampleReferenceHandle.
         ChoiceOption option = choices.findByValue(this.sampleReferenceHandle);
         if (option != null) {
            return option.getName();
         } else {
            Integer boxedValue = this.sampleReferenceHandle;
            return boxedValue.toString();
         }
      } else {
         return "";
      }
   }

   @Override
   protected void buildMenu() {
      // The menu is built from the current list and style, and prepared before its selection
      // action is attached.
      ChoiceMenu menu = ChoiceMenu.create(this.getChoices(), this.getMenuStyle());
      this.prepareMenu(menu);
      menu.setAction(new SelectChoiceAction(this.useAnalyzedRootF0()));
   }

   public final ChoiceValue resolve(ValueResolver resolver) {
      return resolver.resolve(this);
   }

   @Override
   public void readFromStream(SerialValue serialValue, StreamContext context) throws InvalidDocumentException {
      // Allowed only while deserializing and only for a serial value whose key equals this id.
      if (!assertionsDisabled && !Assertions6.check(this.getId() == serialValue.getKey())) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !this.isDeserializing()) {
         throw new AssertionError();
      } else {
         ChoiceValue choiceValue = (ChoiceValue)serialValue.unwrap(ChoiceValue.class);
         // Index-based data stores a list position, which is turned into that option's value.
         // Value-based data is checked against the list: with values 0 and 1, a stored 5 is
         // replaced by the list default.
         if (choiceValue.isIndexBased()) {
            int index = choiceValue.getNumber();
            this.setValue(this.getChoices().get(index).getValue());
         } else {
            int value = choiceValue.getNumber();
            if (!this.containsIndex(value)) {
               value = this.getChoices().getDefaultValue();
            }

            this.setValue(value);
         }

      }
   }

   private boolean containsIndex(int value) {
      // Scans the options linearly for one whose value equals the argument; an empty list returns
      // false at once.
      Iterator iterator = this.getChoices().getItems().iterator();

      ChoiceOption option;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         option = (ChoiceOption)iterator.next();
      } while(option.getValue() != value);

      return true;
   }

   @Override
   public void writeToStream(SerialValue serialValue, StreamContext context) {
   }

   @Override
   public void resetToDefault() {
      // The list default must be present in the list. The reset runs inside a named undo action,
      // so it undoes as a single step.
      if (!assertionsDisabled && !Assertions6.expect(this.getChoices().indexOfValue(this.getChoices().getDefaultValue()) != -1)) {
         throw new AssertionError();
      } else {
         this.beginAction("Set to default", new UndoableObject[0]);
         this.setValue(this.getChoices().getDefaultValue());
         this.endAction();
      }
   }

   @Override
   public double getNormalizedValue() {
      ChoiceList choices = this.getChoices();
      // Turns the list position of sampleReferenceHandle into a normalized number using the list
      // size; the target and default versions below differ only in the value they look up.
      return Normalization.toNormalized(choices.indexOfValue(this.sampleReferenceHandle), choices.size());
   }

   @Override
   public double getNormalizedTarget() {
      ChoiceList choices = this.getChoices();
      return Normalization.toNormalized(choices.indexOfValue(this.targetIndex), choices.size());
   }

   @Override
   public double getNormalizedDefault() {
      ChoiceList choices = this.getChoices();
      return Normalization.toNormalized(choices.indexOfValue(this.isAnalyzedBpmAvailable), choices.size());
   }

   @Override
   protected void setNormalizedValue(double normalized) {
      // Maps the normalized number to a list position, then applies the value stored at that
      // position inside one change scope.
      this.beginChange(this.getChangeScope(), this, ChangeReason.VALUE_CHANGE);
      int index = Normalization.toIndex(normalized, this.getChoices().size());
      this.setValue(this.getChoices().get(index).getValue());
      this.endAction();
   }

   @Override
   protected void setValueAt(double value) {
      // The double is truncated to an int value, so 1.9 looks up value 1. Unknown values are
      // ignored when assertions are off.
      ChoiceOption option = this.getChoices().findByValue((int)value);
      if (!assertionsDisabled && !Assertions6.check(option != null)) {
         throw new AssertionError();
      } else {
         if (option != null) {
            this.beginChange(this.getChangeScope(), this, ChangeReason.VALUE_CHANGE);
            this.setValue(option.getValue());
            this.endAction();
         }

      }
   }

   @Override
   protected void stepBy(double delta) {
      this.beginChange(this.getChangeScope(), this, ChangeReason.VALUE_CHANGE);
      ChoiceList choices = this.getChoices();
      int size = choices.size();
      int index = choices.indexOfValue(this.getCurrentValue());
      if (!assertionsDisabled && !Assertions6.check(index >= 0 && index < size)) {
         throw new AssertionError();
      } else {
         // Only the sign of delta counts: 0.3 and 5.0 both move one step forward, and zero or
         // negative deltas move one step back. The clamp keeps the end: with size 3 at index 2, a
         // forward step gives 3, which is clamped to 2.
         int newIndex = index + (delta > 0.0D ? 1 : -1);
         newIndex = MathUtil.clamp(newIndex, 0, size - 1);
         ChoiceOption option = choices.get(newIndex);
         if (!assertionsDisabled && !Assertions6.check(option != null)) {
            throw new AssertionError();
         } else {
            this.setValue(option.getValue());
            this.endAction();
         }
      }
   }

   @Override
   protected void adjustBy(double delta) {
      // Fine adjustment behaves exactly like a step, because a choice has no values between its
      // entries.
      this.stepBy(delta);
   }

   @Override
   public void copyFrom(Copyable other) {
      // Takes the other parameter's base value; a source that is not a ChoiceParameter causes a
      // ClassCastException at the cast.
      this.updateValue(((ChoiceParameter)other).getBaseValue());
   }

   @Override
   public void refreshAll() {
      super.refreshAll();
      // Re-applies the current value after the superclass refresh, so the stored value is set
      // again after the refresh.
      this.updateValue(this.getCurrentValue());
   }

   @Override
   public void collectTargets(Consumer consumer) {
      // Reports an automation target first and a modulation target second, then any targets the
      // superclass reports.
      AutomationTarget automationTarget = AutomationTarget.create();
      automationTarget.setSource((TargetSource)this);
      consumer.accept(automationTarget);
      ModulationTarget modulationTarget = ModulationTarget.create();
      modulationTarget.setSource((TargetSource)this);
      consumer.accept(modulationTarget);
      super.collectTargets(consumer);
   }

   @Override
   public void forEachValue(boolean modulated, BiConsumer consumer) {
      IntegerParameter source = modulated ? this.getModulatedParameter() : this.useAnalyzedRootF0();
      // Publishes three entries: the plain id (raw or modulated source), id + "_display" mapping
      // the option to its name or "", and id + "_modulated".
      consumer.accept(this.getId(), source);
      consumer.accept(this.getId() + "_display", new MappedValueBinding(this.getOptionValue(), (Function<ChoiceOption, String>) (option) -> {
         return option != null ? option.getName() : "";
      }));
      consumer.accept(this.getId() + "_modulated", this.getModulatedParameter());
   }

   @Override
   public int getSourceKind() {
      return 4;
   }

   @Override
   public int getDefaultKind() {
      return 0;
   }

   @Override
   public void setFromPlatform(IntValueHolder holder) {
      // The platform holds a list position, not a value. A negative position fails the assertion,
      // and an out-of-range position is ignored when assertions are off.
      int index = holder.get();
      if (!assertionsDisabled && !Assertions6.check(index >= 0)) {
         throw new AssertionError();
      } else {
         if (index >= 0 && index < this.getChoices().size()) {
            this.applyValue(this.getChoices().get(index).getValue());
         }

      }
   }

   @Override
   public void writeToPlatform(IntValueHolder holder) {
      int value = this.getCurrentValue();
      // Writes the list position of the current value, the form that setFromPlatform reads back.
      holder.set(this.getChoices().indexOfValue(value));
   }

   @Override
   public void setToCurrent() {
      this.applyValue(this.getCurrentValue());
   }

   public void rebuild() {
      // The selection is restored from targetIndex before invalidate is called.
      this.restoreSelection();
      this.invalidate();
   }

   @Override
   public DisplayText getValueText() {
      // The cached option may be null only when allowsEmpty is true, and when present its value
      // must equal targetIndex; a null option returns DisplayText.EMPTY.
      if (!assertionsDisabled && !Assertions6.ensure(!this.allowsEmpty() ? this.sampleAnalysisUpdated != null : true)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Assertions6.ensure(this.sampleAnalysisUpdated != null ? this.sampleAnalysisUpdated.getValue() == this.targetIndex : true)) {
         throw new AssertionError();
      } else {
         return (DisplayText)(this.sampleAnalysisUpdated == null ? DisplayText.EMPTY : new PlainDisplayText(this.sampleAnalysisUpdated.getName()));
      }
   }

   @Override
   public DisplayText getDefaultText() {
      // Looks up the option for the value held in isAnalyzedBpmAvailable; a value missing from the
      // list yields DisplayText.EMPTY.
      ChoiceOption option = this.getChoices().findByValue(this.isAnalyzedBpmAvailable);
      return (DisplayText)(option == null ? DisplayText.EMPTY : new PlainDisplayText(option.getName()));
   }

   @Override
   public ModulatedValue getModulatedValue() {
      return this.getModulatedParameter();
   }

   /**
    * Subclasses that return true relax the non-empty checks in getValueText and checkInvariants.
    */
   protected boolean allowsEmpty() {
      return false;
   }

   @Override
   public void validate() throws InvariantFailedException {
      super.validate();
      // checkInvariants runs only through the assertion, so with assertions off validate performs
      // only the superclass checks.
      if (!assertionsDisabled && !Assertions6.check(this.checkInvariants())) {
         throw new AssertionError();
      }
   }

   /**
    * With an empty list, current, base and effective values must be 0, with no option and index 0.
    * Otherwise all three values must be in the list, and the current option must match both the
    * current value and the current index. Failures throw AssertionError; the method itself returns
    * true.
    */
   private boolean checkInvariants() {
      int size = this.getChoices().size();
      if (!assertionsDisabled && !Assertions6.ensure(!this.allowsEmpty() ? size > 0 : true)) {
         throw new AssertionError();
      } else {
         int currentValue = this.getCurrentValue();
         int baseValue = this.getBaseValue();
         int effectiveValue = this.getEffectiveValue();
         if (size == 0) {
            if (!assertionsDisabled && !Assertions6.ensure(currentValue == 0)) {
               throw new AssertionError();
            }

            if (!assertionsDisabled && !Assertions6.ensure(baseValue == 0)) {
               throw new AssertionError();
            }

            if (!assertionsDisabled && !Assertions6.ensure(effectiveValue == 0)) {
               throw new AssertionError();
            }

            if (!assertionsDisabled && !Assertions6.ensure(this.getCurrentOption() == null)) {
               throw new AssertionError();
            }

            if (!assertionsDisabled && !Assertions6.ensure(this.getCurrentIndex() == 0)) {
               throw new AssertionError();
            }
         } else {
            if (!assertionsDisabled && !Assertions6.ensure(this.getChoices().findByValue(currentValue) != null)) {
               throw new AssertionError();
            }

            if (!assertionsDisabled && !Assertions6.ensure(this.getChoices().findByValue(effectiveValue) != null)) {
               throw new AssertionError();
            }

            if (!assertionsDisabled && !Assertions6.ensure(this.getChoices().findByValue(baseValue) != null)) {
               throw new AssertionError();
            }

            if (!assertionsDisabled && !Assertions6.ensure(this.getCurrentOption() != null)) {
               throw new AssertionError();
            }

            if (!assertionsDisabled && !Assertions6.ensure(this.getCurrentOption().getValue() == currentValue)) {
               throw new AssertionError();
            }

            if (!assertionsDisabled && !Assertions6.ensure(this.getCurrentIndex() >= 0)) {
               throw new AssertionError();
            }

            if (!assertionsDisabled && !Assertions6.ensure(this.getCurrentOption() == this.getChoices().get(this.getCurrentIndex()))) {
               throw new AssertionError();
            }

            if (!assertionsDisabled && !Assertions6.ensure(this.getChoices().indexOf((ChoiceHandle)this.getCurrentOption()) == this.getCurrentIndex())) {
               throw new AssertionError();
            }

            if (!assertionsDisabled && !Assertions6.ensure(currentValue == this.getChoices().get(this.getCurrentIndex()).getValue())) {
               throw new AssertionError();
            }
         }

         return true;
      }
   }

   @Override
   public ResolvedTarget resolveTarget(ResolveKey key) {
      // Bridges these interface methods to the methods above. Each call goes through the factory
      // again instead of returning a cached object.
      return this.getListFor(key);
   }

   @Override
   public SerialValue resolveWith(ValueResolver resolver) {
      return this.resolve(resolver);
   }

   @Override
   public ValuePresenter getPresenter() {
      return this.createPresenter();
   }

   @Override
   public ValueHandle getHandle() {
      return this.createHandle();
   }

   @Override
   public ParameterView getValueSpec() {
      return this.createValueDisplay();
   }
}
