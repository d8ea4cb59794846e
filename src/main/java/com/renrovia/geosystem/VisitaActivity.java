/*
 * Shows a two-tab visits screen: a ViewPager fed by a FragmentPagerAdapter that builds two
 * instances of one fragment class, told apart only by a section number argument. Section 1 lists
 * current visits, loaded through GetVisitasTask when the Helper reports a connection and otherwise
 * read straight from the local DataSource; a broadcast with action "update" reloads that list.
 * Section 2 searches visit history by a radio choice, an optional picked date range and a client
 * spinner, running HistorialVisitasTask and rebuilding its list from the local store through a
 * callback. The toolbar menu leaves this screen for PedidoActivity.
 */
package com.renrovia.geosystem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.google.android.material.tabs.TabLayout;
import com.renrovia.geosystem.AdaptersLists.AdapterHistorialVisitas;
import com.renrovia.geosystem.AdaptersLists.AdapterVisitaHoy;
import com.renrovia.geosystem.AsyncTasks.GetVisitasTask;
import com.renrovia.geosystem.AsyncTasks.HistorialVisitasTask;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.Interfaces.UpdateAdaptersHistorico;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.searchSpinnerRenrovia.SearchableSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

/**
 * Only wires the toolbar, pager and tabs; all loading, searching and list building lives in
 * PlaceholderFragment.
 */
public class VisitaActivity extends AppCompatActivity

{

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    /**
     * The {@link FragmentPagerAdapter} that will provide fragments for each
     * of the sections. It keeps every loaded fragment in memory.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visita);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setTitle("Visitas");


        // Create the adapter that will return a fragment for each of the
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        // The adapter must be set before the tab listeners below so the pager already has its two
        // pages when the tabs start driving it.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // The two listeners keep pager and tabs in step both ways: swiping moves the selected tab,
        // and tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pedido, menu);
        // The pedido menu is inflated on top of whatever the superclass adds, and the superclass
        // result decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_pedido)
        {
            // finish() drops this screen, so pressing Back from PedidoActivity does not come back
            // to the visits list.
            startActivity(new Intent(getApplicationContext(), PedidoActivity.class));
            finish();
            return true;
        }

        // Every other item, including Home/Up, falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment implements DatePickerDialog.OnDateSetListener, UpdateAdapters //Interfaces
    {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        /**
         * rv is set only in a section 1 instance and rv_historial only in a section 2 instance;
         * the other one stays null for the fragment's whole life.
         */
        private RecyclerView rv, rv_historial;
        /**
         * Set only in section 2; onDateSet writes the picked range here and the history search
         * reads the text back as its date arguments.
         */
        private TextView tv_FechaInicio, tv_FechaFin;
        /**
         * Last adapter built by UpdateVisitas. On the online path UpdateVisitasTask runs first, so
         * GetVisitasTask receives null here on the first load.
         */
        private AdapterVisitaHoy adapterVisitaHoy;

        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber)
        {
            // The section number goes in the arguments Bundle rather than a constructor parameter
            // because Android recreates fragments through the empty constructor and restores only
            // the arguments.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = null;
            // 1 selects the current-visits page and any other value the history page; the pager
            // passes position + 1, so its positions 0 and 1 give 1 and 2.
            int pageNumber = getArguments().getInt(ARG_SECTION_NUMBER);
            try
            {
                if (pageNumber == 1)
                {
                    rootView = inflater.inflate(R.layout.fragment_visita_actuales, container, false);

                    // Registered on every creation of a section 1 view; onDestroy unregisters it,
                    // and section 2 instances never register it at all.
                    Objects.requireNonNull(getContext()).registerReceiver(broadcast_reciever, new IntentFilter("update"));
                    rv = rootView.findViewById(R.id.rv_Visitas);
                    rv.setHasFixedSize(true);

                    LinearLayoutManager llm = new LinearLayoutManager(rootView.getContext());
                    rv.setLayoutManager(llm);

                    final DataSource dataSource = new DataSource(rootView.getContext());
                    dataSource.Open();
                    dataSource.Close();

                    final Helper helper = new Helper();

                    // Online, the task refreshes the list; offline, only the locally stored visits
                    // are shown, after a toast saying there is no internet.
                    if (helper.HasInternetConexion(getContext())) {
                        UpdateVisitasTask();
                    }
                    else {
                        Toast.makeText(rootView.getContext(), "Sin acceso al internet", Toast.LENGTH_SHORT).show();
                        UpdateVisitas();
                    }

                    Button bt_Recargar = rootView.findViewById(R.id.bt_ActualizarVisitas);

                    // The reload button repeats the online/offline choice made at start-up, so the
                    // user can retry once a connection returns; any exception is shown as a toast
                    // and nothing else changes.
                    bt_Recargar.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            try
                            {
                                final DataSource data = new DataSource(view.getContext());
                                data.Open();
                                data.Close();

                                final Helper helper = new Helper();

                                if (helper.HasInternetConexion(getContext()))
                                    UpdateVisitasTask();
                                else
                                {
                                    Toast.makeText(view.getContext(), "Sin acceso al internet", Toast.LENGTH_SHORT).show();
                                    UpdateVisitas();
                                }
                            }
                            catch (Exception e)
                            {
                                Toast.makeText(view.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                else
                {
                    rootView = inflater.inflate(R.layout.fragment_historial_visitas, container, false);
                    rv_historial = rootView.findViewById(R.id.rv_HistorialVisitas);
                    rv_historial.setHasFixedSize(true);

                    LinearLayoutManager llm = new LinearLayoutManager(rootView.getContext());
                    rv_historial.setLayoutManager(llm);

                    final RadioButton rb_Hoy = rootView.findViewById(R.id.rb_Hoy);
                    final RadioButton rb_Ayer = rootView.findViewById(R.id.rb_Ayer);
                    final RadioButton rb_Perso = rootView.findViewById(R.id.rb_Personalizado);
                    final SearchableSpinner sp_Clientes = rootView.findViewById(R.id.sp_Clientes);
                    ImageView iv_Fechas = rootView.findViewById(R.id.iv_Fechas);

                    tv_FechaInicio = rootView.findViewById(R.id.tv_FechaInicio);
                    tv_FechaFin = rootView.findViewById(R.id.tv_FechaFin);

                    final RelativeLayout rl_Fechas_Perso = rootView.findViewById(R.id.rl_FechasPersonalizado);

                    Button bt_BuscarHistorial = rootView.findViewById(R.id.bt_BuscarHistorial);

                    // The custom date block starts hidden and is shown only while the
                    // Personalizado radio button is chosen.
                    rl_Fechas_Perso.setVisibility(View.INVISIBLE);

                    rb_Ayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                    {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b)
                        {
                            // Each of the three listeners acts only when its own button becomes
                            // checked, so the checked button alone decides whether the date block
                            // is visible.
                            if (b)
                                rl_Fechas_Perso.setVisibility(View.INVISIBLE);
                        }
                    });

                    rb_Hoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                    {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b)
                        {
                            if (b)
                                rl_Fechas_Perso.setVisibility(View.INVISIBLE);
                        }
                    });

                    rb_Perso.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                    {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b)
                        {
                            if (b)
                                rl_Fechas_Perso.setVisibility(View.VISIBLE);
                        }
                    });

                    // The picker opens on today's date and reports the chosen start and end to
                    // this fragment's onDateSet.
                    iv_Fechas.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            Calendar calendar = Calendar.getInstance();

                            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(PlaceholderFragment.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                            datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
                        }
                    });

                    DataSource dt1 = new DataSource(getContext());
                    dt1.Open();

                    ArrayList<String> lista = new ArrayList<>();
                    ArrayList<String> ls_Clientes = dt1.Select_Cliente_SPINNER(getContext());
                    lista.add("Todos");
                    lista.addAll(ls_Clientes);

                    ArrayAdapter<CharSequence> adaptador_spinner;
                    adaptador_spinner = new ArrayAdapter(sp_Clientes.getContext(), android.R.layout.simple_spinner_item, lista);
                    adaptador_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sp_Clientes.setAdapter(adaptador_spinner);

                    dt1.Close();

                    bt_BuscarHistorial.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            try
                            {
                                // Radio choice is mapped to a one-letter code: "A" for Ayer, "H"
                                // for Hoy, "P" for Personalizado. With none checked, tipo stays
                                // null and ErrorActivity opens with "Datos incompletos" instead of
                                // a search.
                                String tipo = null;

                                if (rb_Ayer.isChecked())
                                    tipo = "A";
                                else
                                {
                                    if (rb_Hoy.isChecked())
                                        tipo = "H";
                                    else
                                    {
                                        if (rb_Perso.isChecked())
                                            tipo = "P";
                                    }
                                }

                                if (tipo == null)
                                    startActivity(new Intent(getContext(), ErrorActivity.class).putExtra("error", "Datos incompletos"));
                                else
                                {
                                    String cliente = "";

                                    if (!sp_Clientes.getSelectedItem().toString().equals("Todos"))
                                        cliente = sp_Clientes.getSelectedItem().toString().split(" -- ")[2];

                                    // Both date texts are passed whatever the radio choice, so
                                    // after a custom pick they are still sent with "A" or "H".
                                    // When the task completes, the callback rebuilds the history
                                    // list from the local store.
                                    HistorialVisitasTask visitasTask = new HistorialVisitasTask(getContext(), tipo, tv_FechaInicio.getText().toString(), tv_FechaFin.getText().toString(), new UpdateAdaptersHistorico() {
                                        @Override
                                        public void updateAdapterHistorico() {
                                            UpdateAdapterHistorico();
                                        }
                                    }, cliente);
                                    visitasTask.execute();
                                }
                            }
                            catch (Exception e)
                            {
                                startActivity(new Intent(getContext(), ErrorActivity.class).putExtra("error", e.getMessage()));
                            }
                        }
                    });
                }
            }
            catch (Exception e)
            {
                // A failure during set-up is only shown as a toast; rootView is then either null
                // (inflation failed) or a partly wired view, and it is returned as it is.
                Toast.makeText(getContext(), "Error al iniciar " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return rootView;
        }

        /**
         * Months arrive zero-based, so both get 1 added; months and days under 10 get a leading
         * zero. For monthOfYear 2 and dayOfMonth 5, mes_inicio is 3 and the text reads year-03-05.
         */
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd)
        {
            int mes_inicio = monthOfYear + 1;
            int mes_fin = monthOfYearEnd + 1;

            String fechaIni = String.valueOf(year) + "-" + ((mes_inicio < 10)? "0" + String.valueOf(mes_inicio) : String.valueOf(mes_inicio)) + "-" + ((dayOfMonth < 10)? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth));
            String fechaFin = String.valueOf(yearEnd) + "-" + ((mes_fin < 10)? "0" + String.valueOf(mes_fin) : String.valueOf(mes_fin)) + "-" + ((dayOfMonthEnd < 10)? "0" + String.valueOf(dayOfMonthEnd) : String.valueOf(dayOfMonthEnd));
            tv_FechaInicio.setText(fechaIni);
            tv_FechaFin.setText(fechaFin);
        }

        /**
         * Rebuilds the current-visits list from Select_Visita and keeps the new adapter in
         * adapterVisitaHoy, with this fragment as its UpdateAdapters listener. A failure is shown
         * as a toast, and the source is then left open because Close is skipped.
         */
        public void UpdateVisitas()
        {
            try
            {
                DataSource data = new DataSource(getContext());
                data.Open();
                AdapterVisitaHoy adapter = new AdapterVisitaHoy(data.Select_Visita(getContext()), this);
                adapterVisitaHoy = adapter;
                rv.setAdapter(adapter);
                data.Close();
            }
            catch (Exception e)
            {
                Toast.makeText(getContext(), "No se pudo mostrar las visitas " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * The company id comes from the logged-in user in the local store; the task gets the
         * RecyclerView, the current adapter and this fragment, so it can refresh the list itself.
         * The finally block closes the source on both success and failure, right after the task is
         * started.
         */
        public void UpdateVisitasTask()
        {
            DataSource data = null;
            try
            {
                data = new DataSource(getContext());
                data.Open();

                GetVisitasTask visitasTask = new GetVisitasTask(getContext(), data.Select_UsuarioLogin(getContext()).getId_empresa(), rv, adapterVisitaHoy, this);
                visitasTask.execute();
            }
            catch (Exception e)
            {
                Toast.makeText(getContext(), "No se pudo mostrar las visitas " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            finally
            {
                if (data != null)
                {
                    data.Close();
                }
            }
        }

        /**
         * Reached from the "update" broadcast and from anything this fragment was handed to as its
         * UpdateAdapters listener; it always reloads from the local store, never from the network.
         */
        @Override
        public void updateAdapter()
        {
            UpdateVisitas();
        }

        @Override
        public void onDestroy()
        {
            try
            {
                // Section 2 instances never registered the receiver, so unregistering throws for
                // them; the exception is swallowed so super.onDestroy still runs.
                getActivity().unregisterReceiver(broadcast_reciever);
            }
            catch (Exception ignored) { }
            super.onDestroy();
        }

        /**
         * Created together with the fragment, so it already exists when onCreateView registers it;
         * only the "update" action triggers a reload.
         */
        BroadcastReceiver broadcast_reciever = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context arg0, Intent intent)
            {
                String action = intent.getAction();

                if (action.equals("update"))
                    updateAdapter();
            }
        };

        /**
         * Called back when HistorialVisitasTask completes; it replaces the history list's adapter
         * with one built from Select_VisitaHistorial, and any failure is shown as a toast.
         */
        public void UpdateAdapterHistorico()
        {
            try
            {
                DataSource dt = new DataSource(getContext());
                dt.Open();
                AdapterHistorialVisitas adapter = new AdapterHistorialVisitas(dt.Select_VisitaHistorial(getContext()));
                rv_historial.setAdapter(adapter);
                dt.Close();
            }
            catch (Exception e)
            {
                Toast.makeText(getContext(), "No se puede visualizar las visitas " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            // Fragments are created through getItem and then kept by the FragmentManager passed
            // here.
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class above).
            return PlaceholderFragment.newInstance(position + 1);
        }

        /**
         * Fixed at two pages, matching the two branches in onCreateView.
         */
        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }
    }
}
