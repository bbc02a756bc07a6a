/*
 * Inflates the event form layout, optionally attaches it, and returns a holder over its ScrollView
 * and five inputs. Title, description and location are edit fields, while the start and end dates
 * are plain text views, so callers cannot use EditText methods on the dates. Lookups run in a
 * fixed order inside a labelled block, and the first missing view ends the call with a
 * NullPointerException naming its id.
 */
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

public final class ScrollEditLabels {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText createEventDescription;

    @NonNull
    public final AppCompatTextView createEventEndDate;

    @NonNull
    public final AppCompatEditText createEventLocation;

    @NonNull
    public final AppCompatTextView createEventStartDate;

    @NonNull
    public final AppCompatEditText createEventTitle;

    public ScrollEditLabels(@NonNull ScrollView scroll, @NonNull AppCompatEditText createEventDescription,
                            @NonNull AppCompatTextView createEventEndDate, @NonNull AppCompatEditText createEventLocation,
                            @NonNull AppCompatTextView createEventStartDate, @NonNull AppCompatEditText createEventTitle) {
        this.scroll = scroll;
        this.createEventDescription = createEventDescription;
        this.createEventEndDate = createEventEndDate;
        this.createEventLocation = createEventLocation;
        this.createEventStartDate = createEventStartDate;
        this.createEventTitle = createEventTitle;
    }

    /**
     * Inflates fragment_create_event (added to parent only when attachToParent is set) and looks up every view
     * under the layout's id.
     */
    @NonNull
    public static ScrollEditLabels inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // parent supplies layout params only. The addView below attaches the view when asked and
        // needs a non-null parent in that case.
        View rootView = inflater.inflate(R.layout.fragment_create_event, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.createEventDescription;
            AppCompatEditText createEventDescription = rootView.findViewById(id);
            if (createEventDescription == null) break missingId;
            // The two date views are typed as AppCompatTextView here; if the layout used another
            // class for them, the implicit cast at this assignment throws ClassCastException.
            id = R.id.createEventEndDate;
            AppCompatTextView createEventEndDate = rootView.findViewById(id);
            if (createEventEndDate == null) break missingId;
            id = R.id.createEventLocation;
            AppCompatEditText createEventLocation = rootView.findViewById(id);
            if (createEventLocation == null) break missingId;
            id = R.id.createEventStartDate;
            AppCompatTextView createEventStartDate = rootView.findViewById(id);
            if (createEventStartDate == null) break missingId;
            id = R.id.createEventTitle;
            AppCompatEditText createEventTitle = rootView.findViewById(id);
            if (createEventTitle == null) break missingId;
            // Arguments follow the constructor order, which alternates edit views and text views.
            // The root must be a ScrollView, or the cast throws ClassCastException.
            return new ScrollEditLabels((ScrollView) rootView, createEventDescription, createEventEndDate, createEventLocation, createEventStartDate, createEventTitle);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
