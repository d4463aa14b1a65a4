package com.drarovan.base.testing;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import unnamed.CheckResult;
import unnamed.Checks;
import unnamed.FixableCheck;
import unnamed.Severity;
import unnamed.TestSetupException;

/**
 * A node of the test tree inside the application: a test class is a node whose children are its tests, one for
 * each method marked {@link Test} or {@link TestMethod} (each a fresh instance of the class), ordered by
 * {@code order} then name. A {@link AttachOrLaunchRunner} lists the children of a node and runs a test; the test
 * reports failed checks through the helpers here ({@code check}, {@code fail}, {@code warning}), which hand them to
 * the runner. An ancestor may set up and tear down its descendants' runs ({@link #setupDescendandTest}).
 */
public abstract class ChoiceValue implements DescendantTest
{
   protected ChoiceValue()
   {
      this.name = getClass().getSimpleName();
   }

   /** Makes this node the child of a parent; a test node runs the given method. */
   protected final void attach(final ChoiceValue parent, final String name, final Method method)
   {
      this.parent = parent;
      this.name = name;
      this.method = method;
   }

   /** True for a node that holds tests (a test class), false for a test. */
   public boolean isTestNode()
   {
      return method == null;
   }

   public String getName()
   {
      return name;
   }

   public ChoiceValue getParent()
   {
      return parent;
   }

   public Method getMethod()
   {
      return method;
   }

   @Override
   public String getTestPath()
   {
      return parent == null ? name : parent.getTestPath() + "/" + name;
   }

   /** Creates the children afresh. */
   public void initChildren()
   {
      children.clear();
      createChildren();
   }

   /** Adds the children: by default one test for each test method of the class. */
   protected void createChildren()
   {
      final List<Method> methods = new ArrayList<>();
      for(final Method m : getClass().getMethods())
         if((m.isAnnotationPresent(Test.class) || m.isAnnotationPresent(TestMethod.class)) && m.getParameterCount() == 0
            && !Modifier.isStatic(m.getModifiers()))
            methods.add(m);
      methods.sort(Comparator.comparingInt(ChoiceValue::orderOf).thenComparing(Method::getName));
      for(final Method m : methods)
         addChild(newSibling(), m.getName(), m);
   }

   /** Adds a child node. */
   protected final void addChild(final ChoiceValue child, final String childName, final Method childMethod)
   {
      child.attach(this, childName, childMethod);
      children.add(child);
   }

   /** A new instance of this node's class, to become a test of it. */
   protected ChoiceValue newSibling()
   {
      try
      {
         final Constructor<? extends ChoiceValue> constructor = getClass().getDeclaredConstructor();
         constructor.setAccessible(true);
         return constructor.newInstance();
      }
      catch(ReflectiveOperationException e)
      {
         throw new IllegalStateException("Test class " + getClass().getName() + " needs a constructor without arguments", e);
      }
   }

   public List getChildren()
   {
      return List.copyOf(children);
   }

   public void cleanUpTestHierarchy()
   {
      for(final ChoiceValue child : children)
         child.cleanUpTestHierarchy();
      children.clear();
   }

   /** The ancestor that sets up this test's run, or null. */
   public ChoiceValue getRootTestForSetup()
   {
      return parent;
   }

   /** Prepares a descendant's run (called on the test thread before it runs). */
   protected void setupDescendandTest(final DescendantTest descendantTest) throws TestSetupException
   {
   }

   /** Cleans up after a descendant's run; {@code justOpen}: it passed, so what it opened may be kept. */
   protected void tearDownDescendantTest(final DescendantTest descendantTest, final boolean justOpen)
   {
   }

   public boolean isEnabled()
   {
      if(method == null)
         return true;
      final Test test = method.getAnnotation(Test.class);
      final TestMethod testMethod = method.getAnnotation(TestMethod.class);
      return (test == null || test.enabled()) && (testMethod == null || testMethod.enabled());
   }

   /** True for a test that captures a known fault and is expected to fail. */
   public boolean shouldFail()
   {
      if(method == null)
         return false;
      final Test test = method.getAnnotation(Test.class);
      final TestMethod testMethod = method.getAnnotation(TestMethod.class);
      return test != null && test.shouldFail() || testMethod != null && testMethod.shouldFail();
   }

   private static int orderOf(final Method m)
   {
      final Test test = m.getAnnotation(Test.class);
      final TestMethod testMethod = m.getAnnotation(TestMethod.class);
      return test != null ? test.order() : testMethod != null ? testMethod.order() : 0;
   }

   /** Runs the test's method. */
   public void run()
   {
      assert Checks.check(method != null);
      try
      {
         method.setAccessible(true);
         method.invoke(this);
      }
      catch(InvocationTargetException e)
      {
         final Throwable cause = e.getCause();
         if(cause instanceof RuntimeException r)
            throw r;
         if(cause instanceof Error error)
            throw error;
         throw new IllegalStateException(cause);
      }
      catch(IllegalAccessException e)
      {
         throw new IllegalStateException(e);
      }
   }

   public void setTestRunner(final AttachOrLaunchRunner runner)
   {
      this.runner = runner;
   }

   public AttachOrLaunchRunner getTestRunner()
   {
      return runner;
   }

   /** Records a failed check of this test; a critical one ends the test. */
   public void addCheck(final CheckResult check)
   {
      if(runner != null)
      {
         runner.recordCheck(check);
         return;
      }
      Checks.LOG.error("Check failed outside a test run of " + getTestPath() + ": " + check.getMessage());
      if(check.isCritical())
         throw new FailureListener(this, check);
   }

   /** Fails the test and ends it. */
   public void fail(final String message, final Throwable cause)
   {
      final CheckResult check = new CheckResult(Severity.ERROR, message + (cause != null ? ": " + cause : ""), cause, true);
      addCheck(check);
      throw new FailureListener(this, check);
   }

   public void fail(final String message)
   {
      fail(message, null);
   }

   public void warning(final String message)
   {
      addCheck(new CheckResult(Severity.WARNING, message, null, false));
   }

   /** Applies the fixes of a check (for a harness that auto-corrects). */
   public void autoCorrect(final FixableCheck fix)
   {
      for(final Runnable f : fix.getFixes())
         f.run();
   }

   public boolean check(final boolean condition)
   {
      return check("condition", condition);
   }

   public boolean check(final String what, final boolean condition)
   {
      if(!condition)
         addCheck(new CheckResult(Severity.ERROR, "Check failed: " + what, null, false));
      return condition;
   }

   public LongAssertion check(final long value)
   {
      return new LongAssertion(this, value);
   }

   public LongAssertion check(final String expression, final long value)
   {
      return new LongAssertion(this, value, expression);
   }

   public DoubleAssertion check(final double value)
   {
      return new DoubleAssertion(this, value);
   }

   public DoubleAssertion check(final String expression, final double value)
   {
      return new DoubleAssertion(this, value, expression);
   }

   public ObjectAssertion check(final Object value)
   {
      return new ObjectAssertion(this, value);
   }

   public ObjectAssertion check(final String expression, final Object value)
   {
      return new ObjectAssertion(this, value, expression);
   }

   /** The value as the type; a critical failure of the test where it is not one. */
   public <T> T cast(final Object value, final Class<T> type)
   {
      if(!type.isInstance(value))
         fail("Expected " + type.getName() + " but got " + (value == null ? "null" : value.getClass().getName()));
      return type.cast(value);
   }

   /** Runs the work on the application's event thread and waits for it. */
   public void exec(final Runnable work)
   {
      dispatcher().syncExec(work);
   }

   /** Computes a value on the application's event thread. */
   public <T> T get(final Supplier<T> work)
   {
      final Object[] result = new Object[1];
      dispatcher().syncExec(() -> result[0] = work.get());
      return (T)result[0];
   }

   /** Computes a value on the application's event thread; an exception fails the test. */
   public <T> T call(final Callable<T> work)
   {
      return get(() -> {
         try
         {
            return work.call();
         }
         catch(Exception e)
         {
            fail("Exception while running on the event thread", e);
            return null;
         }
      });
   }

   private EventDispatcher dispatcher()
   {
      if(runner == null)
         throw new IllegalStateException("Test " + getTestPath() + " is not running");
      return runner.getDispatcher();
   }

   @Override
   public String toString()
   {
      return getTestPath();
   }

   private ChoiceValue parent;
   private String name;
   private Method method;
   private final List<ChoiceValue> children = new ArrayList<>();
   private volatile AttachOrLaunchRunner runner;
}
