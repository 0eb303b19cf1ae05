/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.belteren.responder.others;

public class TriageIndicatorDialog {
}
