package com.ixvafen.ems_AndroidTest.signal;

/**
 * An event source that hands each dispatched message to its handlers.
 */
public interface Signal<T> {

    void add(Handler<T> handler);

    void remove(Handler<T> handler);

    interface Handler<T> {
        void onDispatch(T message);
    }
}
