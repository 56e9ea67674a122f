package com.garvoria.hold.chart.components;

/**
 * A class to implement a named component of ChartManager.
 *
 * @hide
 */
class NamedObject {

    /** The mixed name of the object */
    protected final Name mName;

    // NOTE:
    // DATA and AREA are Mandatory.
    private final int DATA_SOURCE_NAME = 0;
    /**
     * The data source is name prefix 0 and the area is prefix 0..1. For example, "ds.main.m" has
     * data source "ds" and area "ds.main". A one-component name has a null area name.
     */
    private final int AREA_NAME = 1;


    /**
     * Construct a object with the name.
     * @param name the representative of the object
     */
    public NamedObject(String name) {

        // refer to mName
        mName = new Name(name);
    }

    /**
     * Get the real name of the object.
     *
     * @return the real name
     */
    public final String getName() {
        return mName.getName();
    }

    /**
     * Get the Name instance of the object.
     *
     * @return reference of the Name instance
     */
    public final Name getNameObject() {
        return mName;
    }

    /**
     * Get the complex name of the object' data source.
     *
     * @return the name of DataSource
     */
    public final String getDataSourceName() {
        return mName.getName(DATA_SOURCE_NAME);
    }

    /**
     * Get the name of the object's area.
     *
     * @return the name of Area
     */
    public final String getAreaName() {
        return mName.getName(AREA_NAME);
    }
}
