/*
 * Collects a viatico record (type, date, amount, observation and an optional photo) and either
 * saves it to the local SQLite store or uploads it through ViaticosTask. onCreate wires the
 * buttons. The photo path reaches urlFoto through onActivityResult, and the date reaches tvFecha
 * through onDateSet. Accepting checks the form, turns the spinner position into the code in tipo,
 * and then asks whether to store locally or send directly. Both paths read tipo, urlFoto and the
 * form views from this activity, and CleanForm resets them after a successful save or upload.
 */
package com.renrovia.geosystem;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia.geosystem.databinding.ActivityViaticoBinding;
import com.renrovia_ec.httpclient.HttpResponse;
import com.mindorks.paracamera.Camera;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Implements OnDateSetListener so the shared date picker built in onCreate reports the chosen day
 * back to onDateSet.
 */
public class ViaticoActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Request code passed to requestPermissions in permisisos.
     */
    private static final int REQUEST_PERMISISON = 17;
    /**
     * Request code for the gallery pick started by ImageViatico, matched again in
     * onActivityResult.
     */
    private static final int RESULT_LOAD_IMG = 15;
    public static final String DATEPICKER_TAG = "datepicker";
    /**
     * Rebuilt on every camera tap in CamaraViatico. onActivityResult reads the saved path from it,
     * so the camera result relies on this having been set by the latest tap.
     */
    private Camera camera;
    private ActivityViaticoBinding binding;
    /**
     * Full path of the attached image, or empty when none is attached. It is set in
     * onActivityResult, cleared by CleanForm, and read by both the local save and the upload task.
     */
    private String urlFoto = "";
    /**
     * Type code written by the accept handler before either save path runs, so both the local
     * insert and ViaticosTask see the current spinner choice.
     */
    private String tipo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViaticoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Spinner entries come from the tipoViaticos array, and their positions are what the
        // switch on accept turns into type codes.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(ViaticoActivity.this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.tipoViaticos));
        binding.spTipo.setAdapter(adapter);

        binding.btAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                // Only the date and the amount are required. Type, observation and photo may be
                // left at their defaults or empty.
                if (binding.tvFecha.getText().toString().isEmpty() || binding.etValor.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Datos incompletos", Toast.LENGTH_LONG).show();
                } else {
                    // Positions 1 to 4 map to MT, MB, HS and OR. Position 0 and any other position
                    // fall to AL, so position 3 gives "HS" and position 0 gives "AL".
                    switch (binding.spTipo.getSelectedItemPosition()) {
                        case 1:
                            ViaticoActivity.this.tipo = "MT";
                            break;
                        case 2:
                            ViaticoActivity.this.tipo = "MB";
                            break;
                        case 3:
                            ViaticoActivity.this.tipo = "HS";
                            break;
                        case 4:
                            ViaticoActivity.this.tipo = "OR";
                            break;
                        default:
                            ViaticoActivity.this.tipo = "AL";
                            break;
                    }
                    // Confirm ("Local") inserts the record into SQLite, and cancel ("Directo")
                    // starts the upload task. Either choice first dismisses the dialog.
                    new SweetAlertDialog(ViaticoActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("¿Desea almacenar locar o enviar directo?")
                            .setContentText("")
                            .setConfirmText("Local")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();

                                    DatosSQlite model = new DatosSQlite();
                                    // The local id is the current time in milliseconds, written as
                                    // a string.
                                    model.setViatico_id(String.valueOf(System.currentTimeMillis()));
                                    model.setViatico_tipo(tipo);
                                    model.setViatico_foto(urlFoto);
                                    model.setViatico_fecha(binding.tvFecha.getText().toString());
                                    model.setViatico_valor(binding.etValor.getText().toString());
                                    model.setViatico_observacion(binding.etObservacion.getText().toString());

                                    // The store is opened before the insert and closed in finally,
                                    // so it is released even when the insert throws. CleanForm is
                                    // only reached when the insert succeeds, so a failure leaves
                                    // the form filled and shows the exception message.
                                    DataSource ds = new DataSource(ViaticoActivity.this);
                                    try {
                                        ds.Open();

                                        ds.InsertViatico(model, ViaticoActivity.this);

                                        CleanForm();

                                    } catch (Exception ex) {
                                        Toast.makeText(ViaticoActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                                    } finally {
                                        ds.Close();
                                    }
                                }
                            })
                            .setCancelText("Directo")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();

                                    // The form is not cleared here. The task reads the views in
                                    // the background, and only its success path in onPostExecute
                                    // calls CleanForm.
                                    new ViaticosTask(ViaticoActivity.this).execute();

                                }
                            })
                            .show();
                }
            }
        });

        binding.btCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                // "Aceptar" clears the form, and "Cancelar" only closes the dialog and keeps the
                // entered data.
                new SweetAlertDialog(ViaticoActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("¿Desea cancelar?")
                        .setContentText("")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();

                                CleanForm();

                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });

        binding.ivCamara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                CamaraViatico();
            }
        });

        binding.ivGaleria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                ImageViatico();
            }
        });

        // The picker starts at today's date and is created once, so every tap on ivFecha reopens
        // the same dialog instance.
        final Calendar calendar = Calendar.getInstance();
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                false
        );

        binding.ivFecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.setVibrate(false);
                // Restricts the selectable years to 2017 through 2028 each time the picker is
                // shown.
                datePickerDialog.setYearRange(2017, 2028);
                datePickerDialog.setCloseOnSingleTapDay(false);
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });

        binding.btHistorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                // Both history buttons open the same screen. The boolean "historial" extra is true
                // here and false for the offline button below.
                startActivity(new Intent(getApplicationContext(), ViaticosHistorialActivity.class).putExtra("historial", true));
            }
        });

        binding.btOffLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                startActivity(new Intent(getApplicationContext(), ViaticosHistorialActivity.class).putExtra("historial", false));
            }
        });

        // Runs on every creation, so missing permissions are requested again each time the screen
        // opens.
        permisisos();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Any result other than RESULT_OK, from the gallery or the camera, shows the "no image
     * selected" toast and leaves urlFoto unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                Bitmap bitmap;
                if (requestCode == RESULT_LOAD_IMG) {
                    Uri URI = data.getData();
                    if (URI != null) {
                        String filename = URI.getPath().substring(URI.getPath().lastIndexOf("/") + 1);
                        urlFoto = getRealPathFromURI(URI);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A sample size of 8 decodes at one eighth of each side, so a 4000x3000
                        // image becomes about 500x375. This bitmap is only the preview, while
                        // urlFoto keeps the path of the full file.
                        options.inSampleSize = 8;

                        bitmap = BitmapFactory.decodeFile(urlFoto, options);

                        binding.ivFoto.setImageBitmap(bitmap);
                        binding.ivFoto.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                } else if (requestCode == Camera.REQUEST_TAKE_PHOTO) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 8;

                    // The camera library saved the picture itself, so only its stored path is
                    // needed to preview and later upload it.
                    String filePath = camera.getCameraBitmapPath();
                    urlFoto = filePath;
                    new File(urlFoto);

                    bitmap = BitmapFactory.decodeFile(urlFoto, options);

                    binding.ivFoto.setImageBitmap(bitmap);
                    binding.ivFoto.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            } catch (Exception ex) {
                Toast.makeText(this, "Imagen invalida " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "No seleccionó ninguna imagen", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resolves a content URI to a file path by reading the MediaStore DATA column of the first
     * row. When the resolver returns no cursor the result is an empty string, which later counts
     * as no photo, and the cursor is always closed in finally.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String result;
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            result = "";
        } else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                result = cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Installs a VM policy built with no detections enabled before launching the camera, replacing
     * whatever VM policy the process had.
     */
    public void CamaraViatico() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Each shot gets a new name from "ali_" plus the current millis, saved as JPEG in "pics"
        // at compression 75 and height 1000. A fresh Camera is built per tap, so
        // getCameraBitmapPath later refers to this shot.
        camera = new Camera.Builder()
                .resetToCorrectOrientation(true)
                .setTakePhotoRequestCode(1)
                .setDirectory("pics")
                .setName("ali_" + System.currentTimeMillis())
                .setImageFormat("jpeg")
                .setCompression(75)
                .setImageHeight(1000)
                .build(this);
        try {
            // takePicture can throw IllegalAccessException, which is shown as a toast instead of
            // leaving the screen.
            camera.takePicture();
        } catch (IllegalAccessException ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resets the photo path, the amount, the observation, the date and the preview image to the
     * launcher icon. The spinner selection and tipo are left as they are.
     */
    public void CleanForm() {
        urlFoto = "";
        binding.etValor.setText("");
        binding.etObservacion.setText("");
        binding.tvFecha.setText("");
        binding.ivFoto.setImageDrawable(ContextCompat.getDrawable(ViaticoActivity.this, R.mipmap.ic_launcher));
    }

    /**
     * Opens a picker limited to image types, and the result comes back to onActivityResult under
     * RESULT_LOAD_IMG.
     */
    public void ImageViatico() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, RESULT_LOAD_IMG);
    }

    /**
     * If any one of the eight listed permissions is missing, all eight are requested together in a
     * single request.
     */
    public void permisisos() {
        if ((ContextCompat.checkSelfPermission(ViaticoActivity.this,
                Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(ViaticoActivity.this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(ViaticoActivity.this,
                Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(ViaticoActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(ViaticoActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(ViaticoActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(ViaticoActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(ViaticoActivity.this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(ViaticoActivity.this, new String[]{
                            Manifest.permission.INTERNET,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,}, REQUEST_PERMISISON
            );
        }
    }

    /**
     * The picker's month is zero based, so one is added. Month and day are padded to two digits,
     * so month 2 and day 5 produce "-03-05" after the year.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        String mes = String.valueOf(month + 1);
        if ((month + 1) < 10) {
            mes = "0" + mes;
        }
        String d = String.valueOf(day);
        if (day < 10) {
            d = "0" + d;
        }
        String date = String.valueOf(year) + "-" + mes + "-" + d;
        binding.tvFecha.setText(date);
    }

    /**
     * Sends one travel expense to the server off the main thread. It holds the activity only
     * through a WeakReference so the running task does not keep it alive, but the get() calls in
     * onPreExecute and doInBackground assume the activity still exists when they run.
     */
    private static class ViaticosTask extends AsyncTask<Void, Void, Void> {
        /**
         * A weak reference, so this can return null once the activity is gone. Only onPostExecute
         * checks for that.
         */
        private WeakReference<ViaticoActivity> activityReference;
        /**
         * The application context outlives the activity, so it can still send the finish broadcast
         * and show toasts after the activity is gone.
         */
        private final Context appContext;

        public ViaticosTask(ViaticoActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        /**
         * These are written in doInBackground and read in onPostExecute. They carry the whole
         * outcome, because the task's result type is Void.
         */
        private boolean error = false;
        private String error_message = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows LoadActivity as a loading screen without its button. It is dismissed later by
            // the "finish_load" broadcast that both branches of onPostExecute send.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Read once before posting. The success path uses it only to clear the form, and skips
            // that when the activity has been collected.
            final ViaticoActivity activity = activityReference.get();
            if (error) {
                // Each outcome first broadcasts "finish_load" to close the loading screen, then
                // shows its toast on the main looper.
                new Handler(appContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent broadcastIntent = new Intent("finish_load");
                        appContext.sendBroadcast(broadcastIntent);
                        Toast.makeText(appContext, error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(appContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent broadcastIntent = new Intent("finish_load");
                        appContext.sendBroadcast(broadcastIntent);
                        Toast.makeText(appContext, "Viatico almacenado", Toast.LENGTH_LONG).show();
                        if (activity != null) {
                            // The form is cleared only after a successful upload, so failed sends
                            // keep the data for another try.
                            activity.CleanForm();
                        }
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The store is closed in finally, so it is released on every path, including the early
            // return for a missing image file.
            DataSource ds = new DataSource(activityReference.get().getApplicationContext());
            try {
                ds.Open();

                File file = null;

                // An empty urlFoto means no photo was attached, and the request is then made with
                // a null file. A path that no longer exists sets the error flag and the upload
                // is not made.
                if (!activityReference.get().urlFoto.isEmpty()) {
                    file = new File(activityReference.get().urlFoto);
                    if (file.exists()) {
                        BitmapFactory.Options o = new BitmapFactory.Options();
                        o.inPurgeable = true;
                        o.inSampleSize = 0;

                        BitmapFactory.decodeFile(activityReference.get().urlFoto, o);
                    } else {
                        error = true;
                        error_message = "No existe imagen adjuntada";
                        file = null;
                        return null;
                    }
                }

                // The user id comes from the stored login row. Type, amount, observation and date
                // are read straight from the activity's fields and views while this runs off the
                // main thread.
                HttpResponse response = new Helper().crearViatico(
                        ds.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_UsuarioLogin(),
                        activityReference.get().tipo,
                        activityReference.get().binding.etValor.getText().toString(),
                        activityReference.get().binding.etObservacion.getText().toString(),
                        activityReference.get().binding.tvFecha.getText().toString(),
                        file);
                // 404, 500 and 422 get their own messages and 200 and 201 clear the error. Any
                // other status is reported as a server error.
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        error = true;
                        // For 422 the response body is parsed as JSON, and JSONValidator builds
                        // the message from it. A body that fails to parse ends in the catch below
                        // instead.
                        error_message = JSONValidator.parserJson(new JSONObject(response.getBody()));
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        error = false;
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    // A null response is treated as a connectivity failure and reported with the
                    // short message "Internet".
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception ex) {
                // Any exception, including parse failures and a collected activity, marks the
                // upload as failed and uses the exception's message as the toast text.
                error = true;
                error_message = ex.getMessage();
            } finally {
                ds.Close();
            }
            // Always returns null, because the outcome travels through error and error_message.
            return null;
        }
    }
}
