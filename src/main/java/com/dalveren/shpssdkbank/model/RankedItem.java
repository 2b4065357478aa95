package com.dalveren.shpssdkbank.model;

/**
 *  ranked item  */
public final class RankedItem implements Comparable {

    // item title
    private String title;

    // item label
    private String label;

    // item weight
    private int weight;

    //  item rank
    private int rank;

    // whether enabled
    private boolean enabled;

    // item count
    private int count;

    // item offset
    private int offset;

    // item length
    private int length;

    /**
     * <p>compareTo.</p>
     *
     * @param paramObject a {@link Object} object.
     * @return a int.
     */
    @Override
    public int compareTo(Object paramObject) {
        // Items are ordered by label alone, never by title, weight or rank. The argument must be a
        // RankedItem, or the cast throws ClassCastException.
        return compareByLabel((RankedItem) paramObject);
    }

    /**
     * <p>setTitle.</p>
     *
     * @param title a {@link String} object.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * <p>getCount.</p>
     *
     * @return a int.
     */
    public int getCount() {
        return this.count;
    }

    /**
     * <p>setWeight.</p>
     *
     * @param weight a int.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * <p>getOffset.</p>
     *
     * @return a int.
     */
    public int getOffset() {
        return this.offset;
    }

    /**
     * <p>getLength.</p>
     *
     * @return a int.
     */
    public int getLength() {
        return this.length;
    }

    /**
     * <p>getLabel.</p>
     *
     * @return a {@link String} object.
     */
    public String getLabel() {
        return this.label;
    }


    /**
     * <p>setOffset.</p>
     *
     * @param offset a int.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * <p>setCount.</p>
     *
     * @param count a int.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * <p>setLength.</p>
     *
     * @param length a int.
     */
    public void setLength(int length) {
        this.length = length;
    }

    /**
     * <p>getTitle.</p>
     *
     * @return a {@link String} object.
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * <p>getRank.</p>
     *
     * @return a int.
     */
    public int getRank() {
        return this.rank;
    }

    /**
     * <p>setLabel.</p>
     *
     * @param label a {@link String} object.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * <p>setEnabled.</p>
     *
     * @param enabled a boolean.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * <p>isEnabled.</p>
     *
     * @return a boolean.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * <p>setRank.</p>
     *
     * @param rank a int.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * <p>compareByLabel.</p>
     *
     * @param item a {@link RankedItem} object.
     * @return a int.
     */
    public int compareByLabel(RankedItem item) {
        // A null or empty label counts as empty, and two empty labels compare equal. A null item
        // is treated as having an empty label.
        String label1 = this.label;
        String label2 = item == null ? null : item.label;
        boolean emptyLabel1 = label1 == null || label1.isEmpty();
        boolean emptyLabel2 = label2 == null || label2.isEmpty();
        if (emptyLabel1 && emptyLabel2) {
            return 0;
        } else {
            // Empty labels sort before any non-empty label. Example: "" vs "a" gives -1, "b" vs ""
            // gives 1, and "a" vs "b" falls through to String.compareTo, which is negative.
            return emptyLabel1 ? -1 : emptyLabel2 ? 1 : label1.compareTo(label2);
        }
    }

    /**
     * <p>getWeight.</p>
     *
     * @return a int.
     */
    public int getWeight() {
        return this.weight;
    }
}
