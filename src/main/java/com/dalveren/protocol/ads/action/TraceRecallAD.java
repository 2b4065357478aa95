/*
 * Immutable Wire protocol-buffer message describing a single ad inside a recall trace, and the
 * element type of every repeated list in TraceRecall. It holds an id, a placement, an index trace
 * id, three double scores and a rank, plus a picked keyword with its score and match type, a
 * recall source and an optional extraJson string. The nested Builder collects values, and build()
 * verifies the eight REQUIRED fields before passing the builder to the private constructor. equals
 * and hashCode cover all twelve fields, and the hash is cached after it is first computed as
 * non-zero.
 */
package com.dalveren.protocol.ads.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Tag numbers and datatypes fix the encoding. INT32 and INT64 are written as varints and DOUBLE as
 * a fixed eight bytes, so changing either breaks reading data encoded earlier.
 */
public final class TraceRecallAD extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These are zero and empty-string defaults from the proto definition, which the constructor
     * does not apply. An unset optional field such as pickedKeyword or matchType therefore stays
     * null.
     */
    public static final Long DEFAULT_ADSID = 0L;
    public static final Integer DEFAULT_PLACEMENT = 0;
    public static final String DEFAULT_INDEXTRACEID = "";
    public static final Double DEFAULT_RELESCORE = 0d;
    public static final Double DEFAULT_ECPMSCORE = 0d;
    public static final Double DEFAULT_PCTR = 0d;
    public static final Integer DEFAULT_LIGHTRECALLRANK = 0;
    public static final Double DEFAULT_PICKEDKEYWORDRELESCORE = 0d;
    public static final String DEFAULT_PICKEDKEYWORD = "";
    public static final Integer DEFAULT_MATCHTYPE = 0;
    public static final Integer DEFAULT_RECALLSOURCE = 0;
    public static final String DEFAULT_EXTRAJSON = "";

    /**
     * Tags 1 to 7 and 11 are REQUIRED and checked in build(). Tags 8, 9, 10 and 12 may be absent,
     * so code reading pickedKeywordReleScore, pickedKeyword, matchType or extraJson has to handle
     * null.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT64)
    public final Long adsID;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
    public final Integer placement;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
    public final String indexTraceID;

    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.DOUBLE)
    public final Double releScore;

    @ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.DOUBLE)
    public final Double eCPMScore;

    @ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.DOUBLE)
    public final Double pCTR;

    @ProtoField(label = Message.Label.REQUIRED, tag = 7, type = Message.Datatype.INT32)
    public final Integer lightRecallRank;

    @ProtoField(tag = 8, type = Message.Datatype.DOUBLE)
    public final Double pickedKeywordReleScore;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String pickedKeyword;

    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer matchType;

    @ProtoField(label = Message.Label.REQUIRED, tag = 11, type = Message.Datatype.INT32)
    public final Integer recallSource;

    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public final String extraJson;

    /**
     * Stores each argument as given with no REQUIRED check, so it can produce a message that
     * build() would refuse. Every field is a boxed value or String, so the stored references
     * cannot be changed through the caller.
     */
    public TraceRecallAD(Long adsID, Integer placement, String indexTraceID, Double releScore, Double eCPMScore, Double pCTR, Integer lightRecallRank, Double pickedKeywordReleScore, String pickedKeyword, Integer matchType, Integer recallSource, String extraJson) {
        this.adsID = adsID;
        this.placement = placement;
        this.indexTraceID = indexTraceID;
        this.releScore = releScore;
        this.eCPMScore = eCPMScore;
        this.pCTR = pCTR;
        this.lightRecallRank = lightRecallRank;
        this.pickedKeywordReleScore = pickedKeywordReleScore;
        this.pickedKeyword = pickedKeyword;
        this.matchType = matchType;
        this.recallSource = recallSource;
        this.extraJson = extraJson;
    }

    /**
     * Reuses the public constructor for the twelve fields. setBuilder then keeps any unknown
     * fields the builder collected while decoding.
     */
    private TraceRecallAD(Builder builder) {
        this(builder.adsID, builder.placement, builder.indexTraceID, builder.releScore, builder.eCPMScore, builder.pCTR, builder.lightRecallRank, builder.pickedKeywordReleScore, builder.pickedKeyword, builder.matchType, builder.recallSource, builder.extraJson);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // The identity shortcut skips twelve comparisons. Since the class is final, instanceof
        // here also means same class, and it rejects null.
        if (other == this)
            return true;
        if (!(other instanceof TraceRecallAD))
            return false;
        TraceRecallAD o = (TraceRecallAD) other;
        // Each field goes through the inherited null-safe equals helper, so a pair of nulls
        // matches. Unknown fields are not compared.
        return equals(adsID, o.adsID)
                && equals(placement, o.placement)
                && equals(indexTraceID, o.indexTraceID)
                && equals(releScore, o.releScore)
                && equals(eCPMScore, o.eCPMScore)
                && equals(pCTR, o.pCTR)
                && equals(lightRecallRank, o.lightRecallRank)
                && equals(pickedKeywordReleScore, o.pickedKeywordReleScore)
                && equals(pickedKeyword, o.pickedKeyword)
                && equals(matchType, o.matchType)
                && equals(recallSource, o.recallSource)
                && equals(extraJson, o.extraJson);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed. A message with every field null hashes to 0
        // and is therefore recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            // Uses multiplier 37 over the fields in declaration order, with 0 for null. For
            // example, with only recallSource set to 3, result stays 0 up to matchType, becomes
            // 0*37+3=3 at recallSource, then 3*37+0=111 after the null extraJson, and 111 is
            // cached.
            result = adsID != null ? adsID.hashCode() : 0;
            result = result * 37 + (placement != null ? placement.hashCode() : 0);
            result = result * 37 + (indexTraceID != null ? indexTraceID.hashCode() : 0);
            result = result * 37 + (releScore != null ? releScore.hashCode() : 0);
            result = result * 37 + (eCPMScore != null ? eCPMScore.hashCode() : 0);
            result = result * 37 + (pCTR != null ? pCTR.hashCode() : 0);
            result = result * 37 + (lightRecallRank != null ? lightRecallRank.hashCode() : 0);
            result = result * 37 + (pickedKeywordReleScore != null ? pickedKeywordReleScore.hashCode() : 0);
            result = result * 37 + (pickedKeyword != null ? pickedKeyword.hashCode() : 0);
            result = result * 37 + (matchType != null ? matchType.hashCode() : 0);
            result = result * 37 + (recallSource != null ? recallSource.hashCode() : 0);
            result = result * 37 + (extraJson != null ? extraJson.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart: every setter is a plain store returning this, and the public fields can
     * also be written directly. Nothing is validated until build().
     */
    public static final class Builder extends Message.Builder<TraceRecallAD> {

        public Long adsID;
        public Integer placement;
        public String indexTraceID;
        public Double releScore;
        public Double eCPMScore;
        public Double pCTR;
        public Integer lightRecallRank;
        public Double pickedKeywordReleScore;
        public String pickedKeyword;
        public Integer matchType;
        public Integer recallSource;
        public String extraJson;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing message. Plain reference copies suffice because every
         * field is an immutable boxed value or String. super(message) takes over the unknown
         * fields, and a null message leaves the builder empty.
         */
        public Builder(TraceRecallAD message) {
            super(message);
            if (message == null)
                return;
            this.adsID = message.adsID;
            this.placement = message.placement;
            this.indexTraceID = message.indexTraceID;
            this.releScore = message.releScore;
            this.eCPMScore = message.eCPMScore;
            this.pCTR = message.pCTR;
            this.lightRecallRank = message.lightRecallRank;
            this.pickedKeywordReleScore = message.pickedKeywordReleScore;
            this.pickedKeyword = message.pickedKeyword;
            this.matchType = message.matchType;
            this.recallSource = message.recallSource;
            this.extraJson = message.extraJson;
        }

        public Builder adsID(Long adsID) {
            this.adsID = adsID;
            return this;
        }

        public Builder placement(Integer placement) {
            this.placement = placement;
            return this;
        }

        public Builder indexTraceID(String indexTraceID) {
            this.indexTraceID = indexTraceID;
            return this;
        }

        public Builder releScore(Double releScore) {
            this.releScore = releScore;
            return this;
        }

        public Builder eCPMScore(Double eCPMScore) {
            this.eCPMScore = eCPMScore;
            return this;
        }

        public Builder pCTR(Double pCTR) {
            this.pCTR = pCTR;
            return this;
        }

        public Builder lightRecallRank(Integer lightRecallRank) {
            this.lightRecallRank = lightRecallRank;
            return this;
        }

        public Builder pickedKeywordReleScore(Double pickedKeywordReleScore) {
            this.pickedKeywordReleScore = pickedKeywordReleScore;
            return this;
        }

        public Builder pickedKeyword(String pickedKeyword) {
            this.pickedKeyword = pickedKeyword;
            return this;
        }

        public Builder matchType(Integer matchType) {
            this.matchType = matchType;
            return this;
        }

        public Builder recallSource(Integer recallSource) {
            this.recallSource = recallSource;
            return this;
        }

        public Builder extraJson(String extraJson) {
            this.extraJson = extraJson;
            return this;
        }

        @Override
        public TraceRecallAD build() {
            // Fails the build when any of adsID, placement, indexTraceID, releScore, eCPMScore,
            // pCTR, lightRecallRank or recallSource is still null. The four optional fields may
            // stay null.
            checkRequiredFields();
            return new TraceRecallAD(this);
        }
    }

}
