/*
 * Implements ViewBindings.Binding with no fields and an empty no-argument constructor.
 */
package app.events.binding;

import app.ViewBindings;

public final class BindingAdapter implements ViewBindings.Binding {

    public BindingAdapter() {

    }
}
