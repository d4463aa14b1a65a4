package com.drarovan.flt.app.testing;

/** The base of in-app tests that drive the whole application (documents, engine) rather than one part of it. */
public abstract class DrarovanStudioIntegrationTest extends DrarovanStudioTest
{
}
