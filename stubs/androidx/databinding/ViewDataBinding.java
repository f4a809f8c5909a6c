// Stand-in for the androidx data-binding runtime's ViewDataBinding, which no registry here
// serves: a binding holds the root view it was made on.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
