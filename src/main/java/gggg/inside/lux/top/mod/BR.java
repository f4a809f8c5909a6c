/*
 * Declares one data binding property id, _all, set to zero.
 */
package gggg.inside.lux.top.mod;

public class BR {
  public static final int _all = 0;
}
