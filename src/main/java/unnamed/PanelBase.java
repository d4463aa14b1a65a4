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

   /** {@link #initDialog()} under the name the generated dialog widgets use: their OK and Cancel buttons are shown. */
   protected void initWidget()
   {
      initDialog();
      okButton.setVisible(true);
      cancelButton.setVisible(true);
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

   /** A panel has no description. */
   public String getDescription()
   {
      return "";
   }

   /** Sets the panel up as a panel of its own (a title bar, not resizable until asked). */
   protected void initPanel()
   {
      if (okButton == null)
         initDialog();
   }

   private boolean resizable;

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

   /** Shows or hides the Cancel button (a panel set up without buttons gets them, OK hidden). */
   public void setCancelButtonVisible(final boolean visible)
   {
      if (cancelButton == null)
         initDialog();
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

   public void setWidthRange(final SizeRange widthRange)
   {
      this.widthRange = widthRange;
      applySizeRanges();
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

   /**
    * Shows the dialog, laid out with its OK and Cancel buttons (those shown) below its content: over the window of
    * the given widget, or, with none given, in a window of its own.
    */
   public void showRelativeTo(final ChildWindow owner)
   {
      assert AssertUtil.check(!OPEN_DIALOGS.contains(this));
      result = -1;
      applySizeRanges();
      if (okButton != null && buttonRow == null && (okButton.isVisible() || cancelButton.isVisible()))
      {
         buttonRow = MenuComposer.createRow(getMainRow());
         buttonRow.setPadding(getMainRow());
         buttonRow.addStretch();
         buttonRow.add(okButton);
         buttonRow.add(cancelButton);
         addChild(buttonRow);
      }
      setVisible(true);
      final com.drarovan.base.geom.Size size = packedSize();
      final AbstractTopLevelWindow window = owner != null ? owner.getTopLevel() : new DialogWindow(this, size);
      if (owner != null)
      {
         window.attachChild(this);
         setSize(size.getWidth(), size.getHeight());
         placeIn(window);
      }
      else
         window.setShown(true);
      shownIn = window;
      OPEN_DIALOGS.add(this);
      if (initialFocus instanceof final ChildWindow focus)
         focus.requestFocus();
   }

   /**
    * Places the panel in the window below the panels opened there before it, or, with no room left there, right of
    * them: none covers another.
    */
   private void placeIn(final AbstractTopLevelWindow window)
   {
      long below = 0;
      long right = 0;
      for (final PanelBase open : OPEN_DIALOGS)
      {
         if (open == this)
            break;
         if (open.shownIn == window)
         {
            below = Math.max(below, open.getY() + open.getHeight());
            right = Math.max(right, open.getX() + open.getWidth());
         }
      }
      final boolean fitsBelow = below + getHeight() <= window.getHeight();
      setPosition(fitsBelow ? 0 : right, fitsBelow ? below : 0);
      layout();
   }

   /** A panel shown in another window that changes its size has the panels there placed again, in their order. */
   @Override
   public void setSize(final long width, final long height)
   {
      super.setSize(width, height);
      if (isOpen() && !(shownIn instanceof final DialogWindow own && own.getDialog() == this))
         for (final PanelBase open : OPEN_DIALOGS)
            if (open.shownIn == shownIn)
               open.placeIn(shownIn);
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
      if (shownIn instanceof final DialogWindow own && own.getDialog() == this)
         own.disposeWindow();
      shownIn = null;
      setVisible(false);
      final DialogResult event = new DialogResult(this, dialogResult);
      for (final ResultListener listener : resultListeners)
         listener.eventOccurred(event);
      onClose();
   }

   /** Runs the update while the project is open, else closes the panel: a project's panels close with it. */
   protected void showOrClose(final EventSink project, final Runnable update)
   {
      if (project.isOpen())
         update.run();
      else
         close(DialogButton.CANCEL.ordinal());
   }

   /** Called once the dialog has closed (after its result listeners heard the result). */
   public void onClose()
   {
      assert AssertUtil.check(!isOpen());
   }

   // ---- the panel with a header, a status line and a menu of actions (the activation screens)

   private boolean laidOut;
   private MenuComposer buttonRow;
   private ChildWindow header;
   private final StatusText status = new StatusText();
   private final java.util.List<java.util.Map.Entry<ParamSource, TextLabel>> sourceLabels = new java.util.ArrayList<>();
   private final java.util.List<TextButton> controls = new java.util.ArrayList<>();

   /** Places the header (if set up) above the content and the content in the panel's bounds. */
   public void layout()
   {
      final ChildWindow content = getFirst();
      if (header != null && content != null && content.getParent() == this && !header.isChildOf(content))
      {
         removeChild(content);
         setContent(MenuComposer.vertical(0, header, content));
      }
      final ChildWindow laid = getFirst();
      final long row = buttonRow != null && buttonRow.getParent() == this ? buttonRow.getHeight() : 0;
      if (laid != null && laid != buttonRow)
         laid.setBounds(0, 0, getWidth(), getHeight() - row);
      if (row > 0)
         buttonRow.setBounds(0, getHeight() - row, getWidth(), row);
      laidOut = true;
   }

   /** The size the dialog takes: its content's and its buttons', once packed, and at least the size it has. */
   private com.drarovan.base.geom.Size packedSize()
   {
      pack();
      final ChildWindow content = getFirst();
      final boolean hasContent = content != null && content != buttonRow;
      final com.drarovan.base.geom.Size size = withButtons(new com.drarovan.base.geom.Size(
         hasContent ? content.getWidth() : 0, hasContent ? content.getHeight() : 0));
      return new com.drarovan.base.geom.Size(Math.max(getWidth(), size.getWidth()),
         Math.max(getHeight(), size.getHeight()));
   }

   /** Content that grew gets the room it asks for, the buttons staying below it. */
   @Override
   protected void onChildGrown()
   {
      final ChildWindow content = getFirst();
      final com.drarovan.base.geom.Size size = withButtons(
         new com.drarovan.base.geom.Size(content.getWidth(), content.getHeight()));
      if (size.getWidth() > getWidth() || size.getHeight() > getHeight())
      {
         setSize(Math.max(getWidth(), size.getWidth()), Math.max(getHeight(), size.getHeight()));
         if (getParent() != null)
            getParent().onChildGrown();
      }
      layout();
   }

   /** The size that content of the size given takes with the row of the buttons shown below it. */
   protected com.drarovan.base.geom.Size withButtons(final com.drarovan.base.geom.Size content)
   {
      final long row = buttonRow != null && buttonRow.getParent() == this ? buttonRow.getHeight() : 0;
      return new com.drarovan.base.geom.Size(Math.max(content.getWidth(), row > 0 ? buttonRow.getWidth() : 0),
         content.getHeight() + row);
   }

   /** Holds the content; the row of the buttons, once shown, stays below it. */
   @Override
   public void set(final ChildWindow content)
   {
      super.set(content);
      if (buttonRow != null)
         addChild(buttonRow);
   }

   /** Whether {@link #layout()} placed the panel's children. */
   public boolean isLaidOut()
   {
      return laidOut;
   }

   /**
    * Makes the header: the title (shown if {@link #isTitleVisible()}) and a close box (shown if
    * {@link #isCloseVisible()}, it cancels); Escape closes the panel if it {@link #isDismissible()}.
    */
   protected void setupHeader()
   {
      final TextLabel label = getTitleLabel();
      label.setValue(getTitle());
      label.setVisible(isTitleVisible());
      final TextButton close = new TextButton("\u00d7");
      close.setAction(this::onCancel);
      close.setVisible(isCloseVisible());
      header = MenuComposer.horizontal(getMainRow(), label, close);
      setCloseOnEscape(isDismissible());
   }

   /** Whether the user may dismiss the panel (with Escape); plain panels may not. */
   protected boolean isDismissible()
   {
      return false;
   }

   protected boolean isTitleVisible()
   {
      return false;
   }

   protected boolean isCloseVisible()
   {
      return false;
   }

   /** The panel's status text, as the labels made with {@link #createLabel(ParamSource)} show it. */
   protected ParamSource getParamSource()
   {
      return status;
   }

   /** Sets the status text; the labels showing it follow. */
   protected void setStatus(final String text)
   {
      assert AssertUtil.check(text != null);
      status.setValue(text);
   }

   /** A label that shows the value of the source (and follows it when it is the status). */
   protected ActionHandle createLabel(final ParamSource source)
   {
      assert AssertUtil.check(source != null);
      final ActionHandle label = new ActionHandle(textOf(source), false);
      sourceLabels.add(java.util.Map.entry(source, label));
      return label;
   }

   private void refreshLabels()
   {
      for (final java.util.Map.Entry<ParamSource, TextLabel> entry : sourceLabels)
         entry.getValue().setValue(textOf(entry.getKey()));
   }

   private static String textOf(final ParamSource source)
   {
      final Object value = source.getValue();
      return value == null ? "" : value.toString();
   }

   /** A button with the text that runs the action when pressed. */
   protected Button createButton(final String text, final Runnable action)
   {
      assert AssertUtil.check(text != null && action != null);
      return new Button(text, action);
   }

   /** Registers the control as one of the panel's (the first one takes the focus when it is shown). */
   protected void addControl(final TextButton control)
   {
      assert AssertUtil.check(control != null && !controls.contains(control));
      controls.add(control);
      if (getInitialFocus() == null && control instanceof final Focusable focusable)
         setInitialFocus(focusable);
   }

   /** Runs the task later on the event thread. */
   protected void runLater(final Runnable task)
   {
      assert AssertUtil.check(task != null);
      ActionRegistry.instance().asyncExec(task);
   }

   /** The gap between the controls of a row. */
   protected int getMainRow()
   {
      return (int) getStyle().getSpacing();
   }

   /** The widget with the style's spacing around it. */
   protected AbstractNode wrapContent(final ChildWindow content)
   {
      assert AssertUtil.check(content != null);
      return AbstractNode.withPadding(content, getStyle().getSpacing());
   }

   /** The column that holds the panel's sections. */
   protected MenuComposer createContentMenu()
   {
      return MenuComposer.createColumn(getMainRow());
   }

   /** A row of link buttons. */
   protected MenuComposer createMenu()
   {
      return MenuComposer.createRow(getMainRow());
   }

   /** Adds a button with the text of the key that runs the action. */
   protected Button addLinkButton(final MenuComposer menu, final String textKey, final Runnable action)
   {
      assert AssertUtil.check(menu != null && textKey != null && action != null);
      final Button button = createButton(Texts.getText(textKey), action);
      menu.addItem(button);
      return button;
   }

   /** Adds a button with the text of the key that opens the page in the user's browser. */
   protected Button addHelpLink(final MenuComposer menu, final String textKey, final String url)
   {
      assert AssertUtil.check(url != null);
      return addLinkButton(menu, textKey, () -> openPage(url));
   }

   private static void openPage(final String url)
   {
      try
      {
         if (java.awt.Desktop.isDesktopSupported()
             && java.awt.Desktop.getDesktop().isSupported(java.awt.Desktop.Action.BROWSE))
            java.awt.Desktop.getDesktop().browse(java.net.URI.create(url));
         else
            System.getLogger(PanelBase.class.getName()).log(System.Logger.Level.WARNING, "No browser to open " + url);
      }
      catch (final java.io.IOException e)
      {
         System.getLogger(PanelBase.class.getName()).log(System.Logger.Level.WARNING, "Could not open " + url, e);
      }
   }

   /** Gives the input (of a {@link PendingResult}) the value: what it shows is built from it. */
   protected void attach(final ParamSource input, final Object value)
   {
      assert AssertUtil.check(input != null);
      input.setValue(value);
   }

   // ---- the actions of the activation screens; the licence is checked by the licence server, never here

   /** The user the licence is asked for: the DRAROVAN_USER setting, else the system's user name. */
   protected static String getLicenceUser()
   {
      final String user = System.getenv("DRAROVAN_USER");
      return user != null ? user : System.getProperty("user.name", "");
   }

   /** Launches the program (closes the panel with OK) only while the licence state is valid. */
   protected void onLaunchClick()
   {
      if (com.drarovan.flt.app.AppServices.instance().licenseState().isValid())
         close(DialogButton.OK.ordinal());
   }

   /** Asks the licence server again for the user's licences (after one was added to the account). */
   protected void onAddLicence()
   {
      com.drarovan.flt.app.AppServices.instance().licenseState().refresh(getLicenceUser());
   }

   /** Goes on to the offline activation: closes the panel with NO, which its owner takes for that choice. */
   protected void onOfflineLogin()
   {
      close(DialogButton.NO.ordinal());
   }

   /** Asks the licence server for a trial (demo) for the user; the state tells whether it was granted. */
   protected void onDemoButton()
   {
      com.drarovan.flt.app.AppServices.instance().licenseState().requestTrial(getLicenceUser());
   }

   /** The panel's status text; setting it updates the labels that show it. */
   private final class StatusText implements ParamSource
   {
      private String text = "";

      @Override
      public Object getValue()
      {
         return text;
      }

      @Override
      public void setValue(final Object value)
      {
         text = value == null ? "" : value.toString();
         refreshLabels();
      }
   }
}
