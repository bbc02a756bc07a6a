/*
 * Groups a LinearLayout root with a RecyclerView and a CommonButton; the constructor stores them
 * in the order root, recycler, button.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rensato.codemanager.ui.widget.CommonButton;

public final class ListButtonBinding {
    public final LinearLayout root;
    public final RecyclerView recycler;
    public final CommonButton button;

    public ListButtonBinding(LinearLayout root, RecyclerView recycler,
            CommonButton button) {
        this.root = root;
        this.recycler = recycler;
        this.button = button;
    }
}
