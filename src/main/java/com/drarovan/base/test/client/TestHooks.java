/*
 * Defines four hook methods that take the test, client and executor involved, where checkStart
 * gets no client and checkConnected gets no test. Each default body only asserts that its
 * arguments are non-null, so implementations override just the hooks they need.
 */
package com.drarovan.base.test.client;

import static unnamed.Checks.check;

public interface TestHooks
{
    default void checkStart(final TestRun test, final TestExecutor executor)
    {
        assert check(test != null);
        assert check(executor != null);
    }
    
    default void checkRunning(final TestRun test, final TestClient client, final TestExecutor executor)
    {
        assert check(test != null);
        assert check(client != null);
        assert check(executor != null);
    }
    
    default void checkFinished(final TestRun test, final TestClient client, final TestExecutor executor)
    {
        assert check(test != null);
        assert check(client != null);
        assert check(executor != null);
    }
    
    default void checkConnected(final TestClient client, final TestExecutor executor)
    {
        assert check(client != null);
        assert check(executor != null);
    }
}
