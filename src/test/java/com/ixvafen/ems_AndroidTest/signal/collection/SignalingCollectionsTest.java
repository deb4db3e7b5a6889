/*
 * Records each add and remove signal of SignalingArrayList and SignalingHashMap as "add" or
 * "remove" plus the payload list, then compares the whole sequence. The sequence shows which calls
 * signal, what they carry, and which stay silent.
 */
package com.ixvafen.ems_AndroidTest.signal.collection;

import static org.junit.Assert.assertEquals;

import com.ixvafen.ems_AndroidTest.TestApp;
import com.ixvafen.ems_AndroidTest.signal.Signal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignalingCollectionsTest {
    private final List<String> _sent = new ArrayList<>();

    @Before
    public void setUp() {
        TestApp.start();
    }

    private <T> void watch(Signal<List<T>> add, Signal<List<T>> remove) {
        add.add(v -> _sent.add("add" + v));
        remove.add(v -> _sent.add("remove" + v));
    }

    @Test
    public void listSignalsChanges() {
        SignalingArrayList<String> list = new SignalingArrayList<>();
        watch(list.getAddSignal(), list.getRemoveSignal());
        // Clearing an empty list sends nothing; so do an empty addAll and removing an absent
        // element.
        list.clear();
        list.add("a");
        // Inserting at an index signals just the element, with no index.
        list.add(0, "b");
        list.addAll(Arrays.asList("c", "d"));
        list.addAll(Collections.<String>emptyList());
        list.add(null);
        list.remove(4);
        list.remove("x");
        list.remove("a");
        list.remove(0);
        list.add("c");
        // The list is c, d, c here, and both c's go out in a single signal.
        list.removeAll(Arrays.asList("x", "c"));
        list.clear();
        assertEquals(Arrays.asList("add[a]", "add[b]", "add[c, d]", "add[null]",
                "remove[a]", "remove[b]", "add[c]", "remove[c, c]", "remove[d]"), _sent);
    }

    @Test
    public void mapSignalsChanges() {
        SignalingHashMap<String, String> map = new SignalingHashMap<>();
        watch(map.getAddSignal(), map.getRemoveSignal());
        map.clear();
        map.remove("x");
        map.put("a", "A");
        // Putting over an existing key signals only the new value, with no remove for the old one.
        map.put("a", "A2");
        Map<String, String> more = new LinkedHashMap<>();
        more.put("b", "B");
        more.put("c", "C");
        // The whole batch goes out as one signal in the argument's iteration order, and the
        // payload holds values, not keys.
        map.putAll(more);
        map.putAll(Collections.<String, String>emptyMap());
        // Removal is by key, and absent keys are skipped.
        map.removeAll(Arrays.asList("b", "x", "c"));
        // A put on the clone sends nothing to the handlers watching the original.
        map.clone().put("d", "D");
        map.remove("a");
        map.put("e", "E");
        map.clear();
        assertEquals(Arrays.asList("add[A]", "add[A2]", "add[B, C]", "remove[B, C]", "remove[A2]",
                "add[E]", "remove[E]"), _sent);
    }
}
