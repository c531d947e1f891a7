package com.melsavio.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void mainShowsFourTabs() {
        MainActivity main = start(MainActivity.class);
        settle();
        assertEquals(4, ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
        assertTrue(System.getProperty("credits.server").startsWith("http://127.0.0.1:"));
    }
}
