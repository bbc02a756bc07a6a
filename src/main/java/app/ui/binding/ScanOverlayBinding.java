package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rensato.codemanager.R;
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
    public final BarcodeView scanCodeBarcodeView;

    @NonNull
    public final AppCompatButton buttonA;

    /**
     * button is the CommonButton; buttonA and buttonB are plain AppCompatButtons.
     */
    @NonNull
    public final CommonButton button;

    @NonNull
    public final MaterialCardView scanCodeManualContainer;

    @NonNull
    public final AppCompatImageView scanCodeManualViewImage;

    @NonNull
    public final AppCompatTextView scanCodeManualViewText;

    @NonNull
    public final AppCompatButton buttonB;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final ScanFocusChanger scanFocusChanger;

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
        this.scanCodeBarcodeView = barcodeView;
        this.buttonA = buttonA;
        this.button = button;
        this.scanCodeManualContainer = cardView;
        this.scanCodeManualViewImage = imageA;
        this.scanCodeManualViewText = textView;
        this.buttonB = buttonB;
        this.seekBar = seekBar;
        this.scanFocusChanger = focusChanger;
        this.imageB = imageB;
        this.imageC = imageC;
    }

    /**
     * Finds the views of view_scan_code_barcode inside root, the included layout's root, which
     * must be a ConstraintLayout.
     */
    @NonNull
    public static ScanOverlayBinding bind(@NonNull View root) {
        return new ScanOverlayBinding(
                (ConstraintLayout) root,
                requireView(root, R.id.scanCodePreviewContainer),
                requireView(root, R.id.scanCodeShadeTop),
                requireView(root, R.id.scanCodeShadeMiddle),
                requireView(root, R.id.scanCodeShadeBottom),
                requireView(root, R.id.scanCodeBarcodeView),
                requireView(root, R.id.scanCodeImageButton),
                requireView(root, R.id.scanCodeManualConfirm),
                requireView(root, R.id.scanCodeManualContainer),
                requireView(root, R.id.scanCodeManualViewImage),
                requireView(root, R.id.scanCodeManualViewText),
                requireView(root, R.id.scanCodeExtraButton),
                requireView(root, R.id.scanCodeZoomSeekBar),
                requireView(root, R.id.scanFocusChanger),
                requireView(root, R.id.scanCodeZoomContainer),
                requireView(root, R.id.scanCodeZoomOut),
                requireView(root, R.id.scanCodeZoomIn));
    }

    /**
     * Finds one view by id; a missing view throws, naming its id.
     */
    static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            root.getResources().getResourceName(id)
                    )
            );
        }
        return view;
    }
}
