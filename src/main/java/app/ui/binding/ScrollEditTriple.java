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
    public final AppCompatEditText createEmailAddress;

    @NonNull
    public final AppCompatEditText createEmailMessage;

    @NonNull
    public final AppCompatEditText createEmailSubject;

    /**
     * createEmailAddress, createEmailMessage and createEmailSubject bind purely by argument position; swapping any two compiles and
     * quietly mixes up which field is which.
     */
    public ScrollEditTriple(@NonNull ScrollView scroll, @NonNull AppCompatEditText createEmailAddress,
                            @NonNull AppCompatEditText createEmailMessage, @NonNull AppCompatEditText createEmailSubject) {
        this.scroll = scroll;
        this.createEmailAddress = createEmailAddress;
        this.createEmailMessage = createEmailMessage;
        this.createEmailSubject = createEmailSubject;
    }

    /**
     * Binds a view inflated from fragment_create_email; every view is looked up under the layout's id.
     */
    @NonNull
    public static ScrollEditTriple bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.createEmailAddress;
            AppCompatEditText createEmailAddress = rootView.findViewById(id);
            if (createEmailAddress == null) break missingId;
            id = R.id.createEmailMessage;
            AppCompatEditText createEmailMessage = rootView.findViewById(id);
            if (createEmailMessage == null) break missingId;
            id = R.id.createEmailSubject;
            AppCompatEditText createEmailSubject = rootView.findViewById(id);
            if (createEmailSubject == null) break missingId;
            return new ScrollEditTriple((ScrollView) rootView, createEmailAddress, createEmailMessage, createEmailSubject);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
