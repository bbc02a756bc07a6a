/*
 * Inflates the main create screen, a NestedScrollView holding three RecyclerViews with their
 * titles and a hint, and returns a holder over the scroll view and the three lists. All six child
 * views are required. They are looked up in a fixed order inside a labelled block, and the first
 * missing one stops the call with a NullPointerException naming its id. The three text views are
 * checked and passed on, but the constructor stores only the lists.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensato.codemanager.R;

public final class NestedRecyclerLists {

    /**
     * Root of the inflated layout, kept under the name scroll.
     */
    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final RecyclerView generalBarCodeRecycler;

    @NonNull
    public final RecyclerView productBarCodesRecycler;

    @NonNull
    public final RecyclerView qrRecycler;

    public NestedRecyclerLists(@NonNull NestedScrollView scroll, @NonNull RecyclerView generalBarCodeRecycler,
                               @NonNull AppCompatTextView generalBarCodeTitle, @NonNull AppCompatTextView productBarCodesHint,
                               @NonNull RecyclerView productBarCodesRecycler, @NonNull AppCompatTextView productBarCodesTitle,
                               @NonNull RecyclerView qrRecycler) {
        this.scroll = scroll;
        this.generalBarCodeRecycler = generalBarCodeRecycler;
        this.productBarCodesRecycler = productBarCodesRecycler;
        this.qrRecycler = qrRecycler;
    }

    /**
     * Inflates fragment_main_create (added to parent only when attachToParent is set) and looks up every view
     * under the layout's id.
     */
    @NonNull
    public static NestedRecyclerLists inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // parent is used only for layout params, so attaching stays under the control of
        // attachToParent. A null parent with attachToParent true fails at addView.
        View rootView = inflater.inflate(R.layout.fragment_main_create, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // id tracks the lookup in progress. If productBarCodesHint is absent, the message names
        // that id and the later lookups never run.
        missingId: {
            id = R.id.generalBarCodeRecycler;
            RecyclerView generalBarCodeRecycler = rootView.findViewById(id);
            if (generalBarCodeRecycler == null) break missingId;
            id = R.id.generalBarCodeTitle;
            AppCompatTextView generalBarCodeTitle = rootView.findViewById(id);
            if (generalBarCodeTitle == null) break missingId;
            id = R.id.productBarCodesHint;
            AppCompatTextView productBarCodesHint = rootView.findViewById(id);
            if (productBarCodesHint == null) break missingId;
            id = R.id.productBarCodesRecycler;
            RecyclerView productBarCodesRecycler = rootView.findViewById(id);
            if (productBarCodesRecycler == null) break missingId;
            id = R.id.productBarCodesTitle;
            AppCompatTextView productBarCodesTitle = rootView.findViewById(id);
            if (productBarCodesTitle == null) break missingId;
            id = R.id.qrRecycler;
            RecyclerView qrRecycler = rootView.findViewById(id);
            if (qrRecycler == null) break missingId;
            // The cast requires the layout root to be a NestedScrollView and throws
            // ClassCastException otherwise.
            return new NestedRecyclerLists((NestedScrollView) rootView, generalBarCodeRecycler, generalBarCodeTitle, productBarCodesHint, productBarCodesRecycler, productBarCodesTitle, qrRecycler);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
