package unnamed;

/** A panel: a widget that keeps its own keyboard focus (a dialog, a pane of the window). */
public class PanelBase extends MenuGroup implements Panel
{
   @Override
   public boolean isPanel()
   {
      return true;
   }

   // ---- the dialog members (dialogs and the generated dialog widgets extend this class): title, OK and Cancel
   // buttons, size ranges, showing over a window and closing with a result that the result listeners are told.

   /** The dialogs shown and not yet closed, most recent last. */
   private static final java.util.List<PanelBase> OPEN_DIALOGS = new java.util.concurrent.CopyOnWriteArrayList<>();

   private String name = "";
   private String title = "";
   private String description = "";
   private String iconName;
   protected TextButton okButton;
   protected TextButton cancelButton;
   private boolean closeOnEscape;
   private boolean sizeToContent;
   private boolean dialogInitialized;
   private Focusable initialFocus;
   private SizeRange widthRange;
   private SizeRange heightRange;
   private AbstractTopLevelWindow shownIn;
   private int result = -1;
   private final java.util.List<ResultListener> resultListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

   /** Sets the dialog up (before a subclass adds its content): its OK and Cancel buttons, hidden until asked for. */
   protected void initDialog()
   {
      assert AssertUtil.check(okButton == null);
      okButton = TextButton.withTextKey("dialog.ok");
      okButton.setAction(this::onOk);
      okButton.setVisible(false);
      cancelButton = TextButton.withTextKey("dialog.cancel");
      cancelButton.setAction(this::onCancel);
      cancelButton.setVisible(false);
   }

   /** {@link #initDialog()} under the name some generated widgets use. */
   protected void initWidget()
   {
      initDialog();
   }

   /** Ends the set-up that the subclass started with {@link #initDialog()}. */
   protected void completeInitialization()
   {
      assert AssertUtil.check(okButton != null);
      dialogInitialized = true;
   }

   protected void finishInit()
   {
      completeInitialization();
   }

   public boolean isInitialized()
   {
      return dialogInitialized;
   }

   /** Whether the dialog's invariants hold (set up, with sane bounds). */
   public boolean invariantsHold()
   {
      try
      {
         checkInvariants();
      }
      catch (final com.drarovan.ramona.core.InvariantFailedException e)
      {
         return false;
      }
      return dialogInitialized || okButton == null;
   }

   protected String getName()
   {
      return name;
   }

   protected void setName(final String name)
   {
      assert AssertUtil.check(name != null);
      this.name = name;
   }

   /** The label of one of the dialog's entries: the text of the key "name.entry" (name: the dialog's name). */
   protected String getLabelText(final String entry)
   {
      assert AssertUtil.check(entry != null);
      return ActionRegistry.lookup(getName() + "." + entry);
   }

   public String getTitle()
   {
      return title;
   }

   public void setTitle(final String title)
   {
      assert AssertUtil.check(title != null);
      this.title = title;
      requestRedraw();
   }

   private TextLabel titleLabel;

   /** The label that shows the dialog's title in its header (made on first use). */
   protected TextLabel getTitleLabel()
   {
      if (titleLabel == null)
         titleLabel = new TextLabel(title);
      return titleLabel;
   }

   /** Sets the title to the text of the key, and shows it in the label. */
   protected void setTitle(final TextLabel label, final String key)
   {
      assert AssertUtil.check(label != null && key != null);
      final String text = ActionRegistry.lookup(key);
      label.setValue(text);
      setTitle(text);
   }

   /** Holds the widget as the dialog's content (another name of {@link #setContent(ChildWindow)}). */
   protected void setChild(final ChildWindow content)
   {
      setContent(content);
   }

   /** Whether the user may close the dialog without a button (with Escape or its close box). */
   public void setCloseable(final boolean closeable)
   {
      setCloseOnEscape(closeable);
   }

   /** {@link #completeInitialization()} under the name some generated dialogs use. */
   protected void finishInitialization()
   {
      completeInitialization();
   }

   public String getDescription()
   {
      return description;
   }

   public void setDescription(final String description)
   {
      assert AssertUtil.check(description != null);
      this.description = description;
   }

   /** Sets the panel up as a panel of its own (a title bar, not resizable until asked). */
   protected void initPanel()
   {
      if (okButton == null)
         initDialog();
   }

   private boolean resizable;

   public boolean isResizable()
   {
      return resizable;
   }

   /** Whether the user may resize the panel (its size ranges still apply). */
   public void setResizable(final boolean resizable)
   {
      this.resizable = resizable;
   }

   /** {@link #setIconName(String)} under the name some panels use. */
   public void setIcon(final String iconName)
   {
      setIconName(iconName);
   }

   /** Sets the preferred width (kept within the width range, if one is set). */
   public void setWidth(final Dimension width)
   {
      setSize(widthRange == null ? width.pixels() : widthRange.clamp(width.pixels()), getHeight());
   }

   public void setHeight(final Dimension height)
   {
      setSize(getWidth(), heightRange == null ? height.pixels() : heightRange.clamp(height.pixels()));
   }

   /** Whether the panel, while shown, keeps the input from the rest of its window (plain panels do not). */
   public boolean isModal()
   {
      return false;
   }

   /** The colour the panel fills its background with. */
   public PanelColor getPanelColor()
   {
      return com.drarovan.flt.widget.theme.ThemeProvider.getInstance().getColors().getPaneColor();
   }

   public String getIconName()
   {
      return iconName;
   }

   public void setIconName(final String iconName)
   {
      this.iconName = iconName;
   }

   public TextButton getOkButton()
   {
      return okButton;
   }

   public TextButton getCancelButton()
   {
      return cancelButton;
   }

   public void setOkButtonVisible(final boolean visible)
   {
      assert AssertUtil.check(okButton != null);
      okButton.setVisible(visible);
   }

   public void setCancelButtonVisible(final boolean visible)
   {
      assert AssertUtil.check(cancelButton != null);
      cancelButton.setVisible(visible);
   }

   public boolean isCloseOnEscape()
   {
      return closeOnEscape;
   }

   /** Whether the Escape key closes the dialog as Cancel does. */
   public void setCloseOnEscape(final boolean closeOnEscape)
   {
      this.closeOnEscape = closeOnEscape;
   }

   public boolean isSizeToContent()
   {
      return sizeToContent;
   }

   public void setSizeToContent(final boolean sizeToContent)
   {
      this.sizeToContent = sizeToContent;
      invalidate();
   }

   public Focusable getInitialFocus()
   {
      return initialFocus;
   }

   /** The control that has the keyboard focus when the dialog is shown. */
   public void setInitialFocus(final Focusable initialFocus)
   {
      this.initialFocus = initialFocus;
   }

   public SizeRange getWidthRange()
   {
      return widthRange;
   }

   public void setWidthRange(final SizeRange widthRange)
   {
      this.widthRange = widthRange;
      applySizeRanges();
   }

   public SizeRange getHeightRange()
   {
      return heightRange;
   }

   public void setHeightRange(final SizeRange heightRange)
   {
      this.heightRange = heightRange;
      applySizeRanges();
   }

   private void applySizeRanges()
   {
      final long width = widthRange == null ? getWidth() : (getWidth() == 0 ? widthRange.preferred() : widthRange.clamp(getWidth()));
      final long height = heightRange == null ? getHeight() : (getHeight() == 0 ? heightRange.preferred() : heightRange.clamp(getHeight()));
      setSize(width, height);
   }

   /** The look of the dialog's controls. */
   public DialogStyle getStyle()
   {
      return DialogStyle.getDefault();
   }

   public void addResultListener(final ResultListener listener)
   {
      assert AssertUtil.check(listener != null);
      resultListeners.add(listener);
   }

   public void removeResultListener(final ResultListener listener)
   {
      resultListeners.remove(listener);
   }

   /** Shows the dialog over the window of the given widget (with none given, it is open without a window). */
   public void showRelativeTo(final ChildWindow owner)
   {
      assert AssertUtil.check(!OPEN_DIALOGS.contains(this));
      result = -1;
      applySizeRanges();
      final AbstractTopLevelWindow window = owner != null ? owner.getTopLevel() : null;
      if (window != null)
         window.attachChild(this);
      shownIn = window;
      setVisible(true);
      OPEN_DIALOGS.add(this);
      if (initialFocus instanceof final ChildWindow focus)
         focus.requestFocus();
   }

   public void show()
   {
      showRelativeTo(null);
   }

   public boolean isOpen()
   {
      return OPEN_DIALOGS.contains(this);
   }

   /** The dialogs shown and not yet closed, most recent last. */
   public static java.util.List<PanelBase> getOpenDialogs()
   {
      return java.util.List.copyOf(OPEN_DIALOGS);
   }

   /** The result the dialog closed with (the ordinal of a {@link DialogButton}), or -1 while it is open. */
   public int getResult()
   {
      return result;
   }

   /** Called when OK is pressed: the dialog is accepted ({@link #onAccept()}). */
   public void onOk()
   {
      onAccept();
   }

   /** Called when the dialog is accepted: closes it with the result OK (a dialog does its work first). */
   public void onAccept()
   {
      handleResult(DialogButton.OK.ordinal());
   }

   /** Called when Cancel is pressed (or Escape, if it closes the dialog): closes it with the result CANCEL. */
   public void onCancel()
   {
      handleResult(DialogButton.CANCEL.ordinal());
   }

   /** Handles the result that a button gives: closes the dialog with it (subclasses may check first). */
   public void handleResult(final int dialogResult)
   {
      close(dialogResult);
   }

   /** Closes the dialog with the result and tells the result listeners. */
   public void close(final int dialogResult)
   {
      assert AssertUtil.check(dialogResult >= 0 && dialogResult < DialogButton.values().length);
      if (!OPEN_DIALOGS.remove(this) && result >= 0)
         return;
      result = dialogResult;
      if (shownIn != null && getParent() != null)
         getParent().removeChild(this);
      shownIn = null;
      setVisible(false);
      final DialogResult event = new DialogResult(this, dialogResult);
      for (final ResultListener listener : resultListeners)
         listener.eventOccurred(event);
      onClose();
   }

   /** Called once the dialog has closed (after its result listeners heard the result). */
   public void onClose()
   {
      assert AssertUtil.check(!isOpen());
   }
}
