/*
 * Opens the bugs-and-insects screen and the author screen the way the main menu does, then checks
 * what each shows: the pictures on the first, and the asset page loaded for each button on the
 * second.
 */
package com.jalvito.game.squish;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J12 and J13: the bugs and insects screen and the author pages, opened from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * Presses the menu button, checks that the started intent targets the expected class, and
     * builds that activity from the same intent.
     */
    private static <T extends Activity> T open(Class<T> screen, String button) throws Exception {
        Activity menu = StartApp.launch();
        Ui.press(menu, button);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Walks the view tree depth first and collects, in layout order, the resource id each
     * ImageView's drawable was made from.
     */
    private static void collectImages(View view, List<Integer> images) {
        if (view instanceof ImageView) {
            images.add(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectImages(((ViewGroup) view).getChildAt(i), images);
            }
        }
    }

    @Test
    public void bugsAndInsectsShowsBothGroups() throws Exception {
        ShowBugsAndInsectsActivity screen = open(ShowBugsAndInsectsActivity.class, "Bugs and Insects");
        List<Integer> images = new ArrayList<>();
        collectImages(screen.getWindow().getDecorView(), images);
        List<Integer> named = new ArrayList<>();
        for (int array : new int[] {R.array.bugs, R.array.friendlies}) {
            TypedArray ids = screen.getResources().obtainTypedArray(array);
            for (int i = 0; i < ids.length(); i++) named.add(ids.getResourceId(i, 0));
        }
        // The screen must show every bug and then every friendly, in the arrays' order, with no
        // other pictures.
        assertEquals(named, images);
    }

    @Test
    public void authorPagesLoadFromAssets() throws Exception {
        AuthorActivity screen = open(AuthorActivity.class, "Author");
        WebView web = screen.findViewById(R.id.webView1);
        // services.html is loaded before any button is pressed.
        assertEquals("file:///android_asset/services.html", shadowOf(web).getLastLoadedUrl());
        String[][] pages = {{"Author", "author"}, {"Services", "services"}, {"Tech", "technology"},
                {"Mission", "mission"}, {"How", "how"}};
        for (String[] page : pages) {
            Ui.press(screen, page[0]);
            assertEquals("file:///android_asset/" + page[1] + ".html", shadowOf(web).getLastLoadedUrl());
            // Opening the asset throws if the file is absent, so each loaded URL must name a page
            // that exists.
            screen.getAssets().open(page[1] + ".html").close();
        }
    }
}
