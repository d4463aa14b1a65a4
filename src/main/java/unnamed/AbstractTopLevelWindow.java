/*
 * Drives a top-level window: it owns the native window handle, converts layout coordinates to
 * screen units, tracks damaged regions, paints them, and captures screenshots after a frame.
 * Showing a window takes a fixed path. setShown(true) finds a main placement, fitToPlacement
 * settles the bounds, and openWindowHandle creates the handle and marks the whole area damaged.
 * After that, setBounds converts every bounds change to screen units and either reports it to the
 * subclass or defers it until applyPendingUpdates. paintWindow repaints either the damage or the
 * full area, then runs queued screenshots and updates the frame-rate label. While painting, the
 * static paintingWindow and the inherited paintScale hold the painting window and its scale, and
 * both are reset afterwards.
 */
package unnamed;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Point;
import com.drarovan.base.geom.ScaleSteps;
import com.drarovan.base.geom.Size;
import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.BlendMode;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.OffsetContext;
import com.drarovan.graphics.Painter;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.expression.eval.Scope;
import com.drarovan.windowing_system.Monitor;
import com.drarovan.windowing_system.TopLevelWindowHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public abstract class AbstractTopLevelWindow extends WindowBase implements Disposable, Paintable
{
    /**
     * True when assertions are off for this class. Every check below tests it first, so with
     * assertions off the Assertions4 call is not evaluated at all, and no AssertionError is
     * thrown.
     */
    static final boolean assertionsDisabled = !AbstractTopLevelWindow.class.desiredAssertionStatus();


    /**
     * Shared by all instances. paintInto and processPendingCaptures set it to the window being
     * painted and set it back to null afterwards. Both check that it is null on entry, so only one
     * window is painting at any moment.
     */
    private static AbstractTopLevelWindow paintingWindow = null;


    /**
     * Non-null only between openWindowHandle and closeWindowHandle. setBounds, toScreenBounds and
     * applyPendingUpdates test it to decide whether a live native window can be used.
     */
    protected TopLevelWindowHandle windowHandle;
    /**
     * Regions waiting to be repainted. openWindowHandle seeds the full area, setBounds resets it
     * and adds the full new area on a resize, and paintInto drains it through damage.collect.
     */
    protected final DirtyRegionTracker damage = new WindowDirtyListener(this);
    /**
     * Set only around the setBounds call in applyPlacement. It tells setBounds that the incoming
     * values are already screen coordinates, and it counts as a layout lock in isLayoutLocked.
     */
    protected boolean resizingFromSystem = false;
    /**
     * True only during the proportional resize in applyWindowState. It makes updateDpiScale return
     * early and counts as a layout lock.
     */
    protected boolean adjustingScale;
    LayerStack layerStack;
    /**
     * Drag in progress, if any. paint draws its source outline while the session is active, and
     * createDragOperation checks whether it has ended.
     */
    DragSession dragSession;
    boolean dragActive;


    /**
     * Always layer 0 of layerStack, which collectChildrenInto checks. getFirstChild and
     * setFirstChild read and write through it.
     */
    private final AbstractWidget2 tracker = AbstractWidget2.createDefault();
    /**
     * The layer that holds popups. insertChild places new layers at its index, and hasChildren
     * counts only its entries.
     */
    private final VisibilityTracker visibility = VisibilityTracker.create();
    private final EventRouter eventRouter = new EventRouter(this);
    /**
     * Scratch list filled by damage.collect during paintInto. It must be empty on entry and is
     * cleared again after the display has consumed it.
     */
    private final List paintedItems = new ArrayList();
    /**
     * Requests added by registerFrameRequest. applyPendingUpdates rewrites their areas into window
     * coordinates each time the window becomes visible.
     */
    private final List frameRequests = new ArrayList(3);
    private final EffectPainter effectPainter = new WindowEffectPainter(this);
    private final FrameClock frameClock = new FrameClock(this);
    /**
     * Shows the frame rate measured in paintWindow. Its text is set to the empty string when the
     * showFps flag is off.
     */
    private final TextLabel fpsLabel = new TextLabel("");
    private ContentRoot contentRoot;
    /**
     * Set by setBounds when the handle exists but the window is not visible. applyPendingUpdates
     * replays the move once and then clears the flag.
     */
    private boolean movePending;
    private boolean resizePending;
    /**
     * Created on first use by addPopupPositioner. resolveHit queries only the last entry.
     */
    private List popupPositioners;
    /**
     * True while updateGeometry runs. It keeps updateDpiScale from reacting to the resize that
     * updateGeometry itself causes.
     */
    private boolean updatingBounds;
    /**
     * When true, setBounds forwards coordinates to the superclass unconverted, and
     * applyWindowState skips the proportional resize after a scale change.
     */
    private boolean passThrough;
    /**
     * True only around setScreenBounds inside fitToPlacement. It counts as a layout lock, and the
     * loop checks that it is false before each attempt.
     */
    private boolean repositioning;
    /**
     * True only while setPositionAndScale calls setSize, so that the setBounds lock check passes
     * for that call.
     */
    private boolean forcedResize;
    /**
     * Created by the abstract factory during field initialisation. This runs before the subclass
     * constructor body, so subclass fields are not yet initialised when createSizeConstraints is
     * called.
     */
    private BoundsMapper sizeConstraints = createSizeConstraints();
    /**
     * Created on first use by registerChildInternal. propagateWidth asks each entry to redraw.
     */
    private List childWindows;
    /**
     * Frames painted since fpsWindowStart. A fpsWindowStart of 0 means no measuring interval has
     * started yet.
     */
    private int framesCounted;
    private long fpsWindowStart;
    /**
     * The list most recently computed by refreshChildList. It is null until the first call.
     */
    private List visibleChildren;
    /**
     * Screenshot requests waiting for the next paint. It is created on first use and swapped out
     * to null before the requests are run or failed.
     */
    private List pendingCaptures;


    protected AbstractTopLevelWindow()
    {
        dirty = false;
    }


    /**
     * The order matters: base and children are set up before the listeners are added. The layer
     * stack is added last, so layerStack stays null until then, and insertChild or
     * collectChildrenInto must not run earlier.
     */
    protected void initializeWidget()
    {
        initializeBase();
        initializeChildren();
        baseScale = 4;
        dirty = false;
        addStateListener(ChildState.HOVER, this::hasHoverChild);
        addStateListener(ChildState.PRESSED, this::hasPressedChild);
        addStateListener(ChildState.DRAGGING, this::hasDraggingChild);
        addStateListener(ChildState.FOCUSED, this::hasFocusedChild);
        // Scale step listeners move the scale one step up or down from the current value. setScale
        // turns the step into a factor.
        addScaleListener(ScaleStep.UP, () -> setScale(getScale() + 1));
        addScaleListener(ScaleStep.DOWN, () -> setScale(getScale() - 1));
        ActionRegistry.instance().registerWindow(this);
        addChild(createLayers());
    }


    protected ChildWindow createLayers()
    {
        // tracker is added first and visibility second, which gives the index-0 invariant that
        // collectChildrenInto checks. The base layer starts hidden.
        layerStack = LayerStack.create();
        layerStack.addLayer(tracker);
        layerStack.addLayer(visibility);
        layerStack.setFirstLayerVisible(false);
        return layerStack;
    }


    /**
     * Same as insertChild with above set to true, so the child is placed at the popup layer's
     * position rather than appended.
     */
    public final void attachChild(ChildWindow child)
    {
        insertChild(child, true);
    }


    /**
     * With above set to true, the child is inserted at the index the popup layer currently has.
     * The check requires that layer to still be in the stack. With false, the child is appended
     * after every existing layer.
     */
    public final void insertChild(ChildWindow child, boolean above)
    {
        if (above) {
            int idx = layerStack.indexOf(visibility);
            if (!assertionsDisabled && !Assertions4.check(idx >= 0)) {
                throw new AssertionError();
            }
            layerStack.insert(child, idx);
        }
        else {
            layerStack.addLayer(child);
        }
    }


    /**
     * Counts only entries of the popup layer. Other layers do not make this true, which also
     * selects a full redraw in paintInto.
     */
    protected boolean hasChildren()
    {
        return visibility.size() > 0;
    }


    /**
     * Publishes the rectangles of the visible popup layers to the content painter. When the window
     * has no root of its own, it uses the registry's current root. A hidden window, or one without
     * popups, publishes an empty list, which clears its regions.
     */
    private void refreshChildList()
    {
        if (!assertionsDisabled && !Assertions4.check(isVisible() || !isShown())) {
            throw new AssertionError();
        }
        ContentRoot root = getContentRoot();
        if (root == null) {
            root = ActionRegistry.instance().getCurrentContentRoot();
        }
        ContentPainter painter = root.getPainter();
        List children;
        if (isShown() && hasChildren()) {
            children = collectChildren();
        }
        else {
            children = Collections.EMPTY_LIST;
        }
        visibleChildren = children;
        painter.setVisibleRegions(this, children);
    }


    protected final List getVisibleChildren()
    {
        return visibleChildren;
    }


    private List collectChildren()
    {
        if (!assertionsDisabled && !Assertions4.check(isVisible())) {
            throw new AssertionError();
        }
        ArrayList children = new ArrayList();
        collectChildrenInto(children);
        return children;
    }


    /**
     * Starts at index 1 because layer 0 is the tracker. Each shown layer is offset by the layer
     * stack's own position plus its own position within it.
     */
    private void collectChildrenInto(List acc)
    {
        if (!assertionsDisabled && !Assertions4.check(layerStack.size() > 1)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(tracker == layerStack.get(0))) {
            throw new AssertionError();
        }
        // layer 0 is the base layer; only the layers above it are collected
        for (int i = 1; i < layerStack.size(); i++) {
            ChildWindow child = layerStack.get(i);
            if (child.isShown()) {
                collectVisibleRegions(child, acc, layerStack.getX() + child.getX(), layerStack.getY() + child.getY());
            }
        }
    }


    /**
     * Recurses depth-first, adding each shown node's offset to the running x and y. Only leaves
     * produce rectangles, and a hidden node hides its whole subtree. Example: stack at (10,20),
     * child at (5,5), and a 50x30 leaf at (3,4) inside it give the rectangle (18,29,50,30).
     */
    private void collectVisibleRegions(ChildWindow child, List acc, long x, long y)
    {
        if (child.isLeaf()) {
            acc.add(new IntRectangle(x, y, child.getWidth(), child.getHeight()));
        }
        else {
            for (ChildWindow grandChild : (List<ChildWindow>) child.getChildren()) {
                if (grandChild.isShown()) {
                    collectVisibleRegions(grandChild, acc, x + grandChild.getX(), y + grandChild.getY());
                }
            }
        }
    }


    /**
     * Walks up the parent chain from the first child link until it reaches null or this window. It
     * answers true as soon as any node on that chain reports a hovered child.
     */
    @Override
    public boolean hasHoverChild()
    {
        for (ChildWindow child = getFirstChildLink(); child != null && child != this; child = child.getParent()) {
            if (child.hasHoverChild()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Same parent-chain walk as hasHoverChild; this method and the two after it differ only in the
     * state they query.
     */
    @Override
    public boolean hasPressedChild()
    {
        for (ChildWindow child = getFirstChildLink(); child != null && child != this; child = child.getParent()) {
            if (child.hasPressedChild()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean hasDraggingChild()
    {
        for (ChildWindow child = getFirstChildLink(); child != null && child != this; child = child.getParent()) {
            if (child.hasDraggingChild()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean hasFocusedChild()
    {
        for (ChildWindow child = getFirstChildLink(); child != null && child != this; child = child.getParent()) {
            if (child.hasFocusedChild()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public AbstractTopLevelWindow getTopLevel()
    {
        return this;
    }


    /**
     * Inherited paintables are gathered first, then the registry's paintables are appended after
     * them.
     */
    @Override
    public void gatherPaintables(List collector)
    {
        super.gatherPaintables(collector);
        ActionRegistry.instance().addPaintables(collector);
    }


    public VisibilityTracker getVisibility()
    {
        return visibility;
    }


    @Override
    public EventRouter getEventRouter()
    {
        return eventRouter;
    }


    public final ChildWindow getFirstChild()
    {
        return tracker.getFirst();
    }


    public final void setFirstChild(ChildWindow child)
    {
        tracker.set(child);
    }


    /**
     * A thread check only. When assertions are off it does nothing.
     */
    protected void assertOnEventThread()
    {
        if (!assertionsDisabled && !Assertions4.check(ActionRegistry.instance().isEventThread())) {
            throw new AssertionError();
        }
    }


    protected void assertOffEventThread()
    {
        if (!assertionsDisabled && !Assertions4.check(!ActionRegistry.instance().isEventThread())) {
            throw new AssertionError();
        }
    }


    protected void releaseHandle()
    {
        closeWindowHandle();
    }


    @Override
    public ContentRoot getContentRoot()
    {
        return contentRoot;
    }


    /**
     * Pending screenshots are failed first, so their listeners learn why they did not run. Hiding
     * then closes the handle, and the content root is dropped before the superclass disposes.
     */
    @Override
    public void disposeWindow()
    {
        failPendingCaptures("this window was disposed before it painted the screenshot");
        setShown(false);
        setContentRoot(null);
        super.disposeWindow();
    }


    /**
     * Does nothing when the same root is passed again. If a handle was open, it is closed before
     * the switch and reopened only when the new root is non-null, followed by a full registry
     * refresh. Passing null therefore leaves the window without a handle.
     */
    public void setContentRoot(ContentRoot contentRoot)
    {
        if (contentRoot == this.contentRoot) {
            return;
        }
        boolean wasOpen = windowHandle != null;
        if (this.contentRoot != null) {
            removeContentRootListeners();
            detachContentRootListeners();
        }
        if (wasOpen) {
            closeWindowHandle();
        }
        this.contentRoot = contentRoot;
        if (this.contentRoot != null) {
            attachContentRoot(this.contentRoot);
            refreshPixelRatio();
            attachChildrenListener(this::getExpressionContext);
            if (wasOpen) {
                openWindowHandle();
                ActionRegistry.instance().refreshAll(true);
            }
        }
    }


    /**
     * Safe to call repeatedly, because a null handle returns at once. Otherwise the handle is
     * unregistered, hidden and disposed before the field is cleared.
     */
    private void closeWindowHandle()
    {
        if (windowHandle == null) {
            return;
        }
        ActionRegistry.instance().unregisterWindow(this);
        windowHandle.setVisible(false);
        windowHandle.dispose2();
        windowHandle = null;
    }


    /**
     * Validates layout first so the new handle sees the current size. The deferred move and resize
     * flags are dropped because the new handle starts from the current bounds. When the window is
     * at least 1x1, the full area is marked damaged so the first paint covers everything.
     */
    protected void openWindowHandle()
    {
        if (!assertionsDisabled && !Assertions4.check(windowHandle == null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(isVisible())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(isInitialized())) {
            throw new AssertionError();
        }
        ActionRegistry.instance().validateLayout();
        movePending = false;
        resizePending = false;
        windowHandle = createWindowHandle();
        if (!assertionsDisabled && !Assertions4.check(windowHandle != null)) {
            throw new AssertionError();
        }
        // The effect state, when present, sets the handle's paint colour before the handle is
        // shown.
        WindowAppearance appearance = getEffectState();
        if (appearance != null) {
            windowHandle.setPaintColor(appearance.apply(this));
        }
        ActionRegistry.instance().registerWindowHandle(this);
        if (getWidth() > 0 && getHeight() > 0) {
            damage.add(new IntRectangle(0, 0, getWidth(), getHeight()));
        }
        if (windowHandle != null) {
            if (!assertionsDisabled && !Assertions4.check(isVisible())) {
                throw new AssertionError();
            }
            windowHandle.setVisible(true);
        }
    }


    /**
     * Requires a content root: the root updates its record of each new child before the registry
     * registers it.
     */
    @Override
    protected void onChildAdded(ChildWindow child)
    {
        super.onChildAdded(child);
        if (!assertionsDisabled && !Assertions4.check(contentRoot != null)) {
            throw new AssertionError();
        }
        contentRoot.updateWidget(child);
        ActionRegistry.instance().registerChild(child);
    }


    @Override
    protected void onDetached()
    {
        contentRoot.updateWidget((ChildWindow) this);
        super.onDetached();
    }


    /**
     * Records window-level damage. It must run on the UI thread, for an attached window, and never
     * while a paint is in progress, because the paint is draining the same tracker.
     */
    @Override
    protected void addDamage(IntRectangle area)
    {
        if (!assertionsDisabled && !Assertions4.check(isAttached())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(area != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(isOnUiThread())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(!ActionRegistry.instance().isPaintInProgress())) {
            throw new AssertionError();
        }
        damage.add(area);
    }


    /**
     * If the local rectangle intersects the area found for any popup relative to this window, it
     * is added as window-level damage, so the overlapped popup is repainted too. Otherwise it is
     * recorded against its source child.
     */
    @Override
    protected void addDamageFrom(ChildWindow source, IntRectangle local)
    {
        for (ChildWindow popup : (List<ChildWindow>) visibility.getChildren()) {
            if (GeometryUtil.findOwner(popup, this).intersects(local)) {
                addDamage(local);
                return;
            }
        }
        damage.add(source, local);
    }


    /**
     * Called only while the registry reports a paint in progress. A registry flag selects a
     * full-window repaint instead of the damaged regions. Queued screenshots run after the frame,
     * so they see the freshly painted state.
     */
    void paintWindow(DisplayState displayState)
    {
        if (!assertionsDisabled && !Assertions4.check(windowHandle != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(isOnUiThread())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(isVisible())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(!isValidating())) {
            throw new AssertionError();
        }
        ActionRegistry instance = ActionRegistry.instance();
        if (!assertionsDisabled && !Assertions4.check(instance.isPaintInProgress())) {
            throw new AssertionError();
        }
        if (instance.useFullRedraw().getBoolValue()) {
            paintFullRegion(displayState);
        }
        else {
            paintInto(displayState);
        }
        if (pendingCaptures != null) {
            processPendingCaptures();
        }
        // frames per second, measured over intervals of at least one second
        if (fpsWindowStart == 0) {
            fpsWindowStart = System.currentTimeMillis();
            framesCounted = 0;
        }
        else {
            framesCounted += 1;
            long diff = System.currentTimeMillis() - fpsWindowStart;
            if (diff > 1000) {
                boolean showFps = ActionRegistry.instance().showFps().getBoolValue();
                float fps = (float) framesCounted * 1000 / Math.max(1, diff);
                runLater(() -> {
                    fpsLabel.setValue(showFps ? Integer.toString((int) fps) : "");
                });
                fpsWindowStart = System.currentTimeMillis();
                framesCounted = 0;
            }
        }
    }


    public static AbstractTopLevelWindow getPaintingWindow()
    {
        return paintingWindow;
    }


    boolean hasDirtyRegions()
    {
        return damage.hasRegions();
    }


    /**
     * Requires pending damage and an empty item list. paintingWindow and paintScale are held for
     * the whole paint. When there are no popups, damage.collect is asked for a full redraw; it
     * fills paintedItems, which the display state then presents.
     */
    protected void paintInto(DisplayState displayState)
    {
        if (!assertionsDisabled && !Assertions4.check(isOnUiThread())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(displayState != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(paintedItems.isEmpty())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.verify(paintingWindow == null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.verify(paintScale.getIntegerValue() == 0)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(hasDirtyRegions())) {
            throw new AssertionError();
        }
        paintingWindow = this;
        paintScale.setIntegerValue(getScale());
        PaintContext2 context = new PaintContext2(this);
        Painter painter = windowHandle.beginPaint(context);
        paintedItems.clear();
        if (!assertionsDisabled && !Assertions4.check(ActionRegistry.instance().isPaintInProgress())) {
            throw new AssertionError();
        }
        boolean fullRedraw = !hasChildren();
        damage.collect(this, painter, paintedItems, fullRedraw);
        displayState.paint(windowHandle, paintedItems);
        paintedItems.clear();
        if (!assertionsDisabled && !Assertions4.verify(paintingWindow == this)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.verify(paintScale.getIntegerValue() == getScale())) {
            throw new AssertionError();
        }
        // Resets the shared painting state so the next window's paintInto, and
        // processPendingCaptures, pass their null and zero checks.
        paintingWindow = null;
        paintScale.setIntegerValue(0);
    }


    /**
     * Paints the whole window in one pass, bypassing the damage tracker. The finally block still
     * presents the full area even if painting throws.
     */
    private void paintFullRegion(DisplayState displayState)
    {
        IntRectangle area = new IntRectangle(0, 0, (int) getWidth(), (int) getHeight());
        ViewBinding view = new ViewBinding(this, area);
        Painter frame = windowHandle.beginPaint(view);
        try {
            GraphicsContext context = frame.begin(area);
            context.paint(getContentRoot().getPaintState(this));
            paintAll(context);
            frame.end();
            frame.finish();
        }
        finally {
            displayState.paint(windowHandle, Collections.singletonList(area));
        }
    }


    /**
     * Empty areas and detached windows are rejected with exceptions, even when assertions are off.
     * The request keeps its own copy of the area, and a redraw is requested, because captures run
     * only at the end of the next paintWindow.
     */
    public void captureScreenshot(File file, IntRectangle area, CompletionListener done)
    {
        if (!assertionsDisabled && !Assertions4.check(isOnUiThread())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(file != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(area != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(done != null)) {
            throw new AssertionError();
        }
        if (area.isEmpty()) {
            throw new IllegalArgumentException("nothing to capture: the area " + area + " is empty");
        }
        if (!isAttached()) {
            throw new IllegalStateException("this window is not shown, so it will not paint");
        }
        if (pendingCaptures == null) {
            pendingCaptures = new ArrayList(1);
        }
        pendingCaptures.add(new ScreenshotRequest(file, new IntRectangle(area.getX(), area.getY(), area.getWidth(), area.getHeight()), done));
        requestRedraw();
    }


    /**
     * The list is detached before any listener is called. A listener that queues a new capture
     * therefore starts a fresh list instead of changing the one being iterated. Each listener
     * receives its own exception carrying the given reason.
     */
    private void failPendingCaptures(String reason)
    {
        if (pendingCaptures == null) {
            return;
        }
        List failed = pendingCaptures;
        pendingCaptures = null;
        for (ScreenshotRequest item : (List<ScreenshotRequest>) failed) {
            item.getListener().onFailure(new IllegalStateException(reason));
        }
    }


    /**
     * Takes the whole queue at once. A RuntimeException from one request is logged and sent to
     * that request's listener, and the loop goes on with the rest. The finally block always
     * restores the shared painting state.
     */
    private void processPendingCaptures()
    {
        if (!assertionsDisabled && !Assertions4.check(isOnUiThread())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(pendingCaptures != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.verify(paintingWindow == null)) {
            throw new AssertionError();
        }
        List queue = pendingCaptures;
        pendingCaptures = null;
        paintingWindow = this;
        paintScale.setIntegerValue(getScale());
        try {
            for (ScreenshotRequest item : (List<ScreenshotRequest>) queue) {
                try {
                    captureOne(item);
                }
                catch (RuntimeException failure) {
                    Assertions4.LOG.report(failure);
                    item.getListener().onFailure(failure);
                }
            }
        }
        finally {
            paintingWindow = null;
            paintScale.setIntegerValue(0);
        }
    }


    /**
     * Paints the window into an offscreen bitmap the size of the area. Background, root paint
     * state and content go in first. Then the full rectangle is filled in SOURCE mode, which
     * replaces pixels. Paintables are drawn in OVER mode with the origin shifted by the area's
     * corner: for an area at (100,50), window point (100,50) lands at bitmap (0,0).
     */
    private void captureOne(ScreenshotRequest request)
    {
        IntRectangle area = request.getArea();
        int width = (int) area.getWidth();
        int height = (int) area.getHeight();
        Bitmap bitmap = contentRoot.getScreen().getGraphics().createBitmap(width, height, PixelFormat.RGB24_32);
        try {
            GraphicsContext context = bitmap.beginPaint();
            try {
                context.clear(getBackgroundColor());
                context.paint(getContentRoot().getPaintState(this));
                paintContent(context);
                context.rectangle(0, 0, width, height);
                context.setPaintColor(PaintColor.INSTANCE);
                context.setBlend(BlendMode.SOURCE);
                context.fill();
                context.setBlend(BlendMode.OVER);
                context.translate(-area.getX(), -area.getY());
                paintAll(context);
            }
            finally {
                context.dispose();
            }
            // The file is saved only after the graphics context is disposed. The bitmap is
            // disposed in the finally block even if saving throws.
            bitmap.save(request.getFile(), request.getListener());
        }
        finally {
            bitmap.dispose();
        }
    }


    /**
     * The event must come from this window's own handle; it only schedules a redraw.
     */
    protected void onFrameReady(FrameReadyEvent event)
    {
        if (!assertionsDisabled && !Assertions4.check(event != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(event.getWindow() == windowHandle)) {
            throw new AssertionError();
        }
        requestRedraw();
    }


    /**
     * A hidden window will not paint, so every queued screenshot is failed here instead of
     * waiting.
     */
    protected void onFrameHidden(FrameHiddenEvent event)
    {
        if (!assertionsDisabled && !Assertions4.check(event != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(event.getWindow() == windowHandle)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(!isShown())) {
            throw new AssertionError();
        }
        failPendingCaptures("this window was hidden before it painted the screenshot");
    }


    protected void onFrameDisposed(FrameDisposedEvent event)
    {
        if (!assertionsDisabled && !Assertions4.check(event != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(event.getWindow() == windowHandle)) {
            throw new AssertionError();
        }
    }


    /**
     * Converts the requested bounds to screen units and clamps each dimension to the min and max.
     * setSize is called only when the result differs from the current size. Example: requested
     * width 1200 with limits 200..1000 becomes 1000.
     */
    @Override
    public void updateGeometry()
    {
        updatingBounds = true;
        if (!assertionsDisabled && !Assertions4.check(isOnUiThread())) {
            throw new AssertionError();
        }
        Size requestedSize = toScreenBounds(getRequestedBounds());
        long width = MathUtil.clamp(requestedSize.getWidth(), getMinWidth(), getMaxWidth());
        long height = MathUtil.clamp(requestedSize.getHeight(), getMinHeight(), getMaxHeight());
        if (width != getWidth() || height != getHeight()) {
            setSize(width, height);
        }
        updatingBounds = false;
    }


    /**
     * passThrough skips all conversion and checks. Otherwise the call must come inside a
     * layout-locked phase. Popups and system-driven calls are taken as screen coordinates. Other
     * calls are converted through the live handle, else the placement's monitor, else the monitor
     * found at (x,y) in the root's screen. The final branch fails the check and keeps the values.
     */
    @Override
    public void setBounds(long x, long y, long width, long height)
    {
        if (passThrough) {
            super.setBounds(x, y, width, height);
            return;
        }
        boolean isPopupWindow = this instanceof PopupWindow;
        if (!assertionsDisabled && !Assertions4.check(!isPopupWindow ? placement != null && placement.getNativeWindow() != null : true, "Set the monitor configuration before setting the pos. and size of a top level widget")) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(isLayoutLocked(), "Don't set the pos. and size of a window directly. Instead use a WindowSizeProvider, WindowPositionProvider or PopupPositioner")) {
            throw new AssertionError();
        }
        long screenX;
        long screenY;
        long screenWidth;
        long screenHeight;
        if (isPopupWindow) {
            screenX = x;
            screenY = y;
            screenWidth = width;
            screenHeight = height;
        }
        else if (resizingFromSystem) {
            if (!assertionsDisabled && !Assertions4.check(isAttached())) {
                throw new AssertionError();
            }
            screenX = x;
            screenY = y;
            screenWidth = width;
            screenHeight = height;
        }
        else if (windowHandle != null && windowHandle.isValid()) {
            IntRectangle transformedArea = windowHandle.toScreen(x, y, width, height);
            screenX = transformedArea.getX();
            screenY = transformedArea.getY();
            screenWidth = transformedArea.getWidth();
            screenHeight = transformedArea.getHeight();
        }
        else if (placement != null && placement.getNativeWindow() != null) {
            IntRectangle transformedArea = placement.getNativeWindow().toScreen(x, y, width, height);
            screenX = transformedArea.getX();
            screenY = transformedArea.getY();
            screenWidth = transformedArea.getWidth();
            screenHeight = transformedArea.getHeight();
        }
        else if (contentRoot != null) {
            IntRectangle transformedArea = contentRoot.getScreen().findScreen((int) x, (int) y).toScreen(x, y, width, height);
            screenX = transformedArea.getX();
            screenY = transformedArea.getY();
            screenWidth = transformedArea.getWidth();
            screenHeight = transformedArea.getHeight();
        }
        else {
            if (!assertionsDisabled && !Assertions4.check(false)) {
                throw new AssertionError();
            }
            screenX = x;
            screenY = y;
            screenWidth = width;
            screenHeight = height;
        }
        if (!assertionsDisabled && !Assertions4.check(screenWidth >= 0 && screenHeight >= 0)) {
            throw new AssertionError();
        }
        long currentX = getX();
        long currentY = getY();
        long currentWidth = getWidth();
        long currentHeight = getHeight();
        boolean movedChanged = screenX != currentX || screenY != currentY;
        boolean resizedChanged = screenWidth != currentWidth || screenHeight != currentHeight;
        // An unchanged rectangle causes no damage and no callback.
        if (!movedChanged && !resizedChanged) {
            return;
        }
        super.setBounds(screenX, screenY, screenWidth, screenHeight);
        // On a resize the old damage no longer matches the window size, so it is cleared and the
        // entire new area is marked.
        if (resizedChanged) {
            damage.reset();
            damage.add(new IntRectangle(0, 0, screenWidth, screenHeight));
        }
        // The subclass hears about the change only while a handle exists. If the window is not
        // visible, the change is stored as flags and replayed by applyPendingUpdates.
        if (isAttached() && windowHandle != null) {
            if (!assertionsDisabled && !Assertions4.check(windowHandle != null)) {
                throw new AssertionError();
            }
            if (isVisible()) {
                onBoundsChanged(resizedChanged, movedChanged);
            }
            else {
                // applied once the window becomes visible again
                if (movedChanged) {
                    movePending = true;
                }
                if (resizedChanged) {
                    resizePending = true;
                }
            }
        }
    }


    /**
     * Receives the resized flag first and the moved flag second, which is the reverse of the order
     * in which setBounds computes them.
     */
    protected abstract void onBoundsChanged(boolean resized, boolean moved);


    /**
     * setBounds requires this to be true. A direct call outside layout, a system resize,
     * fitToPlacement, a scale adjustment or setPositionAndScale therefore fails its check.
     */
    protected boolean isLayoutLocked()
    {
        return isLayoutBusy() || resizingFromSystem || repositioning || adjustingScale || forcedResize;
    }


    /**
     * The scale is applied before the size. A non-positive scale keeps the current scale, and a
     * zero dimension keeps the current value for that dimension: width 800 with height 0 calls
     * setSize(800, current height). When both are zero, no resize happens. Layout is flushed in
     * every case.
     */
    public void setPositionAndScale(long width, long height, int newScale)
    {
        if (!assertionsDisabled && !Assertions4.check(isOnUiThread())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(width >= 0)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(height >= 0)) {
            throw new AssertionError();
        }
        if (newScale > 0 && newScale != getScale()) {
            setScale(newScale);
        }
        if (width > 0 || height > 0) {
            forcedResize = true;
            try {
                setSize(width > 0 ? width : getWidth(), height > 0 ? height : getHeight());
            }
            finally {
                forcedResize = false;
            }
        }
        ActionRegistry.instance().flushLayout();
    }


    /**
     * Runs the onBeforeLayout hook first, then sets the bounds with resizingFromSystem set, so
     * setBounds takes the rectangle as screen coordinates.
     */
    public void applyPlacement(PlacementRect rect)
    {
        onBeforeLayout();
        resizingFromSystem = true;
        setBounds(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        resizingFromSystem = false;
    }


    /**
     * Hook that runs before applyPlacement sets the bounds; it does nothing unless a subclass
     * overrides it.
     */
    protected void onBeforeLayout()
    {
    }


    /**
     * With native windowing, the viewport is looked up by the monitor of the live handle, and the
     * result is null when there is no handle or the handle has no monitor. Otherwise the viewport
     * is found from the window's current bounds.
     */
    protected ViewportState getDesiredPlacement()
    {
        if (!assertionsDisabled && !Assertions4.check(contentRoot != null)) {
            throw new AssertionError();
        }
        if (PlatformFlags.nativeWindowing()) {
            TopLevelWindowHandle window = getWindowHandle();
            if (window != null) {
                Monitor screen = window.getScreen();
                if (screen != null) {
                    return contentRoot.getViewports().findByScreen(screen);
                }
            }
            return null;
        }
        return contentRoot.getViewports().findAt((int) getX(), (int) getY(), (int) getWidth(), (int) getHeight());
    }


    /**
     * With a placement, the minimum and maximum layout sizes are constrained to the placement's
     * limits, and the screen scale is refreshed on the main screen. Without one, the three layout
     * sizes are reset. A scale change then resizes the window proportionally: going from a factor
     * of 1.0 to 1.5 turns 800x600 into 1200x900, clamped to the placement's maximum.
     */
    @Override
    protected void applyWindowState(ViewportState state)
    {
        super.applyWindowState(state);
        int oldScale = getScale();
        if (placement != null) {
            Monitor window = placement.getNativeWindow();
            if (!assertionsDisabled && !Assertions4.check(window != null)) {
                throw new AssertionError();
            }
            constrainLayoutSize(getMinLayoutSize(), placement.getMinSize().getSize(), true);
            constrainLayoutSize(getMaxLayoutSize(), placement.getMaxSize().getSize(), true);
            notifySubwindowChanges();
            if (window != null && window.isMainScreen()) {
                refreshScreenScale();
            }
        }
        else {
            resetLayoutSize(getMinLayoutSize());
            resetLayoutSize(getMaxLayoutSize());
            resetLayoutSize(getAnchorLayoutSize());
        }
        int newScale = getScale();
        if (newScale != oldScale) {
            ContentRoot root = getContentRoot();
            if (isInitialized() && isAttached() && !root.getScreen().isHighDpi() && !passThrough) {
                // keep the window's apparent size when the scale changes
                double factor = ScaleSteps.toScale(newScale) / ScaleSteps.toScale(oldScale);
                adjustingScale = true;
                setSize(MathUtil.clamp(Math.round(getWidth() * factor), 0, placement.getMaxWidth()), MathUtil.clamp(Math.round(getHeight() * factor), 0, placement.getMaxHeight()));
                adjustingScale = false;
            }
        }
    }


    private void notifySubwindowChanges()
    {
        GeometryUtil.notifyListeners(this, ViewportListener.class, new ScaleListener(this));
    }


    /**
     * Integer-scale mode updates the DPI scale here, and fractional mode does it in onScaleSet.
     * Each mode therefore updates it through only one of the two hooks.
     */
    @Override
    protected void onScaleChanged(double newScale)
    {
        super.onScaleChanged(newScale);
        if (!isScaleFractional()) {
            updateDpiScale();
        }
    }


    @Override
    protected void onScaleSet(double newScale)
    {
        super.onScaleSet(newScale);
        if (isScaleFractional()) {
            updateDpiScale();
        }
    }


    @Override
    protected void setPassThrough(boolean passThrough)
    {
        super.setPassThrough(passThrough);
        updateDpiScale();
    }


    /**
     * Converts the step to a factor and never goes below 1, so a step that maps to 0.75 gives 1.
     * The current mode then decides whether the factor is stored as a fractional or a double
     * scale.
     */
    @Override
    public void setScale(int newScale)
    {
        double dpiScale = Math.max(1, ScaleSteps.toScale(newScale));
        if (fractionalScale) {
            setFractionalScale(dpiScale);
        }
        else {
            setDoubleScale(dpiScale);
        }
    }


    /**
     * Listeners are notified before the superclass stores the new value, and only when the value
     * actually differs.
     */
    @Override
    protected void setBaseScale(int baseScale)
    {
        if (baseScale != this.baseScale) {
            GeometryUtil.notifyListeners(this, Lockable.class, new DpiListener(this));
            super.setBaseScale(baseScale);
        }
    }


    /**
     * Before initialisation there is nothing to refresh, so only the inherited handling runs.
     */
    @Override
    protected void onDpiChanged(int scalePercent)
    {
        super.onDpiChanged(scalePercent);
        if (isInitialized()) {
            refreshPixelRatio();
        }
    }


    private void refreshPixelRatio()
    {
        GeometryUtil.notifyListeners(this, Lockable.class, new PixelRatioListener(this));
        updatePixelRatioState();
    }


    /**
     * Skipped while updateGeometry or the proportional resize in applyWindowState is running, so
     * the resize they cause does not feed back into the scale.
     */
    private void updateDpiScale()
    {
        if (adjustingScale || updatingBounds) {
            return;
        }
        setScaleValue(ScaleSteps.toScale(fractionalScale ? fractionalDpi : integerDpi));
    }


    /**
     * Showing finds a main placement, applies it and fits the bounds. The window becomes visible
     * and gets a handle only when both dimensions are positive, so a zero-sized window stays shown
     * but has no handle. It is fitted again after the visible flag is set, because fitToPlacement
     * compares bounds only for visible windows. Hiding clears visibility, drops focus and closes
     * the handle.
     */
    @Override
    public void setShown(boolean value)
    {
        if (value == isShown()) {
            return;
        }
        if (value) {
            if (!assertionsDisabled && !Assertions4.check(windowHandle == null)) {
                throw new AssertionError();
            }
            if (!assertionsDisabled && !Assertions4.check(!isLayoutBusy())) {
                throw new AssertionError();
            }
            ViewportState placement = findPlacement();
            if (!assertionsDisabled && !Assertions4.check(placement != null)) {
                throw new AssertionError();
            }
            if (!assertionsDisabled && !Assertions4.check(placement.getNativeWindow() != null)) {
                throw new AssertionError();
            }
            if (!assertionsDisabled && !Assertions4.check(placement.isMain())) {
                throw new AssertionError();
            }
            if (!assertionsDisabled && !Assertions4.check(placement.getContentRoot() != null)) {
                throw new AssertionError();
            }
            applyPlacementState(placement);
            fitToPlacement();
            if (getWidth() > 0 && getHeight() > 0) {
                if (!assertionsDisabled && !Assertions4.check(isVisible())) {
                    throw new AssertionError();
                }
                setVisibleFlag(true);
                fitToPlacement();
                if (!assertionsDisabled && !Assertions4.check(placement.getScreenGroup().find(getBounds()) == placement)) {
                    throw new AssertionError();
                }
                openWindowHandle();
            }
        }
        else {
            setVisibleFlag(false);
            if (getFocusState() == FocusState.FOCUSED) {
                setFocusState(FocusState.NOT_FOCUSED);
            }
            if (windowHandle != null) {
                closeWindowHandle();
            }
        }
        // After hiding, or after a successful show, the popup regions are republished. A window
        // shown at zero size skips this step.
        if (!isShown() || isVisible()) {
            refreshChildList();
        }
        if (!assertionsDisabled && !Assertions4.check(!value ? !isShown() : true)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(value && getWidth() > 0 && getHeight() > 0 ? isShown() : true)) {
            throw new AssertionError();
        }
    }


    /**
     * Computing and applying the area can change the layout and with it the preferred size. The
     * loop therefore retries up to ten times and returns once a visible window's bounds equal the
     * area just applied. An invisible window always runs all ten attempts, then fails the final
     * check.
     */
    protected void fitToPlacement()
    {
        ViewportState placement = getCurrentPlacement();
        if (!assertionsDisabled && !Assertions4.check(placement != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(placement.isMain())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(!isLayoutBusy())) {
            throw new AssertionError();
        }
        int repeatCount = 10;
        // applying the bounds may change the layout, so retry until they settle
        for (int i = 0; i < 10; i++) {
            IntRectangle screenBounds = computeWindowArea();
            if (!assertionsDisabled && !Assertions4.check(screenBounds.getWidth() >= 0)) {
                throw new AssertionError();
            }
            if (!assertionsDisabled && !Assertions4.check(screenBounds.getHeight() >= 0)) {
                throw new AssertionError();
            }
            if (!assertionsDisabled && !Assertions4.check(placement.getScreenGroup().find(screenBounds) == placement)) {
                throw new AssertionError();
            }
            if (!assertionsDisabled && !Assertions4.check(placement.getNativeWindow().apply(screenBounds).equals(screenBounds))) {
                throw new AssertionError();
            }
            if (!assertionsDisabled && !Assertions4.check(!repositioning)) {
                throw new AssertionError();
            }
            repositioning = true;
            setScreenBounds(screenBounds);
            repositioning = false;
            ActionRegistry.instance().validateLayout();
            if (!isVisible()) {
                continue;
            }
            if (getBounds().equals(screenBounds)) {
                return;
            }
        }
        if (!assertionsDisabled && !Assertions4.check(false)) {
            throw new AssertionError();
        }
    }


    /**
     * A non-null placement supplies the content root before the superclass stores the placement. A
     * null placement leaves the current root unchanged.
     */
    @Override
    protected void attachPlacement(ViewportState placement)
    {
        if (placement != null) {
            ContentRoot root = placement.getContentRoot();
            if (!assertionsDisabled && !Assertions4.check(root != null)) {
                throw new AssertionError();
            }
            setContentRoot(root);
        }
        super.attachPlacement(placement);
    }


    /**
     * Keeps the window's own placement when it is the main one. Otherwise it picks the first
     * active viewport of the registry's current root, and if none is active, the root's first
     * viewport.
     */
    protected ViewportState findPlacement()
    {
        if (placement != null && placement.isMain()) {
            return placement;
        }
        ContentRoot root = ActionRegistry.instance().getCurrentContentRoot();
        if (!assertionsDisabled && !Assertions4.check(root != null)) {
            throw new AssertionError();
        }
        PlacementList placements = root.getViewports();
        if (!assertionsDisabled && !Assertions4.check(placements.size() > 0)) {
            throw new AssertionError();
        }
        for (ViewportState candidate : (List<ViewportState>) placements.getAll()) {
            if (candidate.isActive()) {
                return candidate;
            }
        }
        return placements.get(0);
    }


    /**
     * The minimum size wins over both the window and screen maximums. Example: preferred 1500x900,
     * minimum 300x200, maximum 2000x2000 and screen maximum 1280x1024 give a width limit of
     * max(min(1280,2000),300) = 1280, so the result is 1280x900. The origin from computeBounds is
     * never placed left of or above the placement's origin.
     */
    protected IntRectangle computeWindowArea()
    {
        if (!assertionsDisabled && !Assertions4.check(getCurrentPlacement() != null)) {
            throw new AssertionError();
        }
        ViewportState placement = getCurrentPlacement();
        if (!assertionsDisabled && !Assertions4.check(placement != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(placement.isMain())) {
            throw new AssertionError();
        }
        Monitor window = placement.getNativeWindow();
        if (!assertionsDisabled && !Assertions4.check(window != null)) {
            throw new AssertionError();
        }
        Size screenSize = window.toScreen(getPreferredSize());
        Size minSize = getMinSize();
        Size maxSize = getMaxSize();
        int screenMaxWidth = placement.getMaxWidth();
        int screenMaxHeight = placement.getMaxHeight();
        long maxWidth = Math.max(Math.min(screenMaxWidth, maxSize.getWidth()), minSize.getWidth());
        long maxHeight = Math.max(Math.min(screenMaxHeight, maxSize.getHeight()), minSize.getHeight());
        long desiredWidth = MathUtil.clamp(screenSize.getWidth(), minSize.getWidth(), maxWidth);
        long desiredHeight = MathUtil.clamp(screenSize.getHeight(), minSize.getHeight(), maxHeight);
        if (!assertionsDisabled && !Assertions4.check(desiredWidth >= 0)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(desiredHeight >= 0)) {
            throw new AssertionError();
        }
        Point anchorBounds = computeBounds(new Size(desiredWidth, desiredHeight));
        return window.toScreen(Math.max(placement.getX(), anchorBounds.getX()), Math.max(placement.getY(), anchorBounds.getY()), desiredWidth, desiredHeight);
    }


    /**
     * Asks the size constraints for the preferred size. If they are null, it fails the check and
     * falls back to the default size.
     */
    protected Size getPreferredSize()
    {
        if (!assertionsDisabled && !Assertions4.check(sizeConstraints != null)) {
            throw new AssertionError();
        }
        if (sizeConstraints != null) {
            return sizeConstraints.map(this);
        }
        else {
            if (!assertionsDisabled && !Assertions4.check(false)) {
                throw new AssertionError();
            }
            return getDefaultSize();
        }
    }


    /**
     * Returns the window origin for the given size; computeWindowArea keeps that origin within the
     * placement.
     */
    protected abstract Point computeBounds(Size size);


    protected abstract TopLevelWindowHandle createWindowHandle();


    public TopLevelWindowHandle getWindowHandle()
    {
        return windowHandle;
    }


    /**
     * The changed child is deactivated before the focused element is activated. If they are the
     * same object, it ends up active.
     */
    @Override
    protected void onChildObjectChanged(Object child)
    {
        super.onChildObjectChanged(child);
        if (child instanceof ActivatableChild) {
            ((ActivatableChild) child).onDeactivate();
        }
        if (focusedElement instanceof ActivatableChild) {
            ((ActivatableChild) focusedElement).onActivate();
        }
    }


    /**
     * Pixel-ratio state is updated first, so refreshable listeners see the current ratio before
     * the redraw is requested.
     */
    public void refreshAll()
    {
        updatePixelRatioState();
        GeometryUtil.forEachListener(this, WindowRefreshable.class, (Consumer<WindowRefreshable>) WindowRefreshable::refresh);
        requestRedraw();
    }


    /**
     * Only flushes when the focused element is a PendingQueue.
     */
    protected void flushQueue()
    {
        if (focusedElement instanceof PendingQueue) {
            PendingQueue queue = (PendingQueue) focusedElement;
            queue.flush();
        }
    }


    @Override
    protected boolean isTopLevel()
    {
        return true;
    }


    /**
     * Draws in layers: inherited content, then the drag source outline, then drag effects when the
     * registry flag is on, and owner highlights last so they sit on top.
     */
    @Override
    protected void paint(GraphicsContext context)
    {
        super.paint(context);
        if (dragSession != null && dragSession.isActive()) {
            paintSelectionOutline(context);
        }
        if (ActionRegistry.instance().showDragHighlights().getBoolValue()) {
            paintEffects(context);
        }
        paintHighlights(context);
    }


    private void paintEffects(GraphicsContext context)
    {
        effectPainter.paint(context, this);
    }


    /**
     * Returns without drawing when there is no source, the source is detached, or its bounds are
     * empty. save and restore keep the colour and line width from leaking into later drawing.
     */
    private void paintSelectionOutline(GraphicsContext context)
    {
        ChildWindow source = dragSession.getSource();
        if (source == null || !source.isAttached()) {
            return;
        }
        Point transform = source.getTransform();
        IntRectangle bounds = source.getBoundsRect();
        if (!bounds.isEmpty()) {
            context.save();
            bounds.apply(transform);
            // The fill uses 5% opacity and the outline 40%, both in red.
            context.setPaintColor(new PaintColor(1f, 0f, 0f, 0.05f));
            context.rectangle(bounds);
            context.fill();
            double lineWidth = 1.0;
            context.setPaintColor(new PaintColor(1f, 0f, 0f, 0.4f));
            DoubleRectangle viewBounds = bounds.toDouble();
            // half a pixel inwards so the one pixel line stays inside the bounds
            viewBounds.inset(0.5);
            context.rectangle(viewBounds);
            context.setLineWidth(1f);
            context.stroke();
            context.restore();
        }
    }


    /**
     * An owner that appears in several items is painted once, and items without an owner are
     * skipped. Each owner paints through a context offset to its highlight child's transform, and
     * that context is disposed after use.
     */
    private void paintHighlights(GraphicsContext context)
    {
        int highlightCount = 0;
        Collection items = getContentRoot().getHighlights().getItems();
        if (!items.isEmpty()) {
            Collection handled = new ArrayList();
            for (HighlightItem item : (Collection<HighlightItem>) items) {
                HighlightOwner owner = item.getOwner();
                if (owner == null || handled.contains(owner)) {
                    continue;
                }
                handled.add(owner);
                ChildWindow highlightChild = owner.getHighlightChild();
                if (highlightChild != null) {
                    Point transform = highlightChild.getTransform();
                    OffsetContext paint = new OffsetContext(context, transform.getX(), transform.getY(), false);
                    owner.paintHighlight(paint);
                    paint.dispose();
                }
            }
        }
    }


    /**
     * A drag start is offered when dragging is enabled, no drag is active, and either the role and
     * category test passes or the current session has reached its end. Otherwise, with drag
     * highlights on, a secondary press, or a tertiary press with Shift held as a copy, searches
     * for a drop target. All other cases return null.
     */
    @Override
    public DragOperation createDragOperation(MenuCategory category, double x, double y, MenuRole role, int clickCount)
    {
        if (ActionRegistry.instance().isDragEnabled() && !dragActive && (role.isPrimary() && role.isSecondary() && role.isTertiary() && category.equals(MenuCategory.SELECTION) || dragSession != null && dragSession.isEnd())) {
            return new DragStartOperation(this, category, x, y, role);
        }
        if (ActionRegistry.instance().showDragHighlights().getBoolValue()) {
            boolean secondaryPress = role.isSecondary();
            boolean tertiaryCopy = role.isTertiary() && ActionRegistry.instance().isShiftDown();
            if (secondaryPress || tertiaryCopy) {
                return findDragTarget(tertiaryCopy, x, y);
            }
        }
        return null;
    }


    /**
     * Finds the child at the point whose isDropTarget is true, and returns null when no child
     * matches.
     */
    private DragOperation findDragTarget(boolean copy, double x, double y)
    {
        ChildWindow child = GeometryUtil.findChildAt(this, x, y, candidate -> ((ChildWindow) candidate).isDropTarget());
        if (child != null) {
            return DropTarget.create(this, child, x, y, copy);
        }
        return null;
    }


    @Override
    public boolean isTopLevelContainer()
    {
        return true;
    }


    @Override
    protected void onFirstShown()
    {
        if (!assertionsDisabled && !Assertions4.check(ActionRegistry.instance().isLoaded())) {
            throw new AssertionError();
        }
        super.onFirstShown();
    }


    /**
     * paintScale holds this window's scale while geometry is updated and the superclass shows the
     * window. Deferred updates are applied only on the change from invisible to visible.
     */
    @Override
    public void onShow()
    {
        if (!assertionsDisabled && !Assertions4.verify(paintScale.getIntegerValue() == 0)) {
            throw new AssertionError();
        }
        paintScale.setIntegerValue(getScale());
        updateGeometry();
        boolean wasVisible = isVisible();
        super.onShow();
        if (!wasVisible && isVisible()) {
            applyPendingUpdates();
        }
        if (!assertionsDisabled && !Assertions4.verify(paintScale.getIntegerValue() == getScale())) {
            throw new AssertionError();
        }
        paintScale.setIntegerValue(0);
    }


    @Override
    protected void onHide()
    {
        super.onHide();
        if (isVisible()) {
            applyPendingUpdates();
        }
    }


    /**
     * Replays a deferred move or resize once, and clears the flags even when there is no handle to
     * notify. Each frame request's area is then rebased into window coordinates: bounds
     * (0,0,100,40) with an offset of (30,60) become (30,60,100,40).
     */
    protected void applyPendingUpdates()
    {
        if (!assertionsDisabled && !Assertions4.check(isVisible())) {
            throw new AssertionError();
        }
        if (movePending || resizePending) {
            if (windowHandle != null && isVisible()) {
                onBoundsChanged(resizePending, movePending);
            }
            movePending = false;
            resizePending = false;
        }
        processUpdates();
        contentRoot.refresh(this);
        if (isVisible()) {
            refreshChildList();
            for (FrameRequest request : (List<FrameRequest>) frameRequests) {
                ChildWindow window = request.getWindow();
                IntRectangle area = window.getBoundsRect();
                Point offset = GeometryUtil.offsetOf(window, 0, 0, this);
                area.setX(area.getX() + offset.getX());
                area.setY(area.getY() + offset.getY());
                request.setArea(area);
            }
        }
    }


    protected abstract void onPaintStart(PaintEvent paintEvent);


    protected abstract void onPaintEnd(PaintEvent paintEvent);


    public DragSession getDragSession()
    {
        return dragSession;
    }


    /**
     * Redraws so that paint adds or removes the selection outline at once.
     */
    public void setDragSession(DragSession dragSession)
    {
        this.dragSession = dragSession;
        requestRedraw();
    }


    @Override
    public Scope getExpressionContext()
    {
        if (!assertionsDisabled && !Assertions4.check(isInitialized())) {
            throw new AssertionError();
        }
        return getContentRoot().getExpressionScope();
    }


    /**
     * Adds this window under the name "window" after the inherited entries.
     */
    @Override
    protected void populateExpressionContext(Scope context)
    {
        super.populateExpressionContext(context);
        context.put("window", this);
    }


    /**
     * Focus flags are passed on only while this window itself is focused. The previous widget
     * loses focus unless it is windowless, and the new one gains it.
     */
    @Override
    protected void onFocusChanged(ChildWindow oldWindow)
    {
        super.onFocusChanged(oldWindow);
        if (focusState == FocusState.FOCUSED) {
            FocusableChild oldFocusable = (FocusableChild) oldWindow;
            if (oldFocusable != null && !oldWindow.isWindowless()) {
                oldFocusable.setFocused(false);
            }
            FocusableChild newFocusable = (FocusableChild) focusedWidget;
            if (newFocusable != null) {
                newFocusable.setFocused(true);
            }
        }
    }


    /**
     * Re-focuses the remembered widget when the window is activated; onWindowDeactivated unfocuses
     * it again.
     */
    @Override
    protected void onWindowActivated()
    {
        super.onWindowActivated();
        FocusableChild focusedLeaf = (FocusableChild) focusedWidget;
        if (focusedLeaf != null) {
            focusedLeaf.setFocused(true);
        }
    }


    @Override
    protected void onWindowDeactivated()
    {
        super.onWindowDeactivated();
        FocusableChild focusedLeaf = (FocusableChild) focusedWidget;
        if (focusedLeaf != null) {
            focusedLeaf.setFocused(false);
        }
    }


    /**
     * Requires an attached panel that is not already in the list. The list is created on first
     * use.
     */
    protected void addPopupPositioner(PanelBase panel)
    {
        if (!assertionsDisabled && !Assertions4.check(panel != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(panel.isAttached())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(popupPositioners == null || !popupPositioners.contains(panel))) {
            throw new AssertionError();
        }
        if (popupPositioners == null) {
            popupPositioners = new ArrayList(3);
        }
        popupPositioners.add(panel);
    }


    protected void removePopupPositioner(PanelBase panel)
    {
        if (!assertionsDisabled && !Assertions4.check(panel != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(panel.isAttached())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(popupPositioners != null && popupPositioners.contains(panel))) {
            throw new AssertionError();
        }
        popupPositioners.remove(panel);
    }


    /**
     * Falls back to the most recently added positioner, and only when the inherited lookup found
     * nothing.
     */
    @Override
    public ActionInstance resolveHit(Action action)
    {
        ActionInstance hit = super.resolveHit(action);
        if (hit == null && popupPositioners != null && !popupPositioners.isEmpty()) {
            hit = ((PanelBase) popupPositioners.get(popupPositioners.size() - 1)).resolveHit(action);
        }
        return hit;
    }


    /**
     * This getter and the three after it return the inherited sizes converted to screen units
     * through toScreenBounds.
     */
    @Override
    protected Size getGlobalBounds()
    {
        return toScreenBounds(super.getGlobalBounds());
    }


    @Override
    protected Size getLocalBounds()
    {
        return toScreenBounds(super.getLocalBounds());
    }


    @Override
    protected Size getScreenBounds()
    {
        return toScreenBounds(super.getScreenBounds());
    }


    @Override
    public Size getWindowBounds()
    {
        return toScreenBounds(super.getWindowBounds());
    }


    /**
     * Prefers the live handle for the conversion, then the placement's monitor. Without either,
     * the size is returned unchanged.
     */
    protected Size toScreenBounds(Size input)
    {
        if (!assertionsDisabled && !Assertions4.check(placement != null && placement.getNativeWindow() != null)) {
            throw new AssertionError();
        }
        if (windowHandle != null && windowHandle.isValid()) {
            return windowHandle.toScreen(input);
        }
        else if (placement != null) {
            Monitor window = placement.getNativeWindow();
            if (window != null) {
                return window.toScreen(input);
            }
        }
        return input;
    }


    /**
     * The request's window must belong to this window, be attached, and be outside the popup
     * layer. The request is kept here for area updates and also handed to the content painter.
     */
    public void registerFrameRequest(FrameRequest item)
    {
        if (!assertionsDisabled && !Assertions4.check(item != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(item.getWindow().isChildOf(this))) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(item.getWindow().isAttached())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(!item.getWindow().isChildOf(getVisibility()))) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(!frameRequests.contains(item))) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(ActionRegistry.instance().isEventDispatchThread())) {
            throw new AssertionError();
        }
        frameRequests.add(item);
        getContentRoot().getPainter().addFrameRequest(item);
    }


    /**
     * Reverses registerFrameRequest for both the local list and the content painter.
     */
    public void unregisterFrameRequest(FrameRequest item)
    {
        if (!assertionsDisabled && !Assertions4.check(item != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(item.getWindow().isChildOf(this))) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(item.getWindow().isAttached())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(frameRequests.contains(item))) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(ActionRegistry.instance().isEventDispatchThread())) {
            throw new AssertionError();
        }
        frameRequests.remove(item);
        getContentRoot().getPainter().removeFrameRequest(item);
    }


    /**
     * Checks only that the parent is neither null nor this window.
     */
    protected void validateParent(AbstractTopLevelWindow parent)
    {
        if (!assertionsDisabled && !Assertions4.check(parent != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(parent != this)) {
            throw new AssertionError();
        }
    }


    public BoundsMapper getSizeConstraints()
    {
        return sizeConstraints;
    }


    /**
     * A null handler fails the check; getPreferredSize relies on a non-null value.
     */
    public void setSizeConstraints(BoundsMapper handler)
    {
        if (!assertionsDisabled && !Assertions4.check(handler != null)) {
            throw new AssertionError();
        }
        sizeConstraints = handler;
    }


    protected abstract BoundsMapper createSizeConstraints();


    /**
     * Passes the width to the animation clock, then asks every registered child window to redraw.
     */
    protected void propagateWidth(long w)
    {
        if (frameClock != null) {
            frameClock.setWidth(w);
        }
        if (childWindows != null) {
            for (ChildWindow child : (List<ChildWindow>) childWindows) {
                if (!assertionsDisabled && !Assertions4.check(child != null)) {
                    throw new AssertionError();
                }
                if (!assertionsDisabled && !Assertions4.check(child.getTopLevel() == this)) {
                    throw new AssertionError();
                }
                if (!assertionsDisabled && !Assertions4.check(child.isAttached())) {
                    throw new AssertionError();
                }
                child.requestRedraw();
            }
        }
    }


    /**
     * Requires an attached window on the UI thread and a child whose top level is this window.
     * Duplicates fail the check.
     */
    final void registerChildInternal(ChildWindow w)
    {
        if (!assertionsDisabled && !Assertions4.check(isOnUiThread())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(isAttached())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(w != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(w.getTopLevel() == this)) {
            throw new AssertionError();
        }
        if (childWindows == null) {
            childWindows = new ArrayList(4);
        }
        if (!assertionsDisabled && !Assertions4.check(!childWindows.contains(w))) {
            throw new AssertionError();
        }
        childWindows.add(w);
    }


    /**
     * Removes the child when the list exists; the check requires that it was registered.
     */
    final void unregisterChildInternal(ChildWindow w)
    {
        if (!assertionsDisabled && !Assertions4.check(isOnUiThread())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(isAttached())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(w != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(w.getTopLevel() == this)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(childWindows != null && childWindows.contains(w))) {
            throw new AssertionError();
        }
        if (childWindows != null) {
            childWindows.remove(w);
        }
    }


    final FrameClock getAnimationClock()
    {
        return frameClock;
    }


    /**
     * Checks the invariants a settled top-level window keeps: no parent, attached exactly when
     * shown, a handle whenever shown, a placement exactly when there is a content root, no
     * transient flag left set, and size constraints present.
     */
    @Override
    public void validateState() throws InvariantFailedException
    {
        super.validateState();
        if (!assertionsDisabled && !Assertions4.check(getParent() == null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(isAttached() == isShown())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(getFocusState() != FocusState.FOCUSED_IN_PANEL)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(isShown() ? windowHandle != null : true)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(getContentRoot() != null ? placement != null : true)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(getContentRoot() == null ? placement == null : true)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(!adjustingScale)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(!updatingBounds)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(!passThrough)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Assertions4.check(getSizeConstraints() != null)) {
            throw new AssertionError();
        }
    }
}
