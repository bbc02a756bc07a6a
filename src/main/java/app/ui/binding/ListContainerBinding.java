package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayout root with one RecyclerView, both held as final references.
 */
public final class ListContainerBinding {
    public final LinearLayout root;
    public final RecyclerView recycler;

    public ListContainerBinding(LinearLayout root, RecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
    }
}
