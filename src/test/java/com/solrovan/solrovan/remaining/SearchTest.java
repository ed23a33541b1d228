/*
 * Stores a user id, a token and fixed coordinates, opens the search screen and waits for the hot
 * words. Those words must have been requested with that id and token. A tapped hot word, and typed
 * text sent with the button, must each open WebView2 with identifying 4 on the search URL built
 * from the template.
 */
package com.solrovan.solrovan.remaining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.justlcw.cache.cache.CacheHelper;
import com.solrovan.solrovan.AppTest;
import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.ui.SearchActivity;
import com.solrovan.solrovan.ui.WebView2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 1: hot words from the backend; a word, or typed text with the button, opens WebView2 on the search. */
public class SearchTest extends AppTest {

    @Test
    public void hotWordsAndTypedTextOpenTheSearch() {
        CacheHelper.setAlias(RuntimeEnvironment.getApplication(), "userId", "1");
        CacheHelper.setAlias(RuntimeEnvironment.getApplication(), "userToken", "t1");
        LoadingActivity.jingdu = "121.47";
        LoadingActivity.weidu = "31.23";
        // The %s takes the word as is: for 亲子游 the URL holds
        // /condition/亲子游/lng/121.47/lat/31.23/userid/1/token/t1, with no encoding.
        String search = "https://www.family-app.example/index.php/Home/ASearch/search/condition/%s/lng/121.47/lat/31.23/userid/1/token/t1";

        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView label = a.findViewById(R.id.label);
        waitFor(() -> label.getAdapter().getCount() > 0);
        // The third hot word is expected to be 海洋馆, and its position is clicked below.
        String word = (String) label.getAdapter().getItem(2);
        assertEquals("海洋馆", word);
        // The hot-word request must carry userId 1 and token t1 from the aliases set above.
        assertTrue(asked.contains("https://www.family-app.example/index.php/Api/One/hotSearch/userid/1/token/t1"));

        label.performItemClick(null, 2, 2);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebView2.class.getName(), next.getComponent().getClassName());
        assertEquals(String.format(search, word), next.getStringExtra("url"));
        assertEquals("4", next.getStringExtra("identifying"));

        ((EditText) a.findViewById(R.id.searchInfo)).setText("亲子游");
        // The button puts the typed text into the same template.
        a.findViewById(R.id.searchBut).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebView2.class.getName(), next.getComponent().getClassName());
        assertEquals(String.format(search, "亲子游"), next.getStringExtra("url"));
        assertEquals("4", next.getStringExtra("identifying"));
    }
}
