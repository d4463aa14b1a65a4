/*
 * Bridges Win32 input-method events to a TextEditor. Character and composition callbacks update
 * per-session state, and sendCompositionState compares it with what was last delivered and posts
 * only the changes to the editor through asyncExec. Each posted task first checks that this
 * session is still the display's active text input. In the other direction, caret and screen-area
 * changes coalesce into one scheduled updateImmWindowPosition, which computes the candidate-window
 * point under the cursor and sends it through runAsync to the window's native render handle.
 * Composition follows an order: startComposition sets empty text, the setters update text, cursor
 * and replace range, and endComposition clears the text and flushes the state.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.windowing_system.TextEditor;
import com.drarovan.windowing_system.TextInputSession;

import java.util.Objects;

import unnamed.ClampUtil;
import unnamed.IntArraySet;
import unnamed.IntSet;
import unnamed.Invariants2;

/*
 * Text input session that passes input from the Win32 Input Method Manager
 * (IMM) to a text input target.
 */
class Win32TextInputSession implements TextInputSession
{
    /**
     * Requires the event dispatch thread; the target's window must be a Win32TopLevelWindowHandle,
     * or the cast throws ClassCastException.
     */
    public Win32TextInputSession(Win32Display display, TextEditor textInputTarget)
    {
        assert Invariants2.check(display.isEventDispatchThread());

        mDisplay = display;
        mTextInputTarget = textInputTarget;
        mWindowHandle = (Win32TopLevelWindowHandle)textInputTarget.getWindow();
    }

    @Override
    public TextEditor getTextInputTarget()
    {
        return mTextInputTarget;
    }

    public Win32TopLevelWindowHandle getWindowHandle()
    {
        return mWindowHandle;
    }

    @Override
    public void cursorPositionChanged()
    {
        assert Invariants2.check(mDisplay.isEventDispatchThread());

        invalidateImmWindowPosition();
    }

    @Override
    public void areaOnScreenChanged()
    {
        assert Invariants2.check(mDisplay.isEventDispatchThread());
        invalidateImmWindowPosition();
    }

    @Override
    public void cancelComposition()
    {
        assert Invariants2.check(mDisplay.isEventDispatchThread());
        assert Invariants2.check(isActive());

        // Only queues the work through runAsync, so a composition may still be in progress when
        // this method returns.
        mDisplay.runAsync(this::cancelCompositionOnNativeThread);
    }

    /* package private */void cancelCompositionOnNativeThread()
    {
        assert Invariants2.check(mDisplay.isAlive());

        // With no composition in progress nothing is sent, and a zero render handle is skipped so
        // the native cancel never receives it.
        if(isComposing()) {
            long renderHandle = mWindowHandle.getNativeRenderHandle();
            assert Invariants2.check(renderHandle != 0L);

            if(renderHandle != 0L) {
                Win32Display.cancelComposition(renderHandle);
            }
        }

        assert Invariants2.check(isComposing() == false);
    }

    private void invalidateImmWindowPosition()
    {
        assert Invariants2.check(mDisplay.isEventDispatchThread());

        // Coalesces calls: while one update is queued, further caret or area changes add no task.
        // The flag is cleared inside the task before the update runs, so later changes can queue
        // again.
        if(!mHasScheduledUpdateToImmWindowPos) {
            mHasScheduledUpdateToImmWindowPos = true;
            mDisplay.asyncExec(() -> {
                mHasScheduledUpdateToImmWindowPos = false;
                if(isActive())
                    updateImmWindowPosition();
            });
        }
    }

    /* package private */void updateImmWindowPosition()
    {
        assert Invariants2.check(mDisplay.isEventDispatchThread());

        // A read-only target uses its selection offset instead of the caret offset to place the
        // candidate window.
        int cursorCharOffset = mTextInputTarget.isReadOnly() ?
                mTextInputTarget.getSelection().getOffset() :
                mTextInputTarget.getCaretOffset();

        IntRectangle cursorRect = mTextInputTarget.getCharBounds(cursorCharOffset);

        // The candidate window goes just below the cursor's character: for bounds x=40, y=100,
        // height=18 the point is (40, 118).
        int immWindowX = (int)(cursorRect.getX());
        int immWindowY = (int)(cursorRect.getY() + cursorRect.getHeight());

        // Native calls are skipped when the point equals the last one sent; clearing
        // mIsImmWindowPositionValid forces a resend even for the same point.
        if(!mIsImmWindowPositionValid || immWindowX != mImmWindowX || immWindowY != mImmWindowY) {
            mImmWindowX = immWindowX;
            mImmWindowY = immWindowY;
            mIsImmWindowPositionValid = true;

            mDisplay.runAsync(() -> {
                assert Invariants2.check(mDisplay.isAlive());
                assert Invariants2.check(mDisplay.getTextInputSession() == this);

                // The session may have been replaced between queuing and running, and a stale
                // session must not move the new session's candidate window.
                if(mDisplay.getTextInputSession() != this)
                    return;

                long renderHandle = mWindowHandle.getNativeRenderHandle();
                assert Invariants2.check(renderHandle != 0L);

                if(renderHandle != 0L) {
                    if(Invariants2.log.isEnabled()) {
                        Invariants2.log.print("setImmWindowPosition(" + immWindowX + ", " + immWindowY + ")");
                    }

                    // The position is set twice, first one pixel to the left
                    mDisplay.setImmWindowPosition(renderHandle, immWindowX - 1, immWindowY);
                    mDisplay.setImmWindowPosition(renderHandle, immWindowX, immWindowY);
                }
            });
        }
    }

    private void insertChar(char ch)
    {
        assert Invariants2.check(mDisplay.isAlive());
        assert Invariants2.check(ch != 0);
        assert Invariants2.check(Character.isDefined(ch));

        // zero-width joiner
        final char ZWJ = 0x200D;
        boolean isZeroWidthJoiner = ch == ZWJ;
        boolean isVariationSelector = ch >= 0xFE00 && ch <= 0xFE0F;

        // Any of these also drops a pending high surrogate, so a pair split by a skipped character
        // is never joined.
        if(ch == 0 || !Character.isDefined(ch) || isZeroWidthJoiner || isVariationSelector) {
            // Skip null and undefined characters, zero-width joiners and
            // variation selectors.
            mHighSurrogate = 0;
            return;
        }

        // A high surrogate is held until the next char arrives and produces no text by itself.
        if(Character.isHighSurrogate(ch)) {
            assert Invariants2.check(mHighSurrogate == 0);
            mHighSurrogate = ch;
            return;
        }

        String text;

        // For U+1F600 the chars arrive as 0xD83D then 0xDE00, and the pair is delivered as one
        // two-char string.
        if(mHighSurrogate != 0) {
            assert Invariants2.check(Character.isLowSurrogate(ch));
            char highSurrogate = mHighSurrogate;
            mHighSurrogate = 0;

            if(Character.isLowSurrogate(ch))
                text = String.valueOf(new char[] {highSurrogate, ch});
            else {
                // Invalid UTF-16 encoding. Skip the high surrogate.
                text = String.valueOf(ch);
            }
        }
        else {
            if(Character.isLowSurrogate(ch)) {
                // Invalid UTF-16 encoding. Skip the low surrogate.
                return;
            }

            text = String.valueOf(ch);
        }

        // Each insertion is posted through asyncExec and dropped if the session is no longer
        // active when it runs.
        if(!text.isEmpty()) {
            Invariants2.log.print("insertChar(" + text + ")");

            mDisplay.asyncExec(() -> {
                if(isActive())
                    mTextInputTarget.setText(text);
            });
        }
    }

    private void insertText(String text)
    {
        assert Invariants2.check(mDisplay.isAlive());
        Invariants2.log.print("insertText(" + text + ")");

        // Committed text ends any composition. Clearing mLastSentCompositionText as well means a
        // later endComposition finds nothing to delete and posts no clearSelection.
        mCompositionText = null;
        mLastSentCompositionText = null;

        mDisplay.asyncExec(() -> {
            if(isActive())
                mTextInputTarget.setText(text);
        });

        assert Invariants2.check(isComposing() == false);
    }

    boolean isComposing()
    {
        assert Invariants2.check(mDisplay.isAlive());
        return mCompositionText != null;
    }

    private void conversionModeChanged() {
        assert Invariants2.check(mDisplay.isAlive());
        Invariants2.log.print("conversionModeChanged");
    }

    private void startComposition()
    {
        assert Invariants2.check(mDisplay.isAlive());
        assert Invariants2.check(!isComposing());
        Invariants2.log.print("startComposition");

        // Empty text, not null, marks a composition in progress, because isComposing tests only
        // for null.
        mCompositionText = "";

        assert Invariants2.check(isComposing());
    }

    private void setCompositionText(String text)
    {
        assert Invariants2.check(mDisplay.isAlive());
        Invariants2.log.print("setCompositionText(" + text + ")");

        mCompositionText = text;

        assert Invariants2.check(isComposing());
    }

    private void setCompositionCursorPosition(int cursorPos)
    {
        assert Invariants2.check(mDisplay.isAlive());
        assert Invariants2.check(cursorPos >= 0);
        Invariants2.log.print("setCompositionCursorPosition(" + cursorPos + ")");

        mCompositionCursorPos = cursorPos;
    }

    private void setCompositionReplaceRange(int start, int length)
    {
        assert Invariants2.check(mDisplay.isAlive());
        assert Invariants2.check(start >= 0);
        assert Invariants2.check(length >= 0);
        Invariants2.log.print("setCompositionReplaceRange(" + start + ", " + length + ")");

        mCompositionReplaceStart = start;
        mCompositionReplaceLength = length;
    }

    private void endComposition()
    {
        assert Invariants2.check(mDisplay.isAlive());
        Invariants2.log.print("endComposition");

        mCompositionText = null;

        sendCompositionState();

        assert Invariants2.check(!isComposing());
    }

    private void sendCompositionState()
    {
        assert Invariants2.check(mDisplay.isAlive());
        Invariants2.log.print("sendCompositionState");

        // Nothing is posted when the text, cursor and replace range all equal what was last sent.
        if(Objects.equals(mLastSentCompositionText, mCompositionText) &&
                mLastSentCompositionCursorPos == mCompositionCursorPos &&
                mLastSentCompositionReplaceStart == mCompositionReplaceStart &&
                mLastSentCompositionReplacLength == mCompositionReplaceLength)
            return;

        if(mCompositionText != null) {
            String text = mCompositionText;
            // Positions count code points, not chars: for the text "a😀b" the length is 3, though
            // the string holds 4 chars.
            int codePointLength = (int)text.codePoints().count();

            assert Invariants2.check(mCompositionCursorPos
                    >= 0 && mCompositionCursorPos <= codePointLength);
            assert Invariants2.check(mCompositionReplaceStart
                    >= 0 && mCompositionReplaceStart <= codePointLength);
            assert Invariants2.check(mCompositionReplaceLength >= 0); 
            assert Invariants2.check(
                    mCompositionReplaceLength + mCompositionReplaceStart <= codePointLength);

            // Clamping keeps the range inside the text when assertions are off. For example, start
            // 5 and length 4 on text of length 6 give start 5 and length 1.
            int cursorPos = ClampUtil.clamp(mCompositionCursorPos, 0, codePointLength);
            int replaceStart = ClampUtil.clamp(mCompositionReplaceStart, 0, codePointLength);

            int replaceLength = ClampUtil.clamp(mCompositionReplaceLength,
                    0, codePointLength - replaceStart);

            if(Invariants2.log.isEnabled()) {
                Invariants2.log.print("setCompositionText(" + text
                        + ", " + cursorPos
                        + ", " + replaceStart
                        + ", " + replaceLength + ")");
            }

            mDisplay.asyncExec(() -> {
                if(isActive()) {
                    mTextInputTarget.replaceRange(text, cursorPos, replaceStart, replaceLength);

                    // Replacing text moves the caret, so the stored point is invalidated to force
                    // a native update even when the computed point is unchanged.
                    mIsImmWindowPositionValid = false;
                    invalidateImmWindowPosition();
                }
            });
        }
        else {
            // The editor's selection is cleared only if composition text had been sent, which
            // removes the shown composition when it ends.
            if(mLastSentCompositionText != null) {
                Invariants2.log.print("deleteCompositionText");

                mDisplay.asyncExec(() -> {
                    if(isActive())
                        mTextInputTarget.clearSelection();
                });
            }
        }

        // These values are recorded after posting, so the next call compares against what the
        // editor was given.
        mLastSentCompositionText = mCompositionText;
        mLastSentCompositionCursorPos = mCompositionCursorPos;
        mLastSentCompositionReplaceStart = mCompositionReplaceStart;
        mLastSentCompositionReplacLength = mCompositionReplaceLength;
    }

    private boolean isActive()
    {
        assert Invariants2.check(mDisplay.isEventDispatchThread());
        // Compares this session with the display's current text input, so tasks queued by a
        // replaced session do nothing.
        return mDisplay.getTextInput() == this;
    }

    public void ignoreNextKeyUpEventForScanCode(int scanCode)
    {
        assert Invariants2.check(mDisplay.isAlive());
        mScanCodesToIgnoreForKeyUpEvents.add(scanCode);
    }

    public boolean shouldIgnoreKeyUpEventForScanCode(int scanCode)
    {
        assert Invariants2.check(mDisplay.isAlive());
        // Removing the code while testing it means each registered scan code suppresses at most
        // one key-up event.
        return mScanCodesToIgnoreForKeyUpEvents.remove(scanCode);
    }

    private final Win32Display mDisplay;

    private final TextEditor mTextInputTarget;
    private final Win32TopLevelWindowHandle mWindowHandle;

    // UTF-16 high surrogate character that is waiting for a UTF-16 low
    // surrogate character
    private char mHighSurrogate = '\0';

    // Scan codes whose next key up event is ignored
    private IntSet mScanCodesToIgnoreForKeyUpEvents =
        new IntArraySet(3);

    /**
     * Current composition as reported by the input method; null text means no composition is in
     * progress.
     */
    private String mCompositionText;
    private int mCompositionCursorPos;
    private int mCompositionReplaceStart;
    private int mCompositionReplaceLength;

    /**
     * State last posted to the editor, which sendCompositionState uses to skip repeats.
     */
    private String mLastSentCompositionText;
    private int mLastSentCompositionCursorPos;
    private int mLastSentCompositionReplaceStart;
    private int mLastSentCompositionReplacLength;

    /**
     * Last candidate-window point sent natively; it is meaningful only while
     * mIsImmWindowPositionValid is true.
     */
    private int mImmWindowX;
    private int mImmWindowY;
    private boolean mHasScheduledUpdateToImmWindowPos;
    private boolean mIsImmWindowPositionValid;
}
