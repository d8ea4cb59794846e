/*
 * Turns a layout resource id and the tag on its root view into the matching data binding class for
 * ten activity layouts. getDataBinder maps the resource id through INTERNAL_LAYOUT_ID_LOOKUP to a
 * small local number, checks the root tag, and then builds the binding. getLayoutId goes the other
 * way, from tag to resource id, through InnerLayoutIdLookup. An unknown layout id or tag yields
 * null or 0 rather than an exception, while a known layout with a missing or mismatched tag
 * throws. collectDependencies names two further mappers that handle layouts outside this list.
 */
package com.renrovia.geosystem;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrovia.geosystem.databinding.ActivityAbonosBindingImpl;
import com.renrovia.geosystem.databinding.ActivityCrearAbonoBindingImpl;
import com.renrovia.geosystem.databinding.ActivityCrearDevolucionBindingImpl;
import com.renrovia.geosystem.databinding.ActivityDevolucionProductoDetBindingImpl;
import com.renrovia.geosystem.databinding.ActivityListaAbonosBindingImpl;
import com.renrovia.geosystem.databinding.ActivityListaDevolucionesBindingImpl;
import com.renrovia.geosystem.databinding.ActivityMetasVendedorBindingImpl;
import com.renrovia.geosystem.databinding.ActivitySignatureBindingImpl;
import com.renrovia.geosystem.databinding.ActivityViaticoBindingImpl;
import com.renrovia.geosystem.databinding.ActivityViaticosHistorialBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 10 because SparseIntArray.get returns 0 for a missing key, so 0
   * can mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYABONOS = 1;

  private static final int LAYOUT_ACTIVITYCREARABONO = 2;

  private static final int LAYOUT_ACTIVITYCREARDEVOLUCION = 3;

  private static final int LAYOUT_ACTIVITYDEVOLUCIONPRODUCTODET = 4;

  private static final int LAYOUT_ACTIVITYLISTAABONOS = 5;

  private static final int LAYOUT_ACTIVITYLISTADEVOLUCIONES = 6;

  private static final int LAYOUT_ACTIVITYMETASVENDEDOR = 7;

  private static final int LAYOUT_ACTIVITYSIGNATURE = 8;

  private static final int LAYOUT_ACTIVITYVIATICO = 9;

  private static final int LAYOUT_ACTIVITYVIATICOSHISTORIAL = 10;

  /**
   * Keyed by R.layout value, with one of the local numbers above as the value; filled once in the
   * static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_abonos, LAYOUT_ACTIVITYABONOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crear_abono, LAYOUT_ACTIVITYCREARABONO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crear_devolucion, LAYOUT_ACTIVITYCREARDEVOLUCION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_devolucion_producto_det, LAYOUT_ACTIVITYDEVOLUCIONPRODUCTODET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lista_abonos, LAYOUT_ACTIVITYLISTAABONOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lista_devoluciones, LAYOUT_ACTIVITYLISTADEVOLUCIONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_metas_vendedor, LAYOUT_ACTIVITYMETASVENDEDOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signature, LAYOUT_ACTIVITYSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_viatico, LAYOUT_ACTIVITYVIATICO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_viaticos_historial, LAYOUT_ACTIVITYVIATICOSHISTORIAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For R.layout.activity_signature this gives 8; for any other layout it gives 0, and the
    // method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABONOS: {
          // Each layout accepts only the tag "layout/<name>_0"; any other tag, such as one from a
          // different layout, throws IllegalArgumentException quoting what was received.
          if ("layout/activity_abonos_0".equals(tag)) {
            return new ActivityAbonosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_abonos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREARABONO: {
          if ("layout/activity_crear_abono_0".equals(tag)) {
            return new ActivityCrearAbonoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crear_abono is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREARDEVOLUCION: {
          if ("layout/activity_crear_devolucion_0".equals(tag)) {
            return new ActivityCrearDevolucionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crear_devolucion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVOLUCIONPRODUCTODET: {
          if ("layout/activity_devolucion_producto_det_0".equals(tag)) {
            return new ActivityDevolucionProductoDetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_devolucion_producto_det is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTAABONOS: {
          if ("layout/activity_lista_abonos_0".equals(tag)) {
            return new ActivityListaAbonosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lista_abonos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTADEVOLUCIONES: {
          if ("layout/activity_lista_devoluciones_0".equals(tag)) {
            return new ActivityListaDevolucionesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lista_devoluciones is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMETASVENDEDOR: {
          if ("layout/activity_metas_vendedor_0".equals(tag)) {
            return new ActivityMetasVendedorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_metas_vendedor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNATURE: {
          if ("layout/activity_signature_0".equals(tag)) {
            return new ActivitySignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIATICO: {
          if ("layout/activity_viatico_0".equals(tag)) {
            return new ActivityViaticoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_viatico is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIATICOSHISTORIAL: {
          if ("layout/activity_viaticos_historial_0".equals(tag)) {
            return new ActivityViaticosHistorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_viaticos_historial is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both return 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapped to "_all"; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper and the signature pad library mapper, in that order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder, so per Java class initialization the array is built on the first use of
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string and sized for the ten entries.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_abonos_0", com.renrovia.geosystem.R.layout.activity_abonos);
      sKeys.put("layout/activity_crear_abono_0", com.renrovia.geosystem.R.layout.activity_crear_abono);
      sKeys.put("layout/activity_crear_devolucion_0", com.renrovia.geosystem.R.layout.activity_crear_devolucion);
      sKeys.put("layout/activity_devolucion_producto_det_0", com.renrovia.geosystem.R.layout.activity_devolucion_producto_det);
      sKeys.put("layout/activity_lista_abonos_0", com.renrovia.geosystem.R.layout.activity_lista_abonos);
      sKeys.put("layout/activity_lista_devoluciones_0", com.renrovia.geosystem.R.layout.activity_lista_devoluciones);
      sKeys.put("layout/activity_metas_vendedor_0", com.renrovia.geosystem.R.layout.activity_metas_vendedor);
      sKeys.put("layout/activity_signature_0", com.renrovia.geosystem.R.layout.activity_signature);
      sKeys.put("layout/activity_viatico_0", com.renrovia.geosystem.R.layout.activity_viatico);
      sKeys.put("layout/activity_viaticos_historial_0", com.renrovia.geosystem.R.layout.activity_viaticos_historial);
    }
  }
}
