package com.searchSpinnerRenrovia;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SearchView;

import com.renrovia.geosystem.databinding.SearchableListDialogkimerasoftBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The list dialog of SearchableSpinner (layout searchable_list_dialogkimerasoft). Typing in the
 * search box keeps the items that contain the text, ignoring case; a tap reports the item's
 * position in the full list and closes the dialog.
 */
public class SearchableListDialog {

    public interface OnItemPicked {
        void onItemPicked(int position);
    }

    private final List<String> items;
    private final List<Integer> shown = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private final AlertDialog dialog;

    public SearchableListDialog(Context context, List<String> items, String title, String positiveButton, final OnItemPicked listener) {
        this.items = items;
        SearchableListDialogkimerasoftBinding binding = SearchableListDialogkimerasoftBinding.inflate(LayoutInflater.from(context));
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        binding.listItems.setAdapter(adapter);
        filter("");

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(binding.getRoot()).setTitle(title);
        if (positiveButton != null) {
            builder.setPositiveButton(positiveButton, null);
        }
        dialog = builder.create();

        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }
        });
        binding.listItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemPicked(shown.get(position));
                dialog.dismiss();
            }
        });
    }

    private void filter(String text) {
        String query = text.toLowerCase();
        shown.clear();
        adapter.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toLowerCase().contains(query)) {
                shown.add(i);
                adapter.add(items.get(i));
            }
        }
    }

    public void show() {
        dialog.show();
    }
}
