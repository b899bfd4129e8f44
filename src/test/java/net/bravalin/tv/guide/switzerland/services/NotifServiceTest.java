/*
 * Checks, under Robolectric, that running NotifService twice with "title" and "description" extras
 * leaves a single posted notification showing the second programme. It also checks that this
 * notification carries a large icon, a registered channel and a tap intent aimed at
 * SplashActivity.
 */
package net.bravalin.tv.guide.switzerland.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import net.bravalin.tv.guide.switzerland.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifServiceTest {
    @Test
    public void showsTheLatestProgrammeUnderOneIdAndOpensTheAppOnTap() {
        // Each title gets a fresh service instance, so only a shared notification id can make
        // "Film" replace "News".
        for (String title : new String[] {"News", "Film"}) {
            Robolectric.buildIntentService(NotifService.class,
                    new Intent().putExtra("title", title).putExtra("description", title + " tonight")).create().handleIntent();
        }
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // A count of 2 here would mean each run posted under its own id.
        assertEquals(1, shadowOf(manager).size());
        Notification n = shadowOf(manager).getNotification(999);
        assertEquals("Film", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Film tonight", n.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(n.getLargeIcon());
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        // The shadow exposes the Intent wrapped in the PendingIntent, so its component shows which
        // activity a tap opens.
        assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
