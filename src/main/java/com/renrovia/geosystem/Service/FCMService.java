/*
 * Handles Firebase Cloud Messaging events: incoming messages become local notifications, and new
 * registration tokens are sent to the server and then stored locally. Both paths open the
 * DataSource, read the logged-in user through Select_UsuarioLogin, and close the DataSource in
 * finally. onMessageReceived passes the data payload's body and title to sendNotification.
 * sendNotification posts only for a logged-in user whose role is "P", and the notification opens
 * PedidosAutorizarActivity with the order number parsed from the title. onNewToken saves the token
 * locally only after the server answers 200 or 201.
 */
package com.renrovia.geosystem.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renrovia.geosystem.PedidosAutorizarActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia_ec.httpclient.HttpResponse;

public class FCMService extends FirebaseMessagingService {

    /**
     * When true, messages with a notification payload are also shown, under the fixed title
     * NOTIFICACION; as declared it is false, so only data payloads produce notifications.
     */
    private boolean debug = false;

    public FCMService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A missing "title" key gives null, which makes the split in sendNotification throw; its
        // catch absorbs the exception, so nothing is posted.
        if (remoteMessage.getData().size() > 0) {
            sendNotification(remoteMessage.getData().get("body"), remoteMessage.getData().get("title"));
        }

        if (remoteMessage.getNotification() != null) {
            if(debug) {
                sendNotification(remoteMessage.getNotification().getBody(), "NOTIFICACION");
            }
        }
    }

    private void sendNotification(String body, String title) {
        String channelId = "CHANELLARAIZPREMIUMNORMAL";
        DataSource dbcontext = new DataSource(getApplicationContext());
        try {
            dbcontext.Open();
            // Only a logged-in user (non-null, non-empty id) with role "P" gets a notification;
            // for anyone else the message is dropped without a trace.
            if (dbcontext.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin() != null
                    && !dbcontext.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin().isEmpty()
                    && dbcontext.Select_UsuarioLogin(getApplicationContext()).getRolLogin().equals("P")) {
                Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), (R.mipmap.ic_launcher));
                Intent countIntent = new Intent(this, PedidosAutorizarActivity.class);
                // El titulo llega con el formato "<texto> - <numero de pedido>"
                String Num_Pedido = title.split(" - ")[1].trim();
                // Example: the title "Pedido nuevo - 1234" splits into ["Pedido nuevo", "1234"],
                // giving num_pedido "1234". A title without " - " throws
                // ArrayIndexOutOfBoundsException, which is caught below, and no notification is
                // posted.
                countIntent.putExtra("num_pedido", Num_Pedido);
                countIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The current time, truncated to int, is the request code, so each notification
                // gets its own PendingIntent with its own extras instead of reusing an earlier
                // one.
                PendingIntent goIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(),
                        countIntent, PendingIntent.FLAG_ONE_SHOT |PendingIntent.FLAG_IMMUTABLE);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(goIntent)
                        .setContentInfo(body)
                        .setLargeIcon(myBitmap)
                        .setColor(Color.BLUE)
                        .setLights(Color.CYAN, 1000, 300)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setSmallIcon(R.mipmap.ic_launcher);


                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                int importance = NotificationManager.IMPORTANCE_DEFAULT;//DEFINICION DE PRIORIDAD
                NotificationChannel mChannel = new NotificationChannel(channelId, channelId, importance);//CREAR CANAL
                mChannel.setDescription("channel description");// DESCRIPCION
                mChannel.setShowBadge(true); // MOSTRAR INSIGNIA
                mChannel.canShowBadge(); //INSIGNIA
                mChannel.enableLights(true); //LIGTH
                mChannel.setLightColor(Color.BLUE); // COLOR LIGTH
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});


                // The channel is created for every notification; recreating an existing channel id
                // does not change the importance or other settings it already has.
                mNotificationManager.createNotificationChannel(mChannel);
                // The time-based id makes each call post a new notification instead of replacing
                // the previous one.
                mNotificationManager.notify((int) System.currentTimeMillis(), builder.build());
            }

        } catch (Exception ex) {
        } finally {
            dbcontext.Close();
        }

    }

    @Override
    public void onNewToken(String s) {
        DataSource dbcontext = new DataSource(getApplicationContext());
        try {
            dbcontext.Open();
            // Nothing is sent or stored while nobody is logged in.
            if (dbcontext.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin() != null
                    && !dbcontext.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin().isEmpty()) {
                HttpResponse response = new Helper().actualizarToken(dbcontext.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin(), s);
                if (response != null) {
                    int status = response.getStatusCode();
                    // Only 200 and 201 store the new token locally; any other status, or a null
                    // response, leaves the previously saved token unchanged.
                    switch (status) {
                        case 200: // ¡Correcto!
                        case 201: // Creado
                            DatosSQlite mDatosSQlite = dbcontext.Select_UsuarioLogin(getApplicationContext());
                            mDatosSQlite.setTokenUser(s);
                            dbcontext.Update_UsuarioLoginToken(mDatosSQlite, getApplicationContext());
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("FCMService", "No se pudo actualizar el token", ex);
        } finally {
            dbcontext.Close();
        }
        super.onNewToken(s);
    }
}
