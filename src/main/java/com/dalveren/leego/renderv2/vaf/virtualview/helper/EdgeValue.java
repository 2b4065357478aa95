package com.dalveren.leego.renderv2.vaf.virtualview.helper;

/** One value for each edge of a box (left, top, right, bottom), all starting from one default. */
public class EdgeValue<T> {
    public T left;
    public T top;
    public T right;
    public T bottom;

    public EdgeValue(T initial) {
        left = initial;
        top = initial;
        right = initial;
        bottom = initial;
    }

    @Override
    public String toString() {
        return "[" + left + ", " + top + ", " + right + ", " + bottom + "]";
    }
}
