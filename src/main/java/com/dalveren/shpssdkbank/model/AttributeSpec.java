package com.dalveren.shpssdkbank.model;

import com.dalveren.shpssdkbank.annotations.NameAlias;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>AttributeSpec class.</p>
 */
public class AttributeSpec {

    @NameAlias(primaryName = "type")
    public int type;

    @NameAlias(primaryName = "name")
    public String name;

    /**
     * The list starts empty, so values is non-null unless it is reassigned.
     */
    @NameAlias(primaryName = "values")
    public List<String> values = new ArrayList<>();

}
