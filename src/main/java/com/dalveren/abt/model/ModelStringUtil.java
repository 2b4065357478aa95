/*
 * Appends the Boolean's text (null becomes "null") and then the char to the given builder, and
 * returns the builder's whole content as a String.
 */
package com.dalveren.abt.model;

public final class ModelStringUtil {
  public static String append(StringBuilder sb, Boolean b, char ch) {
    sb.append(b);
    sb.append(ch);
    return sb.toString();
  }
}
