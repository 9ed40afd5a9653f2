import static com.ixsadex.cptool.AppStartSteps.launch;
import static com.ixsadex.cptool.AppStartSteps.logIn;
import static com.ixsadex.cptool.AppStartSteps.screen;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import charger.FakeCharger;
import com.ixsadex.cptool.ChooserActivity;
import com.ixsadex.cptool.R;
import com.ixsadex.cptool.devices.DeviceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Stands in for the phone and its user: starts the app's launcher under Robolectric with the
 * charger stand-in in range, scans, taps the charger, logs in and prints what the chooser shows.
 * Not a test; run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        FakeCharger charger = new FakeCharger();
        DeviceListActivity launcher = launch(charger);
        RecyclerView list = launcher.findViewById(R.id.recyclerView);
        System.out.println("Chargers found: " + list.getChildCount());
        print(list.getChildAt(0));

        System.out.println("Log in as " + charger.userName);
        Intent next = logIn(launcher, charger, charger.password);
        if (next == null) {
            System.out.println("Stayed on the list: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        ChooserActivity chooser = screen(ChooserActivity.class, next);
        System.out.println("Chooser:");
        print((View) chooser.findViewById(R.id.chargerText).getParent());
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
