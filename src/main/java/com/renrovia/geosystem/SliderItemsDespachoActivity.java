/*
 * Shows a dispatch's pending items for one laboratory and invoice as a slider, one item per slide,
 * and lets the user record the quantity dispatched for each. The item list is read from SQLite in
 * onCreate, and items with nothing left to dispatch are dropped, so each slide index matches the
 * same index in detalles. The change listener keeps detSelected, the two quantity fields and
 * currentPosition in step with the visible slide. Accepting checks the entered quantity, saves the
 * item, then moves the slider one step forward, or on the last slide returns RESULT_OK and closes.
 */
package com.renrovia.geosystem;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemChangeListener;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;

import custom_font.MyEditText;
import custom_font.MyTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SliderItemsDespachoActivity extends AppCompatActivity {

    @BindView(R.id.image_slider)
    ImageSlider imageSlider;

    @BindView(R.id.et_cant_total)
    MyEditText etCantTotal;

    @BindView(R.id.et_cant_despachada)
    MyEditText etCantDespachada;

    @BindView(R.id.bt_aceptar)
    MyTextView btAceptar;


    private String codLaboratorio;
    private String numFactura;

    private ArrayList<SlideModel> imageList;

    private List<DatosSQlite> detalles;

    private DatosSQlite detSelected;

    private int currentPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window do not close the activity.
        setFinishOnTouchOutside(false);
        // Window features must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_slider_items_despacho);
        // Binding must follow setContentView so the annotated views can be found.
        ButterKnife.bind(this);

        //RECEIVE DATA VIA INTENT
        Bundle b = getIntent().getExtras();
        if (b != null) {
            codLaboratorio = b.getString("codLaboratorio");
            numFactura = b.getString("numFactura");
        } else
            finish();


        imageList = new ArrayList<>();

        DataSource dataSource = new DataSource(getApplicationContext());
        try {
            dataSource.Open();
            detalles = dataSource.selectDespachoDetByLaboratorio(getApplicationContext(), codLaboratorio, numFactura);
            for (Iterator<DatosSQlite> iterator = detalles.iterator(); iterator.hasNext(); ) {
                DatosSQlite datos = iterator.next();
                // Remaining quantity is available minus already deducted, e.g. 10 - 4 = 6 keeps
                // the item, while 10 - 10 = 0 removes it.
                double cantAct = Double.parseDouble(datos.getCantDisponibleDespDet()) - Double.parseDouble(datos.getCantRebajaDespDet());

                // Only kept items get a slide, which keeps imageList and detalles aligned by
                // index.
                if (cantAct != 0) {
                    String title = datos.getCodItemDespDet() + " - " + datos.getDescItemDespDet() + "(" + datos.getGrupo() + ")";
                    // Items without a photo fall back to the launcher icon.
                    if (datos.getFoto().isEmpty())
                        imageList.add(new SlideModel(R.mipmap.ic_launcher, title, ScaleTypes.CENTER_INSIDE));
                    else
                        imageList.add(new SlideModel(datos.getFoto(), title, ScaleTypes.CENTER_INSIDE));
                } else iterator.remove();
            }

            imageSlider.setImageList(imageList);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        } finally {
            // Closes the database whether the query succeeded or failed.
            dataSource.Close();
        }

        //Validar si hay al menos un item por despachar, sino cerrar este activity
        if (detalles == null || detalles.isEmpty()) {
            finish();
            return;
        }

        imageSlider.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSelected(int i) {

            }
        });
        // The interval is 3,000,000 ms (50 minutes).
        imageSlider.startSliding(3000000);

        // Preloads the fields for the first slide, since the change listener only fires on later
        // changes.
        detSelected = detalles.get(0);
        etCantTotal.setText(detSelected.getCantDisponibleDespDet());

        // A stored "0" is shown as a blank field.
        String cantDesp = detSelected.getCantRebajaDespDet().equals("0") ? "" : detSelected.getCantRebajaDespDet();
        etCantDespachada.setText(cantDesp);


        imageSlider.setItemChangeListener(new ItemChangeListener() {
            @Override
            public void onItemChanged(int i) {
                //Buscar item en la lista de detalles
                detSelected = detalles.get(i);
                etCantTotal.setText(detSelected.getCantDisponibleDespDet());
                String cantDesp = detSelected.getCantRebajaDespDet().equals("0") ? "" : detSelected.getCantRebajaDespDet();
                etCantDespachada.setText(cantDesp);

                currentPosition = i;
            }
        });

        btAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);

                DataSource source = new DataSource(getApplicationContext());
                try {
                    source.Open();

                    //Detener el slider mientras se actualiza el item
                    imageSlider.stopSliding();

                    int cantTotal = Integer.parseInt(detSelected.getCantDisponibleDespDet());
                    // A blank field counts as 0, which saves nothing but still advances.
                    String strCantDesp = etCantDespachada.getText().toString().isEmpty() ? "0" : etCantDespachada.getText().toString();
                    int cantDesp = Integer.parseInt(strCantDesp);

                    boolean error = false;
                    if (cantDesp != 0) {
                        // E.g. total 10 and entry 12 shows "Valor invalido", sets error and keeps
                        // the current slide.
                        if (cantDesp > cantTotal) {
                            Toast.makeText(getApplicationContext(), "Valor invalido", Toast.LENGTH_LONG).show();
                            error = true;
                        } else {

                            // Marks the item as dispatched and stores the entered quantity before
                            // the database update.
                            detSelected.setIsDespacho("S");
                            detSelected.setCantRebajaDespDet(String.valueOf(cantDesp));

                            dataSource.updateItemDespacho(detSelected, getApplicationContext());

                            detalles.set(currentPosition, detSelected);

                            Toast.makeText(getApplicationContext(), "Producto actualizado", Toast.LENGTH_LONG).show();
                        }
                    }

                    // On the last slide a valid entry ends the activity with RESULT_OK.
                    if (currentPosition == detalles.size() - 1) {
                        if (!error) {
                            Intent returnIntent = new Intent();
                            SliderItemsDespachoActivity.this.setResult(RESULT_OK, returnIntent);
                            finish();
                        }
                    } else {
                        if (!error) {
                            // Sliding at 500 ms and stopping at 650 ms lets exactly one advance
                            // happen, moving to the next item.
                            imageSlider.startSliding(500);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imageSlider.stopSliding();
                                }
                            }, 650);
                        }
                    }

                } catch (Exception ex) {
                    // Parse or database failures are reported and leave the activity open on the
                    // same slide.
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                } finally {
                    source.Close();
                }

            }
        });
    }
}
