/*
 * Checks the tea detail screen under Robolectric. open runs the splash start and then opens
 * TeaDetailActivity with the tea's toString text as the "pos_tea" extra. text reads any label by
 * id. The countdown tests click the start layout and move the main looper's clock with
 * Steps.idleSeconds, then check the labels, the finish image, the 1200 ms vibration and the
 * notification. editTime drives the options menu and the edit dialog.
 */
package com.tornevik.drink.steep;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tornevik.drink.steep.activity.TeaDetailActivity;
import com.tornevik.drink.steep.settings.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TeaDetailTest {

    static TeaDetailActivity open(String name) {
        // Runs the launcher's start before the detail screen, as in the app; the intent it returns
        // is not used.
        Steps.launch(null);
        return Steps.open(TeaDetailActivity.class, new Intent().putExtra("pos_tea", Steps.tea(name).toString()));
    }

    static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs a countdown from START to its end and checks what the finish does. */
    static void runToNotification(AppCompatActivity activity, int timeId, long seconds) {
        // The start layout is a toggle, so while the countdown runs its label reads RESET.
        activity.findViewById(R.id.layoutStart).performClick();
        assertEquals("RESET", text(activity, R.id.tvStart));
        Steps.idleSeconds(2);
        // The label shows seconds left: for a 30 s Matcha run, 2 s in it reads 28.
        assertEquals(String.valueOf(seconds - 2), text(activity, timeId));
        // Moving on by the full duration again passes the end by 2 s, so the finish has run.
        Steps.idleSeconds(seconds);
        assertEquals("START", text(activity, R.id.tvStart));
        // When the countdown finishes, its label is GONE rather than just emptied.
        assertEquals(View.GONE, activity.findViewById(timeId).getVisibility());
        ImageView round = activity.findViewById(R.id.imvRound);
        assertEquals(R.drawable.ic_check_mark_button, shadowOf(round.getDrawable()).getCreatedFromResId());
        assertEquals(1200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification(1) returns null if id 1 was never posted, and this line then throws.
        assertEquals("1", shadowOf(notifications).getNotification(1).getChannelId());
    }

    @Test
    public void showsTheTeaInFahrenheitAndCelsius() {
        TeaDetailActivity detail = open("Assam");
        assertEquals("Assam", text(detail, R.id.toolbar_title));
        // Assam's countdown starts at 240 seconds, which is 4 minutes and inside its "3 - 5 min"
        // range.
        assertEquals("240", text(detail, R.id.tvCountDown));
        assertEquals("3 - 5 min", text(detail, R.id.tvTime));
        assertEquals("1", text(detail, R.id.tvTsps));
        assertEquals("8", text(detail, R.id.tvOZ));
        assertEquals("212° F", text(detail, R.id.tvTemp));
        int[] rows = {R.id.layoutSelect1, R.id.layoutSelect2, R.id.layoutSelect3, R.id.layoutSelect4, R.id.layoutSelect5};
        for (int row = 0; row < rows.length; row++) {
            // Only the fifth selection row is VISIBLE for Assam; the other four are INVISIBLE, so
            // they still take up space.
            assertEquals(row == 4 ? View.VISIBLE : View.INVISIBLE, detail.findViewById(rows[row]).getVisibility());
        }

        // Storing 1 under the degree key selects Celsius; a fresh instance opened with the same
        // intent then shows the new unit.
        PreferenceStore.INSTANCE.putInt(detail, PreferenceStore.INSTANCE.getDegreeKey(), 1);
        // 212 °F is 100 °C. The expected text uses String.format in the default locale, so it
        // matches the screen's two-decimal formatting.
        assertEquals(String.format("%.2f° C", 100f), text(Steps.open(TeaDetailActivity.class, detail.getIntent()), R.id.tvTemp));
    }

    @Test
    public void countdownRunsToTheCompletedNotification() {
        runToNotification(open("Matcha"), R.id.tvCountDown, 30);
    }

    @Test
    public void resetCancelsAndRestoresTheTime() {
        TeaDetailActivity detail = open("Matcha");
        detail.findViewById(R.id.layoutStart).performClick();
        Steps.idleSeconds(5);
        detail.findViewById(R.id.layoutStart).performClick();
        assertEquals("START", text(detail, R.id.tvStart));
        // A second press before the end resets the button and restores the full 30.
        assertEquals("30", text(detail, R.id.tvCountDown));
        // 40 s is well past the original 30 s end, so an empty notification list shows the timer
        // was cancelled and not just hidden.
        Steps.idleSeconds(40);
        assertEquals(0, shadowOf((NotificationManager) detail.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /** Opens the edit-time dialog from the menu, types the text and presses OK. */
    static void editTime(AppCompatActivity activity, String seconds) {
        // The edit-time action is the menu item with id action_search.
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.action_search));
        // The dialog is shown through the looper, so it is drained before ShadowDialog is asked
        // for it.
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtTime)).setText(seconds);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining again lets the OK handler's posted work update the countdown label.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void editedTimeSetsTheCountdown() {
        TeaDetailActivity detail = open("Matcha");
        // An empty entry leaves Matcha's countdown at 30.
        editTime(detail, "");
        assertEquals("30", text(detail, R.id.tvCountDown));
        editTime(detail, "45");
        assertEquals("45", text(detail, R.id.tvCountDown));
        detail.findViewById(R.id.layoutStart).performClick();
        // 46 s passes the 45 s end by one second, so exactly one notification has been posted.
        Steps.idleSeconds(46);
        assertEquals(1, shadowOf((NotificationManager) detail.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
