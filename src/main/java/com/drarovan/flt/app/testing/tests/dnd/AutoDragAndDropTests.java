/*
 * Builds and runs, for each project file under auto-drag-and-drop/projects, a tree of
 * drag-and-drop tests. At the file node the project is opened once and its track groups, tracks,
 * device chains, devices, drum pads, clip slots and scenes are walked. The walk builds sorted
 * lists of data-source and insertion-point creators. The file node gets one child per data source.
 * Each of those gets a child per insertion point that accepts that source, and each of those gets
 * one leaf per insert-modifier combination. A leaf builds the insert action on the shared project,
 * runs it through the async queue and compares the outcome with the project's .expected file,
 * which auto-correction can rewrite.
 */
package com.drarovan.flt.app.testing.tests.dnd;

import com.drarovan.base.async.AsyncUtilities;
import com.drarovan.base.async.WaitingAsyncTaskCompletedListener;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestNode;
import com.drarovan.flt.app.testing.TestHost;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.tests.DrarovanStudioTestDataFileTest;
import com.drarovan.flt.document.core.iface.clipboard.ClipboardProperties;
import com.drarovan.flt.document.core.iface.clipboard.clip.ArrangerClipInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.clip.LauncherClipInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.device.DeviceChainInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.device.DevicesDataSource;
import com.drarovan.flt.document.core.iface.clipboard.device.DrumPadInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.device.NestedChainDataSource;
import com.drarovan.flt.document.core.iface.clipboard.track.TrackHeaderInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.TracksDataSource;
import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.flt.document.core.master.TrackGroup;
import com.drarovan.flt.document.core.master.TrackOrTrackGroup;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.ItemChain;
import com.drarovan.flt.document.core.master.device.NestedChainSend;
import com.drarovan.flt.document.core.master.device.NestedDeviceChainSlot;
import com.drarovan.ramona.core.BranchNode;
import com.drarovan.ramona.core.WaitFailedException;
import com.drarovan.ramona.path.ObjectPath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import unnamed.ArrangerClip;
import unnamed.ArrangerClipsDataSource;
import unnamed.ChainItem;
import unnamed.ChangeEvent;
import unnamed.ClipLane;
import unnamed.ClipSlot;
import unnamed.ClipboardDataSource;
import unnamed.ClipboardInsertionPoint;
import unnamed.DebugAssert;
import unnamed.DrumPad;
import unnamed.DrumPadsComponent;
import unnamed.EditContext;
import unnamed.FileMetadata;
import unnamed.CursorData;
import unnamed.InsertAction;
import unnamed.InsertFailedException;
import unnamed.InsertModifierInfo;
import unnamed.LauncherClipTarget;
import unnamed.LauncherClipsDataSource;
import unnamed.Lookup;
import unnamed.LookupContext;
import unnamed.Match;
import unnamed.Modifier;
import unnamed.ModifierSet;
import unnamed.NameFormatter;
import unnamed.ParseException;
import unnamed.PasteContext;
import unnamed.ProjectFileType;
import unnamed.Scene;
import unnamed.SlotOrScene;
import unnamed.TestSetupException;
import unnamed.TrackAction;
import unnamed.TrackKind;

/**
 * The role of a node depends on which of mDataSourceCreator, mInsertionPointCreator and
 * mInsertModifiers are set. With none set it is the file node. Each one set, in that order, moves
 * a node one level deeper. A node with all three set is a leaf that runs testDragAndDrop.
 */
@TestCategory(name = "Unreliable")
public class AutoDragAndDropTests
extends DrarovanStudioTestDataFileTest {
    /**
     * Project this node's test runs against. On the setup root it is the opened project that
     * descendants reuse; on a child it is a TestProject wrapping that same document.
     */
    private TestProject mProject;
    /**
     * Null above the insertion-point level; listInsertionPointTests sets it on each child it
     * creates.
     */
    private InsertionPointCreator mInsertionPointCreator;
    /**
     * Null on the file node; listDataSourceTests sets it on each child it creates.
     */
    private DataSourceCreator mDataSourceCreator;
    /**
     * Stays null until init gives a leaf its modifier combination; getTestName and
     * listChildrenForFile read null as not yet a leaf.
     */
    ModifierSet mInsertModifiers = null;
    /**
     * Expected outcomes read from the project's .expected sibling, keyed by data source, insertion
     * point and modifier set. It is created once per file in listDataSourceTests and updated by
     * checks and by autoCorrect.
     */
    private TrackDeviceClipboardTarget mExpectedInsertActionsFile;
    /**
     * Expected outcome for this leaf, looked up in init. It is null when the expected file has no
     * entry, and checkActionIsExpected treats null as a case not yet recorded.
     */
    private ChoiceOption mExpectedAction;
    private static final String CORRECT_INSERT_ACTION_NAME = "insert-action";
    /**
     * Project opened only so the document can be walked while children are listed;
     * afterTestHierachyUpdated closes it again on the file node.
     */
    private TestProject mProjectWeOpenedToFindTestHierarchy;
    /**
     * Modifiers that are exempt from the unsupported-modifier reconciliation in
     * listInsertModifierTests.
     */
    private static final ModifierSet MODIFIERS_TO_IGNORE = ModifierSet.NONE;
    /**
     * Both creator lists are filled during the document walk and then sorted. They are only valid
     * between listDataSourceTests and afterTestHierachyUpdated, which resets both to null.
     */
    List mAllDataSourceCreators;
    private List mAllInsertionPointCreators;

    @Override
    protected String getTopLevelDirectoryPath() {
        return "auto-drag-and-drop/projects";
    }

    @Override
    protected boolean shouldCreateTestForFileType(FileMetadata fileMetadata) {
        return fileMetadata instanceof ProjectFileType;
    }

    @Override
    protected boolean hasChildTestsPerFile(CursorData fileRef) {
        return true;
    }

    @Override
    protected String getTestNodeNameForFile(CursorData fileRef) {
        return fileRef.getBaseName();
    }

    /**
     * Names the node after its deepest set field, with ':' turned into '-'. For example, an
     * insertion point whose getObjectName ends in [main:0] shows as [main-0].
     */
    @Override
    public String getTestName() {
        if (this.mDataSourceCreator != null) {
            if (this.mInsertionPointCreator != null) {
                if (this.mInsertModifiers == null) {
                    return this.mInsertionPointCreator.getName().replace(":", "-");
                }
                return this.mInsertModifiers.toString().replace(":", "-");
            }
            return this.mDataSourceCreator.getName().replace(":", "-");
        }
        return super.getTestName();
    }

    /**
     * Chooses the next level from the fields set on this node; a leaf, with all three set, lists
     * no children here.
     */
    @Override
    protected void listChildrenForFile(CursorData fileRef, Collection testList) throws IOException {
        if (this.shouldCreateTestForFile(fileRef)) {
            if (this.mDataSourceCreator == null) {
                this.listDataSourceTests(fileRef, testList);
            } else if (this.mInsertionPointCreator == null) {
                this.listInsertionPointTests(fileRef, testList);
            } else if (this.mInsertModifiers == null) {
                this.listInsertModifierTests(fileRef, testList);
            }
        } else {
            super.listChildrenForFile(fileRef, testList);
        }
    }

    /**
     * The asserts state the precondition that this node has not listed this file yet.
     */
    private void listDataSourceTests(final CursorData fileRef, final Collection testList) throws IOException {
        assert (DebugAssert.check(this.mAllDataSourceCreators == null));
        assert (DebugAssert.check(this.mAllInsertionPointCreators == null));
        assert (DebugAssert.check(this.mExpectedInsertActionsFile == null));
        // The expected actions live beside the project as <base name>.expected.
        CursorData expectedFile = fileRef.getSibling(fileRef.getBaseName() + ".expected");
        this.mProjectWeOpenedToFindTestHierarchy = this.openTestProject(fileRef);
        this.mAllDataSourceCreators = new ArrayList();
        this.mAllInsertionPointCreators = new ArrayList();
        // The files directory next to the projects directory is visited before the document walk
        // starts.
        CursorData filesDirectory = this.getTopLevelDirectory().getParent().getChild("files");
        filesDirectory.visit(new FilesDirectoryVisitor(this, filesDirectory));
        this.exec(() -> this.listDataSourcesAndInsertionPointsForDocument((EventSink)this.mProjectWeOpenedToFindTestHierarchy.getDocument()));
        // Built only after the walk has filled and sorted both creator lists, since it receives
        // them.
        this.mExpectedInsertActionsFile = new TrackDeviceClipboardTarget(expectedFile, this.mAllDataSourceCreators, this.mAllInsertionPointCreators);
        this.exec(() -> {
            for (DataSourceCreator dataSourceCreator : (List<DataSourceCreator>)this.mAllDataSourceCreators) {
                // Children at this level are created with true, unlike the leaves in
                // listInsertModifierTests, which pass false.
                AutoDragAndDropTests childTest = (AutoDragAndDropTests)this.createChild(fileRef, true);
                childTest.mDataSourceCreator = dataSourceCreator;
                testList.add(childTest);
            }
        });
    }

    /**
     * Creates one data source from the listing project, then keeps only the insertion points whose
     * canInsert accepts it. Pairs the editor would reject therefore never become test nodes.
     */
    private void listInsertionPointTests(final CursorData fileRef, final Collection testList) {
        assert (DebugAssert.check(this.mDataSourceCreator != null));
        assert (DebugAssert.check(this.mExpectedInsertActionsFile != null));
        this.exec(() -> {
            EventSink eventSink = (EventSink)this.mProjectWeOpenedToFindTestHierarchy.getDocument();
            ClipboardDataSource dataSource = this.mDataSourceCreator.create(eventSink);
            for (InsertionPointCreator insertionPointCreator : (List<InsertionPointCreator>)this.mAllInsertionPointCreators) {
                if (!insertionPointCreator.create(eventSink).canInsert(dataSource)) continue;
                AutoDragAndDropTests childTest = (AutoDragAndDropTests)this.createChild(fileRef, true);
                childTest.mInsertionPointCreator = insertionPointCreator;
                testList.add(childTest);
            }
        });
    }

    /**
     * Creates one leaf per modifier combination for this data source and insertion point. It then
     * reconciles the expected file for modifiers the insert does not support.
     */
    private void listInsertModifierTests(final CursorData fileRef, final Collection testList) {
        assert (DebugAssert.check(this.mExpectedInsertActionsFile != null));
        this.exec(() -> {
            EventSink eventSink = (EventSink)this.mProjectWeOpenedToFindTestHierarchy.getDocument();
            ClipboardDataSource dataSource = this.mDataSourceCreator.create(eventSink);
            this.check(dataSource).isNotNull();
            ClipboardInsertionPoint insertionPoint = this.mInsertionPointCreator.create(eventSink);
            this.check(insertionPoint).isNotNull();
            this.check(insertionPoint.canInsert(dataSource));
            // Computed with no modifiers held, which gives the baseline toggles, groups and
            // supported set used below.
            InsertModifierInfo modifierInfo = InsertModifierInfo.compute(dataSource, insertionPoint, ModifierSet.NONE);
            ModifierSet toggleModifierSet = modifierInfo.getToggleModifiers();
            ArrayList<Modifier> toggleModifiers = new ArrayList<>(4);
            for (Modifier modifier : (Iterable<Modifier>)toggleModifierSet) {
                toggleModifiers.add(modifier);
            }
            ArrayList<ModifierSet> modifierCombinations = new ArrayList<>(4);
            // Optional bounce-point groups are dropped before combining, so they add no extra
            // leaves.
            AutoDragAndDropTests.listModifierCombinations(modifierInfo.getGroupUsages().stream().filter(groupUsage -> !AutoDragAndDropTests.shouldIgnoreGroupUsage(groupUsage)).toList(), toggleModifiers, modifierCombinations);
            for (ModifierSet modifiers : modifierCombinations) {
                AutoDragAndDropTests childTest = (AutoDragAndDropTests)this.createChild(fileRef, false);
                childTest.init(modifiers);
                testList.add(childTest);
            }
            // Second pass: each modifier that is neither supported nor ignored is looked up as a
            // single-modifier case in the expected file.
            for (Modifier modifier : (Iterable<Modifier>)Modifier.INSTANCE) {
                if (modifierInfo.getSupportedModifiers().contains(modifier) || MODIFIERS_TO_IGNORE.contains(modifier)) continue;
                ChoiceOption expectedAction = this.mExpectedInsertActionsFile.getExpectedAction(this.mDataSourceCreator, this.mInsertionPointCreator, modifier.toModifierSet());
                if (expectedAction == null) continue;
                // An expected possible action for an unsupported modifier becomes a correctable
                // failure named RemoveInsertModifier, which autoCorrect handles by removing the
                // entry.
                if (expectedAction.isPossible()) {
                    this.checkCorrectable("Did not list " + modifier.getName() + " as a possible insert modifier but the expected actions says that it should be possible", "RemoveInsertModifier", modifier.getName()).isEqualTo("");
                    continue;
                }
                // Entries that only record the unsupported modifier as not possible are removed
                // without reporting anything.
                this.mExpectedInsertActionsFile.removeExpectedAction(this.mDataSourceCreator, this.mInsertionPointCreator, modifier.toModifierSet());
            }
        });
    }

    /**
     * Every group combination, or just NONE when there are no groups, is added alone and then with
     * each non-empty subset of the toggles. For example, two group combinations and toggles [A, B]
     * give 2 × 4 = 8 sets.
     */
    private static void listModifierCombinations(List groupUsages, List toggleModifiers, List result) {
        List groupCombinations;
        if (groupUsages.isEmpty()) {
            result.add(ModifierSet.NONE);
            AutoDragAndDropTests.listToggleModifierCombinations(toggleModifiers, result, ModifierSet.NONE, 0);
        } else {
            groupCombinations = AutoDragAndDropTests.listGroupCombinations(groupUsages);
            for (ModifierSet modifiers : (List<ModifierSet>)groupCombinations) {
                result.add(modifiers);
                AutoDragAndDropTests.listToggleModifierCombinations(toggleModifiers, result, modifiers, 0);
            }
        }
    }

    /**
     * Precondition: groupUsages must be non-empty, because the recursive overload reads index 0 at
     * once. listModifierCombinations only calls it in that case.
     */
    private static List listGroupCombinations(List groupUsages) {
        ArrayList<ModifierSet> result = new ArrayList<ModifierSet>();
        AutoDragAndDropTests.listGroupCombinations(groupUsages, 0, ModifierSet.NONE, result);
        return result;
    }

    /**
     * Builds the cartesian product of the groups' options by depth-first recursion. Each chosen
     * Match's modifier bits are merged into the running set, which is added once the last group is
     * reached. Example: an optional group {X, Y} followed by a required group {P} yields P, then
     * X+P, then Y+P.
     */
    private static void listGroupCombinations(List groupUsages, int index, ModifierSet modifiers, List result) {
        Lookup lookup = (Lookup)groupUsages.get(index);
        // an optional group may also be left out entirely
        if (lookup.isOptional()) {
            if (index == groupUsages.size() - 1) {
                result.add(modifiers);
            } else {
                AutoDragAndDropTests.listGroupCombinations(groupUsages, index + 1, modifiers, result);
            }
        }
        for (Match match : (List<Match>)lookup.getGroup().getOptions()) {
            ModifierSet combined = modifiers.withBits(match.getModifiers());
            if (index == groupUsages.size() - 1) {
                result.add(combined);
                continue;
            }
            AutoDragAndDropTests.listGroupCombinations(groupUsages, index + 1, combined, result);
        }
    }

    /**
     * Only optional groups can be ignored; a required bounce-point group still drives
     * combinations.
     */
    private static boolean shouldIgnoreGroupUsage(Lookup lookup) {
        if (!lookup.isOptional()) {
            return false;
        }
        return lookup.getGroup() == ClipboardProperties.bouncePointKind;
    }

    /**
     * Adds every non-empty subset of toggleModifiers from index start onward, each joined with
     * modifiers, in depth-first order. The index only moves forward, so each subset appears once.
     * With toggles [A, B] and base S the order is S+A, S+A+B, S+B.
     */
    private static void listToggleModifierCombinations(List toggleModifiers, List result, ModifierSet modifiers, int start) {
        for (int i = start; i < toggleModifiers.size(); ++i) {
            Modifier modifier = (Modifier)toggleModifiers.get(i);
            result.add(modifiers.with(modifier));
            AutoDragAndDropTests.listToggleModifierCombinations(toggleModifiers, result, modifiers.with(modifier), i + 1);
        }
    }

    /**
     * Clears the listing state after the hierarchy is rebuilt. Only the file node, which has no
     * data source creator, closes the listing project, and only when its file still exists. Close
     * failures are logged, and the field is nulled either way.
     */
    @Override
    protected void afterTestHierachyUpdated() {
        super.afterTestHierachyUpdated();
        this.mAllDataSourceCreators = null;
        this.mAllInsertionPointCreators = null;
        if (this.mDataSourceCreator == null && this.mProjectWeOpenedToFindTestHierarchy != null && this.getFile() != null && this.getFile().exists()) {
            try {
                this.mProjectWeOpenedToFindTestHierarchy.close();
            }
            catch (Exception exception) {
                LOG.error(exception);
            }
        }
        this.mProjectWeOpenedToFindTestHierarchy = null;
    }

    /**
     * Gives a leaf its modifiers and its expected action; the action is null when the expected
     * file has no entry for this combination.
     */
    private void init(ModifierSet modifiers) {
        this.mInsertModifiers = modifiers;
        this.mExpectedAction = this.mExpectedInsertActionsFile.getExpectedAction(this.mDataSourceCreator, this.mInsertionPointCreator, modifiers);
    }

    /**
     * A node with a file and none of the three selection fields is the file node, and it acts as
     * the setup root for its descendants. Every other node defers to the superclass.
     */
    @Override
    protected TestNode getRootTestForSetup() {
        if (!(this.getFile() == null || this.mDataSourceCreator != null || this.mInsertionPointCreator != null || this.mInsertModifiers != null)) {
            return this;
        }
        return super.getRootTestForSetup();
    }

    /**
     * Runs on the setup root for each descendant. It reopens the project only when none is held or
     * its document is closed, and it makes the child the host's current test. The child gets a new
     * TestProject around the same document, so descendants share one open document.
     */
    @Override
    protected void setupDescendandTest(TestNode testRef) throws TestSetupException {
        super.setupDescendandTest(testRef);
        AutoDragAndDropTests childTest = (AutoDragAndDropTests)testRef;
        if (this.mProject == null || ((EventSink)this.mProject.getDocument()).isClosed()) {
            this.mProject = childTest.openTestProject(childTest.getFile());
        }
        ((TestHost)((EventSink)this.mProject.getDocument()).getHost()).setCurrentTest(childTest);
        childTest.mProject = new TestProject(childTest, (EventSink)this.mProject.getDocument());
        childTest.openedProject(childTest.mProject);
    }

    /**
     * Finishes the child's TestProject. Unless reuseProject is set, the shared project is closed
     * and the root forgets it, so the next setup reopens the file.
     */
    @Override
    protected void tearDownDescendantTest(TestNode testRef, boolean reuseProject) {
        super.tearDownDescendantTest(testRef, reuseProject);
        AutoDragAndDropTests childTest = (AutoDragAndDropTests)testRef;
        if (childTest.mProject != null) {
            childTest.mProject.finishTest();
        }
        if (!reuseProject) {
            childTest.mProject.close();
            this.mProject = null;
        }
        childTest.mProject = null;
    }

    @TestMethod
    public void testDragAndDrop() {
        // Messages left unreported in the shared project by earlier work are drained and then
        // cleared before the insert runs.
        StringBuilder messages = new StringBuilder();
        int messageCount = 0;
        while (this.mProject.hasUnreportedMessage()) {
            messages.append(this.mProject.getUnreportedMessage());
            messages.append('\n');
            this.mProject.removeUnreportedMessage();
            ++messageCount;
        }
        this.mProject.clearMessages();
        WaitingAsyncTaskCompletedListener completedListener = new WaitingAsyncTaskCompletedListener();
        this.asyncExec(() -> {
            EventSink eventSink = (EventSink)this.mProject.getDocument();
            ClipboardDataSource dataSource = this.mDataSourceCreator.create(eventSink);
            this.check(dataSource).isNotNull();
            ClipboardInsertionPoint insertionPoint = this.mInsertionPointCreator.create(eventSink);
            this.check(insertionPoint).isNotNull();
            InsertModifierInfo modifierInfo = InsertModifierInfo.compute(dataSource, insertionPoint, ModifierSet.NONE);
            ModifierSet supportedModifiers = modifierInfo.getSupportedModifiers();
            InsertAction insertAction;
            // An action is only created when no modifiers are held or all held ones are supported;
            // otherwise the case counts as not possible.
            if (this.mInsertModifiers.isEmpty() || supportedModifiers.containsAll(this.mInsertModifiers)) {
                insertAction = insertionPoint.createInsertAction(dataSource, this.mInsertModifiers);
            } else {
                insertAction = null;
            }
            // A missing action maps to NOT_POSSIBLE and an action reporting itself impossible maps
            // to NOT_ALLOWED. Every path must signal completedListener, or the wait below runs its
            // full 10 seconds.
            if (insertAction == null) {
                this.checkActionIsExpected(ChoiceOption.NOT_POSSIBLE);
                completedListener.taskCompleted();
            } else if (!insertAction.isPossible()) {
                this.checkActionIsExpected(ChoiceOption.NOT_ALLOWED);
                completedListener.taskCompleted();
            } else {
                // The drag state stays active while the action prepares. A failed prepare counts
                // as NOT_POSSIBLE and ends the task early.
                this.asyncExec(() -> {
                    insertAction.getDragState().setActive(true);
                    if (insertAction.needsPreparation()) {
                        try {
                            insertAction.prepare();
                        }
                        catch (InsertFailedException exception) {
                            this.checkActionIsExpected(ChoiceOption.NOT_POSSIBLE);
                            completedListener.taskCompleted();
                            return;
                        }
                    }
                    // Finishing preparation and clearing the drag state is queued as its own task,
                    // ahead of the execute task.
                    this.asyncExec(() -> {
                        if (insertAction.needsPreparation()) {
                            insertAction.finishPreparation();
                        }
                        insertAction.getDragState().setActive(false);
                    });
                    // execute runs in a new event. Its completion runs the
                    // AutoDragAndDropTestsClosure2 check, followed by completedListener.
                    this.asyncExec(() -> insertAction.execute(this.inNewEvent(AsyncUtilities.followedBy(new AutoDragAndDropTestsClosure2(this, eventSink, insertAction, insertionPoint), completedListener))));
                });
            }
        });
        try {
            // lets the catch clause below name InsertFailedException
            if (false) {
                throw (InsertFailedException)null;
            }
            // Waits up to 10 seconds. A wait failure is swallowed, so the bounce wait and the
            // message check still run.
            this.waitForAsyncTask("Insert to finish", completedListener, 10L, TimeUnit.SECONDS);
        }
        catch (WaitFailedException | InsertFailedException exception) {
            // ignored
        }
        // An insert can leave an active bounce; its latch is awaited for up to 10 seconds before
        // messages are checked.
        TrackAction trackAction = ((EventSink)this.mProject.getDocument()).getActiveBounce();
        if (trackAction != null) {
            this.waitForLatch("Bounce to finish", trackAction.getFinishedLatch(), 10L, TimeUnit.SECONDS);
        }
        this.mProject.checkMessages();
    }

    /**
     * When the expected file has no entry, a possible outcome is written into it, and the expected
     * value becomes ChoiceOption.choices before the comparison. The check is correctable under
     * CORRECT_INSERT_ACTION_NAME, so accepting the actual outcome comes back through autoCorrect.
     */
    final void checkActionIsExpected(ChoiceOption choiceOption) {
        if (this.mExpectedAction == null) {
            if (choiceOption.isPossible()) {
                this.mExpectedInsertActionsFile.setExpectedAction(this.mDataSourceCreator, this.mInsertionPointCreator, this.mInsertModifiers, choiceOption);
            }
            this.mExpectedAction = ChoiceOption.choices;
        }
        this.checkCorrectable("Actual insert action is correct", CORRECT_INSERT_ACTION_NAME, choiceOption).isEqualTo(this.mExpectedAction);
    }

    /**
     * Handles the two correction names used in this class. insert-action parses the value, stores
     * it as this leaf's expectation and writes it to the expected file; values that fail to parse
     * are only logged. RemoveInsertModifier drops the single-modifier entry, and other names go to
     * the superclass.
     */
    @Override
    public void autoCorrect(String name, String value) {
        if (name.equals(CORRECT_INSERT_ACTION_NAME)) {
            try {
                ChoiceOption choiceOption = ChoiceOption.parse(value);
                this.mExpectedAction = choiceOption;
                this.mExpectedInsertActionsFile.setExpectedAction(this.mDataSourceCreator, this.mInsertionPointCreator, this.mInsertModifiers, choiceOption);
            }
            catch (ParseException exception) {
                LOG.error(exception);
            }
        } else if (name.equals("RemoveInsertModifier")) {
            Modifier modifier = Modifier.fromName(value);
            this.mExpectedInsertActionsFile.removeExpectedAction(this.mDataSourceCreator, this.mInsertionPointCreator, modifier.toModifierSet());
        } else {
            super.autoCorrect(name, value);
        }
    }

    /**
     * Sorting after the walk fixes the order of child tests, and of the lists handed to the
     * expected file, regardless of walk order. It relies on the creators' natural ordering.
     */
    private void listDataSourcesAndInsertionPointsForDocument(EventSink eventSink) {
        this.listDataSourcesAndInsertionPointsForTrackGroup(eventSink.getRootTrackGroup());
        Collections.sort(this.mAllDataSourceCreators);
        Collections.sort(this.mAllInsertionPointCreators);
    }

    /**
     * Walks one track group, recursing into nested groups. Each main track is walked before its
     * Before point is added. The EndOf points use the track count as index, which is one past the
     * last track.
     */
    private void listDataSourcesAndInsertionPointsForTrackGroup(TrackGroup trackGroup) {
        PasteContext pasteContext = trackGroup.getDocumentContext().getClipboard().getPasteContext();
        this.listDataSourcesAndInsertionPointsForTrackOrTrackGroup(trackGroup, pasteContext);
        for (int i = 0; i < trackGroup.getMainTrackCount(); ++i) {
            final int mainTrackIndex = i;
            TrackOrTrackGroup eTrackOrTrackGroup = trackGroup.getMainTrack(mainTrackIndex);
            if (eTrackOrTrackGroup instanceof ChangeEvent) {
                this.listDataSourcesAndInsertionPointsForTrack((ChangeEvent)eTrackOrTrackGroup, pasteContext);
            } else {
                this.listDataSourcesAndInsertionPointsForTrackGroup((TrackGroup)eTrackOrTrackGroup);
            }
            // The index is captured at listing time, while the parent group is read from the node
            // the factory receives.
            this.addInsertionPoint(eTrackOrTrackGroup, "Before", node -> new TrackHeaderInsertionPoint(((TrackOrTrackGroup)node).getParentGroup(), TrackKind.MAIN_TRACK, mainTrackIndex));
        }
        this.addInsertionPoint(trackGroup, "EndOfMainTracksIn", node -> new TrackHeaderInsertionPoint((TrackGroup)node, TrackKind.MAIN_TRACK, ((TrackGroup)node).getMainTrackCount()));
        // Multi-track sources exist only for more than one track, since a single track already
        // gets its own source in listDataSourcesAndInsertionPointsForTrackOrTrackGroup.
        if (trackGroup.getMainTrackCount() > 1) {
            this.addDataSource(trackGroup, "AllMainTracksIn", node -> TracksDataSource.of(((TrackGroup)node).getMainTracks()));
        }
        if (trackGroup.getEffectTrackCount() > 1) {
            this.addDataSource(trackGroup, "AllEffectTracksIn", node -> TracksDataSource.of(((TrackGroup)node).getEffectTracks()));
        }
        for (int i = 0; i < trackGroup.getEffectTrackCount(); ++i) {
            final int effectTrackIndex = i;
            ChangeEvent track = trackGroup.getEffectTrack(effectTrackIndex);
            this.listDataSourcesAndInsertionPointsForTrack(track, pasteContext);
            this.addInsertionPoint(track, "Before", node -> new TrackHeaderInsertionPoint(((ChangeEvent)node).getParentGroup(), TrackKind.EFFECT_TRACK, effectTrackIndex));
        }
        this.addInsertionPoint(trackGroup, "EndOfEffectTracksIn", node -> new TrackHeaderInsertionPoint((TrackGroup)node, TrackKind.EFFECT_TRACK, ((TrackGroup)node).getEffectTrackCount()));
        // Adds at most two scene sources: the first scene holding any clip and the first holding
        // none. Either is skipped when no such scene exists.
        Scene scene = AutoDragAndDropTests.firstSceneWithClips(trackGroup);
        if (scene != null) {
            this.addDataSource(scene, node -> new LauncherClipsDataSource(Collections.singleton((Scene)node), (Scene)node, pasteContext));
        }
        if ((scene = AutoDragAndDropTests.firstEmptyScene(trackGroup)) != null) {
            this.addDataSource(scene, node -> new LauncherClipsDataSource(Collections.singleton((Scene)node), (Scene)node, pasteContext));
        }
    }

    /**
     * For each track this lists the track itself, then its device chain, then at most one slot
     * with a clip and one empty slot.
     */
    private void listDataSourcesAndInsertionPointsForTrack(ChangeEvent track, EditContext context) {
        this.listDataSourcesAndInsertionPointsForTrackOrTrackGroup(track, context);
        this.listDataSourcesAndInsertionPointsForDeviceChain(track.getDeviceChain());
        ClipSlot slot = AutoDragAndDropTests.firstSlotWithClip(track);
        if (slot != null) {
            this.listDataSourcesAndInsertionPointsForSlot(slot);
        }
        if ((slot = AutoDragAndDropTests.firstEmptySlot(track)) != null) {
            this.listDataSourcesAndInsertionPointsForSlot(slot);
        }
    }

    /**
     * A slot is always an insertion point, but only a slot holding a clip is also a data source.
     */
    private void listDataSourcesAndInsertionPointsForSlot(ClipSlot slot) {
        PasteContext pasteContext = slot.getLauncherContext().getClipboard().getPasteContext();
        if (slot.getClip() != null) {
            this.addDataSource(slot, node -> new LauncherClipsDataSource(Collections.singletonList((ClipSlot)node), (ClipSlot)node, pasteContext));
        }
        this.listDataSourcesAndInsertionPointsForSlotOrScene(slot);
    }

    private void listDataSourcesAndInsertionPointsForSlotOrScene(SlotOrScene slotOrScene) {
        this.addInsertionPoint(slotOrScene, node -> new LauncherClipInsertionPoint((LauncherClipTarget)node, ((SlotOrScene)node).getLauncherContext().getClipboard().getLauncherPasteContext()));
    }

    /**
     * Returns the first slot in stream order whose clip is set, or null when there is none.
     */
    private static ClipSlot firstSlotWithClip(ChangeEvent track) {
        Optional<ClipSlot> optional = track.streamSlots().filter(slot -> slot.getClip() != null).findFirst();
        if (optional.isPresent()) {
            return optional.get();
        }
        return null;
    }

    /**
     * Returns the first slot in stream order with no clip, or null when every slot holds one.
     */
    private static ClipSlot firstEmptySlot(ChangeEvent track) {
        Optional<ClipSlot> optional = track.streamSlots().filter(slot -> slot.getClip() == null).findFirst();
        if (optional.isPresent()) {
            return optional.get();
        }
        return null;
    }

    /**
     * Returns the first scene for which collectSlotsWithClips yields any slot, or null; each scene
     * gets its own fresh list.
     */
    private static Scene firstSceneWithClips(TrackGroup trackGroup) {
        for (Scene scene : (List<Scene>)trackGroup.getScenes()) {
            List slotsWithClips = new ArrayList<>();
            scene.collectSlotsWithClips(slotsWithClips);
            if (slotsWithClips.isEmpty()) continue;
            return scene;
        }
        return null;
    }

    /**
     * Mirror of firstSceneWithClips: returns the first scene that yields no slots with clips, or
     * null.
     */
    private static Scene firstEmptyScene(TrackGroup trackGroup) {
        for (Scene scene : (List<Scene>)trackGroup.getScenes()) {
            List slotsWithClips = new ArrayList<>();
            scene.collectSlotsWithClips(slotsWithClips);
            if (!slotsWithClips.isEmpty()) continue;
            return scene;
        }
        return null;
    }

    /**
     * Shared by tracks and groups. Only the first arranger clip becomes a source, anchored at its
     * midpoint: a clip starting at 4.0 with duration 2.0 is grabbed at 5.0.
     */
    private void listDataSourcesAndInsertionPointsForTrackOrTrackGroup(TrackOrTrackGroup eTrackOrTrackGroup, EditContext context) {
        this.addDataSource(eTrackOrTrackGroup, node -> TracksDataSource.of(Collections.singletonList((TrackOrTrackGroup)node)));
        if (eTrackOrTrackGroup.getArrangerClips().getCount() > 0) {
            this.addDataSource(eTrackOrTrackGroup.getArrangerClips().get(0), node -> {
                ArrangerClip clip = (ArrangerClip)node;
                return new ArrangerClipsDataSource(Collections.singleton(clip), clip, clip.getStart() + clip.getDuration() / 2.0, context.getGridSettings());
            });
        }
        // Nodes without a parent group get no Onto point.
        if (eTrackOrTrackGroup.getParentGroup() != null) {
            this.addInsertionPoint(eTrackOrTrackGroup, "Onto", node -> TrackHeaderInsertionPoint.onto((TrackOrTrackGroup)node, true, ((TrackOrTrackGroup)node).getDocumentContext().getClipboard().getTrackPasteContext()));
        }
        // Time0In targets time 0.0 on the node's clip lane.
        this.addInsertionPoint(eTrackOrTrackGroup, "Time0In", node -> {
            TrackOrTrackGroup target = (TrackOrTrackGroup)node;
            ClipLane clipLane = target.getArrangement().getClipLane();
            return new ArrangerClipInsertionPoint(clipLane, 0.0, target.getDocumentContext().getClipboard().getPasteContext(), null);
        });
    }

    /**
     * StartOf already covers index 0, so Before points are added only from the second device
     * onward. Each point also receives the main track count of the track group that owns the
     * chain.
     */
    private void listDataSourcesAndInsertionPointsForDeviceChain(DeviceChain deviceChain) {
        this.addInsertionPoint(deviceChain, "StartOf", node -> {
            DeviceChain chain = (DeviceChain)node;
            return new DeviceChainInsertionPoint(chain, 0, ((ChangeEvent)chain.findParent(ChangeEvent.class)).getTrackGroup().getMainTrackCount());
        });
        for (int i = 0; i < deviceChain.getDeviceCount(); ++i) {
            final int deviceIndex = i;
            Device device = deviceChain.getDevice(i);
            this.listDataSourcesAndInsertionPointsForDevice(device);
            if (i <= 0) continue;
            this.addInsertionPoint(device, "Before", node -> new DeviceChainInsertionPoint(((Device)node).getParentChain(), deviceIndex, ((Device)node).getTrack().getTrackGroup().getMainTrackCount()));
        }
        // EndOf and the all-devices source only exist for chains of two or more devices.
        if (deviceChain.getDeviceCount() > 1) {
            this.addInsertionPoint(deviceChain, "EndOf", node -> {
                DeviceChain chain = (DeviceChain)node;
                return new DeviceChainInsertionPoint(chain, chain.getDeviceCount(), ((ChangeEvent)chain.findParent(ChangeEvent.class)).getTrackGroup().getMainTrackCount());
            });
            this.addDataSource(deviceChain, "AllDevicesIn", node -> DevicesDataSource.ofTracks(((DeviceChain)node).getDevices()));
        }
    }

    /**
     * Each device is a source on its own, and its components are walked for nested chains and drum
     * pads. Its Onto point targets the device's index in its parent chain, looked up when the
     * factory runs.
     */
    private void listDataSourcesAndInsertionPointsForDevice(Device device) {
        this.addDataSource(device, node -> DevicesDataSource.ofDevice((ChainItem)node));
        device.getComponents().forEach(this::listDataSourcesAndInsertionPointsForComponent);
        this.addInsertionPoint(device, "Onto", node -> {
            Device target = (Device)node;
            DeviceChain deviceChain = target.getParentChain();
            int index = deviceChain.indexOf((ChainItem)target);
            ChangeEvent track = target.getTrack();
            return new DeviceChainInsertionPoint(deviceChain, index, true, true, track.getTrackGroup().getMainTrackCount());
        });
    }

    /**
     * DrumPadsComponent must be tested before ItemChain, because it is also passed on as an
     * ItemChain; the other order would skip the drum-pad points. Other components add nothing.
     */
    private void listDataSourcesAndInsertionPointsForComponent(LookupContext component) {
        if (component instanceof DrumPadsComponent) {
            this.listDataSourcesAndInsertionPointsForDrumPads((DrumPadsComponent)component);
        } else if (component instanceof ItemChain) {
            this.listDataSourcesAndInsertionPointsForMultiNestedDeviceChainContainer((ItemChain)component);
        } else if (component instanceof NestedDeviceChainSlot) {
            this.listDataSourcesAndInsertionPointsForNestedDeviceChainSlot((NestedDeviceChainSlot)component);
        }
    }

    private void listDataSourcesAndInsertionPointsForMultiNestedDeviceChainContainer(ItemChain container) {
        for (NestedChainSend chain : (List<NestedChainSend>)container.getChains()) {
            this.listDataSourcesAndInsertionPointsForNestedDeviceChain(chain);
        }
    }

    /**
     * Walks the nested chains as for any ItemChain. Each chain is also a source within all chains
     * of its drum pads component. Every pad from index 0 to 127 gets an Onto point.
     */
    private void listDataSourcesAndInsertionPointsForDrumPads(DrumPadsComponent drumPads) {
        this.listDataSourcesAndInsertionPointsForMultiNestedDeviceChainContainer(drumPads);
        List chains = drumPads.getChains();
        for (NestedChainSend chain : (List<NestedChainSend>)chains) {
            this.addDataSource(chain, node -> new NestedChainDataSource(((DrumPadsComponent)((NestedChainSend)node).findParent(DrumPadsComponent.class)).getChains(), (NestedChainSend)node));
        }
        for (int i = 0; i < 128; ++i) {
            // This factory reads the drum machine index through the drumPads captured at listing
            // time, not through the node it receives.
            this.addInsertionPoint(drumPads.getPad(i), "Onto", node -> new DrumPadInsertionPoint((DrumPad)node, drumPads.getDrumMachine().getIndex()));
        }
    }

    private void listDataSourcesAndInsertionPointsForNestedDeviceChainSlot(NestedDeviceChainSlot slot) {
        this.listDataSourcesAndInsertionPointsForNestedDeviceChain(slot.getChain());
    }

    private void listDataSourcesAndInsertionPointsForNestedDeviceChain(NestedChainSend chain) {
        this.listDataSourcesAndInsertionPointsForDeviceChain(chain.getDeviceChain());
    }

    private void addDataSource(BranchNode node, DataSourceFactory factory) {
        this.addDataSource(node, "", factory);
    }

    /**
     * The creator receives the node's path, class and display name rather than the node itself,
     * and the name later becomes the test name through getTestName.
     */
    private void addDataSource(BranchNode node, String prefix, DataSourceFactory factory) {
        ObjectPath path = node.getPath();
        String name = prefix + AutoDragAndDropTests.getObjectName(node);
        Class<?> nodeClass = node.getClass();
        this.mAllDataSourceCreators.add(new NodeDataSourceCreator(this, name, path, nodeClass, factory));
    }

    private void addInsertionPoint(BranchNode node, InsertionPointFactory factory) {
        this.addInsertionPoint(node, "", factory);
    }

    private void addInsertionPoint(BranchNode node, String prefix, InsertionPointFactory factory) {
        ObjectPath path = node.getPath();
        String name = prefix + AutoDragAndDropTests.getObjectName(node);
        Class<?> nodeClass = node.getClass();
        this.mAllInsertionPointCreators.add(new NodeInsertionPointCreator(this, name, path, nodeClass, factory));
    }

    /**
     * Builds the display name from the formatted node type and the node's path, with a leading
     * track_group/ removed and '/' replaced by ':'. For a path string track_group/a/b the bracket
     * part is [a:b].
     */
    private static String getObjectName(BranchNode node) {
        String path = node.getPath().toString();
        String trackGroupPrefix = "track_group/";
        if (path.startsWith("track_group/")) {
            path = path.substring("track_group/".length());
        }
        return NameFormatter.format(node.getNodeType().getName(), true) + "[" + path.replace('/', ':') + "]";
    }
}
