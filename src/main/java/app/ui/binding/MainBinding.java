package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Main screen views: an ad banner, the fragment container and bottom navigation. Two arguments
 * share the ConstraintLayout type, so their order must be kept.
 */
public final class MainBinding {
    public final ConstraintLayout root;
    public final AdView adView;
    public final FragmentContainerView fragmentContainer;
    public final BottomNavigationView bottomNav;

    public MainBinding(ConstraintLayout root, AdView adView,
            ConstraintLayout adForeground, FragmentContainerView fragmentContainer,
            BottomNavigationView bottomNav) {
        this.root = root;
        this.adView = adView;
        this.fragmentContainer = fragmentContainer;
        this.bottomNav = bottomNav;
    }
}
