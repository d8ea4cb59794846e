/*
 * Shows orders in two swipeable tabs. The first tab lists order states from the local DataSource.
 * The second tab searches order history by date filter and client. The activity reads id_cliente,
 * id_visita and visitaFinalizar from its launching Intent. SectionsPagerAdapter passes them to
 * each page as arguments of a PlaceholderFragment, which reads them back in onCreateView and
 * inflates one of two layouts by section number. Lists are refreshed by UpdatePedidos and
 * UpdateAdapterHistorico, which reopen the DataSource, query it and replace the RecyclerView
 * adapter; background tasks call them back through the UpdateAdapters and UpdateAdaptersHistorico
 * interfaces.
 */
package com.renrovia.geosystem;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.google.android.material.tabs.TabLayout;
import com.renrovia.geosystem.AdaptersLists.AdapterEstadosPedido;
import com.renrovia.geosystem.AdaptersLists.AdapterHistoricoPedido;
import com.renrovia.geosystem.AsyncTasks.HistorialPedidosTask;
import com.renrovia.geosystem.AsyncTasks.PedidosTask;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.Interfaces.UpdateAdaptersHistorico;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.Utils.Utils;
import com.searchSpinnerRenrovia.SearchableSpinner;

import java.util.ArrayList;
import java.util.Calendar;

public class HistorialPedidoActivity extends AppCompatActivity {
    /**
     * Built once in onCreate; getItem reads the activity's current id fields each time a page is
     * created.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Both hold "" rather than null when the Intent lacks them, because getString with a default
     * returns the default for a missing or null value; the fragments rely on this when they call
     * equals on them.
     */
    private String id_visita, id_cliente;
    /**
     * Stays false unless the Intent sets it. When true, the first tab's button sends every order
     * instead of refreshing the list.
     */
    boolean visitaFinalizar  ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historial_pedido);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Defaults are set before the extras are read, so a launch without extras shows the
        // unfiltered order-state list.
        id_visita = "";
        id_cliente = "";
        visitaFinalizar = false;
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            id_cliente = extra.getString("id_cliente", "");
            id_visita = extra.getString("id_visita", "");
            visitaFinalizar  = extra.getBoolean("visitaFinalizar");
        }
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        toolbar.setTitle("Pedidos");
        mViewPager =  findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // The two listeners link tabs and pager both ways: swiping selects the matching tab, and
        // tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }


    @Override
    public boolean onCreateOptionsMenu (Menu menu){
        getMenuInflater().inflate(R.menu.pedido, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens the order screen and finishes this one, so pressing back from there does not
        // return to this list.
        if (id == R.id.action_pedido) {
            Intent PedidoIntent = new Intent(getApplicationContext(), PedidoActivity.class);
            startActivity(PedidoIntent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner, not static, so getItem can read id_visita, id_cliente and visitaFinalizar from the
     * enclosing activity.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Pager positions are zero-based and sections one-based: position 0 gives section 1
            // (order states), and position 1 gives section 2 (history).
            return PlaceholderFragment.newInstance(position + 1, id_visita,id_cliente,visitaFinalizar);
        }

        @Override
        public int getCount() {
            // Exactly two pages, so getItem only ever sees positions 0 and 1.
            return 2;
        }
    }


    /**
     * One class serves both tabs. Its arguments decide which layout is inflated, and only the
     * views of that section are assigned. It acts as date-range listener and as UpdateAdapters
     * callback for the order-state adapter.
     */
    public static class PlaceholderFragment extends Fragment implements DatePickerDialog.OnDateSetListener, UpdateAdapters {
        /**
         * Assigned only in section 1. UpdatePedidos writes to it, so it must only run in a section
         * 1 fragment.
         */
        private RecyclerView rv;
        private static final String ARG_SECTION_NUMBER = "section_number";
        private static final String ARG_SECTION_VISITA_ID = "visita_id";
        private static final String ARG_SECTION_CLIENTE_ID = "cliente_id";
        private static final String ARG_SECTION_VISITA_FINALIZAR = "visita_finalizar";

        /**
         * Assigned only in section 2, where UpdateAdapterHistorico fills it.
         */
        private RecyclerView rv_historico;
        private TextView tv_FechaInicio, tv_FechaFin;
        private String visita_id, cliente_id;
        private boolean visitaFinalizar = false;


        /**
         * Values go into the arguments bundle rather than fields, so a fragment recreated by the
         * framework still gets them through getArguments.
         */
        public static PlaceholderFragment newInstance(int sectionNumber, String visita_id,String cliente_id,boolean visitaFinalizar) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            args.putString(ARG_SECTION_VISITA_ID, visita_id);
            args.putString(ARG_SECTION_CLIENTE_ID, cliente_id);
            args.putBoolean(ARG_SECTION_VISITA_FINALIZAR,visitaFinalizar);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView = null;
            try {
                // Arguments are read on every onCreateView, so fields are restored after the view
                // is recreated.
                int section = getArguments().getInt(ARG_SECTION_NUMBER);
                visita_id = getArguments().getString(ARG_SECTION_VISITA_ID);
                cliente_id = getArguments().getString(ARG_SECTION_CLIENTE_ID);
                visitaFinalizar  = getArguments().getBoolean(ARG_SECTION_VISITA_FINALIZAR);
                if (section == 1) {
                    rootView = inflater.inflate(R.layout.fragment_estados_pedido, container, false);
                    rv = rootView.findViewById(R.id.rv_EstadosPedidos);
                    rv.setHasFixedSize(true);
                    Button btActualizarPedido = rootView.findViewById(R.id.bt_ActualizarPedido);
                    LinearLayoutManager llm = new LinearLayoutManager(rootView.getContext());
                    rv.setLayoutManager(llm);
                    DataSource db = new DataSource(getContext());
                    db.Open();
                    db.Close();
                    // Fills the list at creation, using the visit or client filter chosen in
                    // UpdatePedidos.
                    UpdatePedidos();
                    // In finalize mode the same button changes label and colour and, in the click
                    // handler, switches from refreshing to sending everything.
                    if (visitaFinalizar){
                        btActualizarPedido.setText("ENVIAR TODO");
                        btActualizarPedido.setTextColor(Color.WHITE);
                        btActualizarPedido.setBackgroundColor(Color.RED);
                    }
                    btActualizarPedido.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.preventTwoClick(v);
                            if (!visitaFinalizar){
                                UpdatePedidos();
                                Toast.makeText(v.getContext(), "Actualizado", Toast.LENGTH_SHORT).show();
                            }
                            else{
                                // Sending is irreversible from here, so a confirmation dialog with
                                // Si/No comes first.
                                SweetAlertDialog sd = new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE);
                                sd.setTitleText("Enviar Todos?")
                                         .setContentText("Se enviaran todos los pedidos a la Raíz")
                                         .setConfirmText("Si")
                                         .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                             @Override
                                             public void onClick(final SweetAlertDialog sDialog) {
                                                 try {
                                                     // The dialog is dismissed before the task starts,
                                                     // but the same dialog object is still handed to
                                                     // PedidosTask.
                                                     sDialog
                                                             .dismissWithAnimation();


                                                     // Passes visita_id, the dialog and a callback that
                                                     // reloads the order-state list through
                                                     // UpdatePedidos, plus the flags true and "N".
                                                     PedidosTask pedidosTask = new PedidosTask(sDialog.getContext(),
                                                             visita_id, sDialog, new UpdateAdapters() {
                                                         @Override
                                                         public void updateAdapter() {
                                                             UpdatePedidos();
                                                         }
                                                     }, true,"N");
                                                     pedidosTask.execute();
                                                 }catch (Exception ex){
                                                     // If creating or starting the task throws, the
                                                     // dialog is switched to an error type showing the
                                                     // exception message, with its confirm listener
                                                     // removed.
                                                     sDialog.setTitleText("Error!")
                                                     .setContentText(ex.getMessage())
                                                     .setConfirmText("OK")
                                                                     .setConfirmClickListener(null)
                                                             .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                                 }
                                             }
                                         })
                                         .setCancelText("No")
                                         .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                             @Override
                                             public void onClick(SweetAlertDialog sDialog) {
                                                 sDialog
                                                         .dismissWithAnimation();
                                             }
                                         })
                                         .show();
                            }
                        }
                    });
                } else {
                    // Section 2: history search with a day filter (today, yesterday or custom
                    // range) and a client spinner.
                    rootView = inflater.inflate(R.layout.fragment_historial_pedidos, container, false);
                    RadioButton rbHoy = rootView.findViewById(R.id.rb_Hoy);
                    RadioButton rbAyer = rootView.findViewById(R.id.rb_Ayer);
                    RadioButton rbPersonalizado = rootView.findViewById(R.id.rb_Personalizado);

                    SearchableSpinner sp_Clientes = rootView.findViewById(R.id.sp_Clientes);


                    final ImageView ivFecha = rootView.findViewById(R.id.iv_Fechas);
                    tv_FechaInicio = rootView.findViewById(R.id.tv_FechaInicio);
                    tv_FechaFin = rootView.findViewById(R.id.tv_FechaFin);

                    final RelativeLayout rl_Fechas = rootView.findViewById(R.id.rl_FechasPersonalizado);

                    Button btBuscarHistorial = rootView.findViewById(R.id.bt_BuscarHistorial);
                    rv_historico = (RecyclerView) rootView.findViewById(R.id.rv_HistorialPedidos);
                    rv_historico.setHasFixedSize(true);
                    LinearLayoutManager llm = new LinearLayoutManager(rootView.getContext());
                    rv_historico.setLayoutManager(llm);
                    // The custom date range stays hidden until "Personalizado" is checked.
                    rl_Fechas.setVisibility(View.INVISIBLE);

                    DataSource db = new DataSource(getContext());
                    db.Open();
                    ArrayList<String> lstClientes = new ArrayList<>();
                    ArrayList<String> lstClientesTodos = db.Select_Cliente_SPINNER(getContext());
                    lstClientes.add("Todos");
                    lstClientes.addAll(lstClientesTodos);
                    ArrayAdapter<String> clientesAdapter = new ArrayAdapter<String>(sp_Clientes.getContext(), android.R.layout.simple_spinner_item, lstClientes);
                    clientesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sp_Clientes.setAdapter(clientesAdapter);
                    db.Close();



                    // Only the checked transition acts: Hoy and Ayer hide the date range, and
                    // Personalizado shows it. Unchecking does nothing, because the group checks
                    // another button.
                    rbAyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked){
                                rl_Fechas.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                    rbHoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked){
                                rl_Fechas.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                    rbPersonalizado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked){
                                rl_Fechas.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // The picker opens at today's date, and PlaceholderFragment.this receives the
                    // chosen start and end in onDateSet.
                    ivFecha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            Calendar now = Calendar.getInstance();
                            DatePickerDialog dpd = DatePickerDialog.newInstance(
                                    PlaceholderFragment.this,
                                    now.get(Calendar.YEAR),
                                    now.get(Calendar.MONTH),
                                    now.get(Calendar.DAY_OF_MONTH)
                            );
                            dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");

                        }
                    });

                    btBuscarHistorial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Filter codes sent to the task: "A" for yesterday, "H" for today,
                                // "P" for the custom range. null means no radio button was
                                // checked.
                                String filtro = null;
                                if (rbAyer.isChecked()) {
                                    filtro = "A";
                                } else if (rbHoy.isChecked()) {
                                    filtro = "H";
                                }
                                else if (rbPersonalizado.isChecked()) {
                                    filtro = "P";
                                }

                                // With no filter chosen, the search is not started and
                                // ErrorActivity shows "Datos incompletos".
                                if (filtro == null) {
                                    startActivity(new Intent(getContext(), ErrorActivity.class).putExtra("error", "Datos incompletos"));
                                } else {
                                    DataSource db = new DataSource(getContext());
                                    db.Open();
                                    try {
                                    String cliente = "";

                                    // A client entry must have at least three parts separated by "
                                    // -- "; the third is sent as the client key. For example, "x
                                    // -- y -- z" yields "z". Fewer parts throw, and the outer
                                    // catch opens ErrorActivity.
                                    if (!sp_Clientes.getSelectedItem().toString().equals("Todos")){
                                        cliente = sp_Clientes.getSelectedItem().toString().split(" -- ")[2];
                                    }
                                    // The logged-in user id is read synchronously from the open
                                    // DataSource. The date texts are sent for every filter, not
                                    // only "P". When the task finishes, its callback reloads the
                                    // history list.
                                    HistorialPedidosTask historialPedidoTask = new HistorialPedidosTask(getContext(),
                                            db.Select_UsuarioLogin(getContext()).getId_UsuarioLogin(), filtro,
                                            tv_FechaInicio.getText().toString(), tv_FechaFin.getText().toString(), new UpdateAdaptersHistorico() {
                                        @Override
                                        public void updateAdapterHistorico() {
                                            UpdateAdapterHistorico();
                                        }
                                    }, cliente);
                                    historialPedidoTask.execute();
                                    } finally {
                                    db.Close();
                                    }
                                }
                            } catch (Exception ex) {
                                startActivity(new Intent(getContext(), ErrorActivity.class).putExtra("error", ex.getMessage()));
                            }
                        }
                    });

                }
            } catch (Exception ex) {
                // Any failure while building the view shows a toast. If it happens before or
                // during inflation, rootView is still null and the fragment gets no view.
                Toast.makeText(getContext(), "Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
            return rootView;
        }


        /**
         * Picks the query from the ids. If both are empty, all orders are listed. If cliente_id is
         * set, it filters by client with flag false, and this wins even when visita_id is also
         * set. Otherwise it filters by visit with flag true. The fragment is passed to the adapter
         * as its UpdateAdapters callback.
         */
        private void UpdatePedidos() {
            try {
                AdapterEstadosPedido adapter;
                DataSource db = new DataSource(getContext());
                db.Open();
                if (visita_id.equals("") && cliente_id.equals("")) {
                    adapter = new AdapterEstadosPedido(db.Select_PedidoConti(getContext()),this);
                    rv.setAdapter(adapter);
                }
                else if (!cliente_id.equals("")){
                    adapter = new AdapterEstadosPedido(db.Select_PedidoContiByVisitaId(getContext(),cliente_id,false),this);
                    rv.setAdapter(adapter);
                }
                else {
                    adapter = new AdapterEstadosPedido(db.Select_PedidoContiByVisitaId(getContext(),visita_id,true),this);
                    rv.setAdapter(adapter);
                }
                db.Close();

            } catch (Exception ex) {
                Toast.makeText(getContext(), "Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
            String date;
            String dateEnd;
            // The picker reports months zero-based, so each month is shifted to 1–12 before
            // formatting.
            monthOfYear += 1;
            monthOfYearEnd += 1;
            // Month and day are zero-padded to two digits. For example, month index 2 and day 5
            // become "-03-05" after the year.
            date = String.valueOf(year) + "-" + (monthOfYear < 10 ? "0" + String.valueOf(monthOfYear) : String.valueOf(monthOfYear)) + "-" + (dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth));
            dateEnd = String.valueOf(yearEnd) + "-" + (monthOfYearEnd < 10 ? "0" + String.valueOf(monthOfYearEnd) : String.valueOf(monthOfYearEnd)) + "-" + (dayOfMonthEnd < 10 ? "0" + String.valueOf(dayOfMonthEnd) : String.valueOf(dayOfMonthEnd));
            tv_FechaInicio.setText(date);
            tv_FechaFin.setText(dateEnd);
        }

        @Override
        public void updateAdapter() {
            UpdatePedidos();
        }

        /**
         * Passed to HistorialPedidosTask as its completion callback. It re-reads the history from
         * the local DataSource and replaces the adapter of rv_historico, so it must run only in
         * the section 2 fragment.
         */
        public void UpdateAdapterHistorico() {
            try {
                DataSource db = new DataSource(getContext());
                db.Open();
                AdapterHistoricoPedido adapter = new AdapterHistoricoPedido(db.Select_PedidoHistorial(getContext()));
                rv_historico.setAdapter(adapter);
                db.Close();
            } catch (Exception ex) {
                Toast.makeText(getContext(), "Error : " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
