package com.ixvafen.ems_AndroidTest.library.preview;

/**
 * Orders preview requests: by load reason, then newer requests (higher sequence) first.
 */
public class PreviewLoadPriority implements Comparable<PreviewLoadPriority> {
    public enum LoadReason {
        IN_VIEW
    }

    private final LoadReason _reason;
    private final long _sequence;

    public PreviewLoadPriority(LoadReason reason, long sequence) {
        _reason = reason;
        _sequence = sequence;
    }

    @Override
    public int compareTo(PreviewLoadPriority other) {
        int byReason = _reason.compareTo(other._reason);
        if (byReason != 0) {
            return byReason;
        }
        // Newer first: the higher sequence sorts before the lower one.
        return Long.compare(other._sequence, _sequence);
    }

    /**
     * Hands out priorities of one reason with increasing sequence numbers.
     */
    public static class PreviewLoadPriorityGenerator {
        private final LoadReason _reason;
        private long _sequence = 0;

        public PreviewLoadPriorityGenerator(LoadReason reason) {
            _reason = reason;
        }

        public synchronized PreviewLoadPriority next() {
            _sequence++;
            return new PreviewLoadPriority(_reason, _sequence);
        }
    }
}
