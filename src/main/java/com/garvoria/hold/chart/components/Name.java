package com.garvoria.hold.chart.components;

/**
 * A simple helper class to manage complex names.
 *
 * @hide
 */
public class Name {
    /**
     * mNames[i] holds components 0..i joined by dots. For example, "a.b.c" gives mComps {a, b, c}
     * and mNames {a, a.b, a.b.c}.
     */
    private final String[] mComps;
    private final String[] mNames;

    /**
     * Construct a Name representation.
     *
     * Name is composed of a list of component names which are joined by dots,
     * such as &quot;group1.group2.group3&quot;.
     *
     * @param name the representative of the name
     */
    public Name(String name) {
        // split takes a regex, so the dot is escaped. Trailing empty components are dropped by
        // split.
        mComps = name.split("\\.");

        mNames = new String[mComps.length];
        mNames[0] = mComps[0];
        for (int i = 1; i < mNames.length; i++)
            mNames[i] = mNames[i - 1] + "." + mComps[i];
    }

    /**
     * Get count of components of this name.
     *
     * @return the count of components
     */
    public final int getComponentCount() {
        return mComps.length;
    }

    /**
     * Get the specific component of the name.
     *
     * @param n specifies the index of the component
     *
     * @return the component
     */
    public String getComponent(int n) {
        // An out-of-range index returns null rather than throwing.
        if (n < 0 || n >= mComps.length)
            return null;
        else
            return mComps[n];
    }

    /**
     * Get the real name of the name.
     *
     * @return the real name
     */
    public String getName() {
        return mNames[mNames.length - 1];
    }

    /**
     * Get the joined name from the first component of the name to specific component.
     *
     * @param n specifies the last component of the joined name
     *
     * @return the joined name
     */
    public String getName(int n) {
        // As with getComponent, an out-of-range n returns null.
        if (n < 0 || n >= mNames.length) 
            return null;
        else
            return mNames[n];
    }
}
