package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * buttonOne, buttonTwo and buttonThree are three AppCompatButton arguments in a row, assigned by
 * position. A swapped pair still compiles and wires the wrong button.
 */
public final class ActionsBinding {
    public final ConstraintLayout root;
    public final LinearLayout container;
    public final NativeAdHolder includedBar;
    public final FrameLayout frame;
    public final AppCompatButton buttonOne;
    public final AppCompatButton buttonTwo;
    public final AppCompatButton buttonThree;

    public ActionsBinding(ConstraintLayout root, LinearLayout container,
            NativeAdHolder includedBar, ConstraintLayout background,
            FrameLayout frame, AppCompatButton buttonOne,
            AppCompatButton buttonTwo, AppCompatButton buttonThree) {
        this.root = root;
        this.container = container;
        this.includedBar = includedBar;
        this.frame = frame;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
    }
}
