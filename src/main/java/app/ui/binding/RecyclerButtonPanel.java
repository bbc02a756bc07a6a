/*
 * Binds an already inflated view by finding its list and its button, and keeps the root, list and
 * button in final fields. It fails with a NullPointerException that names the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rensato.codemanager.R;
import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * Расширенная простая связка
 * */

public final class RecyclerButtonPanel {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final CommonButton button;

    public RecyclerButtonPanel(@NonNull LinearLayout root, @NonNull RecyclerView recycler, @NonNull CommonButton button) {
        this.root = root;
        this.recycler = recycler;
        this.button = button;
    }

    /**
     * Finds the list and the button in an inflated fragment_type_event; the root must be a
     * LinearLayout.
     */
    public static RecyclerButtonPanel bind(@NonNull View rootView) {
        int id;

        // The list is checked before the button, so if both are missing the error names
        // eventActivityRecycler.
        RecyclerView recycler = rootView.findViewById(id = R.id.eventActivityRecycler);
        if (recycler == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(id)
                    )
            );
        }

        // id is reassigned here so that a failure reports R.id.button rather than the list id.
        CommonButton button = rootView.findViewById(id = R.id.button);
        if (button == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(id)
                    )
            );
        }

        // Reached only when both lookups succeeded; the root cast throws ClassCastException for
        // any other root type.
        return new RecyclerButtonPanel((LinearLayout) rootView, recycler, button);
    }
}
