/*
 * Wraps an inflated barcode review row so callers reach its code, quantity, description, details
 * and status views through typed fields instead of repeated lookups. inflate creates the row and
 * hands it to bind, which resolves each child by id, casts the root to BarcodeScannerReviewRow and
 * builds an immutable holder. A child that cannot be found ends the bind with an exception naming
 * its id. The same root object fills both rowView and contentRow.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.controller.review.BarcodeScannerReviewRow;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class BarcodeReviewRowBinding {
    /**
     * Root returned by getRoot; bind stores this same instance in contentRow, so the two always
     * refer to one view.
     */
    private final BarcodeScannerReviewRow rowView;

    public final TextView codeText;

    public final TextView quantityText;

    public final TextView descriptionText;

    public final LinearLayout detailsLayout;

    public final TextView statusText;

    public final BarcodeScannerReviewRow contentRow;

    private BarcodeReviewRowBinding(BarcodeScannerReviewRow rowView,
            TextView codeText, TextView quantityText,
            TextView descriptionText, LinearLayout detailsLayout,
            TextView statusText, BarcodeScannerReviewRow contentRow) {
        this.rowView = rowView;
        this.codeText = codeText;
        this.quantityText = quantityText;
        this.descriptionText = descriptionText;
        this.detailsLayout = detailsLayout;
        this.statusText = statusText;
        this.contentRow = contentRow;
    }

    public BarcodeScannerReviewRow getRoot() {
        return rowView;
    }

    public static BarcodeReviewRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the row itself rather than the parent,
        // which is what bind needs. Attaching is done by hand below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.layoutBarcodeReviewRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BarcodeReviewRowBinding bind(View rootView) {
        // Required child views are looked up in order; the first missing one is reported.
        int id;
        // The labeled block lets each failed lookup break out to the single error path below, with
        // id still holding the id that was not found.
        missingId: {
            id = ResourceIds.resCode;
            // A view that has this id but is not a TextView fails the generic assignment with
            // ClassCastException, not the missing-view error.
            TextView codeText = ViewBindings.findChildViewById(rootView, id);
            if (codeText == null) {
                break missingId;
            }

            id = ResourceIds.resQuantity;
            TextView quantityText = ViewBindings.findChildViewById(rootView, id);
            if (quantityText == null) {
                break missingId;
            }

            id = ResourceIds.resDescription;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ResourceIds.resDetailsLayout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = ResourceIds.resStatus;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The cast runs only after all five children were found; a root of another type throws
            // ClassCastException here instead of the missing-view error.
            BarcodeScannerReviewRow contentRow = (BarcodeScannerReviewRow) rootView;

            return new BarcodeReviewRowBinding(contentRow, codeText,
                    quantityText, descriptionText, detailsLayout, statusText, contentRow);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
