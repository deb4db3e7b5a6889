/*
 * ArrayList that reports its own changes. Each mutating override first lets ArrayList make the
 * change, and only when the change took effect dispatches a new list of the affected elements on
 * the add or remove signal. Listeners reach the signals through the SignalingList getters. The
 * signals come from a static SignalFactory set by static injection, so that injection has to
 * happen before the first instance is built.
 */
package com.ixvafen.ems_AndroidTest.signal.collection;

import com.ixvafen.ems_AndroidTest.signal.Signal;
import com.ixvafen.ems_AndroidTest.signal.SignalFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class SignalingArrayList<E> extends ArrayList<E> implements SignalingList<E>
{
	private static final long serialVersionUID = 4281171889657403472L;
	
	@Inject	static SignalFactory _signalFactory;
	
	/**
	 * Field initializers call the static factory, so construction throws NullPointerException
	 * while _signalFactory is still null.
	 */
	protected final SignalFactory.SignalImpl<List<E>> _addSignal = _signalFactory.createSignal();
	protected final SignalFactory.SignalImpl<List<E>> _removeSignal = _signalFactory.createSignal();
	protected final SignalFactory.SignalImpl<List<E>> _reorderSignal = _signalFactory.createSignal();
	
	@Override
	public boolean add(E object)
	{
		if (super.add(object)) // Only dispatch signal if add was success, otherwise it has no effect on the backing list and is ignored.
		{
			List<E> addList = new ArrayList<E>();
			addList.add(object);
			_addSignal.dispatch(addList);

			return true;
		}

		return false;
	}
	
	@Override
	public void add(int index, E object)
	{
		// ArrayList throws IndexOutOfBoundsException for an index outside 0..size, so the signal
		// is only sent after a successful insert.
		super.add(index, object);
		List<E> addList = new ArrayList<E>();
		addList.add(object);
		_addSignal.dispatch(addList);
	}
	
	@Override
	public boolean addAll(Collection<? extends E> collection)
	{
		if (super.addAll(collection))
		{
			// ArrayList.addAll returns false only for an empty collection, so an empty add sends
			// nothing. Listeners get a copy of the collection, not the caller's own object.
			_addSignal.dispatch(new ArrayList<E>(collection));

			return true;
		}

		return false;
	}
	
	@Override
	public boolean addAll(int index, Collection<? extends E> collection)
	{
		if (super.addAll(index, collection))
		{
			_addSignal.dispatch(new ArrayList<E>(collection));

			return true;
		}

		return false;
	}
	
	@Override
	public void clear()
	{
		if (!this.isEmpty())
		{
			// The snapshot is taken before clearing because super.clear() discards the elements;
			// the isEmpty check keeps clear() on an empty list silent.
			List<E> removeList = (List<E>) this.clone();
			super.clear();
	
			_removeSignal.dispatch(removeList);
		}
	}
	
	@Override
	public E remove(int index)
	{
		List<E> removeList = new ArrayList<E>();
		E removedObj = super.remove(index);
		// When the removed element is null, no signal is dispatched.
		if (removedObj != null)
		{
			removeList.add(removedObj);
			_removeSignal.dispatch(removeList);
		}

		return removedObj;
	}

	@Override
	public boolean remove(Object object)
	{
		if (super.remove(object))
		{
			List<E> removeList = new ArrayList<E>();
			removeList.add((E) object);
			_removeSignal.dispatch(removeList);

			return true;
		}

		return false;
	}
	
	@Override
	public boolean removeAll(Collection<?> collection)
	{
		// Only the elements actually removed are sent, each as often as it stood in the list.
		List<E> removeList = new ArrayList<E>(this);
		// For list [a, b, a, c] and collection [a], removeList becomes [a, a] before
		// super.removeAll takes them out.
		removeList.retainAll(collection);
		if (super.removeAll(collection))
		{
			_removeSignal.dispatch(removeList);

			return true;
		}

		return false;
	}

	@Override
	public Signal<List<E>> getAddSignal()
	{return _addSignal;}

	@Override
	public Signal<List<E>> getRemoveSignal()
	{return _removeSignal;}
	
	@Override
	public Signal<List<E>> getReorderSignal()
	{return _reorderSignal;}
}
