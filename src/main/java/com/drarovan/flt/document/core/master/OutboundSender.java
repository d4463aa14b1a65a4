/*
 * Task that sends the send context's data to a content node. It passes the source and target
 * indices, the loop flag and the mode along with the settings handed to SendTask, then registers
 * the caller's listener on the target.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.base.async.AsyncHandle;
import com.drarovan.base.async.CompletionListener;

import java.util.Objects;

import unnamed.SendCurve;
import unnamed.SendMode;
import unnamed.SendOption;
import unnamed.SendPayload;
import unnamed.SendRange;
import unnamed.SendTask;

class OutboundSender extends SendTask {
    final int sourceIndex;
    final int targetIndex;
    final boolean looping;
    final SendOption mode;
    final ContentNode target;

    OutboundSender(ContentNode target, EventSink sink, boolean firstFlag, SendRange range, double firstValue,
                   SendCurve curve, boolean secondFlag, double secondValue,
                   CompletionListener listener,
                   int sourceIndex, int targetIndex, boolean looping, SendOption mode) {
        super(sink, firstFlag, range, firstValue, curve, secondFlag, secondValue, listener);
        this.sourceIndex = sourceIndex;
        this.targetIndex = targetIndex;
        this.looping = looping;
        this.mode = mode;
        // The target is checked for null at construction, so send can use it without a check.
        this.target = Objects.requireNonNull(target);
    }

    public void send(SendContext context, CompletionListener listener) {
        // When the target is busy nothing is dispatched and the listener is not registered.
        if (target.isBusy()) {
            return;
        }
        // mode must be a SendMode at run time, or the cast throws ClassCastException.
        target.dispatch(new SendPayload(context.data()), sourceIndex, targetIndex, looping, (SendMode) mode);
        target.whenDone(listener);
    }

    @Override
    public void send(SendContext context, AsyncHandle handle) {
        // The handle is cast, so it must also implement CompletionListener.
        send(context, (CompletionListener) handle);
    }
}
