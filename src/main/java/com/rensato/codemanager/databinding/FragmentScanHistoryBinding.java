/*
 * Holds the views of the scan history layout so callers reach them as fields instead of looking
 * them up each time. The static inflate builds the layout, checks that the empty state view, the
 * list and the tester view all exist, and only then calls the constructor. A layout that lacks any
 * of them fails at once with a NullPointerException naming the missing resource, not later at
 * first use.
 */
package com.rensato.codemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rensato.codemanager.R;

public final class FragmentScanHistoryBinding {

    @NonNull
    public final View root;

    @NonNull
    public final View emptyState;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final View tester;

    /**
     * Does no checks of its own; only inflate guarantees that every field holds a found view.
     */
    public FragmentScanHistoryBinding(@NonNull View root,
                                      @NonNull View emptyState,
                                      @NonNull RecyclerView recycler,
                                      @NonNull View tester) {
        this.root = root;
        this.emptyState = emptyState;
        this.recycler = recycler;
        this.tester = tester;
    }

    /**
     * Inflates the history layout and finds its three views; the row is added to parent only when
     * attachToParent is true.
     */
    public static FragmentScanHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {

        // Passing parent still gives root layout params from it; with false, inflate returns root
        // itself and not the parent, and attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_scan_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;

        // id is set before each lookup so the error names the view that was missing.
        View emptyState = root.findViewById(id = R.id.emptyState);
        if (emptyState == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            root.getResources().getResourceName(id)
                    )
            );
        }

        // findViewById is generic, so a view with this id that is not a RecyclerView throws
        // ClassCastException here rather than being null.
        RecyclerView recycler = root.findViewById(id = R.id.recycler);
        if (recycler == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            root.getResources().getResourceName(id)
                    )
            );
        }

        View tester = root.findViewById(id = R.id.tester);
        if (tester == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            root.getResources().getResourceName(id)
                    )
            );
        }

        return new FragmentScanHistoryBinding(
                root,
                emptyState,
                recycler,
                tester
        );
    }
}
