/*
 * The setters store their values in fields, and onCreateDialog reads them each time the fragment
 * builds its dialog, so they must be set before it is shown. The OK button's listener is attached
 * in the show listener rather than through the builder, so a tap with too few entries checked only
 * shows a message and leaves the dialog open.
 */
package com.abdeveloper.library;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the multi select dialog library's MultiSelectDialog, written for this project from its callers
 * (CrearAbonoActivity): a DialogFragment listing the MultiSelectModel names with check boxes, the
 * pre-selected ids checked. OK, with at least the minimum and at most the maximum checked, reports the
 * checked ids, their names and the names joined by ", " in list order, and the dialog keeps that choice
 * for its next showing; Cancel reports onCancel.
 */
public class MultiSelectDialog extends DialogFragment {

    public interface SubmitCallbackListener {
        void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString);

        void onCancel();
    }

    private String title = "";
    private float titleSize = 20;
    private String positiveText = "OK";
    private String negativeText = "Cancel";
    private int minSelectionLimit = 1;
    private int maxSelectionLimit = Integer.MAX_VALUE;
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    private List<MultiSelectModel> list = new ArrayList<>();
    private SubmitCallbackListener submitCallbackListener;

    public MultiSelectDialog title(String title) {
        this.title = title;
        return this;
    }

    public MultiSelectDialog titleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public MultiSelectDialog positiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public MultiSelectDialog negativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public MultiSelectDialog setMinSelectionLimit(int minSelectionLimit) {
        this.minSelectionLimit = minSelectionLimit;
        return this;
    }

    public MultiSelectDialog setMaxSelectionLimit(int maxSelectionLimit) {
        this.maxSelectionLimit = maxSelectionLimit;
        return this;
    }

    public MultiSelectDialog preSelectIDsList(ArrayList<Integer> selectedIds) {
        this.selectedIds = new ArrayList<>(selectedIds);
        return this;
    }

    public MultiSelectDialog multiSelectList(ArrayList<MultiSelectModel> list) {
        this.list = list;
        return this;
    }

    public MultiSelectDialog onSubmit(SubmitCallbackListener submitCallbackListener) {
        this.submitCallbackListener = submitCallbackListener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] names = new String[list.size()];
        final boolean[] checked = new boolean[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
            checked[i] = selectedIds.contains(list.get(i).getId());
        }
        TextView titleView = new TextView(requireContext());
        titleView.setText(title);
        titleView.setTextSize(titleSize);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad / 2);

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setCustomTitle(titleView)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which, boolean isChecked) {
                        if (isChecked && count(checked) > maxSelectionLimit) {
                            checked[which] = false;
                            ((AlertDialog) d).getListView().setItemChecked(which, false);
                            Toast.makeText(requireContext(), "Máximo " + maxSelectionLimit, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setPositiveButton(positiveText, null)
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (submitCallbackListener != null) submitCallbackListener.onCancel();
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (count(checked) < minSelectionLimit) {
                            Toast.makeText(requireContext(), "Mínimo " + minSelectionLimit, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ArrayList<String> selectedNames = new ArrayList<>();
                        StringBuilder dataString = new StringBuilder();
                        selectedIds = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (!checked[i]) continue;
                            selectedIds.add(list.get(i).getId());
                            selectedNames.add(list.get(i).getName());
                            if (dataString.length() > 0) dataString.append(", ");
                            dataString.append(list.get(i).getName());
                        }
                        if (submitCallbackListener != null) {
                            submitCallbackListener.onSelected(new ArrayList<>(selectedIds), selectedNames, dataString.toString());
                        }
                        dismiss();
                    }
                });
            }
        });
        return dialog;
    }

    private static int count(boolean[] checked) {
        int n = 0;
        for (boolean c : checked) if (c) n++;
        return n;
    }
}
