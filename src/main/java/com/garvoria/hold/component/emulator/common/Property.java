package com.garvoria.hold.component.emulator.common;

/**
 * Pairs a property name with the value that is looked up against it.
 */
public class Property {

    private String mName;
    private String mSeekValue;

    public Property(String name, String seek){
        this.mName = name;
        this.mSeekValue = seek;
    }

    /**
     * Get value that need to be look up.
     * @return property name
     */
    public String getName() {
        return mName;
    }

    /**
     * Get relative information of value.
     * @return info of device
     */
    public String getSeekValue() {
        return mSeekValue;
    }
}
