package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;
import com.rensato.codemanager.R;

/**
 * Scroll view with eight edit fields, exposed as edit1 through edit8.
 */
public final class ScrollEditForm {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText edit1;

    @NonNull
    public final AppCompatEditText edit2;

    @NonNull
    public final AppCompatEditText edit3;

    @NonNull
    public final AppCompatEditText edit4;

    @NonNull
    public final AppCompatEditText edit5;

    @NonNull
    public final AppCompatEditText edit6;

    @NonNull
    public final AppCompatEditText edit7;

    @NonNull
    public final AppCompatEditText edit8;

    /**
     * All eight fields share one type and bind purely by position. A swapped argument still
     * compiles and silently puts the wrong field behind editN.
     */
    public ScrollEditForm(@NonNull ScrollView scroll, @NonNull AppCompatEditText edit1,
                          @NonNull AppCompatEditText edit2, @NonNull AppCompatEditText edit3,
                          @NonNull AppCompatEditText edit4, @NonNull AppCompatEditText edit5,
                          @NonNull AppCompatEditText edit6, @NonNull AppCompatEditText edit7,
                          @NonNull AppCompatEditText edit8) {
        this.scroll = scroll;
        this.edit1 = edit1;
        this.edit2 = edit2;
        this.edit3 = edit3;
        this.edit4 = edit4;
        this.edit5 = edit5;
        this.edit6 = edit6;
        this.edit7 = edit7;
        this.edit8 = edit8;
    }

    /**
     * Binds a view inflated from fragment_create_contact; every view is looked up under the layout's id.
     */
    @NonNull
    public static ScrollEditForm bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.createContactAddress;
            AppCompatEditText edit1 = rootView.findViewById(id);
            if (edit1 == null) break missingId;
            id = R.id.createContactEmail;
            AppCompatEditText edit2 = rootView.findViewById(id);
            if (edit2 == null) break missingId;
            id = R.id.createContactFirstName;
            AppCompatEditText edit3 = rootView.findViewById(id);
            if (edit3 == null) break missingId;
            id = R.id.createContactLastName;
            AppCompatEditText edit4 = rootView.findViewById(id);
            if (edit4 == null) break missingId;
            id = R.id.createContactOrganization;
            AppCompatEditText edit5 = rootView.findViewById(id);
            if (edit5 == null) break missingId;
            id = R.id.createContactPhoneNumber;
            AppCompatEditText edit6 = rootView.findViewById(id);
            if (edit6 == null) break missingId;
            id = R.id.createContactTitle;
            AppCompatEditText edit7 = rootView.findViewById(id);
            if (edit7 == null) break missingId;
            id = R.id.createContactUrl;
            AppCompatEditText edit8 = rootView.findViewById(id);
            if (edit8 == null) break missingId;
            return new ScrollEditForm((ScrollView) rootView, edit1, edit2, edit3, edit4, edit5, edit6, edit7, edit8);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
