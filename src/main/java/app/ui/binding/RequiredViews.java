/*
 * Looks a view up by id under root and returns it. When the view is absent it throws, and the
 * message gives the full resource name, e.g. one ending in :id/scanCodeButton.
 */
package app.ui.binding;

import android.view.View;

/** The lookup the view holders' inflate methods share: a missing view fails at once, by name. */
final class RequiredViews {

    private RequiredViews() {
    }

    static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view != null) {
            return view;
        }
        // The error names the view that was missing.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        root.getResources().getResourceName(id)
                )
        );
    }
}
