package gggg.inside.lux.top.mod.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of billactivity_layout, made on its root view (tagged layout/billactivity_layout_0).
 * The layout declares no variables, so there is nothing more to bind.
 */
public class BillactivityLayoutBindingImpl extends ViewDataBinding {

  public BillactivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
