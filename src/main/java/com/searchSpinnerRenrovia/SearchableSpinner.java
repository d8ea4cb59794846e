/*
 * Replaces the spinner's own popup with a searchable dialog. A click copies the adapter's items,
 * as strings, into a new SearchableListDialog, and the dialog calls back onItemPicked with a
 * position that becomes the selection. The title and button text are read from the fields each
 * time a dialog opens, so setTitle and setPositiveButton only take effect if called before the
 * click.
 */
package com.searchSpinnerRenrovia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner that, when touched, opens a SearchableListDialog over its adapter's items instead of
 * the usual drop-down; the item picked there becomes the spinner's selection.
 */
public class SearchableSpinner extends Spinner implements SearchableListDialog.OnItemPicked {

    private String title;
    private String positiveButton;

    public SearchableSpinner(Context context) {
        super(context, null, android.R.attr.spinnerStyle, MODE_DIALOG);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, MODE_DIALOG);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null) {
            // Without an adapter there is nothing to search, so the normal Spinner click runs.
            return super.performClick();
        }
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // String.valueOf gives each item's toString, or "null" for a null item, so list index
            // i stays adapter position i.
            items.add(String.valueOf(adapter.getItem(i)));
        }
        new SearchableListDialog(getContext(), items, title, positiveButton, this).show();
        return true;
    }

    @Override
    public void onItemPicked(int position) {
        setSelection(position);
    }
}
