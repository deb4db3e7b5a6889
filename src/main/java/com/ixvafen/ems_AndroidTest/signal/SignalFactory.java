package com.ixvafen.ems_AndroidTest.signal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignalFactory {

    @Inject
    public SignalFactory() {
    }

    public <T> SignalImpl<T> createSignal() {
        return new SignalImpl<T>();
    }

    /**
     * Dispatches synchronously to the handlers in the order they were added. A dispatch works on a
     * snapshot of the handlers, so handlers may add or remove handlers while it runs.
     */
    public static class SignalImpl<T> implements Signal<T> {
        private final List<Handler<T>> _handlers = new CopyOnWriteArrayList<Handler<T>>();

        @Override
        public void add(Handler<T> handler) {
            _handlers.add(handler);
        }

        @Override
        public void remove(Handler<T> handler) {
            _handlers.remove(handler);
        }

        public void dispatch(T message) {
            for (Handler<T> handler : _handlers) {
                handler.onDispatch(message);
            }
        }
    }
}
