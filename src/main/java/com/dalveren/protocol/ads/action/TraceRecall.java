/*
 * Immutable protocol-buffer message on the Wire runtime that records one recall trace. It carries
 * request and query strings, a timestamp, and six repeated lists of TraceRecallAD entries: one
 * recall result and five lists of unpicked entries, kept apart by field. Instances normally come
 * from the nested Builder, whose build() checks the REQUIRED fields and then hands itself to the
 * private constructor. That constructor copies every value into final fields. equals and hashCode
 * cover the twelve declared fields, and hashCode caches its result in the inherited hashCode
 * field, which works because no field changes after construction.
 */
package com.dalveren.protocol.ads.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TraceRecall extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These defaults mirror the proto definition, but the constructor never substitutes them. An
     * optional field left unset stays null in the message, and a reader wanting the default has to
     * apply it.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_QUERY = "";
    public static final String DEFAULT_QUERYTEXTPROC = "";
    public static final String DEFAULT_QUERYTEXTPROCEXACT = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;

    /**
     * Tags 1, 2, 3 and 6 are REQUIRED, and build() refuses a builder where any of them is null.
     * Tags 4 and 5 may be absent.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String requestID;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String country;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
    public final String query;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String queryTextProc;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String queryTextProcExact;

    @ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.INT64)
    public final Long timestamp;

    /**
     * All six repeated fields share the element type TraceRecallAD. An entry is told apart only by
     * the list it sits in, so moving an entry between lists changes its meaning without any type
     * error.
     */
    @ProtoField(label = Message.Label.REPEATED, messageType = TraceRecallAD.class, tag = 7)
    public final List<TraceRecallAD> recallResult;

    @ProtoField(label = Message.Label.REPEATED, messageType = TraceRecallAD.class, tag = 8)
    public final List<TraceRecallAD> unpickedDuplicateItemID;

    @ProtoField(label = Message.Label.REPEATED, messageType = TraceRecallAD.class, tag = 9)
    public final List<TraceRecallAD> unpickedNoPairedKeyword;

    @ProtoField(label = Message.Label.REPEATED, messageType = TraceRecallAD.class, tag = 10)
    public final List<TraceRecallAD> unpickedLowReleScore;

    @ProtoField(label = Message.Label.REPEATED, messageType = TraceRecallAD.class, tag = 11)
    public final List<TraceRecallAD> unpickedLowBidPrice;

    @ProtoField(label = Message.Label.REPEATED, messageType = TraceRecallAD.class, tag = 12)
    public final List<TraceRecallAD> unpickedLowECPM;

    /**
     * Empty defaults for the repeated fields. By the List contract an empty list hashes to 1, the
     * same value hashCode adds for a null list, so an unset list and an empty one hash alike.
     */
    public static final List<TraceRecallAD> DEFAULT_RECALLRESULT = Collections.emptyList();
    public static final List<TraceRecallAD> DEFAULT_UNPICKEDDUPLICATEITEMID = Collections.emptyList();
    public static final List<TraceRecallAD> DEFAULT_UNPICKEDNOPAIREDKEYWORD = Collections.emptyList();
    public static final List<TraceRecallAD> DEFAULT_UNPICKEDLOWRELESCORE = Collections.emptyList();
    public static final List<TraceRecallAD> DEFAULT_UNPICKEDLOWBIDPRICE = Collections.emptyList();
    public static final List<TraceRecallAD> DEFAULT_UNPICKEDLOWECPM = Collections.emptyList();

    /**
     * Unlike build(), this public constructor runs no REQUIRED check, so a message made here can
     * hold null in requestID, country, query or timestamp. Scalars are stored as given, while each
     * list goes through the runtime's immutableCopyOf so the message does not share a mutable list
     * with the caller.
     */
    public TraceRecall(String requestID, String country, String query, String queryTextProc, String queryTextProcExact, Long timestamp, List<TraceRecallAD> recallResult, List<TraceRecallAD> unpickedDuplicateItemID, List<TraceRecallAD> unpickedNoPairedKeyword, List<TraceRecallAD> unpickedLowReleScore, List<TraceRecallAD> unpickedLowBidPrice, List<TraceRecallAD> unpickedLowECPM) {
        this.requestID = requestID;
        this.country = country;
        this.query = query;
        this.queryTextProc = queryTextProc;
        this.queryTextProcExact = queryTextProcExact;
        this.timestamp = timestamp;
        this.recallResult = immutableCopyOf(recallResult);
        this.unpickedDuplicateItemID = immutableCopyOf(unpickedDuplicateItemID);
        this.unpickedNoPairedKeyword = immutableCopyOf(unpickedNoPairedKeyword);
        this.unpickedLowReleScore = immutableCopyOf(unpickedLowReleScore);
        this.unpickedLowBidPrice = immutableCopyOf(unpickedLowBidPrice);
        this.unpickedLowECPM = immutableCopyOf(unpickedLowECPM);
    }

    /**
     * Delegates the field copying to the public constructor. setBuilder then carries over the
     * unknown-field data the builder holds, so values read from the wire under tags this class
     * does not declare survive a decode and re-encode.
     */
    private TraceRecall(Builder builder) {
        this(builder.requestID, builder.country, builder.query, builder.queryTextProc, builder.queryTextProcExact, builder.timestamp, builder.recallResult, builder.unpickedDuplicateItemID, builder.unpickedNoPairedKeyword, builder.unpickedLowReleScore, builder.unpickedLowBidPrice, builder.unpickedLowECPM);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // The identity shortcut avoids comparing twelve fields. The instanceof test also rejects
        // null, and because the class is final it amounts to an exact-class check.
        if (other == this)
            return true;
        if (!(other instanceof TraceRecall))
            return false;
        TraceRecall o = (TraceRecall) other;
        // Compares through the inherited null-safe equals helper, so two null fields match and the
        // list fields compare element by element through List.equals. Unknown fields take no part,
        // so messages differing only there are equal.
        return equals(requestID, o.requestID)
                && equals(country, o.country)
                && equals(query, o.query)
                && equals(queryTextProc, o.queryTextProc)
                && equals(queryTextProcExact, o.queryTextProcExact)
                && equals(timestamp, o.timestamp)
                && equals(recallResult, o.recallResult)
                && equals(unpickedDuplicateItemID, o.unpickedDuplicateItemID)
                && equals(unpickedNoPairedKeyword, o.unpickedNoPairedKeyword)
                && equals(unpickedLowReleScore, o.unpickedLowReleScore)
                && equals(unpickedLowBidPrice, o.unpickedLowBidPrice)
                && equals(unpickedLowECPM, o.unpickedLowECPM);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field doubles as the cache, where 0 means not yet computed. A
        // message whose fields really hash to 0 is recomputed on every call; this gives the same
        // answer, only more slowly.
        int result = hashCode;
        if (result == 0) {
            // Combines fields in declaration order with multiplier 37, adding 0 for a null scalar
            // and 1 for a null list. For example, with every field null the six scalars leave
            // result at 0, and the lists then give 1, 38, 1407, 52060, 1926221 and finally
            // 71270178.
            result = requestID != null ? requestID.hashCode() : 0;
            result = result * 37 + (country != null ? country.hashCode() : 0);
            result = result * 37 + (query != null ? query.hashCode() : 0);
            result = result * 37 + (queryTextProc != null ? queryTextProc.hashCode() : 0);
            result = result * 37 + (queryTextProcExact != null ? queryTextProcExact.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (recallResult != null ? recallResult.hashCode() : 1);
            result = result * 37 + (unpickedDuplicateItemID != null ? unpickedDuplicateItemID.hashCode() : 1);
            result = result * 37 + (unpickedNoPairedKeyword != null ? unpickedNoPairedKeyword.hashCode() : 1);
            result = result * 37 + (unpickedLowReleScore != null ? unpickedLowReleScore.hashCode() : 1);
            result = result * 37 + (unpickedLowBidPrice != null ? unpickedLowBidPrice.hashCode() : 1);
            result = result * 37 + (unpickedLowECPM != null ? unpickedLowECPM.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart of the message. Its public fields can be assigned directly or through
     * the chained setters. Scalar setters store without checks, list setters reject null elements
     * at once, and REQUIRED fields are checked only in build().
     */
    public static final class Builder extends Message.Builder<TraceRecall> {

        public String requestID;
        public String country;
        public String query;
        public String queryTextProc;
        public String queryTextProcExact;
        public Long timestamp;
        public List<TraceRecallAD> recallResult;
        public List<TraceRecallAD> unpickedDuplicateItemID;
        public List<TraceRecallAD> unpickedNoPairedKeyword;
        public List<TraceRecallAD> unpickedLowReleScore;
        public List<TraceRecallAD> unpickedLowBidPrice;
        public List<TraceRecallAD> unpickedLowECPM;

        public Builder() {
        }

        /**
         * Starts a builder from an existing message so a few fields can be changed. super(message)
         * takes over its unknown fields, and copyOf gives the builder its own lists, so edits here
         * leave the source message untouched. The null check lets a null message produce an empty
         * builder.
         */
        public Builder(TraceRecall message) {
            super(message);
            if (message == null)
                return;
            this.requestID = message.requestID;
            this.country = message.country;
            this.query = message.query;
            this.queryTextProc = message.queryTextProc;
            this.queryTextProcExact = message.queryTextProcExact;
            this.timestamp = message.timestamp;
            this.recallResult = copyOf(message.recallResult);
            this.unpickedDuplicateItemID = copyOf(message.unpickedDuplicateItemID);
            this.unpickedNoPairedKeyword = copyOf(message.unpickedNoPairedKeyword);
            this.unpickedLowReleScore = copyOf(message.unpickedLowReleScore);
            this.unpickedLowBidPrice = copyOf(message.unpickedLowBidPrice);
            this.unpickedLowECPM = copyOf(message.unpickedLowECPM);
        }

        /**
         * The scalar setters return this for chaining and accept null, which clears a field; for a
         * REQUIRED field this makes the later build() fail.
         */
        public Builder requestID(String requestID) {
            this.requestID = requestID;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public Builder queryTextProc(String queryTextProc) {
            this.queryTextProc = queryTextProc;
            return this;
        }

        public Builder queryTextProcExact(String queryTextProcExact) {
            this.queryTextProcExact = queryTextProcExact;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * checkForNulls rejects a list that holds a null element, so a bad entry fails here rather
         * than when the message is encoded. Assigning the public field directly skips this check.
         */
        public Builder recallResult(List<TraceRecallAD> recallResult) {
            this.recallResult = checkForNulls(recallResult);
            return this;
        }

        public Builder unpickedDuplicateItemID(List<TraceRecallAD> unpickedDuplicateItemID) {
            this.unpickedDuplicateItemID = checkForNulls(unpickedDuplicateItemID);
            return this;
        }

        public Builder unpickedNoPairedKeyword(List<TraceRecallAD> unpickedNoPairedKeyword) {
            this.unpickedNoPairedKeyword = checkForNulls(unpickedNoPairedKeyword);
            return this;
        }

        public Builder unpickedLowReleScore(List<TraceRecallAD> unpickedLowReleScore) {
            this.unpickedLowReleScore = checkForNulls(unpickedLowReleScore);
            return this;
        }

        public Builder unpickedLowBidPrice(List<TraceRecallAD> unpickedLowBidPrice) {
            this.unpickedLowBidPrice = checkForNulls(unpickedLowBidPrice);
            return this;
        }

        public Builder unpickedLowECPM(List<TraceRecallAD> unpickedLowECPM) {
            this.unpickedLowECPM = checkForNulls(unpickedLowECPM);
            return this;
        }

        @Override
        public TraceRecall build() {
            // Fails the build when requestID, country, query or timestamp is null. Optional and
            // repeated fields may still be null at this point.
            checkRequiredFields();
            return new TraceRecall(this);
        }
    }

}
