/*
 * Inflates activity_main and collects its ad view, ad foreground, fragment container and bottom
 * navigation. The views are found by id in that order, and the first missing one stops inflation
 * with a NullPointerException that names its resource. The found views are then passed to the
 * constructor by position.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rensato.codemanager.R;

public final class MainBinding {
    public final ConstraintLayout root;
    public final AdView adView;
    public final FragmentContainerView fragmentContainer;
    public final BottomNavigationView bottomNav;

    /**
     * adForeground, a second ConstraintLayout parameter, sits between adView and
     * fragmentContainer, so the argument order in inflate has to keep it there.
     */
    public MainBinding(ConstraintLayout root, AdView adView,
            ConstraintLayout adForeground, FragmentContainerView fragmentContainer,
            BottomNavigationView bottomNav) {
        this.root = root;
        this.adView = adView;
        this.fragmentContainer = fragmentContainer;
        this.bottomNav = bottomNav;
    }

    /**
     * Inflates the main layout with no parent and finds its views; the returned root is the
     * layout's own root.
     */
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {

        // The root is inflated detached, with no parent, so whoever attaches it supplies the
        // layout params.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // Holds the id currently being looked up, so each exception names the view that was
        // missing.
        int id;

        AdView adView = root.findViewById(id = R.id.adView);
        // A found view falls through the empty branch; only a null lookup reaches the throw.
        if (adView != null) {

        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            root.getResources().getResourceName(id)
                    )
            );
        }

        ConstraintLayout adForeground = root.findViewById(id = R.id.adForeground);
        if (adForeground != null) {

        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            root.getResources().getResourceName(id)
                    )
            );
        }

        FragmentContainerView fragmentContainer = root.findViewById(id = R.id.fragmentContainer);
        if (fragmentContainer != null) {

        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            root.getResources().getResourceName(id)
                    )
            );
        }

        // This is the last lookup, so reaching the return below means all four views exist.
        BottomNavigationView bottomNav = root.findViewById(id = R.id.bottomNav);
        if (bottomNav != null) {

        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            root.getResources().getResourceName(id)
                    )
            );
        }

        // The cast throws ClassCastException if the root of activity_main is not a
        // ConstraintLayout.
        return new MainBinding(
                (ConstraintLayout) root,
                adView,
                adForeground,
                fragmentContainer,
                bottomNav
        );
    }
}
