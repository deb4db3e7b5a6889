/*
 * Parses, compares and prints dotted numeric versions. compareTo pads the shorter part list with
 * zeros, but toString prints only the stored parts, so 1.0 and 1 compare equal yet print
 * differently.
 */
package com.ixvafen.ems_AndroidTest.utils;

/**
 * A dotted version number such as 1.2. Missing trailing parts compare as 0, so 1.0 equals 1.
 */
public class Version implements Comparable<Version> {
    private final int[] _parts;

    public Version(int... parts) {
        // Cloned so that changes to the caller's array cannot alter this version later.
        _parts = parts.clone();
    }

    /**
     * @throws NumberFormatException when a part is not a number
     */
    public static Version fromString(String version) {
        // An empty or blank string splits into one empty part, which makes parseInt throw.
        String[] strings = version.trim().split("\\.");
        int[] parts = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            parts[i] = Integer.parseInt(strings[i]);
        }
        return new Version(parts);
    }

    @Override
    public int compareTo(Version other) {
        int length = Math.max(_parts.length, other._parts.length);
        for (int i = 0; i < length; i++) {
            // For example, 1.2 against 1.2.1 reaches i = 2 with mine 0 and theirs 1, so it returns
            // -1.
            int mine = i < _parts.length ? _parts[i] : 0;
            int theirs = i < other._parts.length ? other._parts[i] : 0;
            if (mine != theirs) {
                return mine < theirs ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < _parts.length; i++) {
            if (i > 0) {
                builder.append('.');
            }
            builder.append(_parts[i]);
        }
        return builder.toString();
    }
}
