/*
 * Abstract fragment base holding an insertion-ordered, duplicate-free set of selection-change
 * listeners for subclasses.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.OnSelectionChangedListener;

import java.util.LinkedHashSet;

public abstract class SelectionFragment<S> extends Fragment {
    public final LinkedHashSet<OnSelectionChangedListener<S>> listeners = new LinkedHashSet<>();

}
