/*
 * Abstract base for a document node that owns three ordered child lists, a set of items keyed by
 * display name, and a primary and a secondary index. Each child list stays null until its first
 * insert and goes back to null when cleared. Insert, remove and clear each run a before-change
 * hook, update the list, attach or detach the child through its owner field, and notify any
 * listeners registered for that container and list. Listeners live in three static maps keyed by
 * container; every instance shares them, and release prunes them. Every field descriptor passed to
 * attach, ChildListPath or ReferenceParameter comes from getTypeInfo, and the base version of
 * getTypeInfo throws.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.ChildListPath;
import com.drarovan.ramona.core.DisplayNameInfo;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.Msg;
import com.drarovan.ramona.core.Nameable;
import com.drarovan.ramona.core.ReferenceParameter;
import com.drarovan.ramona.serial.DocumentReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractChildContainer extends DocumentNode implements TimedClipContent {
  /**
   * Created by createPrimaryIndex in attachIndexes, or in restoreFromDocument if it is still null,
   * and attached to the type's primary index field with this container as owner.
   */
  protected PrimaryIndex primaryIndex;
  /**
   * Built and attached the same way as primaryIndex, but against the secondary index field.
   */
  protected SecondaryIndex secondaryIndex;
  /**
   * Items keyed by display name; the LinkedHashMap keeps them in the order each name was first
   * requested through getOrCreateItem.
   */
  protected final Map itemsByName = new LinkedHashMap();
  // Listener registries shared by all containers, keyed by the owning container.
  private static HashMap firstChildObservers;
  /**
   * Null until the first attachFirstChild and reset to null by clearFirstChildren, so every reader
   * below treats null as an empty list.
   */
  protected List firstChildren;
  /**
   * Works like firstChildObservers, but for the second list; created by the first
   * addSecondChildListener call.
   */
  private static HashMap secondChildObservers;
  protected List secondChildren;
  private static HashMap thirdChildObservers;
  protected List thirdChildren;

  @Override
  protected void attachIndexes() {
    super.attachIndexes();
    this.primaryIndex = this.createPrimaryIndex();
    this.secondaryIndex = this.createSecondaryIndex();
    this.primaryIndex.attach(this.getTypeInfo().getPrimaryIndexField(), this);
    this.secondaryIndex.attach(this.getTypeInfo().getSecondaryIndexField(), this);
  }

  protected abstract PrimaryIndex createPrimaryIndex();

  protected abstract SecondaryIndex createSecondaryIndex();

  protected abstract NamedItem createItem();

  protected AbstractChildContainer() {
  }

  /**
   * Final and empty, so subclasses cannot add work at this point.
   */
  protected final void initHook() {
  }

  @Override
  public void restoreFromDocument(DocumentReader reader) throws InvalidDocumentException {
    super.restoreFromDocument(reader);
    if (this.primaryIndex == null) {
      this.primaryIndex = this.createPrimaryIndex();
      this.primaryIndex.attach(this.getTypeInfo().getPrimaryIndexField(), this);
    }

    if (this.secondaryIndex == null) {
      this.secondaryIndex = this.createSecondaryIndex();
      this.secondaryIndex.attach(this.getTypeInfo().getSecondaryIndexField(), this);
    }

  }

  @Override
  public void release() {
    assert Checks.check(!this.isReleased());

    if (firstChildObservers != null) {
      firstChildObservers.remove(this);
    }

    if (secondChildObservers != null) {
      secondChildObservers.remove(this);
    }

    if (thirdChildObservers != null) {
      thirdChildObservers.remove(this);
    }

    super.release();
  }

  public abstract BaseView getBaseView();

  /**
   * Throws IllegalStateException here, and every index, item, path and child method below calls
   * it, so a concrete subclass has to override it before any of them can work.
   */
  public TypeInfo getTypeInfo() {
    throw new IllegalStateException();
  }

  public PrimaryIndex getPrimaryIndex() {
    return this.primaryIndex;
  }

  @Override
  public ReferenceParameter toPrimaryIndexView() {
    assert this.isAccessAllowed();

    return new ReferenceParameter(this, this.getTypeInfo().getPrimaryIndexField());
  }

  public SecondaryIndex getSecondaryIndex() {
    return this.secondaryIndex;
  }

  /**
   * Casts the superclass's toParentRef result to ParentRef; any other node type fails with
   * ClassCastException.
   */
  public ParentRef getParentRef() {
    return (ParentRef) super.toParentRef();
  }

  /**
   * Finds this container's display name through Msg.findName and returns the item stored under
   * that name, creating it on first use; the assert expects a name to be found.
   */
  public NamedItem getSelfItem() {
    assert this.isAccessAllowed();

    DisplayNameInfo nameInfo = Msg.findName((Nameable) this);
    assert Checks.check(nameInfo != null);

    return this.getOrCreateItem(nameInfo.getDisplayName());
  }

  /**
   * Returns the item cached under name, or else creates one, stores it, attaches it to the item
   * field and registers it. Example: a first call with "Intro" creates and registers an item, and
   * a second call with "Intro" returns that same instance without registering again. With
   * assertions off, a null name reaches the explicit NullPointerException, while an empty name is
   * stored like any other.
   */
  public NamedItem getOrCreateItem(String name) {
    assert Checks.check(name != null);

    assert Checks.check(!name.isEmpty());

    assert this.isAccessAllowed();

    if (name == null) {
      throw new NullPointerException("Display name was null");
    } else {
      NamedItem item = (NamedItem) this.itemsByName.get(name);
      if (item == null) {
        item = this.createItem();
        // The item is placed in the map before attach and registerItem run, so the map already
        // holds it during those calls.
        this.itemsByName.put(name, item);
        item.attach(this.getTypeInfo().getItemField(), this);
        this.registerItem(item);
      }

      return item;
    }
  }

  @Override
  public List getFirstChildList() {
    assert this.isAccessAllowed();

    return this.firstChildren == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(this.firstChildren);
  }

  /**
   * Makes a new path object on each call, pairing this container with the first-child field;
   * events fire with the same pairing.
   */
  public ChildListPath createFirstChildPath() {
    assert this.isAccessAllowed();

    return new ChildListPath(this, this.getTypeInfo().getFirstChildField());
  }

  @Override
  public int getFirstChildCount() {
    assert this.isAccessAllowed();

    return this.firstChildren == null ? 0 : this.firstChildren.size();
  }

  /**
   * The index must be in 0..count-1; with assertions off, an out-of-range index or a list that was
   * never filled fails inside the list access.
   */
  public FirstChild getFirstChild(int index) {
    assert Checks.check(index >= 0);

    assert Checks.check(index < this.getFirstChildCount());

    assert this.isAccessAllowed();

    return (FirstChild) this.firstChildren.get(index);
  }

  /**
   * Returns -1 when the list was never filled or the child is absent; the match uses the list's
   * equals-based indexOf.
   */
  public int indexOfFirstChild(FirstChildBase child) {
    assert Checks.check(child != null);

    assert Checks.check(child instanceof FirstChild);

    assert this.isAccessAllowed();

    return this.firstChildren == null ? -1 : this.firstChildren.indexOf(child);
  }

  /**
   * Public entry point that checks access and delegates to attachFirstChild, which does all the
   * work.
   */
  public void insertFirstChild(FirstChild child, int index) {
    assert this.isAccessAllowed();

    this.attachFirstChild(child, index);
  }

  /**
   * The index may equal the current count, which appends: with two children, index 2 puts the new
   * child last and index 0 puts it first. The child must not already be in the list or have an
   * owner. A null child throws IllegalArgumentException even when assertions are off.
   */
  public void attachFirstChild(FirstChild child, int index) {
    if (child == null) {
      throw new IllegalArgumentException();
    } else {
      assert Checks.check(this.firstChildren == null || !this.firstChildren.contains(child));

      assert Checks.check(child.getOwner() == null);

      assert Checks.check(index >= 0 && index <= this.getFirstChildCount());

      assert this.isAccessAllowed();

      if (this.firstChildren == null) {
        // Initial capacity 10; the list is created lazily, so a container that never has first
        // children holds no list.
        this.firstChildren = new ArrayList(10);
      }

      // The hook runs before the list changes, so it still sees the old contents and the target
      // index.
      this.beforeChildInserted(this.getTypeInfo().getFirstChildField(), this, child, index);
      this.firstChildren.add(index, child);
      // Attaching with the first-child field as owner pairs with the removal asserts, which expect
      // child.getOwner() to be this container.
      child.attach((Owner2) this.getTypeInfo().getFirstChildField(), (MetadataHolder) this);
      this.onChildAttached(child);
      // Listeners hear of the insert only after the child is in the list and attached, as one item
      // at the insert index.
      if (firstChildObservers != null) {
        ChildChangeSupport support = (ChildChangeSupport) firstChildObservers.get(this);
        if (support != null) {
          support.fireInserted(new ChildListPath(this, this.getTypeInfo().getFirstChildField()), index, 1);
        }
      }
    }
  }

  /**
   * The caller passes both the child and its index, and the asserts require them to agree; isMove
   * is only forwarded to beforeChildRemoved.
   */
  protected void removeFirstChildAt(FirstChild child, int index, boolean isMove) {
    assert Checks.check(child != null);

    assert Checks.check(this.firstChildren != null);

    assert Checks.check(this.firstChildren.contains(child));

    assert Checks.check(child.getOwner() == this);

    assert Checks.check(index >= 0 && index < this.firstChildren.size());

    assert Checks.check(((FirstChild) this.firstChildren.get(index)).equals(child));

    assert this.isAccessAllowed();

    this.beforeChildRemoved(this.getTypeInfo().getFirstChildField(), this, child, index, isMove);
    // Unlike insertion, removal is announced while the child is still in the list at index.
    if (firstChildObservers != null) {
      ChildChangeSupport support = (ChildChangeSupport) firstChildObservers.get(this);
      if (support != null) {
        support.fireRemoved(new ChildListPath(this, this.getTypeInfo().getFirstChildField()), index, 1);
      }
    }

    this.firstChildren.remove(index);
    // Nulls the child's owner field and holder only after it has left the list.
    child.attach((Owner2) null, (MetadataHolder) null);
  }

  /**
   * Does nothing for a null or empty list, so then no hook or event fires. Otherwise a single
   * removal event covers the whole range: with three children, listeners get start 0 and count 3.
   * Each child is then detached, and the field goes back to null.
   */
  protected void clearFirstChildren() {
    assert this.isAccessAllowed();

    if (this.firstChildren != null && !this.firstChildren.isEmpty()) {
      this.beforeChildrenCleared(this.getTypeInfo().getFirstChildField(), this);
      if (firstChildObservers != null) {
        ChildChangeSupport support = (ChildChangeSupport) firstChildObservers.get(this);
        if (support != null) {
          support.fireRemoved(new ChildListPath(this, this.getTypeInfo().getFirstChildField()), 0, this.firstChildren.size());
        }
      }

      Iterator iterator = this.firstChildren.iterator();

      while (iterator.hasNext()) {
        FirstChild child = (FirstChild) iterator.next();
        child.attach((Owner2) null, (MetadataHolder) null);
      }

      this.firstChildren = null;
    }
  }

  /**
   * Creates the static map and this container's ChildChangeSupport on demand, then registers the
   * listener against a fresh first-child path. The assert forbids adding to a released container,
   * whose entry release has already dropped.
   */
  public void addFirstChildListener(ChildListener listener) {
    assert Checks.check(listener != null);

    assert this.isAccessAllowed();

    assert Checks.check(!this.isReleased());

    if (firstChildObservers == null) {
      firstChildObservers = new HashMap();
    }

    ChildChangeSupport support = (ChildChangeSupport) firstChildObservers.get(this);
    if (support == null) {
      support = new ChildChangeSupport();
      firstChildObservers.put(this, support);
    }

    support.addListener(this.createFirstChildPath(), listener);
  }

  /**
   * Removes the listener and drops this container's support entry once it has no listeners left,
   * so later changes skip building events; with assertions off, a missing map or entry is skipped
   * quietly.
   */
  public void removeFirstChildListener(ChildListener listener) {
    assert Checks.check(listener != null);

    assert this.isAccessAllowed();

    assert Checks.check(firstChildObservers != null);

    if (firstChildObservers != null) {
      ChildChangeSupport support = (ChildChangeSupport) firstChildObservers.get(this);
      if (support != null) {
        support.removeListener(this.createFirstChildPath(), listener);
        if (!support.hasListeners()) {
          firstChildObservers.remove(this);
        }
      }
    }

  }

  /**
   * Uses the same null-means-empty scheme and read-only view as getFirstChildList, applied to the
   * second list.
   */
  public List getSecondChildList() {
    assert this.isAccessAllowed();

    return this.secondChildren == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(this.secondChildren);
  }

  public ChildListPath createSecondChildPath() {
    assert this.isAccessAllowed();

    return new ChildListPath(this, this.getTypeInfo().getSecondChildField());
  }

  @Override
  public int getSecondChildCount() {
    assert this.isAccessAllowed();

    return this.secondChildren == null ? 0 : this.secondChildren.size();
  }

  public SecondChild getSecondChild(int index) {
    assert Checks.check(index >= 0);

    assert Checks.check(index < this.getSecondChildCount());

    assert this.isAccessAllowed();

    return (SecondChild) this.secondChildren.get(index);
  }

  @Override
  public SecondChildBase getSecondChildAt(int index) {
    return this.getSecondChild(index);
  }

  public int indexOfSecondChild(SecondChildBase child) {
    assert Checks.check(child != null);

    assert Checks.check(child instanceof SecondChild);

    assert this.isAccessAllowed();

    return this.secondChildren == null ? -1 : this.secondChildren.indexOf(child);
  }

  public void insertSecondChild(SecondChild child, int index) {
    assert this.isAccessAllowed();

    this.attachSecondChild(child, index);
  }

  /**
   * Appends by inserting at the current count: with four children, the new one goes to index 4.
   * This method is final, but it goes through the overridable insertSecondChild.
   */
  public final void appendSecondChild(SecondChild child) {
    assert this.isAccessAllowed();

    this.insertSecondChild(child, this.getSecondChildCount());
  }

  /**
   * Follows the same sequence as attachFirstChild, using the second-child field and
   * secondChildObservers.
   */
  public void attachSecondChild(SecondChild child, int index) {
    if (child == null) {
      throw new IllegalArgumentException();
    } else {
      assert Checks.check(this.secondChildren == null || !this.secondChildren.contains(child));

      assert Checks.check(child.getOwner() == null);

      assert Checks.check(index >= 0 && index <= this.getSecondChildCount());

      assert this.isAccessAllowed();

      if (this.secondChildren == null) {
        this.secondChildren = new ArrayList(10);
      }

      this.beforeChildInserted(this.getTypeInfo().getSecondChildField(), this, child, index);
      this.secondChildren.add(index, child);
      child.attach((Owner2) this.getTypeInfo().getSecondChildField(), (MetadataHolder) this);
      this.onChildAttached(child);
      if (secondChildObservers != null) {
        ChildChangeSupport support = (ChildChangeSupport) secondChildObservers.get(this);
        if (support != null) {
          support.fireInserted(new ChildListPath(this, this.getTypeInfo().getSecondChildField()), index, 1);
        }
      }
    }
  }

  /**
   * Follows the same order as removeFirstChildAt: hook, event while the child is still present,
   * list removal, then detach.
   */
  protected void removeSecondChildAt(SecondChild child, int index, boolean isMove) {
    assert Checks.check(child != null);

    assert Checks.check(this.secondChildren != null);

    assert Checks.check(this.secondChildren.contains(child));

    assert Checks.check(child.getOwner() == this);

    assert Checks.check(index >= 0 && index < this.secondChildren.size());

    assert Checks.check(((SecondChild) this.secondChildren.get(index)).equals(child));

    assert this.isAccessAllowed();

    this.beforeChildRemoved(this.getTypeInfo().getSecondChildField(), this, child, index, isMove);
    if (secondChildObservers != null) {
      ChildChangeSupport support = (ChildChangeSupport) secondChildObservers.get(this);
      if (support != null) {
        support.fireRemoved(new ChildListPath(this, this.getTypeInfo().getSecondChildField()), index, 1);
      }
    }

    this.secondChildren.remove(index);
    child.attach((Owner2) null, (MetadataHolder) null);
  }

  /**
   * Sends one removal event over the whole second list, detaches every child and resets the field
   * to null; a null or empty list is left untouched.
   */
  protected void clearSecondChildren() {
    assert this.isAccessAllowed();

    if (this.secondChildren != null && !this.secondChildren.isEmpty()) {
      this.beforeChildrenCleared(this.getTypeInfo().getSecondChildField(), this);
      if (secondChildObservers != null) {
        ChildChangeSupport support = (ChildChangeSupport) secondChildObservers.get(this);
        if (support != null) {
          support.fireRemoved(new ChildListPath(this, this.getTypeInfo().getSecondChildField()), 0, this.secondChildren.size());
        }
      }

      Iterator iterator = this.secondChildren.iterator();

      while (iterator.hasNext()) {
        SecondChild child = (SecondChild) iterator.next();
        child.attach((Owner2) null, (MetadataHolder) null);
      }

      this.secondChildren = null;
    }
  }

  /**
   * Registers the listener in this container's shared support entry for the second list, creating
   * the map and the entry as needed.
   */
  public void addSecondChildListener(ChildListener listener) {
    assert Checks.check(listener != null);

    assert this.isAccessAllowed();

    assert Checks.check(!this.isReleased());

    if (secondChildObservers == null) {
      secondChildObservers = new HashMap();
    }

    ChildChangeSupport support = (ChildChangeSupport) secondChildObservers.get(this);
    if (support == null) {
      support = new ChildChangeSupport();
      secondChildObservers.put(this, support);
    }

    support.addListener(this.createSecondChildPath(), listener);
  }

  /**
   * Drops this container's support entry once its last second-list listener is gone.
   */
  public void removeSecondChildListener(ChildListener listener) {
    assert Checks.check(listener != null);

    assert this.isAccessAllowed();

    assert Checks.check(secondChildObservers != null);

    if (secondChildObservers != null) {
      ChildChangeSupport support = (ChildChangeSupport) secondChildObservers.get(this);
      if (support != null) {
        support.removeListener(this.createSecondChildPath(), listener);
        if (!support.hasListeners()) {
          secondChildObservers.remove(this);
        }
      }
    }

  }

  /**
   * Unlike appendSecondChild, this method changes nothing itself; the whole effect comes from the
   * subclass's onSecondChildAdded.
   */
  public final void addSecondChild(SecondChild child) {
    assert this.isAccessAllowed();

    this.onSecondChildAdded(child);
  }

  protected abstract void onSecondChildAdded(SecondChild child);

  /**
   * Final wrapper that checks access and passes the list and index to onChildrenInserted; which
   * child list receives them is up to the subclass.
   */
  public final void insertChildren(List children, int index) {
    assert this.isAccessAllowed();

    this.onChildrenInserted(children, index);
  }

  protected abstract void onChildrenInserted(List children, int index);

  /**
   * The third list follows the same lazy-list, read-only-view scheme as the other two.
   */
  public List getThirdChildList() {
    assert this.isAccessAllowed();

    return this.thirdChildren == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(this.thirdChildren);
  }

  @Override
  public ChildListPath createThirdChildPath() {
    assert this.isAccessAllowed();

    return new ChildListPath(this, this.getTypeInfo().getThirdChildField());
  }

  public int getThirdChildCount() {
    assert this.isAccessAllowed();

    return this.thirdChildren == null ? 0 : this.thirdChildren.size();
  }

  public ThirdChild getThirdChild(int index) {
    assert Checks.check(index >= 0);

    assert Checks.check(index < this.getThirdChildCount());

    assert this.isAccessAllowed();

    return (ThirdChild) this.thirdChildren.get(index);
  }

  public int indexOfThirdChild(ThirdChildBase child) {
    assert Checks.check(child != null);

    assert Checks.check(child instanceof ThirdChild);

    assert this.isAccessAllowed();

    return this.thirdChildren == null ? -1 : this.thirdChildren.indexOf(child);
  }

  public void insertThirdChild(ThirdChild child, int index) {
    assert this.isAccessAllowed();

    this.attachThirdChild(child, index);
  }

  /**
   * Appends at the current count, as appendSecondChild does for the second list.
   */
  public final void appendThirdChild(ThirdChild child) {
    assert this.isAccessAllowed();

    this.insertThirdChild(child, this.getThirdChildCount());
  }

  /**
   * Finds the index with indexOf and passes it along with the child to removeThirdChildAt, whose
   * asserts require the child to be present at that index.
   */
  public void removeThirdChild(ThirdChild child, boolean isMove) {
    assert this.isAccessAllowed();

    this.removeThirdChildAt(child, this.thirdChildren.indexOf(child), isMove);
  }

  /**
   * Follows the same sequence as attachFirstChild, using the third-child field and
   * thirdChildObservers.
   */
  public void attachThirdChild(ThirdChild child, int index) {
    if (child == null) {
      throw new IllegalArgumentException();
    } else {
      assert Checks.check(this.thirdChildren == null || !this.thirdChildren.contains(child));

      assert Checks.check(child.getOwner() == null);

      assert Checks.check(index >= 0 && index <= this.getThirdChildCount());

      assert this.isAccessAllowed();

      if (this.thirdChildren == null) {
        this.thirdChildren = new ArrayList(10);
      }

      this.beforeChildInserted(this.getTypeInfo().getThirdChildField(), this, child, index);
      this.thirdChildren.add(index, child);
      child.attach((Owner2) this.getTypeInfo().getThirdChildField(), (MetadataHolder) this);
      this.onChildAttached(child);
      if (thirdChildObservers != null) {
        ChildChangeSupport support = (ChildChangeSupport) thirdChildObservers.get(this);
        if (support != null) {
          support.fireInserted(new ChildListPath(this, this.getTypeInfo().getThirdChildField()), index, 1);
        }
      }
    }
  }

  /**
   * Follows the same order as the other removals: hook, event with the child still in place, list
   * removal, then detach.
   */
  protected void removeThirdChildAt(ThirdChild child, int index, boolean isMove) {
    assert Checks.check(child != null);

    assert Checks.check(this.thirdChildren != null);

    assert Checks.check(this.thirdChildren.contains(child));

    assert Checks.check(child.getOwner() == this);

    assert Checks.check(index >= 0 && index < this.thirdChildren.size());

    assert Checks.check(((ThirdChild) this.thirdChildren.get(index)).equals(child));

    assert this.isAccessAllowed();

    this.beforeChildRemoved(this.getTypeInfo().getThirdChildField(), this, child, index, isMove);
    if (thirdChildObservers != null) {
      ChildChangeSupport support = (ChildChangeSupport) thirdChildObservers.get(this);
      if (support != null) {
        support.fireRemoved(new ChildListPath(this, this.getTypeInfo().getThirdChildField()), index, 1);
      }
    }

    this.thirdChildren.remove(index);
    child.attach((Owner2) null, (MetadataHolder) null);
  }

  /**
   * Sends one range event over the whole third list, detaches every child and sets the field back
   * to null.
   */
  protected void clearThirdChildren() {
    assert this.isAccessAllowed();

    if (this.thirdChildren != null && !this.thirdChildren.isEmpty()) {
      this.beforeChildrenCleared(this.getTypeInfo().getThirdChildField(), this);
      if (thirdChildObservers != null) {
        ChildChangeSupport support = (ChildChangeSupport) thirdChildObservers.get(this);
        if (support != null) {
          support.fireRemoved(new ChildListPath(this, this.getTypeInfo().getThirdChildField()), 0, this.thirdChildren.size());
        }
      }

      Iterator iterator = this.thirdChildren.iterator();

      while (iterator.hasNext()) {
        ThirdChild child = (ThirdChild) iterator.next();
        child.attach((Owner2) null, (MetadataHolder) null);
      }

      this.thirdChildren = null;
    }
  }

  /**
   * Registers against a fresh third-child path, creating the static map and the support entry on
   * first use.
   */
  public void addThirdChildListener(ChildListener listener) {
    assert Checks.check(listener != null);

    assert this.isAccessAllowed();

    assert Checks.check(!this.isReleased());

    if (thirdChildObservers == null) {
      thirdChildObservers = new HashMap();
    }

    ChildChangeSupport support = (ChildChangeSupport) thirdChildObservers.get(this);
    if (support == null) {
      support = new ChildChangeSupport();
      thirdChildObservers.put(this, support);
    }

    support.addListener(this.createThirdChildPath(), listener);
  }

  /**
   * Drops this container's entry from thirdChildObservers when no listeners remain.
   */
  public void removeThirdChildListener(ChildListener listener) {
    assert Checks.check(listener != null);

    assert this.isAccessAllowed();

    assert Checks.check(thirdChildObservers != null);

    if (thirdChildObservers != null) {
      ChildChangeSupport support = (ChildChangeSupport) thirdChildObservers.get(this);
      if (support != null) {
        support.removeListener(this.createThirdChildPath(), listener);
        if (!support.hasListeners()) {
          thirdChildObservers.remove(this);
        }
      }
    }

  }

  @Override
  public SecondaryIndexRef toSecondaryIndexRef() {
    return this.getSecondaryIndex();
  }

  @Override
  public PrimaryIndexRef toPrimaryIndexRef() {
    return this.getPrimaryIndex();
  }

  @Override
  public MetadataTarget toBaseView() {
    return this.getBaseView();
  }

  @Override
  public SecondaryIndexView toSecondaryIndexView() {
    return this.getSecondaryIndex();
  }

  @Override
  public ContextAccess toTypeInfo() {
    return this.getTypeInfo();
  }

  @Override
  public RectShape toSecondaryIndexNode() {
    return this.getSecondaryIndex();
  }

  @Override
  public FillShape toPrimaryIndexNode() {
    return this.getPrimaryIndex();
  }

  @Override
  public SecondaryIndexLink toSecondaryIndexLink() {
    return this.getSecondaryIndex();
  }

  @Override
  public PrimaryIndexLink toPrimaryIndexLink() {
    return this.getPrimaryIndex();
  }

  @Override
  public ParentNode toParentRef() {
    return this.getParentRef();
  }

  @Override
  public TypeDescriptor toTypeDescriptor() {
    return this.getTypeInfo();
  }

  @Override
  public DocumentNode toBaseNode() {
    return this.getBaseView();
  }

  @Override
  public SecondaryIndexTarget toSecondaryIndexTarget() {
    return this.getSecondaryIndex();
  }

  @Override
  public PrimaryIndexTarget toPrimaryIndexTarget() {
    return this.getPrimaryIndex();
  }

  @Override
  public TypeMeta toTypeMeta() {
    return this.getTypeInfo();
  }

  @Override
  public BaseEntry toBaseEntry() {
    return this.getBaseView();
  }

  @Override
  public TypeHandle toTypeHandle() {
    return this.getTypeInfo();
  }

  @Override
  public LookupContext toBaseHandle() {
    return this.getBaseView();
  }

  @Override
  public TypeSpec toTypeSpec() {
    return this.getTypeInfo();
  }

  @Override
  public BaseSpec toBaseSpec() {
    return this.getBaseView();
  }

  @Override
  public MetadataHolder toBaseSink() {
    return this.getBaseView();
  }

  @Override
  public ContextAccessor toTypeSink() {
    return this.getTypeInfo();
  }

  @Override
  public Object clone() {
    return this.getBaseView();
  }

  @Override
  public PrimaryIndexSource toPrimaryIndexSource() {
    return this.getPrimaryIndex();
  }
}
