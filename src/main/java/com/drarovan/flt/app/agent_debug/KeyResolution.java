package com.drarovan.flt.app.agent_debug;

import java.util.Locale;

import unnamed.ActionInstance;
import unnamed.ChildWindow;
import unnamed.ContentRoot;
import unnamed.JsonText;
import unnamed.MenuGroup;
import unnamed.SelectionMatcher;

/**
 * What a key resolves to on its way up from the focused widget: the first
 * binding offered, and the first one offered that applies.
 */
final class KeyResolution
{
    void offer(final ActionInstance action, final ChildWindow window, final int depth,
               final ContentRoot root)
    {
        if (window != lastWindow)
        {
            ++windowCount;
            lastWindow = window;
        }
        if (firstBinding == null)
        {
            firstBinding = action;
            firstWindow = window;
            firstDepth = depth;
        }
        if (match == null && accepts(action, window, root))
        {
            match = action;
            matchWindow = window;
            matchDepth = depth;
        }
    }

    /** Whether an action is ready, handled by its window and accepted by the content root, if any */
    private static boolean accepts(final ActionInstance action, final ChildWindow window,
            final ContentRoot root)
    {
        return action.isReady() && window.handles(action) && (root == null || root.accepts(action));
    }

    /** The applicable binding, or the first one offered when none applies */
    ActionInstance binding()
    {
        return match != null ? match : firstBinding;
    }

    int depth()
    {
        return match != null ? matchDepth : firstDepth;
    }

    /** Whether the binding's id or label contains the filter, which is expected in lower case */
    boolean matches(final String lowerFilter)
    {
        final ActionInstance action = binding();
        return action.descriptor().id().toLowerCase(Locale.ROOT).contains(lowerFilter)
                || action.label() != null
                        && action.label().toLowerCase(Locale.ROOT).contains(lowerFilter);
    }

    String refusal()
    {
        return refusalFor(binding(), match != null ? matchWindow : firstWindow);
    }

    void appendTo(final StringBuilder json)
    {
        final ActionInstance action = binding();
        final String whyNot = refusal();

        json.append("{ ");
        JsonText.appendString(json, true, "id", action.descriptor().id());
        if (!action.descriptor().id().equals(action.label()))
        {
            JsonText.appendString(json, false, "name", action.label());
        }
        JsonText.appendString(json, false, "category", action.descriptor().category().name());
        JsonText.appendValue(json, false, "depth", depth());
        // false when nothing up the chain would take the key
        JsonText.appendValue(json, false, "applicable", match != null);
        JsonText.appendValue(json, false, "enabled", action.isEnabled());
        if (action.selection() != null)
        {
            JsonText.appendString(json, false, "selection",
                                  action.selection().getClass().getSimpleName());
        }
        JsonText.appendValue(json, false, "wouldRun", whyNot == null);
        if (whyNot != null)
        {
            JsonText.appendString(json, false, "whyNot", whyNot);
        }
        if (windowCount > 1)
        {
            // the key passed through more than one window on its way up
            JsonText.appendValue(json, false, "owners", windowCount);
        }
        json.append(" }");
    }

    /**
     * Why the binding would not run, or null when it would. A binding whose
     * selection is not the one installed in its window's menu group is invoked
     * and does nothing.
     */
    private String refusalFor(final ActionInstance action, final ChildWindow window)
    {
        if (match == null)
        {
            return "nothing applicable up the chain - the key falls through";
        }
        if (!action.isEnabled())
        {
            return "found, but disabled";
        }
        final Object selection = action.selection();
        if (selection == null)
        {
            return null;
        }
        final MenuGroup menuGroup = window.menuGroup();
        final Object installer = menuGroup != null ? menuGroup.installer() : null;
        if (installer == null || installer == selection)
        {
            return null;
        }
        if (installer instanceof final SelectionMatcher matcher && matcher.matches(selection))
        {
            return null;
        }
        return "installed by " + selection.getClass().getSimpleName()
                + ", which is not the current selection - it is invoked, consumes the key "
                + "and does nothing";
    }

    private ActionInstance firstBinding;
    private ChildWindow firstWindow;
    private int firstDepth;
    private ActionInstance match;
    private ChildWindow matchWindow;
    private int matchDepth;

    /** The window offered last, compared by identity to count the windows offered */
    private ChildWindow lastWindow;
    private int windowCount;
}
