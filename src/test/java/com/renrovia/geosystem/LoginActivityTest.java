/*
 * Starts the launcher login screen through its create, start and resume cycle, and checks that the
 * user field, the password field and the enter button are visible.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void launcherShowsUserAndPasswordFields() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = activity.findViewById(R.id.et_Usuario);
        EditText password = activity.findViewById(R.id.et_Contrasena);
        // isShown is true only when the field and all of its ancestors are visible, so it also
        // fails when a parent container is hidden.
        assertTrue(user.isShown());
        assertTrue(password.isShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_Entrar).getVisibility());
    }
}
