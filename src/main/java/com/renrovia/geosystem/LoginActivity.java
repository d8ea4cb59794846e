/*
 * Login screen that first requests runtime permissions and then checks the local database for a
 * stored session. A stored session with role "V", "A" or "P" opens PrincipalActivity, and any
 * other role opens MenuInventarioActivity. Without a session, the entered credentials go to
 * LoginTask, and empty fields open ErrorActivity instead. The help link copies the database into
 * app external storage before opening AyudaActivity.
 */
package com.renrovia.geosystem;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renrovia.geosystem.AsyncTasks.LoginTask;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;

import custom_font.MyEditText;
import custom_font.MyTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class LoginActivity extends AppCompatActivity {

    private MyEditText et_Usuario, et_Contrasena;
    private MyTextView tv_RecuperarContrasena, tv_Ayuda, bt_Entrar;
    /**
     * Reassigned in onResume and passed to LoginTask when the user taps the login button.
     */
    private Context context;
    /**
     * Request code passed with the permission request in permisisos.
     */
    private static final int REQUEST_PERMISISON = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseAnalytics.getInstance(this);

        setContentView(R.layout.activity_login);
        context = this;
        TextView tv_Nombre = findViewById(R.id.tv_Titulo);
        bt_Entrar = findViewById(R.id.bt_Entrar);
        et_Usuario = findViewById(R.id.et_Usuario);
        et_Contrasena = findViewById(R.id.et_Contrasena);
        tv_Ayuda = findViewById(R.id.tv_Ayuda);
        tv_RecuperarContrasena = findViewById(R.id.tv_RecuperarContrasena);

        Typeface color = Typeface.createFromAsset(getAssets(), "fonts/ArgonPERSONAL-Regular.otf");
        tv_Nombre.setTypeface(color);

        tv_RecuperarContrasena.setVisibility(View.INVISIBLE);

        // requestPermissions does not block, so the session routing below runs without waiting for
        // the user's answer.
        permisisos();

        // An existing session skips the login screen, routed by role
        if (validateSesion() != null) {
            // Each validateSesion call opens the database and reads the stored login row again.
            if (validateSesion().getRolLogin().equals("V") || validateSesion().getRolLogin().equals("A") || validateSesion().getRolLogin().equals("P")) {
                startActivity(new Intent(getApplicationContext(), PrincipalActivity.class));
            } else {
                // Any non-null role other than V, A or P lands in the inventory menu.
                startActivity(new Intent(getApplicationContext(), MenuInventarioActivity.class));
            }
        }

        tv_Ayuda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The copy is made before the help screen opens, so it holds the current local
                // data.
                backupDatabase(LoginActivity.this, "geosystem.db");
                startActivity(new Intent(getApplicationContext(), AyudaActivity.class));
            }
        });


        tv_RecuperarContrasena.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        bt_Entrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty; a field holding only spaces still passes this
                // check.
                if (et_Contrasena.getText().toString().length() > 0 && et_Usuario.getText().toString().length() > 0) {
                    new LoginTask(context, et_Usuario.getText().toString(), et_Contrasena.getText().toString()).execute();
                } else {
                    startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Datos Incompletos"));
                }
            }
        });
    }

    /**
     * Copies the database file to debug_<package>.sqlite in getExternalFilesDir(null), replacing
     * any earlier copy. It returns without copying if that directory is missing or unwritable, or
     * if the database file does not exist. Other failures are shown in a toast.
     */
    public static void backupDatabase(Context context, String databaseName) {
        try {
            // For a package named a.b the copy is named debug_a.b.sqlite.
            final String outFileName = String.format("debug_%s.sqlite", context.getApplicationInfo().packageName);

            File dbFile = context.getDatabasePath(databaseName);

            File dirExternalStorage = context.getExternalFilesDir(null);
            if (dirExternalStorage == null || !dirExternalStorage.canWrite()) {
                // Error en los permisos
                return;
            }

            File destinationFolder = dirExternalStorage;
            File destination = new File(destinationFolder, outFileName);

            if (!dbFile.exists()) {
                // No se encontró la base de datos!
                return;
            }

            try (FileInputStream fis = new FileInputStream(dbFile);
                 FileOutputStream fos = new FileOutputStream(destination)) {
                FileChannel src = fis.getChannel();
                FileChannel dst = fos.getChannel();
                // Copies the whole file from position 0 in one call. FileOutputStream truncates
                // the destination first, so a larger earlier copy leaves no leftover bytes.
                dst.transferFrom(src, 0, src.size());

                src.close();
                dst.close();
            }

        } catch (Exception e) {
            Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the stored login row, or null if opening or querying throws; the connection is
     * closed in finally either way.
     */
    public DatosSQlite validateSesion() {
        DataSource db = new DataSource(getApplicationContext());
        try {
            db.Open();
            return db.Select_UsuarioLogin(getApplicationContext());
        } catch (Exception e) {
            return null;
        } finally {
            db.Close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Kept pointing at this activity each time it returns to the foreground.
        context = this;
    }

    public void permisisos() {
        // If any one of the nine permissions is missing, all nine are requested together; the
        // system returns already granted ones without prompting.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_BOOT_COMPLETED) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.RECEIVE_BOOT_COMPLETED}, REQUEST_PERMISISON);
        }
    }

}
