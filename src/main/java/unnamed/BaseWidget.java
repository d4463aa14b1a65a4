package unnamed;

import java.util.function.Function;

import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ObjectCloner;

/**
 * The base of the inspector widgets of a selection (the properties of multisample zones): the widget edits a
 * selection target in a track context and lays itself out once made ({@link #buildLayout(MenuComposer)}), with the
 * row builders below (a value row is a label and a slider over the value's range; a group is a label and its
 * content). It also gives the covariant accessors of the generated widget classes: its widget type under the names of
 * each level of the type hierarchy, and copies of itself.
 */
public abstract class BaseWidget extends AbstractWidget2
{
   /** The style of the sliders of the rows built from now on. */
   protected SliderStyle sliderStyle = SliderStyle.DEFAULT;

   private SelectionTarget target;
   private TrackContext trackContext;
   private boolean compact;
   private boolean built;
   private Object chosenGroup;
   private ChoiceTarget groupTarget = new ChoiceTarget()
   {
      @Override
      public Object getChosen()
      {
         return chosenGroup;
      }

      @Override
      public void setChosen(final Object item)
      {
         chosenGroup = item;
      }
   };

   protected BaseWidget()
   {
   }

   // ---- making

   /** Sets what the widget edits: the selection target, whether it is shown compact, and the track context. */
   protected void initEditor(final SelectionTarget selection, final boolean compactLayout, final TrackContext context)
   {
      assert Checks.checkArgument(selection != null);
      this.target = selection;
      this.compact = compactLayout;
      this.trackContext = context;
      if (compactLayout)
         sliderStyle = SliderStyle.COMPACT;
   }

   /** Completes the making: the widget lays itself out. */
   public void afterInit()
   {
      assert Checks.check(!built && target != null);
      final MenuComposer panel = newComposer();
      buildLayout(panel);
      setContent(panel);
      built = true;
   }

   /** Lays the widget's rows out into the panel. */
   protected abstract void buildLayout(MenuComposer panel);

   /** Whether the widget was made with its track context. */
   public boolean getContext()
   {
      return trackContext != null;
   }

   /** What the widget edits. */
   public SelectionTarget getTarget()
   {
      return target;
   }

   // ---- rows

   protected MenuComposer newComposer()
   {
      return MenuComposer.column(3);
   }

   /** Adds the children to the panel, in order. */
   protected void addChildren(final MenuComposer panel, final ChildWindow... children)
   {
      for (final ChildWindow child : children)
         panel.add(child);
   }

   /** A labelled group: the label (with its tooltip, if any) before the content (a widget, or a choice to build). */
   protected ChildWindow group(final String label, final String tooltip, final Object content)
   {
      final ChildWindow body = content instanceof ChoiceWidgetBuilder builder ? builder.build() : (ChildWindow) content;
      final SettingLabel caption = SettingLabel.create(label);
      if (tooltip != null && !tooltip.isEmpty())
         caption.setTooltip(tooltip);
      return row(caption, body);
   }

   /** A row of a label and its content. */
   protected ChildWindow row(final ChildWindow label, final ChildWindow content)
   {
      return MenuComposer.flow(3, label, content);
   }

   /** A toggle with the icon (a caption-less toggle for none) that shows and switches the control's state. */
   protected BooleanToggleWidget iconToggle(final String icon, final InteractionHook hook)
   {
      assert Checks.checkArgument(hook != null);
      final BooleanToggleWidget toggle = BooleanToggleWidget.create();
      if (icon != null)
         toggle.setIcon(icon);
      bind(toggle.selectedProperty(), hook.getState());
      return toggle;
   }

   /** A slider over the input's range with its slider bar, enabled while the input applies to the selection. */
   protected NumberSliderWidget toSlider(final InputBase input)
   {
      final NumberSliderWidget slider = numberField(input);
      slider.setSliderVisible(true);
      return slider;
   }

   /** A number field over the input's range without a slider bar. */
   protected NumberSliderWidget toSliderNoToggle(final InputBase input)
   {
      final NumberSliderWidget slider = numberField(input);
      slider.setSliderVisible(false);
      return slider;
   }

   private NumberSliderWidget numberField(final InputBase input)
   {
      assert Checks.checkArgument(input != null);
      final NumberSliderWidget slider = NumberSliderWidget.create();
      slider.setMinimum(input.getMin());
      slider.setMaximum(input.getMax());
      if (input.hasDefault())
         slider.setValue(input.getDefault());
      slider.setEnabled(input.isRelevant());
      return slider;
   }

   /** Makes the sliders of the keytrack rows that follow compact. */
   protected void prepareKeytrack()
   {
      sliderStyle = SliderStyle.COMPACT;
   }

   /**
    * A row of a value: a slider over its range (bipolar where the value is), starting at its default, enabled while it
    * applies to the selection; the second value, if any, gets a slider beside it.
    */
   protected ChildWindow valueRow(final SlotValue value, final SlotValue second, final boolean wide)
   {
      final NumberSliderWidget first = valueSlider(value, wide);
      return second == null ? first : MenuComposer.flow(3, first, valueSlider(second, wide));
   }

   /** The widget of a value on its own (a slider over its range). */
   protected ChildWindow child(final SlotValue value)
   {
      return valueSlider(value, false);
   }

   /** A row of a time value, shown in the unit's way under the unit's name. */
   protected ChildWindow timeRow(final SlotValue value, final SlotValue second, final boolean wide,
                                 final UnitSpec unit)
   {
      assert Checks.checkArgument(unit != null);
      final NumberSliderWidget slider = valueSlider(value, wide);
      slider.setShowUnit(unit.getUnit() != UnitKind.NONE);
      final ChildWindow body = second == null ? slider : MenuComposer.flow(3, slider, valueSlider(second, wide));
      return row(SettingLabel.create(unit.getName()), body);
   }

   private NumberSliderWidget valueSlider(final SlotValue value, final boolean wide)
   {
      assert Checks.checkArgument(value != null);
      final NumberSliderWidget slider = NumberSliderWidget.create();
      slider.setMinimum(value.getMin());
      slider.setMaximum(value.getMax());
      slider.setBipolar(value.isBipolar());
      slider.setValue(value.getDefault());
      slider.setWide(wide);
      slider.setStyle(sliderStyle);
      slider.setEnabled(value.isRelevant());
      return slider;
   }

   /** A slider made for the control. */
   protected SliderWidget slider(final InteractionHook hook)
   {
      final SliderWidget slider = SliderWidget.create(hook);
      slider.setStyle(sliderStyle);
      return slider;
   }

   /** A row of icon toggles, one per item of the field, the icons from the function. */
   protected InputLinkHolder iconChoice(final ChoiceField field,
                                        final Function<Object, ? extends ParamSource> icons)
   {
      return InputLinkHolder.create(field, icons);
   }

   /** The target of the group choice of the widget (by default the widget keeps the group chosen itself). */
   protected ChoiceTarget groupTarget()
   {
      return groupTarget;
   }

   // ---- the covariant accessors of the generated widget classes

   /** The type of the widget as a value type. */
   public ValueTypeInfo getValueTypeInfo()
   {
      return getContextAccess();
   }

   /** The widget type of the widget. */
   public WidgetType getBaseWidgetType()
   {
      return (WidgetType) getContextAccess();
   }

   public ParamTypeInfo getParamTypeInfo()
   {
      return getBaseWidgetType();
   }

   public SliderType getSliderType()
   {
      return getContextAccess();
   }

   public ModuleDescriptor getModuleDescriptor()
   {
      return getBaseWidgetType();
   }

   public ControlDescriptor getControlDescriptor()
   {
      return getContextAccess();
   }

   /** A deep copy of the widget. */
   protected BaseWidget copyWidget()
   {
      return ObjectCloner.getInstance().deepCopy(this);
   }

   public BaseWidget copyAsBaseWidget()
   {
      return copyWidget();
   }

   public AbstractWidget2 copyAsAbstractWidget()
   {
      return copyWidget();
   }

   public SliderBase copyAsSliderBase()
   {
      return copyWidget();
   }

   public ChildWindow copyAsChildWindow()
   {
      return copyWidget();
   }

   public ControlHandle copyAsControlHandle()
   {
      return copyWidget();
   }

   @Override
   public MetadataHolder copyAsMetadataHolder()
   {
      return copyWidget();
   }
}
