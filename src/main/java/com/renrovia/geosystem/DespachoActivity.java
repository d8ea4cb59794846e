/*
 * Shows a dispatch-history search screen: the activity hosts a single-page ViewPager tied to a
 * TabLayout, and its one page is a PlaceholderFragment. The fragment lets the user choose today,
 * yesterday or a custom date range, or type a dispatch number, and then runs HistorialDespachoTask
 * with those values. The task's callback replaces the result list and calls
 * initTableHistorialDespacho, which rebuilds the TableView's headers, model and adapter. Range
 * picks arrive through onDateSet, and the table listener's callback opens PdfViewActivity with a
 * URL built from a dispatch number.
 */
package com.renrovia.geosystem;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.google.android.material.tabs.TabLayout;
import com.renrovia.geosystem.AsyncTasks.HistorialDespachoTask;
import com.renrovia.geosystem.Clases.ClsDespachoHistorial;
import com.renrovia.geosystem.Clases.ClsHeaderModel;
import com.renrovia.geosystem.Interfaces.UpdateAdapterListDespachoHistorial;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.Interfaces.UpdateApdaterWithParameter;
import com.renrovia.geosystem.TableView.TableViewAdapter_HistorialDespachoView;
import com.renrovia.geosystem.TableView.TableViewListener_HistorialDespachoView;
import com.renrovia.geosystem.TableView.TableViewModel_HistorialDespachoView;
import com.renrovia.geosystem.Utils.Utils;

import custom_font.MyEditText;
import custom_font.MyTextView;

import java.util.ArrayList;
import java.util.Calendar;

public class DespachoActivity extends AppCompatActivity {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_despacho);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout= (TabLayout) findViewById(R.id.tabs);

        // These two listeners link pager and tabs both ways: swiping updates the selected tab, and
        // selecting a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // Keeps the soft keyboard hidden when this window gains focus, including at start.
        DespachoActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }



    /**
     * Supplies the pager's fragments. Because getCount() returns 1, position 0 is the only page.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {


            // Positions are zero-based, so the single page gets section number 1.
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

    /**
     * One history search form. It implements the range picker's OnDateSetListener, so onDateSet
     * fills the date fields, and it implements UpdateAdapters, so other code can call
     * updateAdapter.
     */
    public static class PlaceholderFragment extends Fragment implements DatePickerDialog.OnDateSetListener, UpdateAdapters {
        /**
         * Bundle key for the section number that newInstance stores.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * ButterKnife.bind in onCreateView fills these fields, and unbinder1.unbind() in
         * onDestroyView nulls them again. They are usable only while the view exists.
         */
        @BindView(R.id.rb_Hoy)
        RadioButton rbHoy;
        @BindView(R.id.rb_Ayer)
        RadioButton rbAyer;
        @BindView(R.id.rb_Personalizado)
        RadioButton rbPersonalizado;
        @BindView(R.id.tv_FechaInicio)
        TextView tvFechaInicio;
        @BindView(R.id.tv_FechaFin)
        TextView tvFechaFin;
        @BindView(R.id.iv_Fechas)
        ImageView ivFechas;
        @BindView(R.id.cbNumDesp)
        CheckBox cbNumDesp;
        @BindView(R.id.tv_num_despacho)
        MyEditText tvNumDespacho;
        @BindView(R.id.bt_BuscarHistorial)
        Button btBuscarHistorial;
        @BindView(R.id.tb_Historial)
        TableView tbHistorial;
        @BindView(R.id.bt_detallesDesp)
        MyTextView btDetallesDesp;
        /**
         * Returned by ButterKnife.bind. It stays null if onCreateView fails before binding.
         */
        Unbinder unbinder1;
        /**
         * Current search results. The task callback points this field at the list it receives, so
         * the table model built afterwards reads that list.
         */
        private ArrayList<ClsDespachoHistorial> resultsHistorialDespacho = new ArrayList<>();
        /**
         * Column headers. They are cleared and refilled on each rebuild, so repeated searches
         * don't stack duplicate columns.
         */
        private ArrayList<ClsHeaderModel> headerModelHistorialDespacho = new ArrayList<>();
        private TableViewModel_HistorialDespachoView tableModerHistorialDespacho;
        private AbstractTableAdapter tableAdapterHistorialDespacho;

        /**
         * Fragments need a public no-argument constructor so the system can recreate them.
         * Arguments are passed through newInstance instead.
         */
        public PlaceholderFragment() {
        }
        /**
         * Stores the section number in the arguments Bundle, which is kept when the fragment is
         * recreated.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View rootView = null;
            // Any exception while inflating or wiring listeners is caught below and shown as a
            // toast. rootView is then returned as far as it got, possibly null.
            try {
                getArguments().getInt(ARG_SECTION_NUMBER);

                rootView = inflater.inflate(R.layout.fragment_historial_despacho, container, false);
                // Binding must follow inflation, because it looks up the annotated ids inside
                // rootView. Every listener below relies on the fields it sets.
                unbinder1 = ButterKnife.bind(this, rootView);
                // The number field starts hidden and appears only while cbNumDesp is checked.
                tvNumDespacho.setVisibility(View.INVISIBLE);

                // Consume key events coming from physical (non-virtual) input devices
                tvNumDespacho.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        try {
                            boolean isVirtualDevice;
                            // Events whose device reports isVirtual() get false, so the field
                            // handles them as usual. All other events get true and never reach the
                            // field. If reading the device throws, the event is passed on as well.
                            isVirtualDevice = event.getDevice().isVirtual();

                            if (isVirtualDevice) {
                                return false;
                            }
                        } catch (Exception e) {
                            return false;
                        }

                        return true;
                    }

                });


                // The range icon stays hidden until the custom option is chosen.
                ivFechas.setVisibility(View.INVISIBLE);
                // Choosing today hides the range icon and writes the same date into both fields,
                // so start and end are equal.
                rbHoy.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            ivFechas.setVisibility(View.INVISIBLE);
                            tvFechaInicio.setText("");
                            tvFechaFin.setText("");
                            Calendar today = Calendar.getInstance();
                            int yy = today.get(Calendar.YEAR);
                            // Calendar.MONTH is zero-based. Adding 1 and padding values below 10
                            // turns index 2 into 03, while index 10 becomes 11.
                            int mm = today.get(Calendar.MONTH) + 1;
                            String mes;
                            if (mm < 10) {
                                mes = "0" + String.valueOf(mm);
                            } else {
                                mes = String.valueOf(mm);
                            }
                            String FechaActual = String.valueOf(yy) + "-" + mes + "-" + today.get(Calendar.DAY_OF_MONTH);
                            tvFechaInicio.setText(FechaActual);
                            tvFechaFin.setText(FechaActual);

                        }
                    }
                });
                rbAyer.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            ivFechas.setVisibility(View.INVISIBLE);
                            tvFechaInicio.setText("");
                            tvFechaFin.setText("");
                            Calendar today = Calendar.getInstance();
                            // Subtracting a day through Calendar rolls month and year back as
                            // needed, so on the first of a month this yields the last day of the
                            // previous month.
                            today.add(Calendar.DAY_OF_MONTH, -1);

                            int yy = today.get(Calendar.YEAR);
                            int mm = today.get(Calendar.MONTH) + 1;
                            String mes;
                            if (mm < 10) {
                                mes = "0" + String.valueOf(mm);
                            } else {
                                mes = String.valueOf(mm);
                            }
                            String FechaActual = String.valueOf(yy) + "-" + mes + "-" + today.get(Calendar.DAY_OF_MONTH);
                            tvFechaInicio.setText(FechaActual);
                            tvFechaFin.setText(FechaActual);

                        }
                    }
                });
                // The custom option clears both dates and shows the range icon. Until a range is
                // picked the dates stay empty, so a search then needs a dispatch number.
                rbPersonalizado.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            ivFechas.setVisibility(View.VISIBLE);
                            tvFechaInicio.setText("");
                            tvFechaFin.setText("");

                        }
                    }
                });
                ivFechas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.preventTwoClick(view);
                        Calendar now = Calendar.getInstance();
                        // now.get(Calendar.MONTH) is zero-based, which matches onDateSet adding 1
                        // to monthOfYear. This fragment receives the chosen range.
                        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                                PlaceholderFragment.this,
                                now.get(Calendar.YEAR),
                                now.get(Calendar.MONTH),
                                now.get(Calendar.DAY_OF_MONTH)
                        );
                        // The picker is shown with the activity's framework FragmentManager from
                        // getFragmentManager(), not the support manager that holds the pages.
                        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
                    }
                });
                cbNumDesp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The number is cleared on every toggle, so after unchecking no hidden
                        // number is left to satisfy the search check.
                        tvNumDespacho.setText("");
                        if (isChecked) {
                            tvNumDespacho.setVisibility(View.VISIBLE);
                        } else {
                            tvNumDespacho.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                btBuscarHistorial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.preventTwoClick(view);
                        try {
                            // TipoFecha ends up non-null only when one of the three date options
                            // is checked.
                            String TipoFecha = null;
                            if (rbAyer.isChecked()) {
                                TipoFecha = "A";
                            } else if (rbHoy.isChecked()) {
                                TipoFecha = "H";
                            } else if (rbPersonalizado.isChecked()) {
                                TipoFecha = "P";
                            }

                            // A search runs when a date option is checked and both dates are
                            // filled, or when a dispatch number is entered. For example, custom
                            // chosen with no range picked and no number fails and opens
                            // ErrorActivity with "Datos incompletos".
                            if ((TipoFecha != null && !tvFechaInicio.getText().toString().isEmpty() && !tvFechaFin.getText().toString().isEmpty()) || (!tvNumDespacho.getText().toString().isEmpty())) {
                                resultsHistorialDespacho.clear();
                                // All three text values are passed even when empty. The task
                                // reports back through the callback below.
                                new HistorialDespachoTask(getContext(), tvFechaInicio.getText().toString(), tvFechaFin.getText().toString(), tvNumDespacho.getText().toString(), new UpdateAdapterListDespachoHistorial() {
                                    @Override
                                    public void UpdateAdapterListDespachoHistorial(ArrayList<ClsDespachoHistorial> list) {
                                        // clear() empties the old list object before the field is
                                        // pointed at the task's list, which
                                        // initTableHistorialDespacho then reads.
                                        resultsHistorialDespacho.clear();
                                        resultsHistorialDespacho = list;
                                        initTableHistorialDespacho();
                                    }
                                }).execute();
                            } else {
                                startActivity(new Intent(getContext(), ErrorActivity.class).putExtra("error", "Datos incompletos"));
                            }
                        } catch (Exception e) {
                            // Errors while starting the search show the exception message in a
                            // long toast.
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });

            } catch (Exception e) {
                Toast.makeText(getContext(), "Error: "+ e.getMessage(), Toast.LENGTH_LONG).show();
            }


            return rootView;
        }

        /**
         * Rebuilds the whole table from resultsHistorialDespacho on each arrival of results. It
         * adds five headers with ids 2 to 6, builds a fresh model and adapter, sets the listener,
         * and finally loads the model's data with setAllItems, replacing the previous adapter.
         */
        private void initTableHistorialDespacho() {
            headerModelHistorialDespacho.clear();
            ClsHeaderModel header2 = new ClsHeaderModel();
            header2.setId("2");
            header2.setColumnName("Número Factura");
            headerModelHistorialDespacho.add(header2);

            ClsHeaderModel header3 = new ClsHeaderModel();
            header3.setId("3");
            header3.setColumnName("Cant. Despachada");
            headerModelHistorialDespacho.add(header3);

            ClsHeaderModel header4 = new ClsHeaderModel();
            header4.setId("4");
            header4.setColumnName("Cant. Total");
            headerModelHistorialDespacho.add(header4);

            ClsHeaderModel header5 = new ClsHeaderModel();
            header5.setId("5");
            header5.setColumnName("Cant. Items");
            headerModelHistorialDespacho.add(header5);

            ClsHeaderModel header6 = new ClsHeaderModel();
            header6.setId("6");
            header6.setColumnName("Imprimir");
            headerModelHistorialDespacho.add(header6);

            // The model takes the current results and headers, and the adapter reads its data from
            // this model.
            tableModerHistorialDespacho = new TableViewModel_HistorialDespachoView(getContext(), resultsHistorialDespacho, headerModelHistorialDespacho);
            tableAdapterHistorialDespacho = new TableViewAdapter_HistorialDespachoView(getContext(), tableModerHistorialDespacho);
            tbHistorial.setAdapter(tableAdapterHistorialDespacho);

            // The listener's callback receives a dispatch number. It opens PdfViewActivity with a
            // URL ending in factura/<number>/A and the title "Despacho # <number>".
            tbHistorial.setTableViewListener(new TableViewListener_HistorialDespachoView(tbHistorial, new UpdateApdaterWithParameter() {
                @Override
                public void updateAdapter(String numDespacho) {
                    try {
                        String url = com.renrovia.geosystem.WebServiceHelper.Helper.URL_VERIFY + "factura/" + numDespacho + "/A";
                        startActivity(new Intent(getContext(), PdfViewActivity.class).putExtra("url", url).putExtra("FileName", "Despacho # " + numDespacho));
                    } catch (Exception e) {
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }));

            // Loads the model's column headers, row headers and cells into the adapter attached
            // above.
            tableAdapterHistorialDespacho.setAllItems(tableModerHistorialDespacho.getColumnHeaderList(),
                    tableModerHistorialDespacho.getRowHeaderList(),
                    tableModerHistorialDespacho.getCellList());

        }

        /**
         * Called by the range picker with zero-based months for both ends. Each end is formatted
         * as year-MM-dd with month and day padded to two digits; for example, monthOfYear 0 and
         * dayOfMonth 7 give 01 and 07. Start and end go into the two date fields.
         */
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {

            String strMonth;
            int shMonth = monthOfYear + 1;
            int shMonthEnd = monthOfYearEnd + 1;
            String strMonthEnd;


            if (shMonth < 10) {
                strMonth = "0" + String.valueOf(shMonth);
            } else {
                strMonth = String.valueOf(shMonth);
            }
            if (shMonthEnd < 10) {
                strMonthEnd = "0" + String.valueOf(shMonthEnd);
            } else {
                strMonthEnd = String.valueOf(shMonthEnd);
            }

            String strDay;

            String strDayEnd;
            if (dayOfMonth < 10) {
                strDay = "0" + String.valueOf(dayOfMonth);
            } else {
                strDay = String.valueOf(dayOfMonth);
            }
            if (dayOfMonthEnd < 10) {
                strDayEnd = "0" + String.valueOf(dayOfMonthEnd);
            } else {
                strDayEnd = String.valueOf(dayOfMonthEnd);
            }


            String date = String.valueOf(year) + "-" + strMonth + "-" + strDay;
            String dateEnd = String.valueOf(yearEnd) + "-" + strMonthEnd + "-" + strDayEnd;
            tvFechaInicio.setText(date);
            tvFechaFin.setText(dateEnd);

        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            try {
                unbinder1.unbind();
            } catch (Exception ignored) {
            }
        }

        @Override
        public void updateAdapter() {
            onResume();
        }
    }
}
