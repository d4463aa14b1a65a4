/*
 * Singleton widget type that describes SaveAudioLoopDialog to the framework. It names the dialog
 * class, returns a new dialog from every creation hook, and adds the sliced-sample file parameter
 * to its parameter list. Property reads and writes from the typed accessors all funnel into
 * getProperty and setProperty. These map integer property ids to dialog properties: the
 * sliced-sample parameter's id maps to the dialog's document, and any unhandled id goes to the
 * superclass.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import java.util.List;

public class SaveAudioLoopWidget extends DialogType {
   public static final SaveAudioLoopWidget INSTANCE = new SaveAudioLoopWidget();
   /**
    * Static and built lazily, so every call returns the same parameter object, registered with
    * INSTANCE as its owner.
    */
   private static FileItemParameter slicedSampleParam = null;

   private SaveAudioLoopWidget() {
      super("browser_save_audioloop_dialog_widget", 5318);
   }

   @Override
   public void initialize() {
      setParentType(WidgetTypeBase.ROOT);
   }

   @Override
   protected void addParameters(final List children) {
      super.addParameters(children);
      // This is the parameter that SlicedSampleDialogBase.newReference points its references at.
      addParameter(this.getSlicedSampleParam(), children);
   }

   @Override
   public void postInitialize() {
      super.postInitialize();
   }

   @Override
   public Class getObjectClass() {
      return SaveAudioLoopDialog.class;
   }

   /**
    * Each create hook below returns a fresh dialog built through the protected no-argument
    * constructor without init, so it has no document until one is set.
    */
   protected SaveAudioLoopDialog createDialog() {
      return new SaveAudioLoopDialog();
   }

   @Override
   public boolean isAbstract() {
      return false;
   }

   @Override
   public String getCategoryPath() {
      return "core/preset";
   }

   public FileItemParameter getSlicedSampleParam() {
      if (slicedSampleParam == null) {
         // Its id 15784 is the same id that getProperty and setProperty map to the dialog's
         // document.
         slicedSampleParam = new FileItemParameterImpl("slicedsample", 15784, INSTANCE, "float_core.sliced_sample_resource", "slicedsample", false, 257);
      }

      assert Invariants.check(slicedSampleParam != null);
      return slicedSampleParam;
   }

   protected void setProperty(final SaveAudioLoopDialog target, final int property, final MetadataHolder value) {
      assert Invariants.check(target != null);
      assert Invariants.check(property != 0);
      switch(property) {
      // Writes the field directly instead of going through setDocument, which skips that method's
      // non-null assertion, so a null value is stored as is.
      case 15784:
         target.document = (AudioLoopDocument)value;
         break;
      default:
         super.setMenuGroupProperty(target, property, value);
      }

   }

   public MetadataHolder getProperty(final SaveAudioLoopDialog target, final int property) {
      assert Invariants.check(target != null);
      assert Invariants.check(property != 0);
      MetadataHolder result;
      switch(property) {
      // Each listed id maps to a dialog getter; any id not listed falls through to the superclass
      // lookup.
      case 7598:
         result = target.getTitleProperty();
         break;
      case 7605:
         result = target.getIconProperty();
         break;
      case 7661:
         result = target.getParentProperty();
         break;
      case 7716:
         result = target.getContentProperty();
         break;
      case 7717:
         result = target.getFieldsProperty();
         break;
      case 7718:
         result = target.getButtonsProperty();
         break;
      case 7719:
         result = target.getFocusProperty();
         break;
      case 7722:
         result = target.getStyleProperty();
         break;
      case 15784:
         result = (MetadataHolder)target.getDocument();
         break;
      default:
         result = super.getMenuGroupProperty((MenuGroup)target, property);
      }

      return result;
   }

   @Override
   protected WidgetBase createWindowBase() {
      return this.createDialog();
   }

   @Override
   protected PanelBase createPanel() {
      return this.createDialog();
   }

   /**
    * Each typed accessor below casts its target to SaveAudioLoopDialog and delegates, so a target
    * of another class fails with ClassCastException.
    */
   @Override
   public MetadataHolder getMenuGroupProperty(final MenuGroup target, final int property) {
      return this.getProperty((SaveAudioLoopDialog)target, property);
   }

   @Override
   protected void setMenuGroupProperty(final MenuGroup target, final int property, final MetadataHolder value) {
      this.setProperty((SaveAudioLoopDialog)target, property, value);
   }

   @Override
   protected MenuGroup createMenuGroup() {
      return this.createDialog();
   }

   @Override
   protected AbstractNode createNode() {
      return this.createDialog();
   }

   @Override
   protected ItemHandle createItem() {
      return this.createDialog();
   }

   @Override
   public MetadataHolder getSliderProperty(final SliderBase target, final int property) {
      return this.getProperty((SaveAudioLoopDialog)target, property);
   }

   @Override
   protected void setSliderProperty(final SliderBase target, final int property, final MetadataHolder value) {
      this.setProperty((SaveAudioLoopDialog)target, property, value);
   }

   @Override
   public MetadataHolder getWindowProperty(final ChildWindow target, final int property) {
      return this.getProperty((SaveAudioLoopDialog)target, property);
   }

   @Override
   protected void setWindowProperty(final ChildWindow target, final int property, final MetadataHolder value) {
      this.setProperty((SaveAudioLoopDialog)target, property, value);
   }

   @Override
   protected void setTargetProperty(final MetadataTarget target, final int property, final MetadataHolder value) {
      this.setProperty((SaveAudioLoopDialog)target, property, value);
   }

   @Override
   public MetadataHolder getTargetProperty(final MetadataTarget target, final int property) {
      return this.getProperty((SaveAudioLoopDialog)target, property);
   }

   @Override
   protected MetadataHolder createHolder() {
      return this.createDialog();
   }
}
