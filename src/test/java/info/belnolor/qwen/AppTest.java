package info.belnolor.qwen;

import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import io.paperdb.Paper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startBuildsTheApplicationAndItsStore() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Paper.book().write("k", "v");
        assertTrue(Paper.book().contains("k"));
    }
}
