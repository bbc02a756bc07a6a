package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;
import com.rensato.codemanager.R;

/**
 * Связка скролла с тремя полями
 * */


public final class ScrollEditTriple {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText editA;

    @NonNull
    public final AppCompatEditText editB;

    @NonNull
    public final AppCompatEditText editC;

    /**
     * editA, editB and editC bind purely by argument position; swapping any two compiles and
     * quietly mixes up which field is which.
     */
    public ScrollEditTriple(@NonNull ScrollView scroll, @NonNull AppCompatEditText editA,
                            @NonNull AppCompatEditText editB, @NonNull AppCompatEditText editC) {
        this.scroll = scroll;
        this.editA = editA;
        this.editB = editB;
        this.editC = editC;
    }

    /**
     * Binds a view inflated from fragment_create_email; every view is looked up under the layout's id.
     */
    @NonNull
    public static ScrollEditTriple bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.createEmailAddress;
            AppCompatEditText editA = rootView.findViewById(id);
            if (editA == null) break missingId;
            id = R.id.createEmailMessage;
            AppCompatEditText editB = rootView.findViewById(id);
            if (editB == null) break missingId;
            id = R.id.createEmailSubject;
            AppCompatEditText editC = rootView.findViewById(id);
            if (editC == null) break missingId;
            return new ScrollEditTriple((ScrollView) rootView, editA, editB, editC);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
