package unnamed;

import com.drarovan.ramona.core.StringParameterHandle;

/**
 * A plug-in to run in a separate process that is identified by a text id (the level of the model class hierarchy that
 * {@link StringPlugin} extends); the text changes with change recording and listener notification.
 */
public abstract class StringValueBase extends Child {

   protected StringValueBase() {
   }

   /** Sets the text while the object is being set up (without recording a change). */
   protected final void setText(final String v) {
      assert AssertUtil.check(v != null);
      text = v;
   }

   public StringPluginParameters getDescriptor() {
      return StringPluginParameters.INSTANCE3;
   }

   @Override
   public PluginProcessParameters getProcessParameters() {
      return getDescriptor();
   }

   public StringParameterHandle createTextHandle() {
      assert isAccessible();
      return new StringParameterHandle(this, getDescriptor().getPluginIdParameter());
   }

   public String getText() {
      assert isAccessible();
      return text;
   }

   /** Changes the text, recording the change and telling the listeners. */
   public final void updateText(final String v) {
      assert AssertUtil.check(v != null);
      assert isAccessible();
      if (v.equals(text)) {
         return;
      }
      registerStringChange(getDescriptor().getPluginIdParameter(), this, v);
      final String prevValue = text;
      text = v;
      if (listeners != null) {
         listeners.fireValueChanged(createTextHandle(), v, prevValue);
      }
   }

   public void addTextListener(final ValueListener3 listener) {
      assert AssertUtil.check(listener != null);
      if (listeners == null) {
         listeners = new ChangeNotifier();
      }
      listeners.addListener(listener);
   }

   public void removeTextListener(final ValueListener3 listener) {
      if (listeners != null) {
         listeners.removeListener(listener);
      }
   }

   protected String text = "";

   private ChangeNotifier listeners;
}
