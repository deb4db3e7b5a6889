/*
 * Read-only map view that SignalingHashMap meets through HashMap's methods; its clone returns a
 * plain map copy, and the two getters expose the signals that carry added and removed values.
 */
package com.ixvafen.ems_AndroidTest.signal.collection;

import com.ixvafen.ems_AndroidTest.signal.Signal;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface SignalingMap<K, V>
{
	boolean containsKey(Object key);

	boolean containsValue(Object value);

	Set<K> keySet();

	Collection<V> values();

	V get(Object key);

	boolean isEmpty();

	int size();

	Map<K, V> clone();

	Signal<List<V>> getAddSignal();

	Signal<List<V>> getRemoveSignal();
}
