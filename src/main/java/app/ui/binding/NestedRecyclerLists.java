package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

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
}
