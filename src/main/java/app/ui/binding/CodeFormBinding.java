/*
 * Inflates fragment_type_email and binds three CodeGeneralRow fields and a CommonButton. Each view
 * is looked up by id in turn, and a missing one stops inflation with a NullPointerException whose
 * message ends with that id's resource name. The views found are passed to the constructor under
 * different names than the fields they end up in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rensato.codemanager.R;
import com.rensato.codemanager.ui.widget.CodeGeneralRow;
import com.rensato.codemanager.ui.widget.CommonButton;

public final class CodeFormBinding {
    public final LinearLayout root;
    public final CodeGeneralRow firstRow;
    public final CodeGeneralRow secondRow;
    public final CommonButton button;
    public final CodeGeneralRow thirdRow;

    /**
     * Three of the four view parameters are CodeGeneralRow, so swapping firstRow, secondRow or
     * thirdRow still compiles; button sits between secondRow and thirdRow.
     */
    public CodeFormBinding(LinearLayout root, CodeGeneralRow firstRow,
            CodeGeneralRow secondRow, CommonButton button,
            CodeGeneralRow thirdRow) {
        this.root = root;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.button = button;
        this.thirdRow = thirdRow;
    }

    /**
     * Inflates fragment_type_email and finds its rows and button; the layout's root must be a
     * LinearLayout.
     */
    public static CodeFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {

        // parent and attachToParent are passed straight through to LayoutInflater.inflate.
        View root = inflater.inflate(R.layout.fragment_type_email, parent, attachToParent);
        // Set inside each findViewById call, so the exception can name the id that failed.
        int id;

        // Checks run in lookup order: email, message, send button, subject. The first missing view
        // is the one reported, and later ones are not looked up.
        CodeGeneralRow emailRow = root.findViewById(id = R.id.emailTypeEmailContainer);
        if (emailRow == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            root.getResources().getResourceName(id)
                    )
            );
        }

        CodeGeneralRow messageRow = root.findViewById(id = R.id.emailTypeMessageContainer);
        if (messageRow == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            root.getResources().getResourceName(id)
                    )
            );
        }

        CommonButton sendButton = root.findViewById(id = R.id.emailTypeSendEmail);
        if (sendButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            root.getResources().getResourceName(id)
                    )
            );
        }

        CodeGeneralRow subjectRow = root.findViewById(id = R.id.emailTypeSubjectContainer);
        if (subjectRow == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            root.getResources().getResourceName(id)
                    )
            );
        }

        // Mapping by position: emailRow becomes firstRow, messageRow becomes secondRow, sendButton
        // becomes button and subjectRow becomes thirdRow. The cast throws ClassCastException if
        // root is not a LinearLayout.
        return new CodeFormBinding((LinearLayout) root, emailRow, messageRow, sendButton, subjectRow);
    }
}
