/*
 * Shows the detail lines of a dispatch in a TableView, filtered by the laboratory and invoice
 * chosen in two searchable spinners. onCreate reads every dispatch detail row once to fill the
 * spinner options with distinct values, each list headed by a catch-all entry. onResume then
 * queries with the current selections, maps each row into a ClsDespacho and rebuilds the table. A
 * change in either spinner, and updateAdapter (called back by the table listener that receives
 * this activity), both rerun onResume, so each refresh rebuilds the table from the database. The
 * slider button opens SliderItemsDespachoActivity with the same filters, and a RESULT_OK from it
 * closes this screen too.
 */
package com.renrovia.geosystem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.renrovia.geosystem.Clases.ClsDespacho;
import com.renrovia.geosystem.Clases.ClsHeaderModel;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.TableView.TableViewAdapter_DespachoDetView;
import com.renrovia.geosystem.TableView.TableViewListener_DespachoDetView;
import com.renrovia.geosystem.TableView.TableViewModel_DespachoDetView;
import com.renrovia.geosystem.Utils.Utils;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UpdateAdapters so that the table listener, which is given this activity, can ask for
 * a full reload.
 */
public class DetallesItemsDespachoActivity extends AppCompatActivity implements UpdateAdapters {

    /**
     * ButterKnife fills these four fields during ButterKnife.bind in onCreate; they are null
     * before that call.
     */
    @BindView(R.id.tb_despachos_items)
    TableView tbDespachosItems;
    @BindView(R.id.sp_laboratorio)
    SearchableSpinner spLaboratorio;
    @BindView(R.id.sp_facturas)
    SearchableSpinner spFacturas;
    @BindView(R.id.bt_slider)
    MyTextView btSlider;

    /**
     * Recreated on every initTableDespachoItems call; the model is built from resultsDespacho and
     * headerModelDespacho.
     */
    private AbstractTableAdapter tableAdapterDespacho;
    private TableViewModel_DespachoDetView tableModerDespacho;

    /**
     * Rows shown in the table; each onResume clears and refills this list before the table is
     * rebuilt.
     */
    private ArrayList<ClsDespacho> resultsDespacho = new ArrayList<>();
    /**
     * Column headers, cleared and added again in the same order on each table rebuild.
     */
    private ArrayList<ClsHeaderModel> headerModelDespacho = new ArrayList<>();

    /**
     * Spinner option lists. Laboratory entries have the form "id - name", and the text before " -
     * " is the filter code; the first entry of each list means no filter.
     */
    private ArrayList<String> alLaboratorio = new ArrayList<>(), alFacturas = new ArrayList<>();
    /**
     * Request code that onActivityResult matches to the slider screen.
     */
    private final int LAUNCH_SLIDE_ACTIVITY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_detalles_items_despacho);
        ButterKnife.bind(this);

        setTitle("Despacho");

        // The catch-all entries are added first so they head each list, before any value read from
        // the database.
        alLaboratorio.add("T - Todos");
        alFacturas.add("Todas");
        DataSource sourceDet = null;
        try {
            sourceDet = new DataSource(getApplicationContext());
            sourceDet.Open();

            // All dispatch detail rows are read here only to collect the option values.
            List<DatosSQlite> listDespacho = sourceDet.selectDespachoDet(getApplicationContext());

            // contains keeps each label once; both sides are trimmed, so rows with group id 12 and
            // names "Lab" and " Lab " both yield the single label "12 - Lab", kept in first-seen
            // order.
            for (int i = 0; i < listDespacho.size(); i++)
                if (!alLaboratorio.contains(listDespacho.get(i).getGrupo_id().trim() + " - " + listDespacho.get(i).getGrupo().trim()))
                    alLaboratorio.add(listDespacho.get(i).getGrupo_id().trim() + " - " + listDespacho.get(i).getGrupo().trim());

            // Invoice numbers are deduplicated the same way after trimming.
            for (int i = 0; i < listDespacho.size(); i++)
                if (!alFacturas.contains(listDespacho.get(i).getNumFactDesp().trim()))
                    alFacturas.add(listDespacho.get(i).getNumFactDesp().trim());
        } catch (Exception ex) {
            // On any failure the message is shown and the activity is asked to finish.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();

            finish();
        } finally {
            // Close runs whether or not loading succeeded; the null check covers a failure inside
            // the DataSource constructor.
            if (sourceDet != null) {
                sourceDet.Close();
            }
        }

        spLaboratorio.setTitle("Seleccione Laboratorio");
        spLaboratorio.setPositiveButton("OK");
        ArrayAdapter<String> adapterProducto = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, alLaboratorio);
        spLaboratorio.setAdapter(adapterProducto);

        spFacturas.setTitle("Seleccione Factura");
        spFacturas.setPositiveButton("OK");
        ArrayAdapter<String> adapterFactura = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, alFacturas);
        spFacturas.setAdapter(adapterFactura);

        // Any selection change reloads the table by calling onResume directly, which re-reads the
        // selections of both spinners.
        spLaboratorio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    onResume();
                } catch (Exception ex) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spFacturas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    onResume();
                } catch (Exception ex) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        btSlider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                try {
                    // "T" stands for all laboratories, sent as an empty code
                    String key = spLaboratorio.getSelectedItem().toString().split(" - ")[0].equals("T") ?
                            "" :
                            spLaboratorio.getSelectedItem().toString().split(" - ")[0];

                    // The laboratory code and the invoice text as shown in its spinner ("Todas"
                    // included) are passed on, and the result comes back under
                    // LAUNCH_SLIDE_ACTIVITY.
                    startActivityForResult(new Intent(getApplicationContext(), SliderItemsDespachoActivity.class)
                                    .putExtra("codLaboratorio", key)
                                    .putExtra("numFactura", spFacturas.getSelectedItem().toString())
                            , LAUNCH_SLIDE_ACTIVITY);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the slider closes this screen; any other result returns here,
        // where onResume reloads the table.
        if (requestCode == LAUNCH_SLIDE_ACTIVITY)
            if (resultCode == RESULT_OK)
                finish();
    }

    /**
     * Runs on each return to the foreground as well as on filter changes and updateAdapter; it
     * opens its own DataSource, loads the filtered rows, rebuilds the table and closes the source
     * in finally.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DataSource sourceDet = null;
        try {
            sourceDet = new DataSource(getApplicationContext());
            sourceDet.Open();

            // Cleared first so rows from a previous filter do not remain in the table.
            resultsDespacho.clear();

            List<DatosSQlite> listDespacho = alLaboratorio.size() > 0 ?
                    sourceDet.selectDespachoDetByLaboratorio(getApplicationContext(), spLaboratorio.getSelectedItem().toString().split(" - ")[0].equals("T") ? "" : spLaboratorio.getSelectedItem().toString().split(" - ")[0], spFacturas.getSelectedItem().toString())
                    : sourceDet.selectDespachoDetByLaboratorio(getApplicationContext(), "", spFacturas.getSelectedItem().toString());

            // Each database row is copied into a ClsDespacho with its total, available and
            // dispatch (rebaja) quantities, item code, description, barcode, invoice and group.
            for (int i = 0; i < listDespacho.size(); i++) {
                ClsDespacho despacho = new ClsDespacho();
                despacho.setCantidadDisponible(listDespacho.get(i).getCantDisponibleDespDet());
                despacho.setCantidadRebaja(listDespacho.get(i).getCantRebajaDespDet());
                despacho.setCantidadTotal(listDespacho.get(i).getCantDespDet());
                despacho.setCodItem(listDespacho.get(i).getCodItemDespDet());
                despacho.setItem(listDespacho.get(i).getDescItemDespDet());
                despacho.setCodBarra(listDespacho.get(i).getCodBarraDespDet());
                despacho.setNumFactura(listDespacho.get(i).getNumFactDesp());
                despacho.setGrupoId(listDespacho.get(i).getGrupo_id());
                despacho.setGrupo(listDespacho.get(i).getGrupo());

                resultsDespacho.add(despacho);
            }

            // Built only after resultsDespacho is filled, since the model reads that list when it
            // is created.
            initTableDespachoItems();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();

            finish();
        } finally {
            if (sourceDet != null) {
                sourceDet.Close();
            }
        }
    }

    /**
     * Recreates headers, model, adapter and listener on every call, so nothing carries over from
     * the previous table.
     */
    private void initTableDespachoItems() {
        headerModelDespacho.clear();

        // Eight headers are added in the order written below and handed to the model together with
        // resultsDespacho.
        ClsHeaderModel agregar = new ClsHeaderModel();
        agregar.setId("6");
        agregar.setColumnName("Agregar");
        headerModelDespacho.add(agregar);

        ClsHeaderModel numFactura = new ClsHeaderModel();
        numFactura.setId("1");
        numFactura.setColumnName("NumFactura");
        headerModelDespacho.add(numFactura);

        ClsHeaderModel item = new ClsHeaderModel();
        item.setId("2");
        item.setColumnName("Item");
        headerModelDespacho.add(item);

        ClsHeaderModel grupo = new ClsHeaderModel();
        grupo.setId("2.1");
        grupo.setColumnName("Laboratorio");
        headerModelDespacho.add(grupo);

        ClsHeaderModel cant_total = new ClsHeaderModel();
        cant_total.setId("3");
        cant_total.setColumnName("Cant. Total");
        headerModelDespacho.add(cant_total);

        ClsHeaderModel cant_disponible = new ClsHeaderModel();
        cant_disponible.setId("4");
        cant_disponible.setColumnName("Cant. Disponible");
        headerModelDespacho.add(cant_disponible);

        ClsHeaderModel cant_rebaja = new ClsHeaderModel();
        cant_rebaja.setId("5");
        cant_rebaja.setColumnName("Cant. Desp");
        headerModelDespacho.add(cant_rebaja);

        ClsHeaderModel diff = new ClsHeaderModel();
        diff.setId("6");
        diff.setColumnName("Diff");
        headerModelDespacho.add(diff);

        // The model supplies the column, row-header and cell lists that setAllItems passes to the
        // adapter below.
        tableModerDespacho = new TableViewModel_DespachoDetView(getApplicationContext(), resultsDespacho, headerModelDespacho);
        tableAdapterDespacho = new TableViewAdapter_DespachoDetView(getApplicationContext(), tableModerDespacho, tbDespachosItems);
        tbDespachosItems.setAdapter(tableAdapterDespacho);
        // The listener receives this activity as its UpdateAdapters, through which it can trigger
        // a full reload.
        tbDespachosItems.setTableViewListener(new TableViewListener_DespachoDetView(tbDespachosItems, this));

        tableAdapterDespacho.setAllItems(tableModerDespacho.getColumnHeaderList(),
                tableModerDespacho.getRowHeaderList()
                , tableModerDespacho.getCellList());
    }

    /**
     * Reloads everything through onResume, re-applying the current spinner filters.
     */
    @Override
    public void updateAdapter() {
        onResume();
    }
}
