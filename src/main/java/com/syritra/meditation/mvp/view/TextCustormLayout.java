/*
 * Holds an empty public class with no fields or methods.
 */
package com.syritra.meditation.mvp.view;

public class TextCustormLayout {
}
