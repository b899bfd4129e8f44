/*
 * Shows a programme notification built from the "title", "description" and "bigdescription" extras
 * of each incoming Intent, after first flashing the title as a toast. On Android O and later it
 * creates the channel the builder targets before posting. The notification opens the splash screen
 * when tapped and is posted under a fixed id.
 */
package net.bravalin.tv.guide.switzerland.services;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import net.bravalin.tv.guide.switzerland.R;
import net.bravalin.tv.guide.switzerland.SplashActivity;

public class NotifService extends IntentService {
    /**
     * IntentService uses this name for its worker thread, on which onHandleIntent runs.
     */
    public NotifService() {
        super("Notification Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Context ctx = getApplicationContext();
        Toast.makeText(ctx, intent.getStringExtra("title"), Toast.LENGTH_SHORT).show();

        Bitmap returnedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "programme_notification");
        notificationBuilder.setLargeIcon(returnedBitmap);
        notificationBuilder.setSmallIcon(R.drawable.ic_onair_gt);
        notificationBuilder.setContentTitle(intent.getStringExtra("title"));
        notificationBuilder.setContentText(intent.getStringExtra("description"));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // Collapsed, the notification shows "description"; expanded, BigTextStyle replaces it with
        // "bigdescription".
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getStringExtra("bigdescription")));

        // Tapping the notification opens the app; the request code is derived from the current time
        Intent splashIntent = new Intent(NotifService.this, SplashActivity.class);
        // Masking with 0xfffffff keeps the low 28 bits, so the cast request code is never
        // negative.
        notificationBuilder.setContentIntent(PendingIntent
                .getActivity(this, (int) (System.currentTimeMillis() & 0xfffffff), splashIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id must match the one given to the builder; recreating an existing channel
            // leaves it unchanged.
            notificationManager.createNotificationChannel(new NotificationChannel("programme_notification", "Programmes", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id 999 makes each new programme notification replace the previous one instead
        // of stacking.
        notificationManager.notify(999, notificationBuilder.build());
    }
}
