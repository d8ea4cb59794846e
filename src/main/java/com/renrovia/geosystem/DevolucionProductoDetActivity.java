/*
 * Adds one product line to a return (devolución): the return's id arrives as idTemp and the
 * product's id as itemId. onCreate loads the product to show its group and name, a date picker
 * fills the expiry date, and Aceptar asks for confirmation before saving. The save step reads the
 * return's existing lines and rejects one with the same product, lot and date. It also rejects an
 * empty or zero quantity; otherwise it writes the line through insertUpdateDevolucionDetalle and
 * closes the screen via updateAdapter. Each database step opens its own DataSource and closes it
 * in finally.
 */
package com.renrovia.geosystem;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.Utils.ValidateToastMessage;
import com.renrovia.geosystem.databinding.ActivityDevolucionProductoDetBinding;

import java.util.Calendar;

public class DevolucionProductoDetActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, UpdateAdapters {

    /**
     * Tag under which the date picker fragment is shown.
     */
    public static final String DATEPICKER_TAG = "datepicker";

    private SharedPreferences prefs;
    private ActivityDevolucionProductoDetBinding binding;
    /**
     * fecha stays empty until a date is picked and then holds a yyyy-MM-dd string; idProducto and
     * idTemp come from the launching intent.
     */
    private String fecha = "", idProducto = "";
    /**
     * Starts as an empty object and is replaced by the loaded product, whose code and description
     * are copied into the saved line.
     */
    private DatosSQlite producto = new DatosSQlite();
    private String idTemp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDevolucionProductoDetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitle("DEVOLUCIÓN");
        prefs = getSharedPreferences(Utils.getSHAREDPREFERENCE(), MODE_PRIVATE);

        Bundle bundle = getIntent().getExtras();
        // Without extras the activity is asked to finish.
        if (bundle != null) {
            idProducto = bundle.getString("itemId");
            idTemp = bundle.getString("idTemp");
        } else finish();

        // The product lookup gets its own DataSource, closed in finally even if the lookup throws.
        DataSource source = new DataSource(getApplicationContext());
        try {
            source.Open();

            producto = source.Select_ProductosById(getApplicationContext(), idProducto);

            binding.tvGrupo.setText(producto.getGrupo());
            binding.tvNombreProducto.setText(producto.getDescripcion());

        } catch (Exception ex) {
            // A lookup failure only shows a toast; the screen stays open.
            ValidateToastMessage.ShowToast(getApplicationContext(), ex.getMessage());
        } finally {
            source.Close();
        }

        binding.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                finish();
            }
        });

        // The picker is created once, seeded with today's date, and reused on every tap of the
        // calendar icon.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);

        binding.ivFecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                datePickerDialog.setVibrate(false);
                datePickerDialog.setCloseOnSingleTapDay(false);
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });

        binding.btAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                // Nothing is saved until the user confirms in this dialog.
                new SweetAlertDialog(DevolucionProductoDetActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("¿Guardar el producto?")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The confirmation dialog is dismissed first; the outcome is
                                // reported in new dialogs or a toast.
                                sweetAlertDialog.dismissWithAnimation();
                                // A separate DataSource for this save, closed in finally whichever
                                // branch runs.
                                DataSource source = new DataSource(getApplicationContext());

                                try {
                                    source.Open();

                                    boolean existe = false;

                                    // A product with the same lot and expiry date is already in this return
                                    for (DatosSQlite devolucion : source.selectDevolucionDet(getApplicationContext(), idTemp)) {
                                        // A line is a duplicate only when product id, trimmed lot
                                        // and fecha all equal the new values; a change in any one
                                        // of them lets the save go on.
                                        if (devolucion.getId_producto().equals(idProducto) && devolucion.getLote().equals(binding.etLote.getText().toString().trim()) && devolucion.getFecha().equals(fecha)) {
                                            existe = true;
                                            break;
                                        }
                                    }

                                    // Checks run in order, duplicate first and then quantity.
                                    // Empty quantity text counts as 0 and is rejected, " 5 " trims
                                    // to 5 and passes, and text that is not a whole number makes
                                    // parseInt throw, which the catch below reports.
                                    if (existe)
                                        new SweetAlertDialog(DevolucionProductoDetActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Producto ya existe con el mismo Lote o Fecha de caducidad")
                                                .setConfirmText("OK")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                })
                                                .show();
                                    else if (Integer.parseInt(binding.etCantidad.getText().toString().trim().isEmpty() ? "0" : binding.etCantidad.getText().toString().trim()) == 0)
                                        new SweetAlertDialog(DevolucionProductoDetActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Cantidad 0")
                                                .setConfirmText("OK")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                })
                                                .show();
                                    else {
                                        // The line is keyed to the return by idTemp; its
                                        // description joins product code and name, so code 10 and
                                        // name X give "10 - X". The quantity is stored as typed,
                                        // while lot and observation are trimmed.
                                        DatosSQlite devolucionDet = new DatosSQlite();
                                        devolucionDet.setId(idTemp);
                                        devolucionDet.setId_producto(idProducto);
                                        devolucionDet.setDescripcion(producto.getCodigo() + " - " + producto.getDescripcion());
                                        devolucionDet.setTotalCantidad(binding.etCantidad.getText().toString());
                                        devolucionDet.setObservacion(binding.etObservacion.getText().toString().trim());
                                        devolucionDet.setLote(binding.etLote.getText().toString().trim());
                                        devolucionDet.setFecha(fecha);

                                        source.insertUpdateDevolucionDetalle(devolucionDet, DevolucionProductoDetActivity.this);

                                        // After saving, updateAdapter finishes this activity and
                                        // returns to the screen that opened it.
                                        sweetAlertDialog.cancel();
                                        updateAdapter();
                                    }
                                } catch (Exception ex) {
                                    // Errors from reading, parsing or saving appear as a toast;
                                    // the screen stays open so the user can try again.
                                    Toast.makeText(sweetAlertDialog.getContext(),
                                            "Error: " + ex.getMessage(),
                                            Toast.LENGTH_LONG).show();
                                } finally {
                                    source.Close();
                                }
                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Cancelling only closes the dialog; nothing is written.
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, as seeded from Calendar.MONTH, so it is raised by one.
        // Month and day are padded to two digits, so month index 2 becomes "03" and day 7 becomes
        // "07" in the yyyy-MM-dd string.
        monthOfYear++;
        fecha = String.valueOf(year) + "-" +
                (monthOfYear < 10 ? "0" + String.valueOf(monthOfYear) : String.valueOf(monthOfYear)) +
                "-" +
                (dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth));
        binding.tvFecha.setText(fecha);
    }

    /**
     * Called after a successful save; here it closes the screen instead of refreshing a list.
     */
    @Override
    public void updateAdapter() {
        finish();
    }
}
