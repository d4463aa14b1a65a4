/*
 * Holds a text and a PaintColor kind as document properties with change recording and listener
 * notification. Each setter runs set, then apply, then update, then store: update skips equal
 * values and either hands the store to ChangeDeferral or runs it at once, and store records the
 * change, swaps the field, calls the changed hook, then notifies listeners. Listeners live in two
 * static maps keyed by the instance, each entry a ChangeNotifier created on the first add and
 * removed when its last listener goes or the object is disposed. The copy, clone and
 * type-descriptor overrides delegate to copy and getTypeDescriptor.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.CopyableObject;
import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.EnumPropertyRef;
import com.drarovan.ramona.core.ObjectCopier;
import com.drarovan.ramona.core.TextPropertyRef;
import java.util.HashMap;

public abstract class ObservableParameter extends ComponentHost implements DocumentParameter{
    protected String text = "";
    protected PaintColor kind = PaintColor.DEFAULT;

    protected ObservableParameter() {
    }

    /**
     * Writes both fields directly, bypassing change recording, the changed hooks and listeners.
     */
    protected final void setTextAndKind(String text, PaintColor kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void dispose() {
        assert Checks.check(!isDisposed());
        // Drops this instance's notifiers from the shared static maps so disposed objects are not
        // kept as keys.
        if (stringListeners != null) {
            stringListeners.remove(this);
        }
        if (enumListeners != null) {
            enumListeners.remove(this);
        }
        super.dispose();
    }

    public CopyableParameter copy() {
        return ((CopyableParameter)ObjectCopier.getInstance().copyOf((CopyableParameter)this));
    }

    public ObservableParameterType getTypeDescriptor() {
        return ObservableParameterType.INSTANCE;
    }

    public TextPropertyRef createTextRef() {
        assert isAccessible();
        return new TextPropertyRef(this, getTypeDescriptor().textProperty());
    }

    public String getText() {
        assert isAccessible();
        return text;
    }

    public final void setText(String text) {
        assert isAccessible();
        applyText(text);
    }

    /**
     * Overridable step between the final setter and updateText, so subclasses can adjust a value
     * before it is stored.
     */
    protected void applyText(String text) {
        assert isAccessible();
        updateText(text);
    }

    public final void updateText(String text) {
        assert Checks.check(text != null);
        // Equal text returns early, so nothing is recorded or deferred; setting "a" when text is
        // already "a" does nothing.
        if (text.equals(this.text)) {
            return;
        }

        // When ChangeDeferral is enabled, the store is handed over as a lambda tied to this object
        // and the text property instead of running here.
        if (ChangeDeferral.enabled) {
            ChangeDeferral.defer(this, getTypeDescriptor().textProperty(), () ->
                storeText(text));
        } else {
            storeText(text);
        }
    }

    protected void storeText(String text) {
        assert isAccessible();
        assert Checks.check(text != null);
        // Rechecked because storeText can be reached directly or through a deferred lambda, after
        // the field may have changed.
        if (!text.equals(this.text)) {
            // The change is recorded with the new value before the field is written; the hook then
            // gets the old value and listeners get both.
            recordChange(getTypeDescriptor().textProperty(), this, text);
            String oldText = this.text;
            this.text = text;
            onTextChanged(oldText);
            if (stringListeners != null) {
                // Only a notifier registered under this instance fires; objects without text
                // listeners skip notification.
                ChangeNotifier notifier = (ChangeNotifier) stringListeners.get(this);
                if (notifier != null) {
                    notifier.fireValueChanged(createTextRef(), text, oldText);
                }
            }
        }
    }

    protected void onTextChanged(String oldText) {
        assert isAccessible();
    }

    public void addTextListener(ValueListener3 listener) {
        assert Checks.check(listener != null);
        assert isAccessible();
        assert Checks.check(!isDisposed());
        // The map is created lazily by the first listener added on any instance.
        if (stringListeners == null) {
            stringListeners = new HashMap();
        }

        ChangeNotifier notifier = (ChangeNotifier) stringListeners.get(this);
        if (notifier == null) {
            notifier = new ChangeNotifier();
            stringListeners.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    public void removeTextListener(ValueListener3 listener) {
        assert isAccessible();
        assert Checks.check(stringListeners != null);
        if (stringListeners != null) {
            ChangeNotifier notifier = (ChangeNotifier) stringListeners.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                // An empty notifier is removed so the map holds only instances that have
                // listeners.
                if (notifier.getListenerCount() == 0) {
                    stringListeners.remove(this);
                }
            }
        }
    }

    public EnumPropertyRef createKindRef() {
        assert isAccessible();
        return new EnumPropertyRef(this, getTypeDescriptor().kindProperty());
    }

    public PaintColor getKind() {
        assert isAccessible();
        return kind;
    }

    public final void setKind(PaintColor kind) {
        assert isAccessible();
        applyKind(kind);
    }

    protected void applyKind(PaintColor kind) {
        assert isAccessible();
        updateKind(kind);
    }

    public final void updateKind(PaintColor kind) {
        assert Checks.check(kind != null);
        // Kinds are compared with sameAs, so equality is whatever PaintColor defines there.
        if (kind.sameAs(this.kind)) {
            return;
        }

        if (ChangeDeferral.enabled) {
            ChangeDeferral.defer(this, getTypeDescriptor().kindProperty(), () ->
                storeKind(kind));
        } else {
            storeKind(kind);
        }
    }

    protected void storeKind(PaintColor kind) {
        assert isAccessible();
        assert Checks.check(kind != null);
        // Mirrors storeText for the kind property, using the enum listener map.
        if (!kind.sameAs(this.kind)) {
            recordChange(getTypeDescriptor().kindProperty(), this, kind);
            PaintColor oldKind = this.kind;
            this.kind = kind;
            onKindChanged(oldKind);
            if (enumListeners != null) {
                ChangeNotifier notifier = (ChangeNotifier) enumListeners.get(this);
                if (notifier != null) {
                    notifier.fireValueChanged(createKindRef(), kind, oldKind);
                }
            }
        }
    }

    protected void onKindChanged(PaintColor oldKind) {
        assert isAccessible();
    }

    public void addKindListener(ValueListener3 listener) {
        assert Checks.check(listener != null);
        assert isAccessible();
        assert Checks.check(!isDisposed());
        if (enumListeners == null) {
            enumListeners = new HashMap();
        }

        ChangeNotifier notifier = (ChangeNotifier) enumListeners.get(this);
        if (notifier == null) {
            notifier = new ChangeNotifier();
            enumListeners.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    public void removeKindListener(ValueListener3 listener) {
        assert isAccessible();
        assert Checks.check(enumListeners != null);
        if (enumListeners != null) {
            ChangeNotifier notifier = (ChangeNotifier) enumListeners.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                if (notifier.getListenerCount() == 0) {
                    enumListeners.remove(this);
                }
            }
        }
    }

    /**
     * Static, so one map serves all instances; each instance is the key to its own ChangeNotifier.
     */
    private static HashMap stringListeners;
    private static HashMap enumListeners;

    @Override
    public TypeDescriptor asType() {
        return getTypeDescriptor();
    }

    @Override
    public DocumentObject duplicate() {
        return copy();
    }

    @Override
    public ObjectType typeInfo() {
        return getTypeDescriptor();
    }

    @Override
    public ComponentHost duplicateBase() {
        return this.copy();
    }

    @Override
    public CopyableObject duplicateObject() {
        return this.copy();
    }

    @Override
    public ContextAccessor typeDescriptor() {
        return this.getTypeDescriptor();
    }

    @Override
    public Object clone() {
        return this.copy();
    }

}
