package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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

    /**
     * All three references are final and set only here, so a re-created layout needs a new panel.
     */
    public RecyclerButtonPanel(@NonNull LinearLayout root, @NonNull RecyclerView recycler, @NonNull CommonButton button) {
        this.root = root;
        this.recycler = recycler;
        this.button = button;
    }
}
