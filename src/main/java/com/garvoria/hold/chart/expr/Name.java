/*
 * Splits a dotted identifier into segment labels and cumulative prefix names, so "a.b.c" gives
 * labels a, b, c and names a, a.b, a.b.c. A Name is built from a string or copied from another
 * Name. append returns an extended copy, and hasPrefix tests a string against every stored prefix
 * name.
 */
package com.garvoria.hold.chart.expr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Name {
    public List<String> mNames;
    public List<String> mLabels;

    public Name(Object name) {
        if (name instanceof Name) {
            final Name n = (Name) name;

            // copy so that append() neither alters the source nor hits a fixed-size list
            mNames = new ArrayList<>(n.mNames);
            mLabels = new ArrayList<>(n.mLabels);
        } else if (name instanceof String) {
            final String s = (String) name;

            String[] items = s.split("\\.");
            final int size = items.length;
            final int last = size - 1;
            // Input with at least one dot takes this branch; its label list is a fixed-size
            // Arrays.asList view, which is why the copy constructor builds new lists.
            if (last > 0) {
                // names
                mLabels = Arrays.asList(items);

                mNames = new ArrayList<>(mLabels.size());
                mNames.add(mLabels.get(0));
                for (int i = 1; i <= last; i++) {
                    // Each name joins the previous name with the next segment, so index i holds
                    // the first i+1 segments.
                    mNames.add(join(mNames.get(i - 1), items[i]));
                }
            } else {
                mLabels = new ArrayList<>(1);
                mNames = new ArrayList<>(1);

                mLabels.add(s);
                mNames.add(s);
            }
        } else {
            // Any other type throws; a null argument fails with NullPointerException from getClass
            // instead.
            throw new IllegalArgumentException("name error type:" + name.getClass());
        }
    }

    static public String join(String head, String tail) {
        return head + "." + tail;
    }

    public String label(int i) {
        return mLabels.get(i);
    }

    public int labelSize() {
        return mLabels.size();
    }

    public String name() {
        return name(-1);
    }

    public String name(int i) {

        // -1 selects the last and longest name; any other index goes straight to the list and
        // throws when out of range.
        if (i == -1) {
            i = mNames.size() - 1;          // default  name level
        }

        return mNames.get(i);
    }

    public int nameSize() {
        return mNames.size();
    }

    /**
     * Returns a new Name with the argument added as its last segment, and leaves the receiver
     * unchanged.
     */
    public Name append(String name) {
        Name n = new Name(this);

        n.mLabels.add(name);
        // name() still returns the old full name here, so appending "c" to "a.b" adds "a.b.c".
        n.mNames.add(join(n.name(), name));
        return n;
    }

    public boolean hasPrefix(Object names) {
        if (names instanceof String) {
            // Only String arguments can match, and only exact prefix names: "a.b" matches a name
            // holding a.b.c, but "b" does not.
            final int last = mNames.size() - 1;
            for (int i = last; i >= 0; i--) {
                if (mNames.get(i).equals(names)) {
                    return true;
                }
            }
        }
        return false;
    }
}
