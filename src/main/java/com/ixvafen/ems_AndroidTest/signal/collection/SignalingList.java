/*
 * Read-only list view that SignalingArrayList meets through ArrayList's own size, toArray, get and
 * iterator, plus getters for its add, remove and reorder signals.
 */
package com.ixvafen.ems_AndroidTest.signal.collection;

import com.ixvafen.ems_AndroidTest.signal.Signal;

import java.util.List;

public interface SignalingList<E> extends Iterable<E>
{
	int size();

	<T> T[] toArray(T[] tArray);

	E get(int index);

	Signal<List<E>> getAddSignal();
	Signal<List<E>> getRemoveSignal();
	Signal<List<E>> getReorderSignal();
}
