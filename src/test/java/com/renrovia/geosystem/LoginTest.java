/*
 * Drives the login screen end to end on the shared test base. It covers a seller's stored role and
 * synced data, a second start that reuses the stored session, a warehouse user's route to the
 * inventory menu, and the error screen's text for bad input.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renrovia.geosystem.SQliteHelper.DataSource;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {

    @Test
    public void sellerLogsInAndGetsClientsAndGroups() throws Exception {
        loginSeller();
        DataSource db = new DataSource(RuntimeEnvironment.getApplication());
        db.Open();
        // The login row stored for the seller carries role V.
        assertEquals("V", db.Select_UsuarioLogin(RuntimeEnvironment.getApplication()).getRolLogin());
        // An empty filter lists every client synced for the seller, so a non-empty list shows the
        // sync brought clients.
        assertFalse(db.Select_ClienteByFilter(RuntimeEnvironment.getApplication(), "").isEmpty());
        assertFalse(db.Select_Grupo(RuntimeEnvironment.getApplication()).isEmpty());
        db.Close();

        // The next start with the stored session skips the form.
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The new login screen is only started; nothing is typed, so reaching the home screen
        // comes from the stored session alone.
        assertTrue(nextStarted(PrincipalActivity.class) != null);
    }

    @Test
    public void warehouseUserReachesInventoryMenu() {
        login(WAREHOUSE, WAREHOUSE_PASSWORD, MenuInventarioActivity.class);
    }

    @Test
    public void wrongPasswordIsRefused() {
        assertEquals("Contraseña incorrecta", errorShownFor(SELLER, "wrong"));
    }

    @Test
    public void emptyPasswordShowsIncompleteData() {
        assertEquals("Datos Incompletos", errorShownFor(SELLER, ""));
    }

    /**
     * Reads an error the way a user sees it: the login screen starts ErrorActivity with an intent,
     * which is launched here so its message view can be read.
     */
    private static String errorShownFor(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_Usuario)).setText(user);
        ((EditText) login.findViewById(R.id.et_Contrasena)).setText(password);
        login.findViewById(R.id.bt_Entrar).performClick();
        Intent error = nextStarted(ErrorActivity.class);
        ErrorActivity screen = launch(ErrorActivity.class, error);
        return ((TextView) screen.findViewById(R.id.tv_Message)).getText().toString();
    }
}
