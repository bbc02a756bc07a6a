/*
 * Collects the views of the barcode scan overlay from an already inflated root. Sixteen lookups
 * through RequiredViews.find feed the constructor, which keeps the root and fourteen of those
 * views in final fields. The preview container and the zoom container are looked up and passed in
 * but not stored, so only the lookup touches them. Unlike the inflate helpers in this package,
 * nothing here inflates or attaches; the caller supplies the root of the included layout.
 */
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

import static app.ui.binding.RequiredViews.find;

public final class ScanOverlayBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * The three shade views are typed as plain View, so callers get only View methods on them.
     */
    @NonNull
    public final View scanCodeShadeTop;

    @NonNull
    public final View scanCodeShadeMiddle;

    @NonNull
    public final View scanCodeShadeBottom;

    @NonNull
    public final BarcodeView scanCodeBarcodeView;

    @NonNull
    public final AppCompatButton scanCodeImageButton;

    /**
     * scanCodeManualConfirm is the CommonButton; scanCodeImageButton and scanCodeExtraButton are plain AppCompatButtons.
     */
    @NonNull
    public final CommonButton scanCodeManualConfirm;

    @NonNull
    public final MaterialCardView scanCodeManualContainer;

    @NonNull
    public final AppCompatImageView scanCodeManualViewImage;

    @NonNull
    public final AppCompatTextView scanCodeManualViewText;

    @NonNull
    public final AppCompatButton scanCodeExtraButton;

    /**
     * Zoom slider; the zoomOut and zoomIn images are kept below, but their container is not.
     */
    @NonNull
    public final AppCompatSeekBar scanCodeZoomSeekBar;

    @NonNull
    public final ScanFocusChanger scanFocusChanger;

    @NonNull
    public final AppCompatImageView scanCodeZoomOut;

    @NonNull
    public final AppCompatImageView scanCodeZoomIn;

    /**
     * Parameters run in the same order as the find calls in bind, and scanCodePreviewContainer and
     * scanCodeZoomContainer are accepted but never assigned. Several parameters share a type, such
     * as the three shade Views, the two AppCompatButtons and the two zoom images, so swapping any
     * of them still compiles.
     */
    public ScanOverlayBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout scanCodePreviewContainer,
                              @NonNull View scanCodeShadeTop, @NonNull View scanCodeShadeMiddle, @NonNull View scanCodeShadeBottom,
                              @NonNull BarcodeView scanCodeBarcodeView, @NonNull AppCompatButton scanCodeImageButton,
                              @NonNull CommonButton scanCodeManualConfirm, @NonNull MaterialCardView scanCodeManualContainer,
                              @NonNull AppCompatImageView scanCodeManualViewImage, @NonNull AppCompatTextView scanCodeManualViewText,
                              @NonNull AppCompatButton scanCodeExtraButton, @NonNull AppCompatSeekBar scanCodeZoomSeekBar,
                              @NonNull ScanFocusChanger scanFocusChanger, @NonNull ConstraintLayout scanCodeZoomContainer,
                              @NonNull AppCompatImageView scanCodeZoomOut, @NonNull AppCompatImageView scanCodeZoomIn) {
        this.root = root;
        this.scanCodeShadeTop = scanCodeShadeTop;
        this.scanCodeShadeMiddle = scanCodeShadeMiddle;
        this.scanCodeShadeBottom = scanCodeShadeBottom;
        this.scanCodeBarcodeView = scanCodeBarcodeView;
        this.scanCodeImageButton = scanCodeImageButton;
        this.scanCodeManualConfirm = scanCodeManualConfirm;
        this.scanCodeManualContainer = scanCodeManualContainer;
        this.scanCodeManualViewImage = scanCodeManualViewImage;
        this.scanCodeManualViewText = scanCodeManualViewText;
        this.scanCodeExtraButton = scanCodeExtraButton;
        this.scanCodeZoomSeekBar = scanCodeZoomSeekBar;
        this.scanFocusChanger = scanFocusChanger;
        this.scanCodeZoomOut = scanCodeZoomOut;
        this.scanCodeZoomIn = scanCodeZoomIn;
    }

    /**
     * Finds the views of view_scan_code_barcode inside root, the included layout's root, which
     * must be a ConstraintLayout.
     */
    @NonNull
    public static ScanOverlayBinding bind(@NonNull View root) {
        // Java evaluates these arguments left to right, so the lookups run in the listed order.
        // Each id must sit at the position of the parameter it is meant for. The root cast throws
        // ClassCastException if the root is not a ConstraintLayout.
        return new ScanOverlayBinding(
                (ConstraintLayout) root,
                find(root, R.id.scanCodePreviewContainer),
                find(root, R.id.scanCodeShadeTop),
                find(root, R.id.scanCodeShadeMiddle),
                find(root, R.id.scanCodeShadeBottom),
                find(root, R.id.scanCodeBarcodeView),
                find(root, R.id.scanCodeImageButton),
                find(root, R.id.scanCodeManualConfirm),
                find(root, R.id.scanCodeManualContainer),
                find(root, R.id.scanCodeManualViewImage),
                find(root, R.id.scanCodeManualViewText),
                find(root, R.id.scanCodeExtraButton),
                find(root, R.id.scanCodeZoomSeekBar),
                find(root, R.id.scanFocusChanger),
                find(root, R.id.scanCodeZoomContainer),
                find(root, R.id.scanCodeZoomOut),
                find(root, R.id.scanCodeZoomIn));
    }
}
