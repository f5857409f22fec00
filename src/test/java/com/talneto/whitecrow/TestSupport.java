/*
 * Static helpers for the Robolectric tests: driving the main looper, reading the intents the app
 * starts, seeding the "MyPrefs" preferences, switching the reported network and reading what a
 * screen shows. waitFor is the building block that nextStarted and item poll through; it mixes
 * real sleeps with looper idling because server answers arrive on other threads. idle moves the
 * looper's clock forward instead, which lets delayed tasks such as countdowns run without real
 * waiting.
 */
package com.talneto.whitecrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Shared helpers of the tests: the main looper, started activities and what a screen shows. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper's tasks due within the next ms milliseconds. */
    public static void idle(long ms) {
        // Moves the looper clock forward, so tasks posted with a delay of up to ms run at once;
        // idle(0) runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds (work on other threads may post later). */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // The deadline is real time, because other threads' work takes real time.
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            // Runs the tasks already due; delayed tasks still need idle(ms).
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up with false.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last check after the deadline, so a condition that became true during the final
        // sleep still counts.
        return condition.getAsBoolean();
    }

    /** The next activity intent started by the app, waiting up to timeoutMs for it. */
    public static Intent nextStarted(long timeoutMs) {
        // A one-element array because the lambda cannot assign a local; getNextStartedActivity
        // consumes the intent, so each started intent is returned only once.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                timeoutMs);
        return next[0];
    }

    /** The app's preferences, where TokenPreferences keeps the token and the user. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    public static void storeToken(String token, String refreshToken, long expiresAtSeconds) {
        // The expiry is an absolute time in seconds; commit writes at once, so the next activity
        // built reads these values.
        prefs().edit().putString("TOKEN", token).putString("REFRESH_TOKEN", refreshToken)
                .putLong("TOKEN_EXPIRE_TIME", expiresAtSeconds).commit();
    }

    public static void setNetwork(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Passing false sets no active network at all, which the app sees as offline.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The list's row at position, scrolled into view. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A row gets its view holder only after layout, so this polls until it is bound.
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the TextViews that are shown on the activity's screen. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with all its children; only the view's own
        // flag is checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Leaving the app releases the player; back on the screen, play is offered again and plays. */
    public static void playsAgainAfterLeaving(ActivityController<? extends Activity> controller, PlayerView playerView, Player player) {
        // Runs the lifecycle through leaving the screen and coming back to it.
        controller.pause().stop().start().resume();
        View play = controller.get().findViewById(R.id.play_layout);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        Player resumed = playerView.getPlayer();
        // The player must be a new instance, not the one that was released.
        assertNotSame(player, resumed);
        assertTrue(waitFor(() -> resumed.getPlaybackState() == Player.STATE_READY, 10000));
    }
}
