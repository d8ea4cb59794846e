package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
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
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            try {
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(inflater.getContext()), name.equals("sat_main"));
            } catch (Throwable t) {
                failures.add(name + ": " + t);
            }
        }
        for (String file : new File("src/main/java/com/renrovia/geosystem/databinding").list()) {
            if (file.endsWith("Impl.java")) continue;
            try {
                Class<?> binding = Class.forName("com.renrovia.geosystem.databinding." + file.replace(".java", ""));
                Object bound = file.startsWith("SatMain")
                        ? binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, new FrameLayout(inflater.getContext()))
                        : binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                if (bound instanceof ViewDataBinding) {
                    assertEquals(binding.getSimpleName() + "Impl", bound.getClass().getSimpleName());
                    for (Field field : binding.getFields()) assertNotNull(field.getName(), field.get(bound));
                }
            } catch (Throwable t) {
                failures.add(file + ": " + (t.getCause() != null ? t.getCause() : t));
            }
        }
        assertEquals(new ArrayList<String>(), failures);
    }
}
