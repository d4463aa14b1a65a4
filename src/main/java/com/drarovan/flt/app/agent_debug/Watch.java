package com.drarovan.flt.app.agent_debug;

import java.util.Locale;

import com.drarovan.ramona.core.MemberChange;
import com.drarovan.ramona.core.MetadataHolder;

import unnamed.AttributeDescriptor;
import unnamed.Checks;
import unnamed.Json;
import unnamed.MemberDescriptor;
import unnamed.ValueListener3;

/**
 * One watch: placed on a model object, it records each change of a member of that object or of an object below it
 * into its registry, optionally only of one member and only of objects whose class matches. It holds its object
 * alive until it is stopped.
 */
final class Watch implements ValueListener3 {

    final WatchRegistry registry;
    final int id;
    final MetadataHolder target;
    /** The member to record, or null for all. */
    final String member;
    /** Matched in the class name of the changed object, or null for all. */
    final String classFilter;
    final long placedAt = System.currentTimeMillis();
    private int recorded;

    Watch(final WatchRegistry registry, final int id, final MetadataHolder target, final String member,
          final String classFilter) {
        assert Checks.check(registry != null);
        assert Checks.check(target != null);
        this.registry = registry;
        this.id = id;
        this.target = target;
        this.member = member;
        this.classFilter = classFilter != null ? classFilter.toLowerCase(Locale.ROOT) : null;
    }

    @Override
    public void eventOccurred(final Object event) {
        if (!(event instanceof MemberChange change)) {
            return;
        }
        final MetadataHolder source = change.source();
        final String name = change.memberName();
        if (member != null && !member.equals(name)) {
            return;
        }
        final String className = className(source);
        if (classFilter != null && !className.toLowerCase(Locale.ROOT).contains(classFilter)
                && !source.getClass().getSimpleName().toLowerCase(Locale.ROOT).contains(classFilter)) {
            return;
        }
        final StringBuilder json = new StringBuilder(256);
        json.append("{ ");
        Json.appendValue(json, true, "watch", id);
        Json.appendValue(json, false, "ms", System.currentTimeMillis() - registry.createdAt);
        Json.appendValue(json, false, "id", source.getManagedId());
        Json.appendString(json, false, "class", className);
        Json.appendString(json, false, "path", pathOf(source));
        Json.appendString(json, false, "member", name);
        Json.appendValue(json, false, "value", WatchRegistry.formatValue(valueOf(source, change.memberId())));
        Json.appendString(json, false, "thread", Thread.currentThread().getName());
        json.append(" }");
        synchronized (this) {
            recorded++;
        }
        registry.recordChange(id, json.toString());
    }

    /** Appends the fields that describe the watch, the first one without a comma. */
    void describe(final StringBuilder json) {
        Json.appendValue(json, true, "watch", id);
        Json.appendValue(json, false, "id", target.getManagedId());
        Json.appendString(json, false, "class", className(target));
        Json.appendString(json, false, "path", pathOf(target));
        Json.appendString(json, false, "member", member);
        Json.appendString(json, false, "classFilter", classFilter);
        Json.appendValue(json, false, "disposed", target.isDisposed());
        synchronized (this) {
            Json.appendValue(json, false, "recorded", recorded);
        }
    }

    private static Object valueOf(final MetadataHolder source, final int memberId) {
        try {
            final MemberDescriptor descriptor = source.getObjectClass().getMember(memberId);
            return descriptor instanceof AttributeDescriptor attribute ? attribute.getValue(source) : null;
        } catch (final RuntimeException e) {
            return null;
        }
    }

    private static String className(final MetadataHolder object) {
        try {
            return object.getObjectClass().getName();
        } catch (final RuntimeException e) {
            return object.getClass().getSimpleName();
        }
    }

    private static String pathOf(final MetadataHolder object) {
        try {
            return object.getPathString();
        } catch (final RuntimeException e) {
            return null;
        }
    }
}
