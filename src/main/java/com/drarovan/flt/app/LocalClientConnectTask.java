/*
 * Connects a test client to the host's client session under the name "local-client" and hands the
 * connection to an executor, running as a task on the given host. The task adds no localization
 * keys.
 */
package com.drarovan.flt.app;

import com.drarovan.base.test.client.TestClient;
import com.drarovan.base.test.client.TestExecutor;

import java.io.IOException;
import java.util.Objects;

import unnamed.BaseTask;
import unnamed.LocalizationVisitor;
import unnamed.TaskHost;
import unnamed.TaskParameters;

class LocalClientConnectTask extends BaseTask
  {
    LocalClientConnectTask(final AppHost context, final TaskHost host, final TaskParameters parameters,
      final TestExecutor executor, final String name) {
      super(host, parameters);
      this.executor = executor;
      this.clientName = name;
      Objects.requireNonNull(context);
      this.context = context;
    }

    @Override
    protected void visitLocalization(final LocalizationVisitor s) {
    }

    @Override
    public void run() {
      try {
        // The connect call receives null and an empty string as its second and last arguments. An
        // IOException is printed, and the task then ends normally.
        executor.execute(TestClient.connect(context, null, context.getClientSession(), "local-client", clientName, ""));
      }
      catch (final IOException e) {
        e.printStackTrace();
      }
    }

    final TestExecutor executor;
    final String clientName;
    final AppHost context;
  }
