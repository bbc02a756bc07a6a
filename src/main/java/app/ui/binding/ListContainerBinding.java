/*
 * Inflates fragment_type_driver_license and keeps its LinearLayout root and one RecyclerView. The
 * list is looked up by id, and inflation stops with a NullPointerException naming that id when the
 * list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rensato.codemanager.R;

public final class ListContainerBinding {
    public final LinearLayout root;
    public final RecyclerView recycler;

    public ListContainerBinding(LinearLayout root, RecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
    }

    /**
     * Inflates fragment_type_driver_license and finds its list; the layout's root must be a
     * LinearLayout.
     */
    public static ListContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {

        // parent and attachToParent are passed straight through to LayoutInflater.inflate.
        View root = inflater.inflate(R.layout.fragment_type_driver_license, parent, attachToParent);
        int id;

        // id is assigned inside the call so the exception message can name it.
        RecyclerView recycler = root.findViewById(id = R.id.recycler);
        if (recycler == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            root.getResources().getResourceName(id)
                    )
            );
        }

        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new ListContainerBinding((LinearLayout) root, recycler);
    }
}
