/*
 * Declares the receiving side of a protocol stream as many overloaded void methods keyed by
 * message code and argument shape. Because every method returns void, a sink reports nothing back
 * to the sender. An implementation must cover every overload, because a message is told apart only
 * by method name and parameter types.
 */
package unnamed;

/**
 * Receives the messages of a protocol stream, each a call with the message code and its arguments: {@link FanOutSink}
 * hands each to several sinks, {@link DeferredSink} hands them on later on an executor.
 */
public interface MessageSink
{
   /**
    * accept(int) and post(int) share a signature and differ only by name, so an implementation
    * decides what each name means.
    */
   void accept(int m);

   void accept(int k, String v);

   void post(int k, String v);

   void accept();

   void post();

   void signal();

   void post(int m);

   void notify(int m);

   void flush(int m);

   void accept(int i, int j, String s, double x1, double x2);

   void accept(int i, double x1, double x2, int k);

   void accept(int i, double x1);

   void accept(int i, double x1, int k);

   void accept(int k, int m, String s);

   void accept(int v1, int v2);

   void post(int v1, int v2);

   void notify(int i, int k);

   void update(int m);

   void remove(int m);

   void notify(int k, String v);

   void select(int m);

   void toggle(int m);

   void reset(int m);

   void accept(int v1, int v2, int v3, int v4, double x1, double x2, double x3);

   void accept(int i1, int i2, int i3, int i4);

   void accept(int m, int v1, int v2);

   void post(int m, int v1, int v2);

   void flush(int m, int k);

   void update(int i, int k);

   void remove(int k, int m);

   void select(int k, int m);

   void toggle(int k, int m);

   void reset(int k, int m);

   void clear(int k, int m);

   void move(int k, int m);

   void scroll(int k, int m);

   void accept(int k, int m, double x1, double x2);

   void post(int k, int m, double x1, double x2);

   void accept(int k, int m, double x1, double x2, int i);

   void accept(int k, int m, double x1, boolean b);

   void notify(int k, int m, double generatedRange, double value);

   void hover(int k, int m);

   void press(int k, int m);

   void post(int k, int value, String m);

   void release(int k, int m);

   void drag(int k, int m);

   void drop(int k, int m);

   void accept(int v1, int v2, int i, boolean v);

   void notify(int v1, int v2, int i);

   void notify(int k, int m, String n);

   void flush(int k, int m, String n);

   void clear(int m);

   void mark(int k, int m);

   void post(int k, int m, int v1, int v2);

   /**
    * The argument-less flush is a separate overload from flush(int) and the other flush variants
    * that carry a code.
    */
   void flush();
}
