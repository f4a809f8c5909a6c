/*
 * Declares an empty public class with no fields or methods.
 */
package gggg.inside.lux.top.mod;

public class DataBindingTriggerClass {
}
