/*
 * Handles a tap that searches for a book string taken from query, using an IsbnTypeFragment's
 * Context. Kind 0 sends a WEB_SEARCH intent, and kinds 1, 2 and 3 open Amazon, eBay and AbeBooks
 * search URLs with the query encoded into them. Every launch sets NEW_TASK and swallows failures,
 * and other kinds throw NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.type.isbn.IsbnTypeFragment;

/**
 * Click listener that searches for a book: kind 0 runs a web search, 1 opens Amazon, 2 opens eBay,
 * 3 opens AbeBooks.
 */
public final class WebSearchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object query;
    public final Object fragment;

    public WebSearchClickListener(int kind, Object query, Object fragment) {
        this.kind = kind;
        this.query = query;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        Intent intent;
        int kind = this.kind;
        if (kind == 0) {
            Context requireContext = ((IsbnTypeFragment) this.fragment).requireContext();
            String query = (String) this.query;
            intent = new Intent("android.intent.action.WEB_SEARCH");
            // The search text goes in the "query" extra that WEB_SEARCH reads.
            intent.putExtra("query", query);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // If no search app is present, the exception is dropped and nothing happens.
                requireContext.startActivity(intent);
            } catch (Exception unused) {
            }
        } else if (kind == 1) {
            context = ((IsbnTypeFragment) this.fragment).requireContext();
            String query = (String) this.query;
            intent = new Intent("android.intent.action.VIEW");
            // Uri.encode keeps the query inside the k parameter; "978 0" becomes "k=978%200".
            intent.setData(Uri.parse("https://www.amazon.com/s?k=" + Uri.encode(query)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception unused) {
            }
        } else if (kind == 2) {
            context = ((IsbnTypeFragment) this.fragment).requireContext();
            String query = (String) this.query;
            intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://www.ebay.com/sch/i.html?_nkw=" + Uri.encode(query)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception unused) {
            }
        } else if (kind == 3) {
            Context requireContext2 = ((IsbnTypeFragment) this.fragment).requireContext();
            String query = (String) this.query;
            intent = new Intent("android.intent.action.VIEW");
            // The encoded query fills the kn parameter, so spaces and '&' cannot break the URL.
            intent.setData(Uri.parse("https://www.abebooks.com/servlet/SearchResults?kn=" + Uri.encode(query)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                requireContext2.startActivity(intent);
            } catch (Exception unused) {
            }
        } else {
            // An unsupported kind throws NullPointerException.
            throw null;
        }
    }

}
