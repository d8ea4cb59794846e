/*
 * Shows cobro records in two swipeable tabs backed by the local SQLite store reached through
 * DataSource, where every read opens the store, runs one Select call and closes it again. The
 * first tab lists the queued cobros, reloads them on demand, opens NuevoCobroActivity for a new
 * one and, after a confirmation dialog, hands the whole queue to CobrosGuardarTodoTask, which
 * refreshes the list through an UpdateAdapters callback. The second tab builds a history query
 * from a radio choice (today, yesterday or a custom range), optional dates and an optional client.
 * It starts HistorialCobrosTask and, when the task calls back, rebuilds the history list from the
 * store. The custom dates reach the search button through two shared TextViews that the date range
 * picker fills in. The activity also asks for a set of runtime permissions once its tabs are
 * wired.
 */
package com.renrovia.geosystem;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.google.android.material.tabs.TabLayout;
import com.renrovia.geosystem.AdaptersLists.AdapterCobrosCola;
import com.renrovia.geosystem.AdaptersLists.AdapterHistoricoCobros;
import com.renrovia.geosystem.AsyncTasks.CobrosGuardarTodoTask;
import com.renrovia.geosystem.AsyncTasks.HistorialCobrosTask;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.Interfaces.UpdateAdaptersHistorico;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.searchSpinnerRenrovia.SearchableSpinner;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Hosts the toolbar, the two-page ViewPager and the TabLayout, and asks for permissions on
 * creation.
 */
public class CobrosActivity extends AppCompatActivity{

    /**
     * The {@link androidx.viewpager.widget.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link androidx.fragment.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Request code sent with the permission request so a result callback can tell it apart from
     * other requests.
     */
    private static final int REQUEST_PERMISISON = 10;

    /**
     * Builds the pager first so the tab listeners below have an adapter to drive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cobros);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Cobros");
        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // Swiping pages moves the selected tab; the next line does the reverse, and without both
        // links tabs and pages would drift apart.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // Runs after the UI is set up; the request is asynchronous, so the tabs work whatever the
        // user answers.
        permisisos();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pedido, menu);
        // The pedido menu supplies the action_pedido item handled below.
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // Opens PedidoActivity and finishes this one, so Back from the new screen does not
            // return here; returning true marks the item as handled.
            case R.id.action_pedido:
                startActivity(new Intent(getApplicationContext(),PedidoActivity.class));
                finish();
                return true;
            default:

                // Any other item, including Home, goes to the default handling.
                return super.onOptionsItemSelected(item);

        }

    }
    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment implements DatePickerDialog.OnDateSetListener, UpdateAdapters {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        /**
         * rv belongs to the queue tab and rv_historial to the history tab; each fragment sets only
         * the one for its own section, and the other stays null.
         */
        private RecyclerView rv,rv_historial;
        /**
         * Written by onDateSet and read by the history search button, so they carry the chosen
         * range from the picker to the query; set only in the history tab.
         */
        private TextView tv_FechaInicio,tv_FechaFin;

        /**
         * The empty public constructor lets the framework recreate the fragment; its state comes
         * back only through the arguments bundle.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number goes in the arguments bundle rather than a field so that it
            // survives recreation of the fragment.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // With no arguments the section stays 0 and falls to the else branch, so the history
            // layout is shown.
            int section = 0;
            View rootView = null;
            if (this.getArguments() != null)
                section = getArguments().getInt(ARG_SECTION_NUMBER);
            // Any exception while inflating or loading data ends in the "Error al iniciar" toast,
            // and rootView keeps whatever value it had when the failure happened.
            try{
                if(section==1){
                    rootView = inflater.inflate(R.layout.fragment_cobros, container, false);
                    rv=(RecyclerView)rootView.findViewById(R.id.rv_Cobros);
                    // Item changes never resize the list, so the RecyclerView can skip a layout
                    // pass.
                    rv.setHasFixedSize(true);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(rootView.getContext());
                    rv.setLayoutManager(mLayoutManager);
                    // Loads the queue as soon as the tab is built, so the list is filled before
                    // the user taps refresh.
                    updateAdapter();
                    Button bt_ActualizarCobros = (Button)rootView.findViewById(R.id.bt_ActualizarCobros);
                    Button bt_NuevoCobro = (Button)rootView.findViewById(R.id.bt_NuevoCobro);
                    Button bt_EnviarTodo = (Button)rootView.findViewById(R.id.bt_EnviarTodo);
                    bt_ActualizarCobros.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateAdapter();
                        }
                    });
                    bt_NuevoCobro.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Empty ids with isEdit false tell NuevoCobroActivity to start a new
                            // cobro rather than edit one.
                            startActivity(new Intent(getContext(),NuevoCobroActivity.class)
                                    .putExtra("cobro_id","")
                                    .putExtra("isEdit",false)
                                    .putExtra("cliente_id","")
                            );
                        }
                    });

                    bt_EnviarTodo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            try{
                                final DataSource dataSource_Cola = new DataSource(getContext());
                                dataSource_Cola.Open();
                                // The confirmation dialog appears only when the queue has at least
                                // one cobro; with an empty queue the tap does nothing visible.
                                if(dataSource_Cola.Select_Cobros(getContext()).size()>0){
                                    new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("Desea enviar Todos los Cobros?")
                                            .setContentText("Se enviará los cobros a la Raiz")
                                            .setConfirmText("Si")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(final SweetAlertDialog sDialog) {
                                                    try{
                                                        // The task gets its own UpdateAdapters callback that
                                                        // rebuilds the queue list; inside it this refers to
                                                        // that callback, so the new adapter is bound to it
                                                        // rather than to the fragment. The same dialog is
                                                        // handed over so the task can work with it.
                                                        new CobrosGuardarTodoTask(getContext(),new UpdateAdapters() {
                                                            @Override
                                                            public void updateAdapter() {
                                                                try{
                                                                    DataSource dataSource = new DataSource(getContext());
                                                                    dataSource.Open();
                                                                    AdapterCobrosCola adapterCobrosCola = new AdapterCobrosCola(dataSource.Select_Cobros(getContext()),this);
                                                                    rv.setAdapter(adapterCobrosCola);
                                                                    dataSource.Close();
                                                                    Toast.makeText(getContext(),"Actualizado",Toast.LENGTH_SHORT).show();
                                                                }catch (Exception e){
                                                                    Toast.makeText(getContext(),"Error al traer cobros",Toast.LENGTH_SHORT).show();

                                                                }

                                                            }

                                                        },sDialog).execute();
                                                    }catch (Exception errorEnvio){
                                                        // If building or starting the task throws, the
                                                        // confirmation dialog turns into an error alert with
                                                        // an OK button and no confirm listener.
                                                        sDialog.setTitleText("Error!").setContentText("No se pudo enviar el cobro").setConfirmText("OK").setConfirmClickListener(null).changeAlertType(SweetAlertDialog.ERROR_TYPE);

                                                    }

                                                }
                                            })
                                            .setCancelText("No")
                                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    // Choosing No only closes the dialog; the queue
                                                    // stays as it is.
                                                    sDialog.dismissWithAnimation();
                                                }
                                            })
                                            .show();
                                }
                                // Runs as soon as show() returns, because the dialog does not
                                // block; the refresh callback opens a new DataSource of its own.
                                dataSource_Cola.Close();
                            }catch (Exception error){
                                // Errors from opening the store or reading the queue are shown in
                                // a toast with the exception message.
                                Toast.makeText(getContext(),"Error al enviar todo : "+error.getMessage(),Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                }

                else{
                    // Section 2, and any section other than 1, shows the history search form.
                    rootView = inflater.inflate(R.layout.fragment_historial_cobros, container, false);
                    rv_historial=(RecyclerView)rootView.findViewById(R.id.rv_HistorialCobros);
                    rv_historial.setHasFixedSize(true);
                    LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(rootView.getContext());
                    rv_historial.setLayoutManager(mLayoutManager2);

                    final RadioButton rb_Hoy = (RadioButton)rootView.findViewById(R.id.rb_Hoy);
                    final RadioButton rb_Ayer = (RadioButton)rootView.findViewById(R.id.rb_Ayer);
                    final RadioButton rb_Personalizado = (RadioButton)rootView.findViewById(R.id.rb_Personalizado);
                    final SearchableSpinner sp_Clientes = (SearchableSpinner)rootView.findViewById(R.id.sp_Clientes);
                    ImageView iv_Fechas = (ImageView)rootView.findViewById(R.id.iv_Fechas);
                    tv_FechaInicio=(TextView)rootView.findViewById(R.id.tv_FechaInicio);
                    tv_FechaFin=(TextView)rootView.findViewById(R.id.tv_FechaFin);
                    final RelativeLayout rl_Fechas = (RelativeLayout)rootView.findViewById(R.id.rl_FechasPersonalizado);
                    final Button bt_BuscarHistorial= (Button) rootView.findViewById(R.id.bt_BuscarHistorial);
                    // The custom date panel stays hidden until Personalizado is chosen.
                    rl_Fechas.setVisibility(View.INVISIBLE);
                    // Only a newly checked button reacts; Ayer and Hoy hide the date panel and
                    // Personalizado shows it, so the unchecked event can be ignored.
                    rb_Ayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(isChecked)rl_Fechas.setVisibility(View.INVISIBLE);
                        }
                    });
                    rb_Hoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(isChecked)rl_Fechas.setVisibility(View.INVISIBLE);
                        }
                    });
                    rb_Personalizado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(isChecked)rl_Fechas.setVisibility(View.VISIBLE);
                        }
                    });
                    // Opens a range picker starting on today's date; the fragment is the listener,
                    // so the chosen range arrives in onDateSet.
                    iv_Fechas.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Calendar now = Calendar.getInstance();
                            DatePickerDialog dpd = DatePickerDialog.newInstance(
                                    PlaceholderFragment.this,
                                    now.get(Calendar.YEAR),
                                    now.get(Calendar.MONTH),
                                    now.get(Calendar.DAY_OF_MONTH)
                            );
                            // The picker is shown through the activity's platform fragment
                            // manager, not the support one.
                            dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
                        }
                    });
                    // Fills the client spinner from the local store once, when the view is built.
                    DataSource dataSource = new DataSource(getContext());
                    dataSource.Open();

                    final ArrayList<String> listaSpinner = new ArrayList<>();
                    ArrayList<String> listClientes = dataSource.Select_Cliente_SPINNER(getContext());

                    listaSpinner.add("Todos");
                    listaSpinner.addAll(listClientes);
                    ArrayAdapter<String> t = new ArrayAdapter<String>(sp_Clientes.getContext(), android.R.layout.simple_spinner_item, listaSpinner);
                    t.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sp_Clientes.setAdapter(t);
                    dataSource.Close();

                    // Maps the checked radio to a type code: Ayer gives "A", Hoy gives "H" and
                    // Personalizado gives "P". With none checked, ErrorActivity opens with "Datos
                    // incompletos" and no task starts.
                    bt_BuscarHistorial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DataSource dataSource1 = null;
                            try{
                                String tipo = null;
                                if (rb_Ayer.isChecked())tipo="A";
                                else if(rb_Hoy.isChecked())tipo="H";
                                else if(rb_Personalizado.isChecked())tipo="P";
                                if(tipo==null){
                                    startActivity(new Intent(getContext(),ErrorActivity.class)
                                            .putExtra("error","Datos incompletos")
                                    );
                                }else{
                                    dataSource1 = new DataSource(getContext());
                                    dataSource1.Open();
                                    // The client id is the third field of the spinner entry
                                    String cliente_id = "";
                                    // For example, an entry "a -- b -- 42" gives cliente_id "42".
                                    // An entry with fewer than three parts throws, and the catch
                                    // below opens ErrorActivity with that exception's message.
                                    if(!sp_Clientes.getSelectedItem().toString().equals("Todos"))cliente_id=sp_Clientes.getSelectedItem().toString().split(" -- ")[2];
                                    // Both date texts are sent for every type; before the picker
                                    // is used they still hold the layout's initial text.
                                    new HistorialCobrosTask(getContext(),tipo,
                                            tv_FechaInicio.getText().toString(),
                                            tv_FechaFin.getText().toString(),
                                            new UpdateAdaptersHistorico() {
                                                @Override
                                                public void updateAdapterHistorico() {
                                                    // When the task reports back, the history list is
                                                    // rebuilt from the local store.
                                                    UpdateCobrosHistorial();
                                                }
                                            },cliente_id).execute();
                                }

                            }catch (Exception error){
                                startActivity(new Intent(getContext(),ErrorActivity.class)
                                        .putExtra("error",error.getMessage())
                                );
                            }finally {
                                // Closes the store only if it was opened, so the path with no type
                                // chosen and a failure before opening both skip Close.
                                if (dataSource1 != null) {
                                    dataSource1.Close();
                                }
                            }
                        }
                    });
                }

            }catch (Exception e){
                Toast.makeText(getContext(),"Error al iniciar",Toast.LENGTH_SHORT).show();
            }

            return rootView;
        }

        /**
         * The picker gives 0-based months, so one is added, and months and days below 10 get a
         * leading zero. For example, monthOfYear 2 and dayOfMonth 5 give the text "-03-05" after
         * the year.
         */
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
            int monthSelected=monthOfYear+1;
            int monthSelectedEnd=monthOfYearEnd+1;
            String fechaInicio=String.valueOf(year)+"-"+(monthSelected < 10 ? "0"+String.valueOf(monthSelected) : String.valueOf(monthSelected))+"-"+ ((dayOfMonth < 10) ?"0"+String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth));
            String fechaFin=String.valueOf(yearEnd)+"-"+(monthSelectedEnd < 10 ? "0"+String.valueOf(monthSelectedEnd) : String.valueOf(monthSelectedEnd))+"-"+ ((dayOfMonthEnd < 10) ?"0"+String.valueOf(dayOfMonthEnd) : String.valueOf(dayOfMonthEnd));
            tv_FechaInicio.setText(fechaInicio);
            tv_FechaFin.setText(fechaFin);
        }

        /**
         * Called when the queue tab is built, when the refresh button is tapped, and through the
         * adapter, which receives this fragment as its UpdateAdapters. Any failure shows "Error al
         * traer cobros" instead of changing the list.
         */
        @Override
        public void updateAdapter() {
            try{
                DataSource dataSource = new DataSource(getContext());
                dataSource.Open();
                AdapterCobrosCola adapterCobrosCola = new AdapterCobrosCola(dataSource.Select_Cobros(getContext()),this);
                rv.setAdapter(adapterCobrosCola);
                dataSource.Close();
                Toast.makeText(getContext(),"Actualizado",Toast.LENGTH_SHORT).show();

            }catch (Exception e){
                Toast.makeText(getContext(),"Error al traer cobros",Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * Reads the stored history into a new adapter whose callback calls this method again, so
         * an action inside the list can trigger another reload.
         */
        private void UpdateCobrosHistorial(){
            try {
                DataSource dataSource = new DataSource(getContext());
                dataSource.Open();
                AdapterHistoricoCobros adapterHistoricoCobros = new AdapterHistoricoCobros(dataSource.Select_HistorialCobros(getContext()), new UpdateAdaptersHistorico() {
                    @Override
                    public void updateAdapterHistorico() {
                        UpdateCobrosHistorial();
                    }

                });
                rv_historial.setAdapter(adapterHistoricoCobros);
                dataSource.Close();
            } catch (Exception e) {
                // A failure to read or show the history ends in a toast, and the current list
                // stays on screen.
                Toast.makeText(getContext(), "" +
                        "No es posible mostrar los pedidos", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * An inner class, not static, so each instance is tied to the activity that created it.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 becomes section 1 (the queue) and position 1 becomes section 2 (the history).
         * FragmentPagerAdapter calls this only when the manager does not already hold the fragment
         * for that position.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class above).
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

    }
    /**
     * If any one of the seven permissions is missing, all seven are requested in a single call
     * with code 10; those already granted come back as granted in the result.
     */
    public void permisisos(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.INTERNET,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISISON);
        }

    }
}
