/*
 * Inflates the view_code_general_row layout straight into a caller-supplied parent and collects
 * its button and two text views into one holder. Unlike the other inflate helpers in this package,
 * the parent itself becomes root, because the layout is attached to it and the lookups run on it.
 * Each required view is checked in turn, and a missing one ends the call with a
 * NullPointerException naming the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.rensato.codemanager.R;
import com.rensato.codemanager.ui.widget.CommonButton;

public final class CodeGeneralRowBinding {

    @NonNull
    public final View root;

    public final CommonButton button;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView value;

    public CodeGeneralRowBinding(@NonNull View root,
                                 @NonNull CommonButton button,
                                 @NonNull AppCompatTextView title,
                                 @NonNull AppCompatTextView value) {
        this.root = root;
        this.button = button;
        this.title = title;
        this.value = value;
    }

    public static CodeGeneralRowBinding inflate(@NonNull LayoutInflater inflater,
                                                @NonNull ViewGroup parent) {

        // With a non-null parent this overload attaches the inflated views to parent, so they are
        // already in the tree when the lookups below run.
        inflater.inflate(R.layout.view_code_general_row, parent);
        int id;

        // id is assigned inside the lookup so that the error message can name the exact resource
        // that was missing. The lookups search all of parent, so each one returns the first view
        // in parent's tree that carries that id.
        CommonButton button = parent.findViewById(id = R.id.button);
        if (button != null) {

        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            parent.getResources().getResourceName(id)
                    )
            );
        }

        AppCompatTextView title = parent.findViewById(id = R.id.title);
        if (title != null) {

        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            parent.getResources().getResourceName(id)
                    )
            );
        }

        AppCompatTextView value = parent.findViewById(id = R.id.value);
        if (value != null) {

        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            parent.getResources().getResourceName(id)
                    )
            );
        }

        // parent, not the inflated layout, is passed as root.
        return new CodeGeneralRowBinding(
                parent,
                button,
                title,
                value
        );
    }
}
