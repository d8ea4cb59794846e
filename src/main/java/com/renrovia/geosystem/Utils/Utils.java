package com.renrovia.geosystem.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renrovia.geosystem.LoginActivity;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;

import java.util.Date;

public class Utils {

    private static final String SHAREDPREFERENCE = "GeosystemPreference";
    // 15 %: the rate the app names elsewhere (x 1.15 in PedidosDetAutorizarActivity) and the server applies.
    private static final double IVA = 0.15;
    // PedidoActivity stops adding lines at 200 as well.
    private static final int CANTIDADITEMS = 200;
    private static final String PORCENTAJEDEFAULTDESC = "0";
    private static final boolean CONTRALASTOCKVENDEDOR = true;

    public static String getSHAREDPREFERENCE() {
        return SHAREDPREFERENCE;
    }

    /**
     * A fraction: the tax on a base b is b * getIVA().
     */
    public static double getIVA() {
        return IVA;
    }

    public static int getCantidaditems() {
        return CANTIDADITEMS;
    }

    public static String getPORCENTAJEDEFAULTDESC() {
        return PORCENTAJEDEFAULTDESC;
    }

    public static boolean isCONTRALASTOCKVENDEDOR() {
        return CONTRALASTOCKVENDEDOR;
    }

    /**
     * Disables the view for half a second, so a double tap runs its action once.
     */
    public static void preventTwoClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500);
    }

    /**
     * Empty or unparseable text gives 0.
     */
    public static double toDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Empty or unparseable text gives 0; "2.0" gives 2.
     */
    public static int toInt(String value) {
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Rounds to 2 decimals, half up.
     */
    public static double toRound(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    public static boolean isNumeric(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Whole days from d1 to d2, positive when d2 is later.
     */
    public static int daysBetween(Date d1, Date d2) {
        return (int) ((d2.getTime() - d1.getTime()) / (1000L * 60 * 60 * 24));
    }

    /**
     * Like LoginActivity.validateSesion: without a stored user (for example after logging out)
     * the activity is closed and the login screen opened in a new task.
     */
    public static void verifyUser(Context context, Activity activity) {
        DataSource db = new DataSource(context);
        DatosSQlite usuario = null;
        try {
            db.Open();
            usuario = db.Select_UsuarioLogin(context);
        } catch (Exception e) {
        } finally {
            db.Close();
        }
        if (usuario == null) {
            activity.startActivity(new Intent(context, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            activity.finish();
        }
    }
}
