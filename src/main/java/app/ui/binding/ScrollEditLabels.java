package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensato.codemanager.R;

/**
 * Scroll view with three edit fields and two text labels.
 */
public final class ScrollEditLabels {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText editA;

    @NonNull
    public final AppCompatTextView labelA;

    @NonNull
    public final AppCompatEditText editB;

    @NonNull
    public final AppCompatTextView labelB;

    @NonNull
    public final AppCompatEditText editC;

    /**
     * Edit fields and labels alternate in the argument list. Same-typed arguments bind by
     * position, so a swap compiles and misassigns fields.
     */
    public ScrollEditLabels(@NonNull ScrollView scroll, @NonNull AppCompatEditText editA,
                            @NonNull AppCompatTextView labelA, @NonNull AppCompatEditText editB,
                            @NonNull AppCompatTextView labelB, @NonNull AppCompatEditText editC) {
        this.scroll = scroll;
        this.editA = editA;
        this.labelA = labelA;
        this.editB = editB;
        this.labelB = labelB;
        this.editC = editC;
    }

    /**
     * Inflates fragment_create_event (added to parent only when attachToParent is set) and looks up every view
     * under the layout's id.
     */
    @NonNull
    public static ScrollEditLabels inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_create_event, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.createEventDescription;
            AppCompatEditText editA = rootView.findViewById(id);
            if (editA == null) break missingId;
            id = R.id.createEventEndDate;
            AppCompatTextView labelA = rootView.findViewById(id);
            if (labelA == null) break missingId;
            id = R.id.createEventLocation;
            AppCompatEditText editB = rootView.findViewById(id);
            if (editB == null) break missingId;
            id = R.id.createEventStartDate;
            AppCompatTextView labelB = rootView.findViewById(id);
            if (labelB == null) break missingId;
            id = R.id.createEventTitle;
            AppCompatEditText editC = rootView.findViewById(id);
            if (editC == null) break missingId;
            return new ScrollEditLabels((ScrollView) rootView, editA, labelA, editB, labelB, editC);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
