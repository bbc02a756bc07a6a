package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rensato.codemanager.ui.main.scan.ScanFocusChanger;
import com.rensato.codemanager.ui.widget.CommonButton;
import com.google.android.material.card.MaterialCardView;
import com.journeyapps.barcodescanner.BarcodeView;

/**
 * Holder for the scan screen: a BarcodeView preview, buttons, a seek bar, a ScanFocusChanger and
 * supporting views.
 */
public final class ScanOverlayBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View viewA;

    @NonNull
    public final View viewB;

    @NonNull
    public final View viewC;

    @NonNull
    public final BarcodeView barcodeView;

    @NonNull
    public final AppCompatButton buttonA;

    /**
     * button is the CommonButton; buttonA and buttonB are plain AppCompatButtons.
     */
    @NonNull
    public final CommonButton button;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatImageView imageA;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AppCompatButton buttonB;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final ScanFocusChanger focusChanger;

    @NonNull
    public final AppCompatImageView imageB;

    @NonNull
    public final AppCompatImageView imageC;

    /**
     * Seventeen arguments, many sharing a type: three Views, two AppCompatButtons, three image
     * views and three constraint layouts. They bind by position, so a swap compiles and crosses
     * fields. The two inner constraint layouts are not stored.
     */
    public ScanOverlayBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout constraintLayoutA,
                              @NonNull View viewA, @NonNull View viewB, @NonNull View viewC,
                              @NonNull BarcodeView barcodeView, @NonNull AppCompatButton buttonA,
                              @NonNull CommonButton button, @NonNull MaterialCardView cardView,
                              @NonNull AppCompatImageView imageA, @NonNull AppCompatTextView textView,
                              @NonNull AppCompatButton buttonB, @NonNull AppCompatSeekBar seekBar,
                              @NonNull ScanFocusChanger focusChanger, @NonNull ConstraintLayout constraintLayoutB,
                              @NonNull AppCompatImageView imageB, @NonNull AppCompatImageView imageC) {
        this.root = root;
        this.viewA = viewA;
        this.viewB = viewB;
        this.viewC = viewC;
        this.barcodeView = barcodeView;
        this.buttonA = buttonA;
        this.button = button;
        this.cardView = cardView;
        this.imageA = imageA;
        this.textView = textView;
        this.buttonB = buttonB;
        this.seekBar = seekBar;
        this.focusChanger = focusChanger;
        this.imageB = imageB;
        this.imageC = imageC;
    }
}
