package com.dalveren.bke.lib.compactmodule.router.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Items with priorities: the highest priority first, items of equal priority in the order they
 * were added.
 */
public class PriorityList<T> {
    private final List<T> items = new ArrayList<>();
    private final List<Integer> priorities = new ArrayList<>();

    public synchronized void addItem(T item, int priority) {
        int i = 0;
        while (i < priorities.size() && priorities.get(i) >= priority) {
            i++;
        }
        items.add(i, item);
        priorities.add(i, priority);
    }

    public synchronized void addAll(PriorityList<T> other) {
        for (int i = 0; i < other.size(); i++) {
            addItem(other.get(i), other.priorities.get(i));
        }
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized T get(int index) {
        return items.get(index);
    }
}
