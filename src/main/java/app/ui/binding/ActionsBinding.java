package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * date, format and viewCode are three AppCompatButton arguments in a row, assigned by
 * position. A swapped pair still compiles and wires the wrong button.
 */
public final class ActionsBinding {
    public final ConstraintLayout root;
    public final LinearLayout container;
    public final NativeAdHolder includedBar;
    public final FrameLayout frame;
    public final AppCompatButton date;
    public final AppCompatButton format;
    public final AppCompatButton viewCode;

    public ActionsBinding(ConstraintLayout root, LinearLayout container,
            NativeAdHolder includedBar, ConstraintLayout background,
            FrameLayout frame, AppCompatButton date,
            AppCompatButton format, AppCompatButton viewCode) {
        this.root = root;
        this.container = container;
        this.includedBar = includedBar;
        this.frame = frame;
        this.date = date;
        this.format = format;
        this.viewCode = viewCode;
    }
}
