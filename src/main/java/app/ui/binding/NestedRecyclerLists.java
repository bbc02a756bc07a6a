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

/**
 * Groups a nested scroll view with three recycler lists.
 */
public final class NestedRecyclerLists {

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final RecyclerView recyclerA;

    @NonNull
    public final RecyclerView recyclerB;

    @NonNull
    public final RecyclerView recyclerC;

    /**
     * Only scroll and the three recyclers are stored as fields; the text view arguments are not
     * reachable from this holder.
     */
    public NestedRecyclerLists(@NonNull NestedScrollView scroll, @NonNull RecyclerView recyclerA,
                               @NonNull AppCompatTextView headerA, @NonNull AppCompatTextView textA,
                               @NonNull RecyclerView recyclerB, @NonNull AppCompatTextView headerB,
                               @NonNull RecyclerView recyclerC) {
        this.scroll = scroll;
        this.recyclerA = recyclerA;
        this.recyclerB = recyclerB;
        this.recyclerC = recyclerC;
    }

    /**
     * Inflates fragment_main_create (added to parent only when attachToParent is set) and looks up every view
     * under the layout's id.
     */
    @NonNull
    public static NestedRecyclerLists inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_main_create, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.generalBarCodeRecycler;
            RecyclerView recyclerA = rootView.findViewById(id);
            if (recyclerA == null) break missingId;
            id = R.id.generalBarCodeTitle;
            AppCompatTextView headerA = rootView.findViewById(id);
            if (headerA == null) break missingId;
            id = R.id.productBarCodesHint;
            AppCompatTextView textA = rootView.findViewById(id);
            if (textA == null) break missingId;
            id = R.id.productBarCodesRecycler;
            RecyclerView recyclerB = rootView.findViewById(id);
            if (recyclerB == null) break missingId;
            id = R.id.productBarCodesTitle;
            AppCompatTextView headerB = rootView.findViewById(id);
            if (headerB == null) break missingId;
            id = R.id.qrRecycler;
            RecyclerView recyclerC = rootView.findViewById(id);
            if (recyclerC == null) break missingId;
            return new NestedRecyclerLists((NestedScrollView) rootView, recyclerA, headerA, textA, recyclerB, headerB, recyclerC);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
