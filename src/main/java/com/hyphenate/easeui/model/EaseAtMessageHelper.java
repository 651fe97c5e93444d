/*
 * One process-wide instance keeps the group ids in a HashSet in memory only, so the marks vanish
 * when the process ends; every method locks the instance.
 */
package com.hyphenate.easeui.model;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the group conversations in which someone mentioned (@) the user, so their rows can be
 * marked until the group is read or its conversation deleted.
 */
public class EaseAtMessageHelper {

    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();

    private final Set<String> atMeGroups = new HashSet<>();

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    public synchronized void addAtMeGroup(String groupId) {
        // Adding a group twice keeps one entry, so a single remove clears it.
        atMeGroups.add(groupId);
    }

    public synchronized boolean hasAtMeMsg(String groupId) {
        return atMeGroups.contains(groupId);
    }

    public synchronized void removeAtMeGroup(String groupId) {
        atMeGroups.remove(groupId);
    }
}
