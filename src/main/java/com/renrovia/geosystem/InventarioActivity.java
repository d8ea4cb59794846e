/*
 * Shows the history of inventory counts for the branch and warehouse stored in preferences,
 * filtered by a date range and optionally by an inventory number. The activity hosts a one-page
 * ViewPager whose fragment binds its views, reads the preferences and wires listeners that fill
 * the date fields. On search, the fragment starts BusquedadInventarioTask with the dates, the
 * number and the code prefixes of the branch and warehouse texts. The task's callback replaces the
 * fragment's result list and calls initTable, which rebuilds the TableView's headers, model and
 * adapter. onDateSet receives the custom range chosen in the picker.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.renrovia.geosystem.AsyncTasks.BusquedadInventarioTask;
import com.renrovia.geosystem.Clases.ClsHeaderModel;
import com.renrovia.geosystem.Clases.ClsInventario;
import com.renrovia.geosystem.Interfaces.UpdateAdaptersArrayList;
import com.renrovia.geosystem.TableView.TableViewAdapter_InventarioHistorial;
import com.renrovia.geosystem.TableView.TableViewListener_InventarioHistorial;
import com.renrovia.geosystem.TableView.TableViewModel_InventarioHistorial;
import com.renrovia.geosystem.Utils.Utils;

import custom_font.MyEditText;
import custom_font.MyTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

/**
 * The activity only sets up tabs, the pager and key handling; all search logic lives in
 * PlaceholderFragment.
 */
public class InventarioActivity extends AppCompatActivity {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventario);
        ButterKnife.bind(this);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // The listeners are registered in both directions, so swiping moves the selected tab and
        // tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // Keeps the soft keyboard hidden whenever this window gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A key event counts as physical when its InputDevice is not virtual. If getDevice()
        // returns null, the call throws, and the empty catch leaves the flag false, so the event
        // goes through normal dispatch.
        boolean isFromBTScanner = false;
        try {

            if (!event.getDevice().isVirtual()) {
                isFromBTScanner = true;
            }
        } catch (Exception e) { }

        if (isFromBTScanner) {

            // Returning false without calling super keeps physical key events from reaching any
            // view of the activity, so hardware keys cannot type into the fields; events from
            // virtual devices follow the normal dispatch.
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }

    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions are zero-based, so the only page, at position 0, gets section number 1.
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Only position 0 is ever requested.
            return 1;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

        private static final String ARG_SECTION_NUMBER = "section_number";

        //VARIABLES DE VISTAS VISTAS
        @BindView(R.id.tv_Sucursal)
        MyTextView tvSucursal;
        @BindView(R.id.tv_Bodega)
        MyTextView tvBodega;
        @BindView(R.id.cbNumInv)
        CheckBox cbNumInv;
        @BindView(R.id.tvNumInv)
        MyEditText tvNumInv;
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
        @BindView(R.id.bt_BuscarHistorial)
        Button btBuscarHistorial;
        @BindView(R.id.tb_Historial)
        TableView tbHistorial;

        /**
         * Set by ButterKnife.bind in onCreateView and used in onDestroyView to clear the view
         * fields; it stays null if binding never ran.
         */
        Unbinder unbinder;

        private String grupoSeleccionado = "";

        /**
         * Rows shown in the table. The task callback swaps in a new list before initTable builds
         * the model from it.
         */
        private ArrayList<ClsInventario> resultsInventario = new ArrayList<>();

        //Creacion e implementaciones de la table-View
        private ArrayList<ClsHeaderModel> headerModel = new ArrayList();


        /* Our adapter that make the link between the Table data and the TableView. */
        private AbstractTableAdapter mTableViewAdapter;

        /* The TableView model. */
        private TableViewModel_InventarioHistorial mTableViewModel;


        /**
         * Passes the section number through the arguments Bundle so it survives when the fragment
         * is re-created.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {

            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


            View rootView = null;

            try {
                getArguments().getInt(ARG_SECTION_NUMBER);

                rootView = inflater.inflate(R.layout.fragment_historial_inventario, container, false);
                // Binding must follow inflation, because every view field used below is filled
                // from rootView here.
                unbinder = ButterKnife.bind(this, rootView);

                //Buscamos los datos que debemos mostrar de nuestro preferencias

                SharedPreferences preferencias = getContext().getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);

                //Sucursal y bodega
                String nomSucursal = preferencias.getString("sucursalInv", null);
                String nomBodega = preferencias.getString("bodegaInv", null);

                // If either preference is missing, the host activity is finished, but the setup
                // below still runs on the bound views.
                if (nomSucursal == null || nomBodega == null) {
                    Toast.makeText(getContext(), "No selecciono una sucursal y/o bodega", Toast.LENGTH_SHORT).show();

                    Objects.requireNonNull(getActivity()).finish();
                } else {
                    tvSucursal.setText(nomSucursal);
                    tvBodega.setText(nomBodega);

                }

                //Primeramente el tvNumeroInv debe de ser invisible
                tvNumInv.setVisibility(View.INVISIBLE);

                //Las teclas de dispositivos físicos se consumen sin llegar al campo
                tvNumInv.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {

                        try {

                            // Returning true consumes keys from non-virtual devices so they never
                            // reach the field. If the device lookup throws, returning false lets
                            // the key through.
                            return !event.getDevice().isVirtual();
                        } catch (Exception e) {
                            return false;
                        }
                    }
                });

                //Tambien el ivFechas debe de ser invisible

                ivFechas.setVisibility(View.INVISIBLE);


                //Ahora se le añaden los eventos

                rbHoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Choosing today hides the picker icon and writes the current day into
                        // both date fields in the form year-month-day.
                        if (isChecked) {
                            //Ocultamos el selector de fechas

                            ivFechas.setVisibility(View.INVISIBLE);

                            //Limpiamos las fechas también
                            tvFechaInicio.setText("");
                            tvFechaFin.setText("");

                            //Obtenemos el valor de la fecha actual
                            Calendar calendar = Calendar.getInstance();

                            int yyyy = calendar.get(Calendar.YEAR);
                            // Calendar.MONTH is zero-based, so 1 is added: month 0 becomes 1,
                            // which the padding below turns into "01".
                            int mm = calendar.get(Calendar.MONTH) + 1;
                            int dd = calendar.get(Calendar.DAY_OF_MONTH);

                            String month, day;

                            // Zero-padding keeps the text at a fixed width: month 3 gives "03",
                            // while day 12 stays "12".
                            if (mm < 10) {
                                month = "0" + String.valueOf(mm);
                            } else {
                                month = String.valueOf(mm);
                            }

                            if (dd < 10) {
                                day = "0" + String.valueOf(dd);
                            } else {
                                day = String.valueOf(dd);
                            }

                            String fecha = yyyy + "-" + month + "-" + day;

                            // Start and end receive the same value.
                            tvFechaInicio.setText(fecha);
                            tvFechaFin.setText(fecha);

                        }
                    }
                });
                rbAyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (isChecked) {
                            //Ocultamos el selector de fechas

                            ivFechas.setVisibility(View.INVISIBLE);

                            //Limpiamos las fechas también
                            tvFechaInicio.setText("");
                            tvFechaFin.setText("");

                            //Obtenemos el valor de la fecha de ayer
                            Calendar calendar = Calendar.getInstance();
                            // Subtracting a day through Calendar rolls the month and year back as
                            // needed, so on the first of a month this yields the previous month's
                            // last day.
                            calendar.add(Calendar.DAY_OF_MONTH, -1);

                            int yyyy = calendar.get(Calendar.YEAR);
                            int mm = calendar.get(Calendar.MONTH) + 1;
                            int dd = calendar.get(Calendar.DAY_OF_MONTH);

                            String month, day;

                            if (mm < 10) {
                                month = "0" + String.valueOf(mm);
                            } else {
                                month = String.valueOf(mm);
                            }

                            if (dd < 10) {
                                day = "0" + String.valueOf(dd);
                            } else {
                                day = String.valueOf(dd);
                            }

                            String fecha = yyyy + "-" + month + "-" + day;

                            tvFechaInicio.setText(fecha);
                            tvFechaFin.setText(fecha);

                        }
                    }
                });
                rbPersonalizado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // The custom option shows the picker icon and empties both fields, which
                        // stay empty until onDateSet fills them. A search made before a range is
                        // picked therefore fails the date check unless an inventory number is
                        // entered.
                        if (isChecked) {
                            //Hacemos visible el selector de fechas

                            ivFechas.setVisibility(View.VISIBLE);

                            //Limpiamos las fechas también
                            tvFechaInicio.setText("");
                            tvFechaFin.setText("");
                        }
                    }
                });
                ivFechas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Utils.preventTwoClick(v);

                        Calendar calendar = Calendar.getInstance();

                        // The picker opens on today's date and reports the chosen range to this
                        // fragment's onDateSet, because the fragment implements OnDateSetListener.
                        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(PlaceholderFragment.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        // The dialog is shown through the activity's platform FragmentManager
                        // rather than the support manager that the fragment itself uses.
                        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
                    }
                });

                cbNumInv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // The field is emptied on every toggle. Unchecking therefore also removes
                        // any number from the search, since the search condition tests only the
                        // field's text.
                        tvNumInv.setText("");

                        if (isChecked) {
                            tvNumInv.setVisibility(View.VISIBLE);
                        } else {
                            tvNumInv.setVisibility(View.INVISIBLE);
                        }
                    }
                });

                //El botón de buscar
                btBuscarHistorial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {


                            //Validamos que exista al menos un filtro seleccionado
                            Utils.preventTwoClick(v);

                            // filtro stays null when no date option is checked.
                            String filtro = null;

                            if (rbAyer.isChecked()) {
                                filtro = "A";
                            } else if (rbHoy.isChecked()) {
                                filtro = "H";
                            } else if (rbPersonalizado.isChecked()) {
                                filtro = "P";
                            }

                            // && binds tighter than ||, so the search runs either when a date
                            // option is checked and both dates are filled, or when the number
                            // field has text, whatever the dates. For example, with no option
                            // checked and "15" entered, a search still starts.
                            if ((filtro != null) && (!tvFechaInicio.getText().toString().isEmpty() && !tvFechaFin.getText().toString().isEmpty()) || !tvNumInv.getText().toString().isEmpty()) {

                                resultsInventario.clear();

                                // Branch and warehouse are sent as the text before the first " -
                                // ": "01 - X" yields "01", and text without that separator is sent
                                // whole. The dates and the number are sent exactly as displayed,
                                // possibly empty.
                                final BusquedadInventarioTask inventarioTask = new BusquedadInventarioTask(getContext(), tvFechaInicio.getText().toString(), tvFechaFin.getText().toString(), tvNumInv.getText().toString(), tvSucursal.getText().toString().split(" - ")[0], tvBodega.getText().toString().split(" - ")[0], new UpdateAdaptersArrayList() {
                                    @Override
                                    public void UpdateAdaptersArrayList(ArrayList<ClsInventario> resultsInventario) {

                                        // The callback replaces the fragment's list with the one
                                        // the task produced. Clearing first empties the old list
                                        // for any other holder still referencing it.
                                        PlaceholderFragment.this.resultsInventario.clear();
                                        PlaceholderFragment.this.resultsInventario = resultsInventario;

                                        // initTable rebuilds the table from the new list and
                                        // returns early if the views were already unbound.
                                        initTable();

                                    }
                                });
                                inventarioTask.execute();


                            } else {
                                // Incomplete filters open ErrorActivity with a fixed message
                                // rather than showing a Toast.
                                Intent errorIntent = new Intent(getContext(), ErrorActivity.class).putExtra("error", "Datos incompletos");
                                startActivity(errorIntent);
                            }
                        } catch (Exception e) {
                            // Any exception while reading the fields or starting the task is
                            // reported through ErrorActivity with its message.
                            Intent errorIntent = new Intent(getContext(), ErrorActivity.class).putExtra("error", e.getMessage());
                            startActivity(errorIntent);

                        }

                    }
                });

            } catch (Exception e) {
                // Any setup failure, including a missing argument Bundle or context, is shown as a
                // Toast. rootView is returned as far as it got, which is null if inflation failed.
                Toast.makeText(getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }

            return rootView;
        }

        /**
         * Receives the start and end of the custom range and writes both in the form
         * year-month-day. The picker's months are zero-based like Calendar's, so month 11 with day
         * 5 becomes "12" and "05".
         */
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day, int yearEnd, int monthEnd, int dayEnd) {

            String month1, day1;

            int mont = month + 1;
            int monthE = monthEnd + 1;

            if (mont < 10) {
                month1 = "0" + String.valueOf(mont);
            } else {
                month1 = String.valueOf(mont);
            }

            if (day < 10) {
                day1 = "0" + String.valueOf(day);
            } else {
                day1 = String.valueOf(day);
            }

            String monthE1, dayE1;

            if (monthE < 10) {
                monthE1 = "0" + String.valueOf(monthE);
            } else {
                monthE1 = String.valueOf(monthE);
            }

            if (dayEnd < 10) {
                dayE1 = "0" + String.valueOf(dayEnd);
            } else {
                dayE1 = String.valueOf(dayEnd);
            }

            String fechaInicial = String.valueOf(year) + "-" + month1 + "-" + day1;

            String fechaFinal = String.valueOf(yearEnd) + "-" + monthE1 + "-" + dayE1;

            tvFechaInicio.setText(fechaInicial);
            tvFechaFin.setText(fechaFinal);

        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();

            try {
                // unbinder is null if onCreateView failed before binding, and unbind throws on a
                // second call. Both cases are swallowed here, so neither escapes onDestroyView.
                this.unbinder.unbind();
            } catch (Exception e) {

            }
        }

        /**
         * Rebuilds the whole table on each call: it sets fixed headers, builds a new model over
         * resultsInventario and a new adapter, then pushes the model's column headers, row headers
         * and cells into the adapter.
         */
        private void initTable() {

            // tbHistorial is null once onDestroyView has unbound the views, or if the layout lacks
            // it; a late task result is then ignored.
            if (tbHistorial == null) {
                return;
            }

            // The headers are cleared first because the list is a field and each call appends
            // eight new ones.
            headerModel.clear();
            //Obtenemos las celdas posicionadas
            ClsHeaderModel headerSucursal = new ClsHeaderModel();
            headerSucursal.setId("1");
            headerSucursal.setColumnName("Sucursal");

            headerModel.add(headerSucursal);

            ClsHeaderModel headerBodega = new ClsHeaderModel();
            headerBodega.setId("2");
            headerBodega.setColumnName("Bodega");

            headerModel.add(headerBodega);

            ClsHeaderModel headerNumInv = new ClsHeaderModel();
            // The id strings are set as given and do not follow the adding order: "# Inv." is
            // added third with id "22".
            headerNumInv.setId("22");
            headerNumInv.setColumnName("# Inv.");

            headerModel.add(headerNumInv);

            ClsHeaderModel headerCodProd = new ClsHeaderModel();
            headerCodProd.setId("3");
            headerCodProd.setColumnName("CodProd");

            headerModel.add(headerCodProd);

            ClsHeaderModel headerProducto = new ClsHeaderModel();
            headerProducto.setId("4");
            headerProducto.setColumnName("Producto");

            headerModel.add(headerProducto);

            ClsHeaderModel headerLaboratorio = new ClsHeaderModel();
            headerLaboratorio.setId("5");
            headerLaboratorio.setColumnName("Laboratorio");

            headerModel.add(headerLaboratorio);

            ClsHeaderModel headerConteo = new ClsHeaderModel();
            headerConteo.setId("6");
            headerConteo.setColumnName("Conteo");

            headerModel.add(headerConteo);

            ClsHeaderModel headerStock = new ClsHeaderModel();
            headerStock.setId("7");
            headerStock.setColumnName("Stock");

            headerModel.add(headerStock);

            // Create TableView View model class  to group view models of TableView
            mTableViewModel = new TableViewModel_InventarioHistorial(getContext(), resultsInventario, headerModel);

            // Create TableView Adapter
            mTableViewAdapter = new TableViewAdapter_InventarioHistorial(getContext(), mTableViewModel);
            // Each search sets a new adapter, replacing the previous one together with its data.
            tbHistorial.setAdapter(mTableViewAdapter);
            tbHistorial.setTableViewListener(new TableViewListener_InventarioHistorial(tbHistorial));

            // Load the data to the TableView
            mTableViewAdapter.setAllItems(mTableViewModel.getColumnHeaderList(), mTableViewModel.getRowHeaderList(), mTableViewModel.getCellList());

        }
    }
}
