// Stand-in for the androidx data-binding runtime's DataBindingComponent, which no registry here
// serves: the project only passes it on.
package androidx.databinding;

public interface DataBindingComponent {
}
