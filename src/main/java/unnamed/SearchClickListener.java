/*
 * Handles a tap that searches for a product string taken from query, using a ProductTypeFragment's
 * Context. Kind 0 sends a WEB_SEARCH intent, kind 1 opens an Amazon search URL, and kind 2 opens
 * an eBay search URL. Each launch uses NEW_TASK and ignores failures. extra is never read, and
 * other kinds throw NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.type.product.ProductTypeFragment;

/**
 * Click listener that searches for a product: kind 0 runs a web search, 1 opens Amazon, 2 opens eBay.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object query;
    public final Object fragment;
    public final Object extra;

    public SearchClickListener(int kind, Object query, Object fragment, Object extra) {
        this.kind = kind;
        this.query = query;
        this.fragment = fragment;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        Intent intent;
        int kind = this.kind;
        if (kind == 0) {
            Context requireContext = ((ProductTypeFragment) this.fragment).requireContext();
            String query = (String) this.query;
            intent = new Intent("android.intent.action.WEB_SEARCH");
            // WEB_SEARCH takes the text as the "query" extra rather than as a data URI.
            intent.putExtra("query", query);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // If no app can handle the search, the exception is dropped.
                requireContext.startActivity(intent);
            } catch (Exception unused) {
            }
        } else if (kind == 1) {
            context = ((ProductTypeFragment) this.fragment).requireContext();
            String query = (String) this.query;
            intent = new Intent("android.intent.action.VIEW");
            // The encoded query is appended to the URL, so "red shoes" yields "?k=red%20shoes".
            intent.setData(Uri.parse("https://www.amazon.com/s?k=" + Uri.encode(query)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception unused) {
            }
        } else if (kind == 2) {
            context = ((ProductTypeFragment) this.fragment).requireContext();
            String query = (String) this.query;
            intent = new Intent("android.intent.action.VIEW");
            // Same encoding as the Amazon branch, placed in the _nkw parameter.
            intent.setData(Uri.parse("https://www.ebay.com/sch/i.html?_nkw=" + Uri.encode(query)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception unused) {
            }
        } else {
            // An unsupported kind throws NullPointerException.
            throw null;
        }
    }

}
