/*
 * Binds the tab_custom layout, a LinearLayout root holding a TextView and a plain View. inflate
 * builds the tree and hands its root to bind. bind finds tv_tab and then v_tab_line, and throws,
 * naming the first of the two that is missing.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

public final class TabCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTab;

  @NonNull
  public final View vTabLine;

  private TabCustomBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTab,
      @NonNull View vTabLine) {
    this.rootView = rootView;
    this.tvTab = tvTab;
    this.vTabLine = vTabLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params, so its layout_ attributes apply only once it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, because an attached inflate would return the parent rather than this
    // root.
    View root = inflater.inflate(R.layout.tab_custom, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCustomBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break leaves id holding the failed lookup; if tv_tab is missing, v_tab_line is never
    // checked.
    missingId: {
      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.v_tab_line;
      // Declared as plain View, so any view class with this id is accepted here.
      View vTabLine = ViewBindings.findChildViewById(rootView, id);
      if (vTabLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TabCustomBinding((LinearLayout) rootView, tvTab, vTabLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
