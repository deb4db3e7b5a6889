/*
 * HashMap that announces changes by value. put and putAll send the written values on the add
 * signal, and remove, removeAll and clear send the values taken out on the remove signal. Each
 * dispatch carries a newly built list.
 */
package com.ixvafen.ems_AndroidTest.signal.collection;

import com.ixvafen.ems_AndroidTest.signal.Signal;
import com.ixvafen.ems_AndroidTest.signal.SignalFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SignalingHashMap<K, V> extends HashMap<K, V> implements SignalingMap<K, V>
{
	private static final long serialVersionUID = 6199928296346095212L;

	@Inject	static SignalFactory _signalFactory;

	protected final SignalFactory.SignalImpl<List<V>> _addSignal = _signalFactory.createSignal();
	protected final SignalFactory.SignalImpl<List<V>> _removeSignal = _signalFactory.createSignal();

	@Override
	public void clear()
	{
		// Values are copied before clearing; an already empty map dispatches nothing.
		List<V> list = new ArrayList<V>(this.values());
		super.clear();
		if(!list.isEmpty())
		{
			// Notify Of Remove of All Items
			_removeSignal.dispatch(list);
		}
	}

	@Override
	public V put(K key, V value)
	{
		// The add signal fires even when the key already existed and its old value was replaced;
		// the old value is only returned, not signalled.
		V toReturn = super.put(key, value);

		// Notify Of New Item
		List<V> list = new ArrayList<V>();
		list.add(value);
		_addSignal.dispatch(list);

		return toReturn;
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> map)
	{
		for (Entry<? extends K, ? extends V> e : map.entrySet())
		{
			// super.put bypasses this class's put, so the whole map yields one add dispatch
			// instead of one per entry.
			super.put(e.getKey(), e.getValue());
		}

		// Notify Of New Items
		if(!map.isEmpty())
		{
			_addSignal.dispatch(new ArrayList<V>(map.values()));
		}
	}

	@Override
	public V remove(Object key)
	{
		V toReturn = super.remove(key);

		// A missing key, or one mapped to null, returns null and sends no remove signal.
		if (toReturn != null)
		{
			// Notify Of Removed Item
			List<V> list = new ArrayList<V>();
			list.add(toReturn);
			_removeSignal.dispatch(list);
		}

		return toReturn;
	}

	/**
	 * Not an override of a Map method: removes each listed key and sends every value found in a
	 * single remove dispatch, or nothing when no value was removed.
	 */
	public void removeAll(List<? extends K> keys)
	{
		List<V> removeList = new ArrayList<V>();
		for (K key : keys)
		{
			V value = super.remove(key);
			if (value != null)
			{removeList.add(value);}
		}

		// Notify Of Removed Items
		if(!removeList.isEmpty())
		{
			_removeSignal.dispatch(removeList);
		}
	}

	@Override
	public Signal<List<V>> getAddSignal()
	{return _addSignal;}

	@Override
	public Signal<List<V>> getRemoveSignal()
	{return _removeSignal;}

	@Override
	public Map<K, V> clone()
	{
		// The copy is a plain HashMap with no signals of its own.
		return new HashMap<K, V>(this);
	}
}
