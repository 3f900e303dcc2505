/*
 * Inflates every binding class that has a source file in the generated bindings folder, through
 * each public static inflate method it declares, and asserts that every public non-static View
 * field of the result is non-null. A FrontActivity built under Robolectric supplies the context
 * for the LayoutInflater. Overloads taking one parameter get the inflater alone; those taking
 * three get a new FrameLayout parent with attach set to false; any other shape yields no binding
 * and is skipped.
 */
package databinding.generated;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import info.belnolor.qwen.view.activities.FrontActivity;

/** Every binding that inflates its layout finds each of its views in it. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Test
    public void eachLayoutInflatesIntoItsBindingWithEveryView() throws Exception {
        FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int checked = 0;
        for (File file : new File("src/main/java/databinding/generated").listFiles()) {
            // The class is named after its file, so the folder must hold only top-level classes
            // named like their files, e.g. MainBinding.java loads
            // databinding.generated.MainBinding.
            Class<?> type = Class.forName("databinding.generated." + file.getName().replace(".java", ""));
            for (Method inflate : type.getMethods()) {
                if (!inflate.getName().equals("inflate") || !Modifier.isStatic(inflate.getModifiers())) continue;
                Class<?>[] p = inflate.getParameterTypes();
                // Passing false keeps the inflated view out of the throwaway FrameLayout, so the
                // parent only supplies layout params.
                Object binding = p.length == 1 ? inflate.invoke(null, inflater)
                        : p.length == 3 ? inflate.invoke(null, inflater, new FrameLayout(activity), false) : null;
                if (binding == null) continue;
                for (Field field : binding.getClass().getFields()) {
                    if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                        assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                    }
                }
                // Counts inflate calls, not classes: a binding with both overloads adds two.
                checked++;
            }
        }
        // A folder with no static inflate methods would otherwise pass without checking anything.
        assertFalse(checked == 0);
    }
}
