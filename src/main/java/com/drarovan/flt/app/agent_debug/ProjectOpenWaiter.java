/*
 * Holds a project-open reply until another thread reports the outcome through finish(): finish
 * stores the error, or reads the model hierarchies on success, then releases a one-shot latch.
 * await() waits on that latch for up to 180 seconds and then either throws or builds the reply.
 */
package com.drarovan.flt.app.agent_debug;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.JsonText;

/** Holds the reply to opening a project until the project has opened or failed to. */
final class ProjectOpenWaiter implements PendingReply
{
    ProjectOpenWaiter(final File project, final AgentDebugReads reads)
    {
        this.project = project;
        this.reads = reads;
    }

    /** Called once the project has opened, or with why it could not. */
    final void finish(final String openError)
    {
        // Both fields are written before countDown, so await(), released by the latch, sees the
        // error and hierarchies set here.
        this.error = openError;
        if (openError == null)
        {
            hierarchies = reads.readModel(null, 0, 0, "none");
        }
        opened.countDown();
    }

    @Override
    public String await()
            throws InterruptedException
    {
        // A timeout throws instead of answering, and an error passed to finish throws with the
        // project's absolute path in the message.
        if (!opened.await(180, TimeUnit.SECONDS))
        {
            throw new IllegalStateException(
                    "the project was still opening after 180s - opening one raises a dialog "
                    + "when it asks something, and a dialog blocks the run loop");
        }
        if (error != null)
        {
            throw new IllegalStateException("could not open " + project.getAbsolutePath() + ": " + error);
        }
        final StringBuilder builder = new StringBuilder(1024);
        builder.append("{ ");
        JsonText.appendString(builder, true, "opened", project.getAbsolutePath());
        JsonText.appendValue(builder, false, "hierarchies", hierarchies);
        builder.append(" }");
        return builder.toString();
    }

    private final File project;
    private final AgentDebugReads reads;
    private final CountDownLatch opened = new CountDownLatch(1);
    private volatile String error;
    private volatile String hierarchies;
}
