package com.drarovan.ramona.core;

import java.util.ArrayDeque;
import java.util.Deque;

/** The context that process tasks run in: runs tasks in order, including those that tasks schedule while running. */
public class ProcessContext {
   private final Deque<ProcessTask> pending = new ArrayDeque<>();
}
