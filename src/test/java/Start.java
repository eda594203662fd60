/*
 * Drives the app as a scripted session under Robolectric: it starts MainActivity, runs each step
 * from the steps system property, and prints the resulting screen tree to standard output. The
 * screens deque mirrors the activity back stack, because settle pushes an activity for each
 * started intent that names a component and pops the top one once it is finishing. run and print
 * therefore always act on the top screen. Idling, granting permission and feeding location fixes
 * are done through Screens.
 */
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.dalrerio.location.Screens;
import com.dalrerio.location.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric and prints what the screen shows after each step.
 * Steps (-Dsteps, separated by ';'): click:ID, type:ID=TEXT, refresh:ID, ok, cancel, back,
 * grant (location permission), fix:LAT,LNG[,ADDRESS] (a device fix, and the geocoder's answer for it).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The top of the deque is the current screen; MainActivity's controller always remains,
     * because settle pops only while more than one is left.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Holds the last toast already printed, so that each toast is reported only once.
     */
    private Toast lastToast;

    @Test
    public void start() throws Exception {
        screens.push(Robolectric.buildActivity(MainActivity.class).setup());
        settle();
        print("start");
        // An empty property yields a single empty step, which the isEmpty check skips;
        // -Dsteps="type:phone=1;click:ok" runs two steps.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.isEmpty()) {
                run(step.trim());
                settle();
                print(step.trim());
            }
        }
    }

    private void run(String step) throws Exception {
        Activity activity = screens.peek().get();
        // Everything after the first colon is the argument, so "type:phone=a:b" gives "phone=a:b";
        // for type the text is whatever follows the first '=', may itself contain '=', and is
        // empty when there is no '='.
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (step.startsWith("click:")) {
            view(activity, arg).performClick();
        } else if (step.startsWith("type:")) {
            ((TextView) view(activity, arg.split("=")[0])).setText(arg.contains("=") ? arg.split("=", 2)[1] : "");
        } else if (step.startsWith("refresh:")) {
            // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
            // field is read by reflection and called as if the user had pulled down.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(view(activity, arg))).onRefresh();
        } else if (step.equals("ok") || step.equals("cancel")) {
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog())
                    .getButton(step.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        } else if (step.equals("back")) {
            // Only finishes the top activity; settle then pops it and resumes the one below,
            // unless it is the only screen.
            activity.finish();
        } else if (step.equals("grant")) {
            Screens.grant();
        } else if (step.startsWith("fix:")) {
            // "fix:31.23,121.47,1 Main, Street" gives latitude 31.23, longitude 121.47 and address
            // "1 Main, Street", because the limit of 3 keeps the commas in the address; without a
            // third part the address is null, and the top screen must be a FragmentActivity for
            // the cast.
            String[] fix = arg.split(",", 3);
            Screens.fix((FragmentActivity) activity, Double.parseDouble(fix[0]), Double.parseDouble(fix[1]), fix.length > 2 ? fix[2] : null);
        } else {
            // An unknown step is printed and skipped, so the session goes on without failing.
            System.out.println("unknown step " + step);
        }
    }

    private static View view(Activity activity, String idName) {
        // Resolves the id by its resource name within the app's package; an unknown name gives 0,
        // which matches no view, and the step then fails on a null view.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return activity.findViewById(id);
    }

    /** Lets the main looper and background work run, then follows started and finished screens. */
    private void settle() throws Exception {
        Screens.idle();
        Activity activity = screens.peek().get();
        // Application-level starts are checked first, then the top activity's; each call takes one
        // intent from the queue, so a step that starts two screens leaves the second for the next
        // settle.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        // An intent that names a component opens that activity on top of the stopped current one;
        // an implicit intent such as the share chooser is only printed.
        if (started != null && started.getComponent() != null) {
            screens.peek().pause().stop();
            // The intent is passed to buildActivity so the new screen gets its extras, as
            // TraceActivity needs.
            Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            screens.push(Robolectric.buildActivity(screen, started).setup());
        } else if (started != null) {
            System.out.println("intent sent: " + started + " " + started.getExtras());
        }
        // This check runs after any push, so a new screen that finishes during its setup is popped
        // right away and the screen below is resumed.
        if (screens.peek().get().isFinishing() && screens.size() > 1) {
            screens.pop().pause().stop().destroy();
            screens.peek().restart().resume();
        }
        // A final idle runs the work posted by the lifecycle calls above before anything is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void print(String step) {
        Activity activity = screens.peek().get();
        System.out.println("== after " + step + ": " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        // Toasts are compared by identity, so a second toast with the same text is still printed.
        if (ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("  toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        // Only a dialog that is still showing is reported; one already dismissed is left out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + dialog.getClass().getSimpleName());
        }
        // Printing starts at the content root, so the window decor is left out.
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // A view whose id is not positive is printed without a name.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                + (((TextView) view).getHint() != null ? " hint \"" + ((TextView) view).getHint() + "\"" : "") : "";
        // A map prints its camera target and zoom in place of text; the target may be null before
        // any camera move.
        if (view instanceof TextureMapView) {
            CameraPosition camera = ((TextureMapView) view).getMap().getCameraPosition();
            text = camera.target == null ? "" : " camera at " + camera.target.latitude + ", " + camera.target.longitude + " zoom " + camera.zoom;
        }
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        // A view that is invisible or gone prints a marker and its children are skipped, so a
        // hidden tab takes a single line.
        if (view.getVisibility() != View.VISIBLE) {
            System.out.println(indent + "  (hidden)");
            return;
        }
        // Adapter views print their adapter items rather than their child views, so rows that are
        // off screen still appear.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println(indent + "  item \"" + list.getItemAtPosition(i) + "\"");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
