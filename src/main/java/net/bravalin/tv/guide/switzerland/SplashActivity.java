package net.bravalin.tv.guide.switzerland;

import android.app.Activity;

/** The activity that a tap on a programme's notification opens. */
public class SplashActivity extends Activity {
}
