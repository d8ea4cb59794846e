/*
 * Inflates every layout XML found under the app's resource folder, then calls the static inflate
 * of every generated binding class found in the source tree, and records each failure as text
 * instead of stopping at the first. A second pass inflates each layout into a parent and walks all
 * its views. Against the raw XML, it checks that each image the layout itself declares is present
 * and at least 48 dp wide, and that each text field has a hint. Both tests compare the collected
 * failures with an empty list, so one run names every broken layout at once.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout inflates, through its binding class where it has one (data binding ones through DataBindingUtil). */
    @Test
    public void everyLayoutInflates() throws Exception {
        // The theme wrapper gives the inflater the app theme, so attributes that refer to theme
        // values resolve as they would inside an activity.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        // Paths are relative to the working directory of the test run. Each XML file name becomes
        // a field name of R.layout, read by reflection: sat_main.xml gives sat_main.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            try {
                // Only sat_main is attached to the throwaway parent; every other layout takes just
                // its layout params from it.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(inflater.getContext()), name.equals("sat_main"));
            } catch (Throwable t) {
                // Throwable is caught so errors are recorded as well as exceptions, and the loop
                // goes on to the next layout.
                failures.add(name + ": " + t);
            }
        }
        for (String file : new File("src/main/java/com/renrovia/geosystem/databinding").list()) {
            // Implementation classes are skipped; each one is reached through its abstract binding
            // class instead.
            if (file.endsWith("Impl.java")) continue;
            try {
                Class<?> binding = Class.forName("com.renrovia.geosystem.databinding." + file.replace(".java", ""));
                // SatMain bindings are called through the two-argument inflate with a parent, and
                // every other binding through the one-argument form.
                Object bound = file.startsWith("SatMain")
                        ? binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, new FrameLayout(inflater.getContext()))
                        : binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                if (bound instanceof ViewDataBinding) {
                    // A data binding instance must be the generated subclass named after its
                    // binding class plus Impl, and every public field of the binding class must be
                    // set on it.
                    assertEquals(binding.getSimpleName() + "Impl", bound.getClass().getSimpleName());
                    for (Field field : binding.getFields()) assertNotNull(field.getName(), field.get(bound));
                }
            } catch (Throwable t) {
                // A reflective call wraps the real error in an InvocationTargetException, so its
                // cause is recorded when there is one.
                failures.add(file + ": " + (t.getCause() != null ? t.getCause() : t));
            }
        }
        // Comparing with an empty list makes the assertion message print every recorded failure.
        assertEquals(new ArrayList<String>(), failures);
    }

    /** Images the code sets (photos, signatures, maps, table cells and sort arrows, the approver icon), and a field it fills. */
    private static final List<String> SET_BY_CODE = java.util.Arrays.asList("iv_firma_cliente", "iv_firma_vendedor",
            "iv_PhotoCobro", "iv_foto", "iv_MapaInicio", "iv_MapaFin", "column_header_sortButton", "cell_image", "iv_cliente",
            "ic_Promocion", "activity_factura_reporte_view/et_observacion");

    /** Every icon of every layout shows, at a size that can be tapped, and every field says what goes in it. */
    @Test
    public void everyIconShowsAndEveryFieldHasAHint() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Density turns dp into pixels: at density 2.0 the 48 dp floor below is 96 px.
        float dp = inflater.getContext().getResources().getDisplayMetrics().density;
        List<String> failures = new ArrayList<>();
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            // The raw XML is read to tell views this layout declares apart from views it includes
            // or whose ids come from elsewhere.
            String xml = new String(java.nio.file.Files.readAllBytes(new File("src/main/res/layout", file).toPath()));
            FrameLayout parent = new FrameLayout(inflater.getContext());
            inflater.inflate(R.layout.class.getField(name).getInt(null), parent, true);
            List<View> views = new ArrayList<>();
            AppTest.collect(parent, View.class, views);
            for (View v : views) {
                // Only ids whose top byte is 0x7f, the app's own package, get a name. Framework
                // and library ids map to "", which fails the XML check below and so are skipped.
                String id = v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
                // A view counts only if the XML holds "@+id/<id>" followed by a quote, so iv_foto
                // does not match iv_foto2. A plain SET_BY_CODE entry exempts the id in every
                // layout; a "layout/id" entry exempts it only in that layout.
                if (!xml.contains("@+id/" + id + "\"") || SET_BY_CODE.contains(id) || SET_BY_CODE.contains(name + "/" + id)) continue;
                android.graphics.drawable.Drawable image = v instanceof ImageView ? ((ImageView) v).getDrawable() : null;
                // Width is the larger of the declared width and the drawable's own width.
                // wrap_content and match_parent are negative, so with them the drawable alone
                // decides: a 24 dp icon at density 2.0 is 48 px, under 96, and fails.
                if (v instanceof ImageView && (image == null || Math.max(v.getLayoutParams().width, image.getIntrinsicWidth()) < 48 * dp)) failures.add(name + "/" + id);
                if (v instanceof EditText && ((EditText) v).getHint() == null) failures.add(name + "/" + id);
            }
        }
        assertEquals(new ArrayList<String>(), failures);
    }
}
