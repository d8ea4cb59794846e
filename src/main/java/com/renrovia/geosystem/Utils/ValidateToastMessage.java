/*
 * Shows a long-duration toast with the given message; both methods do exactly the same thing.
 */
package com.renrovia.geosystem.Utils;

import android.content.Context;
import android.widget.Toast;

public class ValidateToastMessage {

    /**
     * Uses the same LENGTH_LONG toast as ShowToast.
     */
    public static void ShowToastDebug(Context context, String message){
        Toast.makeText(context, message,Toast.LENGTH_LONG).show();
    }

    public static void ShowToast(Context context, String message){
        Toast.makeText(context,message,Toast.LENGTH_LONG).show();
    }
}
