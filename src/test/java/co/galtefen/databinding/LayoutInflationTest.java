package co.galtefen.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.form.style.table.tiles.TableTileColor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout that the app's DataBinderMapperImpl maps inflates through DataBindingUtil.inflate,
 * as the screens do, into its binding with each view field set: a wrong root or binding_N tag, a
 * missing id or a view of another class than the binding's field fails here, with the layout named.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LayoutInflationTest.BareApp.class)
public class LayoutInflationTest {

    /**
     * The app's Application class, which views reach through App.getApplication, without its
     * start (Dagger graph, jobs, caches): this test is about the layouts alone.
     */
    public static class BareApp extends App {
        @Override
        public void onCreate() {
        }
    }

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        final Map<String, Integer> layouts = mappedLayouts();
        final LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        final List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Integer> layout : layouts.entrySet()) {
            final String name = layout.getKey().substring("layout/".length(), layout.getKey().length() - 2);
            try {
                // Attached, so that layouts with a merge root inflate too (the binding is then made
                // over the views added to the parent, as for a single root).
                final ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getValue(),
                        new FrameLayout(inflater.getContext()), true);
                if (binding == null) {
                    failures.add(name + ": no binding");
                } else {
                    for (String field : unsetViews(binding)) {
                        failures.add(name + ": " + field + " not found (binding tag or id missing)");
                    }
                }
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + cause + (cause.getStackTrace().length > 0 ? " at " + cause.getStackTrace()[0] : ""));
            }
        }
        assertEquals(155, layouts.size());
        assertTrue(failures.size() + " of " + layouts.size() + " layouts fail:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    @Test
    public void aTileColourKeepsTheTableCardsRoundedBackground() {
        final LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        final ItemTableContainerBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_table_container,
                new FrameLayout(inflater.getContext()), true);
        final Drawable card = binding.root.getBackground();
        new TableTileColor("#336699").applyStyle(binding.root);
        assertSame(card, binding.root.getBackground());
        assertEquals(Color.parseColor("#336699"), binding.root.getCardBackgroundColor().getDefaultColor());
    }

    /** The mapper's table of root tags ("layout/<name>_0") to layout ids. */
    @SuppressWarnings("unchecked")
    private static Map<String, Integer> mappedLayouts() throws Exception {
        final Field keys = Class.forName("co.galtefen.DataBinderMapperImpl$InnerLayoutIdLookup")
                .getDeclaredField("sKeys");
        keys.setAccessible(true);
        return new TreeMap<>((Map<String, Integer>) keys.get(null));
    }

    /** The binding's view and included-binding fields (of its class and its Impl) left null. */
    private static List<String> unsetViews(ViewDataBinding binding) throws IllegalAccessException {
        final List<String> unset = new ArrayList<>();
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                final int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || !Modifier.isFinal(modifiers)
                        || !(View.class.isAssignableFrom(field.getType())
                        || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                    continue;
                }
                field.setAccessible(true);
                if (field.get(binding) == null) {
                    unset.add(field.getName());
                }
            }
        }
        return unset;
    }
}
