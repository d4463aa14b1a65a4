/*
 * Five test states: not run, queued, running, passed, failed.
 */
package com.drarovan.base.test.client;

public enum TestState
{
    NOT_RUN, 
    QUEUED, 
    RUNNING, 
    PASSED, 
    FAILED;
}
