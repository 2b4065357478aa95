package com.dalveren.shpssdkbank.model;

import com.dalveren.shpssdkbank.annotations.NameAlias;
import com.dalveren.shpssdkbank.callback2.FlagCache;

import java.util.List;


/**
 * <p>ReportBuilder class.</p>
 *
 */
public class ReportBuilder {
    @NameAlias(primaryName = "T5")
    public String[] tags;
    @NameAlias(primaryName = "T3")
    private List<SensorSample> samples;
    private static final int MAX_SAMPLES = 10;

    /**
     * <p>withSamples.</p>
     *
     * @param samples a {@link List} object.
     * @return this {@link ReportBuilder}.
     */
    public ReportBuilder withSamples(List<SensorSample> samples) {
        // A null or empty list keeps the previous samples. A longer list keeps only its first
        // MAX_SAMPLES (10) entries.
        if (samples != null && !samples.isEmpty()) {
            if (samples.size() > MAX_SAMPLES) {
                // subList is a view over the caller's list, so later changes to that list show
                // through here.
                this.samples = samples.subList(0, MAX_SAMPLES);
            } else {
                this.samples = samples;
            }
        }
        return this;
    }

    /**
     * <p>withTags.</p>
     *
     * @param tags an array of {@link String} objects.
     * @return this {@link ReportBuilder}.
     */
    public ReportBuilder withTags(String[] tags) {
        // A null or empty array keeps the previous tags.
        if (tags != null && tags.length > 0) {
            this.tags = tags;
        }
        return this;
    }

    /**
     * <p>withCount.</p>
     *
     * @param count a {@link Integer} object.
     * @return this {@link ReportBuilder}.
     */
    public ReportBuilder withCount(Integer count) {
        // Only whether count is positive is recorded. Null, zero and negative values all store
        // false.
        FlagCache.getInstance().putFlag(4173, count != null && count.intValue() > 0);
        return this;
    }

    /**
     * <p>submit.</p>
     */
    public void submit() {
        FlagCache.getInstance().putFlag(4139, this);
    }

}
