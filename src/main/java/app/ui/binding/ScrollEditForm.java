/*
 * Binds the contact-entry form from an inflated root by finding eight edit fields by id. It stops
 * at the first missing field with a NullPointerException naming that id, and otherwise stores the
 * root ScrollView and all eight fields. The lookups are unrolled inside a labelled block, so
 * control leaves either through the return or through the single throw after it. The holder keeps
 * no other state, and each field is final.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;
import com.rensato.codemanager.R;

/**
 * Scroll view with eight edit fields, exposed as createContactAddress through createContactUrl.
 */
public final class ScrollEditForm {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText createContactAddress;

    @NonNull
    public final AppCompatEditText createContactEmail;

    @NonNull
    public final AppCompatEditText createContactFirstName;

    @NonNull
    public final AppCompatEditText createContactLastName;

    @NonNull
    public final AppCompatEditText createContactOrganization;

    @NonNull
    public final AppCompatEditText createContactPhoneNumber;

    @NonNull
    public final AppCompatEditText createContactTitle;

    @NonNull
    public final AppCompatEditText createContactUrl;

    /**
     * All eight fields share one type and bind purely by position. A swapped argument still
     * compiles and silently puts the wrong field behind a name.
     */
    public ScrollEditForm(@NonNull ScrollView scroll, @NonNull AppCompatEditText createContactAddress,
                          @NonNull AppCompatEditText createContactEmail, @NonNull AppCompatEditText createContactFirstName,
                          @NonNull AppCompatEditText createContactLastName, @NonNull AppCompatEditText createContactOrganization,
                          @NonNull AppCompatEditText createContactPhoneNumber, @NonNull AppCompatEditText createContactTitle,
                          @NonNull AppCompatEditText createContactUrl) {
        this.scroll = scroll;
        this.createContactAddress = createContactAddress;
        this.createContactEmail = createContactEmail;
        this.createContactFirstName = createContactFirstName;
        this.createContactLastName = createContactLastName;
        this.createContactOrganization = createContactOrganization;
        this.createContactPhoneNumber = createContactPhoneNumber;
        this.createContactTitle = createContactTitle;
        this.createContactUrl = createContactUrl;
    }

    /**
     * Binds a view inflated from fragment_create_contact; every view is looked up under the layout's id.
     */
    @NonNull
    public static ScrollEditForm bind(@NonNull View rootView) {
        // id is shared by every lookup and keeps the value of the last one attempted, which is
        // exactly what the error message reports.
        int id;
        missingId: {
            // Lookups go in alphabetical order of the ids, which is also the order of the
            // constructor parameters, so each found view is passed straight to its matching slot.
            id = R.id.createContactAddress;
            AppCompatEditText createContactAddress = rootView.findViewById(id);
            if (createContactAddress == null) break missingId;
            id = R.id.createContactEmail;
            AppCompatEditText createContactEmail = rootView.findViewById(id);
            if (createContactEmail == null) break missingId;
            // If createContactFirstName is missing, the first two lookups succeed, id is left at
            // R.id.createContactFirstName, and the remaining five are never searched.
            id = R.id.createContactFirstName;
            AppCompatEditText createContactFirstName = rootView.findViewById(id);
            if (createContactFirstName == null) break missingId;
            id = R.id.createContactLastName;
            AppCompatEditText createContactLastName = rootView.findViewById(id);
            if (createContactLastName == null) break missingId;
            id = R.id.createContactOrganization;
            AppCompatEditText createContactOrganization = rootView.findViewById(id);
            if (createContactOrganization == null) break missingId;
            id = R.id.createContactPhoneNumber;
            AppCompatEditText createContactPhoneNumber = rootView.findViewById(id);
            if (createContactPhoneNumber == null) break missingId;
            id = R.id.createContactTitle;
            AppCompatEditText createContactTitle = rootView.findViewById(id);
            if (createContactTitle == null) break missingId;
            id = R.id.createContactUrl;
            AppCompatEditText createContactUrl = rootView.findViewById(id);
            if (createContactUrl == null) break missingId;
            // The cast to ScrollView throws ClassCastException if the layout's root has another
            // type.
            return new ScrollEditForm((ScrollView) rootView, createContactAddress, createContactEmail, createContactFirstName, createContactLastName, createContactOrganization, createContactPhoneNumber, createContactTitle, createContactUrl);
        }
        // getResourceName turns the numeric id back into its package:type/name string for the
        // message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
