package app.ui.binding;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

/**
 * firstEditText and secondEditText share a type and sit next to each other. Swapping them still
 * compiles, so pass them in layout order.
 */
public final class SpinnerSwitchBinding {
    public final ScrollView root;
    public final AppCompatSpinner spinner;
    public final SwitchCompat toggle;
    public final AppCompatEditText firstEditText;
    public final AppCompatEditText secondEditText;

    public SpinnerSwitchBinding(ScrollView root, AppCompatSpinner spinner,
            AppCompatTextView headerText, SwitchCompat toggle,
            AppCompatEditText firstEditText, AppCompatEditText secondEditText) {
        this.root = root;
        this.spinner = spinner;
        this.toggle = toggle;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
    }
}
