package com.drarovan.win32_windowing_system;

import com.drarovan.base.io.Streams;
import com.drarovan.graphics.render_commands.BackendDescriptor;
import com.drarovan.graphics.render_commands.RenderContext2;
import com.drarovan.graphics.skia.SkiaGraphicsSystem;
import com.drarovan.windowing_system.ComponentContext;
import com.drarovan.windowing_system.CursorKind;
import com.drarovan.windowing_system.DialogFactory;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.DisplayConfig;
import com.drarovan.windowing_system.DragStartInfo;
import com.drarovan.windowing_system.DropEffect;
import com.drarovan.windowing_system.ParsedSize;
import com.drarovan.windowing_system.PlatformModifiers;
import com.drarovan.windowing_system.PointerTarget;
import com.drarovan.windowing_system.PopupWindowHandle;
import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.TopLevelWindowHandle;
import com.drarovan.windowing_system.TextEditor;
import com.drarovan.windowing_system.TextInputSession;
import com.drarovan.windowing_system.WindowEventListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.CursorData;
import unnamed.DeviceChangeEvent;
import unnamed.DragData;
import unnamed.TextData;
import unnamed.DataTransfer;
import unnamed.WindowState;
import unnamed.InputEvent2;
import unnamed.MouseMovedEvent2;
import unnamed.DisplayState;
import unnamed.Invariants2;

class Win32Display extends Display {
    final long nativeHandle;
    private final WindowEventListener eventListener;
    private final List<Win32TopLevelWindowHandle> topLevelWindows = new ArrayList<>();
    private int nextId = PointerTarget.firstCustomCursorId();
    private AtomicInteger pendingTasks = new AtomicInteger(0);
    private Thread eventThread;
    private boolean keyboardShown;
    private InputEvent2 lastEvent;
    private InputEvent2 dragStartEvent;
    private boolean dragTracking;
    boolean dragCanceled;
    private ComponentContext dropContext;
    private ComponentContext dragContext;
    boolean dropFinished;
    private final Map<Object, Integer> idMap = new HashMap<>(512);
    private final List<Object> pendingEntries = new ArrayList<>();
    static int debugCounter = 0;
    private Executor executor = Executors.newCachedThreadPool(new WorkerThreadFactory(this));
    private boolean nativeBlocked;
    private int defaultCursor;
    private int secondaryCursor;
    private int tertiaryCursor;
    private int quaternaryCursor;
    private Win32TextInputSession textInputSession;
    final FrameScheduler frameScheduler;

    private final BackendDescriptor[] availableBackends = new BackendDescriptor[]{SkiaGraphicsSystem.direct3dBackend, SkiaGraphicsSystem.vulkanBackend, SkiaGraphicsSystem.openGlBackend};
    private final RenderCommandPaintThread paintThread;
    private final RenderContext2 renderContext;

    Win32Display(WindowEventListener eventListener, DisplayConfig config) {
        super(config);
        this.paintThread = new RenderCommandPaintThread(this);
        this.renderContext = paintThread.getRenderContext();
        this.eventListener = eventListener;
        this.nativeHandle = create();
        this.eventThread = new Thread(() -> processEvents(nativeHandle), "Win32 event dispatch thread");
        this.eventThread.start();
        waitForNativeThreadToBeInitialized(nativeHandle);
        this.frameScheduler = new FrameScheduler(this, paintThread);
        this.paintThread.setFrameScheduler(frameScheduler);
        frameScheduler.scheduleFrame(new long[0]);
    }

    public void addWindow(Win32TopLevelWindowHandle windowHandle){
        paintThread.addWindow(windowHandle);
    }


    public boolean removeWindow(Win32TopLevelWindowHandle windowHandle){
        return paintThread.removeWindow(windowHandle);
    }

    private static native void waitForNativeThreadToBeInitialized(long handle);

    @Override
    public boolean isAlive() {
        return Thread.currentThread() == this.eventThread;
    }

    public boolean isSoftwareBackend() {
        return false;
    }

    @Override
    public void setVsync(boolean enabled) {
        setUsePenAsMouseImpl(enabled);
    }

    private static native void setUsePenAsMouseImpl(boolean usePenAsMouse);


    @Override
    public BackendDescriptor[] getAvailableBackends() {
        return availableBackends;
    }

    @Override
    public RenderContext2 createRenderer(){
        return renderContext;
    }

    @Override
    public void pumpEvents() {
        runAsync(() -> {
            Invariants2.LOG.info("Requesting win32 event thread stop");
            this.requstEventThreadStop(nativeHandle);
        });
        Invariants2.LOG.info("Stopping paint scheduler");
        this.frameScheduler.onLastFrame();
        Invariants2.LOG.info("Stopping paint thread");
        paintThread.stop();
        Invariants2.LOG.info("Waiting for win32 event thread to stop");
        try {
            eventThread.join();
        } catch (InterruptedException e) {
            Invariants2.LOG.info("Error waiting for win32 event thread to stop", e);
        }
        Invariants2.LOG.info("win32 event thread stopped");
    }

    private native void processEvents(long handle);

    private native void requstEventThreadStop(long handle);


    private int scaleFactor() {
        return 2;
    }

    @Override
    public TitledWindowHandle createTitledWindow(TitledWindowHandle parent, int x, int y, int width, int height, boolean visible) {
        assert Invariants2.check(visible);
        Win32TitledWindowHandle cur = (Win32TitledWindowHandle)parent;
        Win32TitledWindowHandle window = isFullscreenEnabled() ? new ScaledWin32TitledWindowHandle(this, cur, x, y, width, height, this.scaleFactor()) : new Win32TitledWindowHandle(this, cur, x, y, width, height);
        window.requestCreate();
        return window;
    }

    @Override
    public PopupWindowHandle createPopupWindow(int x, int y, int width, int height) {
        Win32PopupWindowHandle popup = isFullscreenEnabled() ? new ScaledWin32PopupWindowHandle(this, x, y, width, height, this.scaleFactor()) : new Win32PopupWindowHandle(this, x, y, width, height);
        popup.requestCreate();
        return popup;
    }

    public Win32FileDialog createFileDialog() {
        return new Win32FileDialog(this);
    }

    void registerWindow(Win32TopLevelWindowHandle window) {
        assert Invariants2.check(this.isAlive());

        assert Invariants2.check(window != null);

        assert Invariants2.check(!this.topLevelWindows.contains(window));

        this.topLevelWindows.add(window);
    }

    void unregisterWindow(Win32TopLevelWindowHandle window) {
        assert Invariants2.check(this.isAlive());

        assert Invariants2.check(window != null);

        assert Invariants2.check(this.topLevelWindows.contains(window));

        this.topLevelWindows.remove(window);
    }

    Win32TopLevelWindowHandle findShownWindow() {
        assert Invariants2.check(this.isAlive());

        // Titled windows take precedence over popups
        for(Win32TopLevelWindowHandle window : this.topLevelWindows) {
            if (window instanceof Win32TitledWindowHandle && window.isShown2()) {
                return window;
            }
        }

        for(Win32TopLevelWindowHandle window : this.topLevelWindows) {
            if (!(window instanceof Win32TitledWindowHandle) && window.isShown2()) {
                return window;
            }
        }

        return null;
    }

    @Override
    public WindowEventListener getRunQueue() {
        return this.eventListener;
    }

    @Override
    public double getScale() {
        return 500.0;
    }

    @Override
    public PlatformModifiers getRenderState() {
        return PlatformModifiers.WINDOWS;
    }

    @Override
    public boolean hasDebugOverlay() {
        return false;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public void enableVsync() {
    }

    @Override
    public void requestRedraw() {
    }

    @Override
    public void beginEvent(DisplayState state) {
        super.beginEvent(state);
        paintThread.beginPaint(state);
    }

    @Override
    public void endEvent(DisplayState state) {
        super.endEvent(state);
        if (state.hasWindowStates()) {
            for (WindowState windowState : state.windowStates()) {
                final Win32TopLevelWindowHandle windowHandle = (Win32TopLevelWindowHandle)windowState.getWindow();
                windowHandle.applyDamageRegions(windowState.getState());
            }
        }
        paintThread.endPaint(state);
    }
    private native long create();

    @Override
    public void setDragTracking(boolean tracking) {
        this.dragTracking = tracking;
        if (tracking) {
            assert Invariants2.check(this.lastEvent != null);

            this.dragStartEvent = this.lastEvent;
        }

    }

    int cursorHandle(CursorKind kind) {
        assert Invariants2.verify(this.idMap.containsKey(kind));
        Integer handle = this.idMap.get(kind);
        return handle != null ? handle : 0;
    }

    @Override
    public void registerSize(ParsedSize size, CursorData cursorData) {
        assert Invariants2.verify(cursorData.hasImage());

        assert Invariants2.verify(!this.idMap.containsKey(size));

        int id = this.nextId++;
        this.idMap.put(size, id);

        try {
            cursorData.load(new CursorRegistration(this, id, size));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    final native void registerMouseCursorStyle(int id, String path, int hotspotX, int hotspotY);

    @Override
    public void setCursors(CursorKind defaultKind, CursorKind secondaryKind, CursorKind tertiaryKind, CursorKind quaternaryKind) {
        this.defaultCursor = this.cursorHandle(defaultKind);
        this.secondaryCursor = this.cursorHandle(secondaryKind);
        this.tertiaryCursor = this.cursorHandle(tertiaryKind);
        this.quaternaryCursor = this.cursorHandle(quaternaryKind);
    }

    public int cursorFromIndex(int index) {
        switch (index) {
            case 1:
                return 0;
            case 2:
                return this.secondaryCursor;
            case 3:
                return this.tertiaryCursor;
            case 4:
                return this.quaternaryCursor;
            default:
                return this.defaultCursor;
        }
    }

    double getLastX() {
        return this.lastEvent != null ? this.lastEvent.getX() : 0.0;
    }

    double getLastY() {
        return this.lastEvent != null ? this.lastEvent.getY() : 0.0;
    }

    void dispatchPointerEvent(InputEvent2 event) {
        if (this.dragTracking) {
            // While tracking, moves are reported relative to the drag start and the cursor is put back there
            boolean isMove = event instanceof MouseMovedEvent2;
            if (isMove
                    && event.getX() == this.dragStartEvent.getX()
                    && event.getY() == this.dragStartEvent.getY()) {
                return;
            }

            if (isMove) {
                double deltaX = event.getX() - this.dragStartEvent.getX();
                double deltaY = event.getY() - this.dragStartEvent.getY();
                MouseMovedEvent2 moved = new MouseMovedEvent2(
                        (TopLevelWindowHandle)event.getWindow(),
                        event.getSystemNanoTime(),
                        event.getButtons(),
                        event.getModifiers(),
                        event.getPointerKind(),
                        this.dragStartEvent.getScreenX(),
                        this.dragStartEvent.getScreenY(),
                        this.dragStartEvent.getX(),
                        this.dragStartEvent.getY(),
                        deltaX,
                        deltaY
                );
                this.lastEvent = moved;
                this.dispatchEvent(moved);
            } else {
                this.lastEvent = event;
                this.dispatchEvent(event);
            }

            if (event.getX() != this.dragStartEvent.getX() || event.getY() != this.dragStartEvent.getY()) {
                this.moveCursor(this.dragStartEvent.getX() - 0.5, this.dragStartEvent.getY() - 0.5);
            }
        } else {
            this.lastEvent = event;
            this.dispatchEvent(event);
        }
    }

    void moveCursor(double x, double y) {
        if (isFullscreenEnabled()) {
            int scale = this.scaleFactor();
            setCursorPos((int)Math.floor(x * (double)scale), (int)Math.floor(y * (double)scale));
        } else {
            setCursorPos((int)Math.floor(x), (int)Math.floor(y));
        }
    }

    private long activeWindowNativeHandle() {
        assert Invariants2.check(this.isAlive());
        Win32TopLevelWindowHandle window = this.findShownWindow();
        if (window != null) {
            return window.getNativeRenderHandle();
        } else {
            assert Invariants2.verify(false);
            return 0L;
        }
    }

    @Override
    protected void setClipboardContents(DragData dragData){
        TextData textData = (TextData)dragData.getEntry("text/plain");
        final String[] text = new String[]{null};
        if (textData != null) {
            try {
                text[0] = Streams.readString(textData.openStream());
            } catch (IOException e) {
                Invariants2.LOG.error(e);
            }
        }


        runAsync(() -> {
            long window = activeWindowNativeHandle();

            if (window != 0L
                    && openClipboard(window)) {
                clearClipboard();
                setClipboardToInternalFormat();
                if (text[0] != null) {
                    copyTextToClipboard(text[0]);
                }
                closeClipboard();
            }
        });
    }

    private static native boolean openClipboard(long windowHandle);

    private static native boolean clearClipboard();

    private static native void setClipboardToInternalFormat();

    private static native boolean copyTextToClipboard(String text);

    private static native boolean closeClipboard();

    private void handleUpdateClipboardContentsWithText(String text) {
        if (text != null && !text.isEmpty()) {
            asyncExec(new ClipboardTextTask(this, text));
        }

    }

    private void handleUpdateClipboardContentsWithFile(String[] paths) {
        asyncExec(new DropFilesTask(this, paths));
    }

    @Override
    public ComponentContext getDropContext() {
        assert Invariants2.check(this.isEventDispatchThread());

        return dropContext;
    }


    void startDrag(
            DragStartInfo owner,
            DataTransfer data,
            Win32TopLevelWindowHandle window,
            final boolean allowMove
    ) {
        assert Invariants2.check(data != null);

        assert Invariants2.check(!data.isReleased());
        assert Invariants2.check(!data.isInUse());
        assert Invariants2.check(!isRendering());
        assert Invariants2.verify(data.getDisplay() == this);
        assert Invariants2.check(this.isEventDispatchThread());

        assert Invariants2.check(dropContext == null);
        data.setInUse(true);
        data.freeze();
        final String text = this.getTextData(data);
        final String filePaths = this.getFilePaths(data);
        ComponentContext context = new ComponentContext(data, owner);
        dropContext = context;
        dropFinished = false;
        dragCanceled = false;
        this.runAsync(() -> {
            this.beginDragAndDrop(context, window, allowMove, text, filePaths);
        });
    }
    private void beginDragAndDrop(
            ComponentContext context,
            Win32TopLevelWindowHandle window,
            boolean allowMove,
            String text,
            String filePaths
    ) {
        assert Invariants2.check(this.isAlive());

        assert Invariants2.check(dragContext == null);
        dragContext = context;
        this.startDragAndDrop(this.nativeHandle, window.getNativeRenderHandle(), text, filePaths, allowMove);
    }

    private native void startDragAndDrop(
            long displayHandle,
            long windowHandle,
            String text,
            String filePaths,
            boolean allowMove
    );

    private String getTextData(DataTransfer data) {
        if (data != null && data.hasType(String.class)) {
            return (String)data.getValue(String.class);
        } else {
            return null;
        }
    }

    // Each path is followed by a null character and the list ends with two more
    private String getFilePaths(DataTransfer data) {
        if (data != null && data.hasType(File.class)) {
            List<File> files = data.getValues(File.class);
            String paths = "";

            File file;
            for(Iterator iterator = files.iterator(); iterator.hasNext(); paths = paths + file.getAbsolutePath() + "\u0000") {
                file = (File)iterator.next();
            }

            return paths + "\u0000\u0000";
        } else {
            return null;
        }
    }

    private void cancelDrop() {
        assert Invariants2.check(this.isAlive());

        ComponentContext context = dragContext;
        if (context == null) {
            return;
        } else {
            assert Invariants2.check(context != null);
        }
        Invariants2.LOG.info("Canceled drop");

        dragContext = null;
        this.asyncExec(() -> {
            DragStartInfo owner = context.getOwner();
            if (owner != null) {
                owner.onDragCanceled(context.getPeer());
            }
            dropContext = null;
        });
    }

    private void finishedDrop(int effectIndex) {
        assert Invariants2.check(this.isAlive());

        DropEffect effect = DropEffect.values()[effectIndex];

        assert Invariants2.check(dragContext != null);

        assert Invariants2.check(effect != null);
        ComponentContext context = dragContext;
        if (context == null) {
            return;
        }
        dragContext = null;
        this.asyncExec(() -> {
            DragStartInfo owner = context.getOwner();
            if (owner != null) {
                owner.onDragFinished(effect, dropFinished, context.getPeer());
            }

            dropContext = null;
        });
    }

    private void handleDeviceAdded(long device, long flags) {
        this.notifyDevicesChanged();
    }

    private void handleDeviceRemoved(long device, long flags) {
        this.notifyDevicesChanged();
    }

    private void notifyDevicesChanged() {
        this.dispatchEvent(new DeviceChangeEvent(this));
    }

    ComponentContext getDragContext() {
        assert Invariants2.check(this.isAlive());

        return dragContext;
    }

    void beginDrag(DragData dragData) {
        assert Invariants2.check(this.isAlive());

        assert Invariants2.check(dragContext == null);
        ComponentContext compCtx = new ComponentContext(dragData, null);
        this.dragContext = compCtx;
        this.asyncExec(() -> {
            this.setDropContext(compCtx);
        });
    }

    private void setDropContext(ComponentContext context) {
        assert Invariants2.check(this.isEventDispatchThread());

        assert Invariants2.check(dropContext == null);
        this.dropContext = context;
    }

    void clearDragContext() {
        assert Invariants2.check(this.isAlive());

        assert Invariants2.check(this.dragContext != null);
        assert Invariants2.check(this.dragContext.isDetached());
        ComponentContext ctx = dragContext;
        if (ctx == null) {
            return;
        }
        dragContext = null;
        this.asyncExec(this::releaseDropContext);
    }

    private void releaseDropContext() {
        assert Invariants2.check(this.isEventDispatchThread());

        assert Invariants2.check(this.dropContext != null);

        assert Invariants2.check(this.dropContext.isDetached());
        ComponentContext dropCtx = this.dropContext;
        if (dropCtx == null) {
            return;
        }
        dropCtx.getPeer().release();
        this.dropContext = null;
    }

    private static native void setCursorPos(int x, int y);

    @Override
    public void shutdown(){

    }

    @Override
    protected TextInputSession createTextInputSession(TextEditor editor) {
        assert Invariants2.check(this.isEventDispatchThread());
        assert Invariants2.check(editor != null);
        return new Win32TextInputSession(this, editor);
    }

    @Override
    protected void startTextInputSession(TextInputSession session) {
        assert Invariants2.check(this.isEventDispatchThread());
        Win32TextInputSession win32Session = (Win32TextInputSession)session;
        this.runAsync(() -> {
            this.activateTextInput(win32Session);
        });
        win32Session.updateImmWindowPosition();
    }

    @Override
    protected void endTextInputSession(TextInputSession session) {
        assert Invariants2.check(this.isEventDispatchThread());
        this.runAsync(this::deactivateTextInput);
    }

    public Win32TextInputSession getTextInputSession() {
        assert Invariants2.check(this.isAlive());
        return this.textInputSession;
    }

    private void activateTextInput(Win32TextInputSession session) {
        assert Invariants2.check(this.isAlive());
        assert Invariants2.check(session != null);
        assert Invariants2.check(this.textInputSession == null);
        this.textInputSession = session;
        setWin32TextInputSession(session);
        long windowHandle = this.textInputSession.getWindowHandle().getNativeRenderHandle();
        assert Invariants2.check(windowHandle != 0L);
        if (windowHandle != 0L) {
            setIsIMEEnabled(windowHandle, true);
        }

        if (this.userInteractionModeIsTouch(this.activeWindowNativeHandle())) {
            this.keyboardShown = true;
            this.showOnScreenKeyboard();
        }
    }

    private void deactivateTextInput() {
        assert Invariants2.check(this.isAlive());

        assert Invariants2.check(this.textInputSession != null);
        if (this.textInputSession.isComposing()) {
            this.textInputSession.cancelCompositionOnNativeThread();
        }

        long windowHandle = this.textInputSession.getWindowHandle().getNativeRenderHandle();
        assert Invariants2.check(windowHandle != 0L);
        if (windowHandle != 0L) {
            setIsIMEEnabled(windowHandle, false);
        }

        setWin32TextInputSession(null);
        this.textInputSession = null;
        if (this.keyboardShown) {
            this.keyboardShown = false;
            this.hideOnScreenKeyboard();
        }

    }

    private static native void setWin32TextInputSession(Win32TextInputSession session);

    private static native void setIsIMEEnabled(long windowHandle, boolean enabled);

    static native void cancelComposition(long windowHandle);

    private native boolean userInteractionModeIsTouch(long windowHandle);

    private native void showOnScreenKeyboard();

    private native void hideOnScreenKeyboard();

    native void setImmWindowPosition(long windowHandle, int x, int y);

    private static native void asyncExecOnNativeEventThreadImpl(Runnable runnable);

    final void runAsync(Runnable runnable) {
        this.postRunnable(runnable, 0);
    }

    // Runs the runnable on the native event thread; with a timeout, waits for it unless native execution is blocked
    final boolean postRunnable(Runnable runnable, int timeout) {
        assert Invariants2.check(runnable != null);

        assert Invariants2.check(timeout >= 0);

        assert Invariants2.check(this.isEventDispatchThread());
        int pc = this.pendingTasks.getAndIncrement();

        assert Invariants2.check(pc >= 0);
        if (timeout != 0 && !this.nativeBlocked) {
            final Semaphore semaphore = new Semaphore(0);
            asyncExecOnNativeEventThreadImpl(() -> {
                try {
                    this.pendingTasks.decrementAndGet();
                    runnable.run();
                } catch (Throwable e) {
                    Invariants2.LOG.error(e);
                    platform.reportException(e);
                    throw e;
                }
                semaphore.release();
            });
            try {
                return semaphore.tryAcquire(1, timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return false;
            }
        } else {
            asyncExecOnNativeEventThreadImpl(() -> {
                try {
                    this.pendingTasks.decrementAndGet();
                    runnable.run();
                } catch (Throwable e) {
                    Invariants2.LOG.error(e);
                    platform.reportException(e);
                    throw e;
                }
            });
            return false;
        }
    }

    void blockNative() {
        assert Invariants2.check(this.isAlive());

        assert Invariants2.check(!this.nativeBlocked);
        this.nativeBlocked = true;
    }

    void unblockNative() {
        assert Invariants2.check(this.isAlive());

        assert Invariants2.check(this.nativeBlocked);
        this.nativeBlocked = false;
    }

    @Override
    public DialogFactory getSurface() {
        return this.createFileDialog();
    }
}
