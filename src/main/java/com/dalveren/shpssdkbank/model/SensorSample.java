package com.dalveren.shpssdkbank.model;

import com.dalveren.shpssdkbank.annotations.NameAlias;

public class SensorSample {
    @NameAlias(primaryName = "x")
    public float coordX;
    @NameAlias(primaryName = "z")
    public float coordZ;
    @NameAlias(primaryName = "t")
    public long timeMillis;
    @NameAlias(primaryName = "y")
    public float coordY;
    public float[] vector;

    /**
     * <p>clone.</p>
     *
     * @return a copy of this {@link SensorSample}.
     */
    @Override
    public Object clone() {
        return copy();
    }

    /**
     * <p>
     * copy
     * </p>
     *
     * @return {@link SensorSample}
     */
    public SensorSample copy() {
        // The clone gets its own copy of the vector array, so changing one sample's vector never
        // changes the other; the scalar fields are copied by value.
        SensorSample clone = new SensorSample();
        clone.coordX = coordX;
        clone.coordY = coordY;
        clone.coordZ = coordZ;
        clone.vector = vector == null ? null : vector.clone();
        clone.timeMillis = timeMillis;
        return clone;
    }
}
