/* Stand-in for Material's selection listener type, which no reachable registry serves. */
package com.google.android.material.datepicker;

/**
 * Empty here; Material's declares onSelectionChanged(S) and onIncompleteSelectionChanged().
 */
public abstract class OnSelectionChangedListener<S> {
}
