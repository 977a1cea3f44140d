/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.syritra.meditation;

public class DataBindingInfo {
}
