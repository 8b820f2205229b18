// Stand-in for CountryPicker's dialog: lists the loaded countries and hands the picked one to the callback.
package com.sahooz.library.countrypicker;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class CountryPickerFragment extends DialogFragment {
    private PickCountryCallback callback;

    public static CountryPickerFragment newInstance(PickCountryCallback callback) {
        CountryPickerFragment fragment = new CountryPickerFragment();
        fragment.callback = callback;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Country> countries = Country.getAll();
        List<String> names = new ArrayList<>();
        for (Country c : countries) {
            // Rows show only the name and dialing code, without the flags or search box of the
            // library's picker.
            names.add(c.name + "  +" + c.code);
        }
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null) {
                callback.onPick(countries.get(position));
            }
            dismiss();
        });
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(list);
        return dialog;
    }
}
