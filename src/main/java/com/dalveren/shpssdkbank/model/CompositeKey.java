package com.dalveren.shpssdkbank.model;

import com.dalveren.shpssdkbank.annotations.NameAlias;

/**
 * <p>CompositeKey class.</p>
 */
public class CompositeKey {

    @NameAlias(primaryName = "O0")
    public int alpha;

    @NameAlias(primaryName = "O1")
    public int beta;

    @NameAlias(primaryName = "O2")
    public int gamma;

    @NameAlias(primaryName = "O3")
    public int delta;

    @NameAlias(primaryName = "O4")
    public int epsilon;

    @NameAlias(primaryName = "O5")
    public int zeta;

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }


        com.dalveren.shpssdkbank.model.CompositeKey that = (com.dalveren.shpssdkbank.model.CompositeKey) o;
        // All six fields must match, and getClass() must be identical. A subclass instance
        // therefore never equals a plain CompositeKey.
        return alpha == that.alpha
                && beta == that.beta
                && gamma == that.gamma
                && delta == that.delta
                && epsilon == that.epsilon
                && zeta == that.zeta;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        int hashCode = 1;
        int[] intValues = new int[]{alpha, beta, gamma, delta, epsilon, zeta};
        for (int intValue : intValues) {
            // This is the 31-multiplier fold starting at 1, consistent with equals. Example: all
            // six fields zero gives 31^6 = 887503681.
            hashCode = 31 * hashCode + Integer.hashCode(intValue);
        }
        return hashCode;
    }
}
