/*
 * Runs the main screen shown after login. onCreate wires the image tiles, the floating button, the
 * quick-menu icons and the drawer menu; each one starts another activity or opens a confirmation
 * dialog. It reads the logged-in user row through DataSource to fill the drawer header. When that
 * row's stored token is null or empty, it fetches the Firebase messaging token and hands it to
 * SendToken, which sends it through Helper off the main thread and saves it back into the same row
 * on a 200 or 201 reply. The sign-out paths delete local tables and finish the activity, and
 * backupDatabase copies the SQLite file to external storage.
 */
package com.renrovia.geosystem;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ext.SatelliteMenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the navigation listener so that onNavigationItemSelected receives every tap in the
 * drawer menu.
 */
public class PrincipalActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.iv_Clientes)
    ImageView ivClientes;
    @BindView(R.id.ic_Promocion)
    ImageView icPromocion;
    @BindView(R.id.iv_Catalogo)
    ImageView ivCatalogo;
    @BindView(R.id.ic_CerrarSesion)
    ImageView icCerrarSesion;
    @BindView(R.id.ic_facturas)
    ImageView icFacturas;

    /**
     * The quick-menu icons are looked up by id in onCreate; iv_CerrarMenu's listener starts
     * CobrosActivity.
     */
    private ImageView iv_CerrarMenu, iv_PedidosMenu, iv_ProductosMenu, iv_VisitasMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        // Must come after setContentView, because binding looks up the annotated ids in the layout
        // that was just inflated.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab_Pedidos);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If PedidoActivity cannot be started, the exception is caught and shown as a
                // short toast instead of ending the app.
                try {
                    startActivity(new Intent(getApplicationContext(), PedidoActivity.class));
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "No se puede mostrar pedidos", Toast.LENGTH_SHORT).show();
                }
            }
        });

        List<SatelliteMenuItem> items = new ArrayList<>();
        items.add(new SatelliteMenuItem(1, R.drawable.visitor));
        items.add(new SatelliteMenuItem(2, R.drawable.order_client));
        items.add(new SatelliteMenuItem(3, R.drawable.order_client_new));

        iv_CerrarMenu = findViewById(R.id.iv_CerrarMenu);
        iv_PedidosMenu = findViewById(R.id.iv_PedidoMenu);
        iv_ProductosMenu = findViewById(R.id.iv_ProductosMenu);
        iv_VisitasMenu = findViewById(R.id.iv_VisitaMenu);

        iv_CerrarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), CobrosActivity.class));
            }
        });

        iv_VisitasMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), VisitaActivity.class));
            }
        });

        iv_ProductosMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ProductosActivity.class));
            }
        });

        iv_PedidosMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), HistorialPedidoActivity.class));
            }
        });

        ivCatalogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A two-way chooser: the confirm button opens CatalogoActivity and the cancel
                // button opens PromocionActivity, with the dialog dismissed before each start.
                new cn.pedant.SweetAlert.SweetAlertDialog(PrincipalActivity.this, cn.pedant.SweetAlert.SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Información")
                        .setConfirmText("Catálogo")
                        .setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sDialog) {
                                try {
                                    // Any exception from dismissing or starting is absorbed by the
                                    // empty catch, so the tap then has no visible effect.
                                    sDialog.dismissWithAnimation();
                                    startActivity(new Intent(getApplicationContext(), CatalogoActivity.class));
                                } catch (Exception ex) {

                                }
                            }
                        }).setCancelText("Promoción")
                        .setCancelClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                startActivity(new Intent(getApplicationContext(), PromocionActivity.class));
                            }
                        }).show();

            }
        });


        ivClientes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ClientesActivity.class));
            }
        });

        icPromocion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap opens its own DataSource, and the finally block closes it even when the
                // lookup or the start throws.
                DataSource db = new DataSource(getApplicationContext());
                try {
                    db.Open();
                    DatosSQlite usuario = db.Select_UsuarioLogin(getApplicationContext());

                    // Any role other than "P" goes to PedidosPendientesPremiumActivity, and "P"
                    // goes to PedidosAutorizarActivity. If the user row or its role is null, the
                    // NullPointerException lands in the empty catch and nothing opens.
                    if (!usuario.getRolLogin().equals("P")) {
                        startActivity(new Intent(getApplicationContext(), PedidosPendientesPremiumActivity.class));
                    } else {
                        startActivity(new Intent(getApplicationContext(), PedidosAutorizarActivity.class));
                    }
                } catch (Exception ex) {

                } finally {
                    db.Close();
                }
            }
        });


        icFacturas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), FacturaCarteraActivity.class));
            }
        });

        icCerrarSesion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Confirming deletes the login row, inventory, clients and both devolution
                    // tables, then finishes the activity. Cancelar only dismisses the dialog.
                    new SweetAlertDialog(PrincipalActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Desea cerrar Sesión")
                            .setContentText("Se eliminaran todos los datos no exportados a La Raiz")
                            .setConfirmText("Aceptar")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    try {
                                        sDialog.dismissWithAnimation();

                                        // The inner finally closes the database even if a delete
                                        // throws. That exception then skips finish() and is
                                        // swallowed by the outer catch, so the screen stays open.
                                        DataSource db = new DataSource(getApplicationContext());
                                        db.Open();
                                        try {
                                            db.delete_UserLogin(getApplicationContext());
                                            db.deleteInventario(getApplicationContext());
                                            db.delete_Cliente(getApplicationContext());
                                            // Detail rows are deleted before their header table,
                                            // in the order deleteDevolucionDet then
                                            // deleteDevolucion.
                                            db.deleteDevolucionDet(getApplicationContext());
                                            db.deleteDevolucion(getApplicationContext());
                                        } finally {
                                            db.Close();
                                        }
                                        finish();
                                    } catch (Exception ex) {

                                    }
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
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to the drawer, and syncState sets the
        // icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();


        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Index 0 is the first header view of the navigation drawer, which holds the user name and
        // id text views.
        View view = navigationView.getHeaderView(0);
        TextView tittleNombreUsuario = view.findViewById(R.id.tittle_NombreUsuario);
        TextView tittleCedula = view.findViewById(R.id.tittle_cedula);

        DataSource db = new DataSource(getApplicationContext());
        try {
            db.Open();
            DatosSQlite usuario = db.Select_UsuarioLogin(getApplicationContext());

            // A missing user row shows the fixed label in both header fields, and the catch below
            // does the same when the lookup throws.
            if (usuario != null) {
                tittleNombreUsuario.setText(usuario.getNombreLogin());
                tittleCedula.setText(usuario.getUsuarioLogin());
            } else {
                tittleCedula.setText("La Raiz");
                tittleNombreUsuario.setText("La Raiz");
            }

            // The token is synced only for a logged-in user whose stored token is null or empty,
            // while the channel is created for any logged-in user.
            if (usuario != null) {
                // Testing for null first keeps isEmpty from being called on a null token.
                if (usuario.getTokenUser() == null) {
                    actualizarToken();
                } else if (usuario.getTokenUser().isEmpty()) {
                    actualizarToken();
                }
                createNotificationChannel();
            }

        } catch (Exception ex) {
            tittleCedula.setText("La Raiz");
            tittleNombreUsuario.setText("La Raiz");
        } finally {
            db.Close();
        }
    }

    /**
     * Registers a notification channel at default importance whose id, name and description are
     * all the same string. Creating a channel whose id already exists does not add a second one,
     * so calling this on every onCreate is harmless, and any exception is ignored.
     */
    private void createNotificationChannel() {
        try {
            NotificationChannel channel = new NotificationChannel("CHANELLARAIZPREMIUMNORMAL", "CHANELLARAIZPREMIUMNORMAL", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("CHANELLARAIZPREMIUMNORMAL");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        } catch (Exception ex) {

        }
    }

    /**
     * Back first closes an open drawer, and only when the drawer is closed does it fall through to
     * the default back handling.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The back key shows a long Snackbar whose Cerrar action opens the sign-out confirmation. That
     * branch returns false without calling super, and every other key goes to the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Snackbar snacbar = Snackbar.make(findViewById(R.id.drawer_layout), "Desea cerrar la sesión", Snackbar.LENGTH_LONG);
            snacbar.setAction("Cerrar", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        new SweetAlertDialog(PrincipalActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Desea cerrar Sesión")
                                .setContentText("Se eliminaran todos los datos no exportados a La Raiz")
                                .setConfirmText("Aceptar")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        try {
                                            sDialog.dismissWithAnimation();

                                            // This sign-out path deletes only the login row and
                                            // both devolution tables, keeping inventory and
                                            // clients, and it reports any failure with a toast.
                                            DataSource db = new DataSource(getApplicationContext());
                                            db.Open();
                                            try {
                                                db.delete_UserLogin(getApplicationContext());
                                                db.deleteDevolucionDet(getApplicationContext());
                                                db.deleteDevolucion(getApplicationContext());
                                            } finally {
                                                db.Close();
                                            }
                                            finish();
                                        } catch (Exception ex) {
                                            Toast.makeText(getApplicationContext(), "No es posible cerrar la sesión", Toast.LENGTH_SHORT).show();
                                        }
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
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "No es posible cerrar la sesión", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            snacbar.show();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each drawer id opens its activity, shows the sign-out dialog or backs up the database. The
     * drawer is closed and true is returned for every id, unknown ones included.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_CerrarSesion:
                try {
                    new SweetAlertDialog(PrincipalActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Desea cerrar Sesión")
                            .setContentText("Se eliminaran todos los datos no exportados a La Raiz")
                            .setConfirmText("Aceptar")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    try {
                                        sDialog.dismissWithAnimation();

                                        // This sign-out variant deletes the login, inventory and
                                        // devolution data but leaves the client table in place.
                                        DataSource db = new DataSource(getApplicationContext());
                                        db.Open();
                                        try {
                                            db.delete_UserLogin(getApplicationContext());
                                            db.deleteInventario(getApplicationContext());
                                            db.deleteDevolucionDet(getApplicationContext());
                                            db.deleteDevolucion(getApplicationContext());
                                        } finally {
                                            db.Close();
                                        }
                                        finish();
                                    } catch (Exception ex) {

                                    }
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
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.nav_Catalagos:
                startActivity(new Intent(getApplicationContext(), CatalogoActivity.class));
                break;
            case R.id.nav_Cobros:
                startActivity(new Intent(getApplicationContext(), CobrosActivity.class));
                break;
            case R.id.nav_Pedidos:
                startActivity(new Intent(getApplicationContext(), HistorialPedidoActivity.class));
                break;
            case R.id.nav_Visitas:
                startActivity(new Intent(getApplicationContext(), VisitaActivity.class));
                break;
            case R.id.nav_Productos:
                startActivity(new Intent(getApplicationContext(), ProductosActivity.class));
                break;
            case R.id.nav_Promociones:
                startActivity(new Intent(getApplicationContext(), PromocionActivity.class));
                break;
            case R.id.nav_metas_vendedor:
                startActivity(new Intent(getApplicationContext(), MetasVendedorActivity.class));
                break;
            case R.id.nav_viatics:
                startActivity(new Intent(getApplicationContext(), ViaticoActivity.class));
                break;
            case R.id.nav_devolucion:
                startActivity(new Intent(getApplicationContext(), ListaDevolucionesActivity.class));
                break;
            case R.id.nav_abonos:
                startActivity(new Intent(getApplicationContext(), AbonosActivity.class));
                break;
            case R.id.nav_respado:
                // Backs up the database file named geosystem.db from this app's database
                // directory.
                backupDatabase(this, "geosystem.db");
                break;
            default:
                break;
        }

        // Closing here means the drawer never stays open after a selection, even when the item
        // opens a dialog instead of an activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Copies the app's SQLite file byte for byte to the root of external storage as
     * debug_<package>.sqlite, overwriting any earlier copy. For example, for the package name a.b
     * the target file is debug_a.b.sqlite.
     */
    public static void backupDatabase(Context context, String nombredb) {
        try {
            File directory_sd = Environment.getExternalStorageDirectory();
            String packageName = context.getApplicationInfo().packageName;

            // If the storage root is not writable or the database file does not exist, the method
            // returns without a toast.
            if (directory_sd.canWrite()) {
                String backupDbPath = String.format("debug_%s.sqlite", packageName);

                File currentDb = context.getDatabasePath(nombredb);
                File backupDb = new File(directory_sd, backupDbPath);

                if (currentDb.exists()) {
                    // try-with-resources closes both channels even if the transfer throws, and
                    // transferFrom is asked for src.size() bytes starting at position 0 of the
                    // target, which is the whole file.
                    try (FileChannel src = new FileInputStream(currentDb).getChannel();
                         FileChannel dst = new FileOutputStream(backupDb).getChannel()) {
                        dst.transferFrom(src, 0, src.size());
                    }

                    Toast.makeText(context.getApplicationContext(), "RESPALDO REALIZADO", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            // Any failure, such as missing storage permission, is shown as a long toast with the
            // exception's message.
            Toast.makeText(context.getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A background task that sends one messaging token for the logged-in user and stores it
     * locally on success. It holds only a weak reference to the activity, plus the application
     * context for work that does not need the activity. error and error_message are written in
     * doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the main
     * thread.
     */
    private static class SendToken extends AsyncTask<Void, Void, Void> {
        private WeakReference<PrincipalActivity> activityReference;
        private final Context appContext;
        private boolean error = false;
        private String error_message = "";
        private String token = "";

        public SendToken(PrincipalActivity principalActivity, String token) {
            activityReference = new WeakReference<>(principalActivity);
            appContext = principalActivity.getApplicationContext();
            this.token = token;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Starts LoadActivity in a new task before the request begins; onPostExecute later
            // broadcasts the "finish_load" action.
            Intent load = new Intent(activityReference.get().getApplicationContext(), LoadActivity.class);
            load.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityReference.get().startActivity(load);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // This broadcast goes through the application context, so it is sent even when the
            // activity has already been collected and the check below returns early.
            Intent intent = new Intent("finish_load");
            appContext.sendBroadcast(intent);
            if (activityReference.get() == null) {
                return;
            }

            // On error, the posted runnable also shows error_message as a short toast. Both
            // branches, and the runnable after them, post a further finish_load broadcast on the
            // activity's main looper.
            if (error) {
                new Handler(activityReference.get().getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent("finish_load");
                                activityReference.get().sendBroadcast(intent);
                            }
                        });
            } else {
                new Handler(activityReference.get().getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent("finish_load");
                                activityReference.get().sendBroadcast(intent);
                            }
                        });
            }

            new Handler(activityReference.get().getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent("finish_load");
                            activityReference.get().sendBroadcast(intent);
                        }
                    });
        }

        /**
         * Looks up the logged-in user's id and sends it with the token through
         * Helper.actualizarToken. It then maps the reply to error and error_message: 404 and 500
         * get fixed messages, 422 gets the text JSONValidator extracts from the JSON body, and 200
         * or 201 stores the token. For example, a 503 reply leaves error_message as "Error de
         * Servidor 503".
         */
        @Override
        protected Void doInBackground(Void... voids) {
            DataSource db = new DataSource(appContext);

            try {
                db.Open();
                Helper helper = new Helper();

                HttpResponse response = helper.actualizarToken(db.Select_UsuarioLogin(activityReference.get().getApplicationContext())
                        .getId_UsuarioLogin(), token);
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        String errores = JSONValidator.parserJson(new JSONObject(response.getBody()));
                        error = true;
                        error_message = errores;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        // The user row is read again, and setTokenUser puts the new token on that
                        // object before it is handed to Update_UsuarioLoginToken.
                        DatosSQlite usuario = db.Select_UsuarioLogin(activityReference.get().getApplicationContext());
                        usuario.setTokenUser(token);

                        db.Update_UsuarioLoginToken(usuario, activityReference.get().getApplicationContext());
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    error = true;
                    error_message = "Sin acceso a internet...";
                }
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                db.Close();
            }

            return null;
        }
    }

    /**
     * Runs Utils.verifyUser each time the screen comes back. It then reads the user's role and
     * sets icPromocion to the autorizar drawable; if the lookup fails, the current image is left
     * as it is.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Utils.verifyUser(getApplicationContext(), this);
        DataSource db = new DataSource(getApplicationContext());
        try {
            db.Open();
            DatosSQlite usuario = db.Select_UsuarioLogin(getApplicationContext());

            if (!usuario.getRolLogin().equals("P")) {
                icPromocion.setImageDrawable(getResources().getDrawable(R.drawable.autorizar));
            } else {
                icPromocion.setImageDrawable(getResources().getDrawable(R.drawable.autorizar));
            }
        } catch (Exception ex) {

        } finally {
            db.Close();
        }
    }

    /**
     * Requests the current messaging token asynchronously and starts a new SendToken only when
     * that request succeeds, so a failed fetch sends nothing.
     */
    private void actualizarToken() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> new SendToken(this, token).execute());
    }
}
